/*
 * Robolectric tests of the install-app campaigns reached from the kiemcoi2 tab. They cover the
 * campaign list, the detail screen's store launch, install detection, rate prompt and
 * captcha-gated reward, and the limit on wrong answers. They also cover the server refusing a
 * reward, the keyword search overlay service, an empty list and the feature switched off. list()
 * prepares the backend and the signed-in tester and opens InstallAppActivity. tap() binds a row,
 * clicks its card and builds the started screen, keeping its controller in opened so that a test
 * can destroy it. Installs are simulated in the shadow PackageManager, and captchas are answered
 * by computing the displayed sum.
 */
package com.evronia.ui.earncoin.ads_insapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.AdsAdapter;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.model.AdsModel;
import com.evronia.ui.FromMain;
import com.evronia.utils.InfoAppServices;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Install-app tasks from the Earn tab against the backend stand-in seeded with app campaigns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallAppTasksTest {
    /**
     * Package of the first listed campaign, Quick Notes. The store Intent, the simulated install
     * and the backend reports all use it.
     */
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /** The screen tap opened last, to close it. */
    private static ActivityController<? extends Activity> opened;

    private InstallAppActivity list(Consumer<JsonObject> seed) throws Exception {
        // A non-null seed edits the backend's seed JSON, as the tests that empty appCampaigns or
        // switch isAccessApp off do. null leaves it unchanged.
        backend = TestApp.startBackend(seed);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        // Grants the draw-over-apps permission for every list, which the keyword task's overlay
        // uses.
        ShadowSettings.setCanDrawOverlays(true);
        return FromMain.open(R.id.kiemcoi2, m -> m.homeFragment.installCard, InstallAppActivity.class);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static AdsAdapter.AdsViewHolder row(InstallAppActivity list, int position) {
        // Builds and binds a holder outside any layout pass, so any position can be inspected
        // whether or not it is on screen. View type 0 is used for every row.
        AdsAdapter.AdsViewHolder holder = (AdsAdapter.AdsViewHolder) list.adapter.createViewHolder(list.recyclerView, 0);
        list.adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static <T extends Activity> T tap(InstallAppActivity list, int position, Class<T> screen) {
        row(list, position).card.performClick();
        // getNextStartedActivity consumes the Intent, so the tap must start exactly the expected
        // screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened = controller;
        return controller.get();
    }

    /** Whether some thread still runs the screen's code, as its install poll does. */
    private static boolean running(Class<?> screen) {
        // Matches any live thread with a frame whose class name starts with the screen's name.
        // This includes its inner and lambda classes, such as work run by its executor.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t ->
                Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(screen.getName())));
    }

    /** A person's install: the package shows up on the device. */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Adding the package to the shadow PackageManager is the whole of a simulated install as
        // far as the app can see.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The captcha dialog on screen: its question worked out and the given answer (or the right one) sent. */
    private static void answer(Integer given) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Removing " = ?" from text such as "3 + 4 = ?" leaves three tokens. Any operator other
        // than + or - is taken as multiplication.
        String question = ((TextView) dialog.findViewById(R.id.tv_cauhoi_dia)).getText().toString().replace(" = ?", "");
        String[] p = question.split(" ");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[2]);
        int right = p[1].equals("+") ? a + b : p[1].equals("-") ? a - b : a * b;
        ((EditText) dialog.findViewById(R.id.ed_giatri_dia)).setText(String.valueOf(given == null ? right : right + 1 + given));
        dialog.findViewById(R.id.btn_xacnhan_dia).performClick();
    }

    private static void captcha(InstallAppDetailActivity detail) {
        detail.rewardButton.performClick();
        // The wait requires a showing dialog that contains tv_cauhoi_dia, so an earlier dialog
        // left as the latest cannot satisfy it.
        FromMain.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cauhoi_dia) != null);
    }

    @Test
    public void listShowsTheServersCampaigns() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        // The default seed holds two campaigns, Quick Notes first and the weather keyword campaign
        // second.
        assertEquals(2, list.adapter.getItemCount());
        AdsAdapter.AdsViewHolder notes = row(list, 0);
        assertEquals("Quick Notes", notes.appNameText.getText().toString());
        assertEquals(NOTES, notes.appIdText.getText().toString());
        // 20 + 100 x (50 / 100 + 1) x 8 / 10
        assertEquals("100", notes.showButton.getText().toString());
        AdsAdapter.AdsViewHolder weather = row(list, 1);
        // The keyword campaign shows its search words in appIdText instead of a package name.
        assertEquals("sky weather forecast", weather.appIdText.getText().toString());
        // 0 + 200 x 2 x 8 / 10
        assertEquals("320", weather.showButton.getText().toString());
    }

    @Test
    public void installThenTheRightAnswerPaysTheCampaign() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        InstallAppDetailActivity detail = tap(list, 0, InstallAppDetailActivity.class);
        // developerText fills in later, and waiting for it means the detail data has arrived
        // before the balance is read.
        FromMain.await(() -> "Example Labs".equals(detail.developerText.getText().toString()));
        long before = backend.coins(TestApp.TESTER);

        detail.installButton.performClick();
        // Two seconds of looper time let the delayed store launch happen. It is started for a
        // result, with the campaign's package in its data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent store = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=" + NOTES, store.getDataString());
        install(NOTES);
        // installDetected is set once the screen notices the package. Only then is the store's
        // result delivered.
        FromMain.await(() -> detail.installDetected);
        shadowOf(detail).receiveResult(store, Activity.RESULT_OK, null);
        // back from the store with the app: the rate prompt of the local record
        FromMain.await(() -> detail.rateDialog != null && detail.rateDialog.isShowing());
        detail.rateDialog.findViewById(R.id.redirect_button).performClick();
        // rated: the record now says so, and its dialog hands over to the reward
        FromMain.await(() -> detail.dialog != null && detail.dialog.dialog.isShowing());
        assertEquals(app.getString(R.string.app) + " Quick Notes " + app.getString(R.string.app_rewraded),
                detail.dialog.messageText.getText().toString());
        // OK on the rewarded notice moves on to the reward step, where the captcha is asked.
        detail.dialog.okButton.performClick();

        captcha(detail);
        answer(null);
        // The backend balance must grow by the 100 shown in the list, and the toast has two spaces
        // before Coin. After that the reward button stays off and the cached user's activeCoin
        // catches up.
        FromMain.await(() -> backend.coins(TestApp.TESTER) == before + 100);
        FromMain.await(() -> "+100  Coin".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.rewardButton.isEnabled());
        FromMain.await(() -> detail.getCurrentUser().activeCoin == before + 100);
    }

    @Test
    public void fiveWrongAnswersEndTheTask() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        InstallAppDetailActivity detail = tap(list, 0, InstallAppDetailActivity.class);
        long before = backend.coins(TestApp.TESTER);
        captcha(detail);
        Dialog question = ShadowDialog.getLatestDialog();
        // Five different wrong answers use up the tries, after which tv_input reads 0 times.
        for (int i = 0; i < 5; i++) {
            answer(i);
        }
        assertEquals(app.getString(R.string.you_have) + " 0 " + app.getString(R.string.times),
                ((TextView) question.findViewById(R.id.tv_input)).getText().toString());
        // A sixth submission, even the right one, closes the question and shows input_many without
        // paying.
        answer(null);
        assertFalse(question.isShowing());
        assertEquals(app.getString(R.string.input_many), detail.dialog.messageText.getText().toString());

        detail.dialog.okButton.performClick();
        assertEquals(InstallAppActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the task is closed for this device: the list no longer offers it
        String androidId = app.getSharedPreferences("ANDROID", Context.MODE_PRIVATE).getString("ID", "");
        // The list endpoint is called with the stored ANDROID/ID value and the tester's id,
        // polling until NOTES no longer appears.
        FromMain.await(() -> !backend.handle("GET", "app/getappcampaign/" + androidId + "/" + backend.userId(TestApp.TESTER), null, "")
                .body().contains(NOTES));
        assertEquals(before, backend.coins(TestApp.TESTER));
    }

    @Test
    public void rewardRefusedByTheServerShowsTheFailure() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        InstallAppDetailActivity detail = tap(list, 0, InstallAppDetailActivity.class);
        long before = backend.coins(TestApp.TESTER);
        // the app was reported on this device before: no reward for it
        String androidId = app.getSharedPreferences("ANDROID", Context.MODE_PRIVATE).getString("ID", "");
        // Reports NOTES as already present for this device and user directly on the backend, so
        // the reward request below is refused.
        backend.handle("PUT", "app/putexistapp", null, "{\"appId\":\"" + NOTES + "\",\"androidId\":\"" + androidId
                + "\",\"idNormalUser\":\"" + backend.userId(TestApp.TESTER) + "\"}");
        captcha(detail);
        answer(null);
        FromMain.await(() -> detail.dialog != null && detail.dialog.dialog.isShowing());
        assertEquals(app.getString(R.string.content_failed_installapp), detail.dialog.messageText.getText().toString());
        assertEquals(before, backend.coins(TestApp.TESTER));
        // its button reports the app, which the installed notice confirms before the list
        detail.dialog.okButton.performClick();
        // The same dialog object is shown again for the installed notice, so the wait looks for it
        // showing a second time.
        FromMain.await(() -> detail.dialog.dialog.isShowing());
        assertEquals(app.getString(R.string.app) + " Quick Notes " + app.getString(R.string.app_installed),
                detail.dialog.messageText.getText().toString());
        detail.dialog.okButton.performClick();
        assertEquals(InstallAppActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordTaskShowsTheOverlayWithTheAdsName() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        // Row 1 is the keyword campaign, which starts InstallAppKeyWordDetailActivity instead of
        // the plain detail screen.
        InstallAppKeyWordDetailActivity detail = tap(list, 1, InstallAppKeyWordDetailActivity.class);
        FromMain.await(() -> detail.infoApp != null);

        detail.installButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The install button starts InfoAppServices with the campaign's AdsModel as the ads extra,
        // and opens a store search for the keywords.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InfoAppServices.class.getName(), service.getComponent().getClassName());
        assertEquals("Sky Weather", ((AdsModel) service.getSerializableExtra("ads")).getAppName());
        assertEquals("market://search?q=sky weather forecast&c=apps",
                shadowOf(detail).getNextStartedActivityForResult().intent.getDataString());

        // The service is built from the captured Intent and given one start command so that it
        // reads the extra and fills its views.
        InfoAppServices overlay = Robolectric.buildService(InfoAppServices.class, service).create().startCommand(0, 1).get();
        // The wait's result is ignored, because the assertions below fail anyway if the developer
        // name never arrives.
        TestApp.waitFor(() -> "Example Weather Co.".equals(overlay.devView.getText().toString()));
        assertEquals("Sky Weather", overlay.nameView.getText().toString());
        assertEquals("Example Weather Co.", overlay.devView.getText().toString());
        // the trash icon closes it
        overlay.trashView.performClick();
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        // closing the screen ends its install poll and its worker
        opened.destroy();
        FromMain.await(() -> !running(InstallAppKeyWordDetailActivity.class));
        assertTrue(detail.executor.isShutdown());
    }

    @Test
    public void noCampaignLeftClosesTheList() throws Exception {
        // An empty appCampaigns array leaves nothing to list, so noAppDialog shows and its OK
        // finishes the activity.
        InstallAppActivity list = list(seed -> seed.add("appCampaigns", new JsonArray()));
        FromMain.await(() -> list.noAppDialog != null && list.noAppDialog.dialog.isShowing());
        assertEquals(app.getString(R.string.list_app_emty), list.noAppDialog.messageText.getText().toString());
        list.noAppDialog.okButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void featureLockOffShowsTheFixingPage() throws Exception {
        // With isAccessApp false under featureFlags, the RecyclerView never appears and no adapter
        // is created.
        InstallAppActivity list = list(seed -> seed.getAsJsonObject("featureFlags").addProperty("isAccessApp", false));
        FromMain.await(() -> list.findViewById(R.id.rcv_caidatapp) == null);
        assertNull(list.adapter);
    }

    @Test
    public void checkReportsAnAppThatWasInstalledBefore() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        // The package is installed before the screen opens, so the check finds it at once, shows
        // the installed notice and removes the campaign from this device's list.
        install(NOTES);
        InstallAppDetailActivity detail = tap(list, 0, InstallAppDetailActivity.class);
        detail.checkButton.performClick();
        FromMain.await(() -> detail.dialog != null && detail.dialog.dialog.isShowing());
        assertEquals(app.getString(R.string.app) + " Quick Notes " + app.getString(R.string.app_installed),
                detail.dialog.messageText.getText().toString());
        String androidId = app.getSharedPreferences("ANDROID", Context.MODE_PRIVATE).getString("ID", "");
        assertFalse(backend.handle("GET", "app/getappcampaign/" + androidId + "/" + backend.userId(TestApp.TESTER), null, "")
                .body().contains(NOTES));
        detail.dialog.okButton.performClick();
        assertEquals(InstallAppActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkAfterLeavingTheStoreWithoutInstallingAsksToInstall() throws Exception {
        InstallAppActivity list = list(null);
        FromMain.await(() -> list.adapter != null);
        InstallAppDetailActivity detail = tap(list, 0, InstallAppDetailActivity.class);
        detail.installButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent store = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Returning with RESULT_CANCELED and nothing installed toasts check_app.
        shadowOf(detail).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.check_app), ShadowToast.getTextOfLatestToast());

        // the install poll goes on, yet the check gets its answer
        detail.checkButton.performClick();
        // Once answered, the check disables its own button. Its answer is a custom toast view, the
        // progress dialog is hidden, and install stays enabled.
        FromMain.await(() -> !detail.checkButton.isEnabled());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText);
        assertEquals(app.getString(R.string.ready_install_app), toast.getText().toString());
        assertFalse(detail.progressDialog.isShowing());
        assertTrue(detail.installButton.isEnabled());
        // closing the screen ends its install poll and its worker
        opened.destroy();
        FromMain.await(() -> !running(InstallAppDetailActivity.class));
        assertTrue(detail.executor.isShutdown());
    }
}
