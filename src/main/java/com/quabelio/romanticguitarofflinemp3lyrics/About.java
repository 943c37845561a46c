/*
 * Shows a static information screen with a developer credit, a line joining the app name with an
 * info text, and a tappable mail link. Its on-screen back button behaves the same as the system
 * back key.
 */
package com.quabelio.romanticguitarofflinemp3lyrics;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        getIntent().getStringExtra("about");

        TextView teksDev = findViewById(R.id.developer);
        teksDev.setText(R.string.developer);

        TextView teksAbout = findViewById(R.id.info);
        // The format puts a single space between the two strings, so an app name "Guitar" and an
        // info text "plays offline" show as "Guitar plays offline".
        teksAbout.setText(String.format("%s %s", getString(R.string.app_name), getString(R.string.info)));

        TextView teksEmail = findViewById(R.id.textEmail);
        teksEmail.setText(Html.fromHtml("<a href=\"mailto:contact@mail.example\">contact@mail.example</a>"));
        // Without a LinkMovementMethod the anchor from Html.fromHtml is drawn as a link but taps
        // on it do nothing.
        teksEmail.setMovementMethod(LinkMovementMethod.getInstance());

        ImageButton btn = findViewById(R.id.imgKembali);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the image button through onBackPressed, so the button and the hardware
                // back key end the screen the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
