package com.sellaren.ips.internal.obfuscated;

public interface LocationCallbacks {
    /**
     * Default bodies for implementations to call. They only reject null arguments and do nothing
     * else.
     */
    final class DefaultCallbacks {
        public static void onLocationDefault(LocationCallbacks $this, SLCoordinate3D location, double accuracy, LocationStatus locationStatus, MeasurementSource navFilterStatus,
                                             AvailabilityState locationAvailability, double age, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
            // Messages use the names in quotes, such as "status" for locationStatus.
            Intrinsics2.checkNotNullParameter(location, "location");
            Intrinsics2.checkNotNullParameter(locationStatus, "status");
            Intrinsics2.checkNotNullParameter(navFilterStatus, "navFilterStatus");
            Intrinsics2.checkNotNullParameter(locationAvailability, "locationAvailability");
            Intrinsics2.checkNotNullParameter(motionType, "motionType");
            Intrinsics2.checkNotNullParameter(locationSource, "locationSource");
            Intrinsics2.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        }

        /**
         * No-op default. Time offsets are ignored unless an implementation overrides this.
         */
        public static void onTimeOffsetDefault(LocationCallbacks $this, double timeOffsetNano) {
        }

        public static void onMotionTypeDefault(LocationCallbacks $this, MotionState motionType) {
            Intrinsics2.checkNotNullParameter(motionType, "motionType");
        }

        public static void onNavFilterEstimateDefault(LocationCallbacks $this, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            Intrinsics2.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        }
    }

    void onLocation(SLCoordinate3D sLCoordinate3D, double latency, LocationStatus locationStatus, MeasurementSource navFilterStatus,
                    AvailabilityState locationAvailability, double age, MotionState motionState, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState);

    void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate);

    void onTimeOffset(double timeOffsetNano);

    void onMotionType(MotionState state);
}
