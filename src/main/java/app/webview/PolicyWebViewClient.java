package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evronia.other.PolicyActivity;

public class PolicyWebViewClient extends WebViewClient {
    public final PolicyActivity act;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.act = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hide the loading dialog once the page has finished; runOnUiThread runs it at once when
        // already on the UI thread.
        act.runOnUiThread(() -> act.loader.dialog.hide());
    }
}
