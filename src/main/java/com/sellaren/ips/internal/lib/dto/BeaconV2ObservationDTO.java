/*
 * Observation subtype for beacons identified by id, whose first three constructor arguments go to
 * the shared base. The numbers are boxed, so a missing channel, distance, signal or transmit power
 * can stay null.
 */
package com.sellaren.ips.internal.lib.dto;

/**
 * An observation of an SDK beacon: its id, mode, channel, setting states, distance, signal and
 * measurement type.
 */
public final class BeaconV2ObservationDTO extends BeaconObservationDTO {

    private final String beaconId;
    private final BeaconModeDTO beaconMode;
    private final Integer channel;
    private final BeaconSettingStatusesDTO settingStatuses;
    private final Double distance;
    private final Double rssi;
    private final Double txPower;
    private final String type;

    /**
     * distance, rssi and txPower are three Doubles in a row, so swapping two of them still
     * compiles and puts each value under the wrong field.
     */
    public BeaconV2ObservationDTO(long timestamp, String floorId, String applicationState, String beaconId,
                                  BeaconModeDTO beaconMode, Integer channel, BeaconSettingStatusesDTO settingStatuses,
                                  Double distance, Double rssi, Double txPower, String type) {
        super(timestamp, floorId, applicationState);
        this.beaconId = beaconId;
        this.beaconMode = beaconMode;
        this.channel = channel;
        this.settingStatuses = settingStatuses;
        this.distance = distance;
        this.rssi = rssi;
        this.txPower = txPower;
        this.type = type;
    }
}
