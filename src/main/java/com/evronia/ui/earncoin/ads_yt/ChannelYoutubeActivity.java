/*
 * The screen first waits for the feature lock. If view access is off, it swaps to the fixing
 * layout. Otherwise it observes the user, the countdown and the claim status, and loads a
 * campaign. Loading shows the first campaign, starts its timer and enables the open button.
 * Tapping the button opens the link and starts the countdown. When a tick reports 0, the campaign
 * is claimed once. The status reply then shows a toast and loads the next campaign.
 */
package com.evronia.ui.earncoin.ads_yt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.model.UserProfile;
import app.ui.BaseActivity;
import app.youtube.campaign.CampaignSubscribeViewModel;

import com.evronia.appbooster.R;
import com.evronia.model.DataCampaignSubModel;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Subscribe-channel task: shows the first campaign, opens its channel, counts the campaign's time
 * down and then claims the reward through CampaignSubscribeViewModel.
 */
public class ChannelYoutubeActivity extends BaseActivity {

    public CampaignSubscribeViewModel viewModel;
    /**
     * claimed holds the campaign last submitted. It is compared by reference, so a newly loaded
     * campaign object can be claimed again. The status toast reads its price.
     */
    public DataCampaignSubModel campaign, claimed;
    public UserProfile profile;
    public TextView nameView, coinView, timeView;
    public Button openButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_youtube);
        setupToolbar(resources.getString(R.string.subscribe_youtube), v -> finish());
        nameView = findViewById(R.id.tv_name_app);
        coinView = findViewById(R.id.tv_coinView);
        timeView = findViewById(R.id.txt_timeView);
        openButton = findViewById(R.id.btn_open_channel);
        // It stays disabled until loadCampaign has a campaign to open.
        openButton.setEnabled(false);

        viewModel = new ViewModelProvider(this).get(CampaignSubscribeViewModel.class);
        viewModel.getFeatureLock(getApplicationContext()).observe(this, feature -> {
            // When access is off, none of the observers below are registered, and the screen only
            // shows the fixing layout.
            if (!feature.getIsAccessView()) {
                setContentView(R.layout.activity_fixing);
                return;
            }
            viewModel.getCurrentUser().observe(this, user -> profile = user);
            viewModel.getTimeLiveData().observe(this, seconds -> {
                timeView.setText(seconds + "s");
                // The last tick and the finish both report 0: the campaign is claimed once.
                if (seconds == 0 && campaign != null && campaign != claimed) {
                    claimed = campaign;
                    viewModel.postSubscribe(campaign, profile);
                }
            });
            viewModel.getStatusCodeLiveData().observe(this, code -> {
                // Only code 3 shows the earned-coin toast, using claimed's price. Any other code
                // shows the outTurn text. Either way, the next campaign is loaded.
                if (code == 3) {
                    FancyToast.makeText(this, "+" + claimed.getPrice() + " Coin", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                } else {
                    FancyToast.makeText(this, resources.getString(R.string.outTurn), FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                }
                loadCampaign();
            });
            loadCampaign();
        });

        openButton.setOnClickListener(v -> {
            // Disabled first so repeated taps cannot open the link or start the countdown twice. A
            // successful load enables it again.
            openButton.setEnabled(false);
            try {
                // A null campaign throws NullPointerException here, and a link no app can open
                // throws ActivityNotFoundException. Both go to the catch below.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getLink())));
                viewModel.startCountDown();
            } catch (ActivityNotFoundException | NullPointerException e) {
                // Without a countdown the reward cannot be claimed, so the campaign is reported
                // through sendCampaignCheck and another one is loaded.
                viewModel.sendCampaignCheck(campaign);
                loadCampaign();
            }
        });
    }

    public void loadCampaign() {
        // While campaign is null, the timer observer cannot claim, and a tap goes to the catch
        // path until a new campaign arrives.
        campaign = null;
        viewModel.getSubscribedCampaigns().observe(this, list -> {
            // Null or empty data shows the failure dialog, whose close button finishes the screen.
            // campaign stays null.
            if (list.getData() == null || list.getData().isEmpty()) {
                dialogHelper.show(resources.getString(R.string.thatbai), resources.getString(R.string.expired_video),
                        this::finish, null, resources.getString(R.string.close), null, true,
                        app.dialog.status.StatusDialog.StatusType.FAILED);
                return;
            }
            campaign = list.getData().get(0);
            nameView.setText(campaign.getCampaignName());
            coinView.setText("" + campaign.getPrice());
            timeView.setText(campaign.getTime() + "s");
            // The campaign time is in seconds and the timer takes milliseconds, so 30 becomes
            // 30000.
            viewModel.startTimer(campaign.getTime() * 1000L);
            openButton.setEnabled(true);
        });
    }
}
