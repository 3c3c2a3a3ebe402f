/*
 * Test helpers that reach a screen the way a signed-in user does: build MainActivity, select a
 * bottom-navigation tab, wait until the card picked by the given function exists and is shown,
 * then click it. They then check that the started Intent targets the expected class and build that
 * activity from the Intent. open returns the activity itself, and openController returns its
 * controller for tests that later drive its lifecycle.
 */
package com.evronia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evronia.TestApp;
import com.evronia.ui.main.MainActivity;

import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen a signed-in user lands on: a tab, a tap on one of its cards, the screen it starts. */
public final class FromMain {

    private FromMain() {
    }

    public static <T extends Activity> T open(int tab, Function<MainActivity, View> card, Class<T> screen) {
        return openController(tab, card, screen).get();
    }

    public static <T extends Activity> ActivityController<T> openController(int tab, Function<MainActivity, View> card, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(tab);
        // The card is looked up again on every poll because the tab's fragment may create its
        // views later. A timeout fails the assertion.
        assertTrue(TestApp.waitFor(() -> card.apply(main) != null && card.apply(main).isShown()));
        card.apply(main).performClick();
        // peek leaves the Intent queued, so the following getNextStartedActivity consumes it.
        assertTrue(TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new activity receives the captured Intent and is set up through create, start and
        // resume.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Waits like TestApp.waitFor and fails when the wait times out. */
    public static void await(java.util.function.BooleanSupplier done) {
        assertTrue("timed out", TestApp.waitFor(done));
    }
}
