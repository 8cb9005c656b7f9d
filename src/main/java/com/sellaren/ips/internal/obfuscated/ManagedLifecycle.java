/*
 * Start and stop contract shared by managed components.
 */
package com.sellaren.ips.internal.obfuscated;

/** Start/stop lifecycle. */
public interface ManagedLifecycle {
    public void start();

    public void stop();
}
