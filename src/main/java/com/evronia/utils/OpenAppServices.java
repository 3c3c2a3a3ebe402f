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

import app.ui.overlay.OpenDragListener;
import app.ui.overlay.OpenOverlayLayout;
import app.ui.notification.NotificationHelper;

import com.evronia.appbooster.R;
import com.evronia.ui.earncoin.ads_openapp.OpenAppDetailActivity;
import com.rvalerio.fgchecker.AppChecker;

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

    public AppChecker appChecker;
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
        // it. The checker and its listeners are built with it, keyed to that first id.
        appIdLiveData.observe(this, appId -> {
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
                FrameLayout countdownContainer = overlayView.findViewById(R.id.cv_coutdown);
                TextView countdownText = overlayView.findViewById(R.id.count_down);
                // Matches the starting value of remainingMillis: 30_000 / 1000 = 30.
                countdownText.setText("30s");

                countdownContainer.setOnTouchListener(new OpenDragListener(this));

                // the foreground checker is created only once
                if (appChecker == null) {
                    appChecker = new AppChecker();

                    // set how often to run job
                    appChecker.timeout = 1000;

                    // callback when the target app is in the foreground
                    AppChecker.Listener appListener = packageName -> {
                        remainingMillis -= 1_000;
                        countdownText.setText((remainingMillis / 1000) + "s");

                        if (remainingMillis == 0) {
                            // The checker is stopped before the finish is posted, so no further
                            // tick can take the count below zero.
                            appChecker.stop();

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
                    appChecker.listeners.put(appId, appListener);

                    // callback for whichever app is in the foreground
                    appChecker.unregisteredPackageListener = packageName -> {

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
                                appChecker.stop();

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
                    appChecker.runnable = appChecker.getRunnable(OpenAppServices.this.getApplicationContext());
                    appChecker.service = new ScheduledThreadPoolExecutor(1);
                    // schedule runs the task once after appChecker.timeout milliseconds (1000). Any
                    // repetition has to come from the task itself.
                    appChecker.service.schedule(appChecker.runnable, appChecker.timeout, TimeUnit.MILLISECONDS);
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
            // Cleared after removal, so a second onDestroy does nothing. appChecker is always non-null
            // once overlayView is set, because both are set in the same block.
            windowManager.removeView(overlayView);
            overlayView = null;
            appChecker.stop();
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
