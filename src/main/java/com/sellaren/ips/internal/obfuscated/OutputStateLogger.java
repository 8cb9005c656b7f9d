/*
 * Sink for positioning outputs to record: time offsets, switched heading estimates, nav filter
 * estimates, full location fixes and motion states; OutputStateRecorder writes each one to a
 * RecordLog.
 */
package com.sellaren.ips.internal.obfuscated;

public interface OutputStateLogger {
    void logTimeOffset(double timeOffset);

    void logHeadingEstimate(HeadingEstimate headingSwitcherEstimate);

    void logNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate);

    void logLocation(SLCoordinate3D location, double accuracy, LocationStatus locationStatus, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double timeOffset, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState);

    void logMotionType(MotionState motionState);
}
