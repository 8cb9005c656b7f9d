/*
 * Selects how each step reweights particles: ParticleFilterFactory.createStepUpdater maps each of
 * the five constants to its own weighting class. Every label equals its constant's name, and
 * Companion.fromLabel parses labels back into constants.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HeadingUpdateType {

    HEADING_AND_DISTANCE_DEPENDENT_UPDATE("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE("HEADING_DEPENDENT_UPDATE"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END"),
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE"),
    IGNORE_HEADING_UPDATE("IGNORE_HEADING_UPDATE");

    public static final Companion Companion = new Companion(null);

    private final String label;

    HeadingUpdateType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public static final class Companion {

         private Companion() {
         }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Case-insensitive linear match over values(); for example, "ignore_heading_update"
         * returns IGNORE_HEADING_UPDATE. A null or unknown label throws IllegalArgumentException.
         */
        public final HeadingUpdateType fromLabel(final String label) {
            HeadingUpdateType[] values = HeadingUpdateType.values();
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                HeadingUpdateType headingUpdateType = values[i];
                if (StringsKt.equals(headingUpdateType.getLabel(), label, true)) {
                    return headingUpdateType;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
