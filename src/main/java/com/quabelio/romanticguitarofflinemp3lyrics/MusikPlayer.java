/*
 * Plays one of the bundled audio tracks chosen from a list, shows its title and loads a lyrics
 * page into a WebView. onCreate first prepares track 0 without starting it, then reads its
 * duration for the seek bar, then starts a background thread that reads the playback position once
 * a second and hands it to a Handler, which updates the bar and time labels on the UI thread.
 * playSong swaps the MediaPlayer under the activity's lock, and the polling thread and
 * onBackPressed take that same lock. next and prev wrap the index around the ends, and each
 * player's completion listener calls next, so tracks play one after another. onBackPressed
 * releases the player and sets the field to null, which ends the polling loop.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MusikPlayer extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Index of the current track, kept in step by onItemClick, next and prev. tot is the last
     * valid index, and next and prev use it to wrap, so totalLagu must equal the length of the
     * song arrays.
     */
    int songIndex = 0;
    //jumlah lagu
    int totalLagu = 25;
    //indeks lagu dikurang 1
    int tot = totalLagu - 1;

    //variabel
    private WebView wv;
    /**
     * The polling thread tests this field in its while condition outside the lock, and volatile
     * lets it see the null written by onBackPressed.
     */
    private volatile MediaPlayer mediaPlayer;
    private TextView teksJudulLagu;
    private ImageButton kontrolLagu;

    TextView elapsedTimeLabel;
    TextView remainingTimeLabel;

    /**
     * Duration of the current track in milliseconds. It is the seek bar's maximum and the base for
     * the remaining-time label.
     */
    int totalTime;
    SeekBar positionBar;

    //judul lagu untuk ditampilkan di list
    private final String[] tampil_di_list = {"Akhir Cerita Cinta", "Cinta Tak'kan Usai", "Dibalas Dengan Dusta", "Habis", "Januari", "Kisah Yang Salah", "Mimpi Biru", "Salam Bagi Sahabat", "Sedih Tak Berujung", "Sekali Ini Saja", "Terserah", "Tersimpan", "A Time For Us", "America The Beautiful", "I Can Only Imagine", "How Beautiful", "I Can't Help Falling In Love With You", "Somewhere In Time", "I Will Remember You", "Moon River", "On My Own", "Somewhere Over The Rainbow", "Unchained Melody", "Where Do I Begin", "You Raise Me Up"};

    //nama file lagu
    private final int[] nama_file_musik = {R.raw.akhir, R.raw.cinta, R.raw.di, R.raw.habis, R.raw.januari, R.raw.kisah, R.raw.mimpi, R.raw.salam, R.raw.sedih, R.raw.sekali, R.raw.terserah, R.raw.tersimpan, R.raw.xa, R.raw.xam, R.raw.xcan, R.raw.xhow, R.raw.xican, R.raw.xin, R.raw.xiwill, R.raw.xmoon, R.raw.xon, R.raw.xove, R.raw.xunc, R.raw.xwhere, R.raw.xyou};

    //lirik lagu
    Spanned lirik[] = {
            Html.fromHtml("file:///android_asset/akhir.html"),
            Html.fromHtml("file:///android_asset/cinta.html"),
            Html.fromHtml("file:///android_asset/di.html"),
            Html.fromHtml("file:///android_asset/habis.html"),
            Html.fromHtml("file:///android_asset/januari.html"),
            Html.fromHtml("file:///android_asset/kisah.html"),
            Html.fromHtml("file:///android_asset/mimpi.html"),
            Html.fromHtml("file:///android_asset/salam.html"),
            Html.fromHtml("file:///android_asset/sedih.html"),
            Html.fromHtml("file:///android_asset/sekali.html"),
            Html.fromHtml("file:///android_asset/terserah.html"),
            Html.fromHtml("file:///android_asset/tersimpan.html"),
            Html.fromHtml("file:///android_asset/xa.html"),
            Html.fromHtml("file:///android_asset/xam.html"),
            Html.fromHtml("file:///android_asset/xcan.html"),
            Html.fromHtml("file:///android_asset/xhow.html"),
            Html.fromHtml("file:///android_asset/xican.html"),
            Html.fromHtml("file:///android_asset/xin.html"),
            Html.fromHtml("file:///android_asset/xiwill.html"),
            Html.fromHtml("file:///android_asset/xmoon.html"),
            Html.fromHtml("file:///android_asset/xon.html"),
            Html.fromHtml("file:///android_asset/xove.html"),
            Html.fromHtml("file:///android_asset/xunc.html"),
            Html.fromHtml("file:///android_asset/xwhere.html"),
            Html.fromHtml("file:///android_asset/xyou.html")
    };

    /**
     * The track names, the resource IDs and the lyric entries are parallel arrays: index i in each
     * must describe the same song, because every path looks up all three with one index.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // Update positionBar.
            int currentPosition = msg.what;
            positionBar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // With totalTime 200000 and a position of 65000, the remaining time is 135000 ms,
            // shown as "-2:15".
            String remainingTime = createTimeLabel(totalTime - currentPosition);
            remainingTimeLabel.setText("-" + remainingTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musik);
        final ListView listView = findViewById(R.id.listMusic);
        ImageButton btnKembali = findViewById(R.id.imgKembali);
        ImageButton btnsesudah = findViewById(R.id.imgSesudah);
        ImageButton btnsebelum = findViewById(R.id.imgSebelum);
        AdView mAdView = findViewById(R.id.adView);

        wv = findViewById(R.id.web_lirik);
        teksJudulLagu = findViewById(R.id.judulLagu);

        // Inisialisasi
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel);
        positionBar = findViewById(R.id.positionBar);
        kontrolLagu = findViewById(R.id.imgPlay);
        // main_awal only prepares the first track and does not start it, so the button starts out
        // offering play.
        kontrolLagu.setBackgroundResource(R.drawable.ic_play);

        // memasukkan array judul lagu pada listview
        listView.setAdapter(new ArrayAdapter<>(MusikPlayer.this, android.R.layout.simple_list_item_1, tampil_di_list));
        // akan memulai lagu ketika item listview diklik
        listView.setOnItemClickListener(this);
        // main_awal must come first: settingLagu reads the player's duration, and the polling loop
        // below exits at once if mediaPlayer is still null.
        main_awal();
        settingLagu();

// Thread (Update positionBar & timeLabel)
        new Thread(new Runnable() {
            public void run() {
                while (mediaPlayer != null) {
                    try {
                        Message msg = new Message();
                        // Same lock as playSong() and onBackPressed(), so no released player is read.
                        synchronized (MusikPlayer.this) {
                            // The check is repeated inside the lock because onBackPressed may have
                            // released the player and set the field to null after the while test
                            // passed.
                            if (mediaPlayer == null) break;
                            msg.what = mediaPlayer.getCurrentPosition();
                        }
                        // Views may only be changed on the UI thread, so the position goes through
                        // the Handler and is not applied here.
                        handler.sendMessage(msg);
                        // Polling once a second matches the label precision, which is whole
                        // seconds.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();

        kontrolLagu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Membuat Kontrol Play dan Pause Lagu
                if (mediaPlayer.isPlaying()) {
                    kontrolLagu.setBackgroundResource(R.drawable.ic_play);
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                    kontrolLagu.setBackgroundResource(R.drawable.ic_pause);
                }
            }
        });

        btnKembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnsesudah.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                next();
            }
        });

        btnsebelum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prev();
            }
        });

        getIntent().getStringExtra("lagu");

        MobileAds.initialize(this, getString(R.string.ad_application_id));
        // Marks the request for child-directed treatment, and the listed device IDs receive test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addTestDevice("435EFAE60FB6BE06B61E27A296FB3029") //note 5 lite
                .addTestDevice("B1991C814AB26244F1F0107AA3531AD3") //S 6.0
                .addTestDevice("9B4350E409EEB2E62DB144E1FA442FFB") //white tab
                .addTestDevice("8B1E08F6A1178ECF8C88CF15F87F5FE8") //razr s edit
                .addTestDevice("FFA13087F73E49A5A158CDCA5E127268") //s4
                .addTestDevice("C5A8AE68CC32151CEFE2AD61FD1843A5") // r9
                .build();

        mAdView.loadAd(adRequest);
    }


    /**
     * Sets the seek bar's range from the current player and must run after every new player,
     * because each track has its own duration. The listener seeks only when fromUser is true, so
     * the Handler's setProgress calls do not cause seeks. It reads the mediaPlayer field at the
     * moment of the event, so it always acts on the player that is current then.
     */
    public void settingLagu() {
        totalTime = 0;
        totalTime = mediaPlayer.getDuration();
        positionBar.setMax(0);
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            mediaPlayer.seekTo(progress);
                            positionBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    /**
     * Converts milliseconds to minutes:seconds, with seconds padded to two digits: 125000 gives
     * min 2 and sec 5, so "2:05". Minutes do not roll over into hours, so 3700000 gives "61:40".
     */
    public String createTimeLabel(int time) {
        String timeLabel;
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;
        return timeLabel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list adapter is built from tampil_di_list, so the row position is also the index
        // into the file and lyric arrays.
        playSong(position);
        songIndex = position;
    }

    /**
     * Synchronized on the activity, the same monitor the polling thread uses, so that thread never
     * reads a player that has just been released. The old player is always replaced, which means
     * mediaPlayer must not be null when this runs.
     */
    public synchronized void playSong(int index) {

        // The old player is reset and released before the field is replaced with a new one.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), nama_file_musik[index]);
        // This has to run after create so the bar's maximum matches the new track.
        settingLagu();
        mediaPlayer.start();
        // The lyric entry at the same index is turned back into a string and loaded as the WebView
        // URL.
        wv.loadUrl(String.valueOf(lirik[index]));
        wv.setBackgroundColor(Color.TRANSPARENT);
        teksJudulLagu.setText(tampil_di_list[index]);
        kontrolLagu.setBackgroundResource(R.drawable.ic_pause);
        // Each new player needs its own completion listener. When the track ends it calls next,
        // which moves to the following track and wraps after the last.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                next();

            }
        });

    }

    /**
     * Advances with wrap-around. With tot 24, songIndex 24 becomes 0 and songIndex 3 becomes 4.
     * Stopping first is done only while playing, and playSong then resets and releases the old
     * player.
     */
    public void next() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (songIndex == tot) {
            songIndex = 0;
        } else {
            songIndex = songIndex + 1;
        }
        playSong(songIndex);
    }

    /**
     * Steps back with wrap-around: songIndex 0 becomes tot (24), and any other value goes down by
     * one.
     */
    public void prev() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (songIndex == 0) {
            songIndex = tot;
        } else {
            songIndex = songIndex - 1;
        }
        playSong(songIndex);
    }

    /**
     * Prepares track 0 paused at the start, with its title and lyrics, so settingLagu and the
     * polling thread have a player before any song is chosen.
     */
    private void main_awal() {
        mediaPlayer = MediaPlayer.create(this, nama_file_musik[0]);
        mediaPlayer.seekTo(0);
        mediaPlayer.setLooping(false);
        totalTime = mediaPlayer.getDuration();
        wv.loadUrl(String.valueOf(lirik[0]));
        teksJudulLagu.setText(tampil_di_list[0]);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        kontrolLagu.setBackgroundResource(R.drawable.ic_play);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                next();

            }
        });
    }

    /**
     * Holding the activity lock keeps the polling thread out while the player is stopped and
     * released. Setting the field to null then makes that thread's loop end.
     */
    @Override
    public synchronized void onBackPressed() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        finish();
        super.onBackPressed();
    }

}
