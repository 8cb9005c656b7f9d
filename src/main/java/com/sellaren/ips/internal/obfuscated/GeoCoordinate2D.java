/*
 * Stores a latitude and longitude pair and moves it to and from JSON. parse reads the fields of an
 * already opened object in any order and builds the coordinate, and writeJson emits the same two
 * field names. equals and hashCode both use the exact bit patterns of the two doubles, so they
 * agree with each other.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;

public class GeoCoordinate2D implements Serializable {
    protected double latitude;
    protected double longitude;

    public GeoCoordinate2D(double latitude2, double longitude2) {
        this.latitude = latitude2;
        this.longitude = longitude2;
    }

    public GeoCoordinate2D(GeoCoordinate2D other) {
        this.latitude = other.getLatitude();
        this.longitude = other.getLongitude();
    }

    /**
     * Expects the reader to be positioned at the first field name inside an object. It stops when
     * the next token is END_OBJECT, without consuming that token. A repeated field overwrites the
     * earlier value.
     */
    public static GeoCoordinate2D parse(JsonReader json) throws IOException, IterationLimitException {
        Double latitude2 = null;
        int iterations = 0;
        Double longitude2 = null;
        while (json.peek() != JsonToken.END_OBJECT) {
            iterations++;
            // Caps the loop at 1000 fields so malformed input cannot loop forever; reading a
            // 1001st field throws IterationLimitException.
            if (iterations <= 1000) {
                String fieldName = json.nextName();
                json.peek();
                if ("latitude".equals(fieldName)) {
                    latitude2 = json.nextDouble();
                } else if ("longitude".equals(fieldName)) {
                    longitude2 = json.nextDouble();
                } else if (json.getCurrentValue() != null) {
                    json.skipValue();
                }
            } else {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
        }
        // Latitude is checked first, so an object lacking both fields reports latitude as missing.
        if (latitude2 == null) {
            throw new MissingFieldException("latitude field is missing");
        } else if (longitude2 != null) {
            return new GeoCoordinate2D(latitude2.doubleValue(), longitude2.doubleValue());
        } else {
            throw new MissingFieldException("longitude field is missing");
        }
    }

    /**
     * Writes the two fields in latitude, longitude order; nothing here starts or ends an enclosing
     * object.
     */
    public void writeJson(JsonWriter generator) throws ObservableValue, IOException {
        generator.writeField("latitude", this.latitude);
        generator.writeField("longitude", this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeoCoordinate2D other = (GeoCoordinate2D) obj;
        // Bitwise comparison makes NaN equal to NaN but 0.0 unequal to -0.0.
        return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude);
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(this.latitude);
        long temp2 = Double.doubleToLongBits(this.longitude);
        return ((31 + ((int) (temp ^ (temp >>> 32)))) * 31) + ((int) (temp2 ^ (temp2 >>> 32)));
    }

    public String toString() {
        return "GeoCoordinate2D [latitude=" + this.latitude + ", longitude=" + this.longitude + "]";
    }
}
