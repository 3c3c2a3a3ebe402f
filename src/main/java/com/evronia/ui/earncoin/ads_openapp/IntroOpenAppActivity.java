package com.evronia.ui.earncoin.ads_openapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.evronia.appbooster.R;

/**
 * Guide screen for the open-app task. Its only action opens the detail screen, and back or the
 * toolbar arrow simply finish it.
 */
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
        TextView tv_watch_to_receive_coin = findViewById(R.id.tv_watch_to_receive_coin);
        TextView tv_steps_to_follow = findViewById(R.id.tv_steps_to_follow);
        TextView tv_step_one_watch = findViewById(R.id.tv_step_one_watch);
        TextView tv_step_two_watch = findViewById(R.id.tv_step_two_watch);
        TextView tv_step_three_watch = findViewById(R.id.tv_step_three_watch);
        TextView tv_note = findViewById(R.id.tv_note);
        TextView tv_content_note_watch = findViewById(R.id.tv_content_note_watch);

        startButton.setOnClickListener(v -> {
            // The detail screen starts on top of this guide, which stays in the back stack.
            Intent intent = new Intent(this, OpenAppDetailActivity.class);
            intent.putExtra("SELECTION", 2);
            startActivity(intent);

        });


    }
}
