/*
 * Routes reset, sensor, BLE scan, step-source, heading and app-state callbacks to the matching
 * feed method of the current PositioningSession. The session is looked up through the getter on
 * each call. When it is null the event is dropped without buffering, so events that arrive before
 * a session exists or after it is cleared are lost.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ManagerDelegate implements FullListener, ApplicationStateListener {

    /**
     * Only the getter is held, so whichever session it returns at call time receives the event.
     */
    private final Function0<PositioningSession> singleMapManagerGetter;

    public ManagerDelegate(Function0<? extends PositioningSession> singleMapManagerGetter) {
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        this.singleMapManagerGetter = (Function0<PositioningSession>) singleMapManagerGetter;
    }

    @Override
    public void onReset() {
        // Nothing is kept in this class, so a reset only has to be forwarded to the session.
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.reset();
        }
    }

    @Override
    public void onHeadingUpdate(double distance) {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            // The double arriving through this callback is fed to the session as a distance.
            positioningSession.feedDistance(distance);
        }
    }

    @Override
    public void onHeadingEstimate(long timeMillis1970, double timeInSec, double headingDegrees) {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            // Both time bases and the heading are passed unchanged to dead reckoning.
            positioningSession.feedDeadReckoning(timeMillis1970, timeInSec, headingDegrees);
        }
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        // The argument check runs before the session lookup, so a null scan throws even when no
        // session exists.
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.feedBleScan(bleScan);
        }
    }

    @Override
    public void onGyro(TimedPosition gyro) {
        Intrinsics.checkNotNullParameter(gyro, "gyro");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.feedGyro(gyro);
        }
    }

    @Override
    public void onMag(VectorPosition mag) {
        Intrinsics.checkNotNullParameter(mag, "mag");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            // Magnetometer samples go to feedMagnetometer; gyro, accelerometer, pressure and
            // motion-sensor state follow the same pattern.
            positioningSession.feedMagnetometer(mag);
        }
    }

    @Override
    public void onMotionSensorState(RecordingState motionSensorState) {
        Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.feedMotionSensorState(motionSensorState);
        }
    }

    @Override
    public void onSourceChanged(Source nativeStepCount) {
        Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            // The Source argument is fed to the session as a step count.
            positioningSession.feedStepCount(nativeStepCount);
        }
    }

    @Override
    public void onAcc(GeoPosition acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.feedAccelerometer(acc);
        }
    }

    @Override
    public void onPressure(TimeSample pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            positioningSession.feedPressure(pressure);
        }
    }

    @Override
    public void onApplicationStateChanged(AppForegroundState applicationState) {
        Intrinsics.checkNotNullParameter(applicationState, "applicationState");
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            // App state reaches the session through a feed method, the same way as sensor data.
            positioningSession.feedApplicationState(applicationState);
        }
    }
}
