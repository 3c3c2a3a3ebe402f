// Stand-in for the foreground-app checker library (AppChecker):
// reads which package was most recently brought to the front from UsageStatsManager (needs usage
// access) and tells the listener for that package, or else the default listener, on the main looper.
// It ticks on its own schedule: the runnable from getRunnable(Context) runs on executor service and
// schedules itself again every `timeout` milliseconds until stop() stops it.
package com.rvalerio.fgchecker;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppChecker {
    /** Milliseconds between two checks. */
    public int timeout = 1000;
    public ScheduledExecutorService service;
    public Runnable runnable;
    /** Told of a package in front that has no listener of its own in listeners. */
    public Listener unregisteredPackageListener;
    /** Listeners by package name. */
    public Map<String, Listener> listeners = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public interface Listener {
        void onForeground(String packageName);
    }

    /** A check that reschedules itself on service after timeout milliseconds. */
    public Runnable getRunnable(Context context) {
        Context app = context.getApplicationContext();
        return new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                String packageName = foregroundPackage(app);
                if (packageName != null) {
                    main.post(() -> {
                        if (stopped) {
                            return;
                        }
                        Listener listener = listeners.get(packageName);
                        if (listener == null) {
                            listener = unregisteredPackageListener;
                        }
                        if (listener != null) {
                            listener.onForeground(packageName);
                        }
                    });
                }
                ScheduledExecutorService executor = service;
                if (!stopped && executor != null) {
                    try {
                        executor.schedule(this, timeout, TimeUnit.MILLISECONDS);
                    } catch (RejectedExecutionException e) {
                        // stopped meanwhile
                    }
                }
            }
        };
    }

    /** Stops the checks; calling it again does nothing. */
    public void stop() {
        stopped = true;
        if (service != null) {
            service.shutdownNow();
        }
    }

    private static String foregroundPackage(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 60 * 60 * 1000, now + 1);
        if (events == null) {
            return null;
        }
        String packageName = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }
}
