/*
 * Shows a support screen with two cards: one opens HelpsActivity with the feedback form, the other
 * opens a Facebook page. The Facebook card asks getFacebookLink for a URI and starts an
 * ACTION_VIEW intent with it. That URI uses the Facebook app's fb scheme when the app is installed
 * and a plain https link otherwise. If starting the intent throws, the click falls back to the
 * https link.
 */
package com.evronia.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ads.UnityBannerHolder;
import app.ui.BaseActivity;

import com.evronia.appbooster.R;

import data.remote.ApiClient;

public class SupportActivity extends BaseActivity {

    public CardView cvHelp,cvFacebook;
    public TextView tvSupport;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApiClient.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotro_layout);

        //bind view
        new UnityBannerHolder(this) {};
        setupToolbar(resources.getString(R.string.support),
                v -> finish());
        cvHelp = findViewById(R.id.cv_help);
        TextView tvFacebook = findViewById(R.id.tv_fanpage);
        tvSupport =findViewById(R.id.tv_support);
        tvSupport.setText(resources.getString(R.string.support));
        cvFacebook = findViewById(R.id.cv_Face);

        cvHelp.setOnClickListener(v -> {
            SupportActivity.this.startActivity(new Intent(SupportActivity.this, HelpsActivity.class));
        });

        cvFacebook.setOnClickListener(v -> {

            // Catches any Exception, including ActivityNotFoundException when nothing handles the
            // fb link, and retries with the https link.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getFacebookLink(SupportActivity.this)));
                SupportActivity.this.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.facebook.com/sample.page/"));
                SupportActivity.this.startActivity(intent);
            }
        });
    }
    /**
     * Checks installation by looking up the package com.facebook.katana. getPackageInfo returns
     * normally when the package is installed and throws NameNotFoundException when it is not, and
     * the exception selects the web URL.
     */
    public String getFacebookLink(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.facebook.katana", 0);
            return "fb://facewebmodal/f?href=https://www.facebook.com/sample.page/";
        } catch (PackageManager.NameNotFoundException e) {
            // if Facebook is not installed, open it in the default web browser
            return "https://www.facebook.com/sample.page/";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
