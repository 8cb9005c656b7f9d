/*
 * Keeps a per-particle line model of radio bias and scores scans with it. Each particle carries a
 * two-element state, the first entry paired with slope noise and the second with offset noise,
 * plus its covariance. calculateLikelihood first runs updateParticle, a Kalman step on the levels
 * valid in both arrays, then forms residuals from the updated line and hands them to the
 * likelihood model. The model keeps no state of its own, so reset and the epoch hooks do nothing.
 */
package com.sellaren.ips.internal.obfuscated

class LineResidualRadioBiasModel(private val settings: BiasSettings) : ResidualModel {

    private val MODEL_NAME = "RadioBiasModelRaoBlackwellizedLineResidual"

    private fun checkParticleType(particle: Positioned) {
        if (particle !is ParticleWithPositionAndBiasLineModel) {
            throw IllegalArgumentException("In $MODEL_NAME: ParticleWithPositionAndBiasLineModel is expected.")
        }
    }

    // Kalman update of the particle's line state from the levels that are within tolerance in both arrays
    fun updateParticle(
        particle: ParticleWithPositionAndBiasLineModel,
        expectedLevels0: DoubleArray,
        levels0: DoubleArray
    ) {
        var expectedLevels = expectedLevels0
        var levels = levels0
        val maskExpected = RecordTimes.indicesWithLimit(expectedLevels, settings.tolerance)
        val maskMeasured = RecordTimes.indicesWithLimit(levels, settings.tolerance)
        // Intersection of the two index sets, so both arrays below are cut to the same positions
        // in the same order.
        maskExpected.retainAll(maskMeasured)

        expectedLevels = RecordTimes.selectByIndices(expectedLevels, maskExpected)
        levels = RecordTimes.selectByIndices(levels, maskExpected)

        // No common valid level: the particle's state and covariance stay unchanged.
        if (expectedLevels.isEmpty()) {
            return
        }
        val mState = particle.lineState
        val mCov = particle.lineCov

        val Q = Matrix.diagonal(
            doubleArrayOf(
                square(settings.slopeProcessNoiseStdDev),
                square(settings.offsetProcessNoiseStdDev)
            )
        )
        val R = square(settings.biasMeasurementNoiseStdDev)
        // Prediction step: the mean stays as it is and the covariance grows by Q, a random walk on
        // slope and offset.
        val S = mCov.add(Q)
        // H times the state gives slope·x + offset per level; an expected level of -70 gives the
        // row [30, 1], so its prediction is 30·slope + offset.
        val H = toLinearMatrix(expectedLevels)
        val S_inverse = S.inverse()
        val H_t_m = H.transpose().multiply(H)
        // Information-form gain: K = (S⁻¹ + HᵀH/R)⁻¹ Hᵀ / R, with R the square of biasMeasurementNoiseStdDev.
        val K = S_inverse.add(H_t_m.scale(1 / R))
            .inverse().multiply(H.transpose()).scale(1 / R)

        val residual = Matrix.columnVector(
            ResidualKernel.residualVector(
                mState[0, 0],
                mState[1, 0],
                expectedLevels,
                levels,
                settings.tolerance
            )
        )
        val mStateNew = mState.add(K.multiply(residual))

        // (I − KH)S is the posterior covariance for the gain above; both new values are written
        // back to the particle, so the update carries over to the next scan.
        val mCovNew = Matrix.identity()
            .subtract(K.multiply(H))
            .multiply(S)

        particle.lineState = mStateNew
        particle.lineCov = mCovNew
    }

    private fun square(d: Double): Double {
        return d * d
    }

    // One row [level + 100, 1] per expected level
    private fun toLinearMatrix(expectedLevels: DoubleArray): Matrix {
        val values: MutableList<DoubleArray> = ArrayList()
        for (i in expectedLevels.indices) {
            values.add(doubleArrayOf(expectedLevels[i] - -100, 1.0))
        }
        return Matrix(values.toTypedArray())
    }

    override fun calculateLikelihood(
        particle: Positioned?,
        likelihoodModel: RadioLikelihoodModel,
        expectedLevels: DoubleArray,
        levels: DoubleArray,
        stdExpected: Double,
        stdMeasure: Double,
        dropWeak: Boolean
    ): Double {
        // A null particle throws from !!, and any other particle type throws
        // IllegalArgumentException from checkParticleType.
        checkParticleType(particle!!)
        updateParticle(
            particle as ParticleWithPositionAndBiasLineModel,
            expectedLevels,
            levels
        )
        val mState = particle.lineState
        // Unlike updateParticle, this uses the full unmasked arrays and passes stdExpected as the
        // fifth argument, with the line state just updated above.
        val netExpectedLevels = ResidualKernel.residualVector(
            mState[0, 0],
            mState[1, 0],
            expectedLevels,
            levels,
            stdExpected
        )
        return likelihoodModel.computeLikelihood(netExpectedLevels, stdMeasure)
    }

    override fun reset() {}

    override fun startEpoch(nMeasure: Int) {}

    override fun finishEpoch() {}

    override fun toString(): String {
        return "RadioBiasModelRaoBlackwellizedLineResidual{}"
    }
}
