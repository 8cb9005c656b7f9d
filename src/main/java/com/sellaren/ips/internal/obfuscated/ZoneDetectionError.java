/*
 * Two error kinds with numeric codes 0 and 1. toString prints the code, a colon and the message,
 * for example "1: ZoneDetectionError: no internet connection, check your device settings."
 */
package com.sellaren.ips.internal.obfuscated;

public enum ZoneDetectionError {
    FAILED_SERVER_COMMUNICATION(0, "ZoneDetectionError: could not download any ZoneDetection Zones from server."),
    MISSING_INTERNET_CONNECTION(1, "ZoneDetectionError: no internet connection, check your device settings.");

    private final int code;
    private final String message;

    ZoneDetectionError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return this.code + ": " + this.message;
    }
}
