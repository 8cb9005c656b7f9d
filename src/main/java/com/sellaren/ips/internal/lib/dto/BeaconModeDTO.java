package com.sellaren.ips.internal.lib.dto;

/**
 * A beacon's advertising mode as the observation upload names it; one constant per mode name.
 */
public enum BeaconModeDTO {
    UNDEFINED, DELIVERY_MODE, ACTIVATED_MODE, STARTUP_TEST_MODE
}
