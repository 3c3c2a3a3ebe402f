/*
 * Robolectric tests of the two redemption flows, the phone card and the email payout. Each test
 * seeds the tester's activeCoin, reaches the screen through the main screen's Redeem tab via
 * FromMain and waits for the stored user. The tests then drive the StatusDialog confirm, success
 * and failure states and check balances, cards and payouts on the backend. Client-side checks run
 * against the stored user's coins, and the server can still refuse with its own figure. Each test
 * stops the server afterwards, so every test starts from a fresh seed.
 */
package com.evronia.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.card.ui.CardFragment;
import app.dialog.status.StatusDialog;
import app.fragment.RedeemRewardsFragment;
import app.ui.BaseActivity;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.ui.FromMain;
import com.evronia.model.LichSuCard;
import com.evronia.ui.history.HistoryChangePaypalActivity;
import com.evronia.ui.history.LSDoiThuongCashActivity;
import com.google.gson.JsonArray;

import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Redemption: the phone card and the PayPal payout, each reached from the main screen's
 * Redeem tab by a signed-in tester, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedeemTest {

    private static final String TESTER = TestApp.TESTER;
    /**
     * The request uses this number, and the test looks for it again in the card history entry.
     */
    private static final String PHONE = "0981112233";
    private static final String MAIL = "payout@example.com";

    /**
     * Set by open or by the test without packages; the assertions read balances, cards and payouts
     * from it.
     */
    private Backend backend;

    @After
    public void stopBackend() {
        // Stopping the server after each test lets the next startBackend apply its own seed
        // changes.
        BackendServer.stop();
    }

    /**
     * Signs the tester in with the given coins, opens the Redeem tab of the main screen and taps
     * one of its cards; returns the screen it opens once that holds the stored user.
     */
    private <T extends BaseActivity> T open(long coins, Class<T> screen, Function<RedeemRewardsFragment, View> card)
            throws Exception {
        // The coin count is written into the seed before the server starts, so both the server and
        // the user the app stores begin with it.
        backend = TestApp.startBackend(seed -> seed.getAsJsonObject("users").getAsJsonObject(TESTER)
                .addProperty("activeCoin", coins));
        TestApp.phone();
        TestApp.signedIn(TESTER);
        T activity = FromMain.open(R.id.doithuong2, main -> card.apply(main.redeemFragment), screen);
        // The screen's checks compare against this stored user, so they are not reliable until it
        // is loaded.
        assertTrue(TestApp.waitFor(() -> activity.getCurrentUser() != null));
        return activity;
    }

    /**
     * The message is matched by prefix, so text placed after the resource string still counts as a
     * match.
     */
    private static boolean shows(StatusDialog dialog, String title, String message) {
        return dialog.dialog.isShowing() && dialog.titleView.getText().toString().equals(title)
                && dialog.messageView.getText().toString().startsWith(message);
    }

    // ------------------------------------------------------------------ phone card

    /** Viettel, 100.000 (cardType 10), the phone number, the request button. */
    private static void fillCard(CardDienThoaiActivity card) {
        card.fbViettel.performClick();
        card.tvMottram.performClick();
        card.edtPhone.setText(PHONE);
        card.btnGetCode.performClick();
    }

    @Test
    public void cardRequestTakesTheCoinsAndWaitsInTheCardHistory() throws Exception {
        CardDienThoaiActivity card = open(250_000, CardDienThoaiActivity.class, f -> f.phoneCard);
        fillCard(card);
        // The request is sent only after this confirmation, so the balance is unchanged while the
        // dialog is up.
        assertTrue(shows(card.dialogHelper3, card.getString(R.string.confirm), card.getString(R.string.mess_change_card)));
        card.dialogHelper3.okButton.performClick();

        assertTrue(TestApp.waitFor(() -> shows(card.dialogHelper3, card.getString(R.string.success),
                card.getString(R.string.mess_request))));
        // The choice costs 100000 coins: 250000 - 100000 = 150000 on the server.
        assertEquals(150_000, backend.coins(TESTER));
        // The coins are reloaded into the stored user
        assertTrue(TestApp.waitFor(() -> card.getCurrentUser().activeCoin == 150_000));

        // The dialog's button opens the card history, whose pending tab lists the request first
        card.dialogHelper3.okButton.performClick();
        // After a success, the dialog's button opens the card history and finishes this screen.
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(LSDoiThuongCashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(card.isFinishing());
        // The history is built from the started intent itself, so any extras it carries reach the
        // screen.
        LSDoiThuongCashActivity history = Robolectric.buildActivity(LSDoiThuongCashActivity.class, next).setup().get();
        CardFragment pending = (CardFragment) history.getSupportFragmentManager().findFragmentById(R.id.frame_ls_doithuong);
        // The list fills asynchronously, so the wait is for both the adapter and a non-null first
        // item.
        assertTrue(TestApp.waitFor(() -> pending.adapter != null && pending.adapter.getItemCount() > 0
                && pending.adapter.getCurrentList().get(0) != null));
        LichSuCard newest = (LichSuCard) pending.adapter.getCurrentList().get(0);
        assertEquals(PHONE, newest.getPhone());
        assertEquals("VTT", newest.getTelecom());
        assertEquals(Integer.valueOf(10), newest.getCardType());
        // Status 0 is the state the new request sits in on the pending tab.
        assertEquals(Integer.valueOf(0), newest.getStatus());
    }

    @Test
    public void cardChecksRunInTheCodesOrderBeforeAnyRequest() throws Exception {
        CardDienThoaiActivity card = open(50_000, CardDienThoaiActivity.class, f -> f.phoneCard);
        String failed = card.getString(R.string.failed);
        // Each tap fixes one field, which shows the checks run in this order: value, telecom,
        // phone, then coins. Each failure stops before any request.
        card.btnGetCode.performClick();
        assertTrue(shows(card.dialogHelper3, failed, card.getString(R.string.mess_invalid_card_value)));
        card.tvMottram.performClick();
        card.btnGetCode.performClick();
        assertTrue(shows(card.dialogHelper3, failed, card.getString(R.string.mess_invalid_telecom)));
        card.fbVina.performClick();
        card.btnGetCode.performClick();
        assertTrue(shows(card.dialogHelper3, failed, card.getString(R.string.mess_invalid_phone)));
        // 100.000 against the stored 50 000 coins
        card.edtPhone.setText(PHONE);
        card.btnGetCode.performClick();
        assertTrue(shows(card.dialogHelper3, failed, card.getString(R.string.mess_not_enough_coins)));
        // Its other choice leaves the screen
        card.dialogHelper3.cancelButton.performClick();
        assertTrue(card.isFinishing());
        assertEquals(50_000, backend.coins(TESTER));
        // No request was sent, so the balance and the seeded card count stay as they were.
        assertEquals(3, backend.cards(TESTER).size());
    }

    @Test
    public void cardRefusedByTheServerShowsNotEnoughCoins() throws Exception {
        CardDienThoaiActivity card = open(250_000, CardDienThoaiActivity.class, f -> f.phoneCard);
        // Spent elsewhere after the app stored the user
        backend.setCoins(TESTER, 90_000);
        fillCard(card);
        card.dialogHelper3.okButton.performClick();
        // The button stays disabled while the request is in flight.
        assertFalse(card.btnGetCode.isEnabled());

        assertTrue(TestApp.waitFor(() -> shows(card.dialogHelper3, card.getString(R.string.failed),
                card.getString(R.string.mess_not_enough_coins))));
        assertEquals(90_000, backend.coins(TESTER));
        // Retry enables the button again
        card.dialogHelper3.okButton.performClick();
        assertTrue(card.btnGetCode.isEnabled());
    }

    // ------------------------------------------------------------------ PayPal

    private static ChangePaypalActivity packagesShown(ChangePaypalActivity paypal) {
        // Three radio buttons, one per seeded package, appear once the packages have loaded.
        assertTrue(TestApp.waitFor(() -> paypal.radioButtonList != null && paypal.radioButtonList.size() == 3));
        return paypal;
    }

    private static void requestPayout(ChangePaypalActivity paypal, String mail, String confirmation) {
        paypal.edtMail.setText(mail);
        paypal.edtConfirmMail.setText(confirmation);
        paypal.btnChangePaypal.performClick();
    }

    @Test
    public void paypalPayoutStoresTheServersCoins() throws Exception {
        ChangePaypalActivity paypal = packagesShown(open(250_000, ChangePaypalActivity.class, f -> f.paypalCard));
        // One radio button per package, the first checked, the header and the balances
        assertEquals("2$", paypal.radioButtonList.get(0).getText().toString());
        assertTrue(paypal.radioButtonList.get(0).isChecked());
        assertEquals(paypal.getString(R.string.choose_package) + " (50.000 coins =2$)", paypal.tvChoosePackage.getText().toString());
        assertTrue(TestApp.waitFor(() -> paypal.tvCoins.getText().toString().equals("250.000")));

        // The server now holds 240000 while the stored user holds 250000. The result 240000 -
        // 50000 = 190000, rather than 200000, shows that the server's figure is what gets stored.
        backend.setCoins(TESTER, 240_000);
        requestPayout(paypal, MAIL, MAIL);
        assertTrue(shows(paypal.dialogHelper, paypal.getString(R.string.confirm),
                paypal.getString(R.string.confirm_change_paypal).replace("P4M", MAIL)));
        paypal.dialogHelper.okButton.performClick();

        assertTrue(TestApp.waitFor(() -> shows(paypal.dialogHelper, paypal.getString(R.string.success),
                paypal.getString(R.string.mess_request))));
        assertEquals(190_000, backend.coins(TESTER));
        assertEquals(MAIL, backend.payouts(TESTER).get(0).getAsJsonObject().get("email").getAsString());
        assertTrue(TestApp.waitFor(() -> paypal.getCurrentUser().activeCoin == 190_000
                && paypal.tvCoins.getText().toString().equals("190.000")));
        paypal.dialogHelper.okButton.performClick();
        assertEquals(HistoryChangePaypalActivity.class.getName(),
                shadowOf(paypal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paypalWithTooFewCoinsShowsTheFailedDialog() throws Exception {
        ChangePaypalActivity paypal = packagesShown(open(100_000, ChangePaypalActivity.class, f -> f.paypalCard));
        String failed = paypal.getString(R.string.failed);
        String notEnough = paypal.getString(R.string.mess_not_enough_coins);
        int payouts = backend.payouts(TESTER).size();
        // The stored user's 100 000 coins against the second package's 120 000
        paypal.radioButtonList.get(1).setChecked(true);
        requestPayout(paypal, MAIL, MAIL);
        assertTrue(shows(paypal.dialogHelper, failed, notEnough));
        paypal.dialogHelper.okButton.performClick();

        // The server's own figure (401) for the first package
        backend.setCoins(TESTER, 10_000);
        paypal.radioButtonList.get(0).setChecked(true);
        requestPayout(paypal, MAIL, MAIL);
        paypal.dialogHelper.okButton.performClick();
        assertTrue(TestApp.waitFor(() -> shows(paypal.dialogHelper, failed, notEnough)));
        assertEquals(10_000, backend.coins(TESTER));
        // Neither refusal adds a payout record.
        assertEquals(payouts, backend.payouts(TESTER).size());
        // Its other choice leaves the screen
        paypal.dialogHelper.cancelButton.performClick();
        assertTrue(paypal.isFinishing());
    }

    /** Requests with the given e-mails: only field shows the error, and no dialog opens. */
    private static void assertMailError(ChangePaypalActivity paypal, String mail, String confirmation, EditText field,
                                        int error) {
        // Errors are cleared first so that one left over from the previous call cannot satisfy the
        // check.
        paypal.edtMail.setError(null);
        paypal.edtConfirmMail.setError(null);
        requestPayout(paypal, mail, confirmation);
        EditText other = field == paypal.edtMail ? paypal.edtConfirmMail : paypal.edtMail;
        assertEquals(paypal.getString(error), String.valueOf(field.getError()));
        assertNull(other.getError());
        assertFalse(paypal.dialogHelper.dialog.isShowing());
        assertFalse(paypal.loadingDialog.dialog.isShowing());
    }

    @Test
    public void paypalMailChecks() throws Exception {
        ChangePaypalActivity paypal = packagesShown(open(250_000, ChangePaypalActivity.class, f -> f.paypalCard));
        // The cases follow the order of the checks: empty address, invalid address, empty
        // confirmation, mismatched confirmation. Each stops before any dialog, so the balance
        // stays put.
        assertMailError(paypal, "", MAIL, paypal.edtMail, R.string.valid_email_empty);
        assertMailError(paypal, "payout@", MAIL, paypal.edtMail, R.string.valid_email);
        assertMailError(paypal, MAIL, "", paypal.edtConfirmMail, R.string.valid_email_confirm_empty);
        assertMailError(paypal, MAIL, "other@example.com", paypal.edtConfirmMail, R.string.valid_email_confirm);
        assertEquals(250_000, backend.coins(TESTER));
    }

    @Test
    public void paypalWithoutPackagesAsksForOne() throws Exception {
        // An empty paypalPrices array leaves the screen with no packages to choose from.
        backend = TestApp.startBackend(seed -> seed.add("paypalPrices", new JsonArray()));
        TestApp.phone();
        TestApp.signedIn(TESTER);
        ChangePaypalActivity paypal = FromMain.open(R.id.doithuong2, main -> main.redeemFragment.paypalCard, ChangePaypalActivity.class);
        // The wait covers both the view model and the loading dialog closing. With no package
        // checked, the request asks for one instead of confirming.
        assertTrue(TestApp.waitFor(() -> paypal.viewModel != null && !paypal.loadingDialog.dialog.isShowing()));
        requestPayout(paypal, MAIL, MAIL);
        assertTrue(shows(paypal.dialogHelper, paypal.getString(R.string.failed), paypal.getString(R.string.choose_package)));
    }
}
