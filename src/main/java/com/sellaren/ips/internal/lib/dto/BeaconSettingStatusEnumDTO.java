package com.sellaren.ips.internal.lib.dto;

/**
 * The state of one beacon setting in an observation upload.
 */
public enum BeaconSettingStatusEnumDTO {
    UNKNOWN, ENABLED, DISABLED
}
