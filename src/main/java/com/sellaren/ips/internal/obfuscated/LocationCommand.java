/*
 * Two location commands, START and STOP, each with a matching label, plus a companion lookup by
 * exact label.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum LocationCommand {
    START("START"),
    STOP("STOP");

    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private LocationCommand(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the values in order and returns the one whose label equals value exactly, so
         * "start" finds no match. A null value is rejected up front, and unmatched text throws
         * IllegalArgumentException.
         */
        public final LocationCommand fromValue(String value) {
            LocationCommand it;
            Intrinsics.checkNotNullParameter(value, "value");
            LocationCommand[] values = LocationCommand.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    it = null;
                    break;
                }
                LocationCommand config = values[index];
                if (Intrinsics.areEqual(config.getLabel(), value)) {
                    it = config;
                    break;
                }
                index++;
            }
            LocationCommand locationCommand = it;
            if (locationCommand != null) {
                return locationCommand;
            }
            throw new IllegalArgumentException("Unknown value: " + value);
        }
    }

    /**
     * Shared instance through which callers reach LocationCommand.Companion.fromValue.
     */
    public static final Companion Companion = new Companion(null);
}
