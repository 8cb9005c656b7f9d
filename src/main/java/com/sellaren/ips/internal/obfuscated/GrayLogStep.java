package com.sellaren.ips.internal.obfuscated;

/**
 * The steps at which the SDK reports an error to its gray log; each names where it happened and
 * carries a description for the log message.
 */
public enum GrayLogStep {
    STEP_INSIDE_SERVICE_KILLED_PREMATURELY("Service killed prematurely"),
    NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP("Failed to initialize building map"),
    BEACON_DETECTOR__BLE_SCAN_SECURITY_EXCEPTION_MAP("Security exception in BLE scan"),
    MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO("Error while downloading map key pointer info");

    private final String description;

    GrayLogStep(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
