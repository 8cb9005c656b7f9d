package com.sellaren.ips.internal.obfuscated;

/**
 * Source of a position on a floor.
 */
public interface PositionSource extends PositionData {

    /**
     * The index of the building where this {@link PositionSource} is located.
     */
    int getBuildingId();

    /**
     * The floor index where this {@link PositionSource} is located.
     */
    int getFloorIndex();

    /**
     * The x coordinate of the position
     */
    double getPositionX();

    /**
     * The y coordinate of the position
     */
    double getPositionY();

    /**
     * Count as reported by the implementation; this interface places no range on it.
     */
    int getSampleCount();

    /**
     * The accuracy of this position
     */
    int getAccuracy();
}
