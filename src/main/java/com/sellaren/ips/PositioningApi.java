package com.sellaren.ips;

/**
 * Locations, headings, their availability and source, given to registered listeners on the main
 * thread, and the last of each.
 */
public interface PositioningApi {

    Subscription addListener(Listener listener);

    /**
     * Null until the first location.
     */
    Location getLastLocation();

    Heading getLastHeading();

    LocationAvailability getLastLocationAvailability();

    /**
     * The floor number of the floor id, or null when it has none.
     */
    Integer getFloorNr(FloorId floorId);

    /**
     * Receives positioning updates. Each callback does nothing unless overridden.
     */
    interface Listener {
        default void onLocationUpdated(Location location) {
        }

        default void onHeadingUpdated(Heading heading) {
        }

        default void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
        }

        default void onLocationSourceUpdated(LocationSource locationSource) {
        }
    }
}
