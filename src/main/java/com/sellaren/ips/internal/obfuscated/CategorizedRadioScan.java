/*
 * Splits one scan's measurements into a generic-BLE list and an iBeacon list by each measurement's
 * origin, and drops measurements of any other origin. The constructor then works out, once, the
 * counts, the "has enough" flags and the merged id list. The five-argument constructor filters the
 * input and delegates to the six-argument one, which does all the derivation; callers that already
 * hold split lists can call the six-argument one directly. All fields are final and set only in
 * the constructor. equals, hashCode and toString use only the six stored inputs, because every
 * other field follows from them.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CategorizedRadioScan {
    private final long timeInNanos;
    private final Set<BeaconIdentifier> rejectedRadioIds;
    private final List<Measurement> genericBleMeasurements;
    private final List<Measurement> iBeaconBleMeasurements;
    /**
     * Threshold for the "has enough" flags. The comparison is strictly greater-than, so a list
     * must exceed this count, not merely reach it.
     */
    private final int minNrRadioMeasurementsInScan;
    /**
     * Stored, compared in equals and hashed, but no derived field in this class reads it.
     */
    private final List<Measurement> radioMeasurementsInliersInMapUnbuffered;
    /**
     * Counts only the two filtered lists, so measurements with other origins never contribute.
     */
    private final int totalMeasurementCount;
    private final boolean isEmpty;
    private final boolean hasEnoughGenericBle;
    private final boolean hasEnoughIBeacon;
    private final boolean hasEnoughBle;
    /**
     * One entry per measurement, duplicates kept. All generic-BLE ids come first, then all iBeacon
     * ids, in list order.
     */
    private final List<BeaconIdentifier> radioIds;
    public static final CategorizedRadioScan.Companion Companion = new CategorizedRadioScan.Companion((DefaultConstructorMarker) null);

    public final int getTotalMeasurementCount() {
        return this.totalMeasurementCount;
    }

    public final boolean isEmpty() {
        return this.isEmpty;
    }

    public final boolean hasEnoughGenericBle() {
        return this.hasEnoughGenericBle;
    }

    public final boolean hasEnoughIBeacon() {
        return this.hasEnoughIBeacon;
    }

    public final boolean getHasEnoughBle() {
        return this.hasEnoughBle;
    }

    public final List<Measurement> getRadioMeasurementsInliersInMapUnbuffered() {
        return this.radioMeasurementsInliersInMapUnbuffered;
    }

    public final long getTimeInNanos() {
        return this.timeInNanos;
    }

    public final Set<BeaconIdentifier> getRejectedRadioIds() {
        return this.rejectedRadioIds;
    }

    public final List<Measurement> getGenericBleMeasurements() {
        return this.genericBleMeasurements;
    }

    public final List<Measurement> getIBeaconBleMeasurements() {
        return this.iBeaconBleMeasurements;
    }

    public final List<BeaconIdentifier> getRadioIds() {
        return this.radioIds;
    }

    /**
     * Runs the same input through both filters. A measurement whose origin matches neither filter
     * lands in neither list, and so is missing from radioIds and from totalMeasurementCount.
     */
    public CategorizedRadioScan(long timeInNanos, List<? extends Measurement> radioMeasurementsInliersInMap, Set<? extends BeaconIdentifier> rejectedRadioIds, int minNrRadioMeasurementsInScan, List<? extends Measurement> radioMeasurementsInliersInMapUnbuffered) {
        this(timeInNanos, rejectedRadioIds, filterGenericBle(radioMeasurementsInliersInMap), filterIBeacon(radioMeasurementsInliersInMap), minNrRadioMeasurementsInScan, radioMeasurementsInliersInMapUnbuffered);
    }

    /**
     * Does no filtering of its own: the two lists are stored as given, even if their origins are
     * mixed.
     */
    public CategorizedRadioScan(long timeInNanos, Set<? extends BeaconIdentifier> rejectedRadioIds, List<? extends Measurement> genericBleMeasurements, List<? extends Measurement> iBeaconBleMeasurements, int minNrRadioMeasurementsInScan, List<? extends Measurement> radioMeasurementsInliersInMapUnbuffered) {
        Intrinsics.checkNotNullParameter(rejectedRadioIds, "rejectedRadioIds");
        Intrinsics.checkNotNullParameter(genericBleMeasurements, "genericBleMeasurements");
        Intrinsics.checkNotNullParameter(iBeaconBleMeasurements, "iBeaconBleMeasurements");
        this.timeInNanos = timeInNanos;
        this.rejectedRadioIds = (Set<BeaconIdentifier>) rejectedRadioIds;
        this.genericBleMeasurements = (List<Measurement>) genericBleMeasurements;
        this.iBeaconBleMeasurements = (List<Measurement>) iBeaconBleMeasurements;
        this.minNrRadioMeasurementsInScan = minNrRadioMeasurementsInScan;
        // Unlike the other lists, this one is not passed to Intrinsics.checkNotNullParameter; hashCode and toString tolerate
        // null here.
        this.radioMeasurementsInliersInMapUnbuffered = (List<Measurement>) radioMeasurementsInliersInMapUnbuffered;
        // Example: 5 generic plus 2 iBeacon measurements give a total of 7; isEmpty is true only
        // when both lists are empty.
        this.totalMeasurementCount = this.genericBleMeasurements.size() + this.iBeaconBleMeasurements.size();
        this.isEmpty = this.totalMeasurementCount == 0;
        // Example: with minNrRadioMeasurementsInScan 3, three generic measurements give false and
        // four give true.
        this.hasEnoughGenericBle = this.genericBleMeasurements.size() > this.minNrRadioMeasurementsInScan;
        this.hasEnoughIBeacon = this.iBeaconBleMeasurements.size() > this.minNrRadioMeasurementsInScan;
        // True when at least one category passes on its own. Counts are not pooled: with a
        // threshold of 3, two generic plus two iBeacon measurements still give false.
        this.hasEnoughBle = this.hasEnoughGenericBle || this.hasEnoughIBeacon;
        // The new list puts the generic entries before the iBeacon ones, and this fixes the order
        // of radioIds.
        List mergedRadioMeasurementsForType = CollectionsKt.plus(this.genericBleMeasurements, this.iBeaconBleMeasurements);
        Iterable mergedMeasurements = (Iterable) mergedRadioMeasurementsForType;
        // Presized to the merged list's size; the default of 10 applies only to an Iterable that
        // is not a Collection.
        Collection collectedRadioIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(mergedMeasurements, 10));
        Iterator iterator = mergedMeasurements.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            Measurement measurement = (Measurement) item;
            // Collects each measurement's getPoint() value as the id.
            collectedRadioIds.add(measurement.getPoint());
        }

        this.radioIds = (List) collectedRadioIds;
    }

    private static List<Measurement> filterGenericBle(List<? extends Measurement> measurements) {
        // Checked here because the delegating constructor must call this(...) first
        Intrinsics.checkNotNullParameter(measurements, "radioMeasurementsInliersInMap");
        Iterable measurementIterable = (Iterable) measurements;
        Collection filtered = (Collection) (new ArrayList());
        Iterator iterator = measurementIterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Measurement measurement = (Measurement) element;
            // Four origin types count as generic BLE; BLE_IBEACON is handled by filterIBeacon
            // instead.
            if (measurement.getOrigin() == BeaconType.BLE_GENERIC || measurement.getOrigin() == BeaconType.BLE_SLGENERIC || measurement.getOrigin() == BeaconType.BLE_SENIONBEACON || measurement.getOrigin() == BeaconType.BLE_EDDYSTONE_UID) {
                filtered.add(element);
            }
        }

        return (List) filtered;
    }

    /**
     * No Intrinsics.checkNotNullParameter here: Java evaluates the delegating constructor's arguments left to right, so
     * filterGenericBle has already handled this list.
     */
    private static List<Measurement> filterIBeacon(List<? extends Measurement> measurements) {
        Iterable measurementIterable = (Iterable) measurements;
        Collection filtered = (Collection) (new ArrayList());
        Iterator iterator = measurementIterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Measurement measurement = (Measurement) element;
            if (measurement.getOrigin() == BeaconType.BLE_IBEACON) {
                filtered.add(element);
            }
        }

        return (List) filtered;
    }

    /**
     * Compares only the stored inputs. The derived fields need no comparison because equal inputs
     * produce equal derived values.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CategorizedRadioScan) {
                CategorizedRadioScan other = (CategorizedRadioScan) o;
                return this.timeInNanos == other.timeInNanos && Intrinsics.areEqual(this.rejectedRadioIds, other.rejectedRadioIds) && Intrinsics.areEqual(this.genericBleMeasurements, other.genericBleMeasurements) && Intrinsics.areEqual(this.iBeaconBleMeasurements, other.iBeaconBleMeasurements) && this.minNrRadioMeasurementsInScan == other.minNrRadioMeasurementsInScan && Intrinsics.areEqual(this.radioMeasurementsInliersInMapUnbuffered, other.radioMeasurementsInliersInMapUnbuffered);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long time = this.timeInNanos;
        // Folds the long timestamp by XOR-ing its high and low halves, then chains each field with
        // the usual multiplier 31. Null fields hash as 0, which covers the unbuffered list that
        // the constructor does not check.
        int result = ((int) (time ^ time >>> 32) * 31 + (this.rejectedRadioIds != null ? this.rejectedRadioIds.hashCode() : 0)) * 31;
        result = (result + (this.genericBleMeasurements != null ? this.genericBleMeasurements.hashCode() : 0)) * 31;
        result = ((result + (this.iBeaconBleMeasurements != null ? this.iBeaconBleMeasurements.hashCode() : 0)) * 31 + this.minNrRadioMeasurementsInScan) * 31;
        return result + (this.radioMeasurementsInliersInMapUnbuffered != null ? this.radioMeasurementsInliersInMapUnbuffered.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CategorizedRadioScan(timeInNanos=" + this.timeInNanos + ", rejectedRadioIds=" + this.rejectedRadioIds + ", genericBleMeasurements=" + this.genericBleMeasurements
                + ", iBeaconBleMeasurements=" + this.iBeaconBleMeasurements + ", minNrRadioMeasurementsInScan=" + this.minNrRadioMeasurementsInScan
                + ", radioMeasurementsInliersInMapUnbuffered=" + this.radioMeasurementsInliersInMapUnbuffered + ")";
    }

    /**
     * Holds no state; the DefaultConstructorMarker argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
