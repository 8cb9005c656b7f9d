/*
 * Value type for one position fix. All six fields take part in equals and hashCode, so two fixes
 * at the same point and floor differ when their radius, source or time differ. getCoordinates
 * gives the part that leaves those out, for comparing places alone. Doubles are compared with
 * Double.compare, and the object fields with Objects.equals, which lets null equal null.
 */
package com.sellaren.ips;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Objects;

/**
 * A position given to PositioningApi listeners: coordinates, floor (null when unknown), the radius
 * of its uncertainty in metres, the source that produced it and its time.
 */
public final class Location {
    private final double latitude;
    private final double longitude;
    private final FloorId floorId;
    private final double uncertaintyRadius;
    private final LocationSource source;
    private final Date time;

    public Location(double latitude, double longitude, @Nullable FloorId floorId, double uncertaintyRadius, LocationSource source, Date time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
        this.uncertaintyRadius = uncertaintyRadius;
        this.source = source;
        this.time = time;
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

    public double getUncertaintyRadius() {
        return this.uncertaintyRadius;
    }

    public LocationSource getSource() {
        return this.source;
    }

    public Date getTime() {
        return this.time;
    }

    /**
     * The latitude, longitude and floor of this location.
     */
    public LocationCoordinates getCoordinates() {
        // Builds a new LocationCoordinates on each call. Two locations at the same latitude,
        // longitude and floor give equal coordinates even when their radius, source or time
        // differ.
        return new LocationCoordinates(this.latitude, this.longitude, this.floorId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        Location other = (Location) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, so a fix at
        // latitude 0.0 and one at -0.0 are different locations. This agrees with the boxed hashes
        // in hashCode.
        return Double.compare(this.latitude, other.latitude) == 0
                && Double.compare(this.longitude, other.longitude) == 0
                && Objects.equals(this.floorId, other.floorId)
                && Double.compare(this.uncertaintyRadius, other.uncertaintyRadius) == 0
                && Objects.equals(this.source, other.source)
                && Objects.equals(this.time, other.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.latitude, this.longitude, this.floorId, this.uncertaintyRadius, this.source, this.time);
    }

    @Override
    public String toString() {
        return "Location(latitude=" + this.latitude + ", longitude=" + this.longitude + ", floorId=" + this.floorId
                + ", uncertaintyRadius=" + this.uncertaintyRadius + ", source=" + this.source + ", time=" + this.time + ")";
    }
}
