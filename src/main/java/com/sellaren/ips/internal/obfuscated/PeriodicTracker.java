/*
 * Runs a Kotlin callback on a ScheduledExecutorService, either once or repeatedly with a fixed
 * delay, and keeps the pending future so that the next start or a stop can cancel it. Both start
 * and stop lock the tracker, so the future field is only read or replaced under that lock. The
 * second constructor takes a mask whose bits replace arguments before delegating to the first.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs its handler on its executor when started, and again each interval while the interval is
 * above zero, until stopped. A new start stops the earlier run.
 */
public final class PeriodicTracker implements Tracker {
    private final double intervalSeconds;
    private final ScheduledExecutorService executor;
    private ScheduledFuture<?> run;

    public PeriodicTracker(double intervalSeconds, ScheduledExecutorService executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.intervalSeconds = intervalSeconds;
        this.executor = executor;
    }

    /** Bit 0 of the mask: run once; bit 1: a daemon thread of its own. */
    public PeriodicTracker(double intervalSeconds, ScheduledExecutorService executor, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument. With mask 3, both the given interval and the given
        // executor are ignored: the interval becomes 0.0 and a new single-thread executor is made.
        this((mask & 1) != 0 ? 0.0 : intervalSeconds, (mask & 2) != 0 ? newOwnExecutor() : executor);
    }

    private static ScheduledExecutorService newOwnExecutor() {
        // One core thread, named for the tracker and marked daemon so it doesn't keep the process
        // alive. With core timeout allowed, it ends after a second without work.
        ScheduledThreadPoolExecutor own = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "PeriodicTracker");
            thread.setDaemon(true);
            return thread;
        });
        own.setKeepAliveTime(1, TimeUnit.SECONDS);
        own.allowCoreThreadTimeOut(true);
        return own;
    }

    @Override
    public synchronized void start(Function0<Unit> onStopHandler) {
        // Cancels any earlier run first, so each tracker has at most one scheduled task.
        stop();
        Runnable task = onStopHandler::invoke;
        // Seconds become whole milliseconds by truncation: 0.25 s gives a 250 ms delay between
        // runs. A zero or negative interval schedules a single run with no delay.
        run = intervalSeconds > 0
            ? executor.scheduleWithFixedDelay(task, 0, (long) (intervalSeconds * 1000), TimeUnit.MILLISECONDS)
            : executor.schedule(task, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void stop() {
        if (run != null) {
            // With false, a handler that is already running finishes; only the runs not yet
            // started are dropped.
            run.cancel(false);
            run = null;
        }
    }
}
