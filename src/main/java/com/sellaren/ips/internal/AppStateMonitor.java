/*
 * Reports the process moving between foreground and background to a callback. startObserving()
 * attaches an observer to the process-wide lifecycle, which maps ON_RESUME to FOREGROUND and
 * ON_PAUSE to BACKGROUND. setState drops repeated states, posts a state record to the shared event
 * bus and then invokes the callback. Nothing is reported before startObserving() or after
 * stopObserving().
 */
package com.sellaren.ips.internal;
import kotlin.Unit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sellaren.ips.internal.obfuscated.AndroidApplicationStateRecord;
import com.sellaren.ips.internal.obfuscated.AppForegroundState;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.TypedRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.EventBus2;

/**
 * Observes the app foreground/background state and reports changes through the given callback.
 */
public final class AppStateMonitor {
    private AppForegroundState currentState;
    private LifecycleObserver lifecycleObserver;
    private final Lifecycle lifecycle;
    private final String tag;
    private final Function1<AppForegroundState, Unit> updateApplicationState;

    public AppStateMonitor(Function1<? super AppForegroundState, Unit> updateApplicationState) {
        Intrinsics.checkNotNullParameter(updateApplicationState, "updateApplicationState");
        this.updateApplicationState = (Function1<AppForegroundState, Unit>) updateApplicationState;
        // Starting from UNDEFINED means the first lifecycle event always differs from the current
        // state and is reported.
        currentState = AppForegroundState.UNDEFINED;

        LifecycleOwner processOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(processOwner, "ProcessLifecycleOwner.get()");
        Lifecycle lifecycle = processOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "ProcessLifecycleOwner.get().lifecycle");
        this.lifecycle = lifecycle;
        tag = getClass().getSimpleName();
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onAppForegrounded() {
                setState(AppForegroundState.FOREGROUND);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onAppPaused() {
                setState(AppForegroundState.BACKGROUND);
            }
        };
    }

    private final void setState(AppForegroundState state) {
        // A repeated state, such as two ON_RESUME events in a row, is dropped without a log record
        // or a callback.
        if (state == currentState) {
            return;
        }
        currentState = state;
        EventBus2.getInstance().post(new AndroidApplicationStateRecord(new LogRecordTime(), state));
        updateApplicationState.invoke(state);
    }

    public void startObserving() {
        // Lifecycle replays events up to its current state on addObserver, so an app that is
        // already resumed reports FOREGROUND at once; AndroidX expects this call on the main
        // thread.
        lifecycle.addObserver(lifecycleObserver);
    }

    public void stopObserving() {
        lifecycle.removeObserver(lifecycleObserver);
    }
}
