package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.NullChecks;
import com.sellaren.ips.internal.obfuscated.NullaryFunction;

/**
 * Runs a NullaryFunction as a Runnable; the action's result must not be null.
 */
final class FunctionRunnable implements Runnable {

    private final NullaryFunction action;

    FunctionRunnable(NullaryFunction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        NullChecks.checkValueNotNull(action.invoke(), "invoke(...)");
    }
}
