package com.evronia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.session.SessionManager;
import app.ui.BaseActivity;

import backend.Backend;
import backend.BackendServer;

import com.bumptech.glide.Glide;
import com.evronia.appbooster.R;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.database.DatabaseApp;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import data.remote.ApiClient;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

/**
 * Shared by the screen tests and the start program: the backend stand-in on the app's base URL, a
 * device with what a phone has, the launch the launcher makes, and sign-in through the sign-in
 * stand-in.
 */
public final class TestApp {

    public static final String TESTER = "tester@example.com";

    private TestApp() {
    }

    /** Starts the backend stand-in on base_url with its seed, changed first by edit (may be null). */
    public static Backend startBackend(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Paths.get(BackendServer.DEFAULT_SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        if (edit != null) {
            edit.accept(seed);
        }
        // Static state of an earlier app start in this JVM
        ApiClient.service = null;
        BaseActivity.dataModel = null;
        SessionManager.maintenanceMode = false;
        // Lifecycle's shared factory keeps the first test's Application for every AndroidViewModel
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (DatabaseApp.INSTANCE != null) {
            DatabaseApp.INSTANCE.close();
            DatabaseApp.INSTANCE = null;
        }
        Application app = RuntimeEnvironment.getApplication();
        return BackendServer.start(app.getString(R.string.base_url), new StringReader(seed.toString()));
    }

    /** A proximity sensor, as on a phone (Robolectric's ABI list is already Arm only). */
    public static void phone() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
    }

    /**
     * Runs the main looper (its clock moving on) while background work (network, images, database)
     * goes on, until done holds; false after 15 s.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Starts the app the way the launcher does: the manifest's MAIN/LAUNCHER intent. */
    public static ActivityController<SplashScreenActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
    }

    /** Waits until the splash animation has ended and the intro pager shows. */
    public static void waitForIntro(SplashScreenActivity splash) {
        if (!waitForSplash(splash, () -> splash.splashCard != null && splash.splashCard.getVisibility() == View.GONE)) {
            throw new AssertionError("the splash card never went away");
        }
    }

    /** waitFor while the splash plays its animation. */
    public static boolean waitForSplash(SplashScreenActivity splash, BooleanSupplier done) {
        return waitFor(() -> {
            // Robolectric's legacy graphics leaves the window's visibility GONE, so the splash image
            // never hears that it shows: tell it, as a shown window does
            Drawable image = splash.launchImage == null ? null : splash.launchImage.getDrawable();
            if (image != null && !image.isVisible()) {
                image.setVisible(true, false);
            }
            return done.getAsBoolean();
        });
    }

    /** The answer of the sign-in stand-in for an account. */
    public static Intent account(String email) {
        return new Intent().putExtra("email", email).putExtra("displayName", email.split("@")[0]);
    }

    /** Get started, then the sign-in screen answers with the account; returns the activity started next. */
    public static Intent signIn(SplashScreenActivity splash, String email) {
        splash.getStartedButton.performClick();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same sign-in intent, also in the started list
        shadow.receiveResult(request.intent, Activity.RESULT_OK, account(email));
        // Registration ends with the next screen, or with the account signed out again (404, 900)
        waitFor(() -> shadow.peekNextStartedActivity() != null || GoogleSignIn.getLastSignedInAccount(splash) == null);
        return shadow.getNextStartedActivity();
    }

    /** A signed-in tester who has chosen a language: what the main screen starts from. */
    public static void signedIn(String email) {
        ActivityController<SplashScreenActivity> splash = launch();
        waitForIntro(splash.get());
        Intent next = signIn(splash.get(), email);
        if (next == null || !next.getComponent().getClassName().endsWith("MainActivity")) {
            throw new AssertionError("sign-in did not open the main screen: " + next);
        }
        splash.destroy();
        SessionManager.putIntPref(RuntimeEnvironment.getApplication(), "IS_CHOOSE", "LANGUAGE", 2);
    }
}
