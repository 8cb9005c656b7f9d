/*
 * Abstract base of a nav filter that turns sensor input into position and heading updates for a
 * NavFilterListener. The constructor attaches its own listener objects to the step detector,
 * pressure tracker and heading computer obtained from FilterComponents, and their callbacks flow
 * back here through TickListener, PositionStateListener and the anonymous heading objects. On each
 * step time, if the location source is reliable and the filter is enabled, the particle set is
 * resampled and the subclass processes the step. The heading is then refreshed from the particle
 * set's bias estimate, and handleEvent smooths the position, derives availability and variability,
 * and notifies the listener. BLE scans take a similar path through the location source. The
 * particle set, heading estimate, states and listener are shared mutable fields; the step, BLE,
 * native step count and pressure estimate paths lock on this instance.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents the abstract implementation of the nav filter interface
 *
 * @constructor Creates a new [AbstractNavFilter]
 * @param config: [FilterComponents] which holds all needed dependencies for the [AbstractNavFilter]
 */
public abstract class AbstractNavFilter implements NavFilter {
  public static final Companion Companion = new Companion(null);
  private final NavFilterSettings settings;
  private final RadioUpdater eventSink;
  private final NetworkMap stepModel;
  private final PositionEstimator positionSolver;
  private final ParticleUpdater pressureSource;
  private final HeadingMapper positionMapper;
  /**
   * Particle set read by every particle update and by the heading bias. It starts as supplied by
   * config and is replaced by onFloorChange. Readers go through getFloorState plus checkNotNull,
   * so they throw NullPointerException while it is null.
   */
  private ParticleSet output;
  private final LocationStateSource locationProvider;
  /**
   * Built before the step detector is obtained because attachStepListener needs it; its onStepTime
   * drives the per-step update.
   */
  private final com.sellaren.ips.internal.obfuscated.AbstractNavFilter.TickListener walkingListener;
  private final StepDetector motionAnalyzer;
  private final PressureTracker floorTracker;
  private final HeadingComputer headingFilter;
  private final HeadingListener2 headingCallback;
  private final com.sellaren.ips.internal.obfuscated.AbstractNavFilter.PositionStateListener floorListener;
  private final PositionVariabilityComputer statusEvaluator;
  private final MeanLinkHeadingProvider stepLengthProvider;
  private AppForegroundState appState;
  /**
   * Null until setListener and again after reset; every notification path skips the call while it
   * is null.
   */
  private NavFilterListener listener;
  /**
   * Last recording state. isStepping and isMotionActive both require STARTED, which is also the
   * starting value.
   */
  private RecordingState motionState;
  private NavFilterEvent currentEvent;
  private NavFilterHeadingEstimate currentHeading;
  private PositionVariabilityState variabilityState;
  private AvailabilityState locationAvailability;

  /**
   * Order matters here: each listener object is built before the attach call that returns its
   * component, and the heading provider exists before attachHeadingListeners receives it. With an
   * empty network map the location source is a LocationStateManager, otherwise a
   * DefaultStateMachine.
   */
  public AbstractNavFilter(FilterComponents config) {
    Intrinsics.checkNotNullParameter(config, "config");
    this.settings = config.getNavFilterSettings();
    this.eventSink = config.getRadioUpdater();
    this.stepModel = config.getNetworkMap();
    this.positionSolver = config.getPositionSmoother();
    this.pressureSource = config.getLocationUpdater();
    this.positionMapper = config.getPointEstimator();
    this.output = config.getParticleSet();
    this.walkingListener = new TickListener();
    this.motionAnalyzer = config.attachStepListener((StepListener) this.walkingListener);
    // Returns the heading of the network link that dominates the particle set, so it throws
    // NullPointerException when no particle set is present.
    this.stepLengthProvider = new MeanLinkHeadingProvider() {
      @Override
      public double getMeanLinkHeading() {
        NetworkMap networkMap = AbstractNavFilter.this.stepModel;
        ParticleSet particleSet = AbstractNavFilter.this.getFloorState();
        Intrinsics.checkNotNull(particleSet);
        return networkMap.getLink(particleSet.getDominantLink()).getHeading();
      }
    };
    // Turns each heading from the heading computer into a new estimate via createHeadingEstimate,
    // stores it, then hands it to the listener if one is set.
    this.headingCallback = (HeadingListener2) (new HeadingListener2() {
      @Override
      public void onHeading(double heading) {
        AbstractNavFilter.this.setCurrentHeading(AbstractNavFilter.this.createHeadingEstimate(heading));
        NavFilterListener currentListener = AbstractNavFilter.this.listener;
        if (currentListener != null) {
          currentListener.onHeadingEstimate(AbstractNavFilter.this.getCurrentHeading());
        }

      }
    });
    this.headingFilter = config.attachHeadingListeners(this.headingCallback, this.stepLengthProvider);
    this.floorListener = new PositionStateListener();
    this.floorTracker = config.attachPressureListener((PressureListener) this.floorListener);
    this.statusEvaluator = (PositionVariabilityComputer) (new PositionVariabilityComputerImpl((PositionVariabilitySettings) this.settings, null, 0, null, 14, null));
    this.locationProvider = (LocationStateSource) (this.stepModel.isEmpty() ? new LocationStateManager() : (LocationStateSource) (new DefaultStateMachine(this.settings, this.eventSink, this.positionMapper)));
    this.appState = AppForegroundState.FOREGROUND;
    this.motionState = RecordingState.STARTED;
    this.currentEvent = (NavFilterEvent) (new UndefinedEvent());
    this.currentHeading = new NavFilterHeadingEstimate();
    this.variabilityState = PositionVariabilityState.UNDEFINED;
    this.locationAvailability = AvailabilityState.NOT_AVAILABLE;
  }

