// Stand-in for the Groundy library's GroundyService class, for this app.
package com.peltadex.groundy;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs queued tasks one at a time on a single worker thread. Not an Android Service here.
 */
public class GroundyService {

    private static final String TAG = "GroundyService";

    private static final AtomicLong lastTaskId = new AtomicLong();

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            // A daemon thread never keeps the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Returns the task id; ids grow by one from 1.
     */
    static long queue(final GroundyTask task, final CallbacksReceiver receiver) {
        long taskId = lastTaskId.incrementAndGet();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                execute(task, receiver);
            }
        });
        return taskId;
    }

    private static void execute(GroundyTask task, CallbacksReceiver receiver) {
        if (receiver != null) {
            receiver.send(CallbacksReceiver.STARTED, null);
        }
        t result;
        try {
            result = task.a();
        } catch (Throwable e) {
            // Anything thrown ends the task as failed, so the callback always hears back.
            Log.e(TAG, "Task " + task.getClass().getName() + " threw", e);
            result = null;
        }
        if (result == null) {
            result = new t(false);
        }
        if (receiver != null) {
            int resultCode = result.succeeded() ? CallbacksReceiver.SUCCEEDED : CallbacksReceiver.FAILED;
            receiver.send(resultCode, result.values());
        }
    }
}
