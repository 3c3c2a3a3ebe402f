/*
 * Drives the language and rules screens against the backend that TestApp starts from its seed,
 * with a user already signed in through TestApp.signedIn. For SelectLanguageActivity, the
 * IS_CHOOSE/LANGUAGE pref decides whether MainActivity redirects, and Continue stores 2 and the
 * locale. Continue then opens either main or RuleActivity, depending on whether the user has
 * accepted the policy. For RuleActivity, the seeded RULE_EN and RULE_VI HTML is shown and switched
 * by the flag buttons. Agree appears only at the end of the text, and the screen finishes only
 * when readpolicy succeeds.
 */
package com.evronia.appbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.session.SessionManager;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.ui.main.MainActivity;
import com.google.gson.JsonObject;

import data.remote.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Language choice (until chosen, relabelled, stored, then main or rules by the policy) and the rules
 * screen (language, flags, paging, Agree at the end, readpolicy's answer).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndRulesTest {

    private static final String NEW_USER = "new@example.com";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pumps the looper until the activity has started another one, then removes that intent from
     * the list so the next call sees a later one. Returns null after the 15 s limit.
     */
    private String nextStarted(android.app.Activity activity) {
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mainAsksForTheLanguageUntilChosenThenOpensInIt() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        // Setting 0 undoes the 2 that signedIn stored, so main has to ask for the language again.
        SessionManager.putIntPref(app, "IS_CHOOSE", "LANGUAGE", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main finishes itself during setup instead of showing.
        assertTrue(main.isFinishing());
        assertEquals(SelectLanguageActivity.class.getName(), nextStarted(main));

        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        assertEquals("Choose your language", select.titleLanguage.getText().toString());
        // Choosing Vietnamese unchecks English and relabels the screen at once, before anything is
        // stored.
        select.vnRadio.performClick();
        assertFalse(select.engRadio.isChecked());
        assertEquals("Chọn ngôn ngữ", select.titleLanguage.getText().toString());
        assertEquals("Tiếp tục", select.btnContinue.getText().toString());
        // the tester has accepted the policy: Continue opens the main screen
        assertTrue(TestApp.waitFor(() -> select.isAgreed));
        select.btnContinue.performClick();
        // Continue writes 2, the same value signedIn stores for a chosen language, and stores the
        // locale "vi" that ApiClient.getLocale reads back.
        assertEquals(2, (int) SessionManager.getIntPref(app, "IS_CHOOSE", "LANGUAGE"));
        assertEquals("vi", ApiClient.getLocale(app));
        assertEquals(MainActivity.class.getName(), nextStarted(select));

        // A fresh main reads the stored "vi" locale, so its first tab title is Vietnamese.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals("Kiếm xu", main.bottomNavigationView.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void continueWithoutAcceptedPolicyOpensTheRules() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(NEW_USER);
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // This gives the screen half a second to load the user's policy state before Continue is
        // pressed.
        long settled = System.currentTimeMillis() + 500;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        select.btnContinue.performClick();
        assertEquals(RuleActivity.class.getName(), nextStarted(select));
    }

    @Test
    public void rulesInTheLanguageFlagsPagingAndAgreeAccepts() throws Exception {
        // Eighty paragraphs per language make the rule text taller than the screen, which is what
        // brings up the scroll button and keeps Agree hidden.
        StringBuilder en = new StringBuilder("<h3>Rules</h3>");
        StringBuilder vi = new StringBuilder("<h3>Quy định</h3>");
        for (int i = 1; i <= 80; i++) {
            en.append("<p>Rule ").append(i).append("</p>");
            vi.append("<p>Điều ").append(i).append("</p>");
        }
        // The rule HTML goes into the seed's config; the screen shows it as text, so the h3
        // heading becomes the first word.
        Backend backend = TestApp.startBackend(seed -> {
            seed.getAsJsonObject("config").addProperty("RULE_EN", en.toString());
            seed.getAsJsonObject("config").addProperty("RULE_VI", vi.toString());
        });
        TestApp.phone();
        TestApp.signedIn(NEW_USER);
        RuleActivity rules = Robolectric.buildActivity(RuleActivity.class).setup().get();
        assertTrue(rules.tvRule.getText().toString().startsWith("Rules"));
        assertEquals("Agree", rules.btnAgree.getText().toString());
        // the cached user arrives, then the screen measures its text: longer than the screen
        assertTrue(TestApp.waitFor(() -> rules.userInfo != null && rules.fabBellow.getVisibility() == View.VISIBLE));
        // Agree is INVISIBLE, keeping its place in the layout, until the end of the text is
        // reached.
        assertEquals(View.INVISIBLE, rules.btnAgree.getVisibility());

        // The flag buttons switch both the rule text and the button label without leaving the
        // screen.
        rules.imgVi.performClick();
        assertTrue(rules.tvRule.getText().toString().startsWith("Quy định"));
        assertEquals("Đồng ý", rules.btnAgree.getText().toString());
        rules.imgEn.performClick();
        assertTrue(rules.tvRule.getText().toString().startsWith("Rules"));

        rules.fabBellow.performClick();
        // The scroll button scrolls to the scroll view's height minus 150. For example, a view
        // 1000 px tall ends at scrollY 850, which is not yet the end of the text.
        assertEquals(rules.scrollView.getHeight() - 150, rules.scrollView.getScrollY());
        // Scrolling to the last child's bottom reaches the end of the text. Agree becomes visible
        // once the scroll has been handled on the looper.
        rules.scrollView.scrollTo(0, rules.lastChild.getBottom());
        TestApp.waitFor(() -> rules.btnAgree.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rules.btnAgree.getVisibility());

        rules.btnAgree.performClick();
        // Agree sends readpolicy. The screen finishes after the answer, and the backend's user
        // record shows acceptPolicy as true.
        assertTrue(TestApp.waitFor(rules::isFinishing));
        assertTrue(backend.user(NEW_USER).get("acceptPolicy").getAsBoolean());
    }

    @Test
    public void readPolicyOtherThan201KeepsTheRules() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(NEW_USER);
        // a server that does not know this user answers 404
        BackendServer.start(app.getString(R.string.base_url));
        RuleActivity rules = Robolectric.buildActivity(RuleActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> rules.userInfo != null));
        // Agree is pressed only after userInfo has arrived, so the request really goes out, and
        // its 404 answer is what must keep the screen open.
        rules.btnAgree.performClick();
        // One second is allowed for the answer; the screen still not finishing shows the answer
        // was not taken as acceptance.
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(rules.isFinishing());
    }
}
