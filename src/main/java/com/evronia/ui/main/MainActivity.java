/*
 * Main screen: a bottom bar switches among four tab fragments, a side drawer holds a profile
 * header and app actions, and an action-bar badge counts unread notifications. onCreate adds the
 * fragments, wires the views and subscribes to HomeViewModel's user, share-code, unread-count and
 * notification streams. onResume refetches the user, applies the block and policy rules, and once
 * the ready state is true loads notifications and may offer an update. The userProfile field is
 * set by the current-user observer and read later by the send button and the ready observer. The
 * badge views exist only after onPrepareOptionsMenu, so updateAlertCount ignores counts that
 * arrive earlier.
 */
package com.evronia.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.util.text.StringUtils;
import app.core.SessionManager;
import app.ui.BaseActivity;
import app.model.UserProfile;
import app.dialog.DialogAction;
import app.dialog.OkClickListener;
import app.dialog.OneButtonDialog;
import app.dialog.TwoButtonCancelListener;
import app.dialog.TwoButtonDialog;
import app.dialog.TwoButtonOkListener;
import app.fragment.BonusFragment;
import app.fragment.EarnCoinFragment;
import app.fragment.HistoryFragment;
import app.fragment.RedeemRewardsFragment;
import app.ui.home.HomeViewModel;
import app.ads.UnityBannerHolder;
import app.dialog.status.StatusDialog;
import com.bumptech.glide.Glide;

import com.evronia.appbooster.R;
import com.evronia.appbooster.RuleActivity;
import com.evronia.appbooster.SelectLanguageActivity;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.other.PolicyActivity;
import com.evronia.other.SupportActivity;
import com.evronia.ui.bonuses.LuckyWheelActivity;
import com.evronia.ui.notification.NotificationActivity;
import com.evronia.ui.reward.CardDienThoaiActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.shashank.sony.fancytoastlib.FancyToast;

import data.remote.ApiClient;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


