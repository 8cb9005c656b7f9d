/*
 * Classifies one zone against one location as INSIDE, OUTSIDE or UNDECIDED. It uses the zone
 * geometry's includes and excludes tests and a cap on how uncertain the position may be. The
 * classifier holds only that cap, which is fixed at construction, so one instance can serve any
 * number of calls.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.SellarenLocationSource;

public final class DefaultZoneClassifier implements ZoneClassifier {

    /**
     * Largest uncertainty radius still trusted. ZoneDetectionManager's fallback builds this
     * classifier with 5.0, so a fix with uncertainty 6.0 yields UNDECIDED, while 5.0 itself still
     * passes.
     */
    private final double radius;
    public static final DefaultZoneClassifier.Companion Companion = new DefaultZoneClassifier.Companion(null);

    public DefaultZoneClassifier(double radius) {
        this.radius = radius;
    }

    public ZoneState classify(ZoneDetectionData zoneDetectionData, LocationAvailability locationAvailability, Zone zone) {
        Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
        Intrinsics.checkNotNullParameter(zone, "zone");
        Location location = zoneDetectionData.getLocation();

        // Only a non-null availability combined with a location from the source type checked here
        // is tested against the geometry. Every other case falls through to OUTSIDE at the end.
        if (locationAvailability != null && location.getSource() instanceof SellarenLocationSource) {
            // Too uncertain a position can neither confirm nor rule out the zone
            if (locationAvailability != LocationAvailability.Available
                   || location.getUncertaintyRadius() > this.radius) {
                return ZoneState.UNDECIDED;
            }
            LocationCoordinates coordinates = location.getCoordinates();
            Intrinsics.checkNotNullExpressionValue(coordinates, "location.coordinates");
            // Inclusion is checked first, so a point that the geometry both includes and excludes
            // counts as INSIDE.
            if (zone.getGeometry().includes(Conversions.toCoordinate(coordinates))) {
                return ZoneState.INSIDE;
            }
            LocationCoordinates coordinates2 = location.getCoordinates();
            Intrinsics.checkNotNullExpressionValue(coordinates2, "location.coordinates");
            // A point the geometry neither includes nor excludes stays UNDECIDED. Only a point it
            // excludes falls through to OUTSIDE.
            if (!zone.getGeometry().excludes(Conversions.toCoordinate(coordinates2))) {
                return ZoneState.UNDECIDED;
            }
        }

        return ZoneState.OUTSIDE;
    }

    /**
     * Has no members and only backs the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
