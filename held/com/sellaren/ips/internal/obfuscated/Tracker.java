package com.sellaren.ips.internal.obfuscated;

/**
 * A component that is started with a handler and stopped afterwards.
 */
public interface Tracker {

    void start(can<bxf> onStopHandler);

    void stop();
}
