/*
 * Records that the active map changed, holding the log time plus a map key and a version id, all
 * of which must be non-null at construction. The nested Adapter writes the three fields as JSON
 * and reads them back. readField stores each recognized name, and validate passes each collected
 * value to FieldValidator together with a property reference naming it. create/build then assert
 * that all three are present before constructing. The static getters at the end of Adapter are
 * what MapKeyProperty and MapVersionIdProperty call to read the Adapter's private fields.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Records a switch of the active building/map.
 */
public final class AndroidSwitchBuildingMapEventRecord implements TypedRecord {

    /**
     * Companion holds no state; its public constructor takes a marker argument, which is passed as
     * null here.
     */
    public static final Companion COMPANION = new Companion(null);

    private final LogRecordTime logRecordTime;

    private final String mapKey;

    private final String mapVersionId;

    private static final RecordType RECORD_TYPE = RecordType.ANDROID_SWITCH_BUILDING_MAP_EVENT;

    @Override
    public RecordType getType() {
        return RECORD_TYPE;
    }

    /**
     * Intrinsics.checkNotNullParameter throws when its argument is null, so a constructed record
     * never holds a null field.
     */
    public AndroidSwitchBuildingMapEventRecord(LogRecordTime logRecordTime, String mapKey, String mapVersionId) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(mapKey, "mapKey");
        Intrinsics.checkNotNullParameter(mapVersionId, "mapVersionId");
        this.logRecordTime = logRecordTime;
        this.mapKey = mapKey;
        this.mapVersionId = mapVersionId;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new Adapter()).writeFields(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final String getMapKey() {
        return this.mapKey;
    }

    public final String getMapVersionId() {
        return this.mapVersionId;
    }

    /**
     * Intrinsics.areEqual is a null-safe equals. All three fields must match, compared in the
     * order time, key, version, and the first mismatch ends the check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            // identity
            return true;
        } else if (other instanceof AndroidSwitchBuildingMapEventRecord) {
            AndroidSwitchBuildingMapEventRecord que = (AndroidSwitchBuildingMapEventRecord) other;

            if (Intrinsics.areEqual(this.getLogRecordTime(), que.getLogRecordTime())
                    && Intrinsics.areEqual(this.mapKey, que.mapKey)) {
                return Intrinsics.areEqual(this.mapVersionId, que.mapVersionId);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 0 and folds in the fields in the same order equals compares them,
        // multiplying the running value by 31 before adding each field's hash.
        int result = 0;
        result = result * 31 +
                // logRecordTime
                (this.getLogRecordTime() != null ? this.getLogRecordTime().hashCode() : 0);
        result = result * 31 + (this.mapKey != null ? this.mapKey.hashCode() : 0);
        result = result * 31 + (this.mapVersionId != null ? this.mapVersionId.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AndroidSwitchBuildingMapEventRecord(logRecordTime=" + this.getLogRecordTime() + ", mapKey=" + this.mapKey + ", mapVersionId=" + this.mapVersionId + ")";
    }

    public final static class Adapter extends JsonSerializer {

        private LogRecordTime logRecordTime;
        private String mapKey;
        private String mapVersionId;

        @Override
        public JsonEntity create() {
            return this.build();
        }

        public AndroidSwitchBuildingMapEventRecord build() {

            LogRecordTime logRecordTime = this.logRecordTime;
            // Intrinsics.checkNotNull throws when the collected value is null, so build fails on a
            // missing field instead of producing a record containing null.
            Intrinsics.checkNotNull(logRecordTime);

            String mapKey = this.mapKey;
            Intrinsics.checkNotNull(mapKey);

            String mapVersionId = this.mapVersionId;
            Intrinsics.checkNotNull(mapVersionId);

            AndroidSwitchBuildingMapEventRecord payload = new AndroidSwitchBuildingMapEventRecord(logRecordTime, mapKey, mapVersionId);
            return payload;
        }

        @Override
        public void write(JsonWriter jg, JsonEntity p) throws IOException {
            this.writeFields(jg, (AndroidSwitchBuildingMapEventRecord) p);
        }

        public void writeFields(JsonWriter jg, AndroidSwitchBuildingMapEventRecord obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");

            // The time is written as a nested object under "logRecordTime"; the key and version
            // follow as plain strings.
            jg.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logRecordTimeAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logRecordTimeAdapter.write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            jg.writeStringField("mapKey", obj.getMapKey());
            jg.writeStringField("mapVersionId", obj.getMapVersionId());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws ParseException, JsonParseException, IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual(namefield, "logRecordTime")) {
                this.logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (Intrinsics.areEqual(namefield, "mapKey")) {
                // The reader's current value is stored as a string; mapVersionId below is read the
                // same way.
                this.mapKey = jp.getValueAsString();
            } else if (Intrinsics.areEqual(namefield, "mapVersionId")) {
                this.mapVersionId = jp.getValueAsString();
            } else {
                return false;
            }

            return true;
        }

        @Override
        public void validate() {
            // Each requireField call pairs a collected value with a property reference naming that
            // field; the references read it back through the static getters below.
            FieldValidator eventBus = FieldValidator.INSTANCE;
            eventBus.requireField(this.logRecordTime, new LogRecordTimeProperty4(this));
            FieldValidator.INSTANCE.requireField(this.mapKey, new MapKeyProperty(this));
            FieldValidator.INSTANCE.requireField(this.mapVersionId, new MapVersionIdProperty(this));
        }

        @Override
        public JsonSerializer<AndroidSwitchBuildingMapEventRecord> adapter() {
            return (JsonSerializer) (new Adapter());
        }

        /**
         * These take the Adapter explicitly because the property-reference classes call them to
         * reach its private fields.
         */
        public static final LogRecordTime getLogRecordTime(Adapter $this) {
            return $this.logRecordTime;
        }

        public static final String getMapKey(Adapter $this) {
            return $this.mapKey;
        }

        public static final String getMapVersionId(Adapter $this) {
            return $this.mapVersionId;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
