/*
 * Two variants of the heading step update, each carrying a string label equal to its constant
 * name. Companion.fromLabel turns such a label back into a constant.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HeadingDeadEndUpdateType {

    HEADING_AND_DISTANCE_DEPENDENT_UPDATE("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END");

    public static final Companion Companion = new Companion(null);

    private final String label;

    HeadingDeadEndUpdateType(final String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Public constructor whose marker argument is ignored; it only delegates to the private
         * one and is used to create the single Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose label matches
         * ignoring case, so "heading_dependent_update_soft_dead_end" yields
         * HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END. A null or unmatched label throws
         * IllegalArgumentException with no message.
         */
        public final HeadingDeadEndUpdateType fromLabel(final String label) {
            HeadingDeadEndUpdateType[] values = HeadingDeadEndUpdateType.values();
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                HeadingDeadEndUpdateType headingDeadEndUpdateType = values[i];
                if (StringsKt.equals(headingDeadEndUpdateType.getLabel(), label, true)) {
                    return headingDeadEndUpdateType;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
