/*
 * Turns a position estimate and its status, the latest event source, and the walking and radio
 * states into a variability state.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionVariabilityComputer {

    PositionVariabilityState computeState(MapPosEst position, LocationStatus locationStatus, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, WalkingState walkingState, UpdateState radioUpdateState);
}
