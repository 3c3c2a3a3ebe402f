/*
 * Drives the watch screen from player events. When the player is ready, it stores the player and a
 * tracker on the activity and loads campaigns through the activity's executor. The video length
 * starts a reward countdown capped at the campaign's time, play and pause resume or stop that
 * countdown, and unplayable videos are reported and skipped. All shared state lives in public
 * fields of the activity, which this listener reads and writes directly.
 */
package app.youtube.campaign;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.evronia.ui.earncoin.ads_yt.ViewYTContentActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

public class YouTubePlayerEventListener extends AbstractYouTubePlayerListener {
    public final ViewYTContentActivity activity;

    public YouTubePlayerEventListener(ViewYTContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentSecond(@NonNull final YouTubePlayer youTubePlayer, float second) {

        // Only the first reported second is stored, while elapsed is still 0. If playback is
        // already past 3 seconds at that point, the player controls are shown.
        if (activity.elapsed == 0F) {
            activity.elapsed = second;
            if (activity.elapsed > 3f) {

                activity.playerView.getPlayerUiController().showUi(true);
            }
        }
    }

    @Override
    public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
        Log.d("YouTubeHelper", "onError: " + error);
        if (error == PlayerConstants.PlayerError.VIDEO_NOT_FOUND
                || error == PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            // The campaign is removed on the server. Once that returns true, the activity drops
            // its first video and loads the next one if removeFirstVideoOf returns true.
            activity.viewModel.reportVideoView(activity.currentVideo)
                    .observe(activity, b -> {
                        if (b)
                            if (activity.removeFirstVideoOf(activity)) activity.loadCurrentVideo();
                    });
        }
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
        activity.playerTracker = new YouTubePlayerTracker();
        youTubePlayer.addListener(activity.playerTracker);
        activity.youTubePlayer = youTubePlayer;
        // loadCampaignVideos only enqueues a Retrofit call, so results still arrive through
        // campaignVideosLiveData on the main thread.
        activity.executor.execute(() -> {
            activity.viewModel.loadCampaignVideos();
        });

    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {

        switch (state) {
            case ENDED:
                break;
            case PLAYING:
                // Playing hides the buffering spinner and turns off its later display, then hides
                // the controls.
                DefaultPlayerUiController playerUiController = (DefaultPlayerUiController) activity.playerView.getPlayerUiController();
                playerUiController.progressBar.setVisibility(View.GONE);
                playerUiController.showBufferingProgress = false;

                activity.isLoading = false;
                activity.playerView.getPlayerUiController().showUi(false);
                // A positive secondsLeft means a countdown was interrupted. The old timer is
                // cancelled, and a new one of secondsLeft seconds is built and started, so 12
                // becomes 12000 ms.
                if (activity.secondsLeft > 0) {
                    activity.cancelCountdown(); // Stop old countdown
                    // Start countdown with remaining time
                    activity.viewModel.startTimer(activity.secondsLeft* 1000);
                    activity.viewModel.startCountDown();
                } else {
                    System.out.println("resume "+activity.secondsLeft);
                }
                break;
            case PAUSED:
                // Pausing only cancels the timer. PLAYING later resumes from the activity's
                // secondsLeft.
                if (activity.viewModel.getCountDownTimer() != null) {
                    activity.viewModel.cancelCountDown();
                }
                break;

        }

    }

    @Override
    public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
        activity.duration = duration;
        Log.d("onVideoDuration", "onVideoDuration: " + duration);
        if (activity.currentVideo != null) {
            activity.coinView.setText("" + activity.currentVideo.getPrice());
            // A fresh countdown starts only when no time is left over. It runs for the campaign's
            // time when the video is longer, and otherwise for the whole video. For example, a
            // 45.7 s video with time 30 gives 30000 ms, while a 20.9 s video is cast to 20 first
            // and gives 20000 ms.
            if (activity.secondsLeft == 0) {
                 if (duration > activity.currentVideo.getTime()) {
                    activity.viewModel.startTimer(activity.currentVideo.getTime()*1000);
                 }else {
                    activity.viewModel.startTimer((long)  duration*1000);
                }
                activity.viewModel.startCountDown();
            }
        }
    }
}
