/*
 * Holds one position fix (latitude, longitude, an optional floor, an uncertainty radius, the
 * source that produced it, and a timestamp) and converts it to and from JSON. writeJson uses a new
 * adapter that writes logRecordTime and locationSource as nested objects. A locationSourceType
 * string is written before locationSource so that the reader knows which parser to use for the
 * nested source. On read, fields collect in the adapter, locationSourceType must arrive before
 * locationSource, validate names the first required field that is missing, and create builds the
 * record. floorId is optional throughout: it is omitted on write when null and never required on
 * read.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.FloorId;
import java.io.IOException;
import java.util.Date;

public final class AndroidSdkOutputLocationRecord implements AndroidSdkOutputRecord {
    public static final Companion Companion = new Companion(null);
    private final LogRecordTime logRecordTime;
    private final double latitude;
    private final double longitude;
    private final FloorId floorId;
    private final double uncertaintyRadius;
    private final LocationSource3 locationSource;
    private final Date time;
    private static final RecordType LOCATION_TYPE = RecordType.ANDROID_SDK_LOCATION;

    /**
     * floorId is not checked and may be null. logRecordTime, locationSource and time are required,
     * and the constructor throws if any of them is null.
     */
    public AndroidSdkOutputLocationRecord(LogRecordTime logRecordTime, double latitude, double longitude, FloorId floorId, double uncertaintyRadius, LocationSource3 locationSource, Date time) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(time, "time");
        this.logRecordTime = logRecordTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
        this.uncertaintyRadius = uncertaintyRadius;
        this.locationSource = locationSource;
        this.time = time;
    }

    @Override
    public RecordType getType() {
        return LOCATION_TYPE;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        // write uses none of the adapter's collected fields, so a throwaway instance per call is
        // enough.
        Intrinsics.checkNotNullParameter(jg, "jg");
        (new AndroidSdkOutputLocationRecordAdapter()).write(jg, this);
    }

    public LogRecordTime getLogRecordTime() {
        return this.logRecordTime;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final FloorId getFloorId() {
        return this.floorId;
    }

    public final double getUncertaintyRadius() {
        return this.uncertaintyRadius;
    }

    public final LocationSource3 getLocationSource() {
        return this.locationSource;
    }

    public final Date getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidSdkOutputLocationRecord)) {
            return false;
        }
        AndroidSdkOutputLocationRecord other = (AndroidSdkOutputLocationRecord) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees
        // with the doubleToLongBits values hashed below.
        return Intrinsics.areEqual(this.getLogRecordTime(), other.getLogRecordTime())
                && Double.compare(this.latitude, other.latitude) == 0
                && Double.compare(this.longitude, other.longitude) == 0
                && Intrinsics.areEqual(this.floorId, other.floorId)
                && Double.compare(this.uncertaintyRadius, other.uncertaintyRadius) == 0
                && Intrinsics.areEqual(this.locationSource, other.locationSource)
                && Intrinsics.areEqual(this.time, other.time);
    }

    @Override
    public int hashCode() {
        LogRecordTime recordTime = this.getLogRecordTime();
        int result = recordTime != null ? recordTime.hashCode() : 0;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // Each double is reduced to 32 bits by XOR-ing the high and low halves of its bit pattern
        // before being combined with the multiplier 31.
        result = result * 31 + (int) (latitudeBits ^ latitudeBits >>> 32);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);
        // floorId may really be null here, so the zero fallback is needed for records that have no
        // floor.
        result = result * 31 + (this.floorId != null ? this.floorId.hashCode() : 0);
        long radiusBits = Double.doubleToLongBits(this.uncertaintyRadius);
        result = result * 31 + (int) (radiusBits ^ radiusBits >>> 32);
        result = result * 31 + (this.locationSource != null ? this.locationSource.hashCode() : 0);
        result = result * 31 + (this.time != null ? this.time.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AndroidSdkOutputLocationRecord(logRecordTime=" + this.getLogRecordTime() + ", latitude=" + this.latitude
                + ", longitude=" + this.longitude + ", floorId=" + this.floorId + ", uncertaintyRadius="
                + this.uncertaintyRadius + ", locationSource=" + this.locationSource + ", time=" + this.time + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class AndroidSdkOutputLocationRecordAdapter extends JsonSerializer<AndroidSdkOutputLocationRecord> {
        private LogRecordTime logRecordTime;
        private Double latitude;
        private Double longitude;
        private FloorId floorId;
        private Double uncertaintyRadius;
        /**
         * Used only to choose the parser for the nested locationSource object. build does not read
         * it.
         */
        private LocationSourceType locationSourceType;
        private LocationSource3 locationSource;
        private Date time;

        @Override
        public void write(JsonWriter jg, AndroidSdkOutputLocationRecord obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            jg.beginObjectField("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.endObject();
            jg.field("latitude", obj.getLatitude());
            jg.field("longitude", obj.getLongitude());
            FloorId floorId = obj.getFloorId();
            // When there is no floor the field is omitted rather than written as null, so
            // readField never sees the name.
            if (floorId != null) {
                jg.field("floorId", floorId.getValue());
            }

            jg.field("uncertaintyRadius", obj.getUncertaintyRadius());
            // Must be written before locationSource, because readField needs the type already
            // stored to pick a parser for the nested object.
            jg.field("locationSourceType", obj.getLocationSource().getType().getValue());
            jg.beginObjectField("locationSource");
            // The source writes its own fields into the object opened just above, and endObject
            // then closes it.
            obj.getLocationSource().write(jg);
            jg.endObject();
            // Writes time as epoch milliseconds. new Date(long) in readField restores the same
            // instant.
            jg.field("time", obj.getTime().getTime());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            LocationSource3 source;
            // An unrecognised name returns false, so the caller can handle or skip it.
            switch (namefield0) {
                case "locationSourceType": {
                    LocationSourceType.Companion typeCompanion = LocationSourceType.Companion;
                    String value = jp.nextString();
                    Intrinsics.checkNotNullExpressionValue(value, "jp.text");
                    this.locationSourceType = typeCompanion.parse(value);
                    return true;
                }
                case "longitude":
                    this.longitude = jp.nextDouble();
                    return true;
                case "locationSource": {
                    AndroidSdkOutputLocationSourceRecord.AndroidSdkOutputLocationSourceRecordAdapter sourceAdapter = new AndroidSdkOutputLocationSourceRecord.AndroidSdkOutputLocationSourceRecordAdapter();
                    // If locationSource arrives before locationSourceType, this checkNotNull
                    // throws. The writer's field order avoids that case.
                    LocationSourceType type = this.locationSourceType;
                    Intrinsics.checkNotNull(type);
                    source = sourceAdapter.readLocationSource(type, jp);
                    this.locationSource = source;
                    return true;
                }
                case "time":
                    this.time = new Date(jp.nextLong());
                    return true;
                case "latitude":
                    this.latitude = jp.nextDouble();
                    return true;
                case "uncertaintyRadius":
                    this.uncertaintyRadius = jp.nextDouble();
                    return true;
                case "floorId": {
                    String floorIdText = jp.nextString();
                    Intrinsics.checkNotNullExpressionValue(floorIdText, "jp.text");
                    // The floor text is wrapped as it is, with no check on its format here.
                    this.floorId = new FloorId(floorIdText);
                    return true;
                }
                // source carries only a type string and yields a placeholder source built from the
                // type alone. For Unknown, createLocationSource gives null, which validate then
                // reports as a missing source.
                case "source": {
                    AndroidSdkOutputLocationSourceRecord.AndroidSdkOutputLocationSourceRecordAdapter sourceAdapter = new AndroidSdkOutputLocationSourceRecord.AndroidSdkOutputLocationSourceRecordAdapter();
                    LocationSourceType.Companion typeCompanion = LocationSourceType.Companion;
                    String value = jp.nextString();
                    Intrinsics.checkNotNullExpressionValue(value, "jp.text");
                    source = sourceAdapter.createLocationSource(typeCompanion.parse(value));
                    this.locationSource = source;
                    return true;
                }
                case "logRecordTime":
                    this.logRecordTime = (LogRecordTime) (new LogRecordTime.LogRecordTimeAdapter()).readObject(jp);
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void validate() throws JsonParseException, ParseException {
            // floorId and locationSourceType are not required. A locationSource left null,
            // including by an Unknown type, fails here.
            if (this.logRecordTime == null) {
                throw new MissingFieldException("logRecordTime field is missing");
            } else if (this.latitude == null) {
                throw new MissingFieldException("latitude field is missing");
            } else if (this.longitude == null) {
                throw new MissingFieldException("longitude field is missing");
            } else if (this.uncertaintyRadius == null) {
                throw new MissingFieldException("uncertaintyRadius field is missing");
            } else if (this.locationSource == null) {
                throw new MissingFieldException("source field is missing");
            } else if (this.time == null) {
                throw new MissingFieldException("time field is missing");
            }
        }

        @Override
        public JsonSerializer<AndroidSdkOutputLocationRecord> adapter() {
            return new AndroidSdkOutputLocationRecordAdapter();
        }

        public AndroidSdkOutputLocationRecord build() throws JsonParseException {
            LogRecordTime recordTime = this.logRecordTime;
            Intrinsics.checkNotNull(recordTime);
            // One boxed variable is reused for all three doubles, and each is unboxed right after
            // its null check.
            Double boxed = this.latitude;
            Intrinsics.checkNotNull(boxed);
            double latitude = boxed;
            boxed = this.longitude;
            Intrinsics.checkNotNull(boxed);
            double longitude = boxed;
            // floorId passes through without a check, so a record read with no floor is built with
            // a null floor.
            FloorId floorId = this.floorId;
            boxed = this.uncertaintyRadius;
            Intrinsics.checkNotNull(boxed);
            double uncertaintyRadius = boxed;
            LocationSource3 source = this.locationSource;
            Intrinsics.checkNotNull(source);
            Date timeValue = this.time;
            Intrinsics.checkNotNull(timeValue);
            return new AndroidSdkOutputLocationRecord(recordTime, latitude, longitude, floorId, uncertaintyRadius, source, timeValue);
        }

        @Override
        public AndroidSdkOutputLocationRecord create() {
            // Any exception from build, checked or unchecked, propagates unchanged.
            try {
                return this.build();
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // This never returns. The RuntimeException return type exists only so that callers can
            // write throw in front of the call.
            throw (T) thrown;
        }
    }
}
