package com.evronia.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ui.overlay.OpenDragListener;
import app.ui.overlay.OpenOverlayLayout;
import app.ui.notification.NotificationHelper;
import b.h.a.a;

import com.evronia.appbooster.R;
import com.evronia.ui.earncoin.ads_openapp.OpenAppDetailActivity;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Overlay countdown service. It counts down while the target package, or the package checked
 * below, is in the foreground, then posts a reward notification and stops itself.
 */
public class OpenAppServices extends LifecycleService {
    /**
     * 30 ticks of 1_000 bring this to exactly 0, because 30_000 is a multiple of 1_000. The == 0
     * checks depend on that.
     */
    public long remainingMillis = 30_000;
    public MutableLiveData<String> appIdLiveData;
    public Resources resources;
    // ref to overlay
    public View overlayView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public NotificationHelper notifier;

    public a timer;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // bind hook of the base service
        super.onBind(intent);
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        appIdLiveData = new MutableLiveData<>();

        resources = App.resources;

        notifier = new NotificationHelper(this.getBaseContext());

        // Only the first emitted app id inflates and adds the overlay; later start commands keep
        // it. The timer and its listeners are built with it, keyed to that first id.
        appIdLiveData.observe(this, data -> {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            // set type overlay
            int flagType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;

            layoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    flagType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
            // Offsets are measured from the top-left corner, so the card starts 100 pixels below
            // the top edge.
            layoutParams.y = 100;

            OpenOverlayLayout layout = new OpenOverlayLayout(this, this);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            if (layoutInflater != null && overlayView == null) {

                overlayView = layoutInflater.inflate(R.layout.service_count_down_open_app, layout);
                // CardView is a FrameLayout subclass, so this cast-and-assign holds.
                FrameLayout countdownContainer = (CardView) overlayView.findViewById(R.id.cv_coutdown);
                TextView countdownText = overlayView.findViewById(R.id.count_down);
                // Matches the starting value of remainingMillis: 30_000 / 1000 = 30.
                countdownText.setText("30s");

                countdownContainer.setOnTouchListener(new OpenDragListener(this));

                // the foreground checker is created only once
                if (timer == null) {
                    timer = new a();

                    // set how often to run job
                    timer.a = 1000;

                    // callback when the target app is in the foreground
                    a.c_2 appListener = packageName -> {
                        remainingMillis -= 1_000;
                        countdownText.setText((remainingMillis / 1000) + "s");

                        if (remainingMillis == 0) {
                            // The checker is stopped before the finish is posted, so no further
                            // tick can take the count below zero.
                            timer.a();

                            // Posted to the main looper, so the notification and stopSelf run on
                            // the main thread whichever thread delivered the tick.
                            mainHandler.post(() -> {
                                Intent intent = new Intent(getApplicationContext(), OpenAppDetailActivity.class);
                                // SINGLE_TOP lets an instance already at the top receive this
                                // intent instead of a new one being created.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("SUCCESS", true);
                                notifier.showNotification(resources.getString(R.string.notificaiton),
                                        resources.getString(R.string.receive_reward_open_app), intent);
                                stopSelf(); // động vào mainThread
                            });
                        }
                    };
                    // Keyed by the package id, so this listener belongs to that package only.
                    timer.f.put(data, appListener);

                    // callback for whichever app is in the foreground
                    timer.d = packageName -> {

                        // if time has elapsed, don't need to update anymore
                        if (remainingMillis == 0)
                            return;

                        // look into args to see which job to run
                        if (packageName.equalsIgnoreCase("com.google.android.gms")) {
                            // The same one-second tick and finish as the keyed listener, applied
                            // to this one package.
                            remainingMillis -= 1_000;
                            countdownText.setText((remainingMillis / 1000) + "s");

                            if (remainingMillis == 0) {
                                timer.a();

                                mainHandler.post(() -> {
                                    Intent intent = new Intent(getApplicationContext(), OpenAppDetailActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("SUCCESS", true);
                                    notifier.showNotification(resources.getString(R.string.notificaiton),
                                            resources.getString(R.string.receive_reward_open_app), intent);
                                    stopSelf(); // động vào mainThread
                                });

                            }
                        }
                    };

                    // start job
                    timer.c = timer.a(OpenAppServices.this.getApplicationContext());
                    timer.b = new ScheduledThreadPoolExecutor(1);
                    // schedule runs the task once after timer.a milliseconds (1000). Any
                    // repetition has to come from the task itself.
                    timer.b.schedule(timer.c, timer.a, TimeUnit.MILLISECONDS);
                }

                windowManager.addView(overlayView, layoutParams);
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // remove the overlay
        if (overlayView != null) {
            // Cleared after removal, so a second onDestroy does nothing. timer is always non-null
            // once overlayView is set, because both are set in the same block.
            windowManager.removeView(overlayView);
            overlayView = null;
            timer.a();
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            appIdLiveData.postValue(intent.getStringExtra("APP_ID"));
        } else {
            // A null intent falls back to this fixed package id.
            appIdLiveData.postValue("com.evronia.ytbooster");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
