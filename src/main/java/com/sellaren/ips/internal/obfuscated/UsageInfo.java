package com.sellaren.ips.internal.obfuscated;

/**
 * What an upload reports about its use: the device, the map in use and the customer.
 */
public final class UsageInfo {

    private final DeviceInfo deviceInfo;
    private final UsedMapInfo usedMapInfo;
    private final String customerId;

    public UsageInfo(DeviceInfo deviceInfo, UsedMapInfo usedMapInfo, String customerId) {
        this.deviceInfo = deviceInfo;
        this.usedMapInfo = usedMapInfo;
        this.customerId = customerId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public UsedMapInfo getUsedMapInfo() {
        return usedMapInfo;
    }

    public String getCustomerId() {
        return customerId;
    }
}
