/*
 * Lists the ads that offer install tasks. A feature-lock check comes first: when access is
 * allowed, the current user is observed, and each non-null user makes the view model load ads for
 * that user's id. The ads-list LiveData then fills a vertical RecyclerView and hides the spinner.
 * A separate empty signal shows a one-button dialog that closes the screen. Tapping an item
 * finishes this screen and opens one of two detail screens, chosen by the item's kind.
 */
package com.evronia.ui.earncoin.ads_insapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdsAdapter;
import app.ads.UnityBannerHolder;
import app.model.UserProfile;
import app.dialog.OneButtonDialog;
import app.viewmodel.AdsViewModel;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Registered as the adapter's click listener, so the adapter hands back the whole list along with
 * the tapped position.
 */
public class InstallAppActivity extends BaseActivity
        implements AdsAdapter.OnAdsClickListener {

    public RecyclerView   recyclerView;
    public AdsAdapter     adapter;
    public AdsViewModel     viewModel;
    public AVLoadingIndicatorView loadingView;
    public OneButtonDialog noAppDialog;
    public UserProfile    profile;

    /**
     * Back only finishes this screen and starts no other activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_dat_app);

        String title = resources.getString(R.string.install_app);
        setupToolbar(title, v -> finish());

        viewModel = new ViewModelProvider(this)
                .get(AdsViewModel.class);

        Context ctx = getBaseContext();
        resources = ctx.getResources();

        loadingView = findViewById(R.id.avi);
        loadingView.show();

        recyclerView = findViewById(R.id.rcv_caidatapp);
        loadingView.show();

        // 1) Kiểm tra lock feature
        viewModel.getFeatureLock(getApplicationContext())
                .observe(this, locked -> {
                    // When access is refused, the loading dialog is cancelled and the whole layout
                    // is replaced by the fixing layout. loadAds is not called on this path.
                    if (locked.getIsAccessApp() == false) {
                        loadingDialog.dialog.cancel();
                        setContentView(R.layout.activity_fixing);
                    } else {
                        // sau khi unlock, lấy app list
                        viewModel.getCurrentUser()
                                .observe(this, user -> {
                                    // A null user is skipped. Each later non-null emission sets
                                    // profile and calls loadAds again.
                                    if (user != null) {
                                        profile = user;
                                        viewModel.loadAds(profile.userId);
                                    }
                                });
                    }
                });

        // 2) Setup RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        getApplicationContext(),
                        LinearLayoutManager.VERTICAL,
                        false)
        );

        // 3) Lắng nghe dữ liệu ads
        viewModel.getAdsList().observe(this, list -> {
            // Each non-null list builds a new adapter rather than updating the current one. The
            // spinner is hidden only here, so an empty result leaves it spinning under the dialog.
            if (list != null) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new AdsAdapter(this, list, this);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                loadingView.hide();
            }
        });

        viewModel.getAdsEmpty().observe(this, isEmpty -> {
            // The null check stops repeated true emissions from stacking dialogs. noAppDialog is
            // never cleared, so only the first one is ever shown.
            if (isEmpty && noAppDialog == null) {
                noAppDialog = new OneButtonDialog(this);
                String notify     = resources.getString(R.string.thongbao);
                String noContent  = resources.getString(R.string.list_app_emty);
                // Confirming hides the dialog, finishes the screen and then cancels the dialog.
                noAppDialog.showError(notify, noContent, () -> {
                    noAppDialog.dialog.hide();
                    finish();
                    noAppDialog.dialog.cancel();
                });
                noAppDialog.dialog.show();
            }
        });

        // 4) Banner Ads
        UnityBannerHolder bannerHolder = new UnityBannerHolder(this) {};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Khi user nhấn vào 1 ads, chuyển sang trang chi tiết.
     */
    @Override
    public void onAdsClick(List<AdsModel> adsList, int position) {
        // tapEnabled gates the tap, so a second tap before enableTap runs is ignored.
        if (!tapEnabled) return;
        tapEnabled = false;

        AdsModel item = adsList.get(position);
        // Kind 2 opens the keyword detail screen, and every other kind opens
        // InstallAppDetailActivity. Both paths put the tapped AdsModel under "data" and use
        // request code 102. The detail screen reads that key back with getSerializableExtra.
        if (item.getKind() == 2) {
            finish();
            Intent i = new Intent(
                    InstallAppActivity.this,
                    InstallAppKeyWordDetailActivity.class
            );
            i.putExtra("data", adsList.get(position));
            startActivityForResult(i, 102);
        } else {
            finish();
            Intent i = new Intent(
                    InstallAppActivity.this,
                    InstallAppDetailActivity.class
            );
            i.putExtra("data", adsList.get(position));
            startActivityForResult(i, 102);
        }

        // Runs after either branch, so the tap gate is released whatever kind the item had.
        enableTap();
    }
}
