package com.sellaren.ips.internal.obfuscated;

/**
 * The device's thermal status, by the values PowerManager reports.
 */
public enum ThermalStatus {
    NONE(0),
    LIGHT(1),
    MODERATE(2),
    SEVERE(3),
    CRITICAL(4),
    EMERGENCY(5),
    SHUTDOWN(6);

    public static final Companion COMPANION = new Companion();

    private final int value;

    ThermalStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The status with this value, or null for a value PowerManager does not define. */
        public ThermalStatus fromValue(int value) {
            for (ThermalStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }
}
