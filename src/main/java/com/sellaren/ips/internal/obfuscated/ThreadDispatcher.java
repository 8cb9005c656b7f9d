package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs actions on one thread: posted, posted after a delay, or at once when the caller is already
 * on that thread (dispatch).
 */
public interface ThreadDispatcher {

    void postDelayed(long delayMs, Function0<Unit> action);

    void dispatch(Function0<Unit> action);

    void post(Function0<Unit> action);
}
