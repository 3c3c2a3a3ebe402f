/*
 * Provides two shared executors: a single background thread that runs tasks one at a time in
 * submission order, and one that posts tasks to the main thread's message queue.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors
{

    public final Executor diskIO;

    public final Executor mainThread;

    public AppExecutors()
    {
        ExecutorService diskExecutor = Executors.newSingleThreadExecutor();
        // network pool is created but never kept
        Executors.newFixedThreadPool(3);
        MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
        this.diskIO = diskExecutor;
        this.mainThread = mainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor
    {
        /**
         * Bound to the main looper when created, so tasks run on the UI thread no matter which
         * thread calls execute.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command)
        {
            handler.post(command);
        }
    }
}
