/*
 * Stores when a record was received as two longs, a wall-clock millisecond count and a monotonic
 * nanosecond count, and reads and writes them as JSON. The no-argument constructor samples both
 * clocks, while the other constructors and copy take given values; equality and hashing use both
 * fields. The nested adapter collects the two fields while parsing, and validate must be called
 * before create because build unboxes both, so a missing one would fail without a named error.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

/**
 * Record that holds the system clock time at record reception. Supports JSON serialization of the contents.
 */
public class LogRecordTime implements JsonEntity {
    /** Hold the absolute wall clock 'GMT' time, i.e. number of milliseconds since Epoch */
    public long receiveTimeMs1970;
    /** Holds the relative monotonic clock time in nanoseconds */
    public long receiveTimeNs;

    public LogRecordTime() {
        // The two clocks are read one after the other, so the pair is close but not one instant;
        // the nanosecond value only means something relative to another nanoTime reading.
        receiveTimeMs1970 = System.currentTimeMillis();
        receiveTimeNs = System.nanoTime();
    }

    public LogRecordTime(final long receiveTimeMs1970, final long receiveTimeNs) {
        this.receiveTimeMs1970 = receiveTimeMs1970;
        this.receiveTimeNs = receiveTimeNs;
    }

    public LogRecordTime(final LogRecordTime original) {
        this.receiveTimeMs1970 = original.receiveTimeMs1970;
        this.receiveTimeNs = original.receiveTimeNs;
    }

    public LogRecordTime copy() {
        return new LogRecordTime(receiveTimeMs1970, receiveTimeNs);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of calling super.clone, so the class needs no Cloneable marker
        // and the declared exception is never thrown.
        return this.copy();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // LogRecordTime holding the same values.
        if (getClass() != o.getClass()) return false;
        LogRecordTime other = (LogRecordTime) o;
        if (this.receiveTimeMs1970 != other.receiveTimeMs1970) return false;
        if (this.receiveTimeNs != other.receiveTimeNs) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With both fields 0 the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + (int) (this.receiveTimeMs1970 ^ (this.receiveTimeMs1970 >>> 32));
        result = prime * result + (int) (this.receiveTimeNs ^ (this.receiveTimeNs >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "LogRecordTime [receiveTimeMs1970=" + this.receiveTimeMs1970 + ", receiveTimeNs=" + this.receiveTimeNs + "]";
    }

    public static class LogRecordTimeAdapter extends JsonSerializer<LogRecordTime> {
        private Long receiveTimeMs1970 = null;  // boxed so it stays null
        private Long receiveTimeNs = null;  // if a field is missing from the log file.

        public LogRecordTime build() throws JsonParseException {
            // Unboxing a null field here throws NullPointerException, which is why validate comes
            // first.
            return new LogRecordTime(receiveTimeMs1970, receiveTimeNs);
        }

        @Override
        public void write(final JsonWriter writer, final LogRecordTime value) throws ObservableValue, IOException {
            writer.writeField("receiveTimeMs1970", value.receiveTimeMs1970);
            writer.writeField("receiveTimeNs", value.receiveTimeNs);
        }

        @Override
        public boolean readField(final String field, final JsonReader reader) throws StreamReadException, IOException, JsonParseException {
            if ("receiveTimeMs1970".equals(field)) {
                receiveTimeMs1970 = reader.getLongValue();
            } else if ("receiveTimeNs".equals(field)) {
                receiveTimeNs = reader.getLongValue();
            } else {
                // Any other name leaves both fields unchanged.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            if (null == receiveTimeMs1970) {
                throw new MissingFieldException("receiveTimeMs1970 field is missing");
            } else if (null == receiveTimeNs) {
                throw new MissingFieldException("receiveTimeNs field is missing");
            }
        }

        @Override
        public JsonSerializer<LogRecordTime> adapter() {
            return new LogRecordTimeAdapter();
        }

        @Override
        public LogRecordTime create() throws JsonParseException {
            return build();
        }
    }
}
