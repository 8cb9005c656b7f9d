/*
 * Holds one location reading in final fields (position, optional quality measures such as accuracy
 * and speed, two timestamps, the provider name and string extras) and converts it to and from
 * JSON. Reading goes through the nested Builder: a JSON reader hands each named field to
 * readField, which stores it in a boxed slot, validate checks the required slots, and build or
 * create unwraps them into a new instance. Writing goes the other way, from writeJson or write
 * into writeFields, which emits the fields in a fixed order and skips the optional ones that are
 * null. The time in nanoseconds is derived once, in the constructor, from the log record's receive
 * time in milliseconds.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.Pair;
import com.fasterxml.jackson.core.JsonToken;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A location fix as reported by Android's native location API.
 */
public final class AndroidNativeLocation implements Timestamped, TypedRecord, Measured {
    /**
     * Sole instance of the nested Companion, which declares no members of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * One shared constant, so getType returns the same record type for every instance.
     */
    private static final RecordType locationType = RecordType.ANDROID_NATIVE_LOCATION;

    /**
     * Source of logRecordTimeNanos; the constructor rejects null here, so the derivation in the
     * constructor can read it without a check.
     */
    private final LogRecordTime logRecordTime;
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    /**
     * Each has-flag is stored alongside its value and neither depends on the other, so accuracy
     * keeps whatever number was passed even when this flag is false, and both are always written
     * to JSON.
     */
    private final boolean hasAccuracy;
    private final double altitude;
    private final boolean hasAltitude;
    private final float bearing;
    private final boolean hasBearing;
    /**
     * The boxed, nullable fields are the optional ones: null means the value was not supplied, and
     * writeFields then leaves its key out of the JSON.
     */
    private final Float bearingAccuracyDegrees;
    private final Boolean hasBearingAccuracy;
    private final long elapsedRealtimeNanos;
    private final Double elapsedRealtimeUncertaintyNanos;
    private final Boolean hasElapsedRealtimeUncertaintyNanos;
    /**
     * Rejected when null by the constructor, so writeFields can always write it as a string field.
     */
    private final String provider;
    private final float speed;
    private final boolean hasSpeed;
    private final Float speedAccuracyMetersPerSecond;
    private final Boolean hasSpeedAccuracy;
    private final long utcTime;
    private final Float verticalAccuracyMeters;
    private final Boolean hasVerticalAccuracy;
    private final boolean fromMockProvider;
    /**
     * Stored as the given reference and may be null when the constructor is called directly;
     * writeFields then emits an empty extras object.
     */
    private final Map<String, String> extras;
    // Log record time converted from milliseconds to nanoseconds
    private final long logRecordTimeNanos;

