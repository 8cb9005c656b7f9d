package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one sensor thread that asynchronous nav filters run on: tasks run one at a time, in the
 * order they are given, on a daemon thread.
 */
public final class SLSensorThreadExecutor implements Executor {
    private static final SLSensorThreadExecutor INSTANCE = new SLSensorThreadExecutor();

    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread sensorThread = new Thread(runnable, "SLSensorThread");
        sensorThread.setDaemon(true);
        return sensorThread;
    });

    private SLSensorThreadExecutor() {
    }

    public static SLSensorThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
