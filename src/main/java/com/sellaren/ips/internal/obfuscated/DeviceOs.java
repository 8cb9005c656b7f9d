package com.sellaren.ips.internal.obfuscated;

/** The operating system of a device, and of the device a radio map was recorded with. */
public enum DeviceOs {
    ANDROID,
    IOS,
    UNDEFINED;

    public boolean isIos() {
        return this == IOS;
    }

    /** The name uploads give the system. */
    public String getParsingName() {
        return name();
    }
}
