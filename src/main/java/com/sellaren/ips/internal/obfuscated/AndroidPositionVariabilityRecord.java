/*
 * Writes its two values as JSON fields: logRecordTime as a nested object through
 * LogRecordTimeAdapter, then the state by enum name. getType tags it as
 * ANDROID_POSITION_VARIABILITY_STATE. The caller opens and closes the enclosing object.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * The position variability state as the SDK logs it with each output location.
 */
public final class AndroidPositionVariabilityRecord implements TypedRecord {
    private final LogRecordTime logRecordTime;
    private final PositionVariabilityState positionVariabilityState;

    public AndroidPositionVariabilityRecord(LogRecordTime logRecordTime, PositionVariabilityState positionVariabilityState) {
        this.logRecordTime = logRecordTime;
        this.positionVariabilityState = positionVariabilityState;
    }

    @Override
    public RecordType getType() {
        return RecordType.ANDROID_POSITION_VARIABILITY_STATE;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.writeObjectFieldStart("logRecordTime");
        new LogRecordTime.LogRecordTimeAdapter().write(writer, logRecordTime);
        writer.writeEndObject();
        // The enum name is written, so renaming a constant changes the logged text.
        writer.writeStringField("positionVariabilityState", positionVariabilityState.name());
    }
}
