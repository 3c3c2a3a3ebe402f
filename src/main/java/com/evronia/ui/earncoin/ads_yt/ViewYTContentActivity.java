/*
 * Plays a queue of campaign YouTube videos one at a time, counts down a watch timer and asks the
 * view model to credit coins when that countdown reaches zero. Once the base activity reports
 * ready, onCreate builds the view model, checks the feature lock, attaches the player listener and
 * observes the video list and the remaining-time live data. The head of videoList is the current
 * video: loadCurrentVideo cues index 0, every finished claim removes it, and the next button
 * rotates it to the tail unless isSkip shows it was already removed. canClaim holds back a second
 * claim while one is pending, and canAdvance decides whether the next video loads by itself after
 * a claim or waits for the next button. youTubePlayer and playerTracker are read here but not
 * assigned in this class.
 */
package com.evronia.ui.earncoin.ads_yt;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.dialog.extended.ExtendedDialog;
import app.dialog.status.StatusDialog;
import app.model.UserProfile;
import app.youtube.campaign.ActivityCloseHandler;
import app.youtube.campaign.ActivityFinishHandler;
import app.youtube.campaign.YouTubeCampaignViewModel;
import app.youtube.campaign.YouTubePlayerEventListener;
import app.ui.notification.NotificationHelper;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;
import com.evronia.model.CampainVideoYT;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ViewYTContentActivity extends BaseActivity implements View.OnClickListener, InterstitialShowable {
    public TextView timeView;
    public Handler handler;
    public Button closeButton, nextButton;
    public NotificationManagerCompat notificationManager;
    public TextView coinView;
    public NotificationHelper notificationHelper;
    public YouTubePlayerView playerView;
    public YouTubePlayerListener playerListener;
    public YouTubePlayer youTubePlayer;
    public FloatingActionButton shareFab, viewVideoFab;
    public List<CampainVideoYT> videoList;
    public float elapsed = 0;
    /**
     * Whole seconds left on the watch timer, taken from the time live data; for example a progress
     * of 9999 ms gives 9.
     */
    public int secondsLeft;
    public CampainVideoYT currentVideo;
    public YouTubePlayerTracker playerTracker;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * When true, a finished claim loads the next video at once; otherwise the user must press
     * next. This class reads it but never sets it.
     */
    public boolean canAdvance = false;
    public boolean isLoading = false;

    /**
     * Cleared while a claim request is pending so that a second zero tick cannot send another
     * claim for the same video; set again once the result arrives.
     */
    public boolean canClaim = true;
    /**
     * Set when a claim has already removed the head video without loading the next one, so the
     * next button must not rotate the new head away.
     */
    public boolean isSkip = false;
    public YouTubeCampaignViewModel viewModel;
    public UserProfile profile;
    public float duration;

    public static boolean removeFirstVideoOf(ViewYTContentActivity activity) {
        return activity.removeFirstVideo();
    }

    /**
     * Returns false only for an empty list; if size or remove throws (for example on a null list)
     * the exception is printed and true is still returned.
     */
    public final boolean removeFirstVideo(){
        try {
            if(videoList.size() == 0) return false;
            videoList.remove(0);
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Clearing the stored timer after cancelling makes a second call a no-op.
     */
    public final void cancelCountdown(){
        if(viewModel.getCountDownTimer() != null){
            viewModel.cancelCountDown();
            viewModel.setCountDownTimer(null);
        }
    }

    /**
     * Runs on the single-thread executor: plays a video that never started, or one with time left
     * that is not playing; once the countdown has reached zero a started video stays paused. Needs
     * youTubePlayer to be set whenever playerTracker is.
     */
    @Override
    public void onContentResumed() {
        super.onContentResumed();
        executor.execute(() -> {
            if(playerTracker != null) {
                if (playerTracker.getState() == PlayerConstants.PlayerState.UNSTARTED) {
                    youTubePlayer.play();
                } else if (secondsLeft != 0) {
                    if(playerTracker.getState() != PlayerConstants.PlayerState.PLAYING) {
                        youTubePlayer.play();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dong:
                showExitDialog();
                break;
            // Resets the timer state, then advances the queue or, with one video or none left,
            // reloads or reports expiry.
            case R.id.btn_next:

                secondsLeft = 0;
                elapsed = 0;

                // Re-enables the button 5 seconds later whichever branch runs, unless a zero tick
                // clears the handler first.
                handler.postDelayed(() -> nextButton.setEnabled(true), 5000);

                if(this.videoList != null && this.videoList.size() > 0){
                    nextButton.setEnabled(false);
                    // With two or more videos the head moves to the tail, e.g. [A, B, C] becomes
                    // [B, C, A]; remove(Object) drops the first equal element, the head at index
                    // 0, so the appended copy stays.
                    if(this.videoList.size() > 1){

                        if (!isSkip) {
                            CampainVideoYT headVideo = this.videoList.get(0);
                            this.videoList.add(this.videoList.size(), headVideo);
                            this.videoList.remove(headVideo);
                        } else {
                            isSkip = false;
                        }

                        secondsLeft = 0;
                        loadCurrentVideo();
                    } else {
                        // With one video left a fresh list is requested off the main thread; the
                        // campaign-videos observer then loads its head.
                        executor.execute(() -> viewModel.loadCampaignVideos());
                    }
                } else {
                    // A null or empty list means no campaign remains.
                    showExpiredDialog();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tuong_tac_youtube);

        // Toolbar navigation finishes first and then shows an interstitial with this activity as
        // source.
        setupToolbar(getResources().getString(R.string.title_view), v -> {
            finish();
            showInterstitial(this);
        });

        notificationHelper = new NotificationHelper(getBaseContext());
        viewVideoFab = findViewById(R.id.fb_viewVideo);
        shareFab = findViewById(R.id.fb_share);
        notificationManager = NotificationManagerCompat.from(this);

        // Channels exist only from API 26; this id must match CHANNEL_ID in the failed-claim
        // notification below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = resources.getString(R.string.notificaiton);
            String VIEW_NOTIFICATION = "VIEW_NOTIFICATION";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(VIEW_NOTIFICATION, name, importance);
            mChannel.setDescription("Do something...");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);

        }

        coinView = findViewById(R.id.tv_coinView);

        timeView = findViewById(R.id.txt_timeView);
        closeButton = findViewById(R.id.btn_dong);
        nextButton = findViewById(R.id.btn_next);
        closeButton.setText(resources.getString(R.string.close));
        nextButton.setText(resources.getString(R.string.tieptheo));

        playerView = findViewById(R.id.youtube_player);
        handler = new Handler();

        // Lets the player view follow the activity lifecycle.
        getLifecycle().addObserver(playerView);

        getReadyState().observe(this, ready -> {

            // Setup runs once: later ready emissions are ignored because viewModel is already set.
            if(!ready || viewModel != null) {
                return;
            }

            viewModel = new ViewModelProvider(this).get(YouTubeCampaignViewModel.class);
            viewModel.getFeatureLock(getApplicationContext()).observe(this, feature -> {
                // With viewing locked, the loading dialog is dismissed and a different layout
                // replaces the screen; the button listeners below are still attached.
                if(!feature.getIsAccessView()){
                    loadingDialog.dialog.cancel();
                    setContentView(R.layout.activity_fixing);
                    return;
                }

                playerListener = new YouTubePlayerEventListener(ViewYTContentActivity.this);
                playerView.addYouTubePlayerListener(playerListener);
                viewModel.getCurrentUser().observe(this, profile -> this.profile = profile);
                // Each non-empty emission replaces videoList and cues its head unless isLoading is
                // set; a null or empty one shows the expired dialog.
                viewModel.getCampaignVideos().observe(this, videos -> {
                    if(videos != null && videos.size() > 0){
                        videoList = videos;
                        if(!isLoading) {
                            loadCurrentVideo();
                        }
                    } else {
                        showExpiredDialog();
                    }
                });

                viewModel.getTimeLiveData().observe(this, progress -> {
                    try {
                        secondsLeft = (int) (progress / 1000);
                        timeView.setText(secondsLeft + "");
                        // Under 10 seconds left, next is disabled so the user cannot skip a nearly
                        // finished video.
                        if (secondsLeft < 10) {
                            nextButton.setEnabled(false);
                        }
                        // At zero, pending handler callbacks (including the 5-second re-enable
                        // from onClick) are dropped and the timer is stopped before claiming.
                        if (secondsLeft == 0) {
                            handler.removeCallbacksAndMessages(null);
                            elapsed = 0;

                            cancelCountdown();

                            if (canClaim) {
                                canClaim = false;
                                viewModel.subscribeYoutube(currentVideo, profile, "1", deviceId).observe(ViewYTContentActivity.this, result -> {
                                    if(result) {
                                        notificationHelper.showNotification(resources.getString(R.string.thanhcong), resources.getString(R.string.getCoin) + " " + currentVideo.getPrice() + " coins");
                                        FancyToast.makeText(getApplication(), resources.getString(R.string.getCoin) + " " + currentVideo.getPrice() + " coins", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                    } else {
                                        String title = resources.getString(R.string.thatbai);
                                        String content = resources.getString(R.string.outTurn);
                                        String CHANNEL_ID = "VIEW_NOTIFICATION";
                                        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(ViewYTContentActivity.this, CHANNEL_ID);
                                        builder.setSmallIcon(R.drawable.icon_128);
                                        builder.setContentTitle(title);
                                        builder.setContentText(content);
                                        builder.setAutoCancel(true);
                                        builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_DEFAULT);
                                        // The fixed id 100 makes each new failure replace the
                                        // previous notification.
                                        notificationManager.notify(100, builder.build());
                                        FancyToast.makeText(getApplication(), resources.getString(R.string.outTurn), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                                    }
                                    // The head video is dropped whether the claim succeeded or
                                    // failed.
                                    removeFirstVideo();
                                    if(canAdvance) {
                                        isSkip = false;
                                        loadCurrentVideo();
                                    } else {
                                        isSkip = true;
                                        nextButton.setEnabled(true);
                                    }
                                    canClaim = true;
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

            });

                nextButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);

        });

    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        executor.shutdown();
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }

    }

    @Override
    public void onResume() {
        if(playerTracker != null) {
            if (playerTracker.getState() == PlayerConstants.PlayerState.UNSTARTED) {
                youTubePlayer.play();
            } else if (secondsLeft != 0) {
                if(playerTracker.getState() != PlayerConstants.PlayerState.PLAYING) {
                    youTubePlayer.play();
                }
            }
        }
        super.onResume();
    }

    public final void showExitDialog(){
        extendedDialog.show(
                resources.getString(R.string.exit),
                resources.getString(R.string.notification_exit),
                new ActivityFinishHandler(this),
                null,
                resources.getString(R.string.yes),
                resources.getString(R.string.no),
                false,
                ExtendedDialog.ExtendedStatusType.INFOR
        );
    }

    public final void showExpiredDialog(){
        dialogHelper.show(
                resources.getString(R.string.thatbai),
                resources.getString(R.string.expired_video),
                new ActivityCloseHandler(this),
                null,
                resources.getString(R.string.close),
                null,
                true,
                StatusDialog.StatusType.FAILED
        );
    }

    /**
     * Cancels any running countdown first so an old timer cannot claim for the video that replaces
     * it.
     */
    public final void loadCurrentVideo(){
        cancelCountdown();
        PlayerUiController controller;
        try {
            // An empty list triggers a reload and returns; the videos observer calls back here
            // when data arrives. A failure here, such as a null list, aborts the load.
            if (videoList.size() == 0) {
                viewModel.loadCampaignVideos();
                return;
            }
            controller = playerView.getPlayerUiController();
        } catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The cast requires the player view to use the default UI controller.
        DefaultPlayerUiController defaultPlayerUiController = (DefaultPlayerUiController) controller;
        try {
            defaultPlayerUiController.progressBar.setVisibility(View.VISIBLE);
            defaultPlayerUiController.showBufferingProgress = true;

            currentVideo = videoList.get(0);
            coinView.setText("" + currentVideo.getPrice());
            timeView.setText("");
            // Cues the video from 0 seconds without starting playback.
            youTubePlayer.cueVideo(currentVideo.getIdYoutube(), 0);

            // Both click handlers read currentVideo when clicked, so they follow whichever video
            // is current.
            viewVideoFab.setOnClickListener(null);
            viewVideoFab.setOnClickListener(v -> {
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setData(Uri.parse("https://www.youtube.com/watch?v=" + currentVideo.getIdYoutube()));
                startActivity(share);
            });

            shareFab.setOnClickListener(null);
            shareFab.setOnClickListener(v -> {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + currentVideo.getIdYoutube());
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
            });


        } catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Pausing goes through the same single-thread executor as resuming, so the two run in the
     * order requested.
     */
    @Override
    public void onContentPaused() {
        super.onContentPaused();
        executor.execute(() -> {
            if(youTubePlayer != null){
                youTubePlayer.pause();
            }
        });

    }

    @Override
    public void showInterstitial(Activity from) {
        InterstitialAdHelper.showInterstitial(this, from);
    }
}
