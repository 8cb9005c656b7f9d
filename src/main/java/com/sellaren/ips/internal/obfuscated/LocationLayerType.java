/*
 * Location layer types, each with a label and a flag saying whether it counts as a subpath.
 */
package com.sellaren.ips.internal.obfuscated;

public enum LocationLayerType {
    BASE("BASE", false),
    RADIO("RADIO", false),
    SUBPATH("SUBPATH", true),
    VALIDATION_SUBPATH("VALIDATION_SUBPATH", true),
    UNDEFINED("UNDEFINED", false);
    
    private final String label;
    /**
     * True only for SUBPATH and VALIDATION_SUBPATH.
     */
    private final boolean subpathFlag;

    private LocationLayerType(String label2, boolean subPath) {
        this.label = label2;
        this.subpathFlag = subPath;
    }

    /**
     * Matches labels ignoring case; null or unknown text returns UNDEFINED.
     */
    public static LocationLayerType fromValue(String text) {
        for (LocationLayerType t : values()) {
            if (t.getLabel().equalsIgnoreCase(text)) {
                return t;
            }
        }
        return UNDEFINED;
    }

    public boolean isSubpath() {
        return this.subpathFlag;
    }

    public String getLabel() {
        return this.label;
    }
}
