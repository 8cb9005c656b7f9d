/*
 * Drives a position variability computer with a sequence of fixes and checks the state after each
 * one. Stable BLE fixes build a count toward steady, while walking steps, uncertain or unconfirmed
 * fixes and a global reinit push the state back to variable. The computer keeps its count and
 * filtered position between calls, so each assertion depends on every call before it.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PositionVariabilityComputerTest {
    /** Two stable fixes in a row make the position steady; an unstable one takes two off the count. */
    private static final PositionVariabilitySettings SETTINGS = new PositionVariabilitySettings() {
        public double getMaxDistanceThreshold() { return 5.0; }
        public double getMaxVariabilityDistance() { return 3.0; }
        public double getMaxPosStdDevForSteady() { return 2.0; }
        public boolean isLocationConfirmedRequired() { return true; }
        public int getDecayStep() { return 2; }
        public int getSteadyCountThreshold() { return 2; }
        public double getPosStdDevFactorForSteady() { return 3.0; }
        public double getSmoothingFactor() { return 0.5; }
    };

    /**
     * The computer starts undefined with a count of 0.
     */
    private final PositionVariabilityComputerImpl computer =
            new PositionVariabilityComputerImpl(SETTINGS, PositionVariabilityState.UNDEFINED, 0, null);

    /**
     * A BLE fix at (x, 0) on floor 0 from a standing device, with the given spread, status and
     * update kind.
     */
    private PositionVariabilityState ble(double x, double stdDev, LocationStatus status, UpdateState update) {
        MapPosEst position = new MapPosEst(x, 0.0, 0.0, new FloorNr(0), 0.0, stdDev, 1.0);
        return computer.computeState(position, status, MeasurementSource.BLE, AvailabilityState.AVAILABLE,
                WalkingState.STANDING, update);
    }

    private PositionVariabilityState ble(double x) {
        return ble(x, 1.0, LocationStatus.CONFIRMED, UpdateState.STANDARD_UPDATE);
    }

    @Test
    public void stableBleFixesBecomeSteadyWhileStepsJumpsAndReinitsMakeThePositionVariable() {
        // The first fix starts from nothing, so it cannot yet count as steady.
        assertEquals(PositionVariabilityState.VARIABLE, ble(10.0));
        assertEquals(PositionVariabilityState.PENDING_STEADY, ble(10.5));
        // The second stable fix in a row reaches the steady threshold of 2.
        assertEquals(PositionVariabilityState.STEADY, ble(10.2));
        // Without a location the state stays.
        assertEquals(PositionVariabilityState.STEADY, ble(40.0, 1.0, LocationStatus.NO_LOCATION_AVAILABLE, UpdateState.NO_UPDATE));
        // A walking step makes it variable; standing steps leave it.
        MapPosEst here = new MapPosEst(10.2, 0.0, 0.0, new FloorNr(0), 0.0, 1.0, 1.0);
        // A walking step makes the state variable at once.
        assertEquals(PositionVariabilityState.VARIABLE, computer.computeState(here, LocationStatus.CONFIRMED,
                MeasurementSource.STEP, AvailabilityState.AVAILABLE, WalkingState.WALKING, UpdateState.NO_UPDATE));
        assertEquals(PositionVariabilityState.VARIABLE, computer.computeState(here, LocationStatus.CONFIRMED,
                MeasurementSource.STEP, AvailabilityState.AVAILABLE, WalkingState.STANDING, UpdateState.NO_UPDATE));

        assertEquals(PositionVariabilityState.PENDING_STEADY, ble(10.4));
        assertEquals(PositionVariabilityState.STEADY, ble(10.3));
        // A fix too uncertain, or only unconfirmed, is not stable: the count drops by two, to zero.
        assertEquals(PositionVariabilityState.VARIABLE, ble(10.3, 2.5, LocationStatus.CONFIRMED, UpdateState.STANDARD_UPDATE));
        assertEquals(PositionVariabilityState.PENDING_STEADY, ble(10.3));
        // Confirmation is required, so an unconfirmed fix counts as unstable even with a small
        // spread.
        assertEquals(PositionVariabilityState.VARIABLE, ble(10.3, 1.0, LocationStatus.UNCONFIRMED, UpdateState.STANDARD_UPDATE));
        // A reinit restarts the filtered position.
        assertEquals(PositionVariabilityState.PENDING_STEADY, ble(10.3));
        // A global reinit makes the state variable even though the fix itself is stable.
        assertEquals(PositionVariabilityState.VARIABLE, ble(10.3, 1.0, LocationStatus.CONFIRMED, UpdateState.GLOBAL_REINIT));
    }
}
