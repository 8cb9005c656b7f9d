package com.sellaren.ips.internal;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.internal.obfuscated.Action;
import com.sellaren.ips.internal.obfuscated.ThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.Unit2;
import com.sellaren.ips.internal.obfuscated.Preconditions;

public final class MainThreadHandler implements ThreadDispatcher {
    private final Looper looper;
    private final Handler wrappedHandler;
    private final Handler handler;

    /**
     * The looper is captured once. dispatch compares the calling thread's looper with it.
     */
    public MainThreadHandler(Handler wrappedHandler) {
        Preconditions.checkParameterIsNotNull(wrappedHandler, "wrappedHandler");
        this.wrappedHandler = wrappedHandler;
        Looper looper = wrappedHandler.getLooper();
        Preconditions.checkNotNullExpressionValue(looper, "wrappedHandler.looper");
        this.looper = looper;
        this.handler = wrappedHandler;
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void postDelayed(long delayMs, Action<Unit2> action) {
        Preconditions.checkParameterIsNotNull(action, "action");
        wrappedHandler.postDelayed(new FunctionRunnable(action), delayMs);
    }

    @Override
    public void dispatch(Action<Unit2> action) {
        Preconditions.checkParameterIsNotNull(action, "action");
        if (Preconditions.areEqual(looper, Looper.myLooper())) {
            action.invoke();
        } else {
            post(action);
        }
    }

    @Override
    public void post(Action<Unit2> action) {
        Preconditions.checkParameterIsNotNull(action, "action");
        wrappedHandler.post(new FunctionRunnable(action));
    }
}
