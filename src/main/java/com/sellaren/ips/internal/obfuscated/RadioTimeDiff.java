/*
 * Wraps a time difference in nanoseconds and converts it to seconds after capping it at 30
 * seconds.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadioTimeDiff {
    public static final Companion Companion = new Companion(null);
    private final long timeDiffInNanos;

    public RadioTimeDiff(long timeDiffInNanos) {
        this.timeDiffInNanos = timeDiffInNanos;
    }

    public final double toSeconds() {
        // Example: 45e9 ns is capped to 30e9 and gives 30.0 s, while 2.5e9 ns gives 2.5 s;
        // negative values are not capped.
        return ((double) clampedNanos()) * 1.0E-9d;
    }

    // Capped at 30 seconds.
    public final long clampedNanos() {
        long j = this.timeDiffInNanos;
        return j > 30000000000L ? 30000000000L : j;
    }

    @Override
    public String toString() {
        // Shows the raw value, not the capped one.
        return "RadioTimeDiff{timeDiffInNanos=" + this.timeDiffInNanos + '}';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker2) {
            this();
        }
    }
}
