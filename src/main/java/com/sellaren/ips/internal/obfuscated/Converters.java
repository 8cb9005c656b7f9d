package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.LocationAvailability;

/**
 * From the map's location types to the public ones: a floor number becomes the floor id that
 * holds it as text, and only an available location is Available.
 */
public final class Converters {
    private Converters() {
    }

    public static FloorId toFloor(FloorNr floorNr) {
        return new FloorId(String.valueOf(floorNr.getId()));
    }

    public static LocationAvailability toLocationAvailability(AvailabilityState availability) {
        return availability == AvailabilityState.AVAILABLE ? LocationAvailability.Available : LocationAvailability.NotAvailable;
    }
}
