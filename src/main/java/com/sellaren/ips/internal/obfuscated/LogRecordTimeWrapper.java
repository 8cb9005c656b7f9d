/*
 * Wraps a LogRecordTime so that it is serialized as a nested JSON object under the key
 * logRecordTime. equals, hashCode and toString all defer to the wrapped time. The nested adapter
 * parses the inner object with a LogRecordTimeAdapter and checks that it was present before
 * building.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;

/**
 * A wrapper that holds the receive time of a log record.
 */
public class LogRecordTimeWrapper implements JsonEntity {
    protected LogRecordTime logRecordTime;

    public LogRecordTimeWrapper(final LogRecordTime logRecordTime) {
        this.logRecordTime = logRecordTime;
    }

    public void writeJson(final JsonWriter writer) throws ObservableValue, IOException {
        new LogRecordTimeWrapperAdapter().write(writer, this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final LogRecordTimeWrapper that = (LogRecordTimeWrapper) o;
        // equals and hashCode call methods on logRecordTime, so both require it to be non-null.
        return logRecordTime.equals(that.logRecordTime);
    }

    @Override
    public int hashCode() {
        return logRecordTime.hashCode();
    }

    @Override
    public String toString() {
        return "LogRecordTimeWrapper{" +
                "logRecordTime=" + logRecordTime +
                '}';
    }

    public static class LogRecordTimeWrapperAdapter extends JsonSerializer<LogRecordTimeWrapper> {
        private LogRecordTime logRecordTime = null;

        public LogRecordTimeWrapper build() throws JsonParseException {
            return new LogRecordTimeWrapper(logRecordTime);
        }

        @Override
        public void write(final JsonWriter writer, final LogRecordTimeWrapper value) throws ObservableValue, IOException {
            // Opening the object before the inner write and closing it after places both time
            // fields inside it, giving "logRecordTime": {"receiveTimeMs1970": ...,
            // "receiveTimeNs": ...}.
            writer.writeObjectFieldStart("logRecordTime");
            new LogRecordTime.LogRecordTimeAdapter().write(writer, value.logRecordTime);
            writer.writeEndObject();
        }

        @Override
        public boolean readField(final String field, final JsonReader reader) throws StreamReadException, IOException, JsonParseException {
            if ("logRecordTime".equals(field)) {
                // The inner object is read by a new LogRecordTimeAdapter, and its result is cast
                // to LogRecordTime.
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(reader);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws JsonParseException {
            if (null == logRecordTime) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public JsonSerializer<LogRecordTimeWrapper> adapter() {
            return new LogRecordTimeWrapperAdapter();
        }

        @Override
        public LogRecordTimeWrapper create() throws JsonParseException {
            return build();
        }

    }
}
