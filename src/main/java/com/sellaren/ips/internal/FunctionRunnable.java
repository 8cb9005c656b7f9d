package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;

import com.sellaren.ips.internal.obfuscated.Intrinsics2;

/**
 * Runs a NullaryFunction as a Runnable; the action's result must not be null.
 */
final class FunctionRunnable implements Runnable {

    private final Function0 action;

    FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics2.checkValueNotNull(action.invoke(), "invoke(...)");
    }
}
