package com.sellaren.ips.internal.obfuscated;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class implements a [NavFilter] which can be used to switch from a default nav filter to a new
 * fallback nav filter.
 *
 * Once we switch to the fallback mode, only the fallback nav filter will be used. Switching back from
 * the fallback- to the default-mode is not possible.
 *
 *  @constructor Creates a new [FallbackNavFilter]
 *  @param navFilterDefault: The default nav filter to be used by default.
 *  @param navFilterFallback: The fallback nav filter to be used for switching
 *  @param preferDefault flag which indicates whether default-navFilter shall be used or not
 */
public final class FallbackNavFilter implements NavFilter {
  private final NavFilterWithListener defaultNavFilter;
  private final NavFilter fallbackNavFilter;
  private final boolean preferDefault;
  private boolean usingFallback;
  private NavFilter activeNavFilter;
  private final com.sellaren.ips.internal.obfuscated.FallbackNavFilter.SwitchCallback switchCallback;
  private final com.sellaren.ips.internal.obfuscated.FallbackNavFilter.ForwardingListener forwardingListener;
  private NavFilterListener listener;

  /**
   * usingFallback starts as !preferDefault. If preferDefault is false, the default filter is never
   * made active and never gets the switch callback.
   */
  public FallbackNavFilter(NavFilterWithListener navFilterDefault, NavFilter navFilterFallback,
                           boolean preferDefault) {
    Intrinsics.checkNotNullParameter(navFilterDefault, "navFilterDefault");
    Intrinsics.checkNotNullParameter(navFilterFallback, "navFilterFallback");
    defaultNavFilter = navFilterDefault;
    fallbackNavFilter = navFilterFallback;
    this.preferDefault = preferDefault;
    this.usingFallback = !preferDefault;
    switchCallback = new SwitchCallback();
    forwardingListener = new ForwardingListener();
    // Use the default nav-filter right away if it is preferred, but only if it is ready
    if (preferDefault && navFilterDefault.isReady()) {
      navFilterDefault.setBadNavFilterListener(switchCallback);
      activeNavFilter = (NavFilter) navFilterDefault;
    } else {
      activeNavFilter = navFilterFallback;
    }
    // The active filter reports to forwardingListener, which passes results on to whatever
    // listener setListener has set.
    activeNavFilter.setListener(forwardingListener);
  }

  @Override
  public synchronized void reset() {
    // Only drops the outer listener. The active filter keeps its state and keeps reporting to
    // forwardingListener, which then discards the results.
    listener = null;
  }

  @Override
  public void onHeadingChanged(double heading) {
    activeNavFilter.onHeadingChanged(heading);
  }

  @Override
  public void onRelativeMove(long Δtime, double dx, double dy) {
    activeNavFilter.onRelativeMove(Δtime, dx, dy);
  }

