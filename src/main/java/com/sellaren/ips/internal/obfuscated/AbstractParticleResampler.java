/*
 * Builds particle sets for a position filter from grid points, from weights, or from an earlier
 * set. The concrete particle and set types are left to subclasses through createParticle,
 * cloneParticle and createParticleSet. Weighted inputs are normalized and turned into positions by
 * systematic resampling indices, so heavily weighted grid points appear more often. The create
 * overloads funnel into createResampledParticleSet or createParticleSet, except the overload
 * taking an old set, which replaces only part of it and builds a ParticleSet2. Checked exceptions
 * raised inside, such as the empty-grid error, are rethrown unchanged through sneakyThrow.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractParticleResampler<T extends Particle> implements ParticleSetBuilder {
    /**
     * These four are only read by the old-set create overload, which hands them to the
     * ParticleSet2 it builds.
     */
    private final NavFilterSettings settings;
    private final NetPositionMover simulator;
    private final ParticleWeighting stepUpdater;
    private final ParticleWeighter pressureUpdater;

    /**
     * Hook for duplicating a particle; the single-point create overload calls it once per
     * requested particle.
     */
    protected abstract T cloneParticle(T particle);

    /**
     * Hook that turns a position, a weight and the heading-bias estimate into a subclass particle;
     * every particle built in this class goes through it.
     */
    protected abstract T createParticle(GridPoint gridPoint, double weight, StateEstimate stateEstimate);

    /**
     * Hook that wraps finished particles in the subclass's set type; the old-set overload does not
     * use it.
     */
    protected abstract ParticleSet createParticleSet(List<? extends T> list);

    public AbstractParticleResampler(NavFilterSettings settings, NetPositionMover simulator, ParticleWeighting stepUpdater, ParticleWeighter pressureUpdater) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(simulator, "simulator");
        Intrinsics.checkNotNullParameter(stepUpdater, "stepUpdater");
        Intrinsics.checkNotNullParameter(pressureUpdater, "pressureUpdater");
        this.settings = settings;
        this.simulator = simulator;
        this.stepUpdater = stepUpdater;
        this.pressureUpdater = pressureUpdater;
    }

    /**
     * Refreshes an existing set by replacing round(numParticles × clamped subsampleFactor) of its
     * particles with new ones drawn from the weighted grid, keeping the rest.
     */
    @Override
    public ParticleSet create(ParticleSet oldParticleSet, List<? extends Positioned> grid, double[] weights, int numParticles, double subsampleFactor, StateEstimate headingBiasPdf) {
        try {
            Intrinsics.checkNotNullParameter(oldParticleSet, "oldParticleSet");
            Intrinsics.checkNotNullParameter(grid, "grid");
            Intrinsics.checkNotNullParameter(weights, "weights");
            Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
            // Checked before any work, so an empty grid surfaces as this exception rather than as
            // an index error from grid.get.
            if (grid.isEmpty()) {
                throw new Exception("Error: Cannot proceed since no grid points are available!");
            }
            RecordTimes.normalize(weights);
            // Clamped to [0, 1], so numOld never exceeds numParticles: 200 particles with factor
            // 0.25 gives 50 replacements, factor 1.7 gives all 200, and a negative factor gives
            // none.
            double subsampleFactor2 = Math.min(Math.max(subsampleFactor, 0.0d), 1.0d);
            int numOld = (int) Math.round(((double) numParticles) * subsampleFactor2);
            // indices[k] is the grid entry for the k-th new particle, drawn from the normalized
            // weights.
            int[] indices = AbstractParticleSet.Companion.systematicResampleIndices(weights, numOld);
            // replaceInd[k] is the slot in the new list that the k-th new particle overwrites;
            // slots never drawn keep their old particle.
            int[] replaceInd = RandomUtils.sampleWithoutReplacement(numParticles, numOld);
            // set() below works on this new ArrayList, so the old set's own list is not written
            // to.
            List newParticles = new ArrayList(oldParticleSet.getParticles());
            int counter = 0;
            int last = numOld - 1;
            // With numOld of 0, last is -1 and the loop is skipped, leaving every old particle in
            // place before the weight rescaling.
            if (counter <= last) {
                while (true) {
                    double d = oldParticleSet.getParticle(counter).getWeight();
                    // Each new particle sits on a fresh GridPoint built from the grid entry's
                    // network position.
                    newParticles.set(replaceInd[counter], createParticle(new GridPoint(grid.get(indices[counter]).getNetPosition()), d, headingBiasPdf));
                    if (counter != last) {
                        counter++;
                    } else {
                        break;
                    }
                }
            }
            ParticleSet2 set = new ParticleSet2(newParticles, this.settings, this.simulator, this.stepUpdater, this.pressureUpdater);
            // The total is read after replacement; for example, a total of 4.0 over 200 particles
            // passes 0.02 for the replaced slots.
            double totalWeight = set.getTotalWeight();
            Intrinsics.checkNotNullExpressionValue(replaceInd, "replaceInd");
            // Replaced particles get the average weight of the set
            set.scaleWeights(replaceInd, totalWeight / ((double) numParticles));
            return set;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds numParticles particles from grid points that all start out equally likely.
     */
    @Override
    public ParticleSet create(List<? extends GridPoint> grid, int numParticles, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        // A single grid point needs no resampling: one template particle of weight 1.0 is built on
        // a copy of the point, and numParticles clones of it form the set without the template
        // itself. With numParticles 0, the range 0..-1 is empty and the set has no particles.
        if (grid.size() == 1) {
            GridPoint gPt = ((GridPoint) grid.get(0)).copy();
            Intrinsics.checkNotNullExpressionValue(gPt, "grid[0].clone()");
            T p0 = createParticle(gPt, 1.0d, headingBiasPdf);
            Iterable<Integer> range = new IntRange(0, numParticles - 1);
            Collection clones = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator = range.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                clones.add(cloneParticle(p0));
            }
            return createParticleSet((List) clones);
        }
        // With several points, each gets weight one, so no grid point is favoured before
        // resampling.
        double[] w = RecordTimes.ones(grid.size());
        Intrinsics.checkNotNullExpressionValue(w, "w");
        return createResampledParticleSet(grid, w, numParticles, headingBiasPdf);
    }

    /**
     * One particle per position with no resampling; each starts with weight one before the set's
     * normalize() call.
     */
    @Override
    public ParticleSet create(List<? extends GridPoint> positions, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        double[] ones = RecordTimes.ones(positions.size());
        Intrinsics.checkNotNullExpressionValue(ones, "Utilities.getOnes(positions.size)");
        return createParticleSet((List) positions, ones, headingBiasPdf);
    }

    /**
     * Extracts each entry's network position, then resamples numParticles particles from those
     * positions with the given weights.
     */
    @Override
    public ParticleSet create(List<? extends Positioned> grid, double[] weights, int numParticles, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(grid, "grid");
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        Iterable gridPoints = grid;
        Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(gridPoints, 10));
        for (Object item : gridPoints) {
            positions.add(((Positioned) item).getNetPosition());
        }
        return createResampledParticleSet((List) positions, weights, numParticles, headingBiasPdf);
    }

    /**
     * Builds the i-th particle from the i-th position with weights[i], so weights needs at least
     * positions.size() entries or indexing throws ArrayIndexOutOfBoundsException; the subclass set
     * is then normalized.
     */
    public ParticleSet createParticleSet(List<? extends GridPoint> positions, double[] weights, StateEstimate headingBiasPdf) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
        Iterable positionList = positions;
        int index = 0;
        Collection particles = new ArrayList(CollectionsKt.collectionSizeOrDefault(positionList, 10));
        for (Object item : positionList) {
            int nextIndex = index + 1;
            // Guards against the int index wrapping past Integer.MAX_VALUE, raising through the
            // Kotlin helper instead of reading a negative index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            particles.add(createParticle((GridPoint) item, weights[index], headingBiasPdf));
            index = nextIndex;
        }
        ParticleSet particleSet = createParticleSet((List) particles);
        particleSet.normalize();
        return particleSet;
    }

    /**
     * Draws numParticles positions from the grid by systematic resampling of the normalized
     * weights and gives every particle the same weight 1/numParticles, for example 0.01 each for
     * 100 particles.
     */
    public ParticleSet createResampledParticleSet(List<? extends GridPoint> grid, double[] weights, int numParticles, StateEstimate headingBiasPdf) {
        try {
            Intrinsics.checkNotNullParameter(grid, "grid");
            Intrinsics.checkNotNullParameter(weights, "weights");
            Intrinsics.checkNotNullParameter(headingBiasPdf, "headingBiasPdf");
            RecordTimes.normalize(weights);
            // Unlike the old-set overload, this emptiness check comes after normalizing.
            if (grid.isEmpty()) {
                throw new Exception("Error: Cannot proceed since no grid points are available!");
            }
            int[] indices = AbstractParticleSet.Companion.systematicResampleIndices(weights, numParticles);
            double weight = 1.0d / ((double) numParticles);
            List particles = new ArrayList(numParticles);
            int counter = 0;
            int last = numParticles - 1;
            // With numParticles 0 the loop is skipped and an empty set is returned.
            if (counter <= last) {
                while (true) {
                    // Each particle receives its own copy() result rather than the grid's
                    // instance, even when several particles draw the same grid index.
                    GridPoint pos = ((GridPoint) grid.get(indices[counter])).copy();
                    Intrinsics.checkNotNullExpressionValue(pos, "pos");
                    particles.add(createParticle(pos, weight, headingBiasPdf));
                    if (counter == last) {
                        break;
                    }
                    counter++;
                }
            }
            return createParticleSet(particles);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
