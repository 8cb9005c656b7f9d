/*
 * Holds whether a location is available, tagged with a log record time, and converts it to and
 * from JSON. writeJson hands the immutable record to a new adapter, which writes logRecordTime as
 * a nested object and then the availability as a plain string. On read, readField stores each
 * recognised field in the adapter, validate names the first required field that is absent, and
 * create builds the record.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidSdkOutputLocationAvailabilityRecord implements AndroidSdkOutputRecord {
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final LocationAvailability2 locationAvailability;
    private static final RecordType LOCATION_AVAILABILITY_TYPE = RecordType.ANDROID_SDK_LOCATION_AVAILABILITY;

    /**
     * Both arguments are required. Passing null to either one throws before any field is set.
     */
    public AndroidSdkOutputLocationAvailabilityRecord(LogRecordTime logRecordTime, LocationAvailability2 locationAvailability) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        this.logRecordTime = logRecordTime;
        this.locationAvailability = locationAvailability;
    }

    @Override
    public RecordType getType() {
        return LOCATION_AVAILABILITY_TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        // A new adapter per call is enough, because write uses none of the adapter's collected
        // fields.
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new AndroidSdkOutputLocationAvailabilityRecordAdapter()).write(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final LocationAvailability2 getLocationAvailability() {
        return this.locationAvailability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidSdkOutputLocationAvailabilityRecord)) {
            return false;
        }
        AndroidSdkOutputLocationAvailabilityRecord other = (AndroidSdkOutputLocationAvailabilityRecord) o;
        // Both parts are compared with null-tolerant equality, so the order of the two checks does
        // not change the result.
        return Intrinsics.areEqual(this.getLogRecordTime(), other.getLogRecordTime())
                && Intrinsics.areEqual(this.locationAvailability, other.locationAvailability);
    }

    @Override
    public int hashCode() {
        LogRecordTime recordTime = this.getLogRecordTime();
        int result = recordTime != null ? recordTime.hashCode() : 0;
        // The usual 31-multiplier combine. A record with hashes 7 and 3 gives 7 * 31 + 3 = 220.
        result = result * 31 + (this.locationAvailability != null ? this.locationAvailability.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AndroidSdkOutputLocationAvailabilityRecord(logRecordTime=" + this.getLogRecordTime()
                + ", locationAvailability=" + this.locationAvailability + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class AndroidSdkOutputLocationAvailabilityRecordAdapter extends JsonSerializer<AndroidSdkOutputLocationAvailabilityRecord> {
        /**
         * These stay null until their names are read, which is what validate checks.
         */
        private LogRecordTime logRecordTime;
        private LocationAvailability2 locationAvailability;

        @Override
        public void write(JsonWriter jg, AndroidSdkOutputLocationAvailabilityRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The logRecordTime object opened here must be closed by endObject before the next
            // flat field is written.
            jg.beginObjectField("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.endObject();
            // Writes the enum's string value. On read, parse matches the text against constant
            // names ignoring case, and this lines up because each value equals its name.
            jg.field("locationAvailability", obj.getLocationAvailability().getValue());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // Dispatches on the name's hash and confirms with equals. A name that shares a hash
            // but differs returns false, meaning not handled.
            switch (namefield0.hashCode()) {
                case 2002264496:
                    if (!namefield0.equals("locationAvailability")) {
                        return false;
                    } else {
                        // parse throws IllegalArgumentException for text that names neither
                        // constant, so an unrecognised value fails during the read, before
                        // validate runs.
                        LocationAvailability2.Companion companion = LocationAvailability2.Companion;
                        String text = jp.nextString();
                        Intrinsics.checkNotNullExpressionValue(text, "jp.text");
                        this.locationAvailability = companion.parse(text);
                        return true;
                    }
                // If the name is not logRecordTime, control falls into default and returns false.
                case 2146491682:
                    if (namefield0.equals("logRecordTime")) {
                        this.logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                        return true;
                    }
                default:
                    return false;
            }
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // Checks run in a fixed order: logRecordTime is reported first when both fields are
            // absent.
            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            } else if (this.locationAvailability == null) {
                throw new MissingFieldException("locationAvailability field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidSdkOutputLocationAvailabilityRecord> adapter() {
            // Returns a fresh adapter with no collected fields, not this instance.
            return new AndroidSdkOutputLocationAvailabilityRecordAdapter();
        }

        public AndroidSdkOutputLocationAvailabilityRecord build() throws JsonParseException {
            LogRecordTime recordTime = this.logRecordTime;
            // These checkNotNull calls throw for a field that was never read. validate reports the
            // same gaps with a named message.
            Intrinsics.checkNotNull(recordTime);
            LocationAvailability2 availability = this.locationAvailability;
            Intrinsics.checkNotNull(availability);
            return new AndroidSdkOutputLocationAvailabilityRecord(recordTime, availability);
        }

        @Override
        public AndroidSdkOutputLocationAvailabilityRecord create() {
            try {
                // Exceptions from build propagate unchanged rather than wrapped.
                return this.build();
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // This never returns. The RuntimeException return type only lets callers write throw
            // in front of the call.
            throw (T) thrown;
        }
    }
}
