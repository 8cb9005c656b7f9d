/*
 * Adds a floor number to the geographic coordinate. parseCoordinate3D reads latitude, longitude
 * and floorNr from an opened JSON object and requires all three. writeJson writes the parent's two
 * fields and then floorNr. equals and hashCode extend the parent's versions with the floor, and
 * toCoordinate2D drops it again.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;

public class SLCoordinate3D extends SLCoordinate2D implements Serializable {
    protected FloorNr floorNr;

    public SLCoordinate3D(double latitude2, double longitude2, FloorNr floorNr2) {
        super(latitude2, longitude2);
        this.floorNr = floorNr2;
    }

    public SLCoordinate3D(GeoCoordinate2D other, FloorNr floorNr2) {
        this(other.latitude, other.longitude, floorNr2);
    }

    public SLCoordinate3D(SLCoordinate3D another) {
        this(another.latitude, another.longitude, another.floorNr);
    }

    /**
     * Uses the same loop as GeoCoordinate2D.parse, with its 1000-field cap, but also reads floorNr
     * as an int. Latitude and longitude use nextDoubleOrNull, so an explicit JSON null is treated
     * like a missing field.
     */
    public static SLCoordinate3D parseCoordinate3D(JsonReader json) throws IOException, IterationLimitException {
        FloorNr floorNr3 = null;
        int iterations = 0;
        Double longitude = null;
        Double latitude = null;
        while (json.peek() != JsonToken.END_OBJECT) {
            iterations++;
            if (iterations <= 1000) {
                String fieldName = json.nextName();
                json.peek();
                if ("latitude".equals(fieldName)) {
                    latitude = json.nextDoubleOrNull();
                } else if ("longitude".equals(fieldName)) {
                    longitude = json.nextDoubleOrNull();
                } else if ("floorNr".equals(fieldName)) {
                    floorNr3 = new FloorNr(json.nextInt());
                } else if (json.getCurrentValue() != null) {
                    json.skipValue();
                }
            } else {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }
        }
        // Checks run in the order latitude, longitude, floorNr, so the first absent field in that
        // order is the one reported.
        if (latitude == null) {
            throw new MissingFieldException("latitude field is missing");
        }
        double d = latitude.doubleValue();
        if (longitude == null) {
            throw new MissingFieldException("longitude field is missing");
        }
        double d2 = longitude.doubleValue();
        if (floorNr3 == null) {
            throw new MissingFieldException("floorNr field is missing");
        }
        return new SLCoordinate3D(d, d2, floorNr3);
    }

    @Override
    public void writeJson(JsonWriter generator) throws ObservableValue, IOException {
        super.writeJson(generator);
        // floorNr must be non-null here, since its id is read directly.
        generator.writeField("floorNr", this.floorNr.getBoxedId().intValue());
    }

    public SLCoordinate2D toCoordinate2D() {
        return new SLCoordinate2D(this.latitude, this.longitude);
    }

    public FloorNr getFloorNr() {
        return this.floorNr;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent check already rejects null and differing classes, so the cast below cannot
        // fail.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SLCoordinate3D other = (SLCoordinate3D) obj;
        if (!this.floorNr.equals(other.floorNr)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Extends the parent hash by the floor id: a parent hash h and floor 2 give h*31 + 2.
        return (super.hashCode() * 31) + this.floorNr.getBoxedId().intValue();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SLCoordinate3D: latitude = ");
        sb.append(this.latitude);
        sb.append(", longitude = ");
        sb.append(this.longitude);
        sb.append(", floorNr = ");
        FloorNr floorNr2 = this.floorNr;
        // Unlike equals and hashCode, the text form tolerates a null floor and prints null.
        if (floorNr2 != null) {
            sb.append((Object) floorNr2.getBoxedId());
        } else {
            sb.append((Object) this.floorNr);
        }
        return sb.toString();
    }
}
