/*
 * Robolectric tests of three screens: PolicyActivity, HelpsActivity and SupportActivity. Each test
 * starts the backend with no seed and builds its activity. The policy test switches the language
 * through ApiClient.localizedContext between two builds and compares the asset URL each WebView
 * loaded. The feedback test reads the mailto Intent that the submit button starts, and the support
 * test checks the Intent each card starts.
 */
package com.evronia.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.evronia.TestApp;
import com.evronia.appbooster.R;

import data.remote.ApiClient;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Policy page by language from the app's assets, the feedback e-mail, and the support menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void policyPageFollowsTheLanguage() throws Exception {
        TestApp.startBackend(null);
        PolicyActivity english = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/html/policy_eng.html", shadowOf(english.webView).getLastLoadedUrl());
        // Only activities built after this call see the new language, so the first screen kept the
        // eng page and the second loads the vi one.
        ApiClient.localizedContext(app, "vi");
        PolicyActivity vietnamese = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/html/policy_vi.html", shadowOf(vietnamese.webView).getLastLoadedUrl());
        for (String page : new String[] {"html/policy_eng.html", "html/policy_vi.html"}) {
            // Both asset pages must exist and decode as UTF-8 HTML containing a body tag.
            try (InputStream in = app.getAssets().open(page)) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<body>"));
            }
        }
    }

    @Test
    public void feedbackMailHasSubjectAndBody() throws Exception {
        TestApp.startBackend(null);
        HelpsActivity helps = Robolectric.buildActivity(HelpsActivity.class).setup().get();
        // With the title left empty, the subject falls back to the feedback_ytbooster string,
        // while phone and content go into the body.
        helps.edtPhone.setText("0123");
        helps.edtContent.setText("hello");
        helps.btnSubmit.performClick();
        Intent mail = shadowOf(helps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = mail.getDataString();
        assertTrue(uri.startsWith("mailto:feedback@support.example?"));
        // Uri cannot read query parameters from an opaque mailto URI. The scheme is therefore
        // rewritten into a hierarchical form with a dummy host before getQueryParameter.
        assertEquals(app.getString(R.string.feedback_ytbooster), Uri.parse(uri.replace("mailto:", "mailto://x/")).getQueryParameter("subject"));
        // The body joins its fields with CRLF, and the two spaces after Content: are part of the
        // expected text.
        assertEquals("Phone: 0123\r\nContent:  hello", Uri.parse(uri.replace("mailto:", "mailto://x/")).getQueryParameter("body"));

        // A non-empty title replaces the default subject on the next submit.
        helps.edtTitle.setText("Coins missing");
        helps.btnSubmit.performClick();
        String second = shadowOf(helps).getNextStartedActivity().getDataString();
        assertEquals("Coins missing", Uri.parse(second.replace("mailto:", "mailto://x/")).getQueryParameter("subject"));

        // with no mail app on the device the screen says so
        shadowOf(app).checkActivities(true);
        // With activity checking on, nothing resolves the mail Intent, so the screen must show the
        // no_mail_app toast when the start fails.
        helps.btnSubmit.performClick();
        assertEquals(app.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportOpensFeedbackAndThePage() throws Exception {
        TestApp.startBackend(null);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // cvHelp starts HelpsActivity by explicit component, while cvFacebook starts a VIEW Intent
        // for a fixed page address.
        support.cvHelp.performClick();
        assertEquals(HelpsActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
        support.cvFacebook.performClick();
        Intent page = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/sample.page/", page.getDataString());
    }
}
