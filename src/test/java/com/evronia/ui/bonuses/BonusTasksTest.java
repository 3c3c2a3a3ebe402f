/*
 * Robolectric tests of the bonus screens reached from the tienthuong2 tab. Each test starts the
 * backend, sets up the phone and signs the tester in. It then opens a screen through FromMain and
 * compares the tester's coin balance read from the backend before and after. The wheel tests cover
 * the credit and the one-spin-a-day limit, the video tests the ten-coin reward, the cooldown and
 * the turn limit, and the invite test the clipboard and the share chooser. BackendServer is
 * stopped after every test.
 */
package com.evronia.ui.bonuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.ui.FromMain;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Bonus tab screens against the backend stand-in: lucky wheel, rewarded video, invite code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusTasksTest {
    private static final String EMAIL = TestApp.TESTER;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void wheelPaysTheSectorItStopsOnOnceADay() {
        long before = backend.coins(EMAIL);
        LuckyWheelActivity a = FromMain.open(R.id.tienthuong2, m -> m.rewardFragment.luckyCard, LuckyWheelActivity.class);
        // canSpin is filled in asynchronously. Waiting for TRUE ensures the day's spin is still
        // available before Play is clicked.
        FromMain.await(() -> Boolean.TRUE.equals(a.canSpin));

        a.playButton.performClick();
        // The wait ends once ketQua is set and either resultDialog exists or the helper dialog is
        // showing.
        FromMain.await(() -> a.ketQua != null && (a.resultDialog != null || a.dialogHelper.dialog.isShowing()));
        String sector = a.ketQua;
        // Only an all-digit sector counts as coins. A sector "50" must raise the balance by 50 and
        // toast "+50 Coin", and any other sector leaves the balance unchanged.
        if (sector.matches("\\d+")) {
            long won = Long.parseLong(sector);
            assertEquals(before + won, backend.coins(EMAIL));
            assertEquals("+" + won + " Coin", ShadowToast.getTextOfLatestToast());
            assertTrue(a.resultDialog.dialog.isShowing());
        } else {
            assertEquals(before, backend.coins(EMAIL));
        }

        // the day's spin is used: Play only says so
        FromMain.await(() -> Boolean.FALSE.equals(a.canSpin));
        // Play stays enabled after the spin is used, and a click only toasts mess_wheel_three.
        a.playButton.performClick();
        assertEquals(a.resources.getString(R.string.mess_wheel_three), ShadowToast.getTextOfLatestToast());
        assertTrue(a.playButton.isEnabled());
        // a second credit the same day is refused, and the refusal reaches the screen
        a.wheelView.spinToIndex(0);
        // spinToIndex(0) spins without going through playButton. The wait passes once
        // getStatusLiveData holds 1.
        FromMain.await(() -> Integer.valueOf(1).equals(a.viewModel.getStatusLiveData().getValue()));
    }

    @Test
    public void luckyOneSectorWishesGoodLuck() {
        long before = backend.coins(EMAIL);
        LuckyWheelActivity a = FromMain.open(R.id.tienthuong2, m -> m.rewardFragment.luckyCard, LuckyWheelActivity.class);
        FromMain.await(() -> Boolean.TRUE.equals(a.canSpin));

        // Index 3 is the sector this test expects to show good_luck in the helper dialog and to
        // credit nothing.
        a.wheelView.spinToIndex(3);
        FromMain.await(() -> a.dialogHelper.dialog.isShowing());
        assertEquals(a.resources.getString(R.string.good_luck), a.dialogHelper.messageView.getText().toString());
        assertEquals(before, backend.coins(EMAIL));
    }

    @Test
    public void completedVideoPaysTenThenCoolsDownFifteenSeconds() {
        long before = backend.coins(EMAIL);
        AdsVideoActivity a = FromMain.open(R.id.tienthuong2, m -> m.rewardFragment.adsCard, AdsVideoActivity.class);
        // Play is clicked only after rewardReady has been set.
        FromMain.await(() -> a.rewardReady != null);

        a.playButton.performClick();
        FromMain.await(() -> a.notifyDialog != null && a.notifyDialog.dialog.isShowing());
        // A completed video credits exactly 10 coins on the backend.
        assertEquals(before + 10, backend.coins(EMAIL));

        a.notifyDialog.cancelButton.performClick();
        // Closing the dialog starts the cooldown. Play is still off after 10 s of looper time and
        // back on after 16 s in all, so the cooldown ends between those two points.
        assertFalse(a.playButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.playButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(a.playButton.isEnabled());
    }

    @Test
    public void noVideoTurnLeftSaysSo() {
        String id = backend.userId(EMAIL);
        // Sends bonuscoin PUTs with kind 0 until the backend answers something other than 200,
        // using up the tester's video turns. The loop has no bound of its own.
        while (backend.handle("PUT", "ytsub/bonuscoin/" + id + "/9", null, "{\"coin\":10,\"kind\":0}").code() == 200) {
        }
        AdsVideoActivity a = FromMain.open(R.id.tienthuong2, m -> m.rewardFragment.adsCard, AdsVideoActivity.class);
        FromMain.await(() -> a.rewardReady != null);

        a.playButton.performClick();
        // With no turn left, the exit dialog shows out_turn_adsvideo straight after the click,
        // with no wait.
        assertTrue(a.exitDialog.dialog.isShowing());
        assertEquals(a.resources.getString(R.string.out_turn_adsvideo), a.exitDialog.messageText.getText().toString());
    }

    @Test
    public void inviteScreenCopiesAndSharesTheOwnCode() {
        InviteFriendActivity a = FromMain.open(R.id.tienthuong2, m -> m.rewardFragment.inviteCard, InviteFriendActivity.class);
        // a tap before the profile has come (the screen not yet started) does not crash it
        Robolectric.buildActivity(InviteFriendActivity.class).create().get().sendButton.performClick();
        // The code comes from the tester's profile, so the test waits for TESTER01 before copying
        // or sharing.
        FromMain.await(() -> "TESTER01".equals(a.shareCode.getText().toString()));

        a.copyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TESTER01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        a.sendButton.performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the SEND Intent with the code
        // in its text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("TESTER01"));
    }

    @Test
    public void checkInScreenOpensWhenStartedAndMarksToday() {
        // Both entries to it only say "feature developing": the screen is started directly
        DiemDanhHangNgayActivity a = Robolectric.buildActivity(DiemDanhHangNgayActivity.class).setup().get();
        a.checkInButton.performClick();
        // checkedDays is read right after the click, with no wait.
        assertTrue(a.checkedDays.contains(a.today));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Điểm danh"));
    }
}
