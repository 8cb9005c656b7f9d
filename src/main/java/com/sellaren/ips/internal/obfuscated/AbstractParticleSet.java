/*
 * Keeps a list of weighted particles and provides the weight bookkeeping, resampling and summary
 * queries that concrete particle sets share. The rest of ParticleSet, and how a particle is
 * copied, are left to subclasses. resample normalizes first, then checks the effective sample size
 * and a call countdown. When either test trips, it draws indices with the companion's systematic
 * scheme, fills each slot with a copy of the chosen particle and resets the weights to equal
 * shares. The countdown is the only state this class carries between resample calls.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractParticleSet<T extends Particle> implements ParticleSet {
    /**
     * Number of resample calls left before a forced resample; it starts at the configured interval
     * and drops by one on each call.
     */
    private int resampleCountdown;
    private NavFilterSettings resamplingParams;
    private List<T> particles;
    public static final Companion Companion = new Companion();

    public List<T> getParticles() {
        return this.particles;
    }

    public void setParticles(List<T> particles) {
        Intrinsics.checkNotNullParameter(particles, "<set-?>");
        this.particles = particles;
    }

    public Particle getParticle(int i) {
        return (Particle)this.getParticles().get(i);
    }

    /**
     * Computes 1 / Σw², which equals the particle count when normalized weights are equal: four
     * particles at 0.25 give 1 / 0.25 = 4, while weights 1, 0, 0, 0 give 1. It assumes the weights
     * are already normalized, and an empty list yields positive infinity.
     */
    protected final double getEffectiveSampleSize() {
        double sum = 0.0D;

        for (T particle : this.getParticles()) {
            sum += StatisticsKt.square((Number)Double.valueOf(particle.getWeight()));
        }

        return 1.0D / sum;
    }

    public double getTotalWeight() {
        double sum = 0.0D;

        for (T particle : this.getParticles()) {
            sum += particle.getWeight();
        }

        return sum;
    }

    public void scaleWeight(int i, double f) {
        ((Particle)this.getParticles().get(i)).multiplyWeight(f);
    }

    public void setWeight(int i, double weight) {
        ((Particle)this.getParticles().get(i)).setWeight(weight);
    }

    /**
     * Multiplies each weight by the matching factor in s, then normalizes; s must have at least
     * size2() entries or indexing fails.
     */
    public void setWeights(double[] s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int size = this.size2();

        for(int i = 0; i < size; ++i) {
            this.scaleWeight(i, s[i]);
        }

        this.normalize();
    }

    public void scaleWeights(int[] ind, double f) {
        Intrinsics.checkNotNullParameter(ind, "ind");

        for (int i : ind) {
            this.setWeight(i, f);
        }

        this.normalize();
    }

    /**
     * Gives every particle 1/n, so afterwards the weights sum to one without calling normalize.
     */
    public void resetWeightsUniform() {
        for (T particle : this.getParticles()) {
            particle.setWeight(1.0D / (double)this.getParticles().size());
        }
    }

    /**
     * Weights come out in particle order, which systematicResampleIndices relies on to map its
     * indices back to list slots.
     */
    public double[] getWeights() {
        Collection<Double> weights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.getParticles(), 10));

        for (T particle : this.getParticles()) {
            weights.add(particle.getWeight());
        }

        return CollectionsKt.toDoubleArray(weights);
    }

    public int size2() {
        return this.getParticles().size();
    }

    /**
     * Multiplies every weight by the reciprocal of the total: weights 2, 1, 1 become 0.5, 0.25,
     * 0.25. A zero total gives an infinite factor, which turns zero weights into NaN.
     */
    public void normalize() {
        double total = this.getTotalWeight();
        total = 1.0D / total;

        for (T particle : this.getParticles()) {
            particle.multiplyWeight(total);
        }

    }

    // Resamples when the effective sample size drops too low or the countdown runs out
    public void resample() {
        // Normalizing first keeps the effective sample size on the same scale as the particle
        // count it is compared with.
        this.normalize();
        int s = this.size2();
        // Example: with minEffectiveNumber 0.5 and 100 particles, resampling happens once the effective size
        // falls below 50.
        if (this.getEffectiveSampleSize() < this.resamplingParams.getMinEffectiveNumber() * (double)s || this.resampleCountdown == 0) {
            int[] indices = Companion.systematicResampleIndices(this.getWeights(), s);
            // A snapshot is needed because slots are overwritten in place while later indices may
            // still point at particles that were already replaced.
            List oldParticles = CollectionsKt.toList(this.getParticles());

            for(int i = 0; i < s; ++i) {
                int idx = indices[i];
                // Each pick goes through copyParticle, so a particle chosen twice fills two slots
                // with separate objects rather than one shared instance.
                this.getParticles().set(i, this.copyParticle((T)(Particle)oldParticles.get(idx)));
            }

            this.resetWeightsUniform();
            // The countdown restarts here, so the next forced resample comes getResampleInterval()
            // calls later unless the effective size triggers one first.
            this.resampleCountdown = this.resamplingParams.getResampleInterval();
        }

        // This runs on every call, including right after a reset. With an interval of zero or
        // less, the countdown falls below zero and stays there, so only the effective-size test
        // can trigger.
        this.resampleCountdown += -1;
    }

    /**
     * Returns the particle placed in a new slot during resampling; resample calls it once per
     * slot.
     */
    protected abstract T copyParticle(T particle);

    public List<GridPoint> getNetPositions() {
        Collection<GridPoint> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.getParticles(), 10));

        for (T particle : this.getParticles()) {
            positions.add(particle.getNetPosition());
        }

        return (List<GridPoint>)positions;
    }

    // Returns the link holding the most particles
    public LinkId getDominantLink() {
        // Groups particles by the link of their position; LinkedHashMap keeps the links in
        // first-seen order.
        Map<LinkId, List<T>> particlesByLinkId = new LinkedHashMap<>();

        for (T particle : this.getParticles()) {
            LinkId linkId = particle.getNetPosition().getLinkId();
            List<T> group = particlesByLinkId.get(linkId);
            if (group == null) {
                group = new ArrayList<>();
                particlesByLinkId.put(linkId, group);
            }

            group.add(particle);
        }

        Map<LinkId, Double> numParticlesByLinkId = new LinkedHashMap<>(MapsKt.mapCapacity(particlesByLinkId.size()));
        for (Map.Entry<LinkId, List<T>> entry : particlesByLinkId.entrySet()) {
            double count = 0.0D;
            for (T particle : entry.getValue()) {
                count += 1.0D;
            }

            numParticlesByLinkId.put(entry.getKey(), count);
        }

        Iterator<Map.Entry<LinkId, Double>> iterator = numParticlesByLinkId.entrySet().iterator();
        Map.Entry<LinkId, Double> maxEntry;
        // Ties keep the earlier link, because only a strictly larger count replaces the current
        // best; with counts 3, 5, 5 the first link with 5 wins.
        if (!iterator.hasNext()) {
            maxEntry = null;
        } else {
            maxEntry = iterator.next();
            double maxValue = maxEntry.getValue();
            while (iterator.hasNext()) {
                Map.Entry<LinkId, Double> next = iterator.next();
                double value = next.getValue();
                if (Double.compare(maxValue, value) < 0) {
                    maxEntry = next;
                    maxValue = value;
                }
            }
        }

        // An empty particle list leaves no entry, so this check throws.
        Intrinsics.checkNotNull(maxEntry);
        Object key = maxEntry.getKey();
        Intrinsics.checkNotNullExpressionValue(key, "numParticlesByLinkId.maxBy { it.value }!!.key");
        return (LinkId)key;
    }

    /**
     * Returns the share of total weight held by particles whose position has the given link type,
     * so the weights need not be normalized. Example: weights 0.2, 0.3, 0.5 with the first two
     * matching give 0.5 / 1.0 = 0.5. No match gives 0, and a zero total gives NaN.
     */
    public double getLinkProbability(LinkType linkType, NetworkMap networkMap) {
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        List<T> particlesOnSelectedLink = new ArrayList<>();

        for (T particle : this.getParticles()) {
            if (networkMap.getLinkType(particle.getNetPosition()) == linkType) {
                particlesOnSelectedLink.add(particle);
            }
        }

        double sumWeightsSelectedLink = 0.0D;

        for (T particle : particlesOnSelectedLink) {
            sumWeightsSelectedLink += particle.getWeight();
        }

        return sumWeightsSelectedLink / this.getTotalWeight();
    }

    public String toString() {
        String str = "Set: \n";
        int i = 0;

        for(int size = this.size2(); i < size; ++i) {
            // Each pass adds the particle's index and text, then runs trimIndent over the whole
            // accumulated string.
            str = StringsKt.trimIndent("\n                " + str + "particles.get(" + i + ") = " + this.getParticles().get(i) + "\n                \n                ");
        }

        return str;
    }

    public AbstractParticleSet(List<T> particles, NavFilterSettings resamplingParams) {
        Intrinsics.checkNotNullParameter(particles, "particles");
        Intrinsics.checkNotNullParameter(resamplingParams, "para");
        this.particles = particles;
        this.resamplingParams = resamplingParams;
        this.resampleCountdown = resamplingParams.getResampleInterval();
    }

    public static final class Companion {
        // Systematic resampling: one random offset, then evenly spaced picks on the cumulative weights
        public final int[] systematicResampleIndices(double[] w, int nParticles) {
            Intrinsics.checkNotNullParameter(w, "w");
            double u1 = RandomUtils.nextDouble2();
            double[] acc = RecordTimes.cumulativeSum(w);
            int[] indexes = new int[nParticles];
            int jnext = 0;
            int j = 0;

            // Walks n evenly spaced targets (j + u1) / n along acc, so heavier particles are
            // picked more often and the indices never decrease. Example: if acc holds 0.5, 0.75,
            // 1.0, u1 is 0.4 and n is 4, the targets 0.1, 0.35, 0.6 and 0.85 give the indices 0,
            // 0, 1, 2.
            for(j = 0; j < nParticles; ++j) {
                // jnext is capped at the last index, so a target beyond acc's final value still
                // yields a valid index.
                while(acc[jnext] < ((double)j + u1) / (double)nParticles && jnext < w.length - 1) {
                    ++jnext;
                }

                indexes[j] = jnext + 0;
            }

            return indexes;
        }

        private Companion() {
        }
    }
}
