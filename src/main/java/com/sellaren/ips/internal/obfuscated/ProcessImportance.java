/*
 * Lists process importance levels, each storing a label equal to its constant name. BACKGROUND is
 * the one level ProcessPriority lacks, and COMPANION is an empty holder.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ProcessImportance {
    UNDEFINED("UNDEFINED"),
    FOREGROUND("FOREGROUND"),
    BACKGROUND_HIGH("BACKGROUND_HIGH"),
    BACKGROUND_LOW("BACKGROUND_LOW"),
    BACKGROUND_SLEEP("BACKGROUND_SLEEP"),
    BACKGROUND("BACKGROUND");

    private final String label;

    ProcessImportance(String label) {
        this.label = label;
    }

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

}
