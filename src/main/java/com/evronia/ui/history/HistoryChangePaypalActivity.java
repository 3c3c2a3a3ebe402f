/*
 * Shows a two-page history pager with two text tabs that switch pages and recolour themselves. The
 * adapter is set at once, but the tab click handlers and page-change listener are attached only
 * after the base activity is ready and the view model emits a non-null user. highlightTab paints
 * the chosen tab in the primary colour with white text and the other the reverse; selectTab offers
 * the same call statically. A banner holder is created at the end of onCreate.
 */
package com.evronia.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.ads.UnityBannerHolder;
import app.ui.history.HistoryPageChangeListener;
import app.ui.history.HistoryPagerAdapter;
import app.history.HistoryViewModel;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;

import androidx.lifecycle.ViewModelProvider;

public class HistoryChangePaypalActivity extends BaseActivity implements InterstitialShowable {


    public TextView pendingTab;
    public TextView successTab;
    public ViewPager viewPager;
    public HistoryViewModel viewModel;

    @Override
    public void onBackPressed() {
        finish();
        showInterstitial(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_pay);

        setupToolbar(resources.getString(R.string.request_paypal), v -> {
            finish();
            showInterstitial(this);
        });

        pendingTab = findViewById(R.id.tv_pending);
        successTab = findViewById(R.id.tv_success);
        viewPager = findViewById(R.id.view_pager);

        // The adapter is built with a page count of 2, matching the two tabs.
        HistoryPagerAdapter historyPagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), 2);

        viewPager.setAdapter(historyPagerAdapter);

        getReadyState().observe(this, ready -> {
            // Ready emissions after the first are ignored because viewModel is already set.
            if (!ready || viewModel != null) {
                return;
            }

            viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
            viewModel.getCurrentUser().observe(HistoryChangePaypalActivity.this, user -> {

                // The tabs do nothing until the user first emits a non-null value. Each
                // later emission assigns their click listeners again.
                if (user == null) {
                    return;
                }

                // addOnPageChangeListener keeps earlier listeners, so each non-null user emission
                // registers one more.
                viewPager.addOnPageChangeListener(new HistoryPageChangeListener(HistoryChangePaypalActivity.this));
                pendingTab.setOnClickListener(p -> {
                    highlightTab(0);
                    viewPager.setCurrentItem(0);
                });

                successTab.setOnClickListener(p -> {
                    highlightTab(1);
                    viewPager.setCurrentItem(1);
                });

            });

        });

        // An anonymous subclass is built only for what its constructor does; the instance is not
        // kept.
        new UnityBannerHolder(this) {
        };
    }

    public static void selectTab(HistoryChangePaypalActivity historyChangePaypalActivity, int position) {
        historyChangePaypalActivity.highlightTab(position);
    }

    public final void highlightTab(int position) {
        // Any position other than 0, such as 1 or 5, highlights the success tab.
        if(position == 0) {
            pendingTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            pendingTab.setTextColor(getResources().getColor(R.color.colorWhite));

            successTab.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            successTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            successTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            successTab.setTextColor(getResources().getColor(R.color.colorWhite));

            pendingTab.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            pendingTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void showInterstitial(Activity from) {
        InterstitialAdHelper.showInterstitial(this, from);
    }
}
