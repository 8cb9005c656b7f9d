/*
 * A log record of a power mode switch. It reports the Android performance mode record type and
 * writes its time as a nested object and the mode by its enum name.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * The power mode the SDK switches to, as the data log keeps it.
 */
public final class PowerModeEvent implements TypedRecord {
    private final LogRecordTime logRecordTime;
    private final PowerMode performanceMode;

    public PowerModeEvent(LogRecordTime logRecordTime, PowerMode performanceMode) {
        this.logRecordTime = logRecordTime;
        this.performanceMode = performanceMode;
    }

    @Override
    public RecordType getType() {
        return RecordType.ANDROID_PERFORMANCE_MODE;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // The adapter's output goes inside the object that is opened here and closed right after
        // it.
        writer.writeObjectFieldStart("logRecordTime");
        new LogRecordTime.LogRecordTimeAdapter().write(writer, logRecordTime);
        writer.writeEndObject();
        // For example, "performanceMode": "POWER_SAVE".
        writer.writeStringField("performanceMode", performanceMode.name());
    }
}
