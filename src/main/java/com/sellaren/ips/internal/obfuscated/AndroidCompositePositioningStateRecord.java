/*
 * Records the composite positioning state, a FusionState value, with its log time, and converts it
 * to and from JSON. Writing emits logRecordTime as a nested object and the state as its label
 * string. Reading collects both values through readField into nullable adapter fields. Then
 * validate passes each value to FieldValidator.INSTANCE.requireField, together with a property
 * reference object that names the field and reads it back through the adapter's static accessors.
 * Finally create builds the record.
 */
package com.sellaren.ips.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class AndroidCompositePositioningStateRecord implements TypedRecord {

    private static final RecordType TYPE = RecordType.ANDROID_COMPOSITE_POSITIONING_STATE;

    @NonNull
    private final LogRecordTime logRecordTime;

    @NonNull
    private final FusionState compositePositioningState;

    public AndroidCompositePositioningStateRecord(@NonNull final LogRecordTime logRecordTime,
                                                  @NonNull final
                                                  FusionState compositePositioningState) {
        this.logRecordTime = logRecordTime;
        this.compositePositioningState = compositePositioningState;
    }

    @Override public RecordType getType() {
        return TYPE;
    }

    @Override public void writeJson(@NonNull final JsonWriter jg) throws IOException {
        new AndroidCompositePositioningStateRecordAdapter().writeTo(jg, this);
    }

    @NonNull public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    @NonNull public final FusionState getCompositePositioningState() {
        return this.compositePositioningState;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidCompositePositioningStateRecord)) {
            return false;
        }

        AndroidCompositePositioningStateRecord that = (AndroidCompositePositioningStateRecord) o;

        if (!getLogRecordTime().equals(that.getLogRecordTime())) {
            return false;
        }
        // Equality and hash use only the log time and the state, combining them in the same order
        // with the 31 multiplier.
        return compositePositioningState.equals(that.compositePositioningState);
    }

    public int hashCode() {
        int result = getLogRecordTime().hashCode();
        result = 31 * result + compositePositioningState.hashCode();
        return result;
    }

    @NonNull public String toString() {
        return "AndroidCompositePositioningStateRecord(" +
                "logRecordTime=" + logRecordTime +
                ", compositePositioningState=" + compositePositioningState +
                ')';
    }

    public static final class AndroidCompositePositioningStateRecordAdapter extends JsonSerializer<AndroidCompositePositioningStateRecord> {

        @Nullable
        private LogRecordTime logRecordTime;
        @Nullable
        private FusionState compositePositioningState;

        /**
         * These static accessors let the package-level property reference classes read the private
         * fields; each one takes the adapter whose field it returns.
         */
        public static final LogRecordTime logRecordTimeOf(AndroidCompositePositioningStateRecordAdapter adapter) {
            return adapter.logRecordTime;
        }

        public static final FusionState compositePositioningStateOf(AndroidCompositePositioningStateRecordAdapter adapter) {
            return adapter.compositePositioningState;
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // The property reference carries the field name and this adapter, so requireField
            // receives both the current value and a way to tell which field it is checking.
            FieldValidator.INSTANCE.requireField(logRecordTime, new LogRecordTimeProperty2(this));
            FieldValidator.INSTANCE.requireField(compositePositioningState, new CompositePositioningStateProperty(this));
        }

        /**
         * Relies on validate having passed, because both constructor parameters are non-null.
         */
        @NonNull @Override public AndroidCompositePositioningStateRecord create() throws JsonParseException {
            return new AndroidCompositePositioningStateRecord(logRecordTime, compositePositioningState);
        }

        @Override public void write(@NonNull final JsonWriter jg, @NonNull final AndroidCompositePositioningStateRecord obj) throws IOException {
            jg.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().writeTo(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            // Written as getLabel text; readField reads the token text back through
            // FusionState.Companion.fromValue.
            jg.writeStringField("compositePositioningState", obj.getCompositePositioningState().getLabel());
        }

        @Override
        public boolean readField(@NonNull final String namefield, @NonNull final JsonReader jp)
                throws MessageException, IOException, JsonParseException, ParseException {
            // Returns true for the two known keys and false for any other, leaving the stored
            // values unchanged.
            if (namefield.equals("logRecordTime")) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (namefield.equals("compositePositioningState")) {
                compositePositioningState = FusionState.Companion.fromValue(jp.getText());
            } else {
                return false;
            }
            return true;
        }

        @NonNull @Override
        public JsonSerializer<AndroidCompositePositioningStateRecord> adapter() {
            // A fresh adapter per call means no field values carry over between parses.
            return new AndroidCompositePositioningStateRecordAdapter();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
