/*
 * Contract for a component that is started at a sample rate with a callback, queried and stopped.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface Detector {

    void start(double samplesPerSecond, Function0<Unit> handler);

    boolean isRunning();

    void stop();
}
