package com.sellaren.ips.internal.obfuscated;

/**
 * The errors that the map loaders report, with their descriptions.
 */
public enum ErrorCode {
    BUILDING_MAP_LOADER__ERROR_WHILE_LOADING_MAP_FILE("Error while loading the map file"),
    BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR("Failed to load the radio map from the slr file");

    private final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
