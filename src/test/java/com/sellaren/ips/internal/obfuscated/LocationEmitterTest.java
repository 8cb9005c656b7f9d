/*
 * Drives LocationEmitter with fixed updates and records, as strings, what reaches its
 * PositioningListener. The recording shows which updates produce an availability change, a
 * location, or nothing at all. The emitter reads its location source through a supplier over the
 * mutable source field, so setting that field to null mid-test changes what the emitter sees. The
 * time supplier always returns 5000, which appears as the emitted location's time.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LocationEmitterTest {
    /**
     * Holds the listener callbacks in the order they arrive, so the assertions also check
     * ordering.
     */
    private final List<String> emitted = new ArrayList<>();
    private LocationSource source = new SellarenLocationSource(null, null);

    /**
     * The second supplier reads the source field at each call rather than capturing it once.
     */
    private final LocationEmitter emitter = new LocationEmitter(() -> null, () -> source, new PositioningListener() {
        @Override
        public void onLocation(Location location) {
            // Latitude, longitude, floor value and time in milliseconds, formatted exactly as the
            // assertions expect.
            emitted.add("location " + location.getLatitude() + "," + location.getLongitude() + " floor "
                    + location.getFloorId().getValue() + " at " + location.getTime().getTime());
        }

        @Override
        public void onHeading(Heading heading) {
        }

        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            emitted.add("availability " + availability);
        }

        @Override
        public void onLocationSource(LocationSource locationSource) {
        }

        @Override
        public void onZoneDetection(ZoneDetectionData zoneDetectionData) {
            emitted.add("zones");
        }
    }, () -> 5000L);

    private void update(MeasurementSource measurement, AvailabilityState availability) {
        // Every update uses the same coordinate (47.5, 8.5) on floor 1. The source passed as an
        // argument is replaced by a fresh one when the field is null, so only the supplier ever
        // sees null.
        emitter.onLocation(new SLCoordinate3D(47.5, 8.5, new FloorNr(1)), 90.0, LocationStatus.CONFIRMED, measurement,
                availability, 0.0, MotionState.WALKING, source == null ? new SellarenLocationSource(null, null) : source,
                PositionVariabilityState.VARIABLE);
    }

    @Test
    public void aBleFixIsEmittedWithItsFloorWhileStepUnknownAndSourcelessUpdatesAreHeldBack() {
        update(MeasurementSource.BLE, AvailabilityState.AVAILABLE);
        // The first BLE update with AVAILABLE yields the availability callback before the location
        // callback.
        assertEquals(List.of("availability Available", "location 47.5,8.5 floor 1 at 5000"), emitted);

        // Without a session no step locations are reported, only their availability.
        update(MeasurementSource.STEP, AvailabilityState.NOT_AVAILABLE);
        // UNKNOWN and UNDECIDED availability add nothing to the recording.
        update(MeasurementSource.BLE, AvailabilityState.UNKNOWN);
        update(MeasurementSource.BLE, AvailabilityState.UNDECIDED);
        // With no source from the supplier, an AVAILABLE BLE update is held back entirely.
        source = null;
        update(MeasurementSource.BLE, AvailabilityState.AVAILABLE);
        // Of the four later updates, only the step update's availability change was recorded.
        assertEquals(List.of("availability Available", "location 47.5,8.5 floor 1 at 5000", "availability NotAvailable"), emitted);
    }
}
