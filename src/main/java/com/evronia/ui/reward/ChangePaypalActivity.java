/*
 * Lets the user trade coins for a PayPal payout of a chosen package. Setup waits for the base
 * activity's ready state. On the first ready signal it creates the view model, loads the price
 * packages into a row of radio buttons, wires the submit button and binds the coin labels to the
 * session profile. The submit handler validates the selection, the balance and the email fields,
 * asks for confirmation, then observes the purchase status to show success or failure. A shared
 * loading dialog opens at each submit. It closes when validation fails, when the confirmation is
 * declined, or when a purchase status arrives.
 */
package com.evronia.ui.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.reward.viewmodel.PaypalViewModel;
import app.ui.BaseActivity;
import app.session.SessionManager;
import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.ads.UnityBannerHolder;
import app.dialog.status.StatusDialog;

import com.evronia.appbooster.R;
import com.evronia.model.PaypalPriceModel;
import com.evronia.ui.history.HistoryChangePaypalActivity;
import com.google.android.flexbox.FlexboxLayout;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public class ChangePaypalActivity extends BaseActivity implements InterstitialShowable {
    public TextView tvCoins;
    public TextView tvCoinsBonus;
    public TextView tvChoosePackage;

    public EditText edtMail, edtConfirmMail;
    public Button btnChangePaypal;
    public PaypalViewModel viewModel;
    public FlexboxLayout flexBox;
    /**
     * The chosen package stays null until a radio button is checked, and the submit checks rely on
     * that.
     */
    public PaypalPriceModel priceChange = null;

    /**
     * Holds every package button so that checking one can uncheck the others.
     */
    public List<RadioButton> radioButtonList;

    @Override
    public void onBackPressed() {
        // Back takes the same exit path as the toolbar button: finish, then show an interstitial.
        goBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_paypal);
        setupToolbar(getResources().getString(R.string.payment_paypal), v -> {
            goBack();
        });



        // Observers are registered before initControl assigns the views. This works because
        // LiveData delivers only once the activity is started, which is after onCreate has
        // returned.
        initObservable();
        initControl();
    }

    private void initControl(){

        tvCoins = findViewById(R.id.tv_coins);
        tvCoinsBonus = findViewById(R.id.tv_coinsBonus);
        tvChoosePackage = findViewById(R.id.tv_choosePackage);
        edtMail = findViewById(R.id.edt_Mail);
        edtConfirmMail = findViewById(R.id.edt_confirmMail);

        btnChangePaypal = findViewById(R.id.btn_changePaypal);

        flexBox = findViewById(R.id.flb_package);
    }

    private void initObservable() {
        getReadyState().observe(this, isReady -> {

            // The null check makes this setup run once, even if the ready state turns true again
            // later.
            if (isReady && viewModel == null) {

                radioButtonList = new ArrayList<>();
                viewModel = new ViewModelProvider(this).get(PaypalViewModel.class);
                loadingDialog.show();

                viewModel.loadPaypalPrices().observe(this, priceModels -> {
                    for (PaypalPriceModel model : priceModels) {
                        // Only the first package fills the label, because after that its text is
                        // no longer empty.
                        if (TextUtils.isEmpty(tvChoosePackage.getText())) {
                            tvChoosePackage.setText(getResources().getString(R.string.choose_package) + " (" + SessionManager.formatVnd(model.getCoin()) + " coins" + " =" + model.getAmount() + "$)");
                        }

                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        radioButton.setText(model.getAmount() + "$");
                        radioButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                        radioButton.setTextSize(14);
                        // The listener is set before the button may be checked. Checking the first
                        // button therefore runs it and sets priceChange, so later buttons see a
                        // non-null value and stay unchecked. With three packages, the first is
                        // preselected.
                        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked) {
                                priceChange = model;
                                clearOtherRadioButtons(radioButton);
                                tvChoosePackage.setText(getResources().getString(R.string.choose_package) + " (" + SessionManager.formatVnd(model.getCoin()) + " coins" + " =" + model.getAmount() + "$)");
                            }
                        });
                        if (priceChange == null) {
                            radioButton.setChecked(true);
                        }
                        flexBox.addView(radioButton);

                        radioButtonList.add(radioButton);
                    }
                    // The loading dialog shown before the request is cancelled once all buttons
                    // are built.
                    loadingDialog.dialog.cancel();
                });


                // Checks run in order: package, balance, empty mail, mail format, empty
                // confirmation, mismatch. Mail errors appear on the field itself, not in a dialog.
                // A failed check closes the loading dialog.
                btnChangePaypal.setOnClickListener(v -> {
                    boolean check = false;
                    loadingDialog.show();
                    // The confirmation text is built before validation by replacing the literal
                    // P4M marker in the string resource with the typed address.
                    String confirm = getResources().getString(R.string.confirm_change_paypal).replace("P4M", edtMail.getText().toString());
                    if (priceChange == null) {
                        showErrorDialog(getResources().getString(R.string.choose_package));
                        check = false;
                    } else if (getCurrentUser().activeCoin < priceChange.getCoin()) {
                        showErrorDialog(getResources().getString(R.string.mess_not_enough_coins));
                        check = false;
                    } else if (TextUtils.isEmpty(edtMail.getText())) {
                        edtMail.setError(getResources().getString(R.string.valid_email_empty));
                        edtMail.requestFocus();
                        check = false;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(edtMail.getText()).matches()) {
                        edtMail.setError(getResources().getString(R.string.valid_email));
                        edtMail.requestFocus();
                        check = false;
                    } else if (TextUtils.isEmpty(edtConfirmMail.getText())) {
                        edtConfirmMail.setError(getResources().getString(R.string.valid_email_confirm_empty));
                        edtConfirmMail.requestFocus();
                        check = false;
                    }
                    else if (!edtConfirmMail.getText().toString().trim().equals(edtMail.getText().toString().trim())) {
                        edtConfirmMail.setError(getResources().getString(R.string.valid_email_confirm));
                        edtConfirmMail.requestFocus();
                        check = false;
                    }  else{
                        check = true;
                    }

                    if (check){
                        dialogHelper.show(getResources().getString(R.string.confirm), confirm,
                                () -> {
                                    btnChangePaypal.setEnabled(false);
                                    // Each confirmation observes a fresh LiveData from
                                    // purchaseCoin, built from the package id and the current
                                    // user.
                                    viewModel.purchaseCoin(edtMail.getText().toString().trim(), priceChange.getId(), getCurrentUser())
                                            .observe(this, status -> {
                                                // Status 1 shows success and 2 shows the
                                                // not-enough-coins dialog. After the switch, any
                                                // status, including other values, re-enables the
                                                // button and closes the loading dialog.
                                                switch (status) {
                                                    case 1:
                                                        dialogHelper.show(getResources().getString(R.string.success), getResources().getString(R.string.mess_request),
                                                                () -> {
                                                                    // The success dialog's first action opens the payout
                                                                    // history with SELECTION set to 4 and leaves this
                                                                    // screen open; the second re-enables the button.
                                                                    Intent intent = new Intent(this, HistoryChangePaypalActivity.class);
                                                                    intent.putExtra("SELECTION", 4);
                                                                    startActivity(intent);

                                                                }
                                                                , () -> {
                                                                    btnChangePaypal.setEnabled(true);
                                                                }

                                                                , getResources().getString(R.string.no),
                                                                getResources().getString(R.string.yes), false,
                                                                StatusDialog.StatusType.SUCCESS);
                                                        break;
                                                    case 2:
                                                        String s = this.getResources().getString(R.string.mess_not_enough_coins);
                                                        showErrorDialog(s);
                                                }
                                                btnChangePaypal.setEnabled(true);
                                                loadingDialog.dialog.cancel();
                                            });
                                }
                                , () -> loadingDialog.dialog.cancel()
                                , getResources().getString(R.string.yes),
                                getResources().getString(R.string.no),
                                false,
                                StatusDialog.StatusType.INFOR);
                    } else {
                        loadingDialog.dialog.cancel();
                    }
                });

                // The coin labels follow the session profile, and null profiles are skipped.
                viewModel.getSessionManager().getUserLiveData().observe(this, profile -> {
                    if (profile != null) {
                        tvCoinsBonus.setText(SessionManager.formatVnd(profile.bonusCoin));
                        tvCoins.setText(SessionManager.formatVnd(profile.activeCoin));
                    }
                });
            }
        });



        new UnityBannerHolder(this) {
        };
    }

    public void goBack() {
        finish();
        showInterstitial(this);
    }

    /**
     * Unchecks every button whose label text differs from the given one; buttons are matched by
     * text, not by identity.
     */
    public void clearOtherRadioButtons(RadioButton rad) {
        for (RadioButton r : radioButtonList) {
            if (!r.getText().equals(rad.getText())) {
                r.setChecked(false);
            }
        }
    }

    /**
     * In the failure dialog, the first action re-enables the button and closes the loading dialog;
     * the second leaves the screen via goBack.
     */
    public final void showErrorDialog(String msg) {
        dialogHelper.show(getResources().getString(R.string.failed),
                msg + "\n" + getResources().getString(R.string.you_want),
                () -> {
                    btnChangePaypal.setEnabled(true);
                    loadingDialog.dialog.cancel();
                },
                this::goBack
                , getResources().getString(R.string.yes),
                getResources().getString(R.string.no),
                false,
                StatusDialog.StatusType.FAILED);
    }

    @Override
    public void showInterstitial(Activity activity) {
        InterstitialAdHelper.showInterstitial(this, activity);
    }
}
