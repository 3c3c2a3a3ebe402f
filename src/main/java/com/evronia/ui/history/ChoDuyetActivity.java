/*
 * Shows a fixed layout under a toolbar; both the back key and toolbar navigation finish the
 * activity and then show an interstitial ad with this activity as source.
 */
package com.evronia.ui.history;

import android.app.Activity;
import android.os.Bundle;

import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;

public class ChoDuyetActivity extends BaseActivity implements InterstitialShowable {

    @Override
    public void onBackPressed() {
        finish();
        showInterstitial(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cho_duyet);

        setupToolbar(resources.getString(R.string.history_card), v -> {
            finish();
            showInterstitial(this);
        });

    }

    @Override
    public void showInterstitial(Activity from) {
        InterstitialAdHelper.showInterstitial(this, from);
    }
}
