/*
 * Value type for a place, made of latitude, longitude and an optional floor, as
 * Location.getCoordinates produces it. Equal places hash alike, since hashCode boxes the same
 * three fields that equals compares.
 */
package com.sellaren.ips;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A point in WGS84 latitude and longitude, on a floor when the floor is known (floorId may be null).
 */
public final class LocationCoordinates {
    private final double latitude;
    private final double longitude;
    private final FloorId floorId;

    public LocationCoordinates(double latitude, double longitude, @Nullable FloorId floorId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    @Nullable
    public FloorId getFloorId() {
        return this.floorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationCoordinates)) {
            return false;
        }
        LocationCoordinates other = (LocationCoordinates) o;
        // A null floor equals only another null floor, so a point with an unknown floor and the
        // same point on a known floor are different coordinates. The doubles go through
        // Double.compare, so NaN matches NaN.
        return Double.compare(this.latitude, other.latitude) == 0
                && Double.compare(this.longitude, other.longitude) == 0
                && Objects.equals(this.floorId, other.floorId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.latitude, this.longitude, this.floorId);
    }

    @Override
    public String toString() {
        return "LocationCoordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ", floorId=" + this.floorId + ")";
    }
}
