/*
 * The operations a particle filter set exposes: motion, noise and map-based weight updates,
 * constraints, normalization and resampling, merging, and queries for positions, weights, the
 * dominant link, link-type probability and a heading-bias estimate.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface ParticleSet {
    void applyConstraint(PressureFilterState state);

    LinkId getDominantLink();

    HeadingBiasEstimate getEstimate();

    Particle getParticle(int index);

    double[] getWeights();

    void resample();

    List<GridPoint> getNetPositions();

    void applyMotion(RadioTimeDiff motion);

    void updateWithBuilding(Step step);

    double getLinkProbability(LinkType linkType, NetworkMap networkMap);

    void normalize();

    void updateWithWall(Step step, double value, boolean flag);

    List<? extends Particle> getParticles();

    void applyNoise(double first, double second);

    void updateWithFloor(double first, double second, Step step, boolean flag);

    int size2();

    void setWeights(double[] weights);

    void mergeWith(ParticleSet other);
}
