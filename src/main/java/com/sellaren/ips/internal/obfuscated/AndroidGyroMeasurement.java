/*
 * Holds one gyroscope sample: the base class keeps a nanosecond event time and an x, y, z vector,
 * and this class adds the log record time and the ANDROID_GYROSCOPE record type. JSON output goes
 * through a new GyroMeasurementAdapter each time. It writes a nested logRecordTime object and then
 * eventTime, x, y and z as sibling fields. Reading runs the other way: readField stores each
 * recognised value in a nullable adapter field, validate rejects a record missing any of the five,
 * and create builds the measurement from the stored values.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidGyroMeasurement extends Dim3MotionMeasurementBase implements PositionEstimate, TypedRecord {

    /**
     * Shared by every instance and returned by getType, so all gyroscope records report the same
     * type no matter what they hold.
     */
    private static final RecordType sensorType = RecordType.ANDROID_GYROSCOPE;

    public final static Companion companion = new Companion(null);

    private final LogRecordTime logRecordTime;


    public AndroidGyroMeasurement(LogRecordTime logRecordTime,
                                  long timeInNanos,
                                  double x,
                                  double y,
                                  double z) {
        super(timeInNanos, x, y, z);
        // The null check can only follow the super call, which Java requires to come first, so a
        // null logRecordTime fails here after the base fields are set. The exception names the
        // parameter.
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        this.logRecordTime = logRecordTime;
    }

    @Override
    public RecordType getType() {
        return AndroidGyroMeasurement.sensorType;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "jg");
        // Writes fields only, with no start or end of an enclosing object, so the caller must
        // already have opened the JSON object this data belongs to.
        new GyroMeasurementAdapter().writeMeasurement(writer, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    @Override
    public String toString() {
        return "AndroidGyroMeasurement(logRecordTime=" + this.getLogRecordTime() + ", timeInNanos=" + this.getTimeInNanos() + ", vector=" + this.getVector() + ")";
    }

    public static final class GyroMeasurementAdapter extends JsonSerializer<AndroidGyroMeasurement> {
        /**
         * Each field stays null until readField sees its key, and validate relies on that null to
         * detect a missing field.
         */
        private Long time;
        private Double xCoordinate;
        private Double yCoordinate;
        private Double zCoordinate;
        private LogRecordTime logRecordTime;

        @Override
        public void write(JsonWriter writer, AndroidGyroMeasurement model) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            writeMeasurement(writer, (AndroidGyroMeasurement) model);
        }

        public void writeMeasurement(JsonWriter writer, AndroidGyroMeasurement measurement) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            Intrinsics.checkNotNullParameter(writer, "jg");
            Intrinsics.checkNotNullParameter(measurement, "obj");
            // Opens a nested object under the key logRecordTime for LogRecordTimeAdapter to fill,
            // and the writeEndObject after it closes that object. The two calls must stay paired
            // or later fields would land inside the nested object.
            writer.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(writer, measurement.getLogRecordTime());
            writer.writeEndObject();
            // Uses the key eventTime, which readField matches, so the base class's nanosecond time
            // survives a write and read round trip.
            writer.writeField("eventTime", measurement.getTimeInNanos());
            writer.writeField("x", measurement.getVector().getX());
            writer.writeField("y", measurement.getVector().getY());
            writer.writeField("z", measurement.getVector().getZ());
        }

        @Override
        public boolean readField(String fieldName, JsonReader reader) throws com.fasterxml.jackson.core.exc.StreamReadException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(fieldName, "namefield0");
            Intrinsics.checkNotNullParameter(reader, "jp");
            // Returns true once a known key is stored and false for any other name, storing
            // nothing in that case. A key that repeats overwrites the earlier value.
            if (Intrinsics.areEqual("logRecordTime", fieldName)) {
                this.logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else if (Intrinsics.areEqual("eventTime", fieldName)) {
                this.time = reader.getLongValue();
            } else if (Intrinsics.areEqual("x", fieldName)) {
                this.xCoordinate = reader.getDoubleValue();
            } else if (Intrinsics.areEqual("y", fieldName)) {
                this.yCoordinate = reader.getDoubleValue();
            } else if (Intrinsics.areEqual("z", fieldName)) {
                this.zCoordinate = reader.getDoubleValue();
            } else {
                return false;
            }

            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // The checks run in a fixed order and only the first failure is reported. If both
            // eventTime and x are absent, the message is "time field is missing".
            if (this.time == null) {
                throw new MissingFieldException("time field is missing");
            } else if (this.xCoordinate == null) {
                throw new MissingFieldException("x field is missing");
            } else if (this.yCoordinate == null) {
                throw new MissingFieldException("y field is missing");
            } else if (this.zCoordinate == null) {
                throw new MissingFieldException("z field is missing");
            } else if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        /**
         * Each checkNotNull throws a plain null-pointer error if a value was never read, so create
         * should only be called after validate has passed, which turns the same gap into a
         * MissingFieldException.
         */
        public AndroidGyroMeasurement buildGyroMeasurement() throws JsonParseException {
            LogRecordTime storedLogRecordTime = this.logRecordTime;
            Intrinsics.checkNotNull(storedLogRecordTime);
            LogRecordTime logRecordTime = storedLogRecordTime;
            Long storedTime = this.time;
            Intrinsics.checkNotNull(storedTime);
            long time = storedTime;
            Double storedX = this.xCoordinate;
            Intrinsics.checkNotNull(storedX);
            double xCoordinate = storedX;
            Double storedY = this.yCoordinate;
            Intrinsics.checkNotNull(storedY);
            double yCoordinate = storedY;
            Double storedZ = this.zCoordinate;
            Intrinsics.checkNotNull(storedZ);
            double zCoordinate = storedZ;
            return new AndroidGyroMeasurement(logRecordTime, time, xCoordinate, yCoordinate, zCoordinate);
        }

        @Override
        public AndroidGyroMeasurement create() throws JsonParseException {
            return this.buildGyroMeasurement();
        }

        @Override
        public JsonSerializer<AndroidGyroMeasurement> adapter() {
            // Returns a fresh adapter rather than this one, so the field values collected by one
            // read never carry over into another.
            return (JsonSerializer) (new GyroMeasurementAdapter());
        }

        public GyroMeasurementAdapter() {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        // The marker argument is not used
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
