/*
 * Logs a BLE sleep interval, that is its length in seconds plus the log time, and converts it to
 * and from JSON. writeJson passes the event to a new adapter, whose write emits logRecordTime as a
 * nested object and sleepLengthSec as a double field. On reading, readField runs once per key to
 * fill the adapter's nullable fields. Then validate demands both fields and create builds the
 * event.
 */
package com.sellaren.ips.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class AndroidBleSleepEvent implements TypedRecord {

    private static final RecordType TYPE = RecordType.ANDROID_BLE_SLEEP;

    @NonNull
    private final LogRecordTime logRecordTime;

    /**
     * Seconds as given, with no range check, so any double, including NaN, is kept.
     */
    private final double sleepLengthSec;

    public AndroidBleSleepEvent(@NonNull final LogRecordTime logRecordTime, final double sleepLengthSec) {
        this.logRecordTime = logRecordTime;
        this.sleepLengthSec = sleepLengthSec;
    }

    @Override public RecordType getType() {
        return TYPE;
    }

    @Override public void writeJson(@NonNull final JsonWriter jg) throws IOException {
        new AndroidBleSleepEventAdapter().writeTo(jg, this);
    }

    @NonNull public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final double getSleepLengthSec() {
        return this.sleepLengthSec;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidBleSleepEvent)) {
            return false;
        }

        AndroidBleSleepEvent that = (AndroidBleSleepEvent) o;

        if (!getLogRecordTime().equals(that.getLogRecordTime())) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals in
        // line with the bit-based hash.
        return Double.compare(that.sleepLengthSec, sleepLengthSec) == 0;
    }

    public int hashCode() {
        int result = getLogRecordTime().hashCode();
        // XORs the upper and lower 32 bits of the IEEE pattern: 2.0 has the bits
        // 0x4000000000000000 and contributes 0x40000000 before the 31-multiplier step.
        long temp = Double.doubleToLongBits(sleepLengthSec);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @NonNull public String toString() {
        return "AndroidBleSleepEvent(" +
                "logRecordTime=" + logRecordTime +
                ", sleepLengthSec=" + sleepLengthSec +
                ')';
    }

    public static final class AndroidBleSleepEventAdapter extends JsonSerializer<AndroidBleSleepEvent> {

        private final String logRecordTimeKey = "logRecordTime";
        private final String sleepLengthSecKey = "sleepLengthSec";

        @Nullable
        private LogRecordTime logRecordTime;
        /**
         * Boxed so that null marks an unread key instead of a silent 0.0.
         */
        @Nullable
        private Double sleepLengthSec;

        @Override public void validate() throws JsonParseException, ParseException {
            if (logRecordTime == null) {
                throw new MissingFieldException(logRecordTimeKey + " field is missing");
            }
            if (sleepLengthSec == null) {
                throw new MissingFieldException(sleepLengthSecKey + " field is missing");
            }
        }

        @NonNull @Override public AndroidBleSleepEvent create() throws JsonParseException {
            // Unboxing sleepLengthSec throws a NullPointerException unless validate ran first and
            // found it present.
            return new AndroidBleSleepEvent(
                    logRecordTime,
                    sleepLengthSec);
        }

        @Override public void write(@NonNull final JsonWriter jg, @NonNull final AndroidBleSleepEvent obj) throws IOException {
            // The nested adapter writes inside the opened object, which writeEndObject closes
            // before the double field is written.
            jg.writeObjectFieldStart(logRecordTimeKey);
            new LogRecordTime.LogRecordTimeAdapter().writeTo(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            jg.writeDoubleField(sleepLengthSecKey, obj.getSleepLengthSec());
        }

        @Override public boolean readField(@NonNull final String namefield0, @NonNull final JsonReader jp)
                throws MessageException, IOException, JsonParseException, ParseException {
            if (namefield0.equals(logRecordTimeKey)) {
                logRecordTime = new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (namefield0.equals(sleepLengthSecKey)) {
                sleepLengthSec = jp.getDoubleValue();
            } else {
                // Other keys return false and leave the collected values untouched.
                return false;
            }
            return true;
        }

        @NonNull @Override
        public JsonSerializer<AndroidBleSleepEvent> adapter() {
            return new AndroidBleSleepEventAdapter();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
