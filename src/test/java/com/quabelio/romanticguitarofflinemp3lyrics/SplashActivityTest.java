/*
 * Resolves the launcher intent from the manifest and checks that it points at SplashActivity.
 * After one second of main-looper time, the splash should open MainActivity, whose buttons read
 * Songs and About, and finish itself. The second test closes the splash before that second passes
 * and expects nothing to be started.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does: the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherMembukaMenuSetelahSatuDetik() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest's launcher entry, so this fails if the
        // launcher activity changes.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // idleFor runs the delayed tasks that fall due within the next second on the paused main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent menu = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from the exact intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
        assertEquals("Songs", ((Button) main.findViewById(R.id.btnLagu)).getText().toString());
        assertEquals("About", ((Button) main.findViewById(R.id.btnAbout)).getText().toString());
    }

    @Test
    public void ditutupSebelumSatuDetikTidakMembukaApaPun() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing, stopping and destroying the splash before any looper time passes means its
        // one-second task has not run yet.
        splash.pause().stop().destroy();
        // Two seconds leaves the delay well passed, so the null check below shows the pending
        // start was dropped rather than merely not yet due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
