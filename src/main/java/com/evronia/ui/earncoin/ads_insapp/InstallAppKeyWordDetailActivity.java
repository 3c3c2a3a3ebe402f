/*
 * Runs one keyword-install offer: it takes an AdsModel from the intent, shows the app, its reward
 * and its steps, sends the user to a store search for the keyword, watches for the package to
 * appear and pays the reward once a captcha is answered. Progress is kept in a saved
 * AppInstallHistoryEntity whose three flags the view model persists, and the record observer picks
 * the rewarded or rate dialog from them. Package lookups and captcha loads run on a single-thread
 * executor or a polling thread, and their UI changes are posted back through the main-looper
 * handler. onDestroy clears that handler before shutting the executor down. The usual order is
 * copy keyword, install (search), return or check, then reward, with view-model observers
 * delivering every server result.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.ads.UnityBannerHolder;
import app.dialog.OneButtonDialog;
import app.dialog.extended.ExtendedDialog;
import app.model.AppInstallHistoryEntity;
import app.ui.notification.NotificationHelper;
import app.ui.BaseActivity;
import app.ui.overlay.NumberToWords;
import app.viewmodel.MainViewModel;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.evronia.model.InfoApp;
import com.evronia.utils.App;
import com.evronia.utils.InfoAppServices;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.lifecycle.ViewModelProvider;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InstallAppKeyWordDetailActivity extends BaseActivity {
    public TextView developerText;
    public TextView downloadsText;
    public TextView guideText;
    public TextView stepOneText;
    public TextView stepTwoText;
    public TextView warningText;
    public TextView stepThreeText;
    public NotificationHelper notificationHelper;
    public ImageView copyImage;
    // Khai báo các biến
    public TextView appNameText;
    public TextView bonusText;
    public TextView keywordText;
    public Button installButton;
    public Button checkButton;
    public Button rewardButton;
    public AppInstallHistoryEntity installRecord;
    /**
     * Latest result of the check button's package lookup. It is written on the executor thread and
     * read right after in the same task.
     */
    public Boolean installed = false;
    public ImageView avatarImage;
    public MainViewModel viewModel;
    public AdsModel ads;
    public PackageManager packageManager;
    /**
     * Built lazily by showProgressDialog and then reused, so it stays null until the first check
     * or install tap.
     */
    public Dialog progressDialog;
    public TextView progressText;

    public Dialog rateDialog;
    /**
     * Static, so one value is shared by every instance in the process. The rate dialog is built
     * only while this is false and rateDialog is still null.
     */
    public static boolean rateDialogShown = false;
    /**
     * One worker thread, so package checks and captcha loads run one at a time in the order they
     * were submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper. Background results reach the views only through posts here, and
     * the 1500 ms delays of the check and install buttons are scheduled on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the polling thread that the install button starts. It also ends that loop, and
     * onResume reads it to restore the button states.
     */
    public boolean installDetected = false;
    /**
     * Set after a correct captcha answer, so onResume keeps the reward button disabled when the
     * user comes back.
     */
    public boolean rewardClaimed = false;
    /**
     * Counts wrong and unparsable captcha answers against a limit of 5. After 2 misses the hint
     * reads 5 - 2 = 3 times left.
     */
    public int wrongAttempts = 0;
    /**
     * Computed at the end of onCreate from the ad's bonus and price, and shown in the success
     * notification and toast.
     */
    public Integer reward;
    public static final Random random = new Random();
    public OneButtonDialog oneButtonDialog;
    public InfoApp infoApp;

    /**
     * The caller must put an AdsModel under "data", because every step below reads ads. Observers
     * are registered before the buttons, so results from the fetches started here can reach the
     * views.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thong_tin_ung_dung_keyword);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        new UnityBannerHolder(this) {};
        notificationHelper = new NotificationHelper(this);
        // Before API 23 this check is skipped. Otherwise a missing overlay permission opens a
        // dialog whose two choices both finish this screen, while onCreate keeps running
        // underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) { // Cấp quyền vẽ lên màn hình
                showOverlayPermissionDialog();
            }
        }

        // resources is not declared in this class. It must be assigned here, before any string
        // lookup below.
        resources = getBaseContext().getResources();
        packageManager = getApplicationContext().getPackageManager();
        getResources().getString(R.color.warning);
        getResources().getString(R.color.success);
        ads = new AdsModel();
        // This replaces the placeholder made on the line above with the ad passed by the caller.
        ads = (AdsModel) getIntent().getSerializableExtra("data");
        // Both fetches use the package id. Their results arrive through the getStoreTitle and
        // getAppInfo observers.
        viewModel.fetchStoreTitle(ads.getAppId());
        viewModel.fetchAppInfo(ads.getAppId());

        // Ánh xạ các view
        keywordText = findViewById(R.id.idApp);
        avatarImage = findViewById(R.id.imv_app_avatar);
        appNameText = findViewById(R.id.tv_name_app);
        bonusText = findViewById(R.id.tv_bonus);
        installButton = findViewById(R.id.btn_install_app);
        checkButton = findViewById(R.id.btn_kiemtra);
        rewardButton = findViewById(R.id.btn_nhanthuong);
        developerText = findViewById(R.id.tv_dev);
        downloadsText = findViewById(R.id.tv_downs);
        copyImage = findViewById(R.id.img_copy);
        checkButton.setText(resources.getString(R.string.check));
        installButton.setText(resources.getString(R.string.install));
        rewardButton.setText(resources.getString(R.string.reward));
        guideText = findViewById(R.id.tv_intro_huongdan);
        stepOneText = findViewById(R.id.tv_step_one_install_app);
        stepTwoText = findViewById(R.id.tv_step_two_install_app);
         stepThreeText = findViewById(R.id.tv_step_three_install_app);
        warningText = findViewById(R.id.tv_warning_install_app);

        guideText.setText(resources.getString(R.string.installation_guide));
        stepOneText.setText(resources.getString(R.string.step_keyword_1));
        stepTwoText.setText(resources.getString(R.string.step_keyword_2));
        stepThreeText.setText(resources.getString(R.string.step_keyword_3));
        warningText.setText(resources.getString(R.string.step_keyword_note));


        // Keeps the fetched info in infoApp, which the install button hands to InfoAppServices. If
        // the fetch has not finished by then, that extra is null.
        viewModel.getAppInfo().observe(this, appInfo -> {
            if(appInfo != null){
                infoApp = appInfo;
                developerText.setText(appInfo.getDeveloper());
                downloadsText.setText(appInfo.getSize());
            }
        });
        // Fires with the saved record for this ad and again after each saveApp. A null record
        // means the offer has not been started on this device.
        viewModel.findApp(ads.getId()).observe(this, record -> {
            installRecord = record;
            if (installRecord != null) {
                if (installRecord.sttRate) {
                    showRewardedDialog();
                }
                if (installRecord.sttReward && !installRecord.sttRate) {
                    // This guard lets the rate dialog be built once per screen, even though the
                    // observer fires again after every saveApp.
                    if (rateDialog == null && !rateDialogShown) {
                        rateDialog = new Dialog(this);
                        rateDialog.setContentView(R.layout.rate_app_dialog);
                        rateDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        rateDialog.setCancelable(false);
                        Button redirectButton = rateDialog.findViewById(R.id.redirect_button);
                        redirectButton.setText(resources.getString(R.string.rate_now));
                        ImageView avatarImageView = rateDialog.findViewById(R.id.avatar_image_view);
                        TextView appNameTextView = rateDialog.findViewById(R.id.app_name_text_view);
                        TextView txtThink = rateDialog.findViewById(R.id.what_you_think_text_view);
                        TextView txtLike = rateDialog.findViewById(R.id.like_app_text_view);
                        txtLike.setText(resources.getString(R.string.like_app));
                        txtThink.setText(resources.getString(R.string.what_you_think));
                        appNameTextView.setText(ads.getAppName());
                        com.bumptech.glide.Glide.with(this).load(ads.getImage()).into(avatarImageView);
                        // The record is saved before the store opens. The market scheme is tried
                        // first, and if no app handles it the web page for the same package is
                        // opened.
                        redirectButton.setOnClickListener(v -> {
                            installRecord = new AppInstallHistoryEntity(ads.getId(), true, true, true);
                            viewModel.saveApp(installRecord);
                            String appPackageName = ads.getAppId();
                            try {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                                startActivity(webIntent);
                            }
                            rateDialog.dismiss();
                        });

                        // The transparent background lets the layout's own shape show, and the
                        // full-width, wrap-height layout is set before show so the first frame
                        // uses it.
                        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        rateDialog.show();
                    }
                }

            }
        });

        // Quan sát kết quả cộng điểm
        viewModel.getInstallResult().observe(this, success -> {
            if (success) {
                // This runs after installApp posts its result. A failure offers to register
                // the app again.
                notificationHelper.showNotification(resources.getString(R.string.notificaiton), "+" + reward + "  Coin");
                FancyToast.makeText(this, "+" + reward + "  Coin", FancyToast.LENGTH_LONG, 0, false).show();
                // After a successful payout the button stays disabled, so another claim cannot
                // start from this screen.
                rewardButton.setEnabled(false);
                rewardButton.setAlpha(0.5f);
            } else {
                oneButtonDialog = new OneButtonDialog(this);
                oneButtonDialog.showError(resources.getString(R.string.notificaiton), resources.getString(R.string.content_failed_installapp), () -> {
                            viewModel.registerApp(ads.getAppId());
                            oneButtonDialog.dialog.hide();
                        }
                );
                oneButtonDialog.dialog.show();
            }
        });
        // Only a true status shows the installed dialog. A false status changes nothing on screen.
        viewModel.getSubmitResult().observe(this, status -> {
            if (status) {
                showInstalledDialog();
            }
        });
        // Copies the keyword so the user can paste it into the store's search box.
        copyImage.setOnClickListener(v1 -> {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("sharecode", ads.getKeyword());
            clipboard.setPrimaryClip(clip);

            FancyToast.makeText(this, resources.getString(R.string.copy_done), FancyToast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
        });

        // The lookup waits 1500 ms on the main handler and then runs on the executor, so the
        // progress dialog shows first and the package query stays off the main thread.
        checkButton.setOnClickListener(view -> {
            showProgressDialog(resources.getString(R.string.check_status_app));
            handler.postDelayed(() -> executor.execute(() -> {
                installed = isPackageInstalled(ads.getAppId(), packageManager);
                if (installed) {
                    handler.post(() -> {
                        // A record with sstCheck leads to the rewarded dialog. With no record, the
                        // package is registered through the view model.
                        if (installRecord != null) {
                            if (installRecord.sstCheck) {
                                progressDialog.dismiss();
                                showRewardedDialog();
                            }
                        } else {
                            progressDialog.dismiss();
                            viewModel.registerApp(ads.getAppId());
                        }
                    });

                } else {
                    // When the package is not found yet, check is disabled and install is enabled,
                    // which steers the user back to the install step.
                    handler.post(() -> {
                        LayoutInflater inflater = getLayoutInflater();

// Inflate custom Toast layout
                        View toastView = inflater.inflate(R.layout.toast_custom, null);

// Set custom text to TextView in the Toast layout
                        TextView txtTitle = toastView.findViewById(R.id.customToastText);
                        txtTitle.setText(resources.getString(R.string.ready_install_app));

                        Toast toast = new Toast(InstallAppKeyWordDetailActivity.this.getApplicationContext());
                        toast.setView(toastView);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        // Gravity.BOTTOM with a y offset of 120 places the toast that many pixels
                        // above the bottom edge.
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
        installButton.setOnClickListener(view -> {
            // The three flags move forward through the flow. They are (true, false, false) when
            // install is tapped, (true, true, false) once the package is found on return,
            // and all true after the rate button is tapped.
            installRecord = new AppInstallHistoryEntity(ads.getId(), true, false, false);
            viewModel.saveApp(installRecord);
                    showProgressDialog(resources.getString(R.string.navagating_ch_play));

                    // The 1500 ms delay keeps the progress dialog visible before the store opens.
                    handler.postDelayed(() -> {
                        // Each install tap adds another observer. If a title was already fetched,
                        // LiveData hands it to the new observer, so ads may carry the store name
                        // when it goes into the service intent below.
                        viewModel.getStoreTitle().observe(this, name -> {
                            if (name != null) {
                                ads.setAppName(name);
                                System.out.println("AppName get: "+ads.getAppName());
                            }

                        });
                        // The service gets the app info and the ad while the user is away in the
                        // store. onResume stops it again on return.
                        Intent serviceIntent = new Intent(this, InfoAppServices.class);
                        serviceIntent.putExtra("infoapp", infoApp);
                        serviceIntent.putExtra("ads", ads);
                        startService(serviceIntent);
                        try {
                            // Request code 100 is answered in onActivityResult, which checks for
                            // the package when the user comes back. The web URL is the fallback
                            // when no app handles the market scheme.
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + (ads.getKeyword()) + "&c=apps")), 100);
                        } catch (ActivityNotFoundException exception) {
                            // ....Nếu không có CHPlay thì sử dụng trình duyệt
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + ads.getKeyword() + "&c=apps")), 100);
                        }
                        new Thread(() -> {
                            // Its own thread, so the worker stays free for the check and the reward.
                            // It polls until the package is found or the screen is destroyed.
                            while (!installDetected && !isDestroyed()) {
                                // Kiểm tra xem ứng dụng đã được cài đặt hay chưa
                                installDetected = isPackageInstalled(ads.getAppId(), packageManager);


                            }
                            // Runs once the loop ends, whether the package was found or the screen
                            // was destroyed.
                            handler.post(() -> {
                                installButton.setEnabled(true);
                                rewardButton.setEnabled(true);
                                rewardButton.setAlpha(1f);
                            });

                        }).start();
                    }, 1500);
                });


        // The reward starts with a captcha. Only a correct answer in the getCaptcha dialog calls
        // installApp.
        rewardButton.setOnClickListener(v -> loadRewardAsync());
        // Handle data when available
        viewModel.getCaptcha().observe(this, captcha -> {
            // A new dialog is built for each captcha emission. The answer is compared with
            // captcha.answer as an int.
            int randomValue = random.nextInt(100);
            App.resources = resources;
            NumberToWords.toWords(randomValue);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nhan_coin, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            EditText edtValue = dialogView.findViewById(R.id.ed_giatri_dia);
            edtValue.setHint(resources.getString(R.string.input_values));
            TextView edtQuestion = dialogView.findViewById(R.id.tv_cauhoi_dia);
            TextView introDialoText = dialogView.findViewById(R.id.tv_intro_dialog_nhan_con);
            TextView txtInput = dialogView.findViewById(R.id.tv_input);
            Button btnOK = dialogView.findViewById(R.id.btn_xacnhan_dia);
            edtQuestion.setText(captcha.question + " = ?");
            introDialoText.setText(resources.getString(R.string.please_answer_question));
            btnOK.setOnClickListener(v1 -> {
                // An empty field does nothing and is not counted as an attempt.
                if (!edtValue.getText().toString().isEmpty()) {
                    try {
                        int value = Integer.parseInt(edtValue.getText().toString());
                        // The limit is checked before the answer is compared. Answers are judged
                        // while the count is 0 to 4, and once 5 misses are recorded the next
                        // numeric submission closes the dialog and offers registration and a
                        // return to the list.
                        if (wrongAttempts < 5) {
                            if (value == captcha.answer) {
                                btnOK.setClickable(false);
                                btnOK.setAlpha(0.5f);
                                alertDialog.cancel();
                                rewardClaimed = true;
                                rewardButton.setEnabled(false);
                                rewardButton.setAlpha(0.5f);
                                // Result comes back through the getInstallResult observer, which
                                // notifies the user or offers to register again.
                                viewModel.installApp(ads.getId());
                            } else {
                                edtValue.setError(resources.getString(R.string.check_cache_reward));
                                wrongAttempts++;
                                txtInput.setVisibility(View.VISIBLE);
                                txtInput.setText(resources.getString(R.string.you_have) + " " + (5 - wrongAttempts) + " " + resources.getString(R.string.times));
                            }
                        } else {
                            alertDialog.cancel();
                            oneButtonDialog = new OneButtonDialog(this);
                            oneButtonDialog.showError(resources.getString(R.string.notificaiton), resources.getString(R.string.input_many), () -> {
                                        viewModel.registerApp(ads.getAppId());
                                        oneButtonDialog.dialog.hide();
                                        goBackToList();
                                    }
                            );
                            oneButtonDialog.dialog.show();

                        }
                    } catch (Exception e) {
                        // A parse failure, such as "12a" or a number beyond int range, counts as a
                        // wrong attempt. It does not check the limit, so the limit is applied on
                        // the next numeric submission.
                        wrongAttempts++;
                        txtInput.setText(resources.getString(R.string.you_have) + " " + (5 - wrongAttempts) + " " + resources.getString(R.string.times));
                        edtValue.setError(resources.getString(R.string.check_cache_reward));
                    }
                }
            });

            alertDialog.show();
        });


        // getImage must not be null. An empty string loads the bundled placeholder instead.
        if (ads.getImage().isEmpty()) {
            com.bumptech.glide.Glide.with(this).load(getDrawable(R.drawable.avatar_placeholder)).into(avatarImage);
        } else
            com.bumptech.glide.Glide.with(this).load(ads.getImage()).into(avatarImage);
        // Đặt giá trị cho các view
        appNameText.setText(ads.getAppName());
        keywordText.setText(resources.getString(R.string.key_word) + " " + (ads.getKeyword()));
        // Integer division: a bonus percent of 150 gives 150/100 + 1 = 2, while anything below 100
        // gives 1. With price 100 that is 100*2*8/10 = 160, and a bonus of 20 makes reward 180.
        // Multiplying before dividing by 10 truncates only once, so price 7 with multiplier 1
        // gives 56/10 = 5.
        int bonusMultiplier = ads.getBonusPercent() / 100 + 1;
        int price = ads.getPrice() * bonusMultiplier * 8 / 10;

        reward = (ads.getBonus()) + price;

        bonusText.setText("+" + (reward) + "");

        // Thiết lập Toolbar
        setupToolbar(ads.getAppName(), v -> goBackToList());
    }

    /**
     * Used by back, the toolbar and the dialogs' confirm actions. It finishes this screen and
     * starts a new list screen, not one already on the stack.
     */
    public final void goBackToList() {
        finish();
        startActivity(new Intent(this, InstallAppActivity.class));
    }


    /**
     * This shows only while no one-button dialog is showing on this screen. An error or rewarded
     * dialog that was closed earlier does not suppress it.
     */
    public final void showInstalledDialog() {
        // A dialog that is still showing blocks a second one, so repeated submit results do not
        // stack dialogs.
        if(oneButtonDialog==null || !oneButtonDialog.dialog.isShowing()){
            oneButtonDialog = new OneButtonDialog(this);
            oneButtonDialog.showError(resources.getString(R.string.notificaiton), resources.getString(R.string.app) + " " + ads.getAppName() + " " + resources.getString(R.string.app_installed), () -> {
                        oneButtonDialog.dialog.hide();
                        goBackToList();
                    }
            );
            oneButtonDialog.dialog.show();

        }

    }

    /**
     * The call runs on the single-thread executor. The result arrives through the getCaptcha
     * observer.
     */
    public void loadRewardAsync() {
        // Queued on the same worker as the package check, so it runs after any check that is
        // already pending.
        executor.execute(() -> {
            viewModel.loadCaptcha();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a showing dialog from outliving this screen's window.
        if (oneButtonDialog != null) {

            oneButtonDialog.dialog.cancel();
        }
        // Delayed check and install steps are dropped first, so none reaches the stopped worker.
        handler.removeCallbacksAndMessages(null);
        // Tasks already queued still finish, but any later execute call is rejected.
        executor.shutdown();

    }

    /**
     * Restores button states from the flags each time the user returns, for example from the
     * store.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Ends the service started by the install button once this screen is back in front.
        stopService(new Intent(this, InfoAppServices.class));
        if (installDetected) {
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
     * Both choices finish this screen, so after granting the permission the user has to reopen the
     * offer.
     */
    public void showOverlayPermissionDialog() {
        // extendedDialog is not declared in this class. A new one replaces any earlier one on each
        // call.
        extendedDialog = new ExtendedDialog(this);

        extendedDialog.show(null, resources.getString(R.string.permision_draw_app), () -> {
            extendedDialog.dialog.hide();
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 2);
            finish();
        }, () -> {

            extendedDialog.dialog.hide();
            finish();

        }, resources.getString(R.string.agree), resources.getString(R.string.no)
                , false, ExtendedDialog.ExtendedStatusType.APPBOOSTER);

    }

    @Override
    public void onBackPressed() {
        goBackToList();
    }

    /**
     * Handles three request codes: 2 for the overlay settings screen, 100 for the return from the
     * store search and 101 for a later status check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While the permission is still missing, the settings screen is opened again with the same
        // request code.
        if (requestCode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 2);
                System.out.println("quyen onR:" + Settings.canDrawOverlays(this));
            }
        }
        if (requestCode == 100) {
            // Found after the store search: the record moves to its second stage and both buttons
            // are enabled. The progress dialog was shown by the install tap before the store
            // opened.
            if (isPackageInstalled(ads.getAppId(), packageManager)) {
                installRecord = new AppInstallHistoryEntity(ads.getId(), true, true, false);
                viewModel.saveApp(installRecord);
                progressDialog.dismiss();
                installButton.setEnabled(true);
                installButton.setAlpha(1f);
                rewardButton.setEnabled(true);
                rewardButton.setAlpha(1f);
            } else {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(InstallAppKeyWordDetailActivity.this, resources.getString(R.string.check_app), Toast.LENGTH_SHORT).show();
            }
        }
        // Found means the installed dialog. Otherwise the user is steered back to install, as the
        // check button does.
        if (requestCode == 101) {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (isPackageInstalled(ads.getAppId(), packageManager)) {
                showInstalledDialog();
                } else {
                checkButton.setEnabled(false);
                checkButton.setAlpha(0.5f);
                installButton.setEnabled(true);
                installButton.setAlpha(1f);
            }
        }
    }

    /**
     * Always replaces oneButtonDialog. Its confirm action leaves reward as the only enabled
     * button, because check and install are done for a rewarded record.
     */
    public final void showRewardedDialog() {
        oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.showError(resources.getString(R.string.notificaiton), resources.getString(R.string.app) + " " + ads.getAppName() + " " + resources.getString(R.string.app_rewraded), () -> {
                    oneButtonDialog.dialog.hide();
                    oneButtonDialog.dialog.cancel();
                    installButton.setEnabled(false);
                    installButton.setAlpha(0.5f);
                    checkButton.setAlpha(0.5f);
                    checkButton.setEnabled(false);
                    rewardButton.setEnabled(true);
                    rewardButton.setAlpha(1f);

                }
        );
        oneButtonDialog.dialog.show();
    }

    /**
     * The dialog is built once. Later calls reuse it and only swap the text.
     */
    public final void showProgressDialog(String content) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.dialog_progress_install_app);
            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.setCancelable(false);
            progressText = progressDialog.findViewById(R.id.tv_progress);
            progressText.setText(content);
            progressDialog.show();
        } else {
            progressText.setText(content);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * getPackageInfo with flags 0 is only used for its exception: NameNotFoundException means not
     * installed, and any other return means installed.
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
