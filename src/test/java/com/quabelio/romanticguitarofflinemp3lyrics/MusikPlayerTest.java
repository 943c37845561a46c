/*
 * Drives MusikPlayer through its song list, play, previous and next buttons, seek bar and back
 * image. Every test gets a fresh activity from bukaPlayer, and every data source reports 200000
 * ms, so song length and completion are predictable. Time on the main looper moves only when a
 * test advances it, and the private mediaPlayer field is read by reflection after each action
 * because the activity swaps players between songs.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusikPlayerTest {

    /** Each song lasts 200 s: under Robolectric this stands for the phone's decoder. */
    private static final int DURASI = 200000;

    private MusikPlayer player;

    @Before
    public void bukaPlayer() {
        // Must be registered before the activity is built, so the player it prepares sees a 200 s
        // length.
        ShadowMediaPlayer.setMediaInfoProvider(sumber -> new MediaInfo(DURASI, 0));
        player = Robolectric.buildActivity(MusikPlayer.class, new Intent().putExtra("lagu", "lagu")).setup().get();
    }

    private MediaPlayer mediaPlayer() {
        // The field is read again on each call because changing song leaves the earlier player
        // released and puts a new one in its place.
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    private String teks(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private String lirik() {
        return shadowOf((WebView) player.findViewById(R.id.web_lirik)).getLastLoadedUrl();
    }

    private int ikonPlay() {
        // Returns the drawable resource the play button's background was made from, which tells
        // ic_play from ic_pause.
        return shadowOf(player.findViewById(R.id.imgPlay).getBackground()).getCreatedFromResId();
    }

    @Test
    public void membukaDenganLaguPertamaSiapTapiBelumDiputar() {
        ListView list = player.findViewById(R.id.listMusic);
        // 25 entries, so position 24 is the last song.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("You Raise Me Up", list.getAdapter().getItem(24));
        assertEquals("Akhir Cerita Cinta", teks(R.id.judulLagu));
        assertEquals("file:///android_asset/akhir.html", lirik());
        // Prepared but not started: the first song is ready to play, yet the icon still offers
        // play.
        assertEquals(State.PREPARED, shadowOf(mediaPlayer()).getState());
        assertEquals(R.drawable.ic_play, ikonPlay());
        // The seek bar's range equals the song's duration in milliseconds.
        assertEquals(DURASI, ((SeekBar) player.findViewById(R.id.positionBar)).getMax());
    }

    @Test
    public void playPauseMenggantiStatusDanIkon() {
        player.findViewById(R.id.imgPlay).performClick();
        assertTrue(mediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_pause, ikonPlay());

        player.findViewById(R.id.imgPlay).performClick();
        assertFalse(mediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_play, ikonPlay());
    }

    @Test
    public void memilihLaguDiListMemutarnya() throws Exception {
        ListView list = player.findViewById(R.id.listMusic);
        // Position 5 is the sixth entry; choosing it starts playback straight away.
        list.performItemClick(null, 5, 5);

        assertTrue(mediaPlayer().isPlaying());
        assertEquals("Kisah Yang Salah", teks(R.id.judulLagu));
        assertEquals("file:///android_asset/kisah.html", lirik());
        assertEquals(R.drawable.ic_pause, ikonPlay());
        try (InputStream halaman = player.getAssets().open("kisah.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so this checks
            // that the lyrics page contains the song title.
            assertTrue(new Scanner(halaman).useDelimiter("\\A").next().contains("Kisah Yang Salah"));
        }
    }

    @Test
    public void sebelumDanSesudahBerputarDanLaguSelesaiPindahKeBerikutnya() {
        MediaPlayer lama = mediaPlayer();
        // Previous from the first song wraps to the last one (index 24) and ends the old player.
        player.findViewById(R.id.imgSebelum).performClick();
        assertEquals(State.END, shadowOf(lama).getState());
        assertEquals("You Raise Me Up", teks(R.id.judulLagu));
        assertEquals("file:///android_asset/xyou.html", lirik());

        // Next from the last song wraps back to index 0 and plays it.
        player.findViewById(R.id.imgSesudah).performClick();
        assertEquals("Akhir Cerita Cinta", teks(R.id.judulLagu));
        assertTrue(mediaPlayer().isPlaying());

        // Advancing 200000 ms completes the song, which moves on to the second song and keeps
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURASI));
        assertEquals("Cinta Tak'kan Usai", teks(R.id.judulLagu));
        assertTrue(mediaPlayer().isPlaying());
    }

    @Test
    public void barDanLabelMengikutiPlayerDanGeserMencari() throws Exception {
        player.findViewById(R.id.imgPlay).performClick();
        // 125500 ms elapsed is 125 whole seconds, shown as 2:05; the remaining 74500 ms is 74
        // whole seconds, shown as -1:14.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125500));
        // The polling thread posts the position about once a second.
        for (int i = 0; i < 50 && !teks(R.id.elapsedTimeLabel).equals("2:05"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2:05", teks(R.id.elapsedTimeLabel));
        assertEquals("-1:14", teks(R.id.remainingTimeLabel));
        SeekBar bar = player.findViewById(R.id.positionBar);
        // The tolerance of 499 ms allows for the bar being updated only at polling moments.
        assertEquals(125500, bar.getProgress(), 499);

        SeekBar.OnSeekBarChangeListener geser = shadowOf(bar).getOnSeekBarChangeListener();
        // With fromUser true, the player seeks to 50000 ms.
        geser.onProgressChanged(bar, 50000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, mediaPlayer().getCurrentPosition(), 499);
        // With fromUser false, the change does not seek, so the position stays at 50000 ms.
        geser.onProgressChanged(bar, 10000, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, mediaPlayer().getCurrentPosition(), 499);
    }

    @Test
    public void kembaliMelepasPlayerDanMenutupLayar() {
        MediaPlayer lama = mediaPlayer();
        // Back releases the player (END state) and finishes the screen.
        player.findViewById(R.id.imgKembali).performClick();
        assertEquals(State.END, shadowOf(lama).getState());
        assertTrue(player.isFinishing());
    }
}
