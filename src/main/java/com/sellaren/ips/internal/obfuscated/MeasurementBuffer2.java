/*
 * Keeps the latest measurement for each beacon across scans, so a beacon missing from one scan
 * still counts until its entry ages out. Each buffer call first drops entries older than the
 * expiry time, then drops entries whose confidence is below the floor, then stores the new scan
 * stamped with the given time. It returns every held measurement in map order. Scan times are
 * nanoseconds and the expiry setting is seconds, so the age test scales the setting by 1e9.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeasurementBuffer2 implements MeasurementBuffer {
    /**
     * Keyed by the measurement's point. A LinkedHashMap keeps insertion order, and a put for a
     * beacon already present replaces its value without moving its slot.
     */
    private final Map<BeaconIdentifier, BufferedRadioMeasurement> bufferedScans = new LinkedHashMap();
    private final FilterSettings settings;

    public MeasurementBuffer2(FilterSettings filterSettings) {
        Intrinsics.checkNotNullParameter(filterSettings, "settings");
        this.settings = filterSettings;
    }

    @Override
    public List<Measurement> buffer(List<? extends Measurement> list, long j) {
        Intrinsics.checkNotNullParameter(list, "radioScan");
        // Pruning runs before the new scan is added, so this call returns the new measurements
        // even when their confidence is below the floor; they are only dropped on the next call.
        removeExpired(j);
        removeBelowRssiFloor();
        addScans(list, j);
        Iterable values = this.bufferedScans.values();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            arrayList.add(((BufferedRadioMeasurement) it.next()).getRadioMeasurement());
        }
        return (List) arrayList;
    }

    private final void addScans(List<? extends Measurement> list, long j) {
        for (Measurement measurement : list) {
            // A beacon seen again overwrites its old entry and restarts its age from this scan's
            // time. Within one list, the last duplicate wins.
            this.bufferedScans.put(measurement.getPoint(), new BufferedRadioMeasurement(measurement, j));
        }
    }

    private final void removeExpired(long j) {
        // Matches are gathered from a copied list of pairs and removed afterwards, so the map is
        // never changed while it is being iterated.
        Iterable f = MapsKt.toList(this.bufferedScans);
        Collection arrayList = new ArrayList();
        Iterator it = f.iterator();
        while (true) {
            boolean z = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Pair pair2 = (Pair) next;
            // With a 2 s expiry the limit is 2e9 ns. An entry stamped 1e9 ns is removed at 3.5e9
            // ns (age 2.5e9) but kept at exactly 3e9 ns, because the test is strictly greater.
            if (!(j - ((BufferedRadioMeasurement) pair2.getSecond()).getScanTimeInNanos() > this.settings.getExpirySeconds() * 1.0E9d)) {
                z = false;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        List<Pair> list = (List<Pair>) arrayList;
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Pair pair : list) {
            arrayList2.add((BeaconIdentifier) pair.getFirst());
        }
        for (BeaconIdentifier beaconIdentifier : (List<BeaconIdentifier>) arrayList2) {
            this.bufferedScans.remove(beaconIdentifier);
        }
    }

    private final void removeBelowRssiFloor() {
        Iterable f = MapsKt.toList(this.bufferedScans);
        Collection arrayList = new ArrayList();
        Iterator it = f.iterator();
        while (true) {
            boolean z = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Pair pair2 = (Pair) next;
            // Only confidence strictly below the floor is removed; a value equal to the floor
            // stays.
            if (!(((BufferedRadioMeasurement) pair2.getSecond()).getRadioMeasurement().getConfidence() < this.settings.getRssiFloor())) {
                z = false;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        List<Pair> list = (List<Pair>) arrayList;
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Pair pair : list) {
            arrayList2.add((BeaconIdentifier) pair.getFirst());
        }
        for (BeaconIdentifier beaconIdentifier : (List<BeaconIdentifier>) arrayList2) {
            this.bufferedScans.remove(beaconIdentifier);
        }
    }
}
