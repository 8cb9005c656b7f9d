/*
 * Callback contract for positioning results: locations with their status flags, nav filter heading
 * estimates, time offsets and motion states. DefaultCallbacks holds static helpers an implementer
 * can delegate to for no-op behaviour; each helper takes the receiving object as $this but never
 * uses it.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface LocationCallbacks {
    final class DefaultCallbacks {
        /**
         * Only checks that every reference argument is non-null, failing otherwise; the two
         * doubles are not checked and nothing is forwarded.
         */
        public static void onLocationDefault(LocationCallbacks $this, SLCoordinate3D location, double accuracy, LocationStatus locationStatus, MeasurementSource navFilterStatus,
                                             AvailabilityState locationAvailability, double age, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(locationStatus, "status");
            Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
            Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            Intrinsics.checkNotNullParameter(locationSource, "locationSource");
            Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        }

        /**
         * Does nothing at all; the offset is a primitive, so there is nothing to check.
         */
        public static void onTimeOffsetDefault(LocationCallbacks $this, double timeOffsetNano) {
        }

        /**
         * Same pattern for motion states: a null check and no other effect.
         */
        public static void onMotionTypeDefault(LocationCallbacks $this, MotionState motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
        }

        public static void onNavFilterEstimateDefault(LocationCallbacks $this, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        }
    }

    void onLocation(SLCoordinate3D sLCoordinate3D, double latency, LocationStatus locationStatus, MeasurementSource navFilterStatus,
                    AvailabilityState locationAvailability, double age, MotionState motionState, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState);

    void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate);

    void onTimeOffset(double timeOffsetNano);

    void onMotionType(MotionState state);
}
