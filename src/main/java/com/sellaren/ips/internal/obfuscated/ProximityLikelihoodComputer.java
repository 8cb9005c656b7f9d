/*
 * Scores particles against RSSI readings from a fixed table of eight beacons on floor 0.
 * computeLikelihoods keeps only the known beacons that have a reading and maps each particle's
 * network position to a metric point through the NetworkMap. It then multiplies one factor per
 * measured beacon, taken from the Companion's likelihood, which compares the reading with a path
 * loss prediction at that distance. The static tuning values and the beacon table are class-wide.
 * They are built once in the static initializer and shared with other classes through the
 * Companion.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProximityLikelihoodComputer {
    public static final Companion Companion = new Companion(null);
    /**
     * The NetworkMap used to turn particle network positions into metric points.
     */
    private final NetworkMap coordinateConverter;

    public ProximityLikelihoodComputer(NetworkMap coordinateConverter) {
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
        this.coordinateConverter = coordinateConverter;
    }

    public final List<Double> computeLikelihoods(ParticleSet particleSet, Map<BeaconIdentifier, Double> radioMeasurements) {
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(radioMeasurements, "radioMeasurements");
        // Iterates the known beacons rather than the readings, so readings from other beacons are
        // ignored and a known beacon without a reading contributes no factor.
        Iterable<BeaconInfo> beacons = knownBeacons;
        Collection measuredBeacons = new ArrayList();
        for (BeaconInfo beacon : beacons) {
            Double d = radioMeasurements.get(beacon.getBeaconId());
            Pair rssiMeasurement = null;
            if (d != null) {
                rssiMeasurement = TuplesKt.to(beacon, d);
            }
            if (rssiMeasurement != null) {
                measuredBeacons.add(rssiMeasurement);
            }
        }
        List<Pair> measuredBeaconsWithRssi = (List) measuredBeacons;
        String message = "measuredBeaconsWithRssi: " + CollectionsKt.sortedWith(measuredBeaconsWithRssi, new StrengthComparator());
        System.out.println(message);
        Iterable<? extends Particle> particles = particleSet.getParticles();
        Collection<Double> likelihoods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(particles, 10));
        // One likelihood per particle, in particle order; with no measured beacon every particle
        // gets 1.0 from the empty product.
        for (Particle particle : particles) {
            XyfMetricPoint particleLocation = this.coordinateConverter.netPosToMetricPoint(particle.getNetPosition()).toXyfPoint();
            Collection pairLikelihoods = new ArrayList(CollectionsKt.collectionSizeOrDefault(measuredBeaconsWithRssi, 10));
            for (Pair rssiMeasurement : measuredBeaconsWithRssi) {
                pairLikelihoods.add(Double.valueOf(pairLikelihood(particleLocation, ((BeaconInfo) rssiMeasurement.getFirst()).getPosition(), ((Number) rssiMeasurement.getSecond()).doubleValue())));
            }
            likelihoods.add(Double.valueOf(product((List) pairLikelihoods)));
        }
        return (List) likelihoods;
    }

    private final double pairLikelihood(XyfMetricPoint particleLocation, XyfMetricPoint beaconLocation, double rssi) {
        // A beacon on a different floor from the particle gives a neutral factor of 1.0, so it
        // neither favours nor penalises that particle.
        if (Intrinsics.areEqual(beaconLocation.getFloorNr(), particleLocation.getFloorNr())) {
            double distance = beaconLocation.distanceOnSameFloor(particleLocation);
            return Companion.likelihood(distance, rssi);
        } else {
            return 1.0d;
        }
    }

    /**
     * Multiplies the values left to right, so 1.9 and 0.5 give 0.95. An empty list yields 1.0,
     * which acts as the neutral factor.
     */
    private final double product(List<Double> values) {
        Double d;
        if (values.isEmpty()) {
            d = Double.valueOf(1.0d);
        } else {
            Iterable valuesIterable = values;
            Iterator iterator = valuesIterable.iterator();
            if (iterator.hasNext()) {
                Object accumulator = iterator.next();
                while (iterator.hasNext()) {
                    accumulator = Double.valueOf(((Number) accumulator).doubleValue() * ((Number) iterator.next()).doubleValue());
                }
                d = (Double) accumulator;
            } else {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
        }
        return d.doubleValue();
    }

    public static final class Companion {
        public final double getReferenceRssi() {
            return ProximityLikelihoodComputer.referenceRssi;
        }

        public final double getBiasRssi() {
            return ProximityLikelihoodComputer.biasRssi;
        }

        public final double getFloorProbability() {
            return ProximityLikelihoodComputer.floorProbability;
        }

        public final double getMinRssi() {
            return ProximityLikelihoodComputer.minRssi;
        }

        public final double getMaxDistanceSq() {
            return ProximityLikelihoodComputer.maxDistanceSq;
        }

        public final Set<BeaconInfo> getKnownBeacons() {
            return ProximityLikelihoodComputer.knownBeacons;
        }

        public final double mixedLikelihood(double distance, double rssi) {
            // Blends a floor of 0.1 with the clamped residual. A residual of 0 gives 0.1, a
            // residual of 2 gives 0.1 + 0.9 * 2 = 1.9, and the cap of 6.25 gives 5.725, so the
            // value is not limited to 1.
            return getFloorProbability() + ((1.0d - getFloorProbability()) * clampedResidual(distance, rssi));
        }

        public final double clampedResidual(double distance, double rssi) {
            double referenceRssi = getReferenceRssi();
            double biasRssi = getBiasRssi();
            // The path loss model predicts the RSSI at this distance from the reference and bias
            // values; only readings stronger than that prediction give a positive residual.
            double dRssi = new PathLossModel(referenceRssi, biasRssi).rssiAtDistance(distance);
            // Negative residuals become 0, and large ones are capped at maxDistanceSq, 2.5 squared
            // = 6.25.
            return RangesKt.coerceIn(Math.max(0.0d, rssi - dRssi), 0.0d, getMaxDistanceSq());
        }

        public final double likelihood(double distance, double rssi) {
            // Readings at or below -60 give 1.0 and so carry no weight. For example, -65 returns
            // 1.0 whatever the distance, while -55 goes through mixedLikelihood.
            return rssi > getMinRssi() ? mixedLikelihood(distance, rssi) : 1.0d;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        // Builds the fixed beacon table: eight entries, each an id parsed from a hex string and a
        // metric position on floor 0, collected into a map keyed by id. A later entry with an
        // equal id would replace the earlier one.
        BeaconInfo[] beaconInfoArr = new BeaconInfo[8];
        VendorBeacon fromString = VendorBeacon.fromString("A3CA565331");
        Intrinsics.checkNotNullExpressionValue(fromString, "SellarenBeaconQuantityId.fromHexString(\"A3CA565331\")");
        BeaconIdentifier beaconId = fromString;
        FloorNr floorId = new FloorNr(0);
        beaconInfoArr[0] = new BeaconInfo(beaconId, new XyfMetricPoint(-13.34d, 14.51d, floorId));
        VendorBeacon fromString2 = VendorBeacon.fromString("D844AB2C17");
        Intrinsics.checkNotNullExpressionValue(fromString2, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C17\")");
        BeaconIdentifier beaconId2 = fromString2;
        FloorNr floorId2 = new FloorNr(0);
        beaconInfoArr[1] = new BeaconInfo(beaconId2, new XyfMetricPoint(-13.07d, 14.28d, floorId2));
        VendorBeacon fromString3 = VendorBeacon.fromString("D844AB2C18");
        Intrinsics.checkNotNullExpressionValue(fromString3, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C18\")");
        BeaconIdentifier beaconId3 = fromString3;
        FloorNr floorId3 = new FloorNr(0);
        beaconInfoArr[2] = new BeaconInfo(beaconId3, new XyfMetricPoint(-13.15d, 14.7d, floorId3));
        VendorBeacon fromString4 = VendorBeacon.fromString("D844AB2C19");
        Intrinsics.checkNotNullExpressionValue(fromString4, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C19\")");
        BeaconIdentifier beaconId4 = fromString4;
        FloorNr floorId4 = new FloorNr(0);
        beaconInfoArr[3] = new BeaconInfo(beaconId4, new XyfMetricPoint(-13.23d, 15.07d, floorId4));
        VendorBeacon fromString5 = VendorBeacon.fromString("A3CA565333");
        Intrinsics.checkNotNullExpressionValue(fromString5, "SellarenBeaconQuantityId.fromHexString(\"A3CA565333\")");
        BeaconIdentifier beaconId5 = fromString5;
        FloorNr floorId5 = new FloorNr(0);
        beaconInfoArr[4] = new BeaconInfo(beaconId5, new XyfMetricPoint(-13.72d, 16.38d, floorId5));
        VendorBeacon fromString6 = VendorBeacon.fromString("D844AB2C1A");
        Intrinsics.checkNotNullExpressionValue(fromString6, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C1A\")");
        BeaconIdentifier beaconId6 = fromString6;
        FloorNr floorId6 = new FloorNr(0);
        beaconInfoArr[5] = new BeaconInfo(beaconId6, new XyfMetricPoint(-13.4d, 16.0d, floorId6));
        VendorBeacon fromString7 = VendorBeacon.fromString("D844AB2C1B");
        Intrinsics.checkNotNullExpressionValue(fromString7, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C1B\")");
        BeaconIdentifier beaconId7 = fromString7;
        FloorNr floorId7 = new FloorNr(0);
        beaconInfoArr[6] = new BeaconInfo(beaconId7, new XyfMetricPoint(-13.48d, 16.43d, floorId7));
        VendorBeacon fromString8 = VendorBeacon.fromString("D844AB2C1D");
        Intrinsics.checkNotNullExpressionValue(fromString8, "SellarenBeaconQuantityId.fromHexString(\"D844AB2C1D\")");
        BeaconIdentifier beaconId8 = fromString8;
        FloorNr floorId8 = new FloorNr(0);
        beaconInfoArr[7] = new BeaconInfo(beaconId8, new XyfMetricPoint(-13.56d, 16.8d, floorId8));
        Iterable beaconList = ArraysKt.asList(beaconInfoArr);
        // Capacity is at least 16, so the eight entries fit under the default load factor without
        // rehashing.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(beaconList, 10)), 16);
        Map map = new LinkedHashMap(capacity);
        for (Object beaconInfo : beaconList) {
            map.put(((BeaconInfo) beaconInfo).getBeaconId(), beaconInfo);
        }
        // Assigned here, before the field initializers below run, because Java runs static
        // initializers in textual order and knownBeacons reads this map. The declaration at the
        // end has no initializer, so it does not overwrite this value.
        beaconsById = map;
    }

    /**
     * Tuning values for the path loss model and the likelihood. They are static and non-final, so
     * a change affects every instance and the Companion accessors.
     */
    private static double referenceRssi = -52.4d;

    public static final double getReferenceRssi() {
        return referenceRssi;
    }

    private static double biasRssi = -13.7d;

    public static final double getBiasRssi() {
        return biasRssi;
    }

    private static double floorProbability = 0.1d;

    public static final double getFloorProbability() {
        return floorProbability;
    }

    private static double minRssi = -60.0d;

    public static final double getMinRssi() {
        return minRssi;
    }

    /**
     * 2.5 squared = 6.25, the cap on the residual in clampedResidual.
     */
    private static double maxDistanceSq = Math.pow(2.5d, 2.0d);

    public static final double getMaxDistanceSq() {
        return maxDistanceSq;
    }

    /**
     * The beacon table's values in insertion order; ProximityAwareUpdater reads it through the
     * Companion to choose which beacons to track.
     */
    private static final Set<BeaconInfo> knownBeacons = new LinkedHashSet<>(ProximityLikelihoodComputer.beaconsById.values());

    public static final Set getKnownBeacons() {
        return knownBeacons;
    }

    private static final Map<BeaconIdentifier, BeaconInfo> beaconsById;
}
