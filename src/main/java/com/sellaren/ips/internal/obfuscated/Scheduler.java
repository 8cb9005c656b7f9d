/*
 * Lets WorkQueue register or unregister its pump and check isActive before pumping.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Scheduler {

    void register(Runnable r);

    boolean isActive();

    void release();

    void unregister(Runnable r);

    void reset();
}
