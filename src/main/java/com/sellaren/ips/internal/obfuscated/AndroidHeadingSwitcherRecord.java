/*
 * Pairs a LogRecordTime with a HeadingEstimate and rejects null for either through Kotlin
 * Intrinsics checks in the constructor. At construction it also derives timeMillis and timeOffset
 * from the receive time via RecordTimes. In JSON the record is two nested objects, "logRecordTime"
 * and "headingSwitcherEstimate", each handled by its own adapter. The Builder collects both, and
 * validate reports a missing one as MissingFieldException, rethrown through sneakyThrow. equals,
 * hashCode and toString use only the two components, not the derived times.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidHeadingSwitcherRecord implements TypedRecord {
    /**
     * A single shared Companion instance. The Companion class holds no state.
     */
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final HeadingEstimate headingSwitcherEstimate;
    /**
     * Computed once from receiveTimeMs1970 in the constructor. equals, hashCode and the JSON
     * output do not include it.
     */
    private final long timeMillis;
    private final double timeOffset;
    private static final RecordType TYPE = RecordType.ANDROID_HEADING_SWITCHER;
    
    public AndroidHeadingSwitcherRecord(LogRecordTime logRecordTime, HeadingEstimate headingSwitcherEstimate) {
        super();
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(headingSwitcherEstimate, "headingSwitcherEstimate");
        this.logRecordTime = logRecordTime;
        this.headingSwitcherEstimate = headingSwitcherEstimate;
        // getLogRecordTime is called only after the field has been assigned, so it returns the
        // already checked, non-null value.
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

    public com.sellaren.ips.internal.obfuscated.HeadingEstimate getHeadingSwitcherEstimate() {
        return headingSwitcherEstimate;
    }

    
    public static final class Builder extends JsonSerializer {
        private LogRecordTime logRecordTime;
        private HeadingEstimate headingSwitcherEstimate;

        /**
         * Each holder is checked non-null before use, so a build without both fields set fails
         * here. The constructor then checks the values again.
         */
        public AndroidHeadingSwitcherRecord build() {
            LogRecordTime recordTime = this.logRecordTime;
            Intrinsics.checkNotNull(recordTime);
            HeadingEstimate estimate = this.headingSwitcherEstimate;
            Intrinsics.checkNotNull(estimate);
            return new AndroidHeadingSwitcherRecord(recordTime, estimate);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) throws IOException {
            writeObject(writer, (AndroidHeadingSwitcherRecord) record);
        }

        public void writeObject(JsonWriter jg, AndroidHeadingSwitcherRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // The estimate is written as its own nested object.
            // HeadingEstimateAdapter.writeEstimate fills it between the start and end calls.
            jg.writeObjectFieldStart("headingSwitcherEstimate");
            (new HeadingEstimate.HeadingEstimateAdapter()).writeEstimate(jg, obj.getHeadingSwitcherEstimate());
            jg.writeEndObject();
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // A matching "logRecordTime" or "headingSwitcherEstimate" stores the parsed object and
            // falls through to return true. Any other name returns false early.
            if (Intrinsics.areEqual("logRecordTime", namefield)) {
                logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
            } else {
                if (!Intrinsics.areEqual("headingSwitcherEstimate", namefield)) {
                    return false;
                }
                headingSwitcherEstimate = (HeadingEstimate) (new HeadingEstimate.HeadingEstimateAdapter()).readObject(jp);
            }
            return true;
        }

        @Override
        public void validate() {
            // Missing fields are thrown inside this try so that sneakyThrow can pass the
            // MissingFieldException on unchanged while validate keeps an empty throws clause.
            try {
                if (logRecordTime == null) {
                    throw (Throwable)(new MissingFieldException("logRecordTime field is missing"));
                }
                if (headingSwitcherEstimate == null) {
                    throw (Throwable)(new MissingFieldException("headingSwitcherEstimate field is missing"));
                }
            } catch (Throwable throwable) {
                // sneakyThrow itself throws, so this outer throw is never reached. Its only role
                // is to let the compiler see that the path ends here.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public JsonSerializer<AndroidHeadingSwitcherRecord> adapter() {
            return new Builder();
        }

        @Override
        public JsonEntity create() {
            return build();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates as it is,
            // with no ClassCastException.
            throw (T) throwable;
        }
    }

    
    /**
     * The class is final, so the instanceof test admits only this exact type. The derived times
     * need no comparison because they follow from logRecordTime.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof AndroidHeadingSwitcherRecord && Intrinsics.areEqual(getLogRecordTime(), ((AndroidHeadingSwitcherRecord)other).getLogRecordTime()) && Intrinsics.areEqual(getHeadingSwitcherEstimate(), ((AndroidHeadingSwitcherRecord)other).getHeadingSwitcherEstimate());
        } else {
            return true;
        }
    }

    
    public int hashCode() {
        // The hash is 31 times the LogRecordTime hash plus the estimate hash.
        int result = getLogRecordTime() != null ? getLogRecordTime().hashCode() : 0;
        result = result * 31 + (getHeadingSwitcherEstimate() != null ? getHeadingSwitcherEstimate().hashCode() : 0);
        return result;
    }

    
    public String toString() {
        return "AndroidHeadingSwitcherRecord(logRecordTime=" + getLogRecordTime() + ", headingSwitcherEstimate=" + getHeadingSwitcherEstimate() + ")";
    }

    
    /**
     * Has no members besides its constructors. The public constructor taking a
     * DefaultConstructorMarker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
