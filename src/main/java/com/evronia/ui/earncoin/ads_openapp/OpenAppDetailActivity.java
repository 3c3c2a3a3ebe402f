/*
 * Lets the user open the app named by the first active ad, then answer a math question to claim
 * that ad's coin reward. onCreate binds the views and starts the captcha load on a background
 * thread. Each onResume stops OpenAppServices and checks usage-stats access. Without access it
 * shows a dialog that leads to the usage access settings. With access it registers the observers
 * once: the profile observer loads the user's active ads, and the ad list observer fills currentAd
 * and coinAmount. The open button launches the target app and starts OpenAppServices with the
 * package id. A SUCCESS extra on the current intent switches which button is active. After a
 * correct captcha answer, claimReward runs, and a true installSuccess shows the reward and closes
 * the screen.
 */
package com.evronia.ui.earncoin.ads_openapp;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.UnityBannerHolder;
import app.dialog.OneButtonDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.extended.ExtendedDialog;
import app.model.CaptchaEntity;
import app.model.UserProfile;
import app.ui.notification.NotificationHelper;
import app.ui.BaseActivity;
import app.viewmodel.ActiveAdsViewModel;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.evronia.utils.App;
import com.evronia.utils.OpenAppServices;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpenAppDetailActivity extends BaseActivity {
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView appAvatar;
    public Button openAppButton, rewardButton;

    public ActiveAdsViewModel viewModel;
    public UserProfile profile;

    public ConstraintLayout noDataLayout;
    public ConstraintLayout contentLayout;
    public AdsModel currentAd;
    /**
     * Reward shown on screen and in the success notification. It stays null until a non-empty ad
     * list arrives.
     */
    public Integer coinAmount;

    /**
     * Set on a correct captcha answer. When true, a later ad list delivery enables the open button
     * again.
     */
    public boolean answered = false;
    /**
     * Counts wrong captcha answers for this activity instance. It is not reset when a new reward
     * dialog opens.
     */
    public int wrongAttempts = 0;
    public AlertDialog inputDialog;
    /**
     * Set by the captcha observer and read by the reward dialog for both the question text and the
     * expected answer.
     */
    public CaptchaEntity mathQuestion;
    public NotificationHelper notifier;
    public TwoButtonDialog waitDialog;
    public ExtendedDialog permissionDialog;
    public OneButtonDialog messageDialog;
    public TextView appName, guideText, countdownText, stepOneText,
            stepTwoText, stepThreeText, warningText, appIdText, bonusText;
    /**
     * Single background thread for the captcha load. It is shut down in onDestroy.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public enum DialogAction {
        COMPLETED, DISMISS
    }

    public void showLoading() {
        loadingIndicator.show();
    }

    public void hideLoading() {
        loadingIndicator.hide();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(APP_OPS_SERVICE);
        int mode = 0;
        if (appOps != null) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_app_detail);

        setupToolbar(resources.getString(R.string.open_app), v -> finish());
        notifier = new NotificationHelper(this);

        viewModel = new ViewModelProvider(this).get(ActiveAdsViewModel.class);
        loadingIndicator = findViewById(R.id.avi);
        showLoading();

        appAvatar = findViewById(R.id.imv_app_avatar);
        appName = findViewById(R.id.tv_name_app);
        appIdText = findViewById(R.id.idApp);
        bonusText = findViewById(R.id.tv_bonus);
        // Replaces the inherited resources field with the base context's resources. Every string
        // lookup below, and App.resources in the reward dialog, uses this value.
        resources = getBaseContext().getResources();

        openAppButton = findViewById(R.id.btn_oppenApp);
        rewardButton = findViewById(R.id.btn_rewarded);
        guideText = findViewById(R.id.tv_intro_huongdan);
        countdownText = findViewById(R.id.cdv_open_app);
        stepOneText = findViewById(R.id.tv_buoc_mot);
        stepTwoText = findViewById(R.id.tv_buoc_hai);
        stepThreeText = findViewById(R.id.tv_buoc_ba);
        warningText = findViewById(R.id.tv_warning_open_reward);

        noDataLayout = findViewById(R.id.ctl_nodata);
        contentLayout = findViewById(R.id.ctl_content);
        // The empty state stays visible until the ad list observer gets a non-empty list.
        noDataLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        // The captcha load runs off the main thread on the single-thread executor.
        executor.execute(() -> viewModel.loadCaptcha());

        openAppButton.setOnClickListener(v -> {
            // Disabling comes before the launch check so repeat taps can't start the app twice.
            // onResume sets the button state again when the user comes back.
            openAppButton.setAlpha(0.5f);
            openAppButton.setEnabled(false);

            // The ad's app id is used as a package name to find the target app's launcher intent.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(currentAd.getAppId());
            // An app without a launch entry cannot be opened, so neither it nor the service starts.
            if (launchIntent == null) return;
            startActivity(launchIntent);
            // OpenAppServices gets the package id in APP_ID. onResume stops it again when this
            // screen returns to the front.
            Intent intent = new Intent(this, OpenAppServices.class);
            intent.putExtra("APP_ID", currentAd.getAppId());
            startService(intent);
        });


        // Creating the anonymous holder with this activity is its whole use here; no reference to
        // it is kept.
        new UnityBannerHolder(this) {};

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either dialog may never have been created, hence the null checks. Cancelling them keeps
        // their windows from outliving the destroyed activity.
        if (messageDialog != null) {
            messageDialog.dialog.cancel();
        }
        if (waitDialog != null) {
            waitDialog.dialog.cancel();
        }
        // shutdown lets a running captcha load finish but takes no new tasks.
        executor.shutdown();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the intent that first
        // started the activity, and a newer SUCCESS extra would be missed.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        // The tracking service is stopped every time this screen comes to the front, even before
        // the permission check.
        Intent intent = new Intent(this, OpenAppServices.class);
        this.stopService(intent);

        super.onResume();
        // Without usage access no observers are registered. After the user grants it in settings
        // and returns, onResume runs again and checks once more. The observers are registered on
        // the first resume with access only, so later resumes add none.
        if (!hasUsageStatsPermission(this)) {
            showPermissionDialog();
        } else if (!viewModel.getActiveAds().hasObservers()) {
            loadingIndicator.show();

            countdownText.setText(resources.getString(R.string.time_remaining));
            openAppButton.setText(resources.getString(R.string.open_app));
            guideText.setText(resources.getString(R.string.guide));
            stepOneText.setText(resources.getString(R.string.step_one_open_reward));
            stepTwoText.setText(resources.getString(R.string.step_two_open_reward));
            stepThreeText.setText(resources.getString(R.string.step_three_open_reward));
            warningText.setText(resources.getString(R.string.warning_open_reward));
            rewardButton.setText(resources.getString(R.string.reward));

            viewModel.getCaptcha().observe(this, captcha -> {
                mathQuestion = captcha;
            });

            // Each non-null profile update reloads the active ads for that user. The stored
            // profile is later needed by claimReward and verifyInstall.
            viewModel.getCurrentUser().observe(this, profile -> {
                if (profile != null) {
                    viewModel.loadActiveAds(profile.userId);
                    this.profile = profile;
                }
            });

            viewModel.getActiveAds().observe(this, list -> {
                hideLoading();
                // A null list and an empty list both show the empty state and a dialog whose
                // button closes the screen.
                if (list == null || list.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    // Each delivery replaces the stored dialog, so onDestroy cancels only the
                    // latest one.
                    messageDialog = new OneButtonDialog(this);
                    messageDialog.setContent(resources.getString(R.string.thongbao),
                            resources.getString(R.string.list_app_emty),
                            () -> {
                                messageDialog.dialog.hide();
                                finish();
                            });
                    messageDialog.dialog.show();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    System.out.println("size app " + list.size());
                    // Only the first ad is shown; any further entries are not used.
                    currentAd = list.get(0);
                    // Reward: fixed bonus plus a tenth of the price, scaled by the bonus percent
                    int boost = 1;
                    // Integer division drops fractions. With bonusPercent 50, price 200 and bonus
                    // 5: 50/100 is 0, plus 1 gives 1, 1*200/10 is 20, and coinAmount is 25. With
                    // bonusPercent 150 the factor is 2 and the result is 45.
                    int boostPercent = currentAd.getBonusPercent() / 100 + boost;
                    int bonusCoin = boostPercent * currentAd.getPrice() * 1 / 10;
                    coinAmount = bonusCoin + currentAd.getBonus();

                    appName.setText(currentAd.getAppName());
                    appIdText.setText(currentAd.getAppId());
                    bonusText.setText(coinAmount.toString());
                    com.bumptech.glide.Glide.with(this)
                            .load(currentAd.getImage())
                            .into(appAvatar);

                    // Keeps the open button usable after a correct answer when the list is
                    // delivered again.
                    if (answered) {
                        openAppButton.setEnabled(true);
                        openAppButton.setAlpha(1);
                    }


                }
            });

            // Disabling the button after opening the dialog stops a second dialog from stacking
            // over the first.
            rewardButton.setOnClickListener(view -> {
                showRewardDialog();
                rewardButton.setEnabled(false);
                rewardButton.setAlpha(0.5f);
            });

            // On a true value the reward is announced with coinAmount in a notification and a
            // toast, and the screen closes. A false value does nothing.
            viewModel.getInstallSuccess().observe(this, success -> {
                if (success) {
                    notifier.showNotification(resources.getString(R.string.reward), "+" + coinAmount + "  Coin");
                    rewardButton.setEnabled(false);
                    rewardButton.setAlpha(0.5f);
                    com.shashank.sony.fancytoastlib.FancyToast.makeText(this, "+" + coinAmount + "  Coin",
                            com.shashank.sony.fancytoastlib.FancyToast.LENGTH_LONG, 0, false).show();
                    finish();
                }
            });

        }

        // The SUCCESS extra decides which step is active. When true, only the reward button works;
        // otherwise only the open button does. This runs on every resume, with or without
        // permission.
        boolean found = getIntent().getBooleanExtra("SUCCESS", false);
        if (found) {
            openAppButton.setEnabled(false);
            openAppButton.setAlpha(0.5f);
            rewardButton.setEnabled(true);
            rewardButton.setAlpha(1);
        } else {
            openAppButton.setEnabled(true);
            openAppButton.setAlpha(1);
            rewardButton.setEnabled(false);
            rewardButton.setAlpha(0.5f);
        }

        // A captcha dialog still open when the screen left the foreground is dismissed on return.
        // The reward button has to be pressed again.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    public void showPermissionDialog() {
        hideLoading();
        permissionDialog = new ExtendedDialog(this);
        // Agree opens the usage access settings, and the permission is checked again on the next
        // onResume. No closes the screen.
        permissionDialog.show(null, resources.getString(R.string.permision_app),
                () -> {
                    permissionDialog.dialog.hide();
                    startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                }, () -> {
                    permissionDialog.dialog.hide();
                    finish();
                }, resources.getString(R.string.agree),
                resources.getString(R.string.no), false,
                ExtendedDialog.ExtendedStatusType.APPBOOSTER);
    }

    // Asks a math question before claiming the reward; after five wrong answers the attempt ends
    public void showRewardDialog() {
        // Shares this activity's resources through the static App field.
        App.resources = resources;

        ViewGroup group = findViewById(android.R.id.content);
        // Passing the content view as parent with attachToRoot false gives the dialog view layout
        // params without adding it to the activity.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nhan_coin, group, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        inputDialog = builder.create();
        // Back and outside taps can't close the dialog. It ends only on a correct answer, on the
        // attempt limit, or when onResume dismisses it.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);

        EditText et_giatri = dialogView.findViewById(R.id.ed_giatri_dia);
        TextView tv_cauhoi = dialogView.findViewById(R.id.tv_cauhoi_dia);
        Button dia_button = dialogView.findViewById(R.id.btn_xacnhan_dia);
        TextView intro_dialog = dialogView.findViewById(R.id.tv_intro_dialog_nhan_con);
        TextView tvInput = dialogView.findViewById(R.id.tv_input);

        intro_dialog.setText(resources.getString(R.string.please_answer_question));
        // mathQuestion is filled by the getCaptcha observer, which must have delivered
        // before the reward button is pressed.
        tv_cauhoi.setText(mathQuestion.question + " = ?");
        dia_button.setOnClickListener(v -> {
            // Empty input is ignored and does not count as an attempt.
            if (!et_giatri.getText().toString().isEmpty()) {
                try {
                    // Non-numeric or out-of-range text throws NumberFormatException. It is caught
                    // below and also does not count as an attempt.
                    int value = Integer.parseInt(et_giatri.getText().toString());
                    // The limit is checked before the answer is compared. Five answers are
                    // compared, and after the fifth wrong one the next submit ends the attempt
                    // whatever its value.
                    if (wrongAttempts < 5) {
                        if (value == mathQuestion.answer) {
                            inputDialog.dismiss();
                            rewardButton.setEnabled(false);
                            rewardButton.setAlpha(0.5f);
                            answered = true;
                            // This needs currentAd from the ad list and profile from the
                            // profile observer.
                            viewModel.claimReward(currentAd.getId(), this.profile.userId);
                        } else {
                            et_giatri.setError(resources.getString(R.string.check_cache_reward));
                            wrongAttempts++;
                            tvInput.setVisibility(View.VISIBLE);
                            // After two wrong answers the hint shows 5 - 2 = 3 remaining tries.
                            tvInput.setText(resources.getString(R.string.you_have) + " " + (5 - wrongAttempts) + " " +
                                    resources.getString(R.string.times));
                        }
                    } else {
                        // Once the limit is reached, dismissing the message sends verifyInstall
                        // for this ad and user, then closes the screen.
                        inputDialog.cancel();
                        messageDialog = new OneButtonDialog(this);
                        messageDialog.setContent(resources.getString(R.string.notificaiton), resources.getString(R.string.input_many), () -> {
                            messageDialog.dialog.hide();
                            viewModel.verifyInstall(currentAd.getId(), profile.userId);
                            finish();
                        });
                        messageDialog.dialog.show();
                    }
                } catch (Exception exception) {
                    et_giatri.setError(resources.getString(R.string.check_cache_reward));
                }
            }
        });
        inputDialog.show();
    }

}
