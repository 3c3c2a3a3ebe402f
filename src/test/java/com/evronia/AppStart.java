package com.evronia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evronia.appbooster.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): backend stand-in on loopback, the app launched as the launcher does
 * on a device with what a phone has, its start-up run; prints the screen showing with its visible
 * texts and saves target/start-screen.png. Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestApp.startBackend(null);
        TestApp.phone();
        Activity shown = TestApp.launch().get();
        // Start-up: the splash animation, the server calls, and any screen they open
        for (int hops = 0; hops < 5; hops++) {
            Activity current = shown;
            long quiet = System.currentTimeMillis() + 3000;
            // A screen has started up when it opened the next one, or the intro shows, or all is quiet
            TestApp.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null
                    || (current instanceof SplashScreenActivity && introShows((SplashScreenActivity) current))
                    || (!(current instanceof SplashScreenActivity) && System.currentTimeMillis() > quiet));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        long settled = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        View root = shown.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println("Texts:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static boolean introShows(SplashScreenActivity splash) {
        return splash.splashCard != null && splash.splashCard.getVisibility() == View.GONE;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
