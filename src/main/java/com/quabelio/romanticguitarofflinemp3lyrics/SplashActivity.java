/*
 * Shows a splash layout and, after one second, opens MainActivity with no transition animation,
 * then finishes itself so back does not return to it. onDestroy removes the pending task, so a
 * splash closed within that second does not launch the next screen.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before postTask runs.
     */
    private static final long delayTime = 1000L;

    Handler handler = new Handler();

    /**
     * Set in onCreate before the task is posted, because inside the anonymous Runnable "this" is
     * the Runnable and not the activity.
     */
    private Context context;

    Runnable postTask = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        context = this;

        // The Handler is created on the main thread, so postTask runs there after the delay.
        handler.postDelayed(postTask, delayTime);
    }

    @Override
    protected void onDestroy() {
        // Without this, the task would still fire after the splash is gone and start MainActivity.
        handler.removeCallbacks(postTask);
        super.onDestroy();
    }

}
