/*
 * Immutable value holding a 3D coordinate, an uncertainty radius and the source of the estimate.
 * Equality, hash code and text form cover all three fields. The constructor rejects a null
 * location or source; the radius is not checked.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * This Data class represents a location estimate.
 *
 * @property location The location estimate.
 * @property uncertaintyRadius Uncertainty radius of the location estimate.
 * @property locationSource The source of the location estimate.
 */
public final class LocationEstimate {
  private final SLCoordinate3D location;
  private final double uncertaintyRadius;
  /**
   * Has no getter; it appears only in equals, hashCode and toString.
   */
  private final LocationSource2 locationSource;

  public LocationEstimate(SLCoordinate3D location, double uncertaintyRadius, LocationSource2 locationSource) {
    Intrinsics.checkNotNullParameter(location, "location");
    Intrinsics.checkNotNullParameter(locationSource, "locationSource");
    this.location = location;
    this.uncertaintyRadius = uncertaintyRadius;
    this.locationSource = locationSource;
  }

  public final SLCoordinate3D getLocation() {
    return location;
  }

  public final double getUncertaintyRadius() {
    return uncertaintyRadius;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof LocationEstimate) {
        LocationEstimate other = (LocationEstimate) o;
        // Location and source are compared by equals through Intrinsics.areEqual, and the radius
        // by Double.compare, so two NaN radii match.
        if (Intrinsics.areEqual(location, other.location)
            && Double.compare(uncertaintyRadius, other.uncertaintyRadius) == 0
            && Intrinsics.areEqual(locationSource, other.locationSource)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    SLCoordinate3D location = this.location;
    // Computes ((location*31)+radius)*31+source, where radius is its bits folded by XOR of the
    // halves and a null field counts as 0.
    int result = (location != null ? location.hashCode() : 0) * 31;
    long radiusBits = Double.doubleToLongBits(uncertaintyRadius);
    LocationSource2 locationSource = this.locationSource;
    return (result + (int) (radiusBits ^ radiusBits >>> 32)) * 31
        + (locationSource != null ? locationSource.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "LocationEstimate(location=" + location + ", uncertaintyRadius=" + uncertaintyRadius
        + ", locationSource=" + locationSource + ")";
  }
}
