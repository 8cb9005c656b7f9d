package com.sellaren.ips.internal.obfuscated;

/**
 * A positioning session's engine: started and stopped as the positioning is, destroyed when the
 * session ends.
 */
public interface PositioningEngine extends ManagedLifecycle {
    void destroy();
}
