/*
 * Shows a guide screen whose start button opens OpenAppDetailActivity with a SELECTION extra of 2.
 * The back key and the toolbar's navigation both just close the screen.
 */
package com.evronia.ui.earncoin.ads_openapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import app.ui.BaseActivity;

import com.evronia.appbooster.R;

public class IntroOpenAppActivity extends BaseActivity {

    public Button startButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_open_app);

        setupToolbar(resources.getString(R.string.guide), v -> finish());

        startButton = findViewById(R.id.btn_batdau);

        startButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, OpenAppDetailActivity.class);
            intent.putExtra("SELECTION", 2);
            startActivity(intent);

        });


    }
}
