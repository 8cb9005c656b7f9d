/*
 * Supplies per-grid-point weights and a heading sampler for particles, biased towards an earlier
 * location and heading estimate only while reinitialisation is active. Reinit is active when a
 * prior is present, the settings enable it, and the time since the prior's location time is under
 * the window. While it is active, weights fall off with distance from the prior location and
 * headings are drawn from a Gaussian around the prior heading. Otherwise every weight is 1 and
 * headings come from a RandomAngleSampler.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ReinitPriorWrapperImpl implements ParticleStateProvider {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ReinitPriorWrapperImpl";
    private final CoordinateConverter converter;
    private final ReinitPrior positioner;
    private final ReinitSettings settings;

    /**
     * The prior is not null-checked. A null prior turns reinit off in every method.
     */
    public ReinitPriorWrapperImpl(ReinitPrior reinitPrior, CoordinateConverter coordinateConverter, ReinitSettings reinitSettings) {
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
        Intrinsics.checkNotNullParameter(reinitSettings, "settings");
        this.positioner = reinitPrior;
        this.converter = coordinateConverter;
        this.settings = reinitSettings;
    }

    @Override // com.sellaren.ips.internal.obfuscated.ParticleStateProvider
    public double[] computeWeights(double d, List<? extends GridPoint> list) {
        Intrinsics.checkNotNullParameter(list, "grid");
        // While reinit is inactive the grid stays unweighted, with one 1.0 per point.
        if (!isReinitActive(d)) {
            return Companion.createOnes(list.size());
        }
        ReinitPrior reinitPrior = this.positioner;
        return reinitPrior != null ? Companion.computeReinitWeights(list, reinitPrior.getLocationEstimate(), this.converter, this.settings.getMinStdDev(), this.settings.getStdDevFactor(), this.settings.getMinWeight()) : Companion.createOnes(list.size());
    }

    @Override // com.sellaren.ips.internal.obfuscated.ParticleStateProvider
    public Sampler estimate(double d) {
        Sampler sampler;
        if (!isReinitActive(d)) {
            return new RandomAngleSampler();
        }
        ReinitPrior reinitPrior = this.positioner;
        // Without a heading estimate the location prior can still weight the grid, but headings
        // stay uniformly random.
        if (reinitPrior == null || reinitPrior.getNavFilterHeadingEstimate() == null) {
            sampler = new RandomAngleSampler();
        } else {
            // The prior's heading standard deviation is multiplied by stdDevScale before sampling,
            // so a scale of 2 doubles the spread.
            sampler = new GaussianSampler(this.positioner.getNavFilterHeadingEstimate().getHeadingNedInRad(), this.positioner.getNavFilterHeadingEstimate().getHeadingStdDevInRad() * this.settings.getStdDevScale());
        }
        return sampler;
    }

    public final boolean isReinitActive(double d) {
        boolean z;
        ReinitPrior reinitPrior = this.positioner;
        if (reinitPrior != null) {
            // With a 10 s window and a prior at 100 s, a call at 105 s is active and one at 110 s
            // is not, because the test is strict. A call at 95 s gives -5, which is also active.
            double d2 = d - reinitPrior.getLocationTimeInSec1970();
            if (this.settings.useReinit() && d2 < this.settings.getReinitTimeWindow()) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps each index in 0 until size to 1.0, so a size of zero gives an empty array.
         */
        public final double[] createOnes(int size) {
            List list;
            Iterable<Integer> range = kotlin.ranges.RangesKt.until(0, size);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                ((IntIterator) it).nextInt();
                arrayList.add(Double.valueOf(1.0d));
            }
            list = (List) arrayList;
            return CollectionsKt.toDoubleArray(list);
        }

        /**
         * As called from computeWeights, minStdDev, stdDevFactor and minWeight are the settings' values.
         * The result has one value per grid point, in grid order.
         */
        public final double[] computeReinitWeights(List<? extends GridPoint> list, LocationEstimate locationEstimate, CoordinateConverter coordinateConverter, double minStdDev, double stdDevFactor, double minWeight) {
            Intrinsics.checkNotNullParameter(list, "grid");
            Intrinsics.checkNotNullParameter(locationEstimate, "locationEstimate");
            Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
            // The spread is the uncertainty radius times stdDevFactor, never below minStdDev.
            // Radius 4, factor 1.5 and minimum 3 give 6.
            double max = Math.max(minStdDev, locationEstimate.getUncertaintyRadius() * stdDevFactor);
            Iterable<? extends GridPoint> iterable = list;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Each weight is 1 minus the distance value clamped to [0, max*max] and divided by
            // max*max. With max 6 the divisor is 36: a value of 9 gives 0.75, and 36 or more gives
            // 0, which is then lifted to minWeight.
            for (GridPoint gridPoint : iterable) {
                // The prior's latitude and longitude are placed on this grid point's own floor, so
                // each point is compared with the prior on its own floor.
                XyfMetricPoint position = coordinateConverter.fromGridPoint(gridPoint);
                // Each weight is never below minWeight, however small the clamped distance is.
                arrayList.add(Double.valueOf(Math.max(minWeight,
                        1.0d - RecordTimes.clamp(position.distanceTo(coordinateConverter.toInternal(new SLCoordinate3D(locationEstimate.getLocation().getLatitude(), locationEstimate.getLocation().getLongitude(),
                        position.getFloorNr()))), 0.0d, max * max) / (max * max))));
            }
            return CollectionsKt.toDoubleArray((List) arrayList);
        }
    }
}
