/*
 * Holds one three-axis accelerometer sample with its log timestamp and converts it to and from
 * JSON. The constructor passes the event time and axes to the base class and keeps the log time
 * itself, and equality and hashing combine the base class result with that log time. The nested
 * Builder works in both directions. Its write method emits logRecordTime as a nested object and
 * then eventTime, x, y and z. On reading, readField stores each recognized field, validate rejects
 * absent ones, and create builds the instance. getPosition reuses the sample as a position with
 * each axis scaled down by 9.82.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;
import com.fasterxml.jackson.core.exc.StreamWriteException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidAccelerometerMeasurement extends Dim3MotionMeasurementBase implements GeoPositionHolder, TypedRecord {
    public static final Companion Companion = new Companion(null);
    /**
     * Every instance reports this single record type through getType.
     */
    private static final RecordType SENSOR_TYPE = RecordType.ANDROID_ACCELEROMETER;
    private final LogRecordTime logRecordTime;

    public AndroidAccelerometerMeasurement(LogRecordTime logRecordTime, long timeInNanos, double x, double y, double z) {
        super(timeInNanos, x, y, z);
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        this.logRecordTime = logRecordTime;
    }

    @Override
    public RecordType getType() {
        return SENSOR_TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        // A new Builder is created on each call; writing uses only the object passed in, not any
        // Builder fields.
        new AndroidAccelerometerMeasurement.Builder().write(jg, this);
    }

    @Override
    public GeoPosition getPosition() {
        // A new position is built on every call, keeping the sample's event time and dividing each
        // axis by 9.82, so an x of 19.64 becomes 2.0 and a z of 9.82 becomes 1.0.
        return (GeoPosition)(new GeoPositionImpl(this.getTimeInNanos(), getVector().getX() / 9.82, getVector().getY() / 9.82, getVector().getZ() / 9.82));
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    @Override
    public String toString() {
        return "AndroidAccelerometerMeasurement(logRecordTime=" + this.getLogRecordTime() + ", timeInNanos=" + this.getTimeInNanos() + ", vector=" + this.getVector() + ")";
    }

    @Override
    public int hashCode() {
        // Folds the log time into the base hash with the usual factor 31, so objects that equals
        // accepts, which must agree on both parts, hash alike.
        return super.hashCode() * 31 + this.getLogRecordTime().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AndroidAccelerometerMeasurement)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            // Reached only when the base class already judged the vectors and times equal, so the
            // log time is the last thing to compare.
            return Intrinsics.areEqual((Object)this.getLogRecordTime(), (Object)((AndroidAccelerometerMeasurement)o).getLogRecordTime());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every field stays null until readField sees its name, which is how validate detects a field
     * missing from the input.
     */
    public static final class Builder extends JsonSerializer {
        private LogRecordTime logRecordTime;
        private Long eventTime;
        private Double x;
        private Double y;
        private Double z;

        /**
         * Each field is checked before unboxing, so calling this on incomplete input fails at the
         * first null field instead of building a partial object.
         */
        public AndroidAccelerometerMeasurement build() throws JsonParseException {
            LogRecordTime logRecordTime = this.logRecordTime;
            Intrinsics.checkNotNull(logRecordTime);
            Long eventTime = this.eventTime;
            Intrinsics.checkNotNull(eventTime);
            long timeInNanos = eventTime;
            Double x = this.x;
            Intrinsics.checkNotNull(x);
            double xValue = x;
            Double y = this.y;
            Intrinsics.checkNotNull(y);
            double yValue = y;
            Double z = this.z;
            Intrinsics.checkNotNull(z);
            double zValue = z;
            return new AndroidAccelerometerMeasurement(logRecordTime, timeInNanos, xValue, yValue, zValue);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity value) {
            try {
                // The cast fails if value is another entity type, and sneakyThrow passes the
                // checked IOException from the typed write through unchanged even though this
                // override does not declare it.
                write(jg, (AndroidAccelerometerMeasurement) value);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public void write(JsonWriter jg, AndroidAccelerometerMeasurement obj) throws StreamWriteException, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The log time's own fields are written by its adapter between this start and the
            // matching end, and readField reads the same nested object back.
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // The field names written here must match the names readField checks, or a written
            // record could not be read back.
            jg.writeNumberField("eventTime", obj.getTimeInNanos());
            jg.writeNumberField("x", obj.getVector().getX());
            jg.writeNumberField("y", obj.getVector().getY());
            jg.writeNumberField("z", obj.getVector().getZ());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws StreamReadException, IOException, JsonParseException, JsonValidationException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual((Object) "logRecordTime", (Object) namefield0)) {
                // For this name the value is a whole nested object, so reading is delegated to the
                // log time adapter.
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (Intrinsics.areEqual((Object) "eventTime", (Object) namefield0)) {
                eventTime = jp.getLongValue();
            } else if (Intrinsics.areEqual((Object) "x", (Object) namefield0)) {
                x = jp.getDoubleValue();
            } else if (Intrinsics.areEqual((Object) "y", (Object) namefield0)) {
                y = jp.getDoubleValue();
            } else {
                if (!Intrinsics.areEqual((Object) "z", (Object) namefield0)) {
                    return false;
                }
                z = jp.getDoubleValue();
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException, JsonValidationException {
            try {
                if (logRecordTime == null) {
                    throw new MissingFieldException("logRecordTime field is missing");
                }
                if (eventTime == null) {
                    throw new MissingFieldException("time field is missing");
                }
                if (x == null) {
                    throw new MissingFieldException("x field is missing");
                }
                if (y == null) {
                    throw new MissingFieldException("y field is missing");
                }
                if (z == null) {
                    throw new MissingFieldException("z field is missing");
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<AndroidAccelerometerMeasurement> adapter() {
            // Returns a new empty Builder, so each parse starts with all fields null.
            return (JsonSerializer) new AndroidAccelerometerMeasurement.Builder();
        }

        @Override
        public JsonEntity create() {
            try {
                // The checked JsonParseException from build passes through as is, because create
                // does not declare it.
                return build();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it as a checked exception.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because of erasure the cast to T is not checked, so the original throwable is thrown
            // unchanged; the RuntimeException return type lets callers write throw
            // sneakyThrow(...) so the compiler sees that branch end.
            throw (T) thrown;
        }
    }
}
