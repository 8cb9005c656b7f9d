package com.sellaren.ips.internal.obfuscated;

/**
 * The nav filter settings that the filter's parts read by name beside the other settings
 * interfaces: motion noise and link movement, heading bias noise, position smoothing, the state
 * machine's acceptance limits and the filter's switches.
 */
public interface ExtendedFilterSettings {
    /** Re-declared by NavFilterSettings. */
    boolean isFlagR();

    boolean allowsRestrictedLinks();

    double getEscalatorSpeed();

    double getFloorChangeStdDev();

    double getLengthDiffusionStdDev();

    double getStepLengthStdDev();

    double getHeadingStdDev();

    double getHeadingBiasNoisePerSqrtSecond();

    double getTimeHeadingBiasJumpProbability();

    double getLinkHeadingBiasNoise();

    double getLinkHeadingBiasJumpProbability();

    double getLinkWidthFactor();

    double getJumpDistanceThreshold();

    double getMovingSmoothingFactor();

    double getStandingSmoothingFactor();

    int getResetHoldCount();

    double getOcadPosStdDevMaxThreshold();

    double getOcadFloorProbabilityMinThreshold();

    double getOcadMaxMeasuredRssiMinThreshold();

    double getMaxMissingRatio();

    double getOcadStrongExpectedOverMeasuredRatioMaxThreshold();

    /** Whether iBeacon samples are kept in the radio map view. */
    boolean isUseIbeaconScans();

    boolean isBleEnabled();

    boolean isClampToNetwork();

    boolean isDirectedLinks();

    boolean isElevatorRadioImpactEnabled();

    boolean isMotionUpdateEnabled();

    boolean isOutsideCalibratedAreaDetectionEnabled();

    boolean isSpeedScalingEnabled();

    boolean isStrictStateTransitionEnabled();

    boolean isTurnAngleScaling();

    boolean isUTurnAllowed();

    boolean isUpdateFlag();
}
