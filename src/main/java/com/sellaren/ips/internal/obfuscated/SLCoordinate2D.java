/*
 * Geographic coordinate subtype that reuses the parent's parsing, JSON writing and equality,
 * changing only the text form.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.io.Serializable;

public class SLCoordinate2D extends GeoCoordinate2D implements Serializable {
    public SLCoordinate2D(double latitude2, double longitude2) {
        super(latitude2, longitude2);
    }

    public SLCoordinate2D(GeoCoordinate2D other) {
        super(other);
    }

    public static SLCoordinate2D parseCoordinate2D(JsonReader json) throws IOException, IterationLimitException {
        // Parses a plain GeoCoordinate2D and copies its values into a new SLCoordinate2D, so
        // parsing errors pass through unchanged.
        return new SLCoordinate2D(GeoCoordinate2D.parse(json));
    }

    @Override
    public void writeJson(JsonWriter generator) throws ObservableValue, IOException {
        super.writeJson(generator);
    }

    public String toString() {
        return "SLCoordinate2D: latitude = " + this.latitude + ", longitude = " + this.longitude;
    }
}
