/*
 * Runs SplashScreenActivity through TestApp against the backend on base_url. Every test restarts
 * it from its seed, which also clears static state left by earlier tests. Most tests add a
 * proximity sensor with TestApp.phone; the device-check test leaves it out and expects the device
 * dialog instead. Registration results are checked in the backend's user record, the
 * SessionManager prefs, the stored user profile and GoogleSignIn's last account. Started screens
 * are read from the splash's shadow, or from the application's shadow for maintenance.
 */
package com.evronia.appbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.session.SessionManager;

import backend.Backend;

import com.evronia.TestApp;
import com.evronia.other.MaintainingActivity;
import com.evronia.ui.main.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launch, intro pager, sign-in with registration, feature lock and the device check.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits until the splash card is GONE, so that the pager, buttons and tabs are showing.
     */
    private SplashScreenActivity launchToIntro() {
        SplashScreenActivity splash = TestApp.launch().get();
        TestApp.waitForIntro(splash);
        return splash;
    }

    @Test
    public void introPagerNextTabsAndDoubleBack() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        SplashScreenActivity splash = launchToIntro();
        // There are three intro pages: Next shows on the first two, and Get started only on the
        // last.
        assertEquals(3, splash.screenPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, splash.nextButton.getVisibility());
        assertEquals(View.INVISIBLE, splash.getStartedButton.getVisibility());

        splash.nextButton.performClick();
        assertEquals(1, splash.screenPager.getCurrentItem());
        splash.nextButton.performClick();
        assertEquals(2, splash.screenPager.getCurrentItem());
        // On the last page Next goes INVISIBLE and Get started takes its place.
        assertEquals(View.INVISIBLE, splash.nextButton.getVisibility());
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());

        // A tab does what its page does
        splash.tabIndicator.getTabAt(0).select();
        assertEquals(0, splash.screenPager.getCurrentItem());
        assertEquals(View.VISIBLE, splash.nextButton.getVisibility());
        assertEquals(View.INVISIBLE, splash.getStartedButton.getVisibility());
        splash.tabIndicator.getTabAt(2).select();
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());

        // The first back press does not finish the splash; only the second one does.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInRegistersTheUserAndOpensMain() throws Exception {
        Backend backend = TestApp.startBackend(null);
        TestApp.phone();
        Intent next = TestApp.signIn(launchToIntro(), TestApp.TESTER);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ID the backend assigned at registration must be the one stored in the user prefs.
        String id = backend.userId(TestApp.TESTER);
        assertEquals(id, SessionManager.getStringPref(app, "user", "ID"));
        // The SESSION pref must hold the tokenApp kept under bonusField "9" of the backend's user
        // record.
        int token = backend.user(TestApp.TESTER).getAsJsonObject("bonusField").getAsJsonObject("9")
                .get("tokenApp").getAsInt();
        assertEquals(token, (int) SessionManager.getIntPref(app, "user", "SESSION"));
        // The profile is stored asynchronously, so the observer is polled until it has delivered a
        // user.
        app.core.SessionManager session = new app.core.SessionManager(app);
        app.model.UserProfile[] stored = new app.model.UserProfile[1];
        session.observeUser().observeForever(u -> stored[0] = u);
        assertTrue(TestApp.waitFor(() -> stored[0] != null));
        assertEquals(id, stored[0].userId);
        assertEquals(TestApp.TESTER, GoogleSignIn.getLastSignedInAccount(app).getEmail());
    }

    @Test
    public void signedInDeviceGoesStraightToMain() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        // signedIn leaves a signed-in account and a chosen language behind, so a new launch skips
        // the intro.
        TestApp.signedIn(TestApp.TESTER);
        SplashScreenActivity splash = TestApp.launch().get();
        // waitForSplash keeps the splash image marked visible, so its animation can run up to the
        // point where main is started.
        assertTrue(TestApp.waitForSplash(splash, () -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registrationAnswers404And900AndCancelledSignIn() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        // 404 (an account without e-mail): signed out quietly, nothing opens
        SplashScreenActivity splash = launchToIntro();
        // An empty e-mail gets a 404 from registration, and signIn returns null because the
        // account is signed out and no screen opens.
        assertNull(TestApp.signIn(splash, ""));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        // A 404 shows no dialog at all, unlike the 900 case below.
        assertNull(ShadowDialog.getLatestDialog());

        // 900 (a refused account): the "Failed" dialog, whose button restores Get started
        splash = launchToIntro();
        assertNull(TestApp.signIn(splash, "refused@example.com"));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("Failed", ((TextView) failed.findViewById(R.id.tv_title)).getText().toString());
        // Get started stays INVISIBLE while the dialog shows, and only the dialog's OK brings it
        // back.
        assertEquals(View.INVISIBLE, splash.getStartedButton.getVisibility());
        failed.findViewById(R.id.tv_ok).performClick();
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());

        // A cancelled sign-in restores Get started too
        splash = launchToIntro();
        splash.getStartedButton.performClick();
        ShadowActivity shadow = shadowOf(splash);
        // The sign-in request is taken off the list so it can be answered, and the button is
        // already hidden once it has been sent.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(View.INVISIBLE, splash.getStartedButton.getVisibility());
        // RESULT_CANCELED with no data is enough to bring the button back.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());
    }

    @Test
    public void featureLockOpensMaintenanceWhoseButtonLeaves() throws Exception {
        // Setting isAccessApplication to false in the seed's featureFlags locks the app at launch.
        TestApp.startBackend(seed -> seed.getAsJsonObject("featureFlags").addProperty("isAccessApplication", false));
        TestApp.phone();
        SplashScreenActivity splash = TestApp.launch().get();
        // The maintenance start is looked up on the application's shadow rather than the splash's.
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent maintenance = shadowOf(app).getNextStartedActivity();
        assertEquals(MaintainingActivity.class.getName(), maintenance.getComponent().getClassName());

        ActivityController<MaintainingActivity> screen = Robolectric.buildActivity(MaintainingActivity.class, maintenance).setup();
        assertTrue(SessionManager.maintenanceMode);
        // Back is ignored on the maintenance screen; only btn_exit finishes it.
        screen.get().onBackPressed();
        assertFalse(screen.get().isFinishing());
        screen.get().findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void serverOutOfReachOpensMaintenance() throws Exception {
        TestApp.startBackend(null);
        // Stopping the server right after starting it leaves base_url unreachable, so the launch's
        // calls fail without any HTTP answer.
        backend.BackendServer.stop();
        TestApp.phone();
        TestApp.launch();
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MaintainingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceWithoutProximitySensorGetsTheDeviceDialog() throws Exception {
        // TestApp.phone is not called here, so the device has no proximity sensor.
        TestApp.startBackend(null);
        SplashScreenActivity splash = launchToIntro();
        assertTrue(TestApp.waitFor(() -> splash.deviceCheckDialog != null && splash.deviceCheckDialog.dialog.isShowing()));
        // The dialog's message is the check_diveces string resource.
        assertEquals(app.getString(R.string.check_diveces), splash.deviceCheckDialog.messageText.getText().toString());
        assertNotNull(splash.deviceCheckDialog.okButton);
        // a signed-in user on such a device stays on the dialog too
        TestApp.signIn(splash, TestApp.TESTER);
        SplashScreenActivity again = TestApp.launch().get();
        assertTrue(TestApp.waitForSplash(again, () -> again.deviceCheckDialog != null && again.deviceCheckDialog.dialog.isShowing()));
        // Nothing is started while the dialog shows, unlike signedInDeviceGoesStraightToMain,
        // where main opens.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }
}
