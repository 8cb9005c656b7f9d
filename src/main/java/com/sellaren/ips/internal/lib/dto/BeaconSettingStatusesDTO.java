/*
 * Upload part holding four beacon setting states. It is written as JSON from its private fields,
 * which field visibility ANY exposes to the mapper without getters.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * The setting, receiver, IWM and transmitter states a beacon reported; any of them may be null.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class BeaconSettingStatusesDTO {

    private final BeaconSettingStatusEnumDTO setting;
    private final BeaconSettingStatusEnumDTO receiver;
    private final BeaconSettingStatusEnumDTO iwm;
    private final BeaconSettingStatusEnumDTO transmitter;

    /**
     * All four parameters share one type, so arguments in the wrong order still compile and land
     * under the wrong names.
     */
    public BeaconSettingStatusesDTO(BeaconSettingStatusEnumDTO setting, BeaconSettingStatusEnumDTO receiver,
                                    BeaconSettingStatusEnumDTO iwm, BeaconSettingStatusEnumDTO transmitter) {
        this.setting = setting;
        this.receiver = receiver;
        this.iwm = iwm;
        this.transmitter = transmitter;
    }
}
