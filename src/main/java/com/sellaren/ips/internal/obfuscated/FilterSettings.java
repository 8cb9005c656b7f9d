/*
 * Gives a measurement buffer two limits: how many seconds an entry may age, and the lowest
 * confidence it may keep.
 */
package com.sellaren.ips.internal.obfuscated;

public interface FilterSettings {
    double getExpirySeconds();

    double getRssiFloor();
}
