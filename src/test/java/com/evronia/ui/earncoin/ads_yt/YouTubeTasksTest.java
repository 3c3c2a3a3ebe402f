/*
 * Tests the Earn tab's YouTube video-watching and channel-subscribing tasks under Robolectric
 * against the test backend. Each test first calls start with an optional edit of the seed data,
 * which starts the backend, sets a phone configuration and signs the tester in. The watch screen
 * is then reached through the video card's guide screen, and the channel screen from its own card.
 * Time is advanced with idle, which moves the main looper's clock so countdowns run without real
 * waiting, and tearDown stops the backend after each test.
 */
package com.evronia.ui.earncoin.ads_yt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.dialog.extended.ExtendedDialog;

import backend.Backend;
import backend.BackendServer;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.evronia.ui.FromMain;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The Earn tab's two YouTube cards against the backend stand-in, reached as the app does: a
 * signed-in tester taps the card on the main screen. The player is the stand-in (stubs/), started
 * through its play(); it plays any id as a 3600 s video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouTubeTasksTest {
    /**
     * Server id of the first seeded video campaign; the watch screen cues it first, and the tests
     * check that it is later paid for or dropped.
     */
    private static final String VIDEO_1 = "64d000000000000000000001";
    private Backend backend;

    /**
     * seed edits the backend's JSON seed before it starts, and null keeps the default data; this
     * must run before any screen is opened, since the screens read from this backend.
     */
    private void start(Consumer<JsonObject> seed) throws Exception {
        backend = TestApp.startBackend(seed);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Video card, the guide, its start button: the watch screen. */
    private ViewYTContentActivity guideToWatchScreen() {
        // Taps the video card from the main screen, then the guide's start button; the started
        // intent must target the watch screen and carry a SELECTION extra.
        IntroYoutubeActivity guide = FromMain.open(R.id.kiemcoi2, m -> m.homeFragment.adsCard, IntroYoutubeActivity.class);
        guide.startButton.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ViewYTContentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("SELECTION"));
        // The watch screen is built from that exact intent so it receives the same extras.
        return Robolectric.buildActivity(ViewYTContentActivity.class, next).setup().get();
    }

    /** The watch screen with its first video cued. */
    private ViewYTContentActivity watchScreen() {
        ViewYTContentActivity a = guideToWatchScreen();
        // The first video arrives asynchronously after setup.
        FromMain.await(() -> a.currentVideo != null);
        assertEquals(VIDEO_1, a.currentVideo.getId());
        return a;
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task due in that span,
     * such as countdown ticks.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoWatchedToTheEndPaysItsPrice() throws Exception {
        start(null);
        long before = backend.coins(TestApp.TESTER);
        ViewYTContentActivity a = watchScreen();
        // 15 is the first campaign's price, shown before any watching.
        assertEquals("15", a.coinView.getText().toString());

        // campaign time 30 s, shorter than the video
        a.youTubePlayer.play();
        // 20 s into a 30 s countdown leaves time on the counter; 11 s more reach 31 s, past the
        // end, which triggers the payment.
        idle(20);
        assertTrue(Integer.parseInt(a.timeView.getText().toString()) > 0);
        idle(11);
        String paid = a.resources.getString(R.string.getCoin) + " 15 coins";
        FromMain.await(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 15, backend.coins(TestApp.TESTER));
        // The profile the screen holds is refreshed to the new balance after the payment.
        FromMain.await(() -> a.profile != null && a.profile.activeCoin == before + 15);
        assertTrue(a.nextButton.isEnabled());

        // Next: the paid video is gone, the other one is fetched and cued
        a.nextButton.performClick();
        // The second video pays 20, as its coin view shows.
        FromMain.await(() -> "vidAAAAAAA2".equals(a.currentVideo.getIdYoutube()));
        assertEquals("20", a.coinView.getText().toString());
    }

    @Test
    public void campaignRunOutWhileWatchingSaysOutTurn() throws Exception {
        // One view left, taken by another user while the tester watches. The campaign time equals
        // the video's length (3600 s), so the countdown runs for the whole video.
        start(seed -> {
            // The first campaign gets one remaining view and a 3600 s time, equal to the video's
            // length.
            JsonObject c = seed.getAsJsonArray("ytViewCampaigns").get(0).getAsJsonObject();
            c.addProperty("remain", 1);
            c.addProperty("time", 3600);
        });
        long before = backend.coins(TestApp.TESTER);
        ViewYTContentActivity a = watchScreen();
        a.youTubePlayer.play();
        idle(60);
        JsonObject other = new JsonObject();
        other.addProperty("idNormalUser", backend.userId("friend@example.com"));
        other.addProperty("idYoutubeSubView", VIDEO_1);
        other.addProperty("kind", "1");
        // Another user's view claim, kind 1, takes the last remaining view while the tester is
        // still watching.
        assertEquals(200, backend.handle("PUT", "utube/subviewreward", null, other.toString()).code());

        // 60 s plus 3541 s is 3601 s, one second past the 3600 s countdown, so the tester's claim
        // is made after the views have run out.
        idle(3541);
        FromMain.await(() -> a.resources.getString(R.string.outTurn).equals(ShadowToast.getTextOfLatestToast()));
        // The refused claim leaves the balance unchanged, posts notification id 100 on the
        // VIEW_NOTIFICATION channel and still lets the tester move on.
        assertEquals(before, backend.coins(TestApp.TESTER));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("VIEW_NOTIFICATION", shadowOf(nm).getNotification(100).getChannelId());
        assertTrue(a.nextButton.isEnabled());
    }

    @Test
    public void videoNotFoundIsReportedAndSkipped() throws Exception {
        start(null);
        ViewYTContentActivity a = watchScreen();
        // what the player reports for a removed video
        a.playerListener.onError(a.youTubePlayer, PlayerConstants.PlayerError.VIDEO_NOT_FOUND);
        // The screen skips to the second video, and the server stops offering the failed one in
        // the tester's list.
        FromMain.await(() -> "vidAAAAAAA2".equals(a.currentVideo.getIdYoutube()));
        String offered = backend.handle("GET", "utube/getytview/1/x/" + backend.userId(TestApp.TESTER), null, "").body();
        assertFalse(offered.contains(VIDEO_1));

        // The floating button opens the current video's watch URL, built from its YouTube id.
        a.viewVideoFab.performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=vidAAAAAAA2", view.getDataString());

        // back asks first, titled even after an untitled question; Yes leaves
        a.extendedDialog.show(null, "?", null, null, null, null, true, ExtendedDialog.ExtendedStatusType.INFOR);
        a.onBackPressed();
        assertTrue(a.extendedDialog.dialog.isShowing());
        assertEquals(View.VISIBLE, a.extendedDialog.titleView.getVisibility());
        assertEquals(a.resources.getString(R.string.exit), a.extendedDialog.titleView.getText().toString());
        assertFalse(a.isFinishing());
        // OK on the exit question finishes the screen.
        a.extendedDialog.okButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noVideoLeftSaysExpiredAndCloses() throws Exception {
        // An empty campaign array leaves nothing to cue, so the screen shows the expired message
        // instead.
        start(seed -> seed.add("ytViewCampaigns", new com.google.gson.JsonArray()));
        ViewYTContentActivity a = guideToWatchScreen();
        FromMain.await(() -> a.dialogHelper.dialog.isShowing());
        assertEquals(a.resources.getString(R.string.expired_video), a.dialogHelper.messageView.getText().toString());
        a.dialogHelper.okButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockedViewTasksShowTheFixingPage() throws Exception {
        // With isAccessView false, neither screen shows its working controls: the player view and
        // the open-channel button are absent, and no player listener is set.
        start(seed -> seed.getAsJsonObject("featureFlags").addProperty("isAccessView", false));
        ViewYTContentActivity a = guideToWatchScreen();
        FromMain.await(() -> a.findViewById(R.id.youtube_player) == null);
        assertNull(a.playerListener);
        ChannelYoutubeActivity c = FromMain.open(R.id.kiemcoi2, m -> m.homeFragment.shareCard, ChannelYoutubeActivity.class);
        FromMain.await(() -> c.findViewById(R.id.btn_open_channel) == null);
    }

    @Test
    public void channelCountdownThenSubscribeRewardPays() throws Exception {
        // the channel pages the channel check reads are the stand-in's
        start(seed -> seed.getAsJsonObject("config").addProperty("LINK_VIEW",
                RuntimeEnvironment.getApplication().getString(R.string.base_url)));
        long before = backend.coins(TestApp.TESTER);
        ChannelYoutubeActivity a = FromMain.open(R.id.kiemcoi2, m -> m.homeFragment.shareCard, ChannelYoutubeActivity.class);
        // The open button is awaited together with the campaign, since it becomes usable only once
        // one has loaded.
        FromMain.await(() -> a.campaign != null && a.openButton.isEnabled());
        assertEquals("Example Cooking channel", a.nameView.getText().toString());
        assertEquals("30", a.coinView.getText().toString());

        // Opening views the channel page; the reward comes from a countdown that runs afterwards.
        a.openButton.performClick();
        Intent channel = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("https://www.youtube.com/channel/UCexampleChannel0001", channel.getDataString());
        // At 10 s nothing is paid yet; after 21 s in all, the 30 coins have arrived.
        idle(10);
        assertEquals(before, backend.coins(TestApp.TESTER));
        idle(11);
        FromMain.await(() -> backend.coins(TestApp.TESTER) == before + 30);
        FromMain.await(() -> "+30 Coin".equals(ShadowToast.getTextOfLatestToast()));
        // the next campaign is offered
        FromMain.await(() -> "Example Travel channel".equals(a.nameView.getText().toString()));

        // the subscribed channels are checked, and checked again later
        for (int i = 0; i < 2; i++) {
            Boolean[] checked = {null};
            // Each pass makes a fresh LiveData from confirmChannels and waits for it to emit any
            // value, so the second pass checks that a repeated check also answers.
            a.viewModel.confirmChannels(new ArrayList<>(List.of("channel/UCexampleChannel0001"))).observeForever(b -> checked[0] = b);
            FromMain.await(() -> checked[0] != null);
        }
    }
}
