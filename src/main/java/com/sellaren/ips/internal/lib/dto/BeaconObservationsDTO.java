/*
 * Upload body for beacon observations, written and read as JSON. Field visibility ANY lets the
 * JSON mapper use the private fields directly, since the class has no getters.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * One upload of beacon observations: the session and device they come from, when it was made,
 * and the observations.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class BeaconObservationsDTO {

    private final SessionInfoDTO sessionInfo;
    private final DeviceInfoDTO deviceInfo;
    private final Long timestamp;
    private final List<BeaconObservationDTO> observations;

    public BeaconObservationsDTO(SessionInfoDTO sessionInfo, DeviceInfoDTO deviceInfo, Long timestamp,
                                 List<BeaconObservationDTO> observations) {
        this.sessionInfo = sessionInfo;
        this.deviceInfo = deviceInfo;
        this.timestamp = timestamp;
        this.observations = observations;
    }

    /**
     * Binds DtoConverter to this class, so deserialize reads JSON back as a BeaconObservationsDTO
     * and serialize writes one.
     */
    public static final class Converter extends DtoConverter<BeaconObservationsDTO> {
        public Converter() {
            super(BeaconObservationsDTO.class);
        }
    }
}
