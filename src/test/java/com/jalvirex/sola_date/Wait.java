/*
 * Both overloads share one polling loop; the timeout counts wall-clock milliseconds, not looper
 * time.
 */
package com.jalvirex.sola_date;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, moving its clock as real time passes, until a condition holds: socket,
 * upload, AsyncTask and Picasso results arrive from other threads.
 */
final class Wait {

    static void until(BooleanSupplier condition) {
        // Ten seconds by default.
        until(10_000, condition);
    }

    static void until(long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Runs whatever the main looper has due within the next 50 ms of its clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so success on the last pass still counts.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Gives background threads real time before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
