/*
 * Per-beacon buffer that tops up a scan with measurements remembered from earlier scans. Each
 * buffer call drops entries older than the expiry window and entries below the RSSI floor. It then
 * asks the selector for enough remembered entries to bring the total up to the maximum count and
 * appends them after the scan's own measurements. Only after that does it store the new scan, so
 * the fill always comes from earlier calls. Subclasses supply only the selector, which decides
 * which remembered entries fill the free slots.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class RadioMeasurementBuffer implements MeasurementBuffer {
    private final BufferSettings settings;
    /**
     * Receives a copy of the remaining entries and the number of free slots, and returns the
     * entries to append.
     */
    private final Function2<List<BufferedRadioMeasurement>, Integer, List<BufferedRadioMeasurement>> selector;
    /**
     * Holds one entry per beacon. Being a LinkedHashMap, it iterates beacons in insertion order. A
     * newer reading for a stored beacon replaces the value but keeps that beacon's place, while a
     * beacon that was removed and added again moves to the end.
     */
    private final Map<BeaconIdentifier, BufferedRadioMeasurement> measurementsById;

    private RadioMeasurementBuffer(BufferSettings settings, Function2<? super List<BufferedRadioMeasurement>, ? super Integer, ? extends List<BufferedRadioMeasurement>> selector) {
        this.settings = settings;
        this.selector = (Function2) selector;
        this.measurementsById = (Map) (new LinkedHashMap());
    }

    /**
     * Constructor for subclasses. The marker argument is ignored and is passed as null.
     */
    public RadioMeasurementBuffer(BufferSettings settings, Function2 selector, DefaultConstructorMarker marker) {
        this(settings, selector);
    }

    private final void removeWeakMeasurements() {
        // Works on a snapshot of the entries, so removing from the map below never disturbs an
        // ongoing iteration.
        Iterable entries = MapsKt.toList(this.measurementsById);
        Collection weak = (Collection) (new ArrayList());
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Pair it = (Pair) element;
            // Only values strictly below the floor count as weak. With a floor of -90, a
            // confidence of -90 stays and -91 is removed.
            if (((BufferedRadioMeasurement) it.getSecond()).getRadioMeasurement().getConfidence() < this.settings.getRssiFloor()) {
                weak.add(element);
            }
        }

        Iterable weakEntries = (Iterable) ((List) weak);
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(weakEntries, 10));
        iterator = weakEntries.iterator();

        while (iterator.hasNext()) {
            Pair it = (Pair) iterator.next();
            ids.add((BeaconIdentifier) it.getFirst());
        }

        iterator = ((Iterable) ((List) ids)).iterator();

        while (iterator.hasNext()) {
            BeaconIdentifier id = (BeaconIdentifier) iterator.next();
            this.measurementsById.remove(id);
        }

    }

    private final void removeExpiredMeasurements(long time) {
        // Uses the same snapshot approach as the weak-entry pass, so removal stays outside the
        // iteration.
        Iterable entries = MapsKt.toList(this.measurementsById);
        Collection expired = (Collection) (new ArrayList());
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Pair it = (Pair) element;
            // Compares the age in nanoseconds against the expiry seconds times 1e9 (10.0E8 equals
            // 1e9). With a 5 s expiry, an entry scanned at 1e9 ns is removed at 6.5e9 ns, where
            // its age of 5.5e9 exceeds the limit. It is kept at 6e9 ns, where the age equals the
            // limit and is not greater.
            if ((double) (time - ((BufferedRadioMeasurement) it.getSecond()).getScanTimeInNanos()) > this.settings.getExpirySeconds() * 10.0E8D) {
                expired.add(element);
            }
        }

        Iterable expiredEntries = (Iterable) ((List) expired);
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(expiredEntries, 10));
        iterator = expiredEntries.iterator();

        while (iterator.hasNext()) {
            Pair it = (Pair) iterator.next();
            ids.add((BeaconIdentifier) it.getFirst());
        }

        iterator = ((Iterable) ((List) ids)).iterator();

        while (iterator.hasNext()) {
            BeaconIdentifier id = (BeaconIdentifier) iterator.next();
            this.measurementsById.remove(id);
        }

    }

    private final void addMeasurements(List<? extends Measurement> radioMeasurements, long time) {
        Iterator iterator = ((Iterable) radioMeasurements).iterator();

        while (iterator.hasNext()) {
            Measurement it = (Measurement) iterator.next();
            // put overwrites an earlier entry for the same beacon, so each beacon keeps only its
            // latest measurement and time. A beacon repeated within one scan keeps its last
            // occurrence.
            this.measurementsById.put(it.getPoint(), new BufferedRadioMeasurement(it, time));
        }

    }

    @Override
    public List<Measurement> buffer(List<? extends Measurement> radioScan, long time) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // Pruning runs before selection, so the fill never contains expired or weak entries.
        this.removeExpiredMeasurements(time);
        this.removeWeakMeasurements();
        // Counts the free slots left by the scan. With a maximum of 10, a 7-measurement scan
        // leaves 3, and a 12-measurement scan leaves 0 rather than -2. The scan itself is never
        // trimmed.
        int maxRadioMeasurementsToReturn = Math.max(0, this.settings.getMaxCount2() - radioScan.size());
        Collection scanMeasurements = (Collection) radioScan;
        // The selector gets a copy of the map's values, so it can sort or slice them without
        // altering the buffer.
        Iterable selected = this.selector.invoke(CollectionsKt.toList(this.measurementsById.values()), maxRadioMeasurementsToReturn);
        Collection fillMeasurements = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator iterator = selected.iterator();

        while (iterator.hasNext()) {
            BufferedRadioMeasurement it = (BufferedRadioMeasurement) iterator.next();
            fillMeasurements.add(it.getRadioMeasurement());
        }

        // Scan measurements come first and the fill follows. A beacon in the current scan can
        // appear again in the fill through its older buffered entry.
        List spikeRejectedList = CollectionsKt.plus(scanMeasurements, (List) fillMeasurements);
        // Stored only after selection, so this scan's measurements become fill candidates from the
        // next call onward.
        this.addMeasurements(radioScan, time);
        return spikeRejectedList;
    }
}
