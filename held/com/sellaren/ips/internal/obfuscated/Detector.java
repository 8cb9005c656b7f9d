package com.sellaren.ips.internal.obfuscated;

/**
 * Started with a sample rate and a handler. isRunning reports whether it is currently active.
 */
public interface Detector {

    void start(double samplesPerSecond, can<bxf> handler);

    boolean isRunning();

    void stop();
}
