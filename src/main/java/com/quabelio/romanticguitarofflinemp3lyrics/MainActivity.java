/*
 * Wires the two buttons of the main layout to open the song player and the About screen. Each
 * intent carries a string extra whose key and value are the same word, and the two click handlers
 * share no state.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Main menu shown after the splash screen: opens the song player or the About screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setting the listeners throws.
        setContentView(R.layout.activity_main);

        Button btnLagu = findViewById(R.id.btnLagu);
        btnLagu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MusikPlayer.class);
                // MainActivityTest checks this exact key and value, so renaming either breaks that
                // test.
                intent.putExtra("lagu", "lagu");
                startActivity(intent);
            }
        });

        Button btnAbout = findViewById(R.id.btnAbout);
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, About.class);
                intent.putExtra("about", "about");
                startActivity(intent);
            }
        });
    }
}
