/*
 * Estimates a percentile of recent readings for each beacon in a fixed tracked set. Readings go
 * into a TimedRssiStore built with the same beacon set and window. Each query sorts the values
 * held for a beacon and picks the one at the rounded fractional index. Beacons with no readings
 * are left out of the getPercentiles map rather than mapped to null.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackedPercentileEstimator {
    public static final Companion Companion = new Companion(null);
    private final Set<BeaconIdentifier> trackedIds;
    private final double windowSizeInSec;
    private final MeasurementStore store;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Double percentile(List<Double> list, double d) {
            Intrinsics.checkNotNullParameter(list, "values");
            // The percentile is a fraction from 0 to 1 inclusive, so passing 50 throws.
            if (d < 0.0d || d > 1.0d) {
                throw new IllegalArgumentException("Percentile must be between 0.0 and 1.0".toString());
            }
            // With 5 values and 0.5 the index is round(0.5*4)=2, the median; 0.9 gives
            // round(3.6)=4, the largest. An empty list gives null.
            return list.isEmpty() ? null : CollectionsKt.sorted(list).get(MathKt.roundToInt(d * ((double) CollectionsKt.getLastIndex(list))));
        }
    }

    public TrackedPercentileEstimator(Set<? extends BeaconIdentifier> trackedIds, double windowSizeInSec) {
        Intrinsics.checkNotNullParameter(trackedIds, "trackedIds");
        this.trackedIds = (Set<BeaconIdentifier>) trackedIds;
        this.windowSizeInSec = windowSizeInSec;
        this.store = (MeasurementStore) new TimedRssiStore(trackedIds, windowSizeInSec);
    }

    public final Double getPercentileFor(BeaconIdentifier beaconIdentifier, double d) {
        Intrinsics.checkNotNullParameter(beaconIdentifier, "id");
        return Companion.percentile(this.store.getValues(beaconIdentifier), d);
    }

    public final Map<BeaconIdentifier, Double> getPercentiles(double d) {
        Pair pair;
        Iterable trackedIds = this.trackedIds;
        Collection arrayList = new ArrayList();
        Iterator it = trackedIds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            BeaconIdentifier beaconIdentifier = (BeaconIdentifier) next;
            Double percentileFor = getPercentileFor(beaconIdentifier, d);
            if (percentileFor != null) {
                pair = TuplesKt.to(beaconIdentifier, Double.valueOf(percentileFor.doubleValue()));
            } else {
                pair = null;
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        return MapsKt.toMap((List) arrayList);
    }

    /**
     * Pass the scan's time in seconds; the store trims its window relative to it.
     */
    public final void addScans(List<? extends Measurement> list, double d) {
        Intrinsics.checkNotNullParameter(list, "radioScan");
        this.store.addScans(list, d);
    }
}
