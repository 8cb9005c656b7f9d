/*
 * Template for assembling a complete particle filter. build() creates the mover, step weighting,
 * resampler, heading computer and start particle set, plus the components that read that set, then
 * hands them all to createFilterComponents. Subclasses choose the mover, pressure tracker,
 * particle weighter, radio updater and result type through abstract hooks. The shared helpers
 * createNetworkMovement and createStepUpdater turn settings enums into concrete strategies. The
 * particle set must exist before the heading mapper, position marker, radio updater and particle
 * updater, because each of them receives it.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParticleFilterFactory<T extends FilterComponents> {

    private final NetworkMap networkMap;
    private final RadioMapSource radioMapSource;
    private final NavFilterSettings navFilterSettings;
    private final DeviceConfiguration deviceConfiguration;
    /**
     * Optional, as is radioMapSource; neither is null-checked.
     */
    private final ReinitPrior reinitPrior;

    public ParticleFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super();
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
        Intrinsics.checkNotNullParameter(deviceConfiguration, "deviceConfiguration");
        this.networkMap = networkMap;
        this.radioMapSource = radioMapSource;
        this.navFilterSettings = navFilterSettings;
        this.deviceConfiguration = deviceConfiguration;
        this.reinitPrior = reinitPrior;
    }

    protected abstract NetPositionMover createNetPositionMover(NetworkMap networkMap, NavFilterSettings navFilterSettings);

    protected abstract PressureTracker createPressureTracker(NavFilterSettings navFilterSettings);

    protected abstract ParticleWeighter createParticleWeighter(NetworkMap networkMap);

    protected abstract RadioUpdater createRadioUpdater(RadioNetwork radioNetworkMap, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior);

    /**
     * Each call creates new components that share only the stored map, settings and prior. The
     * settings object is cast to PositioningSettings, StepDetectorSettings and SettingsFlags on
     * the way, so it must implement those types or a ClassCastException is thrown.
     */
    public final T build() {
        RadioMapSource radioMapSource = this.radioMapSource;
        RadioNetworkMap radioNetworkMap = null;
        // A radio network is built only when a radio map source was given. Otherwise
        // radioNetworkMap stays null, and createRadioUpdater receives null.
        if (radioMapSource != null) {
            radioNetworkMap = (new RadioNetworkImpl(this.networkMap, radioMapSource));
        }
        NetPositionMover mover = createNetPositionMover(this.networkMap, this.navFilterSettings);
        ParticleWeighting stepUpdater = createStepUpdater(this.navFilterSettings);
        ParticleWeighter particleWeighter = createParticleWeighter(this.networkMap);
        ParticleSetBuilder particleSetBuilder;
        HeadingComputer headingComputer;
        // Calibration mode takes precedence over the gyro settings and always pairs
        // CalibrationHeadingComputer with BasicParticleResampler. Otherwise, the gyro path needs
        // both the setting and a device gyro. For example, isUseGyro true on a device without a
        // gyro gives NullHeadingComputer with BasicParticleResampler.
        if (this.networkMap.isCalibrationMode()) {
            headingComputer = (new CalibrationHeadingComputer((PositioningSettings) this.navFilterSettings));
            particleSetBuilder = new BasicParticleResampler(this.navFilterSettings, mover, stepUpdater, particleWeighter);
        } else {
            if (this.navFilterSettings.isUseGyro() && this.deviceConfiguration.hasGyro()) {
                headingComputer = (new HeadingComputerImpl((PositioningSettings) this.navFilterSettings));
                particleSetBuilder = new NetworkParticleResampler(this.navFilterSettings, mover, stepUpdater, particleWeighter, this.networkMap);
            } else {
                headingComputer = new NullHeadingComputer();
                particleSetBuilder = new BasicParticleResampler(this.navFilterSettings, mover, stepUpdater, particleWeighter);
            }
        }
        List<GridPoint> startPoints;
        if (radioNetworkMap != null) {
            startPoints = radioNetworkMap.getAllPoints();
        } else {
            startPoints = null;
        }
        // Start points come from the radio network when one exists. If there is no radio network,
        // or its getAllPoints returns null, all network map points are used instead.
        if (startPoints == null) {
            startPoints = this.networkMap.getPoints();
        }
        // Creates the initial particle set over the start points with the configured particle
        // count. This one set is shared by the heading mapper, position marker, radio updater and
        // particle updater below.
        ParticleSet particleSet = particleSetBuilder.create(startPoints,
                this.navFilterSettings.getParticleCount(),
                new NoOpStateHandler());
        HeadingMapper headingMapper = (new ParticleHeadingMapper(particleSet, this.networkMap));
        PositionMarker positionMarker = (new ParticleNetworkHolder(particleSet, this.networkMap));
        RadioUpdater radioUpdater = createRadioUpdater(
                radioNetworkMap, particleSet,
                particleSetBuilder, this.navFilterSettings,
                this.deviceConfiguration.getDeviceOs(),
                this.reinitPrior);
        StepDetector stepDetector = (new StepDetectorImpl((StepDetectorSettings) this.navFilterSettings));
        PositionEstimator positionEstimator = new PositionEstimator(this.navFilterSettings);
        ParticleUpdater particleUpdater = (new ParticleSetUpdater(particleSet, this.networkMap, particleSetBuilder, (SettingsFlags) this.navFilterSettings));
        return createFilterComponents(
                particleSet,
                radioUpdater,
                this.networkMap,
                this.navFilterSettings,
                stepDetector,
                headingComputer,
                createPressureTracker(this.navFilterSettings),
                positionEstimator,
                particleUpdater,
                headingMapper,
                positionMarker,
                particleSetBuilder,
                this.reinitPrior
        );
    }

    protected abstract T createFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior);

    /**
     * Maps the settings' heading simulation mode to a movement model bound to this factory's
     * network map. HEADING_DEPENDENT_SIM and any mode without its own case get
     * LinkFollowingMovement. A null mode throws NullPointerException at the switch.
     */
    protected final NetworkMovement createNetworkMovement(NavFilterSettings navFilterSettings) {
        Intrinsics.checkNotNullParameter(navFilterSettings, "para");
        HeadingSimulationType headingSimulationType = navFilterSettings.getMode();
        NetworkMovement m;
        switch (headingSimulationType) {
            case HEADING_DEPENDENT_SIM:
                m = new LinkFollowingMovement(networkMap, navFilterSettings);
                break;
            case HEADING_AND_JUMP_DEPENDENT_SIM:
                m = new BaseNetworkMovement(networkMap, navFilterSettings);
                break;
            case HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS:
                m = new ConstrainedNetworkMovement(networkMap, navFilterSettings);
                break;
            default:
                m = new LinkFollowingMovement(networkMap, navFilterSettings);
                break;
        }
        return m;
    }

    /**
     * Maps the settings' step updater method to a particle weighting over this factory's network
     * map. Every current HeadingUpdateType constant has its own case, and the default branch also
     * yields HeadingAndDistanceUpdater. A null method throws NullPointerException at the switch.
     */
    protected final ParticleWeighting createStepUpdater(NavFilterSettings navFilterSettings) {
        Intrinsics.checkNotNullParameter(navFilterSettings, "para");
        HeadingUpdateType headingUpdateType = navFilterSettings.getStepUpdaterMethod();
        ParticleWeighting w;
        switch (headingUpdateType) {
            case HEADING_AND_DISTANCE_DEPENDENT_UPDATE:
                w = new HeadingAndDistanceUpdater(networkMap, navFilterSettings);
                break;
            case IGNORE_HEADING_UPDATE:
                w = new LinkGateWeighting(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE:
                w = new LinkHeadingWeighting(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END:
                w = new LinkHeadingDecayWeighting(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE:
                w = new ElevatorHeadingWeighting(networkMap, navFilterSettings);
                break;
            default:
                w = new HeadingAndDistanceUpdater(networkMap, navFilterSettings);
                break;
        }
        return w;
    }
}
