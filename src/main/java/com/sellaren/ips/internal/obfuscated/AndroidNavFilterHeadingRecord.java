/*
 * Pairs a LogRecordTime with a NavFilterHeadingEstimate and rejects null for either value. At
 * construction it also derives timeMillis and timeOffset from the receive time via RecordTimes. In
 * JSON the estimate is flattened: three numbers, "headingNedInRad", "headingStdDevInRad" and
 * "referenceHeadingNedInRad", sit next to the nested "logRecordTime" object. The Builder keeps
 * those three as separate nullable Doubles, validate requires all four values, and build
 * reassembles the estimate. equals and hashCode cover only the LogRecordTime and the estimate.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidNavFilterHeadingRecord implements TypedRecord {
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final NavFilterHeadingEstimate headingEstimate;
    /**
     * Computed once in the constructor from receiveTimeMs1970 and left out of equals, hashCode and
     * the JSON output.
     */
    private final long timeMillis;
    private final double timeOffset;
    private static final RecordType TYPE = RecordType.ANDROID_NAVFILTER_HEADING;

    public AndroidNavFilterHeadingRecord(LogRecordTime logRecordTime, NavFilterHeadingEstimate headingEstimate) {
        super();
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
        this.logRecordTime = logRecordTime;
        this.headingEstimate = headingEstimate;
        this.timeMillis = RecordTimes.toTimeMillis(getLogRecordTime().receiveTimeMs1970);
        this.timeOffset = RecordTimes.toTimeOffset(getLogRecordTime().receiveTimeMs1970);

    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");

        Builder builder = new Builder();
        builder.writeObject(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }

    public NavFilterHeadingEstimate getHeadingEstimate() {
        return headingEstimate;
    }

    public static final class Builder extends JsonSerializer {

        /**
         * The estimate's three parts are held apart, because the JSON carries them as top-level
         * numbers rather than as a nested object.
         */
        private Double headingNedInRad;
        private Double headingStdDevInRad;
        private Double referenceHeadingNedInRad;
        private LogRecordTime logRecordTime;

        /**
         * Each holder is checked non-null before it is unboxed, so a missing value fails here
         * instead of producing a partial estimate.
         */
        public AndroidNavFilterHeadingRecord build() {
            LogRecordTime recordTime = logRecordTime;
            Intrinsics.checkNotNull(recordTime);
            Double heading = headingNedInRad;
            Intrinsics.checkNotNull(heading);
            double dheadingNedInRad = ((Number)heading).doubleValue();
            Double stdDev = headingStdDevInRad;
            Intrinsics.checkNotNull(stdDev);
            double dheadingStdDevInRad = ((Number)stdDev).doubleValue();
            Double referenceHeading = referenceHeadingNedInRad;
            Intrinsics.checkNotNull(referenceHeading);
            // Argument order is heading, standard deviation, reference heading. This mirrors the
            // getter order used in writeObject.
            NavFilterHeadingEstimate estimate = new NavFilterHeadingEstimate(dheadingNedInRad,dheadingStdDevInRad,((Number)referenceHeading).doubleValue());
            return new AndroidNavFilterHeadingRecord(recordTime, estimate);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws IOException {
            writeObject(writer, (AndroidNavFilterHeadingRecord) record);
        }

        public void writeObject(JsonWriter jg, AndroidNavFilterHeadingRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // Each key written here must match a key that readField recognises, or the value could
            // not be read back.
            jg.writeNumberField("headingNedInRad", obj.getHeadingEstimate().getHeadingNedInRad());
            jg.writeNumberField("headingStdDevInRad", obj.getHeadingEstimate().getHeadingStdDevInRad());
            jg.writeNumberField("referenceHeadingNedInRad", obj.getHeadingEstimate().getReferenceHeadingNedInRad());
        }


        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual("logRecordTime", namefield)) {
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
            } else if (Intrinsics.areEqual("headingNedInRad", namefield)) {
                // getDoubleValue returns a primitive double, which is boxed into the holder, so a
                // read value is never null.
                headingNedInRad = jp.getDoubleValue();
            } else if (Intrinsics.areEqual("headingStdDevInRad", namefield)) {
                headingStdDevInRad = jp.getDoubleValue();
            } else {
                // Any name other than the four known ones returns false without consuming its
                // value.
                if (!Intrinsics.areEqual("referenceHeadingNedInRad", namefield)) {
                    return false;
                }
                referenceHeadingNedInRad = jp.getDoubleValue();
            }
            return true;

        }


        @Override
        public void validate() {
            // The estimate parts are checked before logRecordTime. For example, if both
            // headingStdDevInRad and logRecordTime are missing, "headingStdDevInRad field is
            // missing" is the exception thrown.
            try {
                if (this.headingNedInRad == null) {
                    throw (Throwable)(new MissingFieldException("headingNedInRad field is missing"));
                }

                if (this.headingStdDevInRad == null) {
                    throw (Throwable)(new MissingFieldException("headingStdDevInRad field is missing"));
                }

                if (this.referenceHeadingNedInRad == null) {
                    throw (Throwable)(new MissingFieldException("referenceHeadingNedInRad field is missing"));
                }

                if (this.logRecordTime == null) {
                    throw (Throwable)(new MissingFieldException("logRecordTime field is missing"));
                }
            } catch (Throwable throwable) {
                // sneakyThrow throws the MissingFieldException itself, so this throw statement
                // only marks the end of the path for the compiler.
                throw sneakyThrow(throwable);
            }
        }


        @Override
        public JsonSerializer<AndroidNavFilterHeadingRecord> adapter() {
            // A raw cast returns a new, empty Builder under the generic return type.
            return (JsonSerializer) new Builder();
        }

        @Override
        public JsonEntity create() {
            // create does not call validate. build's own non-null checks are what stop a builder
            // with missing values.
            return build();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Compares only the LogRecordTime and the estimate; the derived times follow from the
            // LogRecordTime.
            return other instanceof AndroidNavFilterHeadingRecord && Intrinsics.areEqual(this.getLogRecordTime(), ((AndroidNavFilterHeadingRecord)other).getLogRecordTime()) && Intrinsics.areEqual(this.getHeadingEstimate(), ((AndroidNavFilterHeadingRecord)other).getHeadingEstimate());
        } else {
            return true;
        }
    }


    public int hashCode() {
        // result = 31 * LogRecordTime hash + estimate hash.
        int result = getLogRecordTime() != null ? getLogRecordTime().hashCode() : 0;
        result = result * 31 + (getHeadingEstimate() != null ? getHeadingEstimate().hashCode() : 0);
        return result;
    }


    public String toString() {
        return "AndroidNavFilterHeadingRecord(logRecordTime=" + getLogRecordTime() + ", headingEstimate=" + getHeadingEstimate() + ")";
    }


    /**
     * Has no state and no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
