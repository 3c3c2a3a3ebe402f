/*
 * Drives the open-app task end to end under Robolectric. Each test starts the test backend, signs
 * the tester in on a phone configuration and records an install for the campaign. It then adjusts
 * usage access and the package manager before opening the detail screen from the main screen's
 * card. The main test follows the reward path through the detail activity, the OpenAppServices
 * countdown, its notification and a resumed claim answered through the math dialog. The others
 * cover missing usage access, wrong answers, a refused claim, an uninstalled app, a missing
 * launcher entry and the guide screen.
 */
package com.evronia.ui.earncoin.ads_openapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.ui.FromMain;
import com.evronia.utils.OpenAppServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The open-app task from the Earn tab, against the backend stand-in holding the tester's install of a campaign. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenAppTaskTest {
    /**
     * Package of the campaign's app; installNotes registers it, and the tests match launched
     * intents, service extras and server lists against it.
     */
    private static final String NOTES = "com.example.notes";
    /**
     * Campaign id used in the install record and in the wronganswer path of the refused-claim
     * test.
     */
    private static final String CAMPAIGN = "64c000000000000000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private String userId;

    @Before
    public void setUp() throws Exception {
        // A null seed edit starts the backend with its default data, which must already hold the
        // notes campaign for these tests.
        backend = TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        // The tester's server-side id, needed in request bodies and in the activeappads path.
        userId = backend.userId(TestApp.TESTER);
        // the tester's earlier install task for the notes campaign, on this device
        String androidId = app.getSharedPreferences("ANDROID", Context.MODE_PRIVATE).getString("ID", "");
        // The body is built by string concatenation from the userId and the androidId just read,
        // with an empty string when none is stored; setup fails unless the server answers 200.
        assertEquals(200, backend.handle("PUT", "app/installappreward", null, "{\"idNormalUser\":\"" + userId
                + "\",\"idAppAds\":\"" + CAMPAIGN + "\",\"androidId\":\"" + androidId + "\"}").code());
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so each setUp starts its own backend.
        BackendServer.stop();
    }

    /**
     * Sets the usage-stats app-op for this app's own uid and package; MODE_ALLOWED grants usage
     * access, while MODE_DEFAULT leaves it ungranted as the permission test needs.
     */
    private void usageAccess(int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /** The campaign's app on the device, with its launcher entry. */
    private void installNotes() {
        // Registering the PackageInfo makes the notes package known as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = NOTES;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = NOTES;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A separate launcher match, on a MAIN/LAUNCHER intent restricted to the package, gives
        // the open button an activity to start; anAppWithoutALaunchEntryIsNotOpened removes
        // exactly this entry.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = NOTES;
        launcher.activityInfo.name = NOTES + ".MainActivity";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(NOTES), launcher);
    }

    /**
     * Taps the open-app card on the main screen's home fragment and returns the detail activity it
     * starts.
     */
    private OpenAppDetailActivity open() {
        return FromMain.open(R.id.kiemcoi2, m -> m.homeFragment.openAppCard, OpenAppDetailActivity.class);
    }

    /**
     * Must run after the reward button has shown the dialog, since it reads the latest dialog. It
     * types the question's answer, or that answer plus one when right is false, and confirms.
     * Example: an answer of 7 types 7 for a right answer and 8 for a wrong one.
     */
    private void answer(OpenAppDetailActivity detail, boolean right) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int value = detail.mathQuestion.answer + (right ? 0 : 1);
        ((EditText) dialog.findViewById(R.id.ed_giatri_dia)).setText(String.valueOf(value));
        dialog.findViewById(R.id.btn_xacnhan_dia).performClick();
    }

    @Test
    public void keepingTheAppInFrontForThirtySecondsEarnsTheReward() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        installNotes();
        long before = backend.coins(TestApp.TESTER);
        // The controller is kept, not just the activity, so the test can later pause it and
        // deliver the notification's intent.
        ActivityController<OpenAppDetailActivity> controller =
                FromMain.openController(R.id.kiemcoi2, m -> m.homeFragment.openAppCard, OpenAppDetailActivity.class);
        OpenAppDetailActivity detail = controller.get();
        // Both the campaign and the math question load asynchronously; the bonus and buttons are
        // only meaningful once both have arrived.
        FromMain.await(() -> detail.currentAd != null && detail.mathQuestion != null);
        // (50 / 100 + 1) x 100 / 10 + 20
        assertEquals("30", detail.bonusText.getText().toString());
        // The claim stays disabled until the countdown has succeeded.
        assertFalse(detail.rewardButton.isEnabled());

        // Opening must both launch the notes app and start the countdown service with the package
        // in APP_ID.
        detail.openAppButton.performClick();
        assertEquals(NOTES, shadowOf(detail).getNextStartedActivity().getPackage());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NOTES, start.getStringExtra("APP_ID"));

        // the notes app is in front
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // A foreground event for the notes package, stamped now, is what the service's checker
        // reads as the app being in front.
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(NOTES).setTimeStamp(System.currentTimeMillis())
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // The service is built from the same intent the detail started, then created and given
        // start id 1.
        ServiceController<OpenAppServices> countdown = Robolectric.buildService(OpenAppServices.class, start).create().startCommand(0, 1);
        OpenAppServices service = countdown.get();
        FromMain.await(() -> service.appChecker != null);
        // a second start keeps the one overlay
        countdown.startCommand(0, 2);
        // Runs the main looper's pending work so the second start has been handled before the
        // timeout is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the checker's timeout field to 10; the test then waits until the service stops
        // itself.
        service.appChecker.timeout = 10;
        FromMain.await(() -> shadowOf(service).isStoppedBySelf());
        // At the stop the countdown reads zero both in the field and in the overlay's text.
        assertEquals(0, service.remainingMillis);
        TextView shown = service.overlayView.findViewById(R.id.count_down);
        assertEquals("0s", shown.getText().toString());
        // Destroying the service must remove the overlay from the window manager, so no remaining
        // view holds the count_down text.
        countdown.destroy();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().stream().noneMatch(v -> v.findViewById(R.id.count_down) != null));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last posted notification is the success one; its content intent carries SUCCESS true
        // back to the detail.
        Notification posted = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals(app.getString(R.string.receive_reward_open_app), posted.extras.getString(Notification.EXTRA_TEXT));
        Intent back = shadowOf(posted.contentIntent).getSavedIntent();
        assertTrue(back.getBooleanExtra("SUCCESS", false));

        // the notification's tap brings the detail back, which can now claim
        controller.pause().newIntent(back).resume();
        assertTrue(detail.rewardButton.isEnabled());
        detail.rewardButton.performClick();
        // Counted just before answering so the check below counts only the toasts the claim
        // produces.
        int toasts = ShadowToast.shownToastCount();
        answer(detail, true);
        // The detail finishes only after the server has taken the claim.
        FromMain.await(() -> detail.isFinishing());
        // The balance rises by exactly the 30 shown as the bonus.
        assertEquals(before + 30, backend.coins(TestApp.TESTER));
        assertEquals("+30  Coin", ShadowToast.getTextOfLatestToast());
        // once, though the screen came back twice
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutUsageAccessItAsksForIt() {
        // MODE_DEFAULT means usage access is not granted, so the detail shows its permission
        // dialog on opening.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        installNotes();
        OpenAppDetailActivity detail = open();
        assertTrue(detail.permissionDialog.dialog.isShowing());
        assertEquals(app.getString(R.string.permision_app), detail.permissionDialog.messageView.getText().toString());
        // OK sends the user to the system's usage-access settings screen.
        detail.permissionDialog.okButton.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void fiveWrongAnswersLoseTodaysReward() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        installNotes();
        long before = backend.coins(TestApp.TESTER);
        OpenAppDetailActivity detail = open();
        FromMain.await(() -> detail.currentAd != null && detail.mathQuestion != null);
        // The button is enabled by hand to reach the math dialog without running the countdown.
        detail.rewardButton.setEnabled(true);
        detail.rewardButton.performClick();
        // i == 5 makes only the sixth answer right, so five wrong answers come first; the asserts
        // then expect the lost-reward message and an unchanged balance despite that last right
        // answer.
        for (int i = 0; i < 6; i++) {
            answer(detail, i == 5);
        }
        assertEquals(app.getString(R.string.input_many), detail.messageDialog.messageText.getText().toString());
        detail.messageDialog.okButton.performClick();
        assertTrue(detail.isFinishing());
        // The server drops the notes campaign from the tester's active list; the await polls until
        // the body no longer names the package.
        FromMain.await(() -> !backend.handle("GET", "app/activeappads/" + userId, null, "").body().contains(NOTES));
        assertEquals(before, backend.coins(TestApp.TESTER));
    }

    @Test
    public void aRefusedClaimGivesNothing() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        installNotes();
        long before = backend.coins(TestApp.TESTER);
        OpenAppDetailActivity detail = open();
        FromMain.await(() -> detail.currentAd != null && detail.mathQuestion != null);
        // today's reward for the app was lost meanwhile: the claim gets a 404
        backend.handle("PUT", "wronganswer/" + CAMPAIGN + "/" + userId, null, "");
        detail.rewardButton.setEnabled(true);
        detail.rewardButton.performClick();
        answer(detail, true);
        // The result of waitFor is ignored: it only gives the claim's response time to arrive, and
        // the detail must still be open afterwards, since a refused claim does not finish it.
        TestApp.waitFor(() -> detail.isFinishing());
        assertFalse(detail.isFinishing());
        assertEquals(before, backend.coins(TestApp.TESTER));
    }

    @Test
    public void aCampaignWhoseAppIsGoneIsDropped() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // installNotes is not called, so the campaign's package is absent from the device.
        OpenAppDetailActivity detail = open();
        FromMain.await(() -> detail.messageDialog != null && detail.messageDialog.dialog.isShowing());
        assertEquals(app.getString(R.string.list_app_emty), detail.messageDialog.messageText.getText().toString());
        // Besides the message, the campaign is removed from the tester's active list on the
        // server.
        FromMain.await(() -> !backend.handle("GET", "app/activeappads/" + userId, null, "").body().contains(NOTES));
        detail.messageDialog.okButton.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anAppWithoutALaunchEntryIsNotOpened() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        installNotes();
        // Removing only the launcher match leaves the package installed but with no activity to
        // launch.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(NOTES), NOTES);
        OpenAppDetailActivity detail = open();
        FromMain.await(() -> detail.currentAd != null);
        detail.openAppButton.performClick();
        // Neither the app nor the countdown service is started when there is nothing to launch.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void guideScreenStartsTheTask() {
        // The guide is built directly rather than from the main screen; its start button must lead
        // to the detail activity.
        IntroOpenAppActivity guide = Robolectric.buildActivity(IntroOpenAppActivity.class).setup().get();
        guide.startButton.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(OpenAppDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
