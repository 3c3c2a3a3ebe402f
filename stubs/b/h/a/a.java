// Stand-in for the foreground-app checker library (AppChecker) that the code reaches as b.h.a.a:
// reads which package was most recently brought to the front from UsageStatsManager (needs usage
// access) and tells the listener for that package, or else the default listener, on the main looper.
// It ticks on its own schedule: the runnable from a(Context) runs on executor b and schedules itself
// again every `a` milliseconds until a() stops it.
package b.h.a;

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

public class a {
    /** Milliseconds between two checks. */
    public int a = 1000;
    public ScheduledExecutorService b;
    public Runnable c;
    /** Told of a package in front that has no listener of its own in f. */
    public c_2 d;
    /** Listeners by package name. */
    public Map<String, c_2> f = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public interface c_2 {
        void a(String packageName);
    }

    /** A check that reschedules itself on b after a milliseconds. */
    public Runnable a(Context context) {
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
                        c_2 listener = f.get(packageName);
                        if (listener == null) {
                            listener = d;
                        }
                        if (listener != null) {
                            listener.a(packageName);
                        }
                    });
                }
                ScheduledExecutorService service = b;
                if (!stopped && service != null) {
                    try {
                        service.schedule(this, a, TimeUnit.MILLISECONDS);
                    } catch (RejectedExecutionException e) {
                        // stopped meanwhile
                    }
                }
            }
        };
    }

    /** Stops the checks; calling it again does nothing. */
    public void a() {
        stopped = true;
        if (b != null) {
            b.shutdownNow();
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
