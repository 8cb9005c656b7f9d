package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its handler on the main looper samplesPerSecond times a second, the first call one period
 * after start, until stop. A start while running starts over at the new rate.
 */
public final class DefaultDetector implements Detector {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    @Override
    public synchronized void start(double samplesPerSecond, Function0<Unit> onTick) {
        Intrinsics.checkNotNullParameter(onTick, "handler");
        stop();
        final long periodMs = Math.round(1000.0 / samplesPerSecond);
        tick = new Runnable() {
            @Override
            public void run() {
                synchronized (DefaultDetector.this) {
                    if (tick != this) {
                        return;
                    }
                    handler.postDelayed(this, periodMs);
                }
                onTick.invoke();
            }
        };
        handler.postDelayed(tick, periodMs);
    }

    @Override
    public synchronized boolean isRunning() {
        return tick != null;
    }

    @Override
    public synchronized void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
