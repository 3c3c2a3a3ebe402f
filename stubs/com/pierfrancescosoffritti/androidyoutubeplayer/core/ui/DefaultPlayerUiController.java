// Stand-in for the YouTube player's default UI controller: a panel over the player whose tap fades
// the controls in or out, a play/pause button (both through ClickDispatcher), and progressBar, a
// loading view the screen shows while a video is cued; showBufferingProgress is the screen's "video
// cued, not playing yet" flag. Also the fade helper, whether the player plays, the player, and the
// two action buttons with their listeners (none set by the stand-in).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper;

public class DefaultPlayerUiController implements PlayerUiController {
    public View progressBar;
    public boolean showBufferingProgress;
    public FadeViewHelper fadeViewHelper;
    public boolean playing;
    public YouTubePlayer player;
    public View.OnClickListener primaryActionListener;
    public View primaryActionView;
    public View.OnClickListener secondaryActionListener;
    public View secondaryActionView;

    public DefaultPlayerUiController(ViewGroup playerView, YouTubePlayer youTubePlayer) {
        Context context = playerView.getContext();
        player = youTubePlayer;

        FrameLayout panel = new FrameLayout(context);
        Button playPause = new Button(context);
        playPause.setText("Play");
        panel.addView(playPause, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playerView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        playerView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fadeViewHelper = new FadeViewHelper(playPause);
        panel.setOnClickListener(new ClickDispatcher(0, this));
        playPause.setOnClickListener(new ClickDispatcher(1, this));

        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer p, PlayerConstants.PlayerState state) {
                playing = state == PlayerConstants.PlayerState.PLAYING;
                playPause.setText(playing ? "Pause" : "Play");
            }
        });
    }

    @Override
    public void showUi(boolean show) {
        fadeViewHelper.fadeTo(show ? 1f : 0f);
    }
}
