package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a job away from the caller's thread.
 */
public interface AsyncRunner {
    void run(Function0<Unit> runnable);
}
