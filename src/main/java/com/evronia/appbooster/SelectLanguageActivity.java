/*
 * Lets the user pick English or Vietnamese for this screen's labels, then moves on to the next
 * screen. Each radio tap unchecks the other button, takes a Resources object from a context
 * localized to that language and re-reads every label through updateTexts. Meanwhile, the observed
 * user record keeps isAgreed in step with its acceptPolicy flag. The continue button uses that
 * flag to open either the main screen or the rule screen, and it finishes this one in both cases.
 */
package com.evronia.appbooster;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.core.SessionManager;
import app.ui.BaseActivity;

import com.evronia.ui.main.MainActivity;

import data.remote.ApiClient;

public class SelectLanguageActivity extends BaseActivity {

    /**
     * Stays false until the observed user arrives non-null, so a tap on continue before then opens
     * the rule screen.
     */
    public boolean isAgreed;

    public SessionManager sessionManager;
    public Resources resources;

    public TextView titleLanguage;
    public RadioButton engRadio, vnRadio;
    public Button btnContinue;


    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_language);
        sessionManager = new SessionManager(getApplication());
        sessionManager.observeUser().observe(this, user -> {
            if (user != null) {
                isAgreed = user.acceptPolicy;
            }
        });

        Context context = ApiClient.localizedContext(SelectLanguageActivity.this,"en");
        // Labels start in English to match the radio button checked by default below. updateTexts
        // reads from this field, so it must be set before that first call.
        resources = context.getResources();

        titleLanguage = findViewById(R.id.title_language);
        btnContinue = findViewById(R.id.btn_continue);
        engRadio = findViewById(R.id.rad_english);
        engRadio.setChecked(true);
        vnRadio = findViewById(R.id.rad_tiengviet);

        updateTexts();
        engRadio.setOnClickListener( v -> {
            vnRadio.setChecked(false);
            Context context1 = ApiClient.localizedContext(SelectLanguageActivity.this,"en");
            resources = context1.getResources();
            updateTexts();
        });
        vnRadio.setOnClickListener(v -> {
            engRadio.setChecked(false);
            Context context1 = ApiClient.localizedContext(SelectLanguageActivity.this,"vi");
            resources = context1.getResources();
            updateTexts();
        });
        // Stores the value 2 through putIntPref before choosing the next screen, so it is written
        // whichever branch runs.
        btnContinue.setOnClickListener(v -> {
            // Only this flag is saved here; each radio tap already stored its language.
            int languageStatus = 2;
            app.session.SessionManager.putIntPref(SelectLanguageActivity.this, "IS_CHOOSE", "LANGUAGE", languageStatus);
            if (isAgreed){
                finish();
                Intent intent = new Intent(SelectLanguageActivity.this, MainActivity.class);
                startActivity(intent);
            }else {
                finish();
                Intent intent = new Intent(SelectLanguageActivity.this, RuleActivity.class);
                startActivity(intent);
            }

        });

    }

    /**
     * Needs resources and all four views assigned first. It runs once in onCreate and again after
     * each radio tap, so the labels always follow the last tapped language.
     */
    public final void updateTexts() {
        titleLanguage.setText(resources.getString(R.string.ngonngu));
        engRadio.setText(resources.getString(R.string.eng));
        vnRadio.setText(resources.getString(R.string.vi));
        btnContinue.setText(resources.getString(R.string.tieptuc));
    }

}
