/*
 * Holds the location source in use, tagged with a log record time, and converts it to and from
 * JSON. The adapter also acts as a source factory for the location record's adapter.
 * createLocationSource makes a placeholder source from a type alone, and readLocationSource parses
 * a full nested source using the parser for that type. On write, the type string comes before the
 * nested source object. On read, locationSourceType, or the source shorthand, must come before
 * locationSource, because the stored type picks the parser.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AndroidSdkOutputLocationSourceRecord implements AndroidSdkOutputRecord {
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final LocationSource3 locationSource;
    private static final RecordType LOCATION_SOURCE_TYPE = RecordType.ANDROID_SDK_LOCATION_SOURCE;

    /**
     * Both arguments are required. Passing null to either throws before any field is assigned.
     */
    public AndroidSdkOutputLocationSourceRecord(LogRecordTime logRecordTime, LocationSource3 locationSource) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        this.logRecordTime = logRecordTime;
        this.locationSource = locationSource;
    }

    @Override
    public RecordType getType() {
        return LOCATION_SOURCE_TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new AndroidSdkOutputLocationSourceRecordAdapter()).write(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final LocationSource3 getLocationSource() {
        return this.locationSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidSdkOutputLocationSourceRecord)) {
            return false;
        }
        AndroidSdkOutputLocationSourceRecord other = (AndroidSdkOutputLocationSourceRecord) o;
        // Both fields are compared with null-tolerant equality. Two records are equal only when
        // their logRecordTime and their source are both equal.
        return Intrinsics.areEqual(this.getLogRecordTime(), other.getLogRecordTime())
                && Intrinsics.areEqual(this.locationSource, other.locationSource);
    }

    @Override
    public int hashCode() {
        LogRecordTime recordTime = this.getLogRecordTime();
        int result = recordTime != null ? recordTime.hashCode() : 0;
        result = result * 31 + (this.locationSource != null ? this.locationSource.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AndroidSdkOutputLocationSourceRecord(logRecordTime=" + this.getLogRecordTime() + ", locationSource="
                + this.locationSource + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class AndroidSdkOutputLocationSourceRecordAdapter extends JsonSerializer<AndroidSdkOutputLocationSourceRecord> {
        private LogRecordTime logRecordTime;
        private LocationSourceType locationSourceType;
        private LocationSource3 locationSource;

        /**
         * Builds a placeholder source from a type alone, filling its text with undefined. Unknown
         * yields null, and any constant without a case here throws NoWhenBranchMatchedException.
         */
        public final LocationSource3 createLocationSource(LocationSourceType locationSourceType) {
            Intrinsics.checkNotNullParameter(locationSourceType, "locationSourceType");
            Object created;
            switch(locationSourceType) {
            case SellarenLocationSource:
                created = new SellarenLocationSource2("undefined", null);
                break;
            case Unknown:
                created = null;
                break;
            case AndroidLocationSource:
                created = new AndroidLocationSource2("undefined");
                break;
            default:
                throw new NoWhenBranchMatchedException();
            }

            return (LocationSource3)created;
        }

        /**
         * Parses the nested source with the adapter that matches the type. For Unknown it returns
         * null and reads nothing from jp. Any exception is rethrown unchanged without being
         * declared.
         */
        public final LocationSource3 readLocationSource(LocationSourceType locationSourceType, JsonReader jp) {
            try {
                Intrinsics.checkNotNullParameter(locationSourceType, "locationSourceType");
                Intrinsics.checkNotNullParameter(jp, "jp");
                LocationSource3 record;
                switch(locationSourceType) {
                case Unknown:
                    record = null;
                    break;
                case AndroidLocationSource:
                    record = (new AndroidLocationSource2.Adapter()).readObject(jp);
                    break;
                case SellarenLocationSource:
                    record = (new SellarenLocationSource2.Adapter()).readObject(jp);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
                }

                return (LocationSource3)record;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public void write(JsonWriter jg, AndroidSdkOutputLocationSourceRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.beginObjectField("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.endObject();
            // The type string must come before the nested source, because readField uses the
            // stored type to parse locationSource.
            jg.field("locationSourceType", obj.getLocationSource().getType().getValue());
            jg.beginObjectField("locationSource");
            obj.getLocationSource().write(jg);
            jg.endObject();
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            LocationSource3 source;
            LocationSourceType.Companion typeCompanion;
            String text;
            // An unrecognised name returns false, meaning the caller must deal with it.
            switch(namefield0) {
            case "locationSourceType":
                typeCompanion = LocationSourceType.Companion;
                text = jp.nextString();
                Intrinsics.checkNotNullExpressionValue(text, "jp.text");
                this.locationSourceType = typeCompanion.parse(text);
                return true;
            // Sets both the type and a placeholder source. A later locationSource field replaces
            // the placeholder with a fully parsed one.
            case "source":
                typeCompanion = LocationSourceType.Companion;
                text = jp.nextString();
                Intrinsics.checkNotNullExpressionValue(text, "jp.text");
                LocationSourceType parsedType = typeCompanion.parse(text);
                this.locationSourceType = parsedType;
                Intrinsics.checkNotNull(parsedType);
                source = this.createLocationSource(parsedType);
                this.locationSource = source;
                return true;
            case "locationSource":
                // Requires that locationSourceType or source was read first. Otherwise this
                // checkNotNull throws.
                LocationSourceType currentType = this.locationSourceType;
                Intrinsics.checkNotNull(currentType);
                source = this.readLocationSource(currentType, jp);
                this.locationSource = source;
                return true;
            case "logRecordTime":
                this.logRecordTime = (LogRecordTime)(new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                return true;
            default:
                return false;
            }
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // Only the type is checked, not the source itself. An Unknown type passes here but
            // leaves locationSource null, which build's checkNotNull then rejects.
            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            } else if (this.locationSourceType == null) {
                throw new MissingFieldException("source field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidSdkOutputLocationSourceRecord> adapter() {
            // Returns a new adapter with all read fields null, rather than this one.
            return new AndroidSdkOutputLocationSourceRecordAdapter();
        }

        public AndroidSdkOutputLocationSourceRecord build() throws JsonParseException {
            LogRecordTime recordTime = this.logRecordTime;
            Intrinsics.checkNotNull(recordTime);
            LocationSource3 source = this.locationSource;
            // Throws when no source was produced, for example when the type read was Unknown.
            Intrinsics.checkNotNull(source);
            return new AndroidSdkOutputLocationSourceRecord(recordTime, source);
        }

        @Override
        public AndroidSdkOutputLocationSourceRecord create() {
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