    /**
     * Only logRecordTime and provider are checked for null, and those checks throw before any
     * field is assigned; every other reference argument may be null.
     */
    public AndroidNativeLocation(LogRecordTime logRecordTime, double latitude, double longitude, float accuracy, boolean hasAccuracy, double altitude, boolean hasAltitude, float bearing, boolean hasBearing, Float bearingAccuracyDegrees, Boolean hasBearingAccuracy, long elapsedRealtimeNanos, Double elapsedRealtimeUncertaintyNanos, Boolean hasElapsedRealtimeUncertaintyNanos, String provider, float speed, boolean hasSpeed, Float speedAccuracyMetersPerSecond, Boolean hasSpeedAccuracy, long utcTime, Float verticalAccuracyMeters, Boolean hasVerticalAccuracy, boolean fromMockProvider, Map<String, String> extras) {
        Intrinsics.checkNotNullParameter(logRecordTime, "logRecordTime");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.logRecordTime = logRecordTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.hasAccuracy = hasAccuracy;
        this.altitude = altitude;
        this.hasAltitude = hasAltitude;
        this.bearing = bearing;
        this.hasBearing = hasBearing;
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
        this.hasBearingAccuracy = hasBearingAccuracy;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.elapsedRealtimeUncertaintyNanos = elapsedRealtimeUncertaintyNanos;
        this.hasElapsedRealtimeUncertaintyNanos = hasElapsedRealtimeUncertaintyNanos;
        this.provider = provider;
        this.speed = speed;
        this.hasSpeed = hasSpeed;
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        this.hasSpeedAccuracy = hasSpeedAccuracy;
        this.utcTime = utcTime;
        this.verticalAccuracyMeters = verticalAccuracyMeters;
        this.hasVerticalAccuracy = hasVerticalAccuracy;
        this.fromMockProvider = fromMockProvider;
        this.extras = extras;
        // Milliseconds times one million, e.g. a receive time of 1,500 ms gives 1,500,000,000 ns;
        // computed once here so getTimeNanos does no arithmetic.
        this.logRecordTimeNanos = getLogRecordTime().receiveTimeMs1970 * 1000000;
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

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final boolean getHasAccuracy() {
        return this.hasAccuracy;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final boolean getHasAltitude() {
        return this.hasAltitude;
    }

    public final float getBearing() {
        return this.bearing;
    }

    public final boolean getHasBearing() {
        return this.hasBearing;
    }

    public final Float getBearingAccuracyDegrees() {
        return this.bearingAccuracyDegrees;
    }

    public final Boolean getHasBearingAccuracy() {
        return this.hasBearingAccuracy;
    }

    public final long getElapsedRealtimeNanos() {
        return this.elapsedRealtimeNanos;
    }

    public final Double getElapsedRealtimeUncertaintyNanos() {
        return this.elapsedRealtimeUncertaintyNanos;
    }

    public final Boolean getHasElapsedRealtimeUncertaintyNanos() {
        return this.hasElapsedRealtimeUncertaintyNanos;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final boolean getHasSpeed() {
        return this.hasSpeed;
    }

    public final Float getSpeedAccuracyMetersPerSecond() {
        return this.speedAccuracyMetersPerSecond;
    }

    public final Boolean getHasSpeedAccuracy() {
        return this.hasSpeedAccuracy;
    }

    public final long getUtcTime() {
        return this.utcTime;
    }

    public final Float getVerticalAccuracyMeters() {
        return this.verticalAccuracyMeters;
    }

    public final Boolean getHasVerticalAccuracy() {
        return this.hasVerticalAccuracy;
    }

    public final boolean getFromMockProvider() {
        return this.fromMockProvider;
    }

    public final Map<String, String> getExtras() {
        return this.extras;
    }

    @Override
    public RecordType getType() {
        // Returns the shared constant, not a per-instance value.
        return locationType;
    }

    @Override
    public void writeJson(JsonWriter jg) throws IOException {
        // Throws on a null writer before anything is written.
        Intrinsics.checkNotNullParameter(jg, "jg");
        // Uses a fresh Builder only for its writeFields; none of that builder's slots are read or
        // filled along this path.
        new Builder().writeFields(jg, this);
    }

    @Override
    public String toString() {
        // Lists every constructor field in declaration order; nullable fields print as null and
        // extras uses the map's own string form.
        return "AndroidNativeLocation(logRecordTime=" + getLogRecordTime() + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", accuracy=" + this.accuracy + ", hasAccuracy=" + this.hasAccuracy + ", altitude=" + this.altitude + ", hasAltitude=" + this.hasAltitude + ", bearing=" + this.bearing + ", hasBearing=" + this.hasBearing + ", bearingAccuracyDegrees=" + this.bearingAccuracyDegrees + ", hasBearingAccuracy=" + this.hasBearingAccuracy + ", elapsedRealtimeNanos=" + this.elapsedRealtimeNanos + ", elapsedRealtimeUncertaintyNanos=" + this.elapsedRealtimeUncertaintyNanos + ", hasElapsedRealtimeUncertaintyNanos=" + this.hasElapsedRealtimeUncertaintyNanos + ", provider=" + this.provider + ", speed=" + this.speed + ", hasSpeed=" + this.hasSpeed + ", speedAccuracyMetersPerSecond=" + this.speedAccuracyMetersPerSecond + ", hasSpeedAccuracy=" + this.hasSpeedAccuracy + ", utcTime=" + this.utcTime + ", verticalAccuracyMeters=" + this.verticalAccuracyMeters + ", hasVerticalAccuracy=" + this.hasVerticalAccuracy + ", fromMockProvider=" + this.fromMockProvider + ", extras=" + this.extras + ")";
    }

    @Override
    public int hashCode() {
        LogRecordTime logRecordTime = getLogRecordTime();
        // Combines fields in declaration order with the usual multiply-by-31 step; each double or
        // long is folded by XOR of its high and low 32 bits, e.g. bits 0x0000000100000002 give 1 ^
        // 2 = 3.
        int result = (logRecordTime != null ? logRecordTime.hashCode() : 0) * 31;
        long temp = Double.doubleToLongBits(this.latitude);
        result += (int) (temp ^ (temp >>> 32));
        result *= 31;
        temp = Double.doubleToLongBits(this.longitude);
        result += (int) (temp ^ (temp >>> 32));
        result *= 31;
        // Floats and doubles are hashed by their bit patterns, which matches the Float.compare and
        // Double.compare tests in equals: NaN equals NaN, while 0.0 and -0.0 differ.
        result += Float.floatToIntBits(this.accuracy);
        boolean hasAccuracy = this.hasAccuracy;
        result *= 31;
        result += hasAccuracy ? 1 : 0;
        result *= 31;
        temp = Double.doubleToLongBits(this.altitude);
        result += (int) (temp ^ (temp >>> 32));
        result *= 31;
        boolean hasAltitude = this.hasAltitude;
        result += hasAltitude ? 1 : 0;
        result *= 31;
        result += Float.floatToIntBits(this.bearing);
        boolean hasBearing = this.hasBearing;
        result *= 31;
        result += hasBearing ? 1 : 0;
        Float bearingAccuracyDegrees = this.bearingAccuracyDegrees;
        // Each nullable field adds 0 when null, so a missing optional value and one whose hash is
        // 0 give the same contribution.
        result = result * 31 + (bearingAccuracyDegrees != null ? bearingAccuracyDegrees.hashCode() : 0);
        Boolean hasBearingAccuracy = this.hasBearingAccuracy;
        result = result * 31 + (hasBearingAccuracy != null ? hasBearingAccuracy.hashCode() : 0);
        result *= 31;
        temp = this.elapsedRealtimeNanos;
        result += (int) (temp ^ (temp >>> 32));
        Double elapsedRealtimeUncertaintyNanos = this.elapsedRealtimeUncertaintyNanos;
        result = result * 31 + (elapsedRealtimeUncertaintyNanos != null ? elapsedRealtimeUncertaintyNanos.hashCode() : 0);
        Boolean hasElapsedRealtimeUncertaintyNanos = this.hasElapsedRealtimeUncertaintyNanos;
        result = result * 31 + (hasElapsedRealtimeUncertaintyNanos != null ? hasElapsedRealtimeUncertaintyNanos.hashCode() : 0);
        String provider = this.provider;
        // The constructor already rejects a null provider, so the 0 branch here can only come from
        // a null check that never fires.
        result = result * 31 + (provider != null ? provider.hashCode() : 0);
        result *= 31;
        result += Float.floatToIntBits(this.speed);
        boolean hasSpeed = this.hasSpeed;
        result *= 31;
        result += hasSpeed ? 1 : 0;
        Float speedAccuracyMetersPerSecond = this.speedAccuracyMetersPerSecond;
        result = result * 31 + (speedAccuracyMetersPerSecond != null ? speedAccuracyMetersPerSecond.hashCode() : 0);
        Boolean hasSpeedAccuracy = this.hasSpeedAccuracy;
        result = result * 31 + (hasSpeedAccuracy != null ? hasSpeedAccuracy.hashCode() : 0);
        result *= 31;
        temp = this.utcTime;
        result += (int) (temp ^ (temp >>> 32));
        Float verticalAccuracyMeters = this.verticalAccuracyMeters;
        result = result * 31 + (verticalAccuracyMeters != null ? verticalAccuracyMeters.hashCode() : 0);
        Boolean hasVerticalAccuracy = this.hasVerticalAccuracy;
        result = result * 31 + (hasVerticalAccuracy != null ? hasVerticalAccuracy.hashCode() : 0);
        result *= 31;
        boolean fromMockProvider = this.fromMockProvider;
        result += fromMockProvider ? 1 : 0;
        result *= 31;
        Map<String, String> extras = this.extras;
        // The derived logRecordTimeNanos is left out because it follows from logRecordTime, which
        // is already hashed.
        return result + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference counts as equal without comparing any fields.
        if (this != other) {
            if (other instanceof AndroidNativeLocation) {
                AndroidNativeLocation androidNativeLocation = (AndroidNativeLocation) other;
                // Compares every constructor field: primitives by value or compare(), nullable
                // ones with areEqual, where two nulls count as equal.
                if (Intrinsics.areEqual(this.getLogRecordTime(), androidNativeLocation.getLogRecordTime())
                        && Double.compare(this.latitude, androidNativeLocation.latitude) == 0
                        && Double.compare(this.longitude, androidNativeLocation.longitude) == 0
                        && Float.compare(this.accuracy, androidNativeLocation.accuracy) == 0
                        && this.hasAccuracy == androidNativeLocation.hasAccuracy
                        && Double.compare(this.altitude, androidNativeLocation.altitude) == 0
                        && this.hasAltitude == androidNativeLocation.hasAltitude
                        && Float.compare(this.bearing, androidNativeLocation.bearing) == 0
                        && this.hasBearing == androidNativeLocation.hasBearing
                        && Intrinsics.areEqual(this.bearingAccuracyDegrees, androidNativeLocation.bearingAccuracyDegrees)
                        && Intrinsics.areEqual(this.hasBearingAccuracy, androidNativeLocation.hasBearingAccuracy)
                        && this.elapsedRealtimeNanos == androidNativeLocation.elapsedRealtimeNanos
                        && Intrinsics.areEqual(this.elapsedRealtimeUncertaintyNanos, androidNativeLocation.elapsedRealtimeUncertaintyNanos)
                        && Intrinsics.areEqual(this.hasElapsedRealtimeUncertaintyNanos, androidNativeLocation.hasElapsedRealtimeUncertaintyNanos)
                        && Intrinsics.areEqual(this.provider, androidNativeLocation.provider)
                        && Float.compare(this.speed, androidNativeLocation.speed) == 0
                        && this.hasSpeed == androidNativeLocation.hasSpeed
                        && Intrinsics.areEqual(this.speedAccuracyMetersPerSecond, androidNativeLocation.speedAccuracyMetersPerSecond)
                        && Intrinsics.areEqual(this.hasSpeedAccuracy, androidNativeLocation.hasSpeedAccuracy)
                        && this.utcTime == androidNativeLocation.utcTime
                        && Intrinsics.areEqual(this.verticalAccuracyMeters, androidNativeLocation.verticalAccuracyMeters)
                        && Intrinsics.areEqual(this.hasVerticalAccuracy, androidNativeLocation.hasVerticalAccuracy)
                        && this.fromMockProvider == androidNativeLocation.fromMockProvider
                        && Intrinsics.areEqual(this.extras, androidNativeLocation.extras)) {
                    return true;
                }
            }
            // Reached for other types, null, or the first field that differs.
            return false;
        }
        return true;
    }

    @Override
    public long getTimeNanos() {
        // Returns the value cached in the constructor, not a value recomputed from logRecordTime.
        return this.logRecordTimeNanos;
    }

    @Override
    public double getTimeMs() {
        // Delegates to the Measured interface's default implementation.
        return Measured.DefaultImpls.getTimeMs(this);
    }

    /**
     * Collects fields read from JSON and turns them into an AndroidNativeLocation; it also writes
     * instances back out. Slots keep their values between calls, so one builder corresponds to one
     * object.
     */
    public static final class Builder extends JsonSerializer {

        /**
         * Every slot starts null and is filled by readField; null means the field has not been
         * seen yet, which is why even primitive values are boxed here.
         */
        private LogRecordTime logRecordTime;
        private Double latitude;
        private Double longitude;
        private Float accuracy;
        private Boolean hasAccuracy;
        private Double altitude;
        private Boolean hasAltitude;
        private Float bearing;
        private Boolean hasBearing;
        private Float bearingAccuracyDegrees;
        private Boolean hasBearingAccuracy;
        private Long elapsedRealtimeNanos;
        private Double elapsedRealtimeUncertaintyNanos;
        private Boolean hasElapsedRealtimeUncertaintyNanos;
        private String provider;
        private Float speed;
        private Boolean hasSpeed;
        private Float speedAccuracyMetersPerSecond;
        private Boolean hasSpeedAccuracy;
        private Long utcTime;
        private Float verticalAccuracyMeters;
        private Boolean hasVerticalAccuracy;
        private Boolean fromMockProvider;
        /**
         * A HashMap, so the entry order from readExtras is not kept; writeExtras sorts the entries
         * when writing.
         */
        private HashMap<String, String> extras;

        public Builder() {

        }

        /**
         * These static accessors expose raw, possibly null slots for the fourteen fields that
         * validate checks, and the property reference classes call them from get().
         */
        public static final LogRecordTime getLogRecordTime(Builder builder) {
            return builder.logRecordTime;
        }

        public static final Double getLatitude(Builder builder) {
            return builder.latitude;
        }

        public static final Float getAccuracy(Builder builder) {
            return builder.accuracy;
        }

        public static final Boolean getHasAccuracy(Builder builder) {
            return builder.hasAccuracy;
        }

        public static final Double getAltitude(Builder builder) {
            return builder.altitude;
        }

        public static final Boolean getHasAltitude(Builder builder) {
            return builder.hasAltitude;
        }

        public static final Float getBearing(Builder builder) {
            return builder.bearing;
        }

        public static final Boolean getHasBearing(Builder builder) {
            return builder.hasBearing;
        }

        public static final Long getElapsedRealtimeNanos(Builder builder) {
            return builder.elapsedRealtimeNanos;
        }

        public static final String getProvider(Builder builder) {
            return builder.provider;
        }

        public static final Float getSpeed(Builder builder) {
            return builder.speed;
        }

        public static final Boolean getHasSpeed(Builder builder) {
            return builder.hasSpeed;
        }

        public static final Long getUtcTime(Builder builder) {
            return builder.utcTime;
        }

        public static final Boolean getFromMockProvider(Builder builder) {
            return builder.fromMockProvider;
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws MessageException, IOException, JsonParseException, ParseException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual(namefield0, "logRecordTime")) {
                // A nested object, decoded by the LogRecordTime adapter rather than by a scalar
                // read.
                logRecordTime = (LogRecordTime) new LogRecordTime.LogRecordTimeAdapter().readObject(jp);
            } else if (Intrinsics.areEqual(namefield0, "latitude")) {
                latitude = jp.readDouble();
            } else if (Intrinsics.areEqual(namefield0, "longitude")) {
                longitude = jp.readDouble();
            } else if (Intrinsics.areEqual(namefield0, "accuracy")) {
                accuracy = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasAccuracy")) {
                hasAccuracy = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "altitude")) {
                altitude = jp.readDouble();
            } else if (Intrinsics.areEqual(namefield0, "hasAltitude")) {
                hasAltitude = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "bearing")) {
                bearing = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasBearing")) {
                hasBearing = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "bearingAccuracyDegrees")) {
                bearingAccuracyDegrees = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasBearingAccuracy")) {
                hasBearingAccuracy = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "elapsedRealtimeNanos")) {
                elapsedRealtimeNanos = jp.readLong();
            } else if (Intrinsics.areEqual(namefield0, "elapsedRealtimeUncertaintyNanos")) {
                elapsedRealtimeUncertaintyNanos = jp.readDouble();
            } else if (Intrinsics.areEqual(namefield0, "hasElapsedRealtimeUncertaintyNanos")) {
                hasElapsedRealtimeUncertaintyNanos = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "provider")) {
                provider = jp.readString();
            } else if (Intrinsics.areEqual(namefield0, "speed")) {
                speed = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasSpeed")) {
                hasSpeed = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "speedAccuracyMetersPerSecond")) {
                speedAccuracyMetersPerSecond = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasSpeedAccuracy")) {
                hasSpeedAccuracy = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "utcTime")) {
                utcTime = jp.readLong();
            } else if (Intrinsics.areEqual(namefield0, "verticalAccuracyMeters")) {
                verticalAccuracyMeters = jp.readFloat();
            } else if (Intrinsics.areEqual(namefield0, "hasVerticalAccuracy")) {
                hasVerticalAccuracy = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "fromMockProvider")) {
                fromMockProvider = jp.readBoolean();
            } else if (Intrinsics.areEqual(namefield0, "extras")) {
                // Reads the nested extras object as a map of string pairs.
                extras = readExtras(jp);
            } else {
                return false;
            }

            return true;
        }

        // Checks that every required field has been read
        @Override
        public void validate() throws JsonParseException, ParseException {
            // Fourteen entries, each pairing a slot's current value with a property reference
            // bound to this builder that reads the same slot.
            Pair[] requiredFields = new Pair[14];
            requiredFields[0] = new Pair<>(logRecordTime, new LogRecordTimeProperty(this));
            requiredFields[1] = new Pair<>(latitude, new LatitudeProperty(this));
            requiredFields[2] = new Pair<>(accuracy, new AccuracyProperty(this));
            requiredFields[3] = new Pair<>(hasAccuracy, new HasAccuracyProperty(this));
            requiredFields[4] = new Pair<>(altitude, new AltitudeProperty(this));
            requiredFields[5] = new Pair<>(hasAltitude, new HasAltitudeProperty(this));
            requiredFields[6] = new Pair<>(bearing, new BearingProperty(this));
            requiredFields[7] = new Pair<>(hasBearing, new HasBearingProperty(this));
            requiredFields[8] = new Pair<>(elapsedRealtimeNanos, new ElapsedRealtimeNanosProperty(this));
            requiredFields[9] = new Pair<>(provider, new ProviderProperty(this));
            requiredFields[10] = new Pair<>(speed, new SpeedProperty(this));
            requiredFields[11] = new Pair<>(hasSpeed, new HasSpeedProperty(this));
            requiredFields[12] = new Pair<>(utcTime, new UtcTimeProperty(this));
            requiredFields[13] = new Pair<>(fromMockProvider, new FromMockProviderProperty(this));
            // Checked in array order, so the first field passed to requireField is logRecordTime.
            for (Pair requiredField : CollectionsKt.listOf(requiredFields)) {
                FieldValidator.INSTANCE.requireField(requiredField.getFirst(), (PropertyReference0) requiredField.getSecond());
            }
        }

        @Override
        public void write(JsonWriter jg, JsonEntity model) {
            // The cast assumes the model is an AndroidNativeLocation; any other type fails with
            // ClassCastException, which the catch passes on unchanged.
            try {
                writeFields(jg, (AndroidNativeLocation) model);
            } catch (Throwable thrown) {
                // rethrow lets the writer's checked IOException leave this method even though
                // write declares no exceptions.
                throw rethrow(thrown);
            }
        }

        /**
         * Writes fields in a fixed order. The four non-null-flagged required values are always
         * written, while each boxed optional value is written only when non-null, so a round trip
         * through readField gives null again.
         */
        public void writeFields(JsonWriter jg, AndroidNativeLocation obj) throws ObservableValue, IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The log record time becomes a nested object: open it under its key, let the adapter
            // fill it, then close it.
            jg.writeObjectFieldStart("logRecordTime");
            (new LogRecordTime.LogRecordTimeAdapter()).write(jg, obj.getLogRecordTime());
            jg.writeEndObject();
            jg.writeDoubleField("latitude", obj.getLatitude());
            jg.writeDoubleField("longitude", obj.getLongitude());
            jg.writeFloatField("accuracy", obj.getAccuracy());
            jg.writeBooleanField("hasAccuracy", obj.getHasAccuracy());
            jg.writeDoubleField("altitude", obj.getAltitude());
            jg.writeBooleanField("hasAltitude", obj.getHasAltitude());
            jg.writeFloatField("bearing", obj.getBearing());
            jg.writeBooleanField("hasBearing", obj.getHasBearing());
            Float bearingAccuracyDegrees = obj.getBearingAccuracyDegrees();
            if (bearingAccuracyDegrees != null) {
                jg.writeFloatField("bearingAccuracyDegrees", bearingAccuracyDegrees.floatValue());
            }

            Boolean hasBearingAccuracy = obj.getHasBearingAccuracy();
            if (hasBearingAccuracy != null) {
                jg.writeBooleanField("hasBearingAccuracy", hasBearingAccuracy.booleanValue());
            }

            jg.writeLongField("elapsedRealtimeNanos", obj.getElapsedRealtimeNanos());
            // Here the flag is written before its value, unlike the bearing and speed pairs;
            // readField matches by name, so key order does not affect reading.
            Boolean hasElapsedRealtimeUncertaintyNanos = obj.getHasElapsedRealtimeUncertaintyNanos();
            if (hasElapsedRealtimeUncertaintyNanos != null) {
                jg.writeBooleanField("hasElapsedRealtimeUncertaintyNanos", hasElapsedRealtimeUncertaintyNanos.booleanValue());
            }

            Double elapsedRealtimeUncertaintyNanos = obj.getElapsedRealtimeUncertaintyNanos();
            if (elapsedRealtimeUncertaintyNanos != null) {
                jg.writeDoubleField("elapsedRealtimeUncertaintyNanos", elapsedRealtimeUncertaintyNanos.doubleValue());
            }

            jg.writeStringField("provider", obj.getProvider());
            jg.writeFloatField("speed", obj.getSpeed());
            jg.writeBooleanField("hasSpeed", obj.getHasSpeed());
            Float speedAccuracyMetersPerSecond = obj.getSpeedAccuracyMetersPerSecond();
            if (speedAccuracyMetersPerSecond != null) {
                jg.writeFloatField("speedAccuracyMetersPerSecond", speedAccuracyMetersPerSecond.floatValue());
            }

            Boolean hasSpeedAccuracy = obj.getHasSpeedAccuracy();
            if (hasSpeedAccuracy != null) {
                jg.writeBooleanField("hasSpeedAccuracy", hasSpeedAccuracy.booleanValue());
            }

            jg.writeLongField("utcTime", obj.getUtcTime());
            Float verticalAccuracyMeters = obj.getVerticalAccuracyMeters();
            if (verticalAccuracyMeters != null) {
                jg.writeFloatField("verticalAccuracyMeters", verticalAccuracyMeters.floatValue());
            }

            Boolean hasVerticalAccuracy = obj.getHasVerticalAccuracy();
            if (hasVerticalAccuracy != null) {
                jg.writeBooleanField("hasVerticalAccuracy", hasVerticalAccuracy.booleanValue());
            }

            jg.writeBooleanField("fromMockProvider", obj.getFromMockProvider());
            // The extras object is always opened and closed, so the output holds an empty object
            // when the map is null.
            jg.writeObjectFieldStart("extras");
            Map<String, String> extras = obj.getExtras();
            if (extras != null) {
                writeExtras(extras, jg);
            }

            // Closes the extras object opened above; the caller's enclosing object is left open.
            jg.writeEndObject();
        }

        @Override
        public JsonSerializer<AndroidNativeLocation> adapter() {
            // A fresh builder each time, so no slot values carry over from this one.
            return (JsonSerializer<AndroidNativeLocation>) new Builder();
        }

        /**
         * Unwraps the boxed slots; each checkNotNull throws NullPointerException if its slot was
         * never filled. Optional slots go straight to the constructor as they are, null included.
         */
        public AndroidNativeLocation build() throws JsonParseException {
            LogRecordTime logRecordTime = this.logRecordTime;
            Intrinsics.checkNotNull(logRecordTime);
            Double latitude = this.latitude;
            Intrinsics.checkNotNull(latitude);
            Double longitude = this.longitude;
            Intrinsics.checkNotNull(longitude);
            Float accuracy = this.accuracy;
            Intrinsics.checkNotNull(accuracy);
            Boolean hasAccuracy = this.hasAccuracy;
            Intrinsics.checkNotNull(hasAccuracy);
            Double altitude = this.altitude;
            Intrinsics.checkNotNull(altitude);
            Boolean hasAltitude = this.hasAltitude;
            Intrinsics.checkNotNull(hasAltitude);
            Float bearing = this.bearing;
            Intrinsics.checkNotNull(bearing);
            Boolean hasBearing = this.hasBearing;
            Intrinsics.checkNotNull(hasBearing);
            Long elapsedRealtimeNanos = this.elapsedRealtimeNanos;
            Intrinsics.checkNotNull(elapsedRealtimeNanos);
            String provider = this.provider;
            Intrinsics.checkNotNull(provider);
            Float speed = this.speed;
            Intrinsics.checkNotNull(speed);
            Boolean hasSpeed = this.hasSpeed;
            Intrinsics.checkNotNull(hasSpeed);
            Long utcTime = this.utcTime;
            Intrinsics.checkNotNull(utcTime);
            Boolean fromMockProvider = this.fromMockProvider;
            Intrinsics.checkNotNull(fromMockProvider);
            // Extras must be present here, so JSON without an extras key fails at this point.
            HashMap<String, String> extras = this.extras;
            Intrinsics.checkNotNull(extras);
            // The builder's HashMap itself is passed on, so the new instance shares that map with
            // this builder.
            return new AndroidNativeLocation(logRecordTime, latitude.doubleValue(), longitude.doubleValue(),
                    accuracy.floatValue(), hasAccuracy.booleanValue(), altitude.doubleValue(),
                    hasAltitude.booleanValue(), bearing.floatValue(), hasBearing.booleanValue(),
                    bearingAccuracyDegrees, hasBearingAccuracy, elapsedRealtimeNanos.longValue(),
                    elapsedRealtimeUncertaintyNanos, hasElapsedRealtimeUncertaintyNanos, provider,
                    speed.floatValue(), hasSpeed.booleanValue(), speedAccuracyMetersPerSecond, hasSpeedAccuracy,
                    utcTime.longValue(), verticalAccuracyMeters, hasVerticalAccuracy,
                    fromMockProvider.booleanValue(), (Map<String, String>) extras);
        }

        @Override
        public JsonEntity create() {
            try {
                return build();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Each entry becomes one string field inside the extras object that writeFields has
         * already opened.
         */
        private final void writeExtras(Map<String, String> extras, JsonWriter jg) {
            try {
                // Sorting by key makes output order repeatable: {b=2, a=1} is written as a then b,
                // whatever order the map iterates in.
                Iterator iterator = ((Map) MapsKt.toSortedMap(extras)).entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    jg.writeStringField((String) entry.getKey(), (String) entry.getValue());
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Assumes the reader sits on the START_OBJECT token of the extras value, because the first
         * nextToken call moves on to the first key or to END_OBJECT.
         */
        private final HashMap<String, String> readExtras(JsonReader jp) {
            try {
                HashMap<String, String> result = new HashMap<>();

                // An empty object ends the loop at once and returns an empty map.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // A null key name throws at the following check instead of being stored.
                    String extraName = jp.getCurrentName();
                    Intrinsics.checkNotNullExpressionValue(extraName, "jp.currentName");
                    // Moves from the key to its value, which readString then reads as a string.
                    jp.nextToken();
                    String extraValue = jp.readString();
                    Intrinsics.checkNotNullExpressionValue(extraValue, "extraValue");
                    // A repeated key keeps only its last value.
                    result.put(extraName, extraValue);
                }

                return result;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, including checked exceptions, without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because of erasure the cast to T has no effect at runtime, so the throwable is
            // thrown unchanged; the method never returns, and its RuntimeException return type
            // only lets callers write throw rethrow(thrown).
            throw (T) thrown;
        }
    }

    /**
     * Has no members; both constructors only create the instance, and the public one takes a
     * marker argument that it does not use.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
