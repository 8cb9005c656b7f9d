package com.sellaren.ips.internal.obfuscated;

/**
 * The state machine's thresholds: step counts, update counts, and the estimate's floor probability and spread.
 */
public interface PositionSource extends PositionData {

    /**
     * The step count at which hasMinSteps holds, so that a reset leaves the normal state.
     */
    int getStepsToUnconfirmed();

    /**
     * The number of non-standard updates in a row at which isNonStandardTooLong holds.
     */
    int getNonStandardUpdateThreshold();

    /**
     * The floor probability below which the estimated position is not valid.
     */
    double getFloorNrProbabilityThreshold();

    /**
     * The position standard deviation above which the estimated position is not valid.
     */
    double getPosStdDevThreshold();

    /**
     * The step count at which hasReinitSteps holds, so that a reset leaves the abnormal state.
     */
    int getStepsToNoLocationAvailable();

    /**
     * The number of updates in a row outside a confirmed or unconfirmed status that isUnstableTooLong must exceed.
     */
    int getNbrOfLocationNotAvailableThreshold();
}
