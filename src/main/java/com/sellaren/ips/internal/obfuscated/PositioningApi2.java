/*
 * Adds pause, resume and reset on top of the compatibility API and the start/stop lifecycle.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.compat.PositioningApiCompat;

public interface PositioningApi2 extends PositioningApiCompat, ManagedLifecycle {
    void pause();

    void resume();

    void reset();
}
