// Stand-in for the YouTube player's default UI controller as the code reaches it (b.a.a.a.a.a):
// a panel over the player whose tap fades the controls in or out, a play/pause button (both through
// unnamed.ClickDispatcher), and g, a loading view the screen shows while a video is cued. r is the
// screen's "video cued, not playing yet" flag; a(boolean) shows or hides the controls.
package b.a.a.a.a;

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

import player.core.ui.views.controls.PlayerUiController;
import player.core.ui.views.controls.animation.VolumeController;
import unnamed.ClickDispatcher;

public class a extends PlayerUiController implements c_2 {
    public View g;
    public boolean r;

    public a(ViewGroup playerView, YouTubePlayer youTubePlayer) {
        Context context = playerView.getContext();
        player = youTubePlayer;

        FrameLayout panel = new FrameLayout(context);
        Button playPause = new Button(context);
        playPause.setText("Play");
        panel.addView(playPause, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playerView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        g = new ProgressBar(context);
        g.setVisibility(View.GONE);
        playerView.addView(g, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        volumeController = new VolumeController(playPause);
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

    public void a(boolean show) {
        volumeController.setLevel(show ? 1f : 0f);
    }
}
