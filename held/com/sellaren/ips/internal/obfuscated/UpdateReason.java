package com.sellaren.ips.internal.obfuscated;

/**
 * Why the vertical axis changed. Each label is the same text as its constant's name.
 */
public enum UpdateReason {
    UNDEFINED("UNDEFINED"),
    INIT("INIT"),
    STILL_DETECTION("STILL_DETECTION");
    
    public static final Companion Companion = new Companion((DefaultConstructorMarker2) null);
    private final String label;

    UpdateReason(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker2 defaultConstructorMarker2) {
            this();
        }
    }
}
