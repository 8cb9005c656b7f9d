/*
 * Stand-in for the mapping SDK's start parameters (outside code that can't be had), handed to the
 * engine when the SDK is made. The engine stand-in reads none of them.
 */
package com.brabevel.core.management.models;

import java.util.Map;

public class PointrParams {
    private final boolean shouldRestartBleWhenCorrupted = true;

    public PointrParams(String cacertPath, PointrEnvironment environment, String docDir, String sdkVersion, String model,
                        String platform, String platformVersion, String manufacturer, String applicationVersion,
                        Map<PointrEnvironment, String> licenseKeyMap, boolean isFeedbackEnabled) {
    }

    public boolean getShouldRestartBleWhenCorrupted() {
        return shouldRestartBleWhenCorrupted;
    }
}
