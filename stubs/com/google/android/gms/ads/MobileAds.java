// Stand-in for Google Mobile Ads, which no registry reached here serves: it shows and serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty; the library starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
