/*
 * Guides the user through installing one advertised app and claiming its coin reward. The AdsModel
 * arrives in the "data" extra. Three buttons (install, check, reward) change state based on a
 * PackageManager lookup of the app id, an install-history record saved through MainViewModel, and
 * LiveData results from that view model. Install opens the store with request 100 and starts a
 * thread that polls until the package appears. Check re-tests the package after a delay and either
 * registers the app or shows the rewarded dialog. Reward loads a captcha, and a correct answer
 * calls installApp, whose result posts a coin notification.
 */
package com.evronia.ui.earncoin.ads_insapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import app.ads.UnityBannerHolder;
import app.dialog.extended.ExtendedDialog;
import app.model.AppInstallHistoryEntity;
import app.dialog.OneButtonDialog;
import app.ui.notification.NotificationHelper;
import app.viewmodel.MainViewModel;
import app.ui.BaseActivity;
import com.bumptech.glide.Glide;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.evronia.utils.App;
import com.shashank.sony.fancytoastlib.FancyToast;


import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InstallAppDetailActivity extends BaseActivity {

    /**
     * Local copy of the install-history record. It is replaced by every findApp emission and by
     * the new records built in the install, store-return and rate handlers. Its sttRate, sttReward
     * and sstCheck flags decide which dialog appears.
     */
    public AppInstallHistoryEntity installRecord;
    public Button checkButton;
    static {
        new Random();
    }

    public PackageManager packageManager;
    /**
     * progressDialog is created lazily by showProgressDialog and reused afterwards. rateDialog is
     * built at most once per activity, because the findApp observer requires it to be null.
     */
    public Dialog progressDialog, rateDialog;
    public Button rewardButton;

    public TextView appNameText;
    public TextView bonusText;
    public TextView appIdText;
    public TextView developerText;
    public TextView downloadsText;
    public TextView guideTitleText;
    public TextView stepOneText;
    public TextView stepTwoText;
    public TextView stepThreeText;
    public TextView warningText;
    public Button installButton;
    public ImageView avatarView;
    public ImageView copyButton;
    /**
     * One worker thread, so captcha loads and delayed install checks run one at a time, off the
     * main thread. It is shut down in onDestroy.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results from the worker and polling threads are posted through this handler, because views
     * may only be touched on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public TextView progressText;
    public AdsModel appModel;
    /**
     * Static, so its value is shared by every instance of this screen and outlives each one. The
     * rate dialog is only built while it is false.
     */
    public static boolean rewardDialogShown = false;
    public MainViewModel detailViewModel;
    /**
     * Written on the worker thread by the check handler, then read there to choose which
     * main-thread branch to post.
     */
    public Boolean installed = false;
    /**
     * Set by the polling thread started from the install button. It ends that loop and makes
     * onResume disable install and enable reward.
     */
    public boolean installDetected = false;
    /**
     * Set when a captcha answer is correct, so onResume keeps the reward button disabled after
     * returning to this screen.
     */
    public boolean rewardClaimed = false;
    /**
     * Counts wrong captcha answers for the life of this activity. It is never reset, so a new
     * captcha dialog still sees earlier misses.
     */
    public int wrongAnswers = 0;
    /**
     * Computed once at the end of onCreate. The success notification and toast both read it.
     */
    public Integer rewardAmount;
    public OneButtonDialog dialog;
    public NotificationHelper notificationHelper;

    /**
     * Runs on the single worker thread. The result comes back through getCaptcha, which
     * builds the question dialog.
     */
    public void refreshAppInfo() {
        executor.execute(() -> detailViewModel.loadCaptcha());
    }

    /**
     * Tells the user the app is already installed. Confirming returns to the list.
     */
    public final void showInstalledDialog() {
        // Does nothing while a OneButtonDialog is showing, including one from the reward or
        // failure paths. One that was closed earlier does not hold it back.
        if (dialog != null && dialog.dialog.isShowing()) return;
        dialog = new OneButtonDialog(InstallAppDetailActivity.this);
        String head = resources.getString(R.string.notificaiton);
        String body = resources.getString(R.string.app)
                + " " + appModel.getAppName()
                + " " + resources.getString(R.string.app_installed);
        dialog.showError(head, body, () -> {
            dialog.dialog.hide();
            backToList();
        });
        dialog.dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the store launch from the install button. If the package is now present,
        // a record is saved with flags (true, true, false) and both install and reward are
        // enabled. Otherwise only a toast asks the user to check.
        if (requestCode == 100) {
            if (isPackageInstalled(appModel.getAppId(), packageManager)) {
                installRecord = new AppInstallHistoryEntity(appModel.getId(), true, true, false);
                detailViewModel.saveApp(installRecord);
                progressDialog.dismiss();
                installButton.setEnabled(true);
                installButton.setAlpha(1f);
                rewardButton.setEnabled(true);
                rewardButton.setAlpha(1f);
            } else{
                progressDialog.dismiss();
                Toast.makeText(this,resources.getString(R.string.check_app), Toast.LENGTH_SHORT).show();
            }
        }

        // For request 101, a present package shows the installed dialog. Otherwise check is
        // disabled and install is re-enabled, so the user installs first.
        if (requestCode == 101) {
            progressDialog.dismiss();
            boolean ok = isPackageInstalled(appModel.getAppId(), packageManager);
            if (ok) {
                showInstalledDialog();
            }else {
                checkButton.setEnabled(false);
                checkButton.setAlpha(0.5f);
                installButton.setEnabled(true);
                installButton.setAlpha(1f);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back recreates the list screen rather than just closing this one, because the list
        // finished itself when an item was tapped.
        backToList();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thong_tin_ung_dung_keyword);

        detailViewModel = new ViewModelProvider(this)
                .get(MainViewModel.class);

        notificationHelper = new NotificationHelper(this);

        UnityBannerHolder bannerHolder = new UnityBannerHolder(this) {};

        // Overlay permission is checked only on API 23 and above. When it is missing, the
        // permission dialog finishes this screen on either choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission();
            }
        }

        Context ctx = getBaseContext();
        resources = ctx.getResources();

        packageManager = getApplicationContext().getPackageManager();

        getResources().getString(R.color.warning);
        getResources().getString(R.color.success);

        appModel = new AdsModel();
        // The extra is required. Without it appModel becomes null, and the next line throws
        // NullPointerException.
        appModel = (AdsModel) getIntent().getSerializableExtra("data");
        // The fetched details arrive through the getAppInfo observer below, which fills the
        // developer and downloads fields.
        detailViewModel.fetchAppInfo(appModel.getAppId());
        appIdText       = findViewById(R.id.idApp);
        avatarView      = findViewById(R.id.imv_app_avatar);
        appNameText     = findViewById(R.id.tv_name_app);
        bonusText       = findViewById(R.id.tv_bonus);
        installButton   = findViewById(R.id.btn_install_app);
        checkButton     = findViewById(R.id.btn_kiemtra);
        rewardButton    = findViewById(R.id.btn_nhanthuong);
        copyButton      = findViewById(R.id.img_copy);

        checkButton.setText(resources.getString(R.string.check));
        installButton.setText(resources.getString(R.string.install));
        rewardButton.setText(resources.getString(R.string.reward));

        developerText   = findViewById(R.id.tv_dev);
        downloadsText   = findViewById(R.id.tv_downs);
        guideTitleText  = findViewById(R.id.tv_intro_huongdan);
        stepOneText     = findViewById(R.id.tv_step_one_install_app);
        stepTwoText     = findViewById(R.id.tv_step_two_install_app);
        stepThreeText   = findViewById(R.id.tv_step_three_install_app);
        warningText     = findViewById(R.id.tv_warning_install_app);

        guideTitleText.setText(resources.getString(R.string.installation_guide));
        stepOneText.setText(resources.getString(R.string.step_one_install_app));
        stepTwoText.setText(resources.getString(R.string.step_two_install_app));
        stepThreeText.setText(resources.getString(R.string.step_three_install_app));

        String warningContent = resources.getString(R.string.warning_install_app) + "\n" +
                resources.getString(R.string.open_app_daily);
        warningText.setText(warningContent);

        detailViewModel.getAppInfo().observe(this, app -> {
            if (app != null) {
                developerText.setText(app.getDeveloper());
                downloadsText.setText(app.getSize());
            }
        });

        // Observes the stored record for this ad id. sttRate set shows the rewarded dialog.
        // sttReward set with sttRate clear builds the rate dialog once. For example, a record of
        // reward true and rate false shows the rate dialog. Pressing its button saves all three
        // flags true, so a later emission with that record shows the rewarded dialog instead.
        detailViewModel.findApp(appModel.getId()).observe(this, entity -> {
            installRecord = entity;
            if (installRecord != null) {
               if (installRecord.sttRate) {
                   showRewardDialog();
               }
               if (installRecord.sttReward && !installRecord.sttRate && rateDialog == null && !rewardDialogShown) {
                   Context context = InstallAppDetailActivity.this;

                   rateDialog = new Dialog(context);
                   rateDialog.setContentView(R.layout.rate_app_dialog);

                   Window window = rateDialog.getWindow();
                   window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                           WindowManager.LayoutParams.FLAG_FULLSCREEN);
                   // Not cancelable, so only the rate button closes it.
                   rateDialog.setCancelable(false);

                   Button redirectButton = rateDialog.findViewById(R.id.redirect_button);
                   redirectButton.setText(resources.getString(R.string.rate_now));

                   ImageView avatarImageView = rateDialog.findViewById(R.id.avatar_image_view);
                   TextView appNameTextView = rateDialog.findViewById(R.id.app_name_text_view);
                   TextView whatYouThinkTextView = rateDialog.findViewById(R.id.what_you_think_text_view);
                   TextView likeThisAppTextView = rateDialog.findViewById(R.id.like_app_text_view);

                   likeThisAppTextView.setText(resources.getString(R.string.like_app));
                   whatYouThinkTextView.setText(resources.getString(R.string.what_you_think));
                   appNameTextView.setText(appModel.getAppName());
                   Glide.with(this).load(appModel.getImage()).into(avatarImageView);

                   // The record with every flag true is saved before the store opens, so it is
                   // stored even if the user leaves the store without rating.
                   redirectButton.setOnClickListener(v -> {
                       Boolean installed = true;
                       installRecord = new AppInstallHistoryEntity(appModel.getId(), installed, installed, installed);
                       detailViewModel.saveApp(installRecord);

                       final String appPackageName = appModel.getAppId();
                       try {
                           startActivity(new Intent(Intent.ACTION_VIEW,
                                   Uri.parse("market://details?id=" + appPackageName)));
                       } catch (ActivityNotFoundException anfe) {
                           startActivity(new Intent(Intent.ACTION_VIEW,
                                   Uri.parse("https://play.google.com/store/apps/details?id="
                                           + appPackageName)));
                       }
                       rateDialog.dismiss();
                   });

                   rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                   rateDialog.getWindow().setLayout(
                           ViewGroup.LayoutParams.MATCH_PARENT,
                           ViewGroup.LayoutParams.WRAP_CONTENT
                   );
                   rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                   rateDialog.show();
               }

            }
        });

        // A true result posts a notification and a toast showing rewardAmount, then disables
        // reward. A false result shows a failure dialog whose confirm calls registerApp and then
        // hides the dialog.
        detailViewModel.getInstallResult().observe(this, success -> {
            if (success) {
                String title = resources.getString(R.string.notificaiton);
                String body  = "+" + rewardAmount + "  Coin";
                notificationHelper.showNotification(title, body);

                FancyToast.makeText(
                        this,
                        "+" + rewardAmount + "  Coin",
                        FancyToast.LENGTH_LONG,
                        0,
                        false).show();

                rewardButton.setEnabled(false);
                rewardButton.setAlpha(0.5f);

            } else {

                dialog = new OneButtonDialog(InstallAppDetailActivity.this);
                String title = resources.getString(R.string.notificaiton);
                String message = resources.getString(R.string.content_failed_installapp);
                dialog.showError(title, message, () -> {
                    detailViewModel.registerApp(appModel.getAppId());
                    dialog.dialog.hide();
                });
                dialog.dialog.show();
            }
        });
        // Only a true submit result is acted on, by showing the installed dialog. A false result
        // is ignored.
        detailViewModel.getSubmitResult().observe(this, success -> {
            if (success) {
                showInstalledDialog();
            }

        });

        // Copies the package id to the clipboard under the label "sharecode", so the user can
        // search for it in the store.
        copyButton.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("sharecode",appModel.getAppId());
            cm.setPrimaryClip(clip);
            FancyToast.makeText(this,resources.getString(R.string.copy_done),FancyToast.LENGTH_SHORT,FancyToast.SUCCESS,false).show();
        });

        // Shows progress, waits 1500 ms on the main thread, and then runs the package lookup on
        // the worker. The outcome is posted back to the main thread.
        checkButton.setOnClickListener(v -> {
            showProgressDialog(resources.getString(R.string.check_status_app));
            mainHandler.postDelayed(() -> executor.execute(() -> {
                installed = isPackageInstalled(appModel.getAppId(), packageManager);
                if (installed) {
                    mainHandler.post(() -> {
                        // If the package is present and there is no record, registerApp is called.
                        // If there is a record with sstCheck set, the reward dialog is shown
                        // instead.
                        if (installRecord != null) {
                            if (installRecord.sstCheck) {
                                progressDialog.dismiss();
                                showRewardDialog();
                            }
                        }else {
                            progressDialog.dismiss();
                            detailViewModel.registerApp(appModel.getAppId());
                        }
                    });
                }else {
                    // Not installed: a custom toast is shown near the bottom, check is disabled,
                    // and install is re-enabled.
                    mainHandler.post(() -> {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toast_custom, null);

                        TextView text = layout.findViewById(R.id.customToastText);
                        text.setText(resources.getString(R.string.ready_install_app));

                        Toast toast = new Toast(getApplicationContext());
                        toast.setView(layout);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 120);
                        toast.show();

                        progressDialog.dismiss();
                        checkButton.setEnabled(false);
                        checkButton.setAlpha(0.5f);
                        installButton.setEnabled(true);
                        installButton.setAlpha(1f);
                    });
                }
            }), 1500);
        });
        
        // Saves a record with flags (true, false, false) before leaving. After a 1500 ms delay it
        // opens the store with request 100, so onActivityResult can check the package when the
        // user returns.
        installButton.setOnClickListener(v -> {
            installRecord = new AppInstallHistoryEntity(appModel.getId(), true, false, false);
            detailViewModel.saveApp(installRecord);
            showProgressDialog(resources.getString(R.string.navagating_ch_play));
            mainHandler.postDelayed(() -> {
                String pkg = appModel.getAppId();
                try {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), 100);
                } catch (ActivityNotFoundException e) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)), 100);
                }
                // Poll until the package shows up as installed or the screen is destroyed
                new Thread(()->{
                    while (!installDetected && !isDestroyed()) {
                        boolean ok = isPackageInstalled(appModel.getAppId(), packageManager);
                        installDetected = ok;
                    }
                    // After the loop ends, install and reward are re-enabled on the main thread.
                    // This also happens when the loop stopped because the activity was destroyed.
                    mainHandler.post(() -> {
                        installButton.setEnabled(true);
                        rewardButton.setEnabled(true);
                        rewardButton.setAlpha(1f);
                    });
                }).start();
            }, 1500);
        });

        // Reward opens no dialog itself. It only starts the captcha load, and the getCaptcha
        // observer builds the dialog.
        rewardButton.setOnClickListener(v ->refreshAppInfo());
        // Each emission builds a fresh dialog that shows captcha.question and compares the input with
        // captcha.answer.
        detailViewModel.getCaptcha().observe(this, captcha -> {
            // Stores this screen's resources in the static App.resources before the dialog is
            // built.
            App.resources = resources;
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nhan_coin, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();

            EditText inputField     = dialogView.findViewById(R.id.ed_giatri_dia);
            inputField.setHint(resources.getString(R.string.input_values));
            TextView questionText = dialogView.findViewById(R.id.tv_cauhoi_dia);
            TextView introText    = dialogView.findViewById(R.id.tv_intro_dialog_nhan_con);
            TextView inputNotice  = dialogView.findViewById(R.id.tv_input);
            Button    confirmBtn  = dialogView.findViewById(R.id.btn_xacnhan_dia);

            questionText.setText(captcha.question + " = ?");
            introText.setText(resources.getString(R.string.please_answer_question));

            confirmBtn.setOnClickListener(v1 -> {
                // Empty input is ignored and is not counted as a wrong answer.
                if (inputField.getText().toString().isEmpty()) {
                    return;
                }
                // Non-numeric or out-of-range input throws NumberFormatException, which is caught
                // below. The error is shown and wrongAnswers stays unchanged.
                try {
                    int value = Integer.parseInt(inputField.getText().toString());
                    // The limit is checked before the answer is compared. On the first miss
                    // wrongAnswers becomes 1, and the notice reads 5 − 1 = 4. After five misses it
                    // is 5, so the sixth submission closes the dialog and shows the too-many
                    // dialog, even if that answer is correct.
                    if (wrongAnswers < 5) {
                        if (value == captcha.answer) {
                            confirmBtn.setClickable(false);
                            confirmBtn.setAlpha(0.5f);
                            alertDialog.cancel();
                            rewardClaimed = true;
                            rewardButton.setEnabled(false);
                            rewardButton.setAlpha(0.5f);
                            // The reward outcome arrives through the getInstallResult observer,
                            // which shows the coin notification or the failure dialog.
                            detailViewModel.installApp(appModel.getId());
                        } else {
                            inputField.setError(resources.getString(R.string.check_cache_reward));
                            wrongAnswers++;
                            inputNotice.setVisibility(View.VISIBLE);
                            String remain = resources.getString(R.string.you_have)
                                    + " " + (5 - wrongAnswers)
                                    + " " + resources.getString(R.string.times);
                            inputNotice.setText(remain);
                        }
                    } else {
                        alertDialog.cancel();
                        dialog = new OneButtonDialog(InstallAppDetailActivity.this);
                        String head   = resources.getString(R.string.notificaiton);
                        String body   = resources.getString(R.string.input_many);
                        // Confirming calls registerApp, hides the dialog and returns to the list.
                        dialog.showError(head, body, () -> {
                            detailViewModel.registerApp(appModel.getAppId());
                            dialog.dialog.hide();
                            backToList();
                        });
                        dialog.dialog.show();
                    }
                } catch (Exception e) {
                    inputField.setError(resources.getString(R.string.check_cache_reward));
                }
            });

            alertDialog.show();
        });

        // An empty image string loads the placeholder drawable instead of the ad's image.
        if (appModel.getImage().isEmpty()){
            Glide.with(this).load(getDrawable(R.drawable.avatar_placeholder)).into(avatarView);
        }else {
            Glide.with(this).load(appModel.getImage()).into(avatarView);
        }
        appNameText.setText(appModel.getAppName());
        appIdText.setText("ID: " + appModel.getAppId());
        // Integer division truncates, so the multiplier is 1 for a bonusPercent from 0 to 99 and 2
        // for one from 100 to 199. The next line evaluates (price × multiplier × 8) / 10 with
        // truncation, then adds the bonus. For example, price 25, percent 50 and bonus 3 give 1,
        // then 200 / 10 = 20, then 23. Price 12, percent 120 and bonus 0 give 2, then 192 / 10 =
        // 19.
        int bonusMultiplier = appModel.getBonusPercent()/100 + 1;
        rewardAmount = (appModel.getPrice() * bonusMultiplier) * 8/10 + appModel.getBonus();
        bonusText.setText("+" + rewardAmount + "");
        // The toolbar's back action also returns to the list.
        setupToolbar(appModel.getAppName(), view -> backToList());
    }

    /**
     * Cancels any OneButtonDialog, drops pending handler callbacks, and then stops the worker
     * thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is cancelled here so it is not left attached to the finished screen.
        if (dialog != null) dialog.dialog.cancel();
        // Delayed check and install steps are dropped first, so none reaches the stopped worker.
        mainHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(installDetected){
            installButton.setEnabled(false);
            installButton.setAlpha(0.5f);

            rewardButton.setEnabled(true);
            rewardButton.setAlpha(1f);
        }

        if (rewardClaimed) {
            rewardButton.setEnabled(false);
            rewardButton.setAlpha(0.5f);
        }

    }

    /**
     * Finishes this screen and starts a fresh list screen, because the list finished itself when
     * an item was tapped.
     */
    public final void backToList() {
        finish();
        startActivity(new Intent(this, InstallAppActivity.class));
    }

    /**
     * Tells the user the app was already rewarded. Confirming disables install and check and
     * enables reward.
     */
    public final void showRewardDialog() {
        dialog = new OneButtonDialog(InstallAppDetailActivity.this);
        String head = resources.getString(R.string.notificaiton);
        String body = resources.getString(R.string.app)
                + " " + appModel.getAppName()
                + " " + resources.getString(R.string.app_rewraded);

        dialog.showError(head, body, () -> {
            dialog.dialog.hide();
            dialog.dialog.cancel();
            installButton.setEnabled(false);
            installButton.setAlpha(0.5f);
            checkButton.setAlpha(0.5f);
            checkButton.setEnabled(false);
            rewardButton.setEnabled(true);
            rewardButton.setAlpha(1f);
        });
        dialog.dialog.show();
    }

    public void requestOverlayPermission() {
        // Agree opens the system overlay settings for this package with request code 2 and then
        // finishes this screen. Decline just finishes it.
        extendedDialog = new ExtendedDialog(this);
        String title   = resources.getString(R.string.permision_draw_app);
        String yes     = resources.getString(R.string.agree);
        String no      = resources.getString(R.string.no);
        extendedDialog.show(null, title,
                () -> {
                    extendedDialog.dialog.hide();
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),2);
                    finish();
                    },
                ()->{
                    extendedDialog.dialog.hide();
                    finish();
                },
                yes, no, false, ExtendedDialog.ExtendedStatusType.APPBOOSTER);
    }

    /**
     * The first call builds a fullscreen, transparent, non-cancelable dialog and keeps its text
     * view. Later calls reuse both, changing only the message before showing it again.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.dialog_progress_install_app);
            Window window = progressDialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.setCancelable(false);
            progressText = progressDialog.findViewById(R.id.tv_progress);
            progressText.setText(message);
            progressDialog.show();
        } else {
            progressText.setText(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, and
     * that becomes false. No other exception is caught.
     */
    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
