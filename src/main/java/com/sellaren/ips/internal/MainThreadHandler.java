/*
 * Adapts an Android Handler to ThreadDispatcher. post and postDelayed wrap the Kotlin action in a
 * FunctionRunnable and queue it on the handler. dispatch runs the action at once when the caller
 * is already on the handler's looper, and queues it otherwise.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.internal.obfuscated.ThreadDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadHandler implements ThreadDispatcher {
    private final Looper looper;
    private final Handler wrappedHandler;
    private final Handler handler;

    public MainThreadHandler(Handler wrappedHandler) {
        Intrinsics.checkNotNullParameter(wrappedHandler, "wrappedHandler");
        this.wrappedHandler = wrappedHandler;
        Looper looper = wrappedHandler.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "wrappedHandler.looper");
        this.looper = looper;
        // handler and wrappedHandler hold the same object; getHandler exposes it.
        this.handler = wrappedHandler;
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void postDelayed(long delayMs, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The argument order differs from Handler.postDelayed: here the delay comes first.
        wrappedHandler.postDelayed(new FunctionRunnable(action), delayMs);
    }

    @Override
    public void dispatch(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // An action dispatched from the looper thread runs inline, so it can run ahead of actions
        // that are already queued.
        if (Intrinsics.areEqual(looper, Looper.myLooper())) {
            action.invoke();
        } else {
            post(action);
        }
    }

    @Override
    public void post(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        wrappedHandler.post(new FunctionRunnable(action));
    }
}
