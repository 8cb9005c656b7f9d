/*
 * Bundles heading, session and HeadingListener3 callbacks into one listener type; Defaults gives
 * implementers static helpers that forward to PositioningSessionListener's defaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface LocationOutput extends HeadingListener, PositioningSessionListener, HeadingListener3 {

    /**
     * Each helper passes its receiver on unchanged, so the shared defaults act on the implementing
     * object.
     */
    final class Defaults {
        public static void applyDefaults(LocationOutput $this) {
            PositioningSessionListener.PositioningSessionListenerDefaults.onAttached($this);
        }

        public static void applySettings(LocationOutput $this, RadioSettings2 settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            PositioningSessionListener.PositioningSessionListenerDefaults.validateSettings($this, settings);
        }

        public static void applyDefaultsWithValue(LocationOutput $this, double timeOffseInS) {
            PositioningSessionListener.PositioningSessionListenerDefaults.forwardDistance($this, timeOffseInS);
        }
    }

}
