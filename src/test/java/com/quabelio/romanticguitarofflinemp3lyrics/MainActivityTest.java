/*
 * Clicks each menu button in turn and checks the activity it starts and the matching string extra.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tombolMenuMembukaLayarnyaDenganExtra() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        menu.findViewById(R.id.btnLagu).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so the second call
        // below sees the About intent rather than the player intent again.
        Intent lagu = shadowOf(menu).getNextStartedActivity();
        assertEquals(MusikPlayer.class.getName(), lagu.getComponent().getClassName());
        assertEquals("lagu", lagu.getStringExtra("lagu"));

        menu.findViewById(R.id.btnAbout).performClick();
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        assertEquals("about", about.getStringExtra("about"));
    }
}
