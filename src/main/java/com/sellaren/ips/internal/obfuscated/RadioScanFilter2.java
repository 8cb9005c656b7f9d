/*
 * Turns a raw Scan into a CategorizedRadioScan. The filter method picks inliers according to the
 * scan's source. It keeps inliers whose beacon the RadioMeasurer has and whose confidence exceeds
 * the minimum level, and records which measured beacons were not inliers. The kept inliers go
 * through a buffer strategy chosen once in the constructor from the settings' buffer mode, and
 * that same strategy instance serves every filter call.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RadioScanFilter2 {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final RadioMeasurer radioMap;
    private final ScanFilter2 bleOutlierRejection;
    private final NavFilterSettings settings;
    /**
     * Copied unchanged into every CategorizedRadioScan this filter produces.
     */
    private final int slot;
    private final MeasurementBuffer strategy;

    public RadioScanFilter2(RadioMeasurer radioMap, ScanFilter2 bleOutlierRejection, NavFilterSettings settings, int slot) {
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        Intrinsics.checkNotNullParameter(bleOutlierRejection, "bleOutlierRejection");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.radioMap = radioMap;
        this.bleOutlierRejection = bleOutlierRejection;
        this.settings = settings;
        this.slot = slot;
        Object bufferStrategy;
        // Each mode casts the settings to a different interface. A settings object that lacks the
        // interface its mode needs fails here with a ClassCastException.
        switch (this.settings.getBufferMode()) {
            case TimeWindow:
                bufferStrategy = new MeasurementBuffer2((FilterSettings) this.settings);
                break;
            case StrongestInTimeWindow:
                bufferStrategy = new TopNRadioScanFilter((TopNSettings) this.settings);
                break;
            case FillWithStrongest:
                bufferStrategy = new FillWithStrongestBuffer((BufferSettings) this.settings);
                break;
            case FillWithRandom:
                bufferStrategy = new FillWithRandomBuffer((BufferSettings) this.settings);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.strategy = (MeasurementBuffer) bufferStrategy;
    }

    public final CategorizedRadioScan filter(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");

        List inliers;
        switch (radioScan.getSourceType()) {
            // Only BLE and iBeacon scans go through outlier rejection. WIFI takes an empty list as its
            // inliers instead.
            case BLE:
            case IBEACON_IOS:
                // Inliers come only from the outlier rejection, so every beacon measured in a WIFI
                // scan ends up in the rejected set.
                inliers = this.bleOutlierRejection.filter(radioScan.getMeasurements());
                break;
            case WIFI:
                inliers = CollectionsKt.emptyList();
                break;
            case UNDEFINED:
                // Scans of an UNDEFINED source abort filtering entirely.
                throw new RuntimeException("Unknown scan type.");
            default:
                throw new NoWhenBranchMatchedException();
        }

        Iterable measurements = (Iterable) radioScan.getMeasurements();
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(measurements, 10));
        Iterator iterator = measurements.iterator();

        while (iterator.hasNext()) {
            // Collects the beacon of every measurement, and duplicates are kept at this stage.
            ids.add(((Measurement) iterator.next()).getPoint());
        }

        List allMeasured = (List) ids;
        Iterable inlierMeasurements = (Iterable) inliers;
        ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(inlierMeasurements, 10));
        iterator = inlierMeasurements.iterator();

        while (iterator.hasNext()) {
            ids.add(((Measurement) iterator.next()).getPoint());
        }

        // CollectionsKt.minus drops every occurrence of an inlier's beacon. A beacon is therefore
        // rejected only if none of its measurements were inliers, and toSet then collapses
        // duplicates.
        List inlierIds = (List) ids;
        // Beacons that were measured but not kept as inliers
        Set rejected = CollectionsKt.toSet(CollectionsKt.minus(allMeasured, inlierIds));
        Collection accepted = (Collection) (new ArrayList());
        iterator = inlierMeasurements.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Measurement it = (Measurement) element;
            // Confidence must be strictly above the minimum level. With a minimum of -90, -90 is
            // dropped and -89 is kept. Inliers whose beacon the map lacks are dropped here but do
            // not enter the rejected set.
            if (this.radioMap.hasRadio(it.getPoint()) && it.getConfidence() > this.settings.getMinLevel()) {
                accepted.add(element);
            }
        }

        List inliersInMap = (List) accepted;
        // Buffers using the scan's own timestamp, so expiry inside the strategy follows scan time
        // rather than wall-clock time.
        List buffered = this.strategy.buffer(inliersInMap, radioScan.getTimeNanos());
        // Carries both the buffered list and the unbuffered in-map inliers.
        // ParticlePositionEstimator reads the unbuffered list and buffers it on its own.
        return new CategorizedRadioScan(radioScan.getTimeNanos(), buffered, rejected, this.slot, inliersInMap);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
