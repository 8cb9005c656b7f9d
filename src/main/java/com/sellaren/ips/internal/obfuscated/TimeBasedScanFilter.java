/*
 * A scan filter that judges each batch against the last level seen for each beacon, then remembers
 * the batch. filter runs the history check before the update, so scans are compared with earlier
 * batches only, never with each other. Every scan is recorded, including rejected ones, and
 * beacons unheard for more than 10 seconds are dropped. The history map is the only state, and it
 * persists for the life of the filter.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TimeBasedScanFilter implements ScanFilter2 {

    /**
     * The last time and level per beacon, keyed by the measurement's point; LinkedHashMap keeps
     * insertion order.
     */
    private final Map<BeaconIdentifier, TimedLevel> history = new LinkedHashMap<>();

    public static final Companion Companion = new Companion();

    private final RejectionSettings settings;

    public TimeBasedScanFilter(RejectionSettings settings) {
        this.settings = settings;
    }

    // Drops scans whose level is invalid, above the threshold, or jumps too far from the
    // last level seen for the same beacon; the allowed jump grows with the time since then.
    private final List<Measurement> filterByHistory(List<? extends Measurement> scans) {
        if (!(CollectionsKt.getLastIndex(scans) >= 0)) {
            return CollectionsKt.emptyList();
        }
        // The first scan's time stands for the whole batch.
        double time = scans.get(0).getTimeSeconds();
        Collection<Measurement> rejected = new ArrayList<>();
        for (Measurement it : scans) {
            TimedLevel entry = history.get(it.getPoint());
            double lastSeen = time - (entry != null ? entry.getTimeInSec() : 0.0);
            double upper = settings.getUpperTolerance();
            double factor = 1.0;
            // Example: with upper tolerance 5, lower tolerance −5 and a beacon last seen 3.3 s
            // ago, drift is 2, so the band becomes −7 to 7; a rise of 8 is rejected and a rise of
            // 6 kept. A gap under 1.3 s narrows the band instead.
            double drift = (lastSeen - 1.3) * factor;
            upper += drift;
            double small = settings.getLowerTolerance() - drift;
            // The level checks apply only when the beacon has history; a beacon seen for the first
            // time needs only to be valid and at or below the threshold.
            boolean accepted = it.isValid() && !(it.getConfidence() > settings.getLevelThreshold()) && (entry == null || !(it.getConfidence() - entry.getLevel() > upper)) && (entry == null || !(it.getConfidence() - entry.getLevel() < small));
            if (!accepted) {
                rejected.add(it);
            }
        }

        // Removal is by equality, so any scan equal to a rejected one is dropped as well.
        return CollectionsKt.minus(scans, rejected);
    }

    // Records the latest level per beacon and forgets beacons not seen for more than 10 seconds
    private final void updateHistory(List<? extends Measurement> scans) {
        synchronized (this) {
            for (Measurement it : scans) {
                // Within one batch, a later scan for the same beacon overwrites the entry for the
                // earlier one.
                history.put(it.getPoint(), new TimedLevel(it.getTimeSeconds(), it.getConfidence()));
            }

            Measurement first = (Measurement)CollectionsKt.getOrNull(scans, 0);
            if (first == null) {
                return;
            }
            double time = first.getTimeSeconds();
            // Expired keys are gathered first and removed afterwards, because removing entries
            // while iterating entrySet would throw ConcurrentModificationException.
            Map<BeaconIdentifier, TimedLevel> expired = new LinkedHashMap<>();
            for (Map.Entry<BeaconIdentifier, TimedLevel> entry : history.entrySet()) {
                if (time - entry.getValue().getTimeInSec() > 10.0) {
                    expired.put(entry.getKey(), entry.getValue());
                }
            }

            for (BeaconIdentifier key : expired.keySet()) {
                history.remove(key);
            }
        }
    }

    @Override
    public List<Measurement> filter(List<? extends Measurement> radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        List<Measurement> result = this.filterByHistory(radioScan);
        this.updateHistory(radioScan);
        return result;
    }


    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * An immutable pair of the time and level recorded for a beacon; equality compares both
     * doubles bit-wise through Double.compare.
     */
    private static final class TimedLevel {
        private final double timeInSec;
        private final double level;

        public TimedLevel(double timeInSec, double level)
        {
            this.timeInSec = timeInSec;
            this.level = level;
        }

        public final double getTimeInSec() {
            return this.timeInSec;
        }

        public final double getLevel() {
            return this.level;
        }

        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof TimedLevel) {
                    TimedLevel that = (TimedLevel) other;
                    if(Double.compare(this.timeInSec, that.timeInSec) == 0 && Double.compare(this.level, that.level) == 0) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

        public int hashCode() {
            long bits = Double.doubleToLongBits(this.timeInSec);
            int timeHash = (int)(bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.level);
            int levelHash = (int)(bits ^ bits >>> 32);
            return timeHash * 31 + levelHash;
        }

        public String toString() {
            return "TimedLevel(timeInSec=" + this.timeInSec + ", level=" + this.level + ")";
        }
    }
}
