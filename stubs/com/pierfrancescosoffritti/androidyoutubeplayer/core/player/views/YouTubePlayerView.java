// Stand-in for android-youtube-player's YouTubePlayerView, whose 10.x line (the API the code calls)
// no registry serves: a renderer stand-in that shows no video. Every listener added here is told
// the player is ready on the next main-looper turn. cueVideo reports UNSTARTED then VIDEO_CUED;
// play reports PLAYING and the duration (a silent video of DURATION seconds), then the current second
// once a second; pause reports PAUSED; the end reports ENDED. All callbacks run on the main looper,
// whichever thread calls the player. The controls are a DefaultPlayerUiController (getPlayerUiController).
// A test drives it through the player (play/pause) or the controls' play/pause button, and the
// main looper's clock. Usable in layouts; the ON_DESTROY of the lifecycle it observes releases it.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.concurrent.CopyOnWriteArraySet;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {
    /** Length in seconds of the silent video the stand-in plays for any id. */
    private static final float DURATION = 3600f;

    private final Renderer player = new Renderer();
    private final DefaultPlayerUiController uiController;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        uiController = new DefaultPlayerUiController(this, player);
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        boolean added = player.addListener(listener);
        if (added) {
            player.main.post(() -> listener.onReady(player));
        }
        return added;
    }

    public PlayerUiController getPlayerUiController() {
        return uiController;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            player.main.removeCallbacksAndMessages(null);
            player.listeners.clear();
        }
    }

    private static final class Renderer implements YouTubePlayer {
        final Handler main = new Handler(Looper.getMainLooper());
        final CopyOnWriteArraySet<YouTubePlayerListener> listeners = new CopyOnWriteArraySet<>();
        private String videoId;
        private float second;
        private boolean playing;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                second = Math.min(second + 1, DURATION);
                for (YouTubePlayerListener listener : listeners) {
                    listener.onCurrentSecond(Renderer.this, second);
                }
                if (second >= DURATION) {
                    playing = false;
                    report(PlayerConstants.PlayerState.ENDED);
                } else {
                    main.postDelayed(this, 1000);
                }
            }
        };

        @Override
        public void cueVideo(String id, float startSeconds) {
            main.post(() -> {
                main.removeCallbacks(tick);
                playing = false;
                videoId = id;
                second = startSeconds;
                report(PlayerConstants.PlayerState.UNSTARTED);
                report(PlayerConstants.PlayerState.VIDEO_CUED);
            });
        }

        @Override
        public void play() {
            main.post(() -> {
                if (videoId == null || playing) {
                    return;
                }
                if (second >= DURATION) {
                    second = 0;
                }
                playing = true;
                report(PlayerConstants.PlayerState.PLAYING);
                for (YouTubePlayerListener listener : listeners) {
                    listener.onVideoDuration(this, DURATION);
                }
                main.postDelayed(tick, 1000);
            });
        }

        @Override
        public void pause() {
            main.post(() -> {
                if (!playing) {
                    return;
                }
                main.removeCallbacks(tick);
                playing = false;
                report(PlayerConstants.PlayerState.PAUSED);
            });
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        private void report(PlayerConstants.PlayerState state) {
            for (YouTubePlayerListener listener : listeners) {
                listener.onStateChange(this, state);
            }
        }
    }
}