  /**
   * Reliability of the location source gates both publishEstimate and each step update in
   * TickListener.
   */
  protected final boolean isSensorReady() {
    return this.locationProvider.isNavFilterReliable();
  }

  /**
   * Combines the step detector's walking state with the pressure tracker's speed into one motion
   * type.
   */
  public MotionState getMotionType() {
    return WalkingStateMapper.mapWalkingState(this.motionAnalyzer.getState(), this.getFloorTracker().getSpeed());
  }

  /**
   * Maps the current heading estimate to a map position estimate; handleEvent feeds this to the
   * position smoother.
   */
  public MapPosEst getLocationSnapshot() {
    return this.positionMapper.map(this.getCurrentHeading());
  }

  public PressureFilterState getPressureFilterState() {
    return this.getFloorTracker().getEstimate();
  }

  public LocationState getSensorSnapshot() {
    return this.locationProvider.getState();
  }

  protected final boolean isFloorAvailable() {
    return this.getFloorTracker().isReady();
  }

  protected final void publishEstimate() {
    if (this.isSensorReady()) {
      this.eventSink.onStateChanged(this.getSensorSnapshot());
    }

  }

  @Override
  public void reset() {
    this.listener = null;
  }

  @Override
  public void onHeadingChanged(double heading) {
    this.headingFilter.onGyroRate(heading);
  }

  @Override
  public void onRelativeMove(long Δtime, double dx, double dy) {
    this.headingFilter.updateHeading(Δtime, dx, dy);
  }

  protected void setCurrentHeading(NavFilterHeadingEstimate heading) {
    Intrinsics.checkNotNullParameter(heading, "<set-?>");
    this.currentHeading = heading;
  }

