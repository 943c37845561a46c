// Stand-in for Google Mobile Ads, which no registry reached here serves: it shows and serves no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores its argument.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
