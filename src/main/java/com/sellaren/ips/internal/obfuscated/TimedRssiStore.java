/*
 * Keeps, for each tracked beacon, the confidence readings received within a sliding time window,
 * in arrival order. addScans turns a scan into a map from beacon to value and hands it to
 * addMeasurements. addMeasurements appends a reading only for tracked beacons, then trims every
 * beacon's history to the window ending at the new time. getValues copies out the values still
 * held for one beacon. Only a new scan's time moves the window; nothing is trimmed between scans.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TimedRssiStore implements MeasurementStore {
    /**
     * A beacon's list is created at its first reading and is never removed, so after trimming it
     * can be left empty.
     */
    private final Map<BeaconIdentifier, List<BufferedMeasurement>> measurements;
    /**
     * The given set is cast and stored as given. Beacons outside it are ignored on insert.
     */
    private final Set<BeaconIdentifier> trackedIds;
    private final double windowSizeInSec;

    private static final class BufferedMeasurement {
        private final double timeInSec1970;
        private final double rssi;

        public BufferedMeasurement(double timeInSec1970, double rssi) {
            this.timeInSec1970 = timeInSec1970;
            this.rssi = rssi;
        }

        public final double getTimeInSec1970() {
            return this.timeInSec1970;
        }

        public final double getRssi() {
            return this.rssi;
        }

        /**
         * removeAll drops every element equal to an expired one. Equal elements share a time, so
         * they are expired too.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BufferedMeasurement) {
                    BufferedMeasurement other = (BufferedMeasurement) obj;
                    if (Double.compare(this.timeInSec1970, other.timeInSec1970) == 0 && Double.compare(this.rssi, other.rssi) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            long doubleToLongBits = Double.doubleToLongBits(this.timeInSec1970);
            long doubleToLongBits2 = Double.doubleToLongBits(this.rssi);
            return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32)) * 31
                    + (int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2);
        }

        @Override
        public String toString() {
            return "BufferedMeasurement(timeInSec1970=" + this.timeInSec1970 + ", rssi=" + this.rssi + ")";
        }
    }

    public TimedRssiStore(Set<? extends BeaconIdentifier> trackedIds, double windowSizeInSec) {
        Intrinsics.checkNotNullParameter(trackedIds, "trackedIds");
        this.trackedIds = (Set<BeaconIdentifier>) trackedIds;
        this.windowSizeInSec = windowSizeInSec;
        this.measurements = new LinkedHashMap();
    }

    // Drops measurements older than the window ending at the given time.
    private final void removeOutsideWindow(double d) {
        for (Map.Entry<BeaconIdentifier, List<BufferedMeasurement>> entry : this.measurements.entrySet()) {
            List<BufferedMeasurement> values = entry.getValue();
            Collection<BufferedMeasurement> expired = new ArrayList<>();
            for (BufferedMeasurement measurement : values) {
                // With a 5 s window and a new time of 100, readings at 95 or later stay and one at
                // 94.9 is dropped. Readings stamped after the new time are kept.
                if (measurement.getTimeInSec1970() < d - this.windowSizeInSec) {
                    expired.add(measurement);
                }
            }
            values.removeAll(expired);
        }
    }

    @Override
    public List<Double> getValues(BeaconIdentifier beaconIdentifier) {
        List values;
        Intrinsics.checkNotNullParameter(beaconIdentifier, "id");
        // A beacon that is untracked or has no readings yet gives an empty list. Otherwise the
        // values go into a new list, so callers never alter the history.
        Iterable iterable = this.measurements.get(beaconIdentifier);
        if (iterable != null) {
            Iterable iterable2 = iterable;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                arrayList.add(Double.valueOf(((BufferedMeasurement) it2.next()).getRssi()));
            }
            values = (List) arrayList;
        } else {
            values = CollectionsKt.emptyList();
        }
        return values;
    }

    @Override
    public void addScans(List<? extends Measurement> list, double d) {
        Intrinsics.checkNotNullParameter(list, "radioScan");
        Iterable<? extends Measurement> iterable = list;
        // Sizes the map for the scan's element count with Kotlin's map-capacity helper, never
        // below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
        Map map = new LinkedHashMap(capacity);
        for (Measurement measurement : iterable) {
            Pair pair = TuplesKt.to(measurement.getPoint(), Double.valueOf(measurement.getConfidence()));
            // If two measurements in one scan share a beacon, the later value overwrites the
            // earlier, so each beacon gets at most one reading per scan.
            map.put(pair.getFirst(), pair.getSecond());
        }
        addMeasurements(map, d);
    }

    public void addMeasurements(Map<BeaconIdentifier, Double> map, double d) {
        Intrinsics.checkNotNullParameter(map, "radioScan");
        // Iterates the tracked beacons that also appear in the scan. Scanned beacons outside the
        // tracked set are never stored.
        for (BeaconIdentifier beaconIdentifier : (Iterable<BeaconIdentifier>) CollectionsKt.intersect(this.trackedIds, map.keySet())) {
            double doubleValue = ((Number) MapsKt.getValue(map, beaconIdentifier)).doubleValue();
            List list = this.measurements.get(beaconIdentifier);
            if (list == null) {
                list = new ArrayList();
                this.measurements.put(beaconIdentifier, list);
            }
            list.add(new BufferedMeasurement(d, doubleValue));
        }
        // Trimming runs on every call, even when no tracked beacon was scanned, so an empty scan
        // still ages out old readings.
        removeOutsideWindow(d);
    }
}
