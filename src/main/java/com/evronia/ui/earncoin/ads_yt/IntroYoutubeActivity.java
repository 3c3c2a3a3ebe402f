/*
 * Shows the guide for the watch-video task by reusing the open-app guide layout and replacing its
 * texts with the watch-video strings. Its start button launches ViewYTContentActivity with the
 * SELECTION extra.
 */
package com.evronia.ui.earncoin.ads_yt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.evronia.appbooster.R;

/**
 * Guide screen for the watch-video task, on the open-app guide's layout. Its only action opens the
 * video screen; back or the toolbar arrow finish it.
 */
public class IntroYoutubeActivity extends BaseActivity {

    /**
     * Assigned in onCreate, so it is null until that has run.
     */
    public Button startButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the open-app guide, so the text views below must be inflated
        // before the watch-video strings can be written into them.
        setContentView(R.layout.activity_intro_open_app);

        setupToolbar(resources.getString(R.string.guide), v -> finish());

        ((TextView) findViewById(R.id.tv_watch_to_receive_coin)).setText(resources.getString(R.string.watch_youtube_to_receive_coin));
        ((TextView) findViewById(R.id.tv_step_one_watch)).setText(resources.getString(R.string.step_one_watch_youtube));
        ((TextView) findViewById(R.id.tv_step_two_watch)).setText(resources.getString(R.string.step_two_watch_youtube));
        ((TextView) findViewById(R.id.tv_step_three_watch)).setText(resources.getString(R.string.step_three_watch_youtube));
        ((TextView) findViewById(R.id.tv_content_note_watch)).setText(resources.getString(R.string.content_note_watch_youtube));

        startButton = findViewById(R.id.btn_batdau);
        startButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewYTContentActivity.class);
            // ViewYTContentActivity reads the SELECTION extra, and this guide always passes 1.
            intent.putExtra("SELECTION", 1);
            // The guide is not finished here, so going back from the video screen returns to it.
            startActivity(intent);
        });
    }
}
