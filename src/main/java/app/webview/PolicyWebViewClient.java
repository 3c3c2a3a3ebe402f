/*
 * Hides the policy activity's loading dialog once the web view reports that a page has finished,
 * after the default WebViewClient handling runs.
 */
package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evronia.other.PolicyActivity;

public class PolicyWebViewClient extends WebViewClient {
    public final PolicyActivity activity;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Wrapped in runOnUiThread so the dialog is always touched on the main thread.
        activity.runOnUiThread(() -> activity.loader.dialog.hide());
    }
}
