/*
 * Robolectric tests that drive MainActivity against the local backend that TestApp starts,
 * sometimes after editing its seed JSON. Each test starts the backend, calls TestApp.phone, signs
 * an account in, builds the screen and then polls with TestApp.waitFor, because profile loading,
 * server checks and started screens arrive asynchronously. The helpers share one pattern: main
 * waits for the loaded profile, and next and nextFromApp consume the next started intent from the
 * activity's or the application's shadow. The seeded accounts (the tester, a blocked user, a new
 * user and a friend with a referral code) decide which path each test takes.
 */
package com.evronia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;

import backend.Backend;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.appbooster.RuleActivity;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.other.PolicyActivity;
import com.evronia.other.SupportActivity;
import com.evronia.ui.bonuses.InviteFriendActivity;
import com.evronia.ui.bonuses.LuckyWheelActivity;
import com.evronia.ui.earncoin.ads_insapp.InstallAppActivity;
import com.evronia.ui.earncoin.ads_yt.ChannelYoutubeActivity;
import com.evronia.ui.earncoin.ads_yt.IntroYoutubeActivity;
import com.evronia.ui.history.HistoryChangePaypalActivity;
import com.evronia.ui.notification.NotificationActivity;
import com.evronia.ui.reward.CardDienThoaiActivity;
import com.evronia.ui.reward.ChangePaypalActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import data.remote.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen after sign-in: drawer header, tabs and their cards, the checks on resume, the
 * referral code, the notification badge, the drawer items and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Screens left through the application context, such as the splash after a sign-out, are read
     * from this object's shadow instead of an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume; the assertion fails if userProfile is still null when
     * waitFor gives up, so callers can read header fields and fragments directly.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> main.userProfile != null));
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls see consecutive
     * screens. An explicit intent yields its class name, an implicit one (chooser, view) yields
     * its action, and nothing started yields null. The waitFor result is ignored here, so a
     * missing screen shows up as a null mismatch in the caller's assertEquals.
     */
    private static String next(Activity activity) {
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * This reads from the application shadow and assumes an explicit intent; an implicit one has
     * no component and would throw here.
     */
    private String nextFromApp() {
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The card is looked up in currentFragment, so the tab selection must have made that fragment
     * current first; otherwise the lookup misses or getView returns null.
     */
    private void click(MainActivity main, int tab, int card) {
        main.bottomNavigationView.setSelectedItemId(tab);
        TestApp.waitFor(() -> true);
        main.currentFragment.getView().findViewById(card).performClick();
    }

    @Test
    public void headerTabsAndTheirCards() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        MainActivity main = main();
        // the name the sign-in handed over
        assertEquals("tester", main.username.getText().toString());
        // The seeded tester balance of 250000 is shown with dot grouping as 250.000.
        assertEquals("250.000", main.coinTextView.getText().toString());
        // The avatar is loaded asynchronously, so the drawable is polled for rather than read at
        // once.
        assertTrue(TestApp.waitFor(() -> main.imgAvatar.getDrawable() != null));
        assertTrue(((CoordinatorLayout.LayoutParams) main.bottomNavigationView.getLayoutParams()).getBehavior()
                instanceof BottomNavigationBehavior);

        assertFalse(main.homeFragment.isHidden());
        click(main, R.id.kiemcoi2, R.id.cv_caidat_app);
        assertEquals(InstallAppActivity.class.getName(), next(main));
        // canClick is set back to true before each further home-card tap so that the flag cannot
        // refuse the tap.
        main.homeFragment.canClick = true;
        main.homeFragment.getView().findViewById(R.id.cv_xem_quangcao).performClick();
        assertEquals(IntroYoutubeActivity.class.getName(), next(main));
        main.homeFragment.canClick = true;
        main.homeFragment.getView().findViewById(R.id.cv_chiase).performClick();
        assertEquals(ChannelYoutubeActivity.class.getName(), next(main));

        click(main, R.id.tienthuong2, R.id.cv_invite_friend);
        // Switching tabs hides the previous fragment and shows the chosen one, so both stay in the
        // fragment manager.
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.rewardFragment.isHidden());
        assertEquals(InviteFriendActivity.class.getName(), next(main));
        click(main, R.id.doithuong2, R.id.cv_payment_paypal);
        assertFalse(main.redeemFragment.isHidden());
        assertEquals(ChangePaypalActivity.class.getName(), next(main));
        click(main, R.id.lichsuc2, R.id.cv_doithuong_cash);
        assertFalse(main.historyFragment.isHidden());
        assertEquals(HistoryChangePaypalActivity.class.getName(), next(main));
    }

    @Test
    public void resumeChecksSessionBlockPolicyAndVersion() throws Exception {
        Backend backend = TestApp.startBackend(seed -> seed.getAsJsonObject("latestVersion")
                .addProperty("com.evronia.appbooster", "2.0.0"));
        TestApp.phone();
        // a newer version: the update prompt
        TestApp.signedIn(TestApp.TESTER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The seeded version reaches the screen through an asynchronous check, so the prompt is
        // polled for before its message is read.
        assertTrue(TestApp.waitFor(() -> main.dialogUpdate != null && main.dialogUpdate.dialog.isShowing()));
        assertEquals(app.getString(R.string.mess_notification_update), main.dialogUpdate.messageText.getText().toString());
        // back on the screen twice: still one prompt
        for (int i = 0; i < 2; i++) {
            // Each pause and resume is followed by one second of wall-clock waiting, so any check
            // that runs on resume has finished before the dialogs are counted.
            controller.pause().resume();
            long settled = System.currentTimeMillis() + 1000;
            TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        }
        // Only dialogs still showing are counted. A second update prompt stacked by a resume would
        // make this two.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // recreated (as on rotation) with the badge count kept: one fragment a tab
        controller.recreate();
        MainActivity recreated = controller.get();
        TestApp.waitFor(() -> recreated.alertCountText != null);
        // Four fragments after recreate means the restored ones were reused. The home field must
        // point to the restored instance tagged "1", not to a newly added one.
        assertEquals(4, recreated.fm.getFragments().size());
        assertSame(recreated.homeFragment, recreated.fm.findFragmentByTag("1"));

        // signed in on another device since: signed out to the splash
        backend.handle("POST", "ytsub/registerytsub", null, "{\"email\":\"" + TestApp.TESTER + "\"}");
        // A new screen's check on start finds the session replaced: it shows the session_out
        // toast, clears the Google account and sends the user to the splash through the
        // application context.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(SplashScreenActivity.class.getName(), nextFromApp());
        assertEquals(app.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    @Test
    public void blockedUserGetsLogoutOrExit() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        // The seed marks this account as blocked, so the block dialog appears once the profile has
        // loaded.
        TestApp.signedIn("blocked@example.com");
        MainActivity main = main();
        assertTrue(TestApp.waitFor(() -> main.dialogHelper.dialog.isShowing()));
        Dialog dialog = main.dialogHelper.dialog;
        assertEquals(app.getString(R.string.mess_notification_block),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The cancel side is relabelled as exit, while the OK side leads to sign-out.
        assertEquals(app.getString(R.string.exit), ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextFromApp());
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    @Test
    public void policyNotAcceptedGoesToTheRulesUntilAccepted() throws Exception {
        Backend backend = TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn("new@example.com");
        MainActivity main = main();
        // The new account has not accepted the policy, so the rules screen is started first.
        assertEquals(RuleActivity.class.getName(), next(main));
        // no address yet: the public IP lookup (outside host, out of reach here) fails in its own
        // path and the screen goes on
        assertFalse(main.isFinishing());
        assertFalse(backend.user("new@example.com").has("ipAddress"));
        // The backend gets the same call the rules screen makes on acceptance, keyed by this
        // user's id, so the next start should pass the policy check.
        backend.handle("PUT", "ytsub/readpolicy/9", null,
                "{\"idNormalUser\":\"" + backend.userId("new@example.com") + "\"}");
        MainActivity again = main();
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        // A second of waiting with no started screen shows that the accepted user stays on the
        // main screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void referralCodeShortWrongAndAccepted() throws Exception {
        Backend backend = TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        MainActivity main = main();
        // refused codes pay nothing: only the accepted one moves these
        long referralCoin = 500; // seed.json's bonus.referralCoin
        long testerCoins = backend.coins(TestApp.TESTER);
        long friendCoins = backend.coins("friend@example.com");
        long testerBonus = backend.user(TestApp.TESTER).get("bonusCoin").getAsLong();
        // A code this short is refused before any request: the toast appears synchronously and the
        // button never leaves the enabled state.
        main.edtMachieuxa.setText("SHORT");
        main.btngui.performClick();
        assertEquals(app.getString(R.string.sharecodefail8), ShadowToast.getTextOfLatestToast());
        assertTrue(main.btngui.isEnabled());

        main.edtMachieuxa.setText("WRONGCODE");
        main.btngui.performClick();
        // A well-formed code disables the button while its request is in flight; the reply
        // re-enables it and toasts wrong_ref_code.
        assertFalse(main.btngui.isEnabled());
        assertTrue(TestApp.waitFor(() -> main.btngui.isEnabled()));
        assertEquals(app.getString(R.string.wrong_ref_code), ShadowToast.getTextOfLatestToast());

        main.edtMachieuxa.setText("FRIEND02");
        main.btngui.performClick();
        // Three toasts means one for each attempt: short, wrong, accepted. The accepted code also
        // locks the input.
        assertTrue(TestApp.waitFor(() -> !main.edtMachieuxa.isEnabled() && ShadowToast.shownToastCount() == 3));
        // The success toast uses a custom view, so its text is read from customToastText rather
        // than through getTextOfLatestToast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText);
        assertEquals(app.getString(R.string.success_share_code), toast.getText().toString());
        assertEquals("FRIEND02", backend.user(TestApp.TESTER).getAsJsonObject("bonusField")
                .getAsJsonObject("9").get("referral").getAsString());
        assertFalse(main.btngui.isEnabled());
        // both sides are paid once, and the reloaded header shows the new balance
        assertEquals(testerCoins + referralCoin, backend.coins(TestApp.TESTER));
        assertEquals(testerBonus + referralCoin, backend.user(TestApp.TESTER).get("bonusCoin").getAsLong());
        assertEquals(friendCoins + referralCoin, backend.coins("friend@example.com"));
        // formatVnd gives the grouped form used in the header, for example 250000 + 500 = 250500
        // shows as 250.500. Matching it proves that the header was reloaded from the server.
        String total = ApiClient.formatVnd((double) (testerCoins + referralCoin));
        assertTrue(TestApp.waitFor(() -> total.equals(main.coinTextView.getText().toString())));
    }

    @Test
    public void notificationBadgeCountsUnseenAndOpensNotifications() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        // This test builds the screen without main(), so the badge must fill in without waiting
        // for a second resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the unread count shows on the first show, with no second resume
        assertTrue(TestApp.waitFor(() -> main.alertCountText != null && "1".equals(main.alertCountText.getText().toString())));
        assertEquals(View.VISIBLE, main.alertRedCircle.getVisibility());
        ((View) main.alertRedCircle.getParent()).performClick();
        assertEquals(NotificationActivity.class.getName(), next(main));
    }

    @Test
    public void drawerItemsAndBack() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        MainActivity main = main();
        // Each row pairs a drawer item with what next returns. Share opens a chooser, and web and
        // rate open implicit ACTION_VIEW intents, so the action is expected for those instead of a
        // class.
        Object[][] screens = {
                {R.id.nav_profile, ProfileActivity.class.getName()},
                {R.id.nav_store, CardDienThoaiActivity.class.getName()},
                {R.id.nav_lucky_whell, LuckyWheelActivity.class.getName()},
                {R.id.nav_help, SupportActivity.class.getName()},
                {R.id.nav_policy, PolicyActivity.class.getName()},
                {R.id.nav_share, Intent.ACTION_CHOOSER},
                {R.id.nav_web, Intent.ACTION_VIEW},
                {R.id.nav_rate, Intent.ACTION_VIEW},
        };
        for (Object[] item : screens) {
            // performIdentifierAction with flags 0 runs the item's selection handler the same way
            // a tap does.
            main.navMenu.performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], next(main));
        }
        // This item starts no screen and only toasts feature_developing.
        main.navMenu.performIdentifierAction(R.id.nav_attendance, 0);
        assertEquals(app.getString(R.string.feature_developing), ShadowToast.getTextOfLatestToast());

        // Change language: the dialog relabels, Apply restarts the main screen in it
        main.navMenu.performIdentifierAction(R.id.nav_change_language, 0);
        assertTrue(main.dialog.isShowing());
        // Choosing the radio button relabels the dialog at once, before Apply is pressed.
        main.radvie.performClick();
        assertEquals("Chọn ngôn ngữ", main.tvSelectLg.getText().toString());
        // Apply stores the locale, starts MainActivity again and finishes this instance, so later
        // steps use a fresh screen.
        main.btnApply.performClick();
        assertEquals("vi", ApiClient.getLocale(app));
        assertEquals(MainActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());

        // Back: the open drawer closes, then twice within 2 s asks before leaving
        MainActivity other = main();
        other.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(other.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it and never reaches the exit path.
        other.onBackPressed();
        // it went to the drawer (closing it), not to the exit path
        assertFalse(other.exitPending);
        other.drawerLayout.closeDrawer(GravityCompat.START, false);
        // The first Back with the drawer closed only arms the exit and shows no dialog. The second
        // one, inside the window, shows exitDialog.
        other.onBackPressed();
        assertNull(other.exitDialog);
        other.onBackPressed();
        assertTrue(other.exitDialog.dialog.isShowing());

        // Log out: signed out, local data cleared, back to the splash
        other.navMenu.performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(SplashScreenActivity.class.getName(), next(other));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertTrue(TestApp.waitFor(() -> other.userProfile == null));
    }
}
