/*
 * Lists process priority levels from UNDEFINED through BACKGROUND_SLEEP. Each level stores a label
 * equal to its constant name, and COMPANION is an empty holder.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ProcessPriority {
    UNDEFINED("UNDEFINED"),
    FOREGROUND("FOREGROUND"),
    BACKGROUND_HIGH("BACKGROUND_HIGH"),
    BACKGROUND_LOW("BACKGROUND_LOW"),
    BACKGROUND_SLEEP("BACKGROUND_SLEEP");

    private final String label;

    ProcessPriority(String label) {
        this.label = label;
    }

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

}
