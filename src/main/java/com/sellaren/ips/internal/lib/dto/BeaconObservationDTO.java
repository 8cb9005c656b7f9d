package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * One beacon seen at a time, on a floor, in an application state; the versions add what they know
 * of the beacon.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public abstract class BeaconObservationDTO {

    private final long timestamp;
    private final String floorId;
    private final String applicationState;

    protected BeaconObservationDTO(long timestamp, String floorId, String applicationState) {
        this.timestamp = timestamp;
        this.floorId = floorId;
        this.applicationState = applicationState;
    }
}
