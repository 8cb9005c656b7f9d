package com.sellaren.ips.internal.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Scheduler of the gray log's writing: active until released; reset makes it active again and
 * runs the registered runnables on the main thread. It keeps the application context that the
 * log directory is found from.
 */
public class MainScheduler implements Scheduler {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Runnable> runnables = new CopyOnWriteArraySet<>();
    private volatile boolean active = true;

    public MainScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void register(Runnable r) {
        runnables.add(r);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void release() {
        active = false;
    }

    @Override
    public void unregister(Runnable r) {
        runnables.remove(r);
    }

    @Override
    public void reset() {
        active = true;
        for (Runnable r : runnables) {
            handler.post(r);
        }
    }
}
