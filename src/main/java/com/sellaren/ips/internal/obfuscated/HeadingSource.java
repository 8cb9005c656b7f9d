/*
 * Names where a heading came from. Each constant carries a key, used for serialized estimates, and
 * a label, and the companion's parse maps text back to a constant.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HeadingSource {
    MOTION_SENSOR("MOTION_SENSOR", "Motion Sensor"),
    NAVFILTER("NAVFILTER", "Navfilter"),
    UNDEFINED("UNDEFINED", "Undefined");
    
    public static final Companion Companion = new Companion(null);
    private final String key;
    private final String label;

    HeadingSource(String key2, String label2) {
        this.key = key2;
        this.label = label2;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Holds parse as a static-style member, reached through HeadingSource.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker2) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose key matches,
         * ignoring case; if none matches it returns UNDEFINED. For example, "navfilter" gives
         * NAVFILTER and "compass" gives UNDEFINED, so the result is never null.
         */
        public final HeadingSource parse(String value) {
            HeadingSource headingSource;
            Intrinsics.checkNotNullParameter(value, "value");
            HeadingSource[] values = HeadingSource.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    headingSource = null;
                    break;
                }
                headingSource = values[i];
                if (StringsKt.equals(headingSource.getKey(), value, true)) {
                    break;
                }
                i++;
            }
            HeadingSource headingSource2 = headingSource;
            if (headingSource2 == null) {
                return HeadingSource.UNDEFINED;
            }
            return headingSource2;
        }
    }
}
