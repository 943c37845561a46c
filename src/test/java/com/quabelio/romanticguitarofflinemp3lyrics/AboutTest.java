/*
 * Builds the About screen under Robolectric and checks its developer and info text. It also checks
 * that the email line holds a mailto link that responds to taps, and that the back image closes
 * the screen.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void menampilkanTeksDanTautanLaluKembali() {
        // setup() runs the activity through create, start and resume, so the layout views exist
        // before they are looked up.
        About about = Robolectric.buildActivity(About.class, new Intent().putExtra("about", "about")).setup().get();

        assertEquals("Made by the Song Player developers", ((TextView) about.findViewById(R.id.developer)).getText().toString());
        assertEquals("Song Player plays the songs it carries, offline, and shows their lyrics.",
                ((TextView) about.findViewById(R.id.info)).getText().toString());
        TextView email = about.findViewById(R.id.textEmail);
        assertEquals("contact@mail.example", email.getText().toString());
        // Collects every URLSpan across the whole text; if the text had no link, tautan would be
        // empty and tautan[0] would throw instead of failing the assertion.
        URLSpan[] tautan = ((Spanned) email.getText()).getSpans(0, email.length(), URLSpan.class);
        assertEquals("mailto:contact@mail.example", tautan[0].getURL());
        // Without LinkMovementMethod the span is drawn but ignores taps, so this check proves the
        // link can be opened.
        assertTrue(email.getMovementMethod() instanceof LinkMovementMethod);

        about.findViewById(R.id.imgKembali).performClick();
        // isFinishing turns true once finish() has been called, which is how the back click is
        // observed.
        assertTrue(about.isFinishing());
    }
}
