/*
 * Scan selection modes, each carrying the string value used to look it up; fromValue maps a string
 * back to its mode.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ScanSelectionMode {
    TimeWindow("TIME_WINDOW"),
    StrongestInTimeWindow("STRONGEST_IN_TIME_WINDOW"),
    FillWithStrongest("FILL_WITH_STRONGEST"),
    FillWithRandom("FILL_WITH_RANDOM");

    public static final Companion Companion = new Companion(null);
    private final String value;

    ScanSelectionMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final ScanSelectionMode fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            ScanSelectionMode scanSelectionMode = null;
            // Linear, case-sensitive match on the stored value: "FILL_WITH_RANDOM" gives
            // FillWithRandom. "fill_with_random" or any unknown string falls back to TimeWindow
            // instead of failing.
            for (ScanSelectionMode scanSelectionMode2 : ScanSelectionMode.values()) {
                if (Intrinsics.areEqual(scanSelectionMode2.getValue(), value)) {
                    scanSelectionMode = scanSelectionMode2;
                    break;
                }
            }
            return scanSelectionMode == null ? ScanSelectionMode.TimeWindow : scanSelectionMode;
        }
    }
}
