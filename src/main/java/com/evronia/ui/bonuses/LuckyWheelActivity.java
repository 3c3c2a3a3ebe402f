/*
 * Runs a spin-the-wheel bonus screen. It builds eight segments, six numeric coin amounts and two
 * lucky_one labels, then calls checkDailyCoin("1"). The result LiveData sets canSpin and wires the
 * play button and the wheel's stop listener. A spin lands on a random index, its text goes into
 * ketQua, and addCoin receives either that amount or "0". A status of 0 then reports the win, and
 * 2 opens the maintenance screen.
 */
package com.evronia.ui.bonuses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import app.ads.UnityBannerHolder;
import app.dialog.TwoButtonDialog;
import app.ui.notification.NotificationHelper;
import app.session.SessionManager;
import app.dialog.status.StatusDialog;
import app.ui.BaseActivity;
import app.viewmodel.CoinViewModel;

import com.evronia.appbooster.R;
import com.evronia.libs.luckywheel.LuckyWheelView;
import com.evronia.model.LuckyItem;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.lifecycle.ViewModelProvider;
import data.remote.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("Registered")
public class LuckyWheelActivity extends BaseActivity {
    public LuckyWheelView wheelView;
    public Button playButton;
    public TwoButtonDialog resultDialog;
    public NotificationHelper notificationHelper;
    public List<LuckyItem> luckyItems = new ArrayList<>();
    public CoinViewModel viewModel;
    /**
     * Holds null until the result LiveData emits a non-null value.
     */
    public Boolean canSpin;
    /**
     * Shared between the wheel's stop listener, which writes it, and the status observer, which
     * reads and parses it.
     */
    public String ketQua;

    /**
     * The base context is wrapped through ApiClient.wrapContext before the activity uses it.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ApiClient.wrapContext(base));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vong_quay_may_man);
        setupToolbar(resources.getString(R.string.luckywheel), v -> finish());
        viewModel = new ViewModelProvider(this).get(CoinViewModel.class);
        notificationHelper = new NotificationHelper(this);
        wheelView = findViewById(R.id.luckyWheel);
        playButton = findViewById(R.id.play);
        playButton.setText(resources.getString(R.string.start));
        // Indices 0–7 in insertion order; indices 3 and 7 carry the lucky_one text and every other
        // segment is a number.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "50";
        luckyItem1.color = 0xffC0D731;
        luckyItems.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "60";
        luckyItem2.color = 0xffC656A2;
        luckyItems.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "70";
        luckyItem3.color = 0xff4B5EAB;
        luckyItems.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = resources.getString(R.string.lucky_one);
        luckyItem4.color = 0xff53B7E8;
        luckyItems.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "80";
        luckyItem5.color = 0xffC0D731;
        luckyItems.add(luckyItem5);
        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "90";
        luckyItem7.color = 0xffF37A1F;
        luckyItems.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "100";
        luckyItem8.color = 0xffEF414B;
        luckyItems.add(luckyItem8);
        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = resources.getString(R.string.lucky_one);
        luckyItem9.color = 0xff53B7E8;
        luckyItems.add(luckyItem9);
        wheelView.setData(luckyItems);
        wheelView.setRound(5);
        // Only statuses 0 and 2 have cases; any other value does nothing.
        viewModel.getStatusLiveData().observe(this, integer -> {
            switch (integer) {
                case 0:
                    try {
                        // The parse checks that ketQua is numeric: the lucky_one text or null
                        // throws NumberFormatException, and the catch then shows the good-luck
                        // dialog instead.
                        int value = Integer.parseInt(ketQua);
                        notificationHelper.showNotification(resources.getString(R.string.thanhcong), resources.getString(R.string.mess_wheel_one) + " " + ketQua + " " + resources.getString(R.string.mess_wheel_two));
                        FancyToast.makeText(this, "+" + ketQua + " Coin", Toast.LENGTH_LONG, 0, false).show();
                        // The result dialog is built and shown only the first time; later wins
                        // still post the notification and toast.
                        if (resultDialog == null) {
                            resultDialog = new TwoButtonDialog(this);
                            resultDialog.showSuccess(
                                    resources.getString(R.string.thanhcong),
                                    resources.getString(R.string.mess_wheel_one)
                                            + " " + ketQua + " "
                                            + resources.getString(R.string.mess_wheel_two),
                                    resources.getString(R.string.close),
                                    resources.getString(R.string.exit),
                                    () -> {
                                        // Closing re-enables the play button so another spin can
                                        // start.
                                        resultDialog.dialog.cancel();
                                        findViewById(R.id.play).setEnabled(true);
                                    },
                                    () -> {
                                        resultDialog.dialog.cancel();
                                        finish();
                                    }
                            );
                            resultDialog.dialog.show();
                        }
                    } catch (Exception e) {
                        dialogHelper.show(
                                getResources().getString(R.string.success),
                                getResources().getString(R.string.good_luck),
                                this::finish,
                                null,
                                getResources().getString(R.string.exit),
                                null,
                                true, StatusDialog.StatusType.SUCCESS);
                    }
                    break;
                case 2:
                    SessionManager.openMaintenanceScreen(getApplicationContext());
                    finish();
                    break;
            }
        });
        // Each emission reattaches both listeners, replacing the earlier ones, and they read the
        // latest canSpin.
        viewModel.getResultLiveData().observe(this, aBoolean -> {
            if (aBoolean != null) {
                canSpin = aBoolean;
            }
            findViewById(R.id.play).setOnClickListener(v -> {
                // Disabled at once to block repeated taps; it is re-enabled here when no spin is
                // allowed, or by the result dialog's close action.
                findViewById(R.id.play).setEnabled(false);
                if (!canSpin) {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.mess_wheel_three), Toast.LENGTH_LONG,
                            FancyToast.INFO, false).show();
                    findViewById(R.id.play).setEnabled(true);
                } else {
                    Random r = new Random();
                    // nextInt(8) returns 0–7, so each segment has a 1/8 chance; index 6 lands on
                    // "100".
                    int index = r.nextInt(luckyItems.size());
                    wheelView.spinToIndex(index);
                }
            });
            wheelView.setLuckyRoundItemSelectedListener(index -> {
                try {
                    // Example: index 3 holds lucky_one, the parse fails, and addCoin("1", "0") is
                    // sent; index 0 sends addCoin("1", "50").
                    ketQua = luckyItems.get(index).topText;
                    try {
                        int value = Integer.parseInt(luckyItems.get(index).topText);
                        viewModel.addCoin("1", String.valueOf(value));
                    } catch (Exception e) {
                        viewModel.addCoin("1", "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // Called after both observers are attached, so their LiveData feeds the responses to it.
        viewModel.checkDailyCoin("1");
        new UnityBannerHolder(this) {
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
