/*
 * Lets the user pick a telecom and a card value, enter a phone number, and request a phone card
 * paid in coins. The click handlers fill one shared CardRequest. The submit button validates that
 * request against the signed-in user's coins, asks for confirmation, then calls the view model,
 * whose result LiveData drives the success or failure dialog. The submit button is disabled once a
 * request is sent and re-enabled by result code 0 or by dialog actions. Leaving the screen
 * finishes it and then asks for an interstitial.
 */
package com.evronia.ui.reward;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.SessionManager;
import app.ui.reward.card.CardCloseAction;
import app.ui.reward.viewmodel.CardViewModel;
import app.ui.BaseActivity;
import app.ads.InterstitialAdHelper;
import app.ads.InterstitialShowable;
import app.ads.UnityBannerHolder;
import app.dialog.status.StatusDialog;

import com.evronia.appbooster.R;
import com.evronia.model.CardRequest;
import com.evronia.ui.history.LSDoiThuongCashActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.ViewModelProvider;

public class CardDienThoaiActivity extends BaseActivity implements InterstitialShowable  {

    public StatusDialog dialogHelper3;
    public CardViewModel model;
    public Button btnGetCode;
    public CardRequest cardRequest;
    public FloatingActionButton fbMobi;
    public FloatingActionButton fbViettel;
    public FloatingActionButton fbVina;
    public SessionManager userProfileSession;
    public TextView tvNamtram;
    public TextView tvHaitram;
    public TextView tvMottram;
    public TextView tvNammuoingan;
    public TextView tvHaiMuoingan;
    public EditText edtPhone;
    public TextView telCon;
    public TextView getCardCon;
    public TextView phoneCon;

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish(), which only marks the activity to close, so this activity can still
        // host the interstitial.
        showInterstitial(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_dien_thoai);

        setupToolbar(resources.getString(R.string.get_card), v -> {
            finish();
            showInterstitial(this);
        });
        // One StatusDialog is reused for the confirmation, success and failure messages on this
        // screen.
        dialogHelper3 = new StatusDialog(this);


        model = new ViewModelProvider(this).get(CardViewModel.class);
        cardRequest = new CardRequest();
        userProfileSession = new SessionManager(getApplication());
        btnGetCode = findViewById(R.id.btn_nhanthe);
        btnGetCode.setText(resources.getString(R.string.get_card));
        fbMobi = findViewById(R.id.fb_mobi);
        fbViettel = findViewById(R.id.fb_viettel);
        fbVina = findViewById(R.id.fb_vina);
        tvHaiMuoingan = findViewById(R.id.txt_haimuoingan);
        tvNammuoingan = findViewById(R.id.txt_nammuoingan);
        tvMottram = findViewById(R.id.txt_mottram);
        tvHaitram = findViewById(R.id.txt_haitram);
        tvNamtram = findViewById(R.id.txt_namtram);
        edtPhone = findViewById(R.id.edt_sdtThecao);
        //text
        telCon = findViewById(R.id.textView31);
        telCon.setText(resources.getString(R.string.tel));
        getCardCon = findViewById(R.id.textView23);
        getCardCon.setText(resources.getString(R.string.price_card));
        phoneCon = findViewById(R.id.textView14);
        phoneCon.setText(resources.getString(R.string.phone));

        // Keeps the request's user id in step with every later profile change; the next line
        // covers the value already held before any emission arrives.
        userProfileSession.observeUser().observe(this, s -> cardRequest.setIdNormalUser(s.userId));
        cardRequest.setIdNormalUser(userProfileSession.userId);

        // Result codes: 1 is success, 2 is not enough coins, 0 is logged and re-enables the
        // button. Any other value does nothing.
        model.getResult().observe(this, resultInt -> {
            switch (resultInt) {
                case 1:
                    // The first action opens the reward history and closes this screen; the second
                    // re-enables the submit button. The view model and the profile are reloaded
                    // right after the dialog is shown.
                    dialogHelper3.show(getResources().getString(R.string.success), getResources().getString(R.string.mess_request),
                            () -> {
                                startActivity(new Intent(this, LSDoiThuongCashActivity.class));
                                finish();
                            }
                            , () -> {
                                btnGetCode.setEnabled(true);
                            }
                            , getResources().getString(R.string.no), getResources().getString(R.string.yes), false, StatusDialog.StatusType.SUCCESS);
                    model.refresh();
                    userProfileSession.loadUserInfo();
                    break;
                case 2:
                    // The failure dialog's first action is what re-enables the button in this
                    // case.
                    showFailureDialog(resources.getString(R.string.mess_not_enough_coins));
                    break;
                case 0:
                    System.out.println("invalid data input");
                    btnGetCode.setEnabled(true);
                    break;
            }
        });

        fbVina.setOnClickListener(v -> {
            cardRequest.setTelecom("VNP");
            selectTelecom(fbVina);
        });

        fbViettel.setOnClickListener(v -> {
            cardRequest.setTelecom("VTT");
            selectTelecom(fbViettel);
        });

        fbMobi.setOnClickListener(v -> {
            cardRequest.setTelecom("VMS");
            selectTelecom(fbMobi);
        });

