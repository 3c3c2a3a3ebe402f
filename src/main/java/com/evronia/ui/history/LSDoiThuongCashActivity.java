/*
 * Shows exchange history with a bottom navigation bar that swaps a pending-list fragment and a
 * success-list fragment into one frame. onCreate also sets the shared SessionManager.dao from the
 * database singleton, labels the bar items and column headers, and opens on the pending tab unless
 * the intent extra "data" equals 1. selectedTabIndex is static, so the last chosen tab index is
 * shared by every instance and outlives this activity.
 */
package com.evronia.ui.history;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.AppExecutors;
import app.core.SessionManager;
import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.card.ui.CardFragment;
import app.card.ui.CardListFragment;
import app.ui.notification.NotificationHelper;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;
import com.evronia.database.DatabaseApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.fragment.app.FragmentTransaction;

public class LSDoiThuongCashActivity extends BaseActivity implements InterstitialShowable {


    public BottomNavigationView bottomNav;
    public TextView statusView;
    public TextView priceView;
    public TextView dateView;
    public TextView telView;
    /**
     * Static: 0 for pending, 1 for success, written on each tab change and by the "data" extra.
     */
    public static Integer selectedTabIndex = 0;

    @Override
    public void onBackPressed() {
        finish();
        showInterstitial(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ls_doi_thuong_cash);

        setupToolbar(resources.getString(R.string.history_card), v -> {
            finish();
            showInterstitial(this);
        });

        Application application = getApplication();
        // Sets the static dao that other classes read through SessionManager; the values produced
        // by the calls below it are not stored.
        SessionManager.dao = DatabaseApp.getInstance(application).getAppInstallHistoryDao();
        new NotificationHelper(application);
        new AppExecutors();
        application.getBaseContext().getResources();
        application.getSharedPreferences("ANDROID", MODE_PRIVATE).getString("ID", "");
        application.getSharedPreferences("user", MODE_PRIVATE).getString("ID", "");

        bottomNav = findViewById(R.id.bn_lichsunapcoin);
        bottomNav.setOnNavigationItemSelectedListener(navListener);
        replaceFragment(new CardFragment());
        bottomNav.getMenu().getItem(0).setTitle(resources.getString(R.string.dangcho));
        bottomNav.getMenu().getItem(1).setTitle(resources.getString(R.string.thanhcong));
        bottomNav.setSelectedItemId(R.id.nav_pending);

        telView = findViewById(R.id.textView19);
        priceView = findViewById(R.id.textView17);
        dateView = findViewById(R.id.textView4);
        statusView = findViewById(R.id.tv_dia_chi);
        telView.setText(resources.getString(R.string.tel));
        priceView.setText(resources.getString(R.string.price));
        dateView.setText(resources.getString(R.string.date));
        statusView.setText(resources.getString(R.string.status));

        // A missing extra defaults to 0 and keeps the pending tab; only 1 switches to the success
        // list.
        int code = getIntent().getIntExtra("data", 0);
        if (code == 1) {
            replaceFragment(new CardListFragment());
            selectedTabIndex = 1;
            bottomNav.setSelectedItemId(R.id.nav_success);
        }

    }

    /**
     * Returns true for every item, so an id matching neither case is still shown selected while
     * the fragment stays unchanged.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.nav_pending:
                    replaceFragment(new CardFragment());
                    selectedTabIndex = 0;
                    break;
                case R.id.nav_success:
                    replaceFragment(new CardListFragment());
                    selectedTabIndex = 1;
                    break;
            }
            return true;
        }
    };

    public static void showFragment(LSDoiThuongCashActivity lsDoiThuongCashActivity, Fragment fragment) {
        lsDoiThuongCashActivity.replaceFragment(fragment);
    }

    /**
     * Each swap goes on the back stack, but onBackPressed finishes the activity directly, so the
     * back key never pops these entries.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_ls_doithuong, fragment);
        // Add the transaction to the back stack
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void showInterstitial(Activity from) {
        InterstitialAdHelper.showInterstitial(this, from);
    }
}
