/*
 * Builds RadioScanMetrics for one scan. At a given position estimate it looks up the radio map's
 * expected RSSI for every radio in the map and clamps these at a minimum threshold. It then
 * classifies expected and measured radios against a weak and a strong minimum from the detection
 * settings. The map, measured scan and settings are fixed in the constructor, so calculate can run
 * for several estimates of the same scan. Strong expected radios end up missing or detected, and
 * strong measured radios not expected above the weak minimum end up non-expected.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RadioScanMetricsCalculatorImpl implements RadioScanMetricsCalculator {
    private final double positionUncertainty;
    private final RadioNetworkMapView radioMap;
    private final ParticleSetForRadioScanMetrics particleSet;
    private final Map<BeaconIdentifier, Double> measuredRssiByRadioId;
    private final OutsideCalibratedAreaDetectionSettings outsideCalibratedAreaDetectionSettings;
    /**
     * Radio ids are copied into a list once, at construction.
     */
    private final List<BeaconIdentifier> radioIds;
    /**
     * A keySet view, so it follows the measured map rather than a copy of it.
     */
    private final Set<BeaconIdentifier> measuredRadioIds;

    public RadioScanMetricsCalculatorImpl(
            double positionUncertainty,
            RadioNetworkMapView radioMap,
            ParticleSetForRadioScanMetrics particleSet,
            Map<BeaconIdentifier, Double> measuredRssiByRadioId,
            OutsideCalibratedAreaDetectionSettings outsideCalibratedAreaDetectionSettings) {
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(measuredRssiByRadioId, "measuredRssiByRadioId");
        Intrinsics.checkNotNullParameter(outsideCalibratedAreaDetectionSettings,
                "outsideCalibratedAreaDetectionSettings");
        this.positionUncertainty = positionUncertainty;
        this.radioMap = radioMap;
        this.particleSet = particleSet;
        this.measuredRssiByRadioId = measuredRssiByRadioId;
        this.outsideCalibratedAreaDetectionSettings = outsideCalibratedAreaDetectionSettings;
        this.radioIds = CollectionsKt.toList(radioMap.getRadioIds());
        this.measuredRadioIds = measuredRssiByRadioId.keySet();
    }

    /**
     * Example: with a threshold of -100, map values of -105 for A and -70 for B become -100 and
     * -70.
     */
    private final Map<BeaconIdentifier, Double> estimateExpectedRssi(List<? extends BeaconIdentifier> radioIds,
                                                                     MapPosEst mapPosEst) {
        GridPoint gridPoint = radioMap.findPoint(mapPosEst.getXyzf().toXyfPoint());
        Map<BeaconIdentifier, Double> expectedRssi = radioMap.likelihoodsFor(gridPoint, radioIds, false);
        // if RSSI is below threshold, clamp to min value
        LinkedHashMap<BeaconIdentifier, Double> clampedRssi = new LinkedHashMap<>(
                RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(radioIds, 10)), 16));

        for (BeaconIdentifier radioId : radioIds) {
            Double rssi = expectedRssi.get(radioId);
            // Every requested radio must have an entry; a missing one makes checkNotNull throw.
            Intrinsics.checkNotNull(rssi);
            clampedRssi.put(radioId,
                    Math.max(
                            rssi.doubleValue(),
                            outsideCalibratedAreaDetectionSettings.getOcadRssiMinThresholdAndroid().getValue())
            );
        }
        return clampedRssi;
    }

    @Override
    public RadioScanMetrics calculate(MapPosEst mapPosEst) {
        Intrinsics.checkNotNullParameter(mapPosEst, "mapPosEst");
        Map<BeaconIdentifier, Double> expectedRssi = estimateExpectedRssi(radioIds, mapPosEst);
        // discard all radios that have RSSI below threshold
        Map<BeaconIdentifier, Double> expectedAboveMin = new LinkedHashMap<>();
        for (Map.Entry<BeaconIdentifier, Double> entry : expectedRssi.entrySet()) {
            // Radios clamped up to the threshold equal it exactly, so the strict > removes them
            // here.
            if (entry.getValue().doubleValue() > outsideCalibratedAreaDetectionSettings.getOcadRssiMinThresholdAndroid().getValue()) {
                expectedAboveMin.put(entry.getKey(), entry.getValue());
            }
        }

        Map<BeaconIdentifier, Double> strongMeasuredRssi = new LinkedHashMap<>();
        for (Map.Entry<BeaconIdentifier, Double> entry : measuredRssiByRadioId.entrySet()) {
            if (entry.getValue().doubleValue() > outsideCalibratedAreaDetectionSettings.getOcadStrongRssiMinThresholdAndroid().getValue()) {
                strongMeasuredRssi.put(entry.getKey(), entry.getValue());
            }
        }

        Map<BeaconIdentifier, Double> strongExpectedRssi = new LinkedHashMap<>();
        for (Map.Entry<BeaconIdentifier, Double> entry : expectedAboveMin.entrySet()) {
            // Filtered from expectedAboveMin, so each entry is above both the weak and the strong
            // minimum.
            if (entry.getValue().doubleValue() > outsideCalibratedAreaDetectionSettings.getOcadStrongRssiMinThresholdAndroid().getValue()) {
                strongExpectedRssi.put(entry.getKey(), entry.getValue());
            }
        }

        List<Double> measuredValues = new ArrayList<>(measuredRssiByRadioId.size());
        for (Map.Entry<BeaconIdentifier, Double> entry : measuredRssiByRadioId.entrySet()) {
            measuredValues.add(entry.getValue().doubleValue());
        }
        // An empty scan gives null, and confidence falls back to the weak minimum threshold.
        Double maxMeasuredRssi = CollectionsKt.maxOrNull(measuredValues);
        double confidence = maxMeasuredRssi != null
                ? maxMeasuredRssi.doubleValue()
                : outsideCalibratedAreaDetectionSettings.getOcadRssiMinThresholdAndroid().getValue();

        double positionUncertainty = this.positionUncertainty;
        double posStdDev = mapPosEst.getPosStdDev();
        Double floorNrProbability = mapPosEst.getFloorNrProbability();
        // A missing floor probability counts as 1.0.
        double floorProbability = floorNrProbability != null ? floorNrProbability.doubleValue() : 1.0;

        // expected RSSI of the measured radios
        Map<BeaconIdentifier, Double> expectedMeasuredRssi = new LinkedHashMap<>();
        // Measured radios that the map does not list get no entry here.
        for (Map.Entry<BeaconIdentifier, Double> entry : expectedRssi.entrySet()) {
            BeaconIdentifier radioId = entry.getKey();
            if (measuredRadioIds.contains(radioId)) {
                expectedMeasuredRssi.put(entry.getKey(), entry.getValue());
            }
        }

        Map<BeaconIdentifier, RssiDistribution> expectedRssiDistr =
                new LinkedHashMap<>(MapsKt.mapCapacity(expectedMeasuredRssi.size()));
        for (Map.Entry<BeaconIdentifier, Double> entry : expectedMeasuredRssi.entrySet()) {
            // Only the mean comes from the map; the other two arguments are fixed at -1.0 and -1.
            expectedRssiDistr.put(entry.getKey(), new RssiDistribution(entry.getValue().doubleValue(), -1.0, -1));
        }

        // Example: strong expected {A,B}, measured {B,C}, strong measured {B,C} and
        // expectedAboveMin {A,B} give missing {A}, detected {B} and non-expected {C}. Detection
        // tests against every measured radio, not only strong ones. Missing and detected always
        // split the strong expected keys, which meets the RadioScanMetrics checks.
        Set<BeaconIdentifier> missingExpectedRadioIds =
                CollectionsKt.subtract(strongExpectedRssi.keySet(), measuredRssiByRadioId.keySet());
        Set<BeaconIdentifier> detectedExpectedRadioIds =
                CollectionsKt.intersect(strongExpectedRssi.keySet(), measuredRssiByRadioId.keySet());
        Set<BeaconIdentifier> detectedNonExpectedRadioIds =
                CollectionsKt.subtract(strongMeasuredRssi.keySet(), expectedAboveMin.keySet());
        // The argument order matters: the first three values come back from RadioScanMetrics
        // through its getters.
        return new RadioScanMetrics(
                positionUncertainty,
                posStdDev,
                floorProbability,
                expectedRssiDistr,
                confidence,
                strongExpectedRssi,
                strongMeasuredRssi,
                missingExpectedRadioIds,
                detectedExpectedRadioIds,
                detectedNonExpectedRadioIds);
    }
}
