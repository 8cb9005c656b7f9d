/*
 * Stand-in for the mapping SDK's start parameters (outside code that can't be had), handed to the
 * engine when the SDK is made.
 */
package com.brabevel.core.management.models;

import java.util.Map;

public class PointrParams {
    public final String cacertPath;
    public final PointrEnvironment environment;
    public final String docDir;
    public final String sdkVersion;
    public final String model;
    public final String platform;
    public final String platformVersion;
    public final String manufacturer;
    public final String applicationVersion;
    public final Map<PointrEnvironment, String> licenseKeyMap;
    public final boolean isFeedbackEnabled;
    private final boolean shouldRestartBleWhenCorrupted = true;

    public PointrParams(String cacertPath, PointrEnvironment environment, String docDir, String sdkVersion, String model,
                        String platform, String platformVersion, String manufacturer, String applicationVersion,
                        Map<PointrEnvironment, String> licenseKeyMap, boolean isFeedbackEnabled) {
        this.cacertPath = cacertPath;
        this.environment = environment;
        this.docDir = docDir;
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.manufacturer = manufacturer;
        this.applicationVersion = applicationVersion;
        this.licenseKeyMap = licenseKeyMap;
        this.isFeedbackEnabled = isFeedbackEnabled;
    }

    public boolean getShouldRestartBleWhenCorrupted() {
        return shouldRestartBleWhenCorrupted;
    }
}
