/*
 * Polls a condition while moving the main looper's clock on 100 ms per round, so delayed posts
 * come due, and fails the test after about 20 seconds of wall time. The condition is tested before
 * the first idle, so an already-true condition returns at once.
 */
package com.alderio.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Like Wait.until, but also moves the main looper's clock on, so delayed posts and animations run. */
final class StartClock {
    private StartClock() {
    }

    static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The 10 ms sleep after each idleFor gives background threads time to post their
            // results between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
