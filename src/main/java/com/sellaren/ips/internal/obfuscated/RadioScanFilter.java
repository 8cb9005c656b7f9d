/*
 * Removes measurements that are invalid or whose confidence is above the level threshold. It also
 * removes any whose confidence changed too much since the previous scan of the same beacon. The
 * per-beacon confidences of each call's whole scan are kept between calls as the reference for the
 * next one.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RadioScanFilter implements ScanFilter2 {

    private final RejectionSettings settings;

    /**
     * Holds the previous call's confidences. It is empty before the first call, so at first only
     * validity and the level threshold apply.
     */
    private Map<BeaconIdentifier, Double> lastSeenTimes = MapsKt.emptyMap();

    public RadioScanFilter(RejectionSettings settings) {
        this.settings = settings;
    }

    public static final class TimestampMapBuilder {

        private TimestampMapBuilder() {}

        private Map<BeaconIdentifier, Double> toMap(List<? extends Measurement> scans) {
            Map<BeaconIdentifier, Double> result = new HashMap<>();

            for (Measurement scan : scans) {
                // If a beacon appears twice in one scan, the later measurement's confidence wins.
                result.put(scan.getPoint(), scan.getConfidence());
            }

            return result;
        }
    }

    @Override
    public List<Measurement> filter(List<? extends Measurement> radioScan) {
        // Built from the unfiltered scan, so rejected measurements still become the next call's
        // reference.
        Map<BeaconIdentifier, Double> lastSeenTimes = companion.toMap(radioScan);
        List<Measurement> filtered = filterScans(radioScan);
        // Replaced only after filtering, so filterScans compares against the previous scan rather
        // than this one.
        this.lastSeenTimes = lastSeenTimes;
        return filtered;
    }

    /**
     * Removes invalid measurements, those above the threshold and those whose change since the
     * previous scan of the same beacon lies outside the tolerances.
     */
    private List<Measurement> filterScans(List<? extends Measurement> scans) {
        List<Measurement> filteredScans = new ArrayList<>(scans);
        List<Measurement> toBeRemoved = new ArrayList<>();

        for (Measurement scan : scans) {
            Double lastSeen = lastSeenTimes.get(scan.getPoint());

            // For example, with upper tolerance 5, a previous confidence of 10 and a new one of
            // 16, the change of 6 exceeds the tolerance and the measurement is removed.
            if (!scan.isValid() ||
                    scan.getConfidence() > settings.getLevelThreshold() ||
                    lastSeen != null && (scan.getConfidence() - lastSeen) > settings.getUpperTolerance() ||
                    lastSeen != null && (scan.getConfidence() - lastSeen) < settings.getLowerTolerance()) {
                toBeRemoved.add(scan);
            }
        }

        // removeAll drops every element equal to a rejected one, so duplicates of a rejected
        // measurement go as well.
        filteredScans.removeAll(toBeRemoved);
        return filteredScans;
    }

    public static final TimestampMapBuilder companion = new TimestampMapBuilder();
}
