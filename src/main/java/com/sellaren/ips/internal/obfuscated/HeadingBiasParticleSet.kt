/*
 * Particle set whose particles each carry a heading bias next to their network position. It moves
 * and reweights the particles and reports the weighted mean and spread of their biases. Most
 * motion updates first perturb each particle's bias with noise chosen by the type of the link it
 * stands on, then move it. Step updates add each particle's own bias to the step heading, so one
 * step sends particles with different biases in different directions. Every particle's linkId must
 * resolve to a link type in networkMap, or the `!!` throws. The particle list itself lives in
 * AbstractParticleSet.
 */
package com.sellaren.ips.internal.obfuscated

class HeadingBiasParticleSet(
    particles: List<ParticleWithPositionAndHeadingBias>,
    filterSettings: NavFilterSettings,
    private val particleSimulator: NetPositionMover,
    private val stepUpdater: ParticleWeighting,
    private val pressureUpdater: ParticleWeighter,
    private val headingBiasSimulator: ParticleNoiseModel,
    private val networkMap: NetworkMap
) : AbstractParticleSet<ParticleWithPositionAndHeadingBias>(particles.toMutableList(), filterSettings) {

    /**
     * Uses the copy constructor, so the copy keeps the heading bias as well as the position.
     */
    override fun copyParticle(oldParticle: ParticleWithPositionAndHeadingBias): ParticleWithPositionAndHeadingBias =
        ParticleWithPositionAndHeadingBias(oldParticle)

    override fun applyNoise(linkNoise: Double, wallNoise: Double) {
        particles.forEach { particleSimulator.move(it, linkNoise, wallNoise) }
    }

    override fun getEstimate(): HeadingBiasEstimate {
        val headingBiases = particles.map { it.headingBias }.toDoubleArray()
        val weights = particles.map { it.weight }.toDoubleArray()
        val biasMean = MathUtil.weightedMean(headingBiases, weights)
        // The spread is measured around the mean just computed, so the mean must come first.
        val std = MathUtil.weightedStd(headingBiases, weights, biasMean)
        // An undefined mean or spread is reported as zero.
        return HeadingBiasEstimate(
            if (biasMean.isNaN()) 0.0 else biasMean,
            if (std.isNaN()) 0.0 else std
        )
    }

    /**
     * The bias receives link noise here, but the step passed to the mover keeps its raw heading.
     */
    override fun updateWithFloor(bonusNoise: Double, minDistThreshold: Double, step: Step, useHeading: Boolean) {
        particles.forEach {
            val link = networkMap.getLinkType(it.netPosition.linkId)!!
            headingBiasSimulator.applyLinkNoise(it, link, bonusNoise)
            particleSimulator.move(it, bonusNoise, minDistThreshold, step, useHeading)
        }
    }

    override fun applyMotion(timeDiff: RadioTimeDiff) {
        // A zero or negative clamped interval leaves both biases and positions untouched.
        if (timeDiff.clampedNanos() <= 0) {
            return
        }
        particles.forEach {
            val link = networkMap.getLinkType(it.netPosition.linkId)!!
            headingBiasSimulator.applyTimeNoise(it, link, timeDiff)
            particleSimulator.move(it, timeDiff)
        }
    }

    override fun mergeWith(other: ParticleSet?) {
        if (other == null) {
            return
        }
        // Adopts the other set's particle list through setParticles. A null set keeps the current
        // particles.
        setParticles(other.particles as MutableList<ParticleWithPositionAndHeadingBias>)
    }

    override fun applyConstraint(state: PressureFilterState) {
        // Only reweights particles against the pressure state and never moves them.
        particles.forEach { pressureUpdater.weighParticle(it, state) }
    }

    override fun updateWithBuilding(step: Step) {
        particles.forEach {
            // For example, a step with heading 1.0 weighed for a particle with bias 0.1 is scored
            // as heading 1.1 with the same length.
            val biasedStep = Step(step.length, step.heading + it.headingBias)
            stepUpdater.weigh(it, biasedStep)
        }
    }

    override fun updateWithWall(
        step: Step,
        bonusNoise: Double,
        allowWallDrift: Boolean
    ) {
        particles.forEach {
            val link = networkMap.getLinkType(it.netPosition.linkId)!!
            headingBiasSimulator.applyLinkNoise(it, link, bonusNoise)
            // The biased step is built after the link noise, so the bias that was just perturbed
            // steers this move.
            val biasedStep = Step(step.length, step.heading + it.headingBias)
            particleSimulator.move(
                it,
                biasedStep,
                bonusNoise,
                allowWallDrift
            )
        }
    }
}
