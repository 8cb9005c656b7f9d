/*
 * Stand-in for the mapping SDK's licence keys by environment (outside code that can't be had).
 */
package com.brabevel.core.management.models;

import java.util.Map;

public class LicenseKeyMap {
    private final Map<PointrEnvironment, String> licenseKeyMap;

    public LicenseKeyMap(Map<PointrEnvironment, String> licenseKeyMap) {
        this.licenseKeyMap = licenseKeyMap;
    }

    public Map<PointrEnvironment, String> getLicenseKeyMap() {
        return licenseKeyMap;
    }
}
