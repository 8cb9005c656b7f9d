/*
 * Observation subtype whose first three constructor arguments go to the shared base. major and
 * minor are ints, so unlike the strings they always have a value.
 */
package com.sellaren.ips.internal.lib.dto;

/**
 * An iBeacon observation: the beacon's UUID, major and minor.
 */
public final class BeaconV1ObservationDTO extends BeaconObservationDTO {

    private final String uuid;
    private final int major;
    private final int minor;

    public BeaconV1ObservationDTO(long timestamp, String floorId, String applicationState, String uuid, int major, int minor) {
        super(timestamp, floorId, applicationState);
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }
}
