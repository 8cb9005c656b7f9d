/*
 * Names the heading simulation variants and resolves them from text labels, each of which equals
 * its constant's name.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HeadingSimulationType {
    HEADING_DEPENDENT_SIM("HEADING_DEPENDENT_SIM"),

    HEADING_AND_JUMP_DEPENDENT_SIM("HEADING_AND_JUMP_DEPENDENT_SIM"),

    HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS("HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS");

    /**
     * Static holder for the lookup method, created once when the enum loads.
     */
    public static final Lookup lookup = new Lookup(null);
    private final String label;

    HeadingSimulationType(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Lookup {
        private Lookup() {
        }

        /**
         * Delegates to the private constructor and ignores the marker; the static field above
         * passes null.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        // Case-insensitive lookup by label; throws if no type matches.
        public final HeadingSimulationType fromLabel(String label) {
            // Scans every constant in order; a null label or an unknown label matches nothing and
            // ends in the exception. For example, "heading_dependent_sim" resolves to
            // HEADING_DEPENDENT_SIM.
            for (HeadingSimulationType headingSimulationType : HeadingSimulationType.values()) {
                if (StringsKt.equals(headingSimulationType.getLabel(), label, true)) {
                    return headingSimulationType;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
