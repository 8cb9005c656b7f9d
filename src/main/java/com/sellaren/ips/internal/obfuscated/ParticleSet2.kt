/*
 * Particle set without heading bias. It runs the same sequence of set operations as
 * HeadingBiasParticleSet, but steps reach the mover and weigher exactly as given, and no noise is
 * drawn per link type. Motion, noise, floor and wall updates move particles through the shared
 * NetPositionMover. The building and pressure updates only reweight them.
 */
package com.sellaren.ips.internal.obfuscated

class ParticleSet2(
    particles: List<Particle>,
    filterSettings: NavFilterSettings,
    private val particleSimulator: NetPositionMover,
    private val stepUpdater: ParticleWeighting,
    private val pressureUpdater: ParticleWeighter
) : AbstractParticleSet<Particle>(particles.toMutableList(), filterSettings) {

    override fun copyParticle(oldParticle: Particle): Particle =
        oldParticle.copy()

    override fun applyNoise(linkNoise: Double, wallNoise: Double) {
        particles.forEach { particleSimulator.move(it, linkNoise, wallNoise) }
    }

    /**
     * The particles carry no bias, so this always reports zero mean and zero spread. That is the
     * same value the biased set reports when its statistics are undefined.
     */
    override fun getEstimate(): HeadingBiasEstimate = HeadingBiasEstimate(0.0, 0.0)

    override fun updateWithFloor(bonusNoise: Double, minDistThreshold: Double, step: Step, useHeading: Boolean) {
        particles.forEach {
            particleSimulator.move(it, bonusNoise, minDistThreshold, step, useHeading)
        }
    }

    override fun applyMotion(timeDiff: RadioTimeDiff) {
        // Intervals that clamp to zero or below skip motion entirely.
        if (timeDiff.clampedNanos() <= 0) {
            return
        }
        particles.forEach { particleSimulator.move(it, timeDiff) }
    }

    override fun mergeWith(other: ParticleSet?) {
        if (other == null) {
            return
        }
        // Takes over the other set's particles. Passing null changes nothing.
        setParticles(other.particles as MutableList<Particle>)
    }

    override fun applyConstraint(state: PressureFilterState) {
        particles.forEach { pressureUpdater.weighParticle(it, state) }
    }

    override fun updateWithBuilding(step: Step) {
        // Weighs each particle against the step heading unchanged, because there is no
        // per-particle bias to add.
        particles.forEach { stepUpdater.weigh(it, step) }
    }

    override fun updateWithWall(
        step: Step,
        bonusNoise: Double,
        allowWallDrift: Boolean
    ) {
        particles.forEach {
            particleSimulator.move(
                it,
                step,
                bonusNoise,
                allowWallDrift
            )
        }
    }
}
