/*
 * Gathers every setting the navigation filters read into one interface by extending eleven
 * narrower settings interfaces and adding filter-specific getters. Values can be written through
 * setters such as setAlwaysDoGlobalReinit and setResidualMethod. Because one instance is shared, a
 * value written by one NavFilterFactory2 method is seen by every filter built after it.
 */
package com.sellaren.ips.internal.obfuscated;

public interface NavFilterSettings extends NavFilterParameters, SettingsFlags, PositionSource, RejectionSettings, ReinitSettings, ExtendedFilterSettings, PositioningSettings, StepDetectorSettings, PositionVariabilitySettings, LikelihoodSettings, RadioSettings {
    double getDeadEndDistanceThreshold();

    double getSoftDeadEndFactor();

    boolean isAlwaysDoGlobalReinit();

    boolean isLocalReinitEnabled();

    boolean isFloorReinitEnabled();

    boolean isGlobalReinitEnabled();

    boolean isPreventReinitInWeakRegions();

    /**
     * The outside-calibrated-area detection settings, which a radio update's scan metrics are
     * judged by.
     */
    OutsideCalibratedAreaDetectionSettings getOutsideCalibratedAreaDetectionSettings();

    HeadingSimulationType getMode();

    double getThresholdI();

    HeadingUpdateType getStepUpdaterMethod();

    int getMinNrRadioForReinit();

    int getCountL();

    boolean isFlagM();

    boolean isFlagN();

    boolean isFlagO();

    boolean isFlagP();

    /**
     * ParticleNavFilter.isReady returns this value directly.
     */
    boolean isFlagQ();

    /**
     * Redeclared from an extended interface without any change.
     */
    @Override
    boolean isFlagR();

    /**
     * Set to true by NavFilterFactory2.createFilterWithForcedFlag, which has no call that turns it
     * back off.
     */
    void setAlwaysDoGlobalReinit(boolean alwaysDoGlobalReinit);
    /**
     * ParticleNavFilter uses a new pressure state only when strictly more than this many seconds
     * have passed since the last one it used.
     */
    double getPressureUpdateInterval();

    int getResampleInterval();

    double getMinEffectiveNumber();

    double getValueF();

    double getValueG();

    double getValueH();

    double getValueI();

    @Override
    boolean isEnabled();

    double getValueK();

    double getValueL();

    double getValueM();

    double getValueN();

    boolean isFlagO2();

    boolean isFlagP2();

    double getValueQ();

    boolean isFlagR2();

    /**
     * When false, ParticleNavFilter ignores pressure states and sends plain step events.
     */
    boolean isUsePressure();

    int getCountT();

    double getValueU();

    double getValueV();

    double getValueW();

    FilterMethod getPosSmootherMethod();

    double getValueY();

    boolean isFlagZ();

    boolean isStandardUpdateAllowed();

    int getRadioHealthLimit();

    boolean isUseReferenceHeading();

    boolean isQBoostEnabled();

    PolygonGeometry getGeometry();

    boolean isDeadEndAllowed();

    double getMinSafetyMargin();

    int getParticleCount();

    boolean isUseGyro();
}
