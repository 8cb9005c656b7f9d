/*
 * Records a LocationCommand event together with its LogRecordTime. The constructor rejects null
 * for either value. In JSON the event is the string field "nativeLocationEvent", written from
 * getLabel and read back through LocationCommand.Companion.fromValue. validate hands each builder
 * value to FieldValidator.requireField along with a property-reference object:
 * LogRecordTimeProperty3 or NativeLocationEventProperty. Each reference reads its value back
 * through one of the Builder's static accessors. write and create catch every Throwable and
 * rethrow it through sneakyThrow, so checked exceptions pass through methods that declare none.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

public final class AndroidNativeLocationStateRecord implements TypedRecord {

    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    /**
     * Stored under this name, but written and read under the JSON key "nativeLocationEvent".
     */
    private final LocationCommand nativeLocationEventType;
    private static final RecordType TYPE = RecordType.ANDROID_NATIVE_LOCATION_STATE;

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final LocationCommand getNativeLocationEventType() {
        return this.nativeLocationEventType;
    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    public AndroidNativeLocationStateRecord(LogRecordTime logRecordTime, LocationCommand androidNativeLocationEventType) {
        super();
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(androidNativeLocationEventType, "androidNativeLocationEventType");
        this.logRecordTime = logRecordTime;
        this.nativeLocationEventType = androidNativeLocationEventType;

    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");

        Builder builder = new Builder();
        // writeObject writes only the fields, namely the nested logRecordTime and the event label.
        builder.writeObject(jg, this);
    }

    public static final class Builder extends JsonSerializer {

        private LogRecordTime logRecordTime;
        private LocationCommand nativeLocationEventType;

        // Accessors read by the property references passed in validate().
        public static final LogRecordTime getLogRecordTime(Builder builder) {
            return builder.logRecordTime;
        }

        public static final LocationCommand getNativeLocationEventType(Builder builder) {
            return builder.nativeLocationEventType;
        }

        /**
         * Both holders are checked non-null before the constructor runs, so an unset field fails
         * here before any record is created.
         */
        public AndroidNativeLocationStateRecord build() throws JsonParseException {
            LogRecordTime recordTime = this.logRecordTime;
            Intrinsics.checkNotNull(recordTime);
            LocationCommand eventType = this.nativeLocationEventType;
            Intrinsics.checkNotNull(eventType);
            return new AndroidNativeLocationStateRecord(recordTime, eventType);
        }

        @Override
        public void write(JsonWriter writer, JsonEntity record) {
            // The JsonEntity overload declares no exceptions. Anything thrown by writeObject,
            // including a ClassCastException from the cast, is rethrown unchanged through
            // sneakyThrow.
            try {
                writeObject(writer, (AndroidNativeLocationStateRecord) record);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public void writeObject(JsonWriter jg, AndroidNativeLocationStateRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // Writes the command's label, not an enum name. A round trip works only if fromValue
            // in readField accepts every label that getLabel produces.
            jg.writeStringField("nativeLocationEvent", obj.getNativeLocationEventType().getLabel());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual(namefield, "logRecordTime")) {
                this.logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
            } else {
                if (!Intrinsics.areEqual(namefield, "nativeLocationEvent")) {
                    return false;
                }
                LocationCommand.Companion companion = LocationCommand.Companion;
                String text = jp.getText();
                Intrinsics.checkNotNullExpressionValue(text, "jp.text");
                // The text is checked non-null before fromValue, so a null text fails at the check
                // instead of inside the lookup.
                this.nativeLocationEventType = companion.fromValue(text);
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // Each reference carries the property's name and can re-read the current value from
            // this builder, so requireField receives both the value and a description of it.
            FieldValidator.INSTANCE.requireField(logRecordTime, new LogRecordTimeProperty3(this));
            FieldValidator.INSTANCE.requireField(nativeLocationEventType, new NativeLocationEventProperty(this));
        }

        @Override
        public JsonSerializer<AndroidNativeLocationStateRecord> adapter() {
            // A new, empty Builder is returned through a raw cast to satisfy the generic return
            // type.
            return (JsonSerializer) new Builder();
        }

        @Override
        public JsonEntity create() {
            // build's declared JsonParseException is passed on through sneakyThrow, so create
            // needs no throws clause.
            try {
                return build();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two records are equal when both the LogRecordTime and the event type are equal. The same
        // object is equal to itself without any comparison.
        if (this != other) {
            return other instanceof AndroidNativeLocationStateRecord &&
                    Intrinsics.areEqual(getLogRecordTime(), ((AndroidNativeLocationStateRecord)other).getLogRecordTime()) &&
                    Intrinsics.areEqual(this.nativeLocationEventType, ((AndroidNativeLocationStateRecord)other).nativeLocationEventType);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // result = 31 * LogRecordTime hash + event-type hash, with 0 standing in for a null
        // component.
        int result = getLogRecordTime() != null ? getLogRecordTime().hashCode() : 0;
        result = result * 31 + (nativeLocationEventType != null ? nativeLocationEventType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label for the event part is "androidNativeLocationEventType", which matches the
        // constructor parameter rather than the field name.
        return "AndroidNativeLocationStateRecord(logRecordTime=" + getLogRecordTime() + ", androidNativeLocationEventType=" + this.nativeLocationEventType + ")";
    }

    /**
     * Stateless. The public constructor taking a DefaultConstructorMarker only forwards to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
