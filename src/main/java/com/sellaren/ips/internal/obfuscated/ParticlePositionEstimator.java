/*
 * PositionEstimator2 that remembers the latest buffered radio measurements and particle set and
 * builds a RadioScanMetricsCalculatorImpl from them on demand. onRadioScan runs the scan's
 * unbuffered in-map inliers through its own MeasurementBuffer2, configured with
 * DefaultDetectionThresholds, and records the scan time in seconds. setParticles copies the
 * particles' net positions and weights into a ParticleSetForRadioScanMetrics. estimate combines
 * whatever the two setters last stored into a new calculator. Before either setter runs, it works
 * with empty measurements, empty particles and zero elapsed time.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.ArraysKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ParticlePositionEstimator implements PositionEstimator2 {
    private final RadioNetworkMapView radioMap;
    private final OutsideCalibratedAreaDetectionSettings outsideAreaSettings;
    /**
     * This buffer belongs to this estimator alone and is separate from the strategy inside
     * RadioScanFilter2. It keeps per-beacon state across onRadioScan calls.
     */
    private final MeasurementBuffer buffer;
    private List<? extends Measurement> measurements;
    private ParticleSetForRadioScanMetrics particles;
    /**
     * Holds the absolute timestamp of the latest scan converted to seconds, not the gap between
     * scans.
     */
    private double elapsedSeconds;

    public ParticlePositionEstimator(RadioNetworkMapView radioMap, OutsideCalibratedAreaDetectionSettings outsideCalibratedAreaDetectionSettings) {
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        Intrinsics.checkNotNullParameter(outsideCalibratedAreaDetectionSettings, "outsideCalibratedAreaDetectionSettings");
        this.radioMap = radioMap;
        this.outsideAreaSettings = outsideCalibratedAreaDetectionSettings;
        this.buffer = (MeasurementBuffer)(new MeasurementBuffer2((FilterSettings)(new DefaultDetectionThresholds())));
        this.measurements = CollectionsKt.emptyList();
        this.particles = new ParticleSetForRadioScanMetrics(CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    @Override
    public RadioScanMetricsCalculator estimate() {
        double elapsedSeconds = this.elapsedSeconds;
        RadioNetworkMapView radioMap = this.radioMap;
        ParticleSetForRadioScanMetrics particles = this.particles;
        Iterable measurements = (Iterable)this.measurements;
        Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(measurements, 10));
        Iterator iterator = measurements.iterator();

        while(iterator.hasNext()) {
            Measurement it = (Measurement)iterator.next();
            // Keys each measurement's beacon to its confidence. When a beacon appears twice, toMap
            // keeps the later pair.
            pairs.add(TuplesKt.to(it.getPoint(), it.getConfidence()));
        }

        Map rssiById = MapsKt.toMap((List)pairs);
        OutsideCalibratedAreaDetectionSettings outsideAreaSettings = this.outsideAreaSettings;
        // A fresh calculator is built on every call from the current objects. A later setParticles
        // call replaces the field but leaves the set that an earlier calculator received
        // unchanged.
        RadioScanMetricsCalculatorImpl calculator = new RadioScanMetricsCalculatorImpl(elapsedSeconds, radioMap, particles, rssiById, outsideAreaSettings);
        return (RadioScanMetricsCalculator)calculator;
    }

    @Override
    public void setParticles(ParticleSet particleSet0) {
        Intrinsics.checkNotNullParameter(particleSet0, "particleSet0");
        Iterable netPositions = (Iterable)particleSet0.getNetPositions();
        Collection positionCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(netPositions, 10));
        Iterator iterator = netPositions.iterator();

        while(iterator.hasNext()) {
            // Each net position must be a GridPoint, or this cast fails.
            GridPoint it = (GridPoint)iterator.next();
            positionCollection.add(it);
        }

        List positions = (List)positionCollection;
        List weights = ArraysKt.asList(particleSet0.getWeights());
        // The new set replaces the previous one whole, and nothing from the old particles carries
        // over.
        this.particles = new ParticleSetForRadioScanMetrics(positions, weights);
    }

    @Override
    public void onRadioScan(CategorizedRadioScan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        MeasurementBuffer measurementBuffer = this.buffer;
        List inliersInMap = radioScan.getRadioMeasurementsInliersInMapUnbuffered();
        // Throws a NullPointerException if the scan carries no unbuffered in-map inlier list,
        // before the buffer's state is touched.
        Intrinsics.checkNotNull(inliersInMap);
        // The buffer expires entries against this scan time and stores the new entries with it.
        this.measurements = measurementBuffer.buffer(inliersInMap, radioScan.getTimeInNanos());
        // Converts nanoseconds to seconds. For example, 2_500_000_000 ns becomes 2.5 s.
        this.elapsedSeconds = (double)radioScan.getTimeInNanos() * 1.0E-9D;
    }
}
