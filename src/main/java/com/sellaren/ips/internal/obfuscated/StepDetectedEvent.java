/*
 * Holds one step detector event and writes it to the log as JSON, tagged ANDROID_STEP_DETECTOR;
 * unlike the step counter reading it is a typed record only, not a timed source, and it has no
 * getter for its sensor time.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/**
 * A step detector event: the sensor time in nanoseconds and its value, logged with its receive
 * time.
 */
public final class StepDetectedEvent implements TypedRecord {
    private final LogRecordTime logRecordTime;
    private final long timeNanos;
    private final float steps;

    public StepDetectedEvent(LogRecordTime logRecordTime, long timeNanos, float steps) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        this.logRecordTime = logRecordTime;
        this.timeNanos = timeNanos;
        this.steps = steps;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public float getSteps() {
        return steps;
    }

    @Override
    public RecordType getType() {
        return RecordType.ANDROID_STEP_DETECTOR;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // Same layout as the counter record: the nested receive time first, then eventTime and
        // steps as flat fields.
        writer.writeObjectFieldStart("logRecordTime");
        new LogRecordTime.LogRecordTimeAdapter().write(writer, logRecordTime);
        writer.writeEndObject();
        writer.writeField("eventTime", timeNanos);
        writer.writeField("steps", steps);
    }
}
