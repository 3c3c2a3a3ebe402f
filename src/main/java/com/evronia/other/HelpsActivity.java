/*
 * Shows a feedback form and turns its contents into an email intent for the device's mail app.
 * onCreate binds the title, phone and content fields, fills the labels from string resources and
 * wires the submit button. On click, the subject and body are assembled with EmailIntentBuilder
 * and the built intent is started, with a toast if no app can take it. The user finishes the
 * message in the mail app.
 */
package com.evronia.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import de.cketti.mailto.EmailIntentBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.UnityBannerHolder;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import data.remote.ApiClient;

public class HelpsActivity extends BaseActivity {
    public EditText edtTitle, edtPhone, edtContent;
    public Button btnSubmit;
    public TextView tvTitle,tvContent,tvPhone;

    /**
     * Runs before onCreate, so the context returned by ApiClient.wrapContext is in place before
     * the layout is inflated.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApiClient.wrapContext(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tro_giup);

        setupToolbar(resources.getString(R.string.feedback),
                v -> finish());

        //bind view
        new UnityBannerHolder(this) {};
        edtTitle = findViewById(R.id.edt_tieude);
        edtPhone = findViewById(R.id.edt_sdt);
        edtContent = findViewById(R.id.edt_noidung);
        btnSubmit = findViewById(R.id.btn_submit);

        tvTitle = findViewById(R.id.tv_title);
        tvPhone = findViewById(R.id.tv_phone);

        tvContent = findViewById(R.id.tv_content);

        tvTitle.setText(resources.getString(R.string.title_feedback));
        tvContent.setText(resources.getString(R.string.content));
        tvPhone.setText(resources.getString(R.string.phone));
        btnSubmit.setText(resources.getString(R.string.send));

        btnSubmit.setOnClickListener((View v) -> {
            String title;
            // An empty title falls back to the feedback_ytbooster string, so the subject is never
            // blank; a title of only spaces has a length above 0 and is kept as typed.
            if (edtTitle.getText().toString().length() == 0) {
                title = resources.getString(R.string.feedback_ytbooster);
            } else
                title = edtTitle.getText().toString();
            EmailIntentBuilder builder = EmailIntentBuilder.from(HelpsActivity.this);
            // recipient must be a valid address, subject must be a single line
            builder.to("feedback@support.example");
            builder.subject(title);
            // With phone 0123 and content hi, the body reads the phone label then ': 0123', a
            // newline, then the content label then ':  hi'.
            String mailContent =
                    resources.getString(R.string.phone) + ": " + edtPhone.getText().toString() + "\n" +
                    resources.getString(R.string.content) + ":  " + edtContent.getText().toString();
            // body() gives the text the CRLF line endings that mail bodies use.
            builder.body(mailContent);

            Intent emailApp = builder.build();
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent, and catching it keeps the click from crashing the activity.
            try {
                HelpsActivity.this.startActivity(emailApp);
            } catch (ActivityNotFoundException e) {
                FancyToast.makeText(HelpsActivity.this, resources.getString(R.string.no_mail_app), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
