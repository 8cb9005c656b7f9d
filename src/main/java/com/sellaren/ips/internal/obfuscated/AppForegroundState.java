package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Enumeration of the states the android app can be in.
 */
public enum AppForegroundState {
    /**
     * Each label equals its constant name.
     */
    UNDEFINED("UNDEFINED"),

    FOREGROUND("FOREGROUND"),

    BACKGROUND("BACKGROUND");

    private final String label;

    private AppForegroundState(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        /**
         * Returns the AppForegroundState for the given label or {@link AppForegroundState#UNDEFINED}, if no
         * label could be matched
         *
         * @param label the label to look up
         * @return the matching state
         */
        public final AppForegroundState fromLabel(String label) {
            // The null check reports the parameter as "value".
            Intrinsics.checkNotNullParameter(label, "value");
            AppForegroundState[] states = AppForegroundState.values();
            AppForegroundState result = null;

            int length = states.length;
            // The match is exact and case-sensitive, and the first matching constant wins.
            for (int i = 0; i < length; ++i) {
                AppForegroundState state = states[i];
                if (Intrinsics.areEqual(state.getLabel(), label)) {
                    result = state;
                    break;
                }
            }

            // Unmatched labels, e.g. "foreground" in lower case, fall back to UNDEFINED.
            return result != null ? result : AppForegroundState.UNDEFINED;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final Companion COMPANION = new Companion(null);
}
