/*
 * Runs a screen where the user watches a rewarded video ad for coins. onCreate binds the views,
 * asks the view model to check today's coin state and starts Unity Ads with this activity as
 * listener. Two LiveData observers carry the answer back. The boolean one sets rewardReady, which
 * the play button reads to either show the ad or show an out-of-turns dialog. The integer one
 * opens a success dialog when it emits 0. When an ad finishes with COMPLETED, 10 coins are passed
 * to the view model.
 */
package com.evronia.ui.bonuses;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.UnityBannerHolder;
import app.ads.AdsCountDownTimer;
import app.dialog.OneButtonDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.status.StatusDialog;
import app.ui.BaseActivity;
import app.viewmodel.CoinBonusViewModel;

import com.evronia.appbooster.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.lifecycle.ViewModelProvider;

public class AdsVideoActivity extends BaseActivity implements IUnityAdsListener {
    public CoinBonusViewModel viewModel;
    public OneButtonDialog exitDialog;
    public TwoButtonDialog notifyDialog;
    public TextView sttAds, sttAds2, sttAds3;
    public TextView watchToReceiveCoin, stepsToFollow, stepOneWatch, stepTwoWatch, stepThreeWatch, noteLabel,contentNote;
    public ConstraintLayout infoLayout;
    public Button playButton;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Boxed flag written only by the boolean LiveData observer and read by the play button; it
     * holds null until that LiveData first emits a non-null value.
     */
    public Boolean rewardReady;