  @Override
  public synchronized void setListener(NavFilterListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * Holds the same lock as SwitchCallback.onFallbackSwitch, so it runs wholly before or after a
   * switch.
   */
  @Override
  public synchronized void onFloorChange(ParticleSet particleSet) {
    activeNavFilter.onFloorChange(particleSet);
  }

  @Override
  public synchronized ParticleSet getFloorState() {
    return activeNavFilter.getFloorState();
  }

  @Override
  public boolean isReady() {
    throw new NotImplementedError();
  }

  @Override
  public void onStep() {
    activeNavFilter.onStep();
  }

  @Override
  public void onBleScan(ScanSnapshot bleScan) {
    Intrinsics.checkNotNullParameter(bleScan, "bleScan");
    activeNavFilter.onBleScan(bleScan);
  }

  @Override
  public void onGyro(TimedPosition gyro) {
    Intrinsics.checkNotNullParameter(gyro, "gyro");
    activeNavFilter.onGyro(gyro);
  }

  @Override
  public void onMag(VectorPosition mag) {
    Intrinsics.checkNotNullParameter(mag, "mag");
    activeNavFilter.onMag(mag);
  }

  @Override
  public void onMotionSensorState(RecordingState motionSensorState) {
    Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
    activeNavFilter.onMotionSensorState(motionSensorState);
  }

  @Override
  public void onNativeStepCount(Source nativeStepCount) {
    Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
    activeNavFilter.onNativeStepCount(nativeStepCount);
  }

  @Override
  public void onAcc(GeoPosition acc) {
    Intrinsics.checkNotNullParameter(acc, "acc");
    activeNavFilter.onAcc(acc);
  }

  @Override
  public void onPressure(TimeSample pressure) {
    Intrinsics.checkNotNullParameter(pressure, "pressure");
    activeNavFilter.onPressure(pressure);
  }

  @Override
  public void onApplicationState(AppForegroundState applicationState) {
    Intrinsics.checkNotNullParameter(applicationState, "applicationState");
    activeNavFilter.onApplicationState(applicationState);
  }

  public final NavFilter getActiveNavFilter() {
    return activeNavFilter;
  }

  /**
   * True from construction when preferDefault is false. Otherwise it becomes true only in
   * SwitchCallback and never goes back to false.
   */
  public final boolean isUsingFallback() {
    return usingFallback;
  }

  public final NavFilterWithListener getDefaultNavFilter() {
    return defaultNavFilter;
  }

  public final NavFilter getFallbackNavFilter() {
    return fallbackNavFilter;
  }

  /**
   * This callback will be invoked by [NavFilterWithListener] when it decides to switch to the "fallback-
   * mode".
   *
   * The switching (assuming we are not yet using the fallback [NavFilter]) is done in a thread-safe way.
   */
  public final class SwitchCallback implements FallbackCallback {
    /**
     * Switches at most once. usingFallback is tested and set under the lock on the outer filter,
     * so repeated or concurrent calls after the first do nothing.
     */
    @Override
    public void onFallbackSwitch() {
      // Synchronized to avoid race conditions while switching
      synchronized (FallbackNavFilter.this) {
        // Switch only in case we are not yet using the fallback
        if (!usingFallback) {
          // Set first so that any call that re-enters this method during the steps below returns
          // without switching again.
          usingFallback = true;
          // Update floor prior to switching the nav filter
          fallbackNavFilter.onFloorChange(defaultNavFilter.getFloorState());
          // Detach and reset the default nav filter
          defaultNavFilter.clearListener();
          // The floor state has already been copied to the fallback filter, so resetting the
          // default filter here loses nothing the fallback needs.
          defaultNavFilter.reset();
          // Redirect position results of fallbackNavFilter to the listener of this nav filter
          fallbackNavFilter.setListener(forwardingListener);
          // Set filter to be used
          activeNavFilter = fallbackNavFilter;
        }
      }
    }
  }

  /**
   * This class is used for forwarding the results of the active [NavFilter] to the listener.
   */
  public final class ForwardingListener implements NavFilterListener {
    @Override
    public void onHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
      Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
      // The field is read once, so a reset between the null check and the call cannot cause a null
      // dereference.
      NavFilterListener listener = FallbackNavFilter.this.listener;
      if (listener != null) {
        listener.onHeadingEstimate(navFilterHeadingEstimate);
      }
    }

    @Override
    public void onHeadingChanged(double heading) {
      NavFilterListener listener = FallbackNavFilter.this.listener;
      if (listener != null) {
        listener.onHeadingChanged(heading);
      }
    }

    @Override
    public void onPositionUpdate(SLCoordinate3D currentPos, double posStdDev, LocationStatus status,
                                 MeasurementSource navFilterStatus, AvailabilityState locationAvailability,
                                 PositionVariabilityState positionVariabilityState) {
      Intrinsics.checkNotNullParameter(currentPos, "currentPos");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
      Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
      Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
      if (System.identityHashCode(activeNavFilter) != System.identityHashCode(defaultNavFilter)) {
        int identityHashCode = System.identityHashCode(activeNavFilter);
        int identityHashCode2 = System.identityHashCode(fallbackNavFilter);
      }
      NavFilterListener listener = FallbackNavFilter.this.listener;
      if (listener != null) {
        listener.onPositionUpdate(currentPos, posStdDev, status, navFilterStatus, locationAvailability,
                positionVariabilityState);
      }
    }

    @Override
    public void onPositionEstimate(MotionState motionType) {
      Intrinsics.checkNotNullParameter(motionType, "motionType");
      NavFilterListener listener = FallbackNavFilter.this.listener;
      if (listener != null) {
        listener.onPositionEstimate(motionType);
      }
    }
  }
}
