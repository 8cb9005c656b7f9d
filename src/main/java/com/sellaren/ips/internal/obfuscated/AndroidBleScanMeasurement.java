/*
 * Holds one BLE scan as four lists of per-beacon measurements (BeaconRadioMeasurement, iBeacon,
 * generic BLE and Eddystone-UID) that share one LogRecordTime, and converts the scan to and from
 * JSON. The nested Builder handles both directions. writeJson passes the record to a fresh
 * Builder's write, which emits the time object and then four arrays. When reading, readField fills
 * the Builder for each field name, validate turns absent lists into empty ones and rejects a
 * missing time, and create assembles the record. getMeasurements flattens the lists for code that
 * works through the Measurement interface.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.exc.StreamReadException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidBleScanMeasurement implements ScanSnapshot, TypedRecord {


    /**
     * Shared by every instance and returned by getType, so all scans of this class report the same
     * record type.
     */
    final public static RecordType type = RecordType.ANDROID_BLE_SCAN;

    /**
     * Drives all timing. getTime uses its milliseconds since 1970, while getTimeNanos and
     * getTimeSeconds use its nanosecond receive time, so the two time scales come from different
     * fields.
     */
    private LogRecordTime logRecordTime;
    private List<BeaconRadioMeasurement> sellarenBeaconMeasurements;
    private List<AndroidIbeaconMeasurement> iBeaconMeasurements;
    private List<AndroidGenericBleMeasurement> genericBleMeasurements;
    private List<AndroidEddystoneUidMeasurement> eddystoneMeasurements;

    /**
     * Stores the given references without copying or null checks. Records built through Builder
     * after validate never hold a null list.
     */
    public AndroidBleScanMeasurement(LogRecordTime logRecordTime,
                              List<BeaconRadioMeasurement> sellarenBeaconMeasurements,
                              List<AndroidIbeaconMeasurement> iBeaconMeasurements,
                                     List<AndroidGenericBleMeasurement> genericBleMeasurements,
                                     List<AndroidEddystoneUidMeasurement> eddystoneMeasurements) {

        this.logRecordTime = logRecordTime;
        this.sellarenBeaconMeasurements = sellarenBeaconMeasurements;
        this.iBeaconMeasurements = iBeaconMeasurements;
        this.genericBleMeasurements=genericBleMeasurements;
        this.eddystoneMeasurements=eddystoneMeasurements;
    }

    @Override
    public RecordType getType() {
        return type;
    }

    @Override
    public void writeJson(JsonWriter out) throws ObservableValue, IOException {
        (new AndroidBleScanMeasurement.Builder()).write(out, this);
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.BLE;
    }

    @Override
    public ScanSnapshot copy() {
        // The time is rebuilt through LogRecordTime's copy constructor. Each list is wrapped with
        // Collections.unmodifiableList, a read-only view over the same list, so the copy cannot
        // change the lists but shares their contents with this record.
        return new AndroidBleScanMeasurement(
                new LogRecordTime(logRecordTime),
                Collections.unmodifiableList(sellarenBeaconMeasurements),
                Collections.unmodifiableList(iBeaconMeasurements),
                Collections.unmodifiableList(genericBleMeasurements),
                Collections.unmodifiableList(eddystoneMeasurements)
                );
    }

    @Override
    public long getTime() {
        return getLogRecordTime().receiveTimeMs1970;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AndroidBleScanMeasurement that = (AndroidBleScanMeasurement) o;

        if (logRecordTime != null ? !logRecordTime.equals(that.logRecordTime) : that.logRecordTime != null)
            return false;
        if (sellarenBeaconMeasurements != null ? !sellarenBeaconMeasurements.equals(that.sellarenBeaconMeasurements) : that.sellarenBeaconMeasurements != null)
            return false;
        if (iBeaconMeasurements != null ? !iBeaconMeasurements.equals(that.iBeaconMeasurements) : that.iBeaconMeasurements != null)
            return false;
        if (genericBleMeasurements != null ? !genericBleMeasurements.equals(that.genericBleMeasurements) : that.genericBleMeasurements != null)
            return false;
        return eddystoneMeasurements != null ? eddystoneMeasurements.equals(that.eddystoneMeasurements) : that.eddystoneMeasurements == null;
    }

    public LogRecordTime getLogRecordTime() {
        return logRecordTime;
    }



    @Override
    public boolean isEmpty() {
        // True only when all four lists are empty; the time plays no part. The lists must be
        // non-null here, which Builder.validate ensures for parsed records.
        return sellarenBeaconMeasurements.isEmpty() && iBeaconMeasurements.isEmpty() && genericBleMeasurements.isEmpty() && eddystoneMeasurements.isEmpty();
    }

    @Override
    public int hashCode() {
        int result = logRecordTime != null ? logRecordTime.hashCode() : 0;
        result = 31 * result + (sellarenBeaconMeasurements != null ? sellarenBeaconMeasurements.hashCode() : 0);
        result = 31 * result + (iBeaconMeasurements != null ? iBeaconMeasurements.hashCode() : 0);
        result = 31 * result + (genericBleMeasurements != null ? genericBleMeasurements.hashCode() : 0);
        result = 31 * result + (eddystoneMeasurements != null ? eddystoneMeasurements.hashCode() : 0);
        return result;
    }

    @Override
    public List<Measurement> getMeasurements() {
        // Builds a new list on each call. The order is Sellaren, generic, iBeacon, Eddystone, which
        // differs from the field and JSON order.
        ArrayList<Measurement> measurements = new ArrayList<>();

        measurements.addAll(sellarenBeaconMeasurements);

        measurements.addAll(genericBleMeasurements);


        measurements.addAll(iBeaconMeasurements);
        measurements.addAll(eddystoneMeasurements);
        return measurements;
    }



    @Override
    public String toString() {
        return "AndroidBleScan [logRecordTime=" + logRecordTime
                + ", sellarenBeaconMeasurements=" + sellarenBeaconMeasurements
                + ", iBeaconMeasurements=" + iBeaconMeasurements + ", genericBleMeasurements=" + genericBleMeasurements + ", eddystoneMeasurements=" + eddystoneMeasurements + "]";
    }

    @Override
    public long getTimeNanos() {
        return logRecordTime.receiveTimeNs;
    }

    @Override
    public double getTimeSeconds() {
        // Scales nanoseconds to seconds; for example, a receiveTimeNs of 2_500_000_000 gives 2.5.
        return getTimeNanos() * 1.0e-9;
    }

    /**
     * Acts as both JSON reader and writer. Reading fills the nullable fields below, so one
     * instance should parse only one scan object.
     */
    public static class Builder extends JsonSerializer<AndroidBleScanMeasurement> {

        private LogRecordTime logRecordTime = null;
        private List<BeaconRadioMeasurement> sellarenBeaconMeasurements = null;
        private List<AndroidIbeaconMeasurement> iBeaconMeasurements = null;
        private List<AndroidGenericBleMeasurement> genericBleMeasurements = null;
        private List<AndroidEddystoneUidMeasurement> eddystoneMeasurements = null;

        @Override
        public boolean readField(String namefield, JsonReader jp) throws StreamReadException, IOException,
                JsonParseException, ParseException {

            if ("logRecordTime".equals(namefield)) {

                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
                return true;

            } else if ("sellarenBeaconMeasurements".equals(namefield)) {
                sellarenBeaconMeasurements = new ArrayList<>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BeaconRadioMeasurement item = (BeaconRadioMeasurement) new BeaconRadioMeasurement.Builder().readObject(jp);
                    sellarenBeaconMeasurements.add(item);
                }
                return true;
            } else if ("iBeaconMeasurements".equals(namefield)) {
                iBeaconMeasurements = new ArrayList<>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    AndroidIbeaconMeasurement item = (AndroidIbeaconMeasurement) new AndroidIbeaconMeasurement.IbeaconMeasurementAdapter().readObject(jp);
                    iBeaconMeasurements.add(item);
                }
                return true;
            } else if ("genericBleMeasurements".equals(namefield)) {
                genericBleMeasurements = new ArrayList<>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    AndroidGenericBleMeasurement item = (AndroidGenericBleMeasurement) new AndroidGenericBleMeasurement.Builder().readObject(jp);
                    genericBleMeasurements.add(item);
                }
                return true;
            } else if ("eddystoneMeasurements".equals(namefield)) {
                eddystoneMeasurements = new ArrayList<>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    AndroidEddystoneUidMeasurement item = (AndroidEddystoneUidMeasurement) new AndroidEddystoneUidMeasurement.Builder().readObject(jp);
                    eddystoneMeasurements.add(item);
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Passes the fields through unchecked. It is reached through create after validate has
         * replaced any absent list.
         */
        public AndroidBleScanMeasurement build() throws JsonParseException {

            return new AndroidBleScanMeasurement(
                    logRecordTime,
                    sellarenBeaconMeasurements,
                    iBeaconMeasurements,
                    genericBleMeasurements,
                    eddystoneMeasurements);
        }

        @Override
        public void validate() throws JsonParseException, ParseException {

            // Missing measurement lists are treated as empty; only the time is required.
            if(sellarenBeaconMeasurements == null){
                sellarenBeaconMeasurements = new ArrayList<>();
            }
            if(iBeaconMeasurements == null){
                iBeaconMeasurements = new ArrayList<>();
            }
            if(genericBleMeasurements == null){
                genericBleMeasurements = new ArrayList<>();
            }

            if(eddystoneMeasurements == null){
                eddystoneMeasurements = new ArrayList<>();
            }

            if (logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            }
        }

        @Override
        public void write(JsonWriter jg, AndroidBleScanMeasurement obj) throws ObservableValue, IOException {

            jg.writeObjectFieldStart("logRecordTime");
            LogRecordTime.LogRecordTimeAdapter logAdapter = new LogRecordTime.LogRecordTimeAdapter();
            logAdapter.write(jg, obj.logRecordTime);
            jg.writeEndObject();

            jg.writeArrayFieldStart("sellarenBeaconMeasurements");
            for (BeaconRadioMeasurement rm : obj.sellarenBeaconMeasurements) {
                rm.writeBody(jg);
            }
            jg.writeEndArray();

            jg.writeArrayFieldStart("iBeaconMeasurements");
            for (AndroidIbeaconMeasurement rm : obj.iBeaconMeasurements) {
                // iBeacon items are written through writeRaw, while the other three lists use each
                // item's writeBody.
                rm.writeRaw(jg);
            }
            jg.writeEndArray();

            jg.writeArrayFieldStart("genericBleMeasurements");
            for (AndroidGenericBleMeasurement rm : obj.genericBleMeasurements) {
                rm.writeBody(jg);
            }
            jg.writeEndArray();


            jg.writeArrayFieldStart("eddystoneMeasurements");
            for (AndroidEddystoneUidMeasurement rm : obj.eddystoneMeasurements) {
                rm.writeBody(jg);
            }
            jg.writeEndArray();
        }

        @Override
        public JsonSerializer<AndroidBleScanMeasurement> adapter() {
            return new AndroidBleScanMeasurement.Builder();
        }


        @Override
        public AndroidBleScanMeasurement create() throws JsonParseException {
            return build();
        }
    }

}
