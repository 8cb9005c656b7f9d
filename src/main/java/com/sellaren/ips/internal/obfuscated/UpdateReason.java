/*
 * Three reasons a vertical-axis update can carry; each stores a label equal to its constant's
 * name.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UpdateReason {
    UNDEFINED("UNDEFINED"),
    INIT("INIT"),
    STILL_DETECTION("STILL_DETECTION");
    
    /**
     * The companion has no members of its own.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String label;

    UpdateReason(String label) {
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }
    }
}
