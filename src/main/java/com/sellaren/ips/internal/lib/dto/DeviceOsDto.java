package com.sellaren.ips.internal.lib.dto;

/**
 * The operating system an event comes from.
 */
public enum DeviceOsDto {
    ANDROID
}