/**
 * Also listens to the drawer menu through onNavigationItemSelected, registered on navView in
 * onCreate.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navView;
    public Menu navMenu;
    public ActionBarDrawerToggle drawerToggle;
    public FrameLayout alertRedCircle;
    public TextView alertCountText;
    public TextView username;
    public CircularImageView imgAvatar;
    public EditText edtMachieuxa;
    public Dialog dialog;
    public Button btngui, btnApply;
    public TwoButtonDialog exitDialog;
    public RadioGroup rgChonngonngu;
    public RadioButton raden, radvie;
    public TextView tvSelectLg;
    /**
     * Stored language choice read in onCreate; only the value 2 keeps this screen open, and
     * onResume opens the rule screen only when it is 2.
     */
    public Integer language;
    public OneButtonDialog dialogUpdate;

    public HomeViewModel mainViewModel;
    public UserProfile userProfile;
    public TextView coinTextView;
    public BottomNavigationView bottomNavigationView;
    /**
     * True for two seconds after a back press with the drawer closed; a second press inside that
     * window opens the exit dialog.
     */
    public boolean exitPending = false;
    /**
     * The four tab fragments are created once per activity instance and added under tags "1" to
     * "4"; switching tabs only hides and shows them, so each keeps its state.
     */
    public EarnCoinFragment homeFragment = new EarnCoinFragment();
    public BonusFragment rewardFragment = new BonusFragment();
    public RedeemRewardsFragment redeemFragment = new RedeemRewardsFragment();
    public HistoryFragment historyFragment = new HistoryFragment();
    public FragmentManager fm = getSupportFragmentManager();
    /**
     * Home is the one fragment added without being hidden, so it starts as the visible tab.
     */
    public Fragment currentFragment = homeFragment;

    /**
     * The base context is replaced by a locale-wrapped one before any resources load; if reading
     * or wrapping the locale throws, the screen falls back to an "en" wrapper.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        try {
            ApiClient.getLocale(newBase);
            Context context = ApiClient.wrapContext(newBase);
            super.attachBaseContext(context);
        } catch (Exception e) {
            e.printStackTrace();
            Context context = ApiClient.wrapContext(newBase, "en");
            super.attachBaseContext(context);
        }
    }

    /**
     * Trace with the drawer closed: the first press shows the toast and arms exitPending; a second
     * press within 2000 ms finds it true and shows the exit dialog. Each press re-arms the flag
     * and schedules another reset.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Toast.makeText(this, resources.getString(R.string.mess_exit), Toast.LENGTH_SHORT).show();
            if (exitPending) {
                // The dialog is built on first need and kept in exitDialog; later presses only
                // show it again.
                if (exitDialog == null) {
                    exitDialog = new TwoButtonDialog(this);
                    String title = resources.getString(R.string.warning);
                    String message = resources.getString(R.string.des_exit_app);
                    String okText = resources.getString(R.string.exit_app);
                    String cancelText = resources.getString(R.string.close);
                    // Cancel hides the dialog rather than dismissing it, so the kept instance can
                    // be shown again from the else branch.
                    DialogAction cancelAction = () -> exitDialog.dialog.hide();
                    // Finishes the activity, sends the task to the background, then ends the
                    // process with status 0.
                    DialogAction okAction = () -> {
                        finish();
                        moveTaskToBack(true);
                        System.exit(0);
                    };
                    exitDialog.titleText.setText(title);
                    exitDialog.messageText.setText(message);
                    exitDialog.titleText.setTextColor(Color.parseColor("#ffff4444"));
                    exitDialog.messageText.setTextColor(Color.parseColor("#212121"));
                    if (okText != null) {
                        exitDialog.okButton.setTextColor(exitDialog.context.getResources().getColor(R.color.primary_text));
                        exitDialog.okButton.setText(okText);
                    }
                    if (cancelText != null) {
                        exitDialog.okButton.setText(okText);
                    }
                    exitDialog.cancelButton.setBackgroundColor(exitDialog.context.getResources().getColor(R.color.colorWarning));
                    exitDialog.iconImage.setImageResource(R.drawable.ic_error_black_24dp);
                    // This later setTextColor replaces the primary_text color set on the OK button
                    // above.
                    if (okText != null) {
                        exitDialog.okButton.setText(okText);
                        exitDialog.okButton.setTextColor(Color.parseColor("#212121"));
                    }
                    if (cancelText != null) {
                        exitDialog.cancelButton.setText(cancelText);
                    }
                    exitDialog.cancelButton.setOnClickListener(new TwoButtonCancelListener(exitDialog, cancelAction));
                    exitDialog.okButton.setOnClickListener(new TwoButtonOkListener(exitDialog, okAction));
                    exitDialog.dialog.show();
                } else {
                    exitDialog.dialog.show();
                }
            }
            exitPending = true;
            new Handler().postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = this.findViewById(R.id.navigation);

        // Each known tab id hides the current fragment and shows the chosen one in one
        // transaction, then records it as current. An unknown id returns false, so the bar does
        // not mark it selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            FragmentTransaction transaction = null;
            switch (item.getItemId()) {
                case R.id.kiemcoi2:
                    transaction = fm.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(homeFragment);
                    transaction.commit();
                    currentFragment = homeFragment;
                    return true;
                case R.id.tienthuong2:
                    transaction = fm.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(rewardFragment);
                    transaction.commit();
                    currentFragment = rewardFragment;
                    return true;
                case R.id.doithuong2:
                    transaction = fm.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(redeemFragment);
                    transaction.commit();
                    currentFragment = redeemFragment;
                    return true;
                case R.id.lichsuc2:
                    transaction = fm.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(historyFragment);
                    transaction.commit();
                    currentFragment = historyFragment;
                    return true;


            }
            return false;
        });
        System.out.println("vao Main CCCCC");


        // Scoped to this activity, so the same view model comes back after a configuration change.
        mainViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        navMenu = navView.getMenu();

        // The toggle ties the toolbar's drawer icon to the drawer; syncState after
        // addDrawerListener makes the icon match the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Selects the first tab, which runs the listener above while currentFragment is still
        // home.
        bottomNavigationView.setSelectedItemId(R.id.kiemcoi2);
        // Titles are set by position 0 to 3 from the resources field, so they follow the chosen
        // locale; the positions must match the order of items in the menu.
        bottomNavigationView.getMenu().getItem(0).setTitle(resources.getString(R.string.earn_coin));
        bottomNavigationView.getMenu().getItem(1).setTitle(resources.getString(R.string.bonus));
        bottomNavigationView.getMenu().getItem(2).setTitle(resources.getString(R.string.redeem_rewards));
        bottomNavigationView.getMenu().getItem(3).setTitle(resources.getString(R.string.history));

        FragmentTransaction transaction = null;

        // A recreated activity gets the old tab fragments back from its saved state; they are
        // removed, so only the four added below show.
        for (String tag : new String[]{"1", "2", "3", "4"}) {
            Fragment restored = fm.findFragmentByTag(tag);
            if (restored != null) {
                fm.beginTransaction().remove(restored).commit();
            }
        }

        // Hidden tabs are added first, history to bonus, each in its own transaction; transactions
        // run in commit order.
        transaction = fm.beginTransaction();
        transaction.add(R.id.nav_host_fragment, historyFragment, "4");
        transaction.hide(historyFragment);
        transaction.commit();

        transaction = fm.beginTransaction();
        transaction.add(R.id.nav_host_fragment, redeemFragment, "3");
        transaction.hide(redeemFragment);
        transaction.commit();

        transaction = fm.beginTransaction();
        transaction.add(R.id.nav_host_fragment, rewardFragment, "2");
        transaction.hide(rewardFragment);
        transaction.commit();

        // Home is added last and never hidden, which makes it the visible tab.
        transaction = fm.beginTransaction();
        transaction.add(R.id.nav_host_fragment, homeFragment, "1");

        transaction.commit();
        View headerView = navView.getHeaderView(0);
        imgAvatar = headerView.findViewById(R.id.img_avatar);
        edtMachieuxa = headerView.findViewById(R.id.edt_machiase);
        // Gives the referral field a Done key on the soft keyboard.
        edtMachieuxa.setImeOptions(EditorInfo.IME_ACTION_DONE);
        username = headerView.findViewById(R.id.tv_username);
        coinTextView = headerView.findViewById(R.id.tv_toltalcoin);
        btngui = headerView.findViewById(R.id.btn_gui);
        btngui.setText(resources.getString(R.string.send));
        navMenu.findItem(R.id.nav_profile).setTitle(resources.getString(R.string.profile));
        navMenu.findItem(R.id.nav_lucky_whell).setTitle(resources.getString(R.string.lucky_wheel));
        navMenu.findItem(R.id.nav_attendance).setTitle(resources.getString(R.string.attendance));
        navMenu.findItem(R.id.nav_change_language).setTitle(resources.getString(R.string.language));
        navMenu.findItem(R.id.nav_share).setTitle(resources.getString(R.string.share));
        navMenu.findItem(R.id.nav_help).setTitle(resources.getString(R.string.help));
        navMenu.findItem(R.id.nav_rate).setTitle(resources.getString(R.string.rate));
        navMenu.findItem(R.id.nav_policy).setTitle(resources.getString(R.string.policy));
        navMenu.findItem(R.id.nav_logout).setTitle(resources.getString(R.string.logout));

        // Any stored value but 2 finishes this screen and opens language selection; there is no
        // return, so the rest of onCreate still runs.
        language = app.session.SessionManager.getIntPref(getApplicationContext(), "IS_CHOOSE", "LANGUAGE");
        if (language != 2) {
            finish();
            startActivity(new Intent(MainActivity.this, SelectLanguageActivity.class));
        }


        // Runs on every emission of the current user. A null user skips the view updates, the IP
        // lookup and the notification load, and still clears userProfile.
        mainViewModel.getCurrentUser().observe(this, user -> {
            if (user != null) {
                if (user.name != null && !user.name.isEmpty()) {
                    this.username.setText(user.name);
                } else {
                    String[] splited = user.email.split("@");
                    this.username.setText(splited[0]);
                }

                this.coinTextView.setText(ApiClient.formatVnd(user.activeCoin));
                // A null or empty avatar URL loads the bundled placeholder instead.
                if (user.avatar != null && !user.avatar.equals("")) {
                    Glide.with(this)
                            .load(user.avatar)
                            .into(this.imgAvatar);
                } else {
                    Glide.with(this)
                            .load(Integer.valueOf(R.drawable.avatar_placeholder))
                            .into(this.imgAvatar);
                    System.out.println(StringUtils.newBuilderOf("url Img").append(user.avatar).toString());
                }
                // A user who already has a referral gets the code shown and the field and send
                // button locked at half opacity; only a failed share-code result re-enables the
                // button.
                if (!(user.bonusField.referral.isEmpty())) {
                    edtMachieuxa.setText(user.bonusField.referral);
                    edtMachieuxa.setEnabled(false);
                    btngui.setEnabled(false);
                    btngui.setAlpha(0.5f);
                }
            }
            // Look up the public IP address when the profile has none yet
            if (user != null && !(user.address.length() != 0)) {
                // A new single-thread executor serves each emission with an empty address;
                // shutdown lets the queued lookup finish and then ends the thread.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> {
                    try {
                        HttpConnection connection = (HttpConnection) ApiClient.connect("https://whatismyipaddress.com/");
                        Document document = connection.get();
                        // Takes the text of anchors inside "ipv6" elements of the fetched page;
                        // IPv6 is preferred, IPv4 is the fallback, and when both are empty nothing
                        // is stored.
                        String ip = document.select("ipv6").select("a").text();
                        if (!ip.isEmpty()) {
                            // Called from the executor thread, not the main thread.
                            mainViewModel.updateIpAddress(ip, user);
                        } else {
                            String ip4 = document.select("ipv4").select("a").text();
                            if (!ip4.isEmpty()) {
                                mainViewModel.updateIpAddress(ip4, user);

                            }
                        }

                    } catch (IOException e) {
                        // A failed fetch is only printed, so the address stays empty until a later
                        // emission tries again.
                        e.printStackTrace();
                    }
                });
                executorService.shutdown();
            }

            // The send button and loadNotifications read this field, so they see whatever the
            // latest emission held. When the ready state came first, the first user loads the badge.
            if (userProfile == null && dataModel != null) {
                mainViewModel.loadNotifications(user);
            }
            // Set after the check above, so a null userProfile marks the first user emission.
            userProfile = user;
        });

        // Success shows a centered custom toast and leaves the send button disabled; failure
        // re-enables it and shows the wrong-code error.
        mainViewModel.getShareCodeResult().observe(this, success -> {
            if (success) {
                String title = resources.getString(R.string.success_share_code);
                LayoutInflater inflater = getLayoutInflater();
                View inflaterView = inflater.inflate(R.layout.toast_custom, null);
                TextView toastText = inflaterView.findViewById(R.id.customToastText);
                toastText.setText(title);

                // The toast uses the inflated toast_custom layout as its view instead of plain
                // text.
                Toast toast = new Toast(getApplicationContext());
                toast.setView(inflaterView);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                btngui.setEnabled(true);
                btngui.setAlpha(1f);
                FancyToast.makeText(MainActivity.this, resources.getString(R.string.wrong_ref_code), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });

        // Both this observer and the notification-list observer feed the badge, so whichever emits
        // last sets the count shown.
        mainViewModel.getUnreadCount().observe(this, unreadCount -> {
            if (unreadCount != null) {
                updateAlertCount(unreadCount);
            }
        });

        // Counts entries whose getIsSeen is false, e.g. five notifications with two seen gives 3.
        mainViewModel.getNotifications().observe(this, notifications -> {
            if (notifications != null) {
                int unReadCount = 0;
                for (int i = 0; i < notifications.size(); i++) {
                    if (!notifications.get(i).getIsSeen()) {
                        unReadCount++;
                    }
                }
                updateAlertCount(unReadCount);
            }
        });

        // Codes shorter than 8 characters are rejected locally, e.g. a 7-character code only shows
        // an error toast. A valid one disables the button until the share-code result arrives, and
        // it needs userProfile to be set already.
        btngui.setOnClickListener(view -> {
            String machieuxa = edtMachieuxa.getText().toString();
            if (machieuxa.length() < 8) {
                FancyToast.makeText(MainActivity.this, resources.getString(R.string.sharecodefail8), FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            } else {
                btngui.setEnabled(false);
                btngui.setAlpha(0.5f);
                mainViewModel.applyShareCode(userProfile.userId, machieuxa);
            }
        });
        // An anonymous subclass is created only for what its constructor does; no reference is
        // kept.
        new UnityBannerHolder(MainActivity.this) {

        };

    }

    /**
     * Group dividers use the support-menu call when the menu is a SupportMenu, and otherwise the
     * platform call, which exists only from API 28 (P). Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        if (menu instanceof SupportMenu) {
            SupportMenu m = (SupportMenu) menu;
            //noinspection RestrictedApi
            m.setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                menu.setGroupDividerEnabled(true);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The tapped item is marked checked and the drawers close before the action runs. Returning
     * true at the end keeps the selection highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        menuItem.setChecked(true);
        drawerLayout.closeDrawers();
        if (id == R.id.nav_profile) {
            Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_store) {
            startActivity(new Intent(this, CardDienThoaiActivity.class));


        } else if (id == R.id.nav_lucky_whell) {
            startActivity(new Intent(MainActivity.this, LuckyWheelActivity.class));
        } else if (id == R.id.nav_attendance)

        {

            // Attendance only shows a feature-in-development warning.
            FancyToast.makeText(this, resources.getString(R.string.feature_developing), FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();


        } else if (id == R.id.nav_share)

        {
            // Sends a plain-text chooser whose subject is the app name and whose text is the app's
            // store listing link.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String link = "https://play.google.com/store/apps/details?id=com.evronia.appbooster";
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));

        } else if (id == R.id.nav_logout)

        {
            // Signs out of Google, then clears WebView cookies, resets the SEEN preference,
            // refreshes notifications, and restarts from the splash screen. The completion
            // listener is bound to this activity, so the Tasks API drops it if the activity stops
            // first.
            SessionManager.getGoogleSignInClient(getApplicationContext()).signOut()
                    .addOnCompleteListener(this, task -> {
                        CookieManager cookieManager = CookieManager.getInstance();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The API 21+ call removes cookies asynchronously; the null callback
                            // means the result is not waited for.
                            cookieManager.removeAllCookies(null);
                        } else {
                            cookieManager.removeAllCookie();
                        }

                        SessionManager.putPreference(getApplicationContext(), "user", "SEEN", null);
                        mainViewModel.refreshNotifications();
                        startActivity(new Intent(MainActivity.this, SplashScreenActivity.class));
                        finish();
                    });


        } else if (id == R.id.nav_web)

        {

            // Opens the fixed web address in whatever app handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://earn-app.example"));
            startActivity(intent);

        } else if (id == R.id.nav_help)

        {
            Intent intent = new Intent(getApplicationContext(), SupportActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_rate)

        {

            // Opens the app's store listing through ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evronia.appbooster"));
            startActivity(intent);
        } else if (id == R.id.nav_policy)

        {
            Intent intent = new Intent(getApplicationContext(), PolicyActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_change_language)

        {
            // The language dialog is built once and kept in the dialog field; it cannot be
            // cancelled by back or an outside tap, only closed by its close icon or replaced by
            // Apply.
            if (dialog == null) {
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_select_language);
                dialog.setCancelable(false);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                tvSelectLg = dialog.findViewById(R.id.tv_select_language);
                btnApply = dialog.findViewById(R.id.btn_apply);
                rgChonngonngu = dialog.findViewById(R.id.rg_chon_ngon_ngu);
                raden = dialog.findViewById(R.id.rad_english);
                radvie = dialog.findViewById(R.id.rad_tiengviet);


                // A locale equal to "en", ignoring case, checks English; any other value checks
                // Vietnamese. check runs before the listener is attached, so it does not swap
                // resources.
                if (ApiClient.getLocale(getApplicationContext()).equalsIgnoreCase("en")) {
                    rgChonngonngu.check(R.id.rad_english);
                } else {
                    rgChonngonngu.check(R.id.rad_tiengviet);
                }
                applyLanguageStrings();
                // Switching the radio button swaps this activity's resources field to the picked
                // locale and relabels the dialog as a preview. Strings read later from resources
                // in this instance use that locale too.
                rgChonngonngu.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (R.id.rad_english == i) {
                        resources = ApiClient.localizedContext(getApplicationContext(), "en").getResources();
                        applyLanguageStrings();
                    } else if (R.id.rad_tiengviet == i) {
                        resources = ApiClient.localizedContext(getApplicationContext(), "vi").getResources();
                        applyLanguageStrings();
                    }

                });
                // Apply finishes this task's activities and starts a fresh MainActivity, whose
                // attachBaseContext reads the locale from ApiClient again.
                btnApply.setOnClickListener(view -> {
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                });
                View imageView = dialog.findViewById(R.id.imv_close);
                imageView.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                dialog.show();
            }

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * On API 21+ the task is also removed from recents; finishAffinity then finishes this activity
     * and those below it in the task. Used as the exit action of the blocked-account dialog.
     */
    public void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        finishAffinity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The alert item is consumed here because taps on its custom action view go to the
        // listener set in onPrepareOptionsMenu, not through this method.
        if (id == R.id.activity_main_alerts_menu_item) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The badge views are looked up here. updateAlertCount writes to them, and skips a count that
     * comes before the options menu has been prepared.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs again whenever the menu is invalidated, so the badge fields always point to the
        // current action view.
        final MenuItem alertMenuItem = menu.findItem(R.id.activity_main_alerts_menu_item);
        FrameLayout rootView = (FrameLayout) alertMenuItem.getActionView();

        alertRedCircle = rootView.findViewById(R.id.view_alert_red_circle);
        alertCountText = rootView.findViewById(R.id.view_alert_count_textview);

        rootView.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), NotificationActivity.class)));

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Checks for an update, then refetches the user by the signed-in email, which requires an
     * account from getSignedInAccount. Observers are set up before super.onResume runs.
     */
    @Override
    public void onResume() {
        mainViewModel.checkAppUpdate();
        mainViewModel.fetchUser(getSignedInAccount().getEmail()).observe(this, user -> {
            if (user != null) {
                // A blocked user gets a warning dialog whose actions sign out through the
                // repository or call exitApp.
                if (user.bonusField.blocked) {
                    String title = resources.getString(R.string.warning);
                    String message = resources.getString(R.string.mess_notification_block);
                    dialogHelper.show(title, message, () -> mainViewModel.getUserRepository()
                                    .signOut(getApplicationContext()), this::exitApp,
                            resources.getString(R.string.logout),
                            resources.getString(R.string.exit), false, StatusDialog.StatusType.WARNING);
                } else {
                    // A user who has not accepted the policy is sent to the rule screen only when
                    // the stored language is 2.
                    if (!user.acceptPolicy) {
                        if (language == 2) {
                            startActivity(new Intent(this, RuleActivity.class));
                        }
                    }
                    user.address.length();
                }
            }

        });
        // The observers of the previous resume go, so each resume has one of each.
        getReadyState().removeObservers(this);
        getReadyState().observe(this, ready -> {
            if (ready) {
                // userProfile can still be null here; in that case the first user emission
                // triggers the load instead.
                mainViewModel.loadNotifications(userProfile);
                // Removing earlier update observers first leaves one per ready emission, so a
                // single update result does not open several dialogs.
                mainViewModel.getUpdateAvailable().removeObservers(this);
                mainViewModel.getUpdateAvailable().observe(this, updateAvailable -> {
                    // A new update dialog is created on a true emission while none shows. Its
                    // button closes it and opens the store page.
                    if (updateAvailable && (dialogUpdate == null || !dialogUpdate.dialog.isShowing())) {
                        // A fresh dialog replaces the field each time; okAction reads dialogUpdate
                        // when tapped, so it cancels the current instance before opening the store
                        // listing.
                        dialogUpdate = new OneButtonDialog(this);
                        OneButtonDialog updateDialog = dialogUpdate;
                        String title = resources.getString(R.string.thongbao);
                        String message = resources.getString(R.string.mess_notification_update);
                        DialogAction okAction = () -> {
                            dialogUpdate.dialog.cancel();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evronia.appbooster"));
                            startActivity(intent);
                        };
                        updateDialog.titleText.setText(title);
                        updateDialog.messageText.setText(message);
                        updateDialog.okButton.setBackgroundColor(updateDialog.context.getResources().getColor(R.color.colorSuccess));
                        updateDialog.iconImage.setImageResource(R.drawable.ic_check_circle_black_24dp);
                        updateDialog.okButton.setOnClickListener(new OkClickListener(updateDialog, okAction));
                        dialogUpdate.dialog.show();
                    }
                });
            }
        });

        super.onResume();
    }

    /**
     * Relabels the language dialog from the current resources field; it needs the dialog's views
     * to be looked up first, which the dialog set-up does before calling it.
     */
    public final void applyLanguageStrings() {
        tvSelectLg.setText(resources.getString(R.string.select_language));
        btnApply.setText(resources.getString(R.string.apply));
        raden.setText(resources.getString(R.string.eng));
        radvie.setText(resources.getString(R.string.vi));
    }

    /**
     * GoogleSignIn returns null when no account is signed in; onResume calls getEmail on the
     * result without a check.
     */
    public GoogleSignInAccount getSignedInAccount() {
        return GoogleSignIn.getLastSignedInAccount(getApplicationContext());
    }


    /**
     * A positive count shows the number with the red circle, e.g. 3 shows "3"; zero or a negative
     * count writes "0" and hides the circle. Callers pass only non-null counts, since the value is
     * unboxed.
     */
    public final void updateAlertCount(Integer count) {
        // A count kept by the view model comes back before the menu is prepared; the next one shows.
        if (alertCountText == null) {
            return;
        }

        if (count > 0) {
            alertCountText.setText(String.valueOf(count));
        } else {
            alertCountText.setText("0");
        }
        alertRedCircle.setVisibility((count > 0) ? View.VISIBLE : View.GONE);

    }

}
