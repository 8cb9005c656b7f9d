/*
 * Two boolean settings flags, held by ParticleSetUpdater and extended by NavFilterSettings.
 */
package com.sellaren.ips.internal.obfuscated;

public interface SettingsFlags {
    boolean isFlagS();

    boolean isFlagT();
}
