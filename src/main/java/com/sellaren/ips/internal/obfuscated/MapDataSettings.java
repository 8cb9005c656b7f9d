package com.sellaren.ips.internal.obfuscated;

/**
 * The BLE scan timing: how long a scan window collects results before they are reported, and how
 * long the scanner then sleeps, in seconds, at the scan frequency that the app state and the power
 * mode give.
 */
public interface MapDataSettings extends EngineSettings {
    double getBleReportingTime(AppForegroundState appState, PowerMode powerMode);

    double getBleSleepTime(AppForegroundState appState, PowerMode powerMode);
}
