/*
 * Four availability states, each carrying a text label equal to its name.
 */
package com.sellaren.ips.internal.obfuscated;

public enum AvailabilityState {
    AVAILABLE("AVAILABLE"),
    NOT_AVAILABLE("NOT_AVAILABLE"),
    UNDECIDED("UNDECIDED"),
    UNKNOWN("UNKNOWN");
    
    private final String label;

    private AvailabilityState(String label2) {
        this.label = label2;
    }

    /**
     * Matches labels ignoring case, so "available" gives AVAILABLE; null or unmatched text falls
     * back to UNKNOWN rather than throwing.
     */
    public static AvailabilityState fromValue(String text) {
        for (AvailabilityState s : values()) {
            if (s.getLabel().equalsIgnoreCase(text)) {
                return s;
            }
        }
        return UNKNOWN;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isAvailable() {
        return equals(AVAILABLE);
    }
}
