/*
 * Holds one output location and writes it as JSON fields in a fixed order. First come
 * logRecordTime and location as nested objects, then accuracy and timeOffset as numbers, then the
 * four states by enum name. writeJson writes fields only, so the caller must already have opened
 * the enclosing object. getType tags the record as ANDROID_NAV_LOCATION, which tells it apart from
 * other TypedRecords.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * The nav filter's output location as the SDK logs it, with its accuracy, time offset, states and
 * motion type.
 */
public final class AndroidLocationRecord implements TypedRecord {
    private final LogRecordTime logRecordTime;
    private final SLCoordinate3D location;
    private final Double accuracy;
    private final Double timeOffset;
    private final LocationStatus status;
    private final MeasurementSource navFilterStatus;
    private final MotionState motionType;
    private final AvailabilityState locationAvailability;

    public AndroidLocationRecord(LogRecordTime logRecordTime, SLCoordinate3D location, Double accuracy, Double timeOffset, LocationStatus status,
            MeasurementSource navFilterStatus, MotionState motionType, AvailabilityState locationAvailability) {
        this.logRecordTime = logRecordTime;
        this.location = location;
        this.accuracy = accuracy;
        this.timeOffset = timeOffset;
        this.status = status;
        this.navFilterStatus = navFilterStatus;
        this.motionType = motionType;
        this.locationAvailability = locationAvailability;
    }

    @Override
    public RecordType getType() {
        return RecordType.ANDROID_NAV_LOCATION;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // Each nested object is opened here and closed after its content, so the adapter and
        // location.writeJson only have to write fields.
        writer.writeObjectFieldStart("logRecordTime");
        new LogRecordTime.LogRecordTimeAdapter().write(writer, logRecordTime);
        writer.writeEndObject();
        writer.writeObjectFieldStart("location");
        location.writeJson(writer);
        writer.writeEndObject();
        writer.writeNumberField("accuracy", accuracy);
        writer.writeNumberField("timeOffset", timeOffset);
        // Enum names are written, so renaming a constant changes the logged value.
        writer.writeStringField("status", status.name());
        writer.writeStringField("navFilterStatus", navFilterStatus.name());
        writer.writeStringField("motionType", motionType.name());
        writer.writeStringField("locationAvailability", locationAvailability.name());
    }
}
