package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.LocationCoordinates;

/**
 * From the public location types to the map's: a floor id holds the floor's number as text.
 */
public final class Conversions {
    private Conversions() {
    }

    public static FloorNr toFloorNr(FloorId floorId) {
        return new FloorNr(Integer.parseInt(floorId.getValue()));
    }

    /** Coordinates without a floor give a coordinate without one. */
    public static SLCoordinate3D toCoordinate(LocationCoordinates coordinates) {
        FloorId floorId = coordinates.getFloorId();
        return new SLCoordinate3D(coordinates.getLatitude(), coordinates.getLongitude(),
                floorId != null ? toFloorNr(floorId) : null);
    }
}
