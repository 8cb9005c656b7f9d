/*
 * Fixed FilterSettings with an RSSI floor of -100 and an expiry of 5 seconds.
 * ParticlePositionEstimator hands it to its MeasurementBuffer2.
 */
package com.sellaren.ips.internal.obfuscated;

public final class DefaultDetectionThresholds implements FilterSettings {
    private final double minimumRssi;
    private final double maximumAgeSeconds;

    DefaultDetectionThresholds() {
        this.minimumRssi = -100.0D;
        this.maximumAgeSeconds = 5.0D;
    }

    @Override
    public double getRssiFloor() {
        return this.minimumRssi;
    }

    @Override
    public double getExpirySeconds() {
        return this.maximumAgeSeconds;
    }
}