    /**
     * Back closes the screen directly, with no confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xem_video_quang_cao);
        setupToolbar(resources.getString(R.string.rewarded_video), v -> finish());
        // The view model is scoped to this activity; checkCoinDay runs before the observers
        // attach, and LiveData still hands its latest value to an observer once it becomes active.
        viewModel = new ViewModelProvider(this).get(CoinBonusViewModel.class);
        viewModel.checkCoinDay();
        sttAds = findViewById(R.id.tv_stt_ads);
        sttAds2 = findViewById(R.id.tv_stt_ads2);
        sttAds3 = findViewById(R.id.tv_stt_ads3);
        watchToReceiveCoin = findViewById(R.id.tv_watch_to_receive_coin);
        stepsToFollow = findViewById(R.id.tv_steps_to_follow);
        stepOneWatch = findViewById(R.id.tv_step_one_watch);
        stepTwoWatch = findViewById(R.id.tv_step_two_watch);
        stepThreeWatch = findViewById(R.id.tv_step_three_watch);
        noteLabel = findViewById(R.id.tv_note);
        contentNote = findViewById(R.id.tv_content_note_watch);
        playButton = findViewById(R.id.play);
        // Passing true hides all three status labels and ignores the message; it must come after
        // the three sttAds lookups because it dereferences them.
        setAdStatus(resources.getString(R.string.ready), true);
        infoLayout = findViewById(R.id.cl_info);
        loadingIndicator = findViewById(R.id.progress_circular);
        // The fourth argument turns on Unity Ads test mode; this activity is registered as the
        // listener for initialisation callbacks.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this, true);
        watchToReceiveCoin.setText(resources.getString(R.string.exchange_view_coin));
        stepsToFollow.setText(resources.getString(R.string.steps_to_follow));
        stepOneWatch.setText(resources.getString(R.string.step_one_watch_video_reward));
        stepTwoWatch.setText(resources.getString(R.string.step_two_watch_video_reward));
        stepThreeWatch.setText(resources.getString(R.string.step_three_watch_video_reward));
        noteLabel.setText(resources.getString(R.string.note));
        contentNote.setText(resources.getString(R.string.content_note_watch_video_reward));
        playButton.setText(resources.getString(R.string.start));
        // Every emission runs setLoading(true), which hides the spinner and shows the info layout;
        // only the value 0 opens the dialog.
        viewModel.getIntegerLiveData().observe(this, aInteger -> {
            setLoading(true);
            if (aInteger == 0) {
                // The dialog is built once and reused, so a later 0 only shows it again with the
                // same callbacks.
                if (notifyDialog == null) {
                    notifyDialog = new TwoButtonDialog(this);
                    // Arguments are title, message, two button labels and then two callbacks: the
                    // first dims and disables the play button and starts a countdown, the second
                    // hides the dialog and closes the screen.
                    notifyDialog.showSuccess(resources.getString(R.string.notificaiton),
                            resources.getString(R.string.congrulation_success_ad_rewared),
                            resources.getString(R.string.no),
                            resources.getString(R.string.yes), () -> {
                                AdsVideoActivity.this.notifyDialog.dialog.hide();
                                playButton.setEnabled(false);
                                playButton.setAlpha(0.5f);
                                // 15000 ms total with a 1000 ms interval gives 15 one-second
                                // ticks, with this activity handed to the timer.
                                new AdsCountDownTimer(this, 15000L, 1000L).start();
                            },
                            () -> {
                                setLoading(true);
                                AdsVideoActivity.this.notifyDialog.dialog.hide();
                                finish();
                            });
                    AdsVideoActivity.this.notifyDialog.dialog.show();
                } else
                    notifyDialog.dialog.show();
            }
        });
        // A null emission leaves rewardReady as it was but still resets the loading state.
        viewModel.getBooleanLiveData().observe(this, aBoolean -> {
            if (aBoolean != null) {
                rewardReady = aBoolean;
            }
            setLoading(true);
        });
        // The spinner is shown first, by setLoading(false), whichever branch follows.
        playButton.setOnClickListener(v -> {
            setLoading(false);
            if (rewardReady)
                showVideoAd();
            else {
                infoLayout.setVisibility(View.GONE);
                // The exit dialog is created and shown only on the first tap that finds no turns
                // left; its single action hides it and closes the screen.
                if (exitDialog == null) {
                    exitDialog = new OneButtonDialog(this);
                    exitDialog.showError(resources.getString(R.string.thongbao),
                            resources.getString(R.string.out_turn_adsvideo),
                            () -> {
                                AdsVideoActivity.this.exitDialog.dialog.hide();
                                finish();
                            });
                    exitDialog.dialog.show();
                }
            }
        });
        // Anonymous UnityBannerHolder built with this activity; the instance is not stored.
        new UnityBannerHolder(this) {
        };
    }

    /**
     * Removing the listener stops Unity Ads callbacks from reaching this destroyed activity; only
     * the dialogs that were actually created are cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(this);
        if (exitDialog != null) {
            exitDialog.dialog.cancel();
        }
        if (notifyDialog != null) {
            notifyDialog.dialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUnityAdsReady(String s) {
    }

    @Override
    public void onUnityAdsStart(String s) {
    }

    /**
     * Only COMPLETED pays out; SKIPPED or ERROR add nothing. The listener is then removed until
     * showVideoAd adds it again.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        System.out.println("Đang được gọi");
        if (finishState == UnityAds.FinishState.COMPLETED) {
            viewModel.addBonusCoin(10);
            UnityAds.removeListener(this);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }

    /**
     * The listener is added just before show so the finish callback reaches this activity. When
     * the placement is not ready, an info dialog is shown whose exit action finishes the screen.
     */
    public void showVideoAd() {
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.addListener(this);
            UnityAds.show(this, "rewardedVideo");
        } else {
            dialogHelper.show(getResources().getString(R.string.thongbao),
                    getResources().getString(R.string.out_ads),
                    this::finish,
                    null,
                    getResources().getString(R.string.exit),
                    null,
                    true, StatusDialog.StatusType.INFOR);
        }
    }

    /**
     * false hides the info layout and shows the spinner; true does the reverse.
     */
    public final void setLoading(boolean isLoading) {
        if (!isLoading) {
            infoLayout.setVisibility(View.GONE);
            loadingIndicator.show();
        } else {
            loadingIndicator.hide();
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setAdStatus(String message, boolean isConnected) {
        if (isConnected) {
            sttAds.setVisibility(View.GONE);
            sttAds3.setVisibility(View.GONE);
            sttAds2.setTextColor(getResources().getColor(R.color.success));
            sttAds2.setVisibility(View.GONE);
        } else {
            sttAds.setVisibility(View.VISIBLE);
            sttAds3.setVisibility(View.VISIBLE);
            sttAds2.setVisibility(View.VISIBLE);
            sttAds2.setTextColor(getResources().getColor(R.color.failure));
            sttAds2.setText(message);
        }
    }
}
