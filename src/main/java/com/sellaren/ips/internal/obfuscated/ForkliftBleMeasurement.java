/*
 * Holds one radio reading: two time values, a radio id and an RSSI value. It is built and read as
 * a JsonEntity through the nested Adapter. Reading fills four nullable fields in readField by
 * name, validate rejects the first one missing, and build unboxes them into a new measurement.
 * writeFields emits the same four names as flat number and string fields. ForkliftBleScanRecord
 * uses this Adapter to write and read its measurement array.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Contains a single radio id and rssi measurement.
 */
public final class ForkliftBleMeasurement implements JsonEntity {

    /**
     * The millisecond time and timeInSec are stored independently; nothing here keeps them
     * consistent with each other.
     */
    private final long timeMillis1970;

    private final double timeInSec;

    private final String radioId;

    private final double rssi;

    public final long getTimeMillis1970() {
        return this.timeMillis1970;
    }

    public final double getTimeInSec() {
        return this.timeInSec;
    }

    public final String getRadioId() {
        return this.radioId;
    }

    public final double getRssi() {
        return this.rssi;
    }

    @Override
    public String toString() {
        return "ForkliftBleMeasurement(timeMillis1970=" + this.timeMillis1970 + ", timeInSec=" + this.timeInSec + ", radioId=" + this.radioId + ", rssi=" + this.rssi + ")";
    }

    @Override
    public int hashCode() {
        int result = 0;
        long timeMillis = this.timeMillis1970;
        // Each 64-bit value is folded into 32 bits by XOR-ing its high half into its low half
        // before the cast.
        result = result * 31 + (int)(timeMillis ^ timeMillis >>> 32);
        // Doubles are hashed through their bit pattern, matching equals' use of Double.compare
        // below.
        long timeInSecBits = Double.doubleToLongBits(this.timeInSec);
        result = result * 31 + (int)(timeInSecBits ^ timeInSecBits >>> 32);
        String radioId = this.radioId;
        result = result * 31 + (radioId != null ? radioId.hashCode() : 0);
        long rssiBits = Double.doubleToLongBits(this.rssi);
        result = result * 31 + (int)(rssiBits ^ rssiBits >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForkliftBleMeasurement) {
                ForkliftBleMeasurement measurement = (ForkliftBleMeasurement)other;
                // Double.compare treats NaN as equal to NaN and distinguishes 0.0 from -0.0, which
                // keeps equals consistent with the doubleToLongBits hashing.
                if (this.timeMillis1970 == measurement.timeMillis1970 && Double.compare(this.timeInSec, measurement.timeInSec) == 0 && Intrinsics.areEqual(this.radioId, measurement.radioId) && Double.compare(this.rssi, measurement.rssi) == 0) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Only radioId is null-checked; the other three parameters are primitives and cannot be null.
     */
    public ForkliftBleMeasurement(long timeMillis1970, double timeInSec, String radioId, double rssi) {
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        this.timeMillis1970 = timeMillis1970;
        this.timeInSec = timeInSec;
        this.radioId = radioId;
        this.rssi = rssi;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final class Adapter extends JsonSerializer {
        private Long timeMillis1970;
        private Double timeInSec;
        private String radioId;
        private Double rssi;

        @Override
        public JsonEntity create() {
            return (JsonEntity)this.build();
        }

        /**
         * Each collected field is asserted non-null before unboxing, so a missing one throws here
         * rather than producing a partial measurement.
         */
        public ForkliftBleMeasurement build() {
            Long timeMillisValue = this.timeMillis1970;
            Intrinsics.checkNotNull(timeMillisValue);

            long timeMillis = timeMillisValue;
            Double value = this.timeInSec;
            Intrinsics.checkNotNull(value);

            double timeInSec = value;
            String radioId = this.radioId;
            Intrinsics.checkNotNull(radioId);

            value = this.rssi;
            Intrinsics.checkNotNull(value);

            double rssi = value;
            return new ForkliftBleMeasurement(timeMillis, timeInSec, radioId, rssi);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity p) throws IOException {
            this.writeFields(jg, (ForkliftBleMeasurement)p);
        }

        public void writeFields(JsonWriter jg, ForkliftBleMeasurement obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The names written here are the same four names readField matches, so output from
            // writeFields reads back into an equal measurement.
            jg.writeNumberField("timeMillis1970", obj.getTimeMillis1970());
            jg.writeNumberField("timeInSec", obj.getTimeInSec());
            jg.writeStringField("radioId", obj.getRadioId());
            jg.writeNumberField("rssi", obj.getRssi());
        }

        @Override
        public boolean readField(String namefield, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield, "namefield");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // A Java string switch dispatches on the exact field name; unrecognized names reach
            // default and return false.
            switch (namefield) {
                case "rssi":
                    this.rssi = jp.getValueAsDouble();
                    break;
                case "timeInSec":
                    this.timeInSec = jp.getValueAsDouble();
                    break;
                case "radioId":
                    this.radioId = jp.getValueAsString();
                    break;
                case "timeMillis1970":
                    this.timeMillis1970 = jp.getValueAsLong();
                    break;
                default:
                    return false;
            }

            return true;
        }

        @Override
        public void validate() {
            // Checked in the order timeMillis1970, timeInSec, radioId, rssi; the first missing
            // field throws a MissingFieldException through sneakyThrow, since validate declares no
            // checked exceptions.
            Long timeMillisValue = this.timeMillis1970;
            if (this.timeMillis1970 == null) {
                throw sneakyThrow(new MissingFieldException("timeMillis1970 field is missing"));
            } else {
                timeMillisValue.longValue();
                Double value = this.timeInSec;
                if (this.timeInSec == null) {
                    throw sneakyThrow(new MissingFieldException("timeInSec field is missing"));
                } else {
                    value.doubleValue();
                    if (this.radioId == null) {
                        throw sneakyThrow(new MissingFieldException("radioId field is missing"));
                    } else {
                        value = this.rssi;
                        if (this.rssi == null) {
                            throw sneakyThrow(new MissingFieldException("rssi field is missing"));
                        } else {
                            value.doubleValue();
                        }
                    }
                }
            }
        }

        @Override
        public JsonSerializer<ForkliftBleMeasurement> adapter() {
            return (JsonSerializer)(new Adapter());
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast lets the checked exception pass through unchanged; the method never
            // returns normally.
            throw (T) thrown;
        }
    }

    public static final Companion COMPANION = new Companion(null);
}
