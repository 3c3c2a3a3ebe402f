/*
 * Chrome client for the policy web view that keeps the default WebChromeClient behaviour.
 */
package app.webview;

import android.webkit.WebChromeClient;

import com.evronia.other.PolicyActivity;

public class PolicyChromeClient extends WebChromeClient {
    public PolicyChromeClient(PolicyActivity activity) {
    }
}
