/*
 * Shows the policy page from the app's bundled assets in a WebView, with a loading dialog shown
 * first. onCreate opens the dialog and attaches PolicyChromeClient and PolicyWebViewClient, both
 * built with this activity. It then loads the Vietnamese page when ApiClient.getLocale returns vi,
 * and the English page for any other value. onDestroy cancels the dialog so it is not left
 * attached to a finished activity.
 */
package com.evronia.other;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import app.loading.LoadingDialog;
import app.ui.BaseActivity;
import app.webview.PolicyChromeClient;
import app.webview.PolicyWebViewClient;

import com.evronia.appbooster.R;

import data.remote.ApiClient;

public class PolicyActivity extends BaseActivity {

    public WebView webView;
    public LoadingDialog loader;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApiClient.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setupToolbar(getResources().getString(R.string.policy),
                v -> finish());

        //show loading dialog
        loader = new LoadingDialog(this);
        loader.show();

        //webview
        webView = findViewById(R.id.webview_policy);
        webView.setWebChromeClient(new PolicyChromeClient(this));
        webView.setWebViewClient(new PolicyWebViewClient(this));
        // load the policy page matching the app language
        if (ApiClient.getLocale(this).equals("vi")) {
            webView.loadUrl("file:///android_asset/html/policy_vi.html");
        } else {
            webView.loadUrl("file:///android_asset/html/policy_eng.html");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loader is still null if onDestroy runs before onCreate has created it, and this check
        // keeps the cancel call from throwing in that case.
        if (loader != null){
            loader.dialog.cancel();
        }
    }
}