        btnGetCode.setOnClickListener(v -> {
            boolean check = false;

            try {
                // The phone and user id are read at click time, so the latest typed text and
                // session id are what get sent.
                cardRequest.setPhone(edtPhone.getText().toString());
                cardRequest.setIdNormalUser(userProfileSession.userId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                // Validation stops at the first failing rule: card value, telecom, phone, then
                // coin amount. Each failure shows the failure dialog and leaves check false.
                if (cardRequest.getCardType() == null) {
                    String s = this.resources.getString(R.string.mess_invalid_card_value);
                    showFailureDialog(s);
                    check = false;
                } else if (cardRequest.getTelecom() == null) {
                    String s = this.resources.getString(R.string.mess_invalid_telecom);
                    showFailureDialog(s);
                    check = false;
                } else if (edtPhone.getText().toString().isEmpty()) {
                    String s = this.resources.getString(R.string.mess_invalid_phone);
                    showFailureDialog(s);
                    check = false;
                } else if (Double.parseDouble(cardRequest.getCardType()) * 10000 < 10000) {
                    String s = this.resources.getString(R.string.mess_not_enough_coins);
                    showFailureDialog(s);
                    System.out.println("Vao card thieu");
                    check = false;
                } else if (Double.parseDouble(cardRequest.getCardType()) * 10000 > Double.parseDouble(String.valueOf(getCurrentUser().activeCoin))) {
                    String s = this.resources.getString(R.string.mess_not_enough_coins);
                    showFailureDialog(s);
                    System.out.println("Vao card thieu 2");
                    check = false;
                } else {
                    check = true;
                }
            } catch (Exception e) {

            }

            if (check) {

                // The confirmation echoes the phone number; only its first action sends the
                // request, reloads the profile and disables the button until a result arrives.
                dialogHelper3.show(getResources().getString(R.string.confirm), getResources().getString(R.string.mess_change_card) + "\n" + cardRequest.getPhone() + "\n",
                        () -> {
                            model.requestCard(cardRequest);
                            userProfileSession.loadUserInfo();
                            btnGetCode.setEnabled(false);
                        }
                        , null
                        , getResources().getString(R.string.yes), getResources().getString(R.string.no), false, StatusDialog.StatusType.INFOR);
            }
        });

        tvHaiMuoingan.setOnClickListener(v -> {
            // Card values are stored as numeric strings; the validation above parses them as
            // numbers.
            cardRequest.setCardType("2");
            selectCardValue(tvHaiMuoingan);
        });

        tvNammuoingan.setOnClickListener(v -> {
            cardRequest.setCardType("5");
            selectCardValue(tvNammuoingan);
        });

        tvMottram.setOnClickListener(v -> {
            cardRequest.setCardType("10");
            selectCardValue(tvMottram);
        });

        tvHaitram.setOnClickListener(v -> {
            cardRequest.setCardType("20");
            selectCardValue(tvHaitram);
        });

        tvNamtram.setOnClickListener(v -> {
            cardRequest.setCardType("50");
            selectCardValue(tvNamtram);
        });

        edtPhone.setOnKeyListener((v, keyCode, event) -> {
            // Consumes the Enter key-down so the field does not act on it; every other key, and
            // the Enter key-up, passes through.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                return true;
            }
            return false;
        });

        new UnityBannerHolder(this) {
        };

    }

    /**
     * Resets all three telecom buttons to white before tinting the chosen one, so only one looks
     * selected at a time.
     */
    public final void selectTelecom(FloatingActionButton floatingActionButton) {
        fbMobi.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        fbViettel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        fbVina.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcf40")));
    }

    /**
     * Uses the same reset-then-highlight pattern for the five value labels: each gets the border
     * drawable back, then the chosen one gets a solid fill color.
     */
    public final void selectCardValue(TextView textView) {
        tvHaiMuoingan.setBackground(getResources().getDrawable(R.drawable.boder_doicoin));
        tvNammuoingan.setBackground(getResources().getDrawable(R.drawable.boder_doicoin));
        tvMottram.setBackground(getResources().getDrawable(R.drawable.boder_doicoin));
        tvHaitram.setBackground(getResources().getDrawable(R.drawable.boder_doicoin));
        tvNamtram.setBackground(getResources().getDrawable(R.drawable.boder_doicoin));
        textView.setBackgroundColor(Color.parseColor("#5EBCEB"));
    }

    /**
     * In the failure dialog, the first action re-enables the submit button; the second is a
     * CardCloseAction for this activity.
     */
    public final void showFailureDialog(String msg) {
        dialogHelper3.show(getResources().getString(R.string.failed),
                msg + "\n" + getResources().getString(R.string.you_want),
                () -> {
                    btnGetCode.setEnabled(true);
                },
                new CardCloseAction(this)
                , getResources().getString(R.string.yes), getResources().getString(R.string.no),
                false, StatusDialog.StatusType.FAILED);
    }

    @Override
    public void showInterstitial(Activity activity) {
        // Passes this activity to the shared helper both as the showable and as the host.
        InterstitialAdHelper.showInterstitial(this, activity);
    }
}
