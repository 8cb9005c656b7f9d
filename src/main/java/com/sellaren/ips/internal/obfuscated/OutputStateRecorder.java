/*
 * Turns each output callback into records in a RecordLog and stamps each record with a time taken
 * from the provider at the moment of logging. Every method writes exactly one record, except
 * logLocation, which writes a location record and then a position variability record.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OutputStateRecorder implements OutputStateLogger {
    private final RecordLog log;
    /**
     * Invoked once for each record and never cached, so the times follow when records are written.
     */
    private final Function0<LogRecordTime> recordTimeProvider;

    public OutputStateRecorder(RecordLog log, Function0<? extends LogRecordTime> logRecordTimeProvider) {
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(logRecordTimeProvider, "logRecordTimeProvider");

        this.log = log;
        // The cast only widens the declared result type; invoke still returns a LogRecordTime or
        // one of its subtypes.
        this.recordTimeProvider = (Function0<LogRecordTime>) logRecordTimeProvider;
    }

    @Override
    public void logTimeOffset(double timeOffset) {
        // The offset is recorded as an AndroidMotionSensorHeadingRecord, the only record type this
        // class uses for time offsets.
        this.log.record(new AndroidMotionSensorHeadingRecord(this.recordTimeProvider.invoke(), timeOffset));
    }

    @Override
    public void logHeadingEstimate(HeadingEstimate headingSwitcherEstimate) {
        Intrinsics.checkNotNullParameter(headingSwitcherEstimate, "headingEstimate");
        LogRecordTime recordTime = this.recordTimeProvider.invoke();
        this.log.record(new AndroidHeadingSwitcherRecord(recordTime, headingSwitcherEstimate));
    }

    @Override
    public void logNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        this.log.record(new AndroidNavFilterHeadingRecord(this.recordTimeProvider.invoke(), navFilterHeadingEstimate));
    }

    @Override
    public void logLocation(SLCoordinate3D location, double accuracy, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double timeOffset, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        // Accuracy and offset are boxed into the record; the location record and the variability
        // record each call the provider, so their times can differ.
        this.log.record(new AndroidLocationRecord(this.recordTimeProvider.invoke(), location, Double.valueOf(accuracy), Double.valueOf(timeOffset), status, navFilterStatus, motionType, locationAvailability));
        this.log.record(new AndroidPositionVariabilityRecord(this.recordTimeProvider.invoke(), positionVariabilityState));
    }

    @Override
    public void logMotionType(MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        // One motion state record per call, timed like the others.
        this.log.record(new AndroidMotionStateRecord(this.recordTimeProvider.invoke(), motionType));
    }
}
