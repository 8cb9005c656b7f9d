/*
 * Wraps a nav filter and runs its input calls as tasks on an executor: heading changes, relative
 * moves, steps, BLE scans, gyro, magnetometer, acceleration, pressure, motion sensor state, native
 * step counts and application state. Reset, setListener, floor change, floor state, readiness and
 * toString go straight to the wrapped filter on the caller's thread. Whether queued calls run in
 * order, and on which thread, depends entirely on the executor. A direct call such as setListener
 * or onFloorChange can therefore take effect before earlier queued input is handled.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Nav filter that hands the sensor, step and heading input for the wrapped nav filter to [executor].
 * The remaining calls are passed to the wrapped nav filter directly.
 */
public final class ThreadedNavFilter implements NavFilter {
  private final NavFilter navFilter;
  private final Executor executor;

  /**
   * Both arguments must be non-null. The wrapper never shuts the executor down.
   */
  public ThreadedNavFilter(NavFilter navFilter, Executor executor) {
    Intrinsics.checkNotNullParameter(navFilter, "navFilter");
    Intrinsics.checkNotNullParameter(executor, "executor");
    this.navFilter = navFilter;
    this.executor = executor;
  }

  @Override
  public void reset() {
    navFilter.reset();
  }

  @Override
  public void onHeadingChanged(double heading) {
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onHeadingChanged(heading);
      }
    });
  }

  @Override
  public void onRelativeMove(long Δtime, double dx, double dy) {
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onRelativeMove(Δtime, dx, dy);
      }
    });
  }

  @Override
  public void setListener(NavFilterListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    navFilter.setListener(listener);
  }

  @Override
  public void onFloorChange(ParticleSet particleSet) {
    navFilter.onFloorChange(particleSet);
  }

  @Override
  public ParticleSet getFloorState() {
    return navFilter.getFloorState();
  }

  @Override
  public boolean isReady() {
    return navFilter.isReady();
  }

  @Override
  public void onStep() {
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onStep();
      }
    });
  }

  @Override
  public void onBleScan(ScanSnapshot bleScan) {
    // The null check runs on the caller's thread before queuing, so a null argument fails there
    // rather than inside the task. The task holds the same scan object; no copy is made here.
    Intrinsics.checkNotNullParameter(bleScan, "bleScan");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onBleScan(bleScan);
      }
    });
  }

  @Override
  public void onGyro(TimedPosition gyro) {
    Intrinsics.checkNotNullParameter(gyro, "gyro");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onGyro(gyro);
      }
    });
  }

  @Override
  public void onMag(VectorPosition mag) {
    Intrinsics.checkNotNullParameter(mag, "mag");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onMag(mag);
      }
    });
  }

  @Override
  public void onMotionSensorState(RecordingState motionSensorState) {
    Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onMotionSensorState(motionSensorState);
      }
    });
  }

  @Override
  public void onNativeStepCount(Source nativeStepCount) {
    Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onNativeStepCount(nativeStepCount);
      }
    });
  }

  @Override
  public void onAcc(GeoPosition acc) {
    Intrinsics.checkNotNullParameter(acc, "acc");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onAcc(acc);
      }
    });
  }

  @Override
  public void onPressure(TimeSample pressure) {
    Intrinsics.checkNotNullParameter(pressure, "pressure");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onPressure(pressure);
      }
    });
  }

  @Override
  public void onApplicationState(AppForegroundState applicationState) {
    Intrinsics.checkNotNullParameter(applicationState, "applicationState");
    executor.execute((Runnable) new Runnable() {
      @Override
      public final void run() {
        ThreadedNavFilter.this.navFilter.onApplicationState(applicationState);
      }
    });
  }

  @Override
  public String toString() {
    // Delegates so the wrapper prints as the wrapped filter.
    return navFilter.toString();
  }
}
