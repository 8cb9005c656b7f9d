/*
 * Lists the reinitialisation modes and maps a text key back to a mode. fromValue walks the
 * constants in declaration order and returns the first whose key matches the input, ignoring case.
 * When nothing matches it returns UNDEFINED, so a lookup never yields null.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReinitPolicy {
    NONE("NONE", "None"),
    REINIT("REINIT", "Reinit"),
    ALWAYS("ALWAYS", "Always"),
    UNDEFINED("UNDEFINED", "Undefined");
    
    public static final Companion Companion = new Companion(null);
    private final String key;
    private final String label;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, "always" and "Always" both give ALWAYS, while "off" gives UNDEFINED.
         */
        public final ReinitPolicy fromValue(String str) {
            ReinitPolicy reinitPolicy;
            Intrinsics.checkNotNullParameter(str, "value");
            ReinitPolicy[] values = ReinitPolicy.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    reinitPolicy = null;
                    break;
                }
                reinitPolicy = values[i];
                if (StringsKt.equals(reinitPolicy.getKey(), str, true)) {
                    break;
                }
                i++;
            }
            ReinitPolicy reinitPolicy2 = reinitPolicy;
            return reinitPolicy2 != null ? reinitPolicy2 : UNDEFINED;
        }
    }

    public final String getKey() {
        return this.key;
    }

    private ReinitPolicy(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
