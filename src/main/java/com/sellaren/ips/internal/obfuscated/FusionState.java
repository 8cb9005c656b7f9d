/*
 * Lists the four fusion states with their string labels, plus a companion object that looks a
 * state up by its exact label.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum FusionState {
    STOPPED("STOPPED"),
    IPS_NORMAL("IPS_NORMAL"),
    IPS_PENDING_NATIVE("IPS_PENDING_NATIVE"),
    NATIVE("NATIVE");

    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private FusionState(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the values in declaration order for a label equal to value. The match is
         * case-sensitive, so "native" does not match NATIVE. A null value is rejected up front,
         * and any unmatched text throws IllegalArgumentException.
         */
        public final FusionState fromValue(String value) {
            FusionState it;
            Intrinsics.checkNotNullParameter(value, "value");
            FusionState[] values = FusionState.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    it = null;
                    break;
                }
                FusionState config = values[index];
                if (Intrinsics.areEqual(config.getLabel(), value)) {
                    it = config;
                    break;
                }
                index++;
            }
            FusionState fusionState = it;
            if (fusionState != null) {
                return fusionState;
            }
            throw new IllegalArgumentException("Unknown value: " + value);
        }
    }

    /**
     * Single shared instance, through which callers reach the lookup as
     * FusionState.Companion.fromValue.
     */
    public static final Companion Companion = new Companion(null);
}
