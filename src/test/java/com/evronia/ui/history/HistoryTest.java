/*
 * Tests the history screens reached from the main screen under Robolectric: the phone-card and
 * PayPal request lists with their paging and tabs, revealing an issued card's code, the
 * notification inbox, and empty states. start seeds and starts the test backend, signs the tester
 * in and builds MainActivity. open then taps a view on it, checks the started intent's target and
 * builds that activity from the intent, keeping its controller in opened so a test can destroy it.
 * Expected rows are compared with what the backend holds, read back through backend.cards and
 * backend.payouts, and pagesTo drives paging by scrolling.
 */
package com.evronia.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.UnityBannerHolder;
import app.card.ui.CardListFragment;
import app.fragment.HistoryFragment;
import app.ui.history.HistoryPagerAdapter;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.ui.main.MainActivity;
import com.evronia.ui.notification.NotificationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Card and PayPal histories, revealing a card, the notification inbox, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * Set by start; open reads the activities it starts.
     */
    private MainActivity main;
    /**
     * Controller of the last screen that open built, so tests can destroy it and check that its
     * loading executor is shut down.
     */
    private ActivityController<?> opened;

    /** The tester, with more than a page (10) of pending cards, handled cards and pending payouts. */
    private static void manyRequests(JsonObject seed) {
        // Appends to the tester's existing cards and payouts arrays, so the seed's own entries
        // remain and are counted too.
        JsonObject tester = seed.getAsJsonObject("users").getAsJsonObject(TestApp.TESTER);
        // Adds 22 cards and 22 payouts, more than two pages of 10. Cards have status 0 for even i
        // and 2 for odd i, giving 11 pending and 11 handled; every payout has status 0. Ids and
        // emails are numbered by i and dates increase with i, so i = 0 is the oldest.
        for (int i = 0; i < 22; i++) {
            String date = String.format("2026-10-%02dT08:00:00Z", i + 1);
            JsonObject card = new JsonObject();
            card.addProperty("_id", String.format("64f1000000000000000000%02d", i));
            card.addProperty("telecom", "VNP");
            card.addProperty("cardType", 5);
            card.addProperty("status", i % 2 == 0 ? 0 : 2);
            card.addProperty("requestDate", date);
            tester.getAsJsonArray("cards").add(card);
            JsonObject payout = new JsonObject();
            payout.addProperty("_id", String.format("6501000000000000000000%02d", i));
            payout.addProperty("idPaypalPrice", "64b000000000000000000001");
            payout.addProperty("email", "p" + i + "@example.com");
            payout.addProperty("status", 0);
            payout.addProperty("requestDate", date);
            tester.getAsJsonArray("payouts").add(payout);
        }
    }

    /** Backend with the seed changed by edit, the tester signed in, the main screen shown. */
    private void start(Consumer<JsonObject> edit) throws Exception {
        // edit changes the seed before the backend starts, and null keeps it; MainActivity is
        // built last, after the backend is up and the tester is signed in.
        backend = TestApp.startBackend(edit);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** The screen a tap on view opens from the main screen. */
    private <T extends Activity> T open(Class<T> screen, View view) {
        // The click must start exactly the expected screen; the started intent is then used to
        // build it, so it gets the same extras.
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened = controller;
        return controller.get();
    }

    /** The History tab's card (phone cards or PayPal) tapped. */
    private <T extends Activity> T openHistory(Class<T> screen, Function<HistoryFragment, View> card) {
        // Selects the History tab's bottom navigation item and waits for the fragment to show
        // before reading its card view.
        main.bottomNavigationView.setSelectedItemId(R.id.lichsuc2);
        assertTrue(TestApp.waitFor(() -> main.historyFragment.isVisible()));
        return open(screen, card.apply(main.historyFragment));
    }

    /** Waits for the list to show count rows after a first page of 10, scrolling to its end. */
    private static void pagesTo(int count, RecyclerView list) {
        // The first page must hold at least 10 rows before paging is driven.
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10));
        // Each poll scrolls to the last row so the list loads its next page, until count rows are
        // present.
        TestApp.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= count;
        });
        // An extra second passes before the exact-count check, so a late or repeated page that
        // added rows beyond count fails it.
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /**
     * Reads a TextView child's text by id; the cast fails if the id names another view type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts items whose status is 0 when waiting is true, or any other status when it is false.
     * Example: status 2 with waiting false gives false == false, so it is counted.
     */
    private static int count(JsonArray items, boolean waiting) {
        int n = 0;
        for (JsonElement item : items) {
            n += (item.getAsJsonObject().get("status").getAsInt() == 0) == waiting ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the item with that _id; a missing id fails the test with an AssertionError rather
     * than returning null.
     */
    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + id);
    }

    /**
     * The list lives in whichever fragment is currently in frame_ls_doithuong, so it must be
     * looked up again after switching tabs.
     */
    private RecyclerView cardList(LSDoiThuongCashActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_ls_doithuong).getView()
                .findViewById(R.id.rcv_card);
    }

    @Test
    public void cardTabsListWhatTheServerHoldsPageByPage() throws Exception {
        start(HistoryTest::manyRequests);
        LSDoiThuongCashActivity screen = openHistory(LSDoiThuongCashActivity.class, f -> f.phoneCard);
        JsonArray cards = backend.cards(TestApp.TESTER);

        RecyclerView pending = cardList(screen);
        // All pending cards, the seeded ones plus the 11 even-numbered added ones, must load
        // through paging.
        pagesTo(count(cards, true), pending);
        // The last position holds the oldest pending row, the added card with i = 0.
        View oldest = pending.getLayoutManager().findViewByPosition(count(cards, true) - 1);
        assertEquals("50.000", text(oldest, R.id.tv_menhgiathe));
        assertEquals("01-10-2026", text(oldest, R.id.tv_ngaynap));
        assertEquals(app.getString(R.string.waiting), text(oldest, R.id.tv_trangthai));

        // Switching to the handled tab replaces the fragment; the wait ensures the lookup finds
        // the new one.
        screen.bottomNav.findViewById(R.id.nav_success).performClick();
        assertTrue(TestApp.waitFor(() -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.frame_ls_doithuong) instanceof CardListFragment));
        RecyclerView handled = cardList(screen);
        pagesTo(count(cards, false), handled);
        View last = handled.getLayoutManager().findViewByPosition(count(cards, false) - 1);
        assertEquals(app.getString(R.string.reject), text(last, R.id.tv_trangthai));

        // Leaving the screen ends the lists' loading threads
        CardListFragment tab = (CardListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_ls_doithuong);
        opened.destroy();
        // Destroying the activity must shut down the list fragment's view-model executor.
        assertTrue(tab.viewModel.executor.isShutdown());
    }

    @Test
    public void revealingAnIssuedCardMarksItSeenOnTheServer() throws Exception {
        start(null);
        LSDoiThuongCashActivity screen = openHistory(LSDoiThuongCashActivity.class, f -> f.phoneCard);
        screen.bottomNav.findViewById(R.id.nav_success).performClick();
        assertTrue(TestApp.waitFor(() -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.frame_ls_doithuong) instanceof CardListFragment));
        RecyclerView handled = cardList(screen);
        // The default seed has exactly two handled cards.
        assertTrue(TestApp.waitFor(() -> handled.getAdapter() != null && handled.getAdapter().getItemCount() == 2));
        // Rows are read by position only after both are laid out.
        TestApp.waitFor(() -> handled.getChildCount() == 2);
        // Newest first: the rejected card, then the issued one
        View rejected = handled.getLayoutManager().findViewByPosition(0);
        View issued = handled.getLayoutManager().findViewByPosition(1);
        assertEquals(app.getString(R.string.get_card), text(issued, R.id.tv_trangthai));

        // Only an issued card opens its code
        Dialog before = ShadowDialog.getLatestDialog();
        // Tapping the rejected card opens no dialog: the latest dialog is still the one recorded
        // before.
        rejected.findViewById(R.id.cad_doithe).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        issued.findViewById(R.id.cad_doithe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertEquals("123456789012", ((TextView) dialog.findViewById(R.id.txt_sothe)).getText().toString());
        assertEquals("SR0000000001", ((TextView) dialog.findViewById(R.id.tv_soSerial)).getText().toString());
        // Confirming copies the card number to the clipboard, changes the row's status text and
        // tells the server the card was seen; the server check polls because that last step runs
        // asynchronously.
        dialog.findViewById(R.id.btn_xacnhan).performClick();

        assertEquals("123456789012", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã nhận", text(issued, R.id.tv_trangthai));
        assertTrue(TestApp.waitFor(() -> byId(backend.cards(TestApp.TESTER), "64f000000000000000000001").get("seen").getAsBoolean()));
    }

    @Test
    public void paypalHistoryListsRequestsByTab() throws Exception {
        start(HistoryTest::manyRequests);
        HistoryChangePaypalActivity screen = openHistory(HistoryChangePaypalActivity.class, f -> f.cashCard);
        JsonArray payouts = backend.payouts(TestApp.TESTER);

        // The pager adapter holds both tab fragments, so the pending one's list is read directly.
        HistoryPagerAdapter pages = (HistoryPagerAdapter) screen.viewPager.getAdapter();
        RecyclerView pending = pages.pendingFragment.recyclerView;
        // Each page is an insertion at the list's end
        assertTrue(TestApp.waitFor(() -> pending.getAdapter() != null));
        // end tracks where the next insertion must start, beginning at the current item count.
        int[] end = {pending.getAdapter().getItemCount()};
        pending.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // An insertion starting at end moves end to its new end; any other start sets it
                // to -1, which no later insertion can repair since starts are never negative.
                // Example: with 10 rows, an insertion of 10 at position 10 gives 20, while one at
                // position 0 gives -1.
                end[0] = start == end[0] ? start + count : -1;
            }
        });
        pagesTo(count(payouts, true), pending);
        // end equal to the pending count shows that every page was appended in order, with nothing
        // reinserted.
        assertEquals(count(payouts, true), end[0]);
        View oldest = pending.getLayoutManager().findViewByPosition(count(payouts, true) - 1);
        assertEquals("p0@example.com", text(oldest, R.id.tv_email));
        assertEquals("2$", text(oldest, R.id.tv_money));
        assertEquals("50.000 coins", text(oldest, R.id.tv_coins));
        assertEquals(app.getString(R.string.pending), text(oldest, R.id.tv_stt));

        // The test waits for both the view model and the tab's click listener before clicking,
        // since the tab does nothing until its listener is set.
        assertTrue(TestApp.waitFor(() -> screen.viewModel != null && screen.successTab.hasOnClickListeners()));
        screen.successTab.performClick();
        // Clicking the success tab moves the pager to page 1.
        assertEquals(1, screen.viewPager.getCurrentItem());
        RecyclerView done = pages.successFragment.recyclerView;
        assertTrue(TestApp.waitFor(() -> done.getAdapter().getItemCount() == count(payouts, false)));
        TestApp.waitFor(() -> done.getChildCount() == 2);
        assertEquals(app.getString(R.string.canceled), text(done.getLayoutManager().findViewByPosition(0), R.id.tv_stt));
        assertEquals(app.getString(R.string.success), text(done.getLayoutManager().findViewByPosition(1), R.id.tv_stt));
    }

    @Test
    public void inboxListsOpensAndMarksSeen() throws Exception {
        start(null);
        // The toolbar's alert action view is read only after alertRedCircle is set.
        assertTrue(TestApp.waitFor(() -> main.alertRedCircle != null));
        NotificationActivity inbox = open(NotificationActivity.class,
                main.toolbar.getMenu().findItem(R.id.activity_main_alerts_menu_item).getActionView());
        assertTrue(TestApp.waitFor(() -> inbox.recyclerView.getChildCount() == 2));
        // Newest first, titled in the stored language (English unless chosen otherwise)
        assertEquals("Phone card", text(inbox.recyclerView.getLayoutManager().findViewByPosition(0), R.id.tv_title));
        View paypal = inbox.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("PayPal", text(paypal, R.id.tv_title));
        // The unread PayPal notification shows no check mark; opening it and confirming shows the
        // mark.
        assertEquals(View.INVISIBLE, paypal.findViewById(R.id.img_checked).getVisibility());

        paypal.findViewById(R.id.cv_notifi).performClick();
        assertEquals("2$ was sent to tester.paypal@example.com.", inbox.dialogHelper.messageView.getText().toString());
        inbox.dialogHelper.okButton.performClick();
        assertEquals(View.VISIBLE, paypal.findViewById(R.id.img_checked).getVisibility());
        // The tester's inbox page is fetched from the server until the opened notification has
        // isSeen true.
        String page = "ytsub/notifylist/" + backend.userId(TestApp.TESTER) + "/1/9";
        assertTrue(TestApp.waitFor(() -> byId(JsonParser.parseString(backend.handle("GET", page, null, null).body())
                .getAsJsonObject().getAsJsonArray("data"), "651000000000000000000002").get("isSeen").getAsBoolean()));

        // A banner loaded again off the main thread replaces the one shown
        LinearLayout ads = inbox.findViewById(R.id.id_ads);
        // An anonymous subclass is made on the inbox so its load callback can be called directly.
        UnityBannerHolder banner = new UnityBannerHolder(inbox) {
        };
        assertTrue(TestApp.waitFor(() -> ads.getChildCount() == 1));
        TextView next = new TextView(app);
        Throwable[] thrown = {null};
        // The load callback runs on a separate thread; any exception it throws is recorded by the
        // handler, and join makes the check below see it.
        Thread sdk = new Thread(() -> banner.onUnityBannerLoaded("banner", next));
        sdk.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        sdk.start();
        sdk.join();
        assertNull(thrown[0]);
        // The new view replaces the old one rather than adding a second.
        assertTrue(TestApp.waitFor(() -> ads.getChildCount() == 1 && ads.getChildAt(0) == next));

        opened.destroy();
        // Destroying the inbox shuts its view model's executor down.
        assertTrue(inbox.viewModel.executor.isShutdown());
    }

    @Test
    public void emptyHistoriesSayNoData() throws Exception {
        start(seed -> {
            JsonObject tester = seed.getAsJsonObject("users").getAsJsonObject(TestApp.TESTER);
            // Removing both arrays makes the server return no cards and no notifications.
            tester.remove("cards");
            tester.remove("notifications");
        });
        LSDoiThuongCashActivity cards = openHistory(LSDoiThuongCashActivity.class, f -> f.phoneCard);
        TextView message = cards.getSupportFragmentManager().findFragmentById(R.id.frame_ls_doithuong).getView()
                .findViewById(R.id.tv_mess);
        assertTrue(TestApp.waitFor(() -> message.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.nodata), message.getText().toString());

        // The inbox is opened from the main screen's toolbar once its alert view is ready.
        assertTrue(TestApp.waitFor(() -> main.alertRedCircle != null));
        NotificationActivity inbox = open(NotificationActivity.class,
                main.toolbar.getMenu().findItem(R.id.activity_main_alerts_menu_item).getActionView());
        assertTrue(TestApp.waitFor(() -> inbox.tvMes.getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.nodata), inbox.tvMes.getText().toString());
    }

    @Test
    public void pendingApprovalScreenIsDeclaredAndOpens() {
        Intent intent = new Intent(app, ChoDuyetActivity.class);
        // A non-null resolve shows the activity is declared in the manifest and can be started by
        // an intent.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        ChoDuyetActivity screen = Robolectric.buildActivity(ChoDuyetActivity.class, intent).setup().get();
        // Back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
