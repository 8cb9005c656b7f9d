/*
 * Holds one battery snapshot that cannot change. BatteryDataProvider.Companion.read fills it, and
 * a level of 45 on a scale of 50 becomes a percentage of 90.0.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The battery's charge in percent, with its BatteryManager status and health.
 */
public final class BatteryData {
    private final float percentage;
    private final int status;
    private final int health;

    public BatteryData(float percentage, int status, int health) {
        this.percentage = percentage;
        this.status = status;
        this.health = health;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getStatus() {
        return status;
    }

    public int getHealth() {
        return health;
    }
}
