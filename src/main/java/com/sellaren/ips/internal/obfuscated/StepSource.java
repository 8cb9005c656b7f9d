package com.sellaren.ips.internal.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A source of step counts: start hands each new count to the callback until stop.
 */
public interface StepSource {
    void start(Function1<? super Source, Unit> onStepCount);

    void stop();
}
