/*
 * Adapts a Kotlin Function0 to Runnable: run invokes the wrapped action and throws if the action
 * returns null.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {

    private final Function0 action;

    FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(action.invoke(), "invoke(...)");
    }
}
