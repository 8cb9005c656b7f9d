package com.sellaren.ips.internal.obfuscated;

/** The settings a sensor hub is handed when a session's settings change. */
public interface SensorSettings {
}