  @Override
  public void setListener(NavFilterListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void onFloorChange(ParticleSet particleSet) {
    this.output = particleSet;
  }

  @Override
  public ParticleSet getFloorState() {
    return this.output;
  }

  /**
   * Subclass hook called when the pressure tracker reports a reset.
   */
  public abstract void onPositionUpdate();

  /**
   * Subclass hook called under the instance lock when the pressure tracker delivers an estimate,
   * before the heading is refreshed.
   */
  public abstract void onStateChanged(PressureFilterState state);

  /**
   * Subclass hook for each accepted step, built in onStepTime; a null result makes handleEvent do
   * nothing.
   */
  public abstract NavFilterEvent processStep(Step step, double time);

  /**
   * Moves the particles only while recording is STARTED and motion updates are enabled in
   * settings.
   */
  protected final void onStep(Step step) {
    Intrinsics.checkNotNullParameter(step, "step");
    if (this.isMotionActive()) {
      ParticleSet particleSet = this.getFloorState();
      Intrinsics.checkNotNull(particleSet);
      particleSet.updateWithBuilding(step);
    }
  }

  @Override
  public void onStep() {
  }

  protected void setCurrentEvent(NavFilterEvent event) {
    Intrinsics.checkNotNullParameter(event, "<set-?>");
    this.currentEvent = event;
  }

  /**
   * Gated by isStepping only. The last flag is true when motion updates are off, e.g. filter
   * enabled but motion update disabled passes true.
   */
  protected final void onStepAndVerticalDistance(StepAndVerticalDistanceEvent stepAndVerticalDistanceEvent) {
    Intrinsics.checkNotNullParameter(stepAndVerticalDistanceEvent, "stepAndVerticalDistanceEvent");
    if (this.isStepping()) {
      ParticleSet particleSet = this.getFloorState();
      Intrinsics.checkNotNull(particleSet);
      particleSet.updateWithFloor(stepAndVerticalDistanceEvent.getTimeDiffInSec(), stepAndVerticalDistanceEvent.getVerticalDistance(), stepAndVerticalDistanceEvent.getStep(), !this.isMotionActive());
    }

  }

  /**
   * Same gating and flag as onStepAndVerticalDistance, but applies a wall update.
   */
  protected final void onStepEvent(StepEvent stepEvent) {
    Intrinsics.checkNotNullParameter(stepEvent, "stepEvent");
    if (this.isStepping()) {
      ParticleSet particleSet = this.getFloorState();
      Intrinsics.checkNotNull(particleSet);
      particleSet.updateWithWall(stepEvent.getStep(), stepEvent.getTimeDiffInSec(), !this.isMotionActive());
    }

  }

  /**
   * Applies noise for the elapsed time and vertical distance with no check of recording state or
   * settings.
   */
  protected final void onVerticalDistance(VerticalDistanceEvent verticalDistanceEvent) {
    Intrinsics.checkNotNullParameter(verticalDistanceEvent, "verticalDistanceEvent");
    ParticleSet particleSet = this.getFloorState();
    Intrinsics.checkNotNull(particleSet);
    particleSet.applyNoise(verticalDistanceEvent.getTimeDiffInSec(), verticalDistanceEvent.getVerticalDistance());
  }

  public PositionVariabilityState getVariabilityState() {
    return this.variabilityState;
  }

  protected void setVariabilityState(PositionVariabilityState state) {
    Intrinsics.checkNotNullParameter(state, "<set-?>");
    this.variabilityState = state;
  }

  public AvailabilityState getLocationAvailability() {
    return this.locationAvailability;
  }

  protected void setLocationAvailability(AvailabilityState availability) {
    Intrinsics.checkNotNullParameter(availability, "<set-?>");
    this.locationAvailability = availability;
  }

  /**
   * Runs under the instance lock shared with the step and pressure paths. The scan is dropped when
   * the radio updater is not ready or BLE is disabled. Otherwise the location source and heading
   * are updated before handleEvent, so the event sees the new state, and publishEstimate runs
   * last.
   */
  @Override
  public synchronized void onBleScan(ScanSnapshot bleScan) {
    Intrinsics.checkNotNullParameter(bleScan, "bleScan");
    if (!this.eventSink.isReady()) {
      return;
    }

    if (!this.settings.isBleEnabled()) {
      return;
    }
    this.processBleScan((Scan) bleScan);
    this.handleEvent((NavFilterEvent) (new BleRadioEvent(0.0)));
    this.publishEstimate();
  }

  @Override
  public void onGyro(TimedPosition gyro) {
    Intrinsics.checkNotNullParameter(gyro, "gyro");
  }

  @Override
  public void onMag(VectorPosition mag) {
    Intrinsics.checkNotNullParameter(mag, "mag");
  }

  /**
   * The stored state gates isStepping and isMotionActive; the step detector receives it as well.
   */
  @Override
  public void onMotionSensorState(RecordingState motionSensorState) {
    Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
    this.motionState = motionSensorState;
    this.motionAnalyzer.onMotionState(motionSensorState);
  }

  @Override
  public synchronized void onNativeStepCount(Source nativeStepCount) {
    Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
    this.handleEvent((NavFilterEvent) (new NativeStepCounterEvent()));
  }

  @Override
  public void onAcc(GeoPosition acc) {
    Intrinsics.checkNotNullParameter(acc, "acc");
    this.motionAnalyzer.onAcc(acc);
  }

  @Override
  public void onPressure(TimeSample pressure) {
    Intrinsics.checkNotNullParameter(pressure, "pressure");
    this.getFloorTracker().update(pressure);
  }

  @Override
  public void onApplicationState(AppForegroundState applicationState) {
    Intrinsics.checkNotNullParameter(applicationState, "applicationState");
    this.appState = applicationState;
  }

  /**
   * Without a geometry in settings every location counts as valid; otherwise the polygon must
   * include it.
   */
  private final boolean isLocationValid(SLCoordinate3D location) {
    PolygonGeometry geometry = this.settings.getGeometry();
    boolean valid;
    if (geometry != null) {
      valid = geometry.includes(location);
    } else {
      valid = true;
    }

    return valid;
  }

  private final void processBleScan(Scan scan) {
    this.locationProvider.update(scan);
    this.updateHeading();
  }

  /**
   * Keeps the reference heading and adds the bias mean to it, taking the bias std dev as heading
   * std dev. E.g. reference 0.50 rad and mean 0.05 rad give 0.55 rad.
   */
  private final void updateHeading() {
    ParticleSet particleSet = this.getFloorState();
    Intrinsics.checkNotNull(particleSet);
    HeadingBiasEstimate est = particleSet.getEstimate();
    this.setCurrentHeading(new NavFilterHeadingEstimate(this.getCurrentHeading().getReferenceHeadingNedInRad() + est.getMean(), est.getStdDev(), this.getCurrentHeading().getReferenceHeadingNedInRad()));
  }

  /**
   * Keeps the current heading difference and std dev and takes heading as the new reference. E.g.
   * difference 0.1 rad and heading 1.0 rad give 1.1 rad with reference 1.0 rad.
   */
  private final NavFilterHeadingEstimate createHeadingEstimate(double heading) {
    return new NavFilterHeadingEstimate(heading + this.getCurrentHeading().getHeadingDifference(), this.getCurrentHeading().getHeadingStdDevInRad(), heading);
  }

  /**
   * Null events are ignored. The position is estimated even with no listener, but availability and
   * variability are recomputed and reported only while a listener is set.
   */
  protected final void handleEvent(NavFilterEvent event) {
    if (event != null) {
      this.setCurrentEvent(event);
      // With an empty network map no smoothing is used, whatever the settings say.
      FilterMethod smootherMethod = this.stepModel.isEmpty() ? FilterMethod.NONE : this.settings.getPosSmootherMethod();
      MapPosEst pos = this.positionSolver.estimate(this.getLocationSnapshot(), this.getMotionType(), smootherMethod);
      // The smoothed point is converted through the network map into the coordinate type passed to
      // the listener.
      SLCoordinate3D position = this.stepModel.toExternal(pos.getXyzf().toXyfPoint());
      LocationStatus locationStatus = this.locationProvider.getStatus();
      if (!Double.isNaN(position.getLongitude())) {
        Double.isNaN(position.getLatitude());
      }

      if (this.listener == null) {
        return;
      }

      this.setLocationAvailability(this.resolveAvailability(locationStatus, this.appState, position));
      MeasurementSource status = event.getStatus();
      WalkingState navFilterStatus = this.motionAnalyzer.getState();
      UpdateState locationAvailability = this.locationProvider.getUpdateState();
      // Variability takes the availability just set above, so that assignment must come first.
      this.setVariabilityState(this.statusEvaluator.computeState(pos, locationStatus, status, this.getLocationAvailability(), navFilterStatus, locationAvailability));
      NavFilterListener currentListener = this.listener;
      if (currentListener != null) {
        // Each callback re-reads the listener field and is skipped when it is null.
        currentListener.onPositionUpdate(position, pos.getPosStdDev(), locationStatus, status, this.getLocationAvailability(), this.getVariabilityState());
      }

      NavFilterListener currentListener1 = this.listener;
      if (currentListener1 != null) {
        currentListener1.onPositionEstimate(this.getMotionType());
      }

    }
  }

  /**
   * A null status gives UNKNOWN, and a location outside the geometry gives NOT_AVAILABLE whatever
   * the status. Inside the geometry, CONFIRMED gives AVAILABLE, UNCONFIRMED gives AVAILABLE unless
   * the app is in BACKGROUND, UNDECIDED gives UNDECIDED, and NO_LOCATION_AVAILABLE breaks out to
   * NOT_AVAILABLE.
   */
  private final AvailabilityState resolveAvailability(LocationStatus status, AppForegroundState appState, SLCoordinate3D location) {
    AvailabilityState availability;
    if (status == null) {
      availability = AvailabilityState.UNKNOWN;
    } else {
      if (this.isLocationValid(location)) {
        switch (status) {
          case CONFIRMED:
            return AvailabilityState.AVAILABLE;
          case UNCONFIRMED:
            if (appState != AppForegroundState.BACKGROUND) {
              return AvailabilityState.AVAILABLE;
            }
            // An unconfirmed location in the background is treated as undecided
          case UNDECIDED:
            return AvailabilityState.UNDECIDED;
          case NO_LOCATION_AVAILABLE:
            break;
          default:
            // Any other status value raises NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
      }
      availability = AvailabilityState.NOT_AVAILABLE;
    }

    return availability;
  }

  /**
   * True only while recording is STARTED and the filter is enabled in settings.
   */
  private final boolean isStepping() {
    boolean stepping;
    if (this.motionState != RecordingState.STARTED || !this.settings.isEnabled()) {
      stepping = false;
    } else {
      stepping = true;
    }

    return stepping;
  }

  /**
   * Like isStepping, but checks the motion update setting instead of the enabled flag.
   */
  private final boolean isMotionActive() {
    boolean active;
    if (this.motionState != RecordingState.STARTED || !this.settings.isMotionUpdateEnabled()) {
      active = false;
    } else {
      active = true;
    }

    return active;
  }

  /**
   * Uses the settings scale unchanged unless the network map is non-empty and speed scaling is on.
   * E.g. scale 0.7 at speed 1.0 gives 0.7*(1.0/1.5*0.9)=0.42, and any speed of 1.5 or more gives
   * 0.7*0.9=0.63.
   */
  private final double computeStepLength() {
    double baseLength = this.settings.getStepLengthScale();
    double stepLength = baseLength;
    if (!this.stepModel.isEmpty()) {
      if (this.settings.isSpeedScalingEnabled()) {
        // Scale the step length with the walking speed, capped at 1.5
        stepLength = baseLength * (Math.min(1.5, this.motionAnalyzer.getSpeed()) / 1.5 * 0.9);
      }
    }

    return stepLength;
  }

  public final NavFilterSettings getSettings() {
    return this.settings;
  }

  public PressureTracker getFloorTracker() {
    return this.floorTracker;
  }

  public NavFilterHeadingEstimate getCurrentHeading() {
    return this.currentHeading;
  }

  public final class TickListener implements StepListener {
    @Override
    public void onStepTime(long nanos) {
      // Locks the outer instance so a step cannot interleave with BLE scans, native step counts or
      // pressure estimates.
      synchronized (AbstractNavFilter.this) {
      // The location source is reset on every step, even when the update below is skipped.
      AbstractNavFilter.this.locationProvider.reset();
      if (AbstractNavFilter.this.isSensorReady()) {
        if (AbstractNavFilter.this.getSettings().isEnabled()) {
          ParticleSet particleSet = AbstractNavFilter.this.getFloorState();
          Intrinsics.checkNotNull(particleSet);
          // Resample first, then let the subclass process a step built from the computed length
          // and the reference heading; the heading is refreshed from the particle set before
          // handleEvent reports the result.
          particleSet.resample();
          Step step = new Step(AbstractNavFilter.this.computeStepLength(), AbstractNavFilter.this.getCurrentHeading().getReferenceHeadingNedInRad());
          NavFilterEvent event = AbstractNavFilter.this.processStep(step, nanos);
          AbstractNavFilter.this.updateHeading();
          AbstractNavFilter.this.handleEvent(event);
        }
      }
      }
    }

    @Override
    public void onWalkingStateChanged(WalkingState walkingState, double heading) {
      NavFilterListener currentListener;
      Intrinsics.checkNotNullParameter(walkingState, "walkingState");
      currentListener = AbstractNavFilter.this.listener;
      if (currentListener != null) {
        currentListener.onPositionEstimate(AbstractNavFilter.this.getMotionType());
      }

      currentListener = AbstractNavFilter.this.listener;
      if (currentListener != null) {
        currentListener.onHeadingChanged(heading);
      }

    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final class PositionStateListener implements PressureListener {
    @Override
    public void onEstimate(PressureFilterState state) {
      Intrinsics.checkNotNullParameter(state, "state");
      synchronized (AbstractNavFilter.this) {
        AbstractNavFilter.this.onStateChanged(state);
        AbstractNavFilter.this.updateHeading();
      }
    }

    @Override
    public void onReset() {
      // Delegates to the subclass hook without taking the lock.
      AbstractNavFilter.this.onPositionUpdate();
    }

    @Override
    public void onSpeedChanged(MovementSpeed floorChangeType) {
      Intrinsics.checkNotNullParameter(floorChangeType, "floorChangeType");
      NavFilterListener currentListener = AbstractNavFilter.this.listener;
      if (currentListener != null) {
        currentListener.onPositionEstimate(AbstractNavFilter.this.getMotionType());
      }

    }
  }
}
