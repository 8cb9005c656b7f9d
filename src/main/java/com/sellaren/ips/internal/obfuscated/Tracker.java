/*
 * Contract for a component started with a stop handler and stopped on request.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface Tracker {

    void start(Function0<Unit> onStopHandler);

    void stop();
}
