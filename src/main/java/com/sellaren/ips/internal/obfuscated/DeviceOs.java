package com.sellaren.ips.internal.obfuscated;

/** The operating system of a device, and of the device a radio map was recorded with. */
public enum DeviceOs {
    ANDROID,
    IOS,
    UNDEFINED;

    public boolean isIos() {
        return this == IOS;
    }

    /** iOS ranging reports each beacon at a fixed rate, once a second. */
    public boolean usesFixedRate() {
        return isIos();
    }

    /** iOS ranging reports all beacons of a round at one shared time. */
    public boolean usesTimeSync() {
        return isIos();
    }

    /** The name uploads give the system. */
    public String getParsingName() {
        return name();
    }
}
