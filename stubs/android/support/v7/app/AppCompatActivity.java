// Stand-in for the support library's AppCompatActivity, which no registry reached here serves.
// The app only calls members of android.app.Activity, so this is that class and nothing more.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the library, this stub requires no AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
