/*
 * Rejection modes, each carrying a string label equal to its constant name.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public enum RejectionMode {
    NO_REJECTION("NO_REJECTION"),
    BASIC_REJECTION("BASIC_REJECTION"),
    TIME_BASED_REJECTION("TIME_BASED_REJECTION"),;

    private final String label;

    RejectionMode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static final Companion Companion = new RejectionMode.Companion();
    public static final class Companion {
        /**
         * Matches the label exactly and case-sensitively, so "basic_rejection" fails; any unknown
         * value throws IllegalArgumentException instead of returning null.
         */
        public final RejectionMode fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            RejectionMode found = null;

            for (RejectionMode mode : values()) {
                if (Intrinsics.areEqual(mode.getLabel(), value)) {
                    found = mode;
                    break;
                }
            }

            if (found == null) {
                throw new IllegalArgumentException("Unknown value: " + value);
            } else {
                return found;
            }
        }

    }
}
