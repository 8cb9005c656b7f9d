/*
 * Holds one heading reading (an angle and a timestamp, tagged with a log record time) and converts
 * it to and from JSON. The record is immutable. writeJson passes it to a new adapter, which writes
 * logRecordTime as a nested object, then angle, then time as epoch milliseconds. Reading runs the
 * other way: readField collects the fields one at a time into the adapter, validate reports the
 * first one that is absent, and create builds the record from the collected values.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Date;

public final class AndroidSdkOutputHeadingRecord implements AndroidSdkOutputRecord {
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final double angle;
    private final Date time;
    private static final RecordType HEADING_TYPE = RecordType.ANDROID_SDK_HEADING;

    /**
     * logRecordTime and time must be non-null or the constructor throws. angle is a primitive, so
     * any double is accepted, including NaN.
     */
    public AndroidSdkOutputHeadingRecord(LogRecordTime logRecordTime, double angle, Date time) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(time, "time");
        this.logRecordTime = logRecordTime;
        this.angle = angle;
        this.time = time;
    }

    @Override
    public RecordType getType() {
        return HEADING_TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        // write only reads from the record and never touches the adapter's read-side fields, so a
        // throwaway instance per call is enough.
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new AndroidSdkOutputHeadingRecordAdapter()).write(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final double getAngle() {
        return this.angle;
    }

    public final Date getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidSdkOutputHeadingRecord)) {
            return false;
        }
        AndroidSdkOutputHeadingRecord other = (AndroidSdkOutputHeadingRecord) o;
        // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0. This matches the
        // bit pattern that hashCode folds, so equal records always hash alike.
        return Intrinsics.areEqual(this.getLogRecordTime(), other.getLogRecordTime())
                && Double.compare(this.angle, other.angle) == 0
                && Intrinsics.areEqual(this.time, other.time);
    }

    @Override
    public int hashCode() {
        LogRecordTime recordTime = this.getLogRecordTime();
        int result = recordTime != null ? recordTime.hashCode() : 0;
        long angleBits = Double.doubleToLongBits(this.angle);
        // Folds the 64-bit pattern to 32 bits by XOR-ing its halves. For angle 1.0 the bits are
        // 0x3FF0000000000000, so this adds 0x3FF00000 after the multiply.
        result = result * 31 + (int) (angleBits ^ angleBits >>> 32);
        result = result * 31 + (this.time != null ? this.time.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AndroidSdkOutputHeadingRecord(logRecordTime=" + this.getLogRecordTime() + ", angle=" + this.angle
                + ", time=" + this.time + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class AndroidSdkOutputHeadingRecordAdapter extends JsonSerializer<AndroidSdkOutputHeadingRecord> {
        /**
         * These stay null until the matching name is read. The boxed Double lets validate tell a
         * missing angle apart from an angle of 0.0.
         */
        private LogRecordTime logRecordTime;
        private Double angle;
        private Date time;

        @Override
        public void write(JsonWriter jg, AndroidSdkOutputHeadingRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // beginObjectField opens the nested logRecordTime object, and endObject must close it
            // before the flat fields that follow.
            jg.beginObjectField("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.endObject();
            jg.field("angle", obj.getAngle());
            // Writes time as epoch milliseconds. readField rebuilds it with new Date(long), so a
            // time 1500 ms after the epoch round-trips as 1500.
            jg.field("time", obj.getTime().getTime());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // Dispatches on the name's hash, then confirms with equals, so a different name that
            // shares the hash returns false. Returning true tells the caller that the value was
            // consumed.
            switch (namefield0.hashCode()) {
                case 92960979:
                    if (namefield0.equals("angle")) {
                        this.angle = jp.nextDouble();
                        return true;
                    }

                    return false;
                case 2146491682:
                    if (namefield0.equals("logRecordTime")) {
                        this.logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                        return true;
                    }

                    return false;
                case 3560141:
                    if (namefield0.equals("time")) {
                        this.time = new Date(jp.nextLong());
                        return true;
                    }
                // A name that is not time reaches this branch and is reported as not handled.
                default:
                    return false;
            }
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // The checks run in a fixed order, so when several fields are absent only the first
            // one in that order is named.
            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            } else if (this.angle == null) {
                throw new MissingFieldException("angle field is missing");
            } else if (this.time == null) {
                throw new MissingFieldException("time field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidSdkOutputHeadingRecord> adapter() {
            // Returns a new adapter with every read field null, rather than this one, which may
            // already hold values.
            return new AndroidSdkOutputHeadingRecordAdapter();
        }

        public AndroidSdkOutputHeadingRecord build() throws JsonParseException {
            LogRecordTime recordTime = this.logRecordTime;
            // Each checkNotNull throws for a field that was never read. validate finds the same
            // gaps earlier and names them in a MissingFieldException.
            Intrinsics.checkNotNull(recordTime);
            Double angleValue = this.angle;
            Intrinsics.checkNotNull(angleValue);
            double angle = angleValue;
            Date timeValue = this.time;
            Intrinsics.checkNotNull(timeValue);
            return new AndroidSdkOutputHeadingRecord(recordTime, angle, timeValue);
        }

        @Override
        public AndroidSdkOutputHeadingRecord create() {
            try {
                // Any exception from build, checked or not, leaves here unchanged rather than
                // wrapped.
                return this.build();
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // This never returns normally. The RuntimeException return type exists only so that
            // callers can write throw in front of the call.
            throw (T) thrown;
        }
    }
}
