package com.alderio.android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's background work (Volley, threads, handlers) has brought the condition about. */
public final class Wait {
    /** The app's requests (AsyncTasks) sent since countRequests and not yet answered. */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private Wait() {
    }

    /** From now on in this test, counts the app's AsyncTask requests; they still run in order, as the app runs them. */
    public static void countRequests() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            REQUESTS.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    REQUESTS.decrementAndGet();
                }
            });
        });
    }

    /** The counted requests not yet answered. */
    public static int requests() {
        return REQUESTS.get();
    }

    /**
     * Idles until the view is laid out and every request counted so far is answered and handled. A pick fires a
     * spinner's listener twice under Robolectric (at once, and again at layout), so a country pick asks for its
     * cities twice: the second answer rebuilds the city list and selects its first city again.
     */
    public static void settle(View view) {
        until(() -> !view.isLayoutRequested() && REQUESTS.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps the view as a finger does: a view with no width or height on screen can't be touched. */
    public static void tap(View view) {
        assertTrue(view + " has no size on screen", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
