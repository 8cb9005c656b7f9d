/*
 * Performs the radio measurement update of a particle filter. Each Scan is checked against the
 * radio types the map supports, passed through RadioScanFilter2, then weighed against particles by
 * the MeasureProvider. The result either reweights and resamples the live set or replaces it,
 * through resampleParticles, with particles drawn near the current positions, from
 * resolveFloorPoints or from every point the scanned radios map to. Once a scan passes the checks,
 * update(Scan) always does a global reinit, while update(Scan, LocationState) first moves
 * particles by the time since the last scan and escalates from a standard update through local,
 * floor and global reinit.
 */
package com.sellaren.ips.internal.obfuscated

import kotlin.math.sqrt

open class ParticleFilterEngine(
    private val particleSet: ParticleSet,
    private val particleSetBuilder: ParticleSetFactory,
    private val radioNetworkMap: RadioNetworkMapView,
    private val radioImpactComputer: RadioImpactComputer,
    bleOutlierRejection: ScanFilter2,
    private val settings: NavFilterSettings,
    private val radioLikelihoodComputer: MeasureProvider,
    reinitPrior: ReinitPrior?,
    coordinateConverter: CoordinateConverter
) : RadioUpdater {
    /**
     * Reset on the global reinit in update(Scan), in the always-reinit path and in the sequential
     * path's opening reinit, incremented on a standard update and decremented when neither a
     * standard update nor a local reinit succeeds; isHealthy gates the floor and global reinit
     * attempts.
     */
    private val healthMonitor = RadioHealthState(settings)
    private val sampler: ParticleStateProvider =
        ReinitPriorWrapperImpl(reinitPrior, coordinateConverter, settings)

    private val impactModel: PositionEstimator2 =
        if (settings.isOutsideCalibratedAreaDetectionEnabled) ParticlePositionEstimator(radioNetworkMap, settings.outsideCalibratedAreaDetectionSettings) else NoOpPositionEstimator()

    /**
     * Holds hasEnoughBle from the latest filtered scan; checkScanState ends the update with
     * NO_UPDATE_FEW_RADIO when it is false.
     */
    private   var fewRadiosFound = false
    /**
     * Set to NaN at the start of update(Scan, LocationState), so a scan rejected early leaves NaN
     * rather than the previous value.
     */
    private var lastLikelihood: Double? = null

    private   val outlierRejection: RadioScanFilter2 = RadioScanFilter2(
        radioNetworkMap,
        bleOutlierRejection,
        settings,
        radioLikelihoodComputer.count
    )
    /**
     * -1 until the first scan is recorded; computeTimeSinceLastScan treats any value of 0 or less
     * as no previous scan.
     */
    private var lastScanTime: Long = -1

    private fun checkScanState(categorizedRadioScan: CategorizedRadioScan): UpdateResult? {
        // NO_UPDATE_NO_RADIO requires both the scan to be empty and no unbuffered inliers;
        // otherwise the scan fails only when fewRadiosFound is false.
        if (categorizedRadioScan.isEmpty && categorizedRadioScan.radioMeasurementsInliersInMapUnbuffered.isEmpty()) {
            return UpdateResult(UpdateState.NO_UPDATE_NO_RADIO)
        }
        return if (!fewRadiosFound) UpdateResult(UpdateState.NO_UPDATE_FEW_RADIO) else null
    }

    private fun checkRadioScanType(radioScan: Scan): UpdateResult? {
        // WIFI is always rejected, BLE needs a valid radio map and IBEACON_IOS needs iBeacons in
        // the map; any other type goes straight to the empty check.
        if (radioScan.sourceType == SourceType.WIFI) {
            return UpdateResult(UpdateState.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP)
        }
        if (radioScan.sourceType == SourceType.BLE) {
            if (!radioNetworkMap.isRadioMapValid) {
                return UpdateResult(UpdateState.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP)
            }
        }
        if (radioScan.sourceType == SourceType.IBEACON_IOS) {
            if (!radioNetworkMap.hasIBeacons()) {
                return UpdateResult(UpdateState.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP)
            }
        }
        return if (radioScan.isEmpty) UpdateResult(UpdateState.NO_UPDATE_NO_RADIO) else null
    }

    private fun updateLastScanTime(radioScan: Scan) {
        lastScanTime = radioScan.getTimeNanos()
    }

    private fun recordHeadingStats() {
        if (!DebugStatistics.isEnabled()) {
            return
        }
        val numParticles = particleSet.size2()
        // Only particle 0 is type-checked; every particle is then cast, so the set must hold a
        // single particle type.
        if (particleSet.getParticle(0) is ParticleWithPositionAndHeadingBias) {
            val angleBias = DoubleArray(numParticles)
            val weights = DoubleArray(numParticles)
            for (i in 0 until numParticles) {
                val tmp = particleSet.getParticle(i) as ParticleWithPositionAndHeadingBias
                angleBias[i] = tmp.headingBias
                weights[i] = tmp.weight
            }
            val stats = DebugStatistics.getInstance()
            stats.setWeights(weights)
            stats.setBiases(angleBias)
            val meanAngleBias = MathUtil.weightedMean(angleBias, weights)
            val varianceAngleBias = MathUtil.weightedVariance(angleBias, weights)
            stats.setHeadingMean(meanAngleBias)
            stats.setHeadingVariance(varianceAngleBias)
        }
    }

    /**
     * Records weighted mean and variance of each particle's bias mean and of its bias standard
     * deviation, or, for line-model particles, weighted sums of their states and covariances.
     */
    private fun recordBiasStats() {
        if (!DebugStatistics.isEnabled()) {
            return
        }
        val stats = DebugStatistics.getInstance()
        val numParticles = particleSet.size2()
        if (particleSet.getParticle(0) is ParticleWithPositionAndBias) {
            val bias = DoubleArray(numParticles)
            val weights = DoubleArray(numParticles)
            val biasSqrtVariance = DoubleArray(numParticles)
            for (i in 0 until numParticles) {
                val tmp = particleSet.getParticle(i) as ParticleWithPositionAndBias
                bias[i] = tmp.biasMean
                weights[i] = tmp.weight
                biasSqrtVariance[i] = sqrt(tmp.biasVariance)
            }
            stats.setBiasMean(MathUtil.weightedMean(bias, weights))
            stats.setBiasVariance(MathUtil.weightedVariance(bias, weights))
            stats.setBiasSqrtMean(MathUtil.weightedMean(biasSqrtVariance, weights))
            stats.setBiasSqrtVariance(MathUtil.weightedVariance(biasSqrtVariance, weights))
        } else if (particleSet.getParticle(0) is ParticleWithPositionAndBiasLineModel) {
            val weights = DoubleArray(numParticles)
            val lineState = ArrayList<Matrix>()
            val lineCov = ArrayList<Matrix>()
            for (i in 0 until numParticles) {
                val tmp = particleSet.getParticle(i) as ParticleWithPositionAndBiasLineModel
                lineState.add(tmp.lineState)
                weights[i] = tmp.weight
                lineCov.add(tmp.lineCov)
            }
            stats.setLineState(Matrix.weightedSum(lineState.toTypedArray(), weights))
            stats.setLineCov(Matrix.weightedSum(lineCov.toTypedArray(), weights))
        }
    }

    /**
     * Builds a new set from the candidate particles weighted by likelihoodResult.weights, sized to
     * the current set, and merges it into particleSet; the live set object itself is kept.
     */
    protected fun resampleParticles(
        likelihoodResult: MeasureVector,
        particles: List<Particle>,
        headingBiasPrior: StateEstimate = RandomAngleSampler()
    ) {
        val tmpSet: ParticleSet = particleSetBuilder.create(
            particles,
            likelihoodResult.weights,
            particleSet.size2(),
            headingBiasPrior
        )
        particleSet.mergeWith(tmpSet)
    }

    override fun isReady(): Boolean {
        return radioNetworkMap.isRadioMapValid
    }

    fun getHealthMonitor(): RadioHealthState {
        return healthMonitor
    }

    fun getOutlierRejection(): RadioScanFilter2 {
        return outlierRejection
    }

    fun getParticleSet(): ParticleSet {
        return particleSet
    }

    fun getParticleSetBuilder(): ParticleSetFactory {
        return particleSetBuilder
    }

    fun getSettings(): NavFilterSettings {
        return settings
    }

    fun getLikelihoodComputer(): MeasureProvider {
        return radioLikelihoodComputer
    }

    open fun isFewRadiosFound(): Boolean {
        return fewRadiosFound
    }

    /**
     * Reinit path with no motion step: the candidate particles' likelihoods are combined with the
     * sampler's proposal density, and the set is resampled with the sampler's estimate as heading
     * prior.
     */
    override fun update(radioScan: Scan): UpdateResult {
        val radioType = checkRadioScanType(radioScan)

        if (radioType != null) {
            return radioType
        }

        val categorizedRadioScan = outlierRejection.filter(radioScan)
        fewRadiosFound = categorizedRadioScan.hasEnoughBle

        val scanState = checkScanState(categorizedRadioScan)
        if (scanState != null) {
            return scanState
        }

        val stats =DebugStatistics.getInstance()
        stats.reset()
        // getTimeNanos scaled by 1e-6 is milliseconds; 2500000000 ns is stored as 2500.
        stats.setTime((1e-6 * radioScan.getTimeNanos()).toLong())
        stats.setFewRadios(fewRadiosFound)
        val tmpSet = createParticleSet(categorizedRadioScan)
        radioLikelihoodComputer.reset()
        val likelihoodVector = radioLikelihoodComputer
            .computeVector(categorizedRadioScan, tmpSet.getParticles(), 1.0)

        val predictions: MutableList<GridPoint> = ArrayList()
        for (p in tmpSet.getParticles()) {
            predictions.add(p.getNetPosition())
        }
        // Uses the net positions of the candidate particles, in the same order as the likelihood
        // vector they are combined with.
        val proposalDensity: DoubleArray = sampler.computeWeights(radioScan.getTime() * 1e-3, predictions)
        val likelihoodResult: MeasureVector = likelihoodVector.multiply(proposalDensity)

        stats.setLikelihood(likelihoodResult.measure)

        val prior: StateEstimate = sampler.estimate(radioScan.getTime() * 1e-3) as StateEstimate
        resampleParticles(likelihoodResult, tmpSet.getParticles(), prior)

        lastLikelihood = likelihoodResult.measure
        healthMonitor.reset()
        // Recording the time here makes the next update(Scan, LocationState) measure its motion
        // from this scan.
        updateLastScanTime(radioScan)

        return UpdateResult(UpdateState.GLOBAL_REINIT)
    }

    override fun update(
        radioScan: Scan,
        state: LocationState
    ): UpdateResult {
        lastLikelihood = Double.NaN
        val radioType = checkRadioScanType(radioScan)

        if (radioType != null) {
            return radioType
        }

        val categorizedRadioScan = outlierRejection.filter(radioScan)
        // The position estimator sees every scan that passes the type check, even ones
        // checkScanState then rejects.
        impactModel.onRadioScan(categorizedRadioScan)
        fewRadiosFound = categorizedRadioScan.hasEnoughBle

        val scanState = checkScanState(categorizedRadioScan)
        if (scanState != null) {
            return scanState
        }
        val stats =  DebugStatistics.getInstance()

        stats.reset()
        stats.setTime((1e-6 * radioScan.getTimeNanos()).toLong())
        stats.setFewRadios(fewRadiosFound)

        // This path skips motion and does not update lastScanTime, so the next motion step spans
        // back to the last scan that did.
        if (settings.isAlwaysDoGlobalReinit) {
            val tmpSet = createParticleSet(categorizedRadioScan)
            val likelihoodResult = radioLikelihoodComputer
                .computeVector(categorizedRadioScan, tmpSet.getParticles(), 1.0)

            resampleParticles(likelihoodResult, tmpSet.getParticles())

            lastLikelihood = likelihoodResult.measure

            healthMonitor.reset()

            return UpdateResult(UpdateState.GLOBAL_REINIT)
        } else {
            // Computed before updateLastScanTime overwrites lastScanTime; swapping the two lines
            // would always give a zero interval.
            val timeSinceLastScan: RadioTimeDiff = computeTimeSinceLastScan(radioScan)
            updateLastScanTime(radioScan)
            particleSet.applyMotion(timeSinceLastScan)
            // Unlike every reinit below, which passes 1.0, this likelihood call takes the computed
            // impact value as its third argument.
            val locationUncertain  : Double = radioImpactComputer.computeImpact(particleSet, radioNetworkMap.networkMap)
            val likelihoodResult : MeasureVector = radioLikelihoodComputer
                .computeVectorOrNull(categorizedRadioScan, particleSet.getParticles(), locationUncertain )
            lastLikelihood = likelihoodResult.measure
            // A null measure throws here.
            stats.setFilterLikelihood(likelihoodResult.measure!!)
            recordBiasStats()
            recordHeadingStats()
            impactModel.setParticles(particleSet)

            // Standard update: the live particles are reweighted and resampled in place, and the
            // estimate from impactModel comes back with the result.
            if (likelihoodResult.isLimitReached) {
                particleSet.setWeights(likelihoodResult.weights)
                particleSet.resample()
                healthMonitor.increment()
                val bbl = impactModel.estimate()
                return UpdateResult( UpdateState.STANDARD_UPDATE, bbl)
            }

            // Local reinit around the current positions, tried only with at least minNrRadioForReinit radios
            // and accepted only if its lower bound is met.
            if (settings.isLocalReinitEnabled && categorizedRadioScan.totalMeasurementCount >= settings.minNrRadioForReinit) {
                val tmpSet = createNearbyParticleSet()
                val nearbyLikelihood =
                    radioLikelihoodComputer.computeVector(categorizedRadioScan, tmpSet.getParticles(), 1.0)
                stats.setLocalReinitLikelihood(nearbyLikelihood.measure)
                if (nearbyLikelihood.isLowerBoundMet) {
                    resampleParticles(nearbyLikelihood, tmpSet.getParticles())

                    lastLikelihood = nearbyLikelihood.measure

                    return UpdateResult(UpdateState.LOCAL_REINIT)
                }
            }

            // Reached only when neither the standard update nor a local reinit succeeded.
            healthMonitor.decrement()

            val upperBoundMet = likelihoodResult.isUpperBoundMet

            // A reinit is tried when the health monitor asks for one or the upper bound is met,
            // and only with at least minNrRadioForReinit radios.
            if (!healthMonitor.isHealthy && !upperBoundMet) {
                return UpdateResult(UpdateState.NO_UPDATE_HEALTHSTATE)
            } else if (categorizedRadioScan.totalMeasurementCount < settings.minNrRadioForReinit) {
                return UpdateResult(UpdateState.NO_UPDATE_FEW_RADIO_REINIT)
            }

            if (radioNetworkMap.isNetworkValid && settings.isFloorReinitEnabled) {
                val floorSet = createFloorParticleSet()
                val floorLikelihoodResult = radioLikelihoodComputer
                    .computeVector(categorizedRadioScan, floorSet.getParticles(), 1.0)
                stats.setFloorReinitLikelihood(floorLikelihoodResult.measure)

                // Floor reinit is accepted only when isStdBoundMet holds; otherwise global reinit
                // is tried next.
                if (floorLikelihoodResult.isStdBoundMet) {
                    resampleParticles(floorLikelihoodResult, floorSet.getParticles())
                    radioLikelihoodComputer.reset()
                    return UpdateResult(UpdateState.FLOOR_REINIT)
                }
            }

            if (settings.isGlobalReinitEnabled) {
                val tmpSet = createParticleSet(categorizedRadioScan)
                val globalLikelihood =
                    radioLikelihoodComputer.computeVector(categorizedRadioScan, tmpSet.getParticles(), 1.0)
                stats.setGlobalReinitLikelihood(globalLikelihood.measure)
                // Accepted only when isMeanBoundMet holds; unlike the always-reinit path, the
                // health monitor is not reset here.
                if (globalLikelihood.isMeanBoundMet) {
                    resampleParticles(globalLikelihood, tmpSet.getParticles())
                    radioLikelihoodComputer.reset()
                    return UpdateResult(UpdateState.GLOBAL_REINIT)
                }
            }

            // The particles keep the motion applied above but their weights are left unchanged.
            return UpdateResult(UpdateState.NO_UPDATE)
        }
    }

    override fun onStateChanged(state: LocationState) {
    }

    protected fun filterRadios(categorizedRadioScan: CategorizedRadioScan): List<GridPoint> {
        return if (settings.isPreventReinitInWeakRegions) {
            // With preventReinitInWeakRegions, only grid points above the fixed level -75.0 become candidates.
            radioNetworkMap.findPointsAboveLevel(categorizedRadioScan.radioIds, -75.0)
        } else {
            radioNetworkMap.findPoints(categorizedRadioScan.radioIds)
        }
    }

    protected fun createParticleSet(categorizedRadioScan: CategorizedRadioScan): ParticleSet {
        val stateList = filterRadios(categorizedRadioScan)
        val prior: StateEstimate = RandomAngleSampler()
        return particleSetBuilder.create(stateList, prior)
    }

    protected fun createNearbyParticleSet(): ParticleSet {
        // Candidate points come from resolving the current net positions, so the local reinit
        // stays around where the filter already is.
        val stateList = radioNetworkMap.resolvePoints(particleSet.getNetPositions())
        val prior: StateEstimate = RandomAngleSampler()
        return particleSetBuilder.create(stateList, prior)
    }

    protected fun createFloorParticleSet(): ParticleSet {
        val stateList = radioNetworkMap.resolveFloorPoints(particleSet.getNetPositions())
        val prior = RandomAngleSampler()
        return particleSetBuilder.create(stateList, prior)
    }

    /**
     * Difference in nanoseconds from the previous recorded scan: lastScanTime 1000000000 and a
     * scan at 1200000000 give 200000000; with no previous scan it is 0.
     */
    protected fun computeTimeSinceLastScan(radioScan: Scan): RadioTimeDiff {
        val currentTime = radioScan.getTimeNanos()
        val diff: Long = if (lastScanTime > 0) {
            currentTime - lastScanTime
        } else {
            0
        }
        return RadioTimeDiff(diff)
    }
}
