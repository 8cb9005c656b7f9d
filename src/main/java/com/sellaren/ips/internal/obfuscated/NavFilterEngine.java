package com.sellaren.ips.internal.obfuscated;

/**
 * The IPS engine of a positioning session as its front-ends use it: the fusion engine
 * (internal.PositioningEngine) starts, stops, pauses and listens to it and asks its availability,
 * and NavFilterPositioningProvider does the same through NavFilterPositioningEngine.
 */
public interface NavFilterEngine extends ManagedPositioningEngine, NavFilterPositioningEngine {
    @Override
    ListenerRegistration subscribe(PositioningListener listener);

    @Override
    void pause();
}
