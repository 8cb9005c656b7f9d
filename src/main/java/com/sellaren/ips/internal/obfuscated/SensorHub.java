package com.sellaren.ips.internal.obfuscated;

/**
 * The sensor side of a session: it hears whether a location is available and how variable the
 * position is, and takes the session's sensor settings.
 */
public interface SensorHub {
    void onLocationUpdate(AvailabilityState locationAvailability, PositionVariabilityState positionVariabilityState);

    void setSettings(SensorSettings settings);
}
