/*
 * Names where a measurement came from, with each source carrying a label equal to its name.
 */
package com.sellaren.ips.internal.obfuscated;

public enum MeasurementSource {
    STEP("STEP"),
    NATIVE_STEP_COUNTER("NATIVE_STEP_COUNTER"),
    PRESSURE("PRESSURE"),
    STEP_AND_PRESSURE("STEP_AND_PRESSURE"),
    BLE("BLE"),
    WIFI("WIFI"),
    MANUAL("MANUAL"),
    UNDEFINED("UNDEFINED");
    
    private final String label;

    private MeasurementSource(String label2) {
        this.label = label2;
    }

    /**
     * Matches labels ignoring case; null or unknown text yields UNDEFINED instead of an exception.
     */
    public static MeasurementSource fromValue(String text) {
        for (MeasurementSource s : values()) {
            if (s.getLabel().equalsIgnoreCase(text)) {
                return s;
            }
        }
        return UNDEFINED;
    }

    public String getLabel() {
        return this.label;
    }
}
