/*
 * Marks the end time of a log by reusing the receive-time wrapper under the ANDROID_LOG_END_TIME
 * type. Its adapter delegates reading, validation and writing to a wrapper adapter and only
 * rewraps the result, so the JSON is the same as a plain wrapper's.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * Wrapper record that marks the end time of a log.
 */
public class LogEndTimeRecord extends LogRecordTimeWrapper implements ForkliftRecord {
    public static final RecordType TYPE = RecordType.ANDROID_LOG_END_TIME;

    public LogEndTimeRecord(final LogRecordTimeWrapper record) {
        // Takes over the same LogRecordTime reference as the given wrapper, so both share one time
        // object.
        super(record.logRecordTime);
    }

    @Override
    public RecordType getType() {
        return TYPE;
    }

    public static class LogEndTimeRecordAdapter extends JsonSerializer<LogEndTimeRecord> {
        JsonSerializer<LogRecordTimeWrapper> wrapperAdapter = new LogRecordTimeWrapperAdapter();

        public LogEndTimeRecord build() throws JsonParseException {
            // The delegate builds a wrapper from the fields it read; only its time is kept, and
            // the wrapper itself is dropped.
            LogRecordTimeWrapper record = wrapperAdapter.create();
            return new LogEndTimeRecord(record);
        }

        @Override
        public void write(final JsonWriter writer, final LogEndTimeRecord value) throws ObservableValue, IOException {
            wrapperAdapter.write(writer, value);
        }

        @Override
        public boolean readField(final String field, final JsonReader reader) throws MessageException, IOException, JsonParseException, ParseException {
            return wrapperAdapter.readField(field, reader);
        }

        @Override
        public void validate() throws JsonParseException, ObservableValue {
            wrapperAdapter.validate();
        }

        @Override
        public JsonSerializer<LogEndTimeRecord> adapter() {
            return new LogEndTimeRecordAdapter();
        }

        @Override
        public LogEndTimeRecord create() throws JsonParseException {
            return build();
        }
    }
}
