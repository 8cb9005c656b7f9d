/*
 * Holds one magnetometer sample: the base class keeps a nanosecond event time and an x, y, z
 * vector, and this class adds the log record time and the ANDROID_MAGNETOMETER type. As a time
 * mapper, it answers every mapTime request with its own event time. equals and hashCode extend the
 * base class's versions with logRecordTime. MagnetometerMeasurementAdapter writes a nested
 * logRecordTime object plus eventTime, x, y and z. It reads them back by storing each value in a
 * nullable field, checking all five in validate and building the object in create.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidMagnetometerMeasurement extends Dim3MotionMeasurementBase implements PositionTimeMapper, TypedRecord {
    /**
     * Shared by every instance and returned by getType.
     */
    private static final RecordType sensorType = RecordType.ANDROID_MAGNETOMETER;

    public final static Companion companion = new Companion(null);

    /**
     * Never null, because the constructor rejects null. hashCode relies on this.
     */
    private final LogRecordTime logRecordTime;


    public AndroidMagnetometerMeasurement(LogRecordTime logRecordTime,
                                          long timeInNanos,
                                          double x,
                                          double y,
                                          double z) {
        super(timeInNanos, x, y, z);
        // The check follows the required super call, so a null logRecordTime throws, naming the
        // parameter, after the base fields are set.
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        this.logRecordTime = logRecordTime;
    }

    @Override
    public long mapTime(long targetTime) {
        return this.getTimeInNanos();
    }

    @Override
    public RecordType getType() {
        return sensorType;
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "jg");
        // Writes fields only, inside an object the caller has already opened.
        new MagnetometerMeasurementAdapter().writeMeasurement(writer, this);
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    /**
     * Checks if this object is the same as another object.<br/>
     *
     * @param other The object to compare to.
     * @return Returns true if the two objects are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so an instanceof check here admits only instances of this exact
        // class.
        if (!(other instanceof AndroidMagnetometerMeasurement)) {
            return false;
        }
        // Uses the base class's equality first, then adds the logRecordTime comparison below.
        if (!(super.equals(other))) {
            return false;
        }
        // Intrinsics.areEqual compares by equals and treats two nulls as equal.
        return !!Intrinsics.areEqual(this.getLogRecordTime(), ((AndroidMagnetometerMeasurement) other).getLogRecordTime());
    }

    /**
     * @return The hash of this object
     */
    @Override
    public int hashCode() {
        // Multiplies the base hash by 31 and adds the logRecordTime hash. The call cannot meet a
        // null because the constructor rejected one.
        return super.hashCode() * 31 + this.getLogRecordTime().hashCode();
    }

    @Override
    public String toString() {
        return "AndroidMagnetometerMeasurement(logRecordTime=" + this.getLogRecordTime() + ", timeInNanos=" + this.getTimeInNanos() + ", vector=" + this.getVector() + ")";
    }

    public static final class MagnetometerMeasurementAdapter extends JsonSerializer<AndroidMagnetometerMeasurement> {
        private Long time;
        private Double xCoordinate;
        private Double yCoordinate;
        private Double zCoordinate;
        private LogRecordTime logRecordTime;

        @Override
        public void write(JsonWriter writer, AndroidMagnetometerMeasurement model) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            writeMeasurement(writer, (AndroidMagnetometerMeasurement) model);
        }

        public void writeMeasurement(JsonWriter writer, AndroidMagnetometerMeasurement measurement) throws com.fasterxml.jackson.core.exc.StreamWriteException, IOException {
            Intrinsics.checkNotNullParameter(writer, "jg");
            Intrinsics.checkNotNullParameter(measurement, "obj");
            // Opens a nested object for LogRecordTimeAdapter to fill, and writeEndObject closes
            // it. Without that pairing, eventTime and the axes would be written inside the nested
            // object.
            writer.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(writer, measurement.getLogRecordTime());
            writer.writeEndObject();
            // The key eventTime matches the one readField accepts, so the time survives a round
            // trip.
            writer.writeField("eventTime", measurement.getTimeInNanos());
            writer.writeField("x", measurement.getVector().getX());
            writer.writeField("y", measurement.getVector().getY());
            writer.writeField("z", measurement.getVector().getZ());
        }

        @Override
        public boolean readField(String fieldName, JsonReader reader) throws com.fasterxml.jackson.core.exc.StreamReadException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(fieldName, "namefield0");
            Intrinsics.checkNotNullParameter(reader, "jp");
            // Returns true for the five known keys and false for any other, storing nothing then.
            // A repeated key overwrites the earlier value.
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
            // Stops at the first missing field in the order time, x, y, z, logRecordTime, so only
            // one message is given even when several fields are absent.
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
         * Each checkNotNull throws a plain null-pointer error for a value never read, so call this
         * after validate, which reports the same case as MissingFieldException.
         */
        public AndroidMagnetometerMeasurement buildMagnetometerMeasurement() throws JsonParseException {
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
            return new AndroidMagnetometerMeasurement(logRecordTime, time, xCoordinate, yCoordinate, zCoordinate);
        }

        @Override
        public AndroidMagnetometerMeasurement create() throws JsonParseException {
            return this.buildMagnetometerMeasurement();
        }

        @Override
        public JsonSerializer<AndroidMagnetometerMeasurement> adapter() {
            // A new adapter rather than this one, so values collected in one read are not shared
            // with another.
            return (JsonSerializer) (new MagnetometerMeasurementAdapter());
        }

        public MagnetometerMeasurementAdapter() {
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
