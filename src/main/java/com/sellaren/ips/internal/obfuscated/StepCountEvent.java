/*
 * Holds one step counter reading and writes it to the log as JSON: the receive time as a nested
 * object, then the sensor time and the count. It serves both as a typed log record tagged
 * ANDROID_STEP_COUNTER and as a timed source.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/**
 * A step counter reading: the sensor time in nanoseconds and the steps counted since the device
 * booted, logged with its receive time.
 */
public final class StepCountEvent implements TypedRecord, Source {
    private final LogRecordTime logRecordTime;
    private final long timeNanos;
    private final double stepCount;

    public StepCountEvent(LogRecordTime logRecordTime, long timeNanos, double stepCount) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        this.logRecordTime = logRecordTime;
        this.timeNanos = timeNanos;
        this.stepCount = stepCount;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public double getStepCount() {
        return stepCount;
    }

    @Override
    public long getTimeNanos() {
        return timeNanos;
    }

    @Override
    public double getTimeSeconds() {
        // The seconds come from the shared Source default rather than being worked out here.
        return Source.SourceDefaults.getTimeSeconds(this);
    }

    @Override
    public RecordType getType() {
        return RecordType.ANDROID_STEP_COUNTER;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // The receive time goes first, as a nested object that the adapter fills; writeEndObject
        // closes it before the flat fields follow.
        writer.writeObjectFieldStart("logRecordTime");
        new LogRecordTime.LogRecordTimeAdapter().write(writer, logRecordTime);
        writer.writeEndObject();
        // The sensor time is written under the key eventTime, not timeNanos.
        writer.writeField("eventTime", timeNanos);
        writer.writeField("stepCount", stepCount);
    }
}
