package com.sellaren.ips.internal.obfuscated;

/**
 * Feeds all raw inputs into whichever positioning session the getter returns at the time of each
 * call. If the session is replaced, later events go to the new one.
 */
public final class ManagerDelegate implements FullListener {

    private final Getter<PositioningSession> singleMapManagerGetter;

    public ManagerDelegate(Getter<? extends PositioningSession> singleMapManagerGetter) {
        cbv.b(singleMapManagerGetter, "singleMapManagerGetter");
        this.singleMapManagerGetter = (Getter<PositioningSession>) singleMapManagerGetter;
    }

    @Override
    public void onReset() {
        // When there is no session, every event in this class is silently dropped rather than
        // queued.
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.reset();
        }
    }

    @Override
    public void onHeadingUpdate(double distance) {
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            // The heading update value goes to the session as a distance.
            positioningSession.feedDistance(distance);
        }
    }

    @Override
    public void onHeadingEstimate(long timeMillis1970, double timeInSec, double headingDegrees) {
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedDeadReckoning(timeMillis1970, timeInSec, headingDegrees);
        }
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        cbv.b(bleScan, "bleScan");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedBleScan(bleScan);
        }
    }

    @Override
    public void onGyro(TimedPosition gyro) {
        cbv.b(gyro, "gyro");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedGyro(gyro);
        }
    }

    @Override
    public void onMag(VectorPosition mag) {
        cbv.b(mag, "mag");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedMagnetometer(mag);
        }
    }

    @Override
    public void onMotionSensorState(RecordingState motionSensorState) {
        cbv.b(motionSensorState, "motionSensorState");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedMotionSensorState(motionSensorState);
        }
    }

    @Override
    public void onSourceChanged(Source nativeStepCount) {
        cbv.b(nativeStepCount, "nativeStepCount");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedStepCount(nativeStepCount);
        }
    }

    @Override
    public void onAcc(GeoPosition acc) {
        cbv.b(acc, "acc");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedAccelerometer(acc);
        }
    }

    @Override
    public void onPressure(TimeSample pressure) {
        cbv.b(pressure, "pressure");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedPressure(pressure);
        }
    }

    @Override
    public void onApplicationState(AppForegroundState applicationState) {
        cbv.b(applicationState, "applicationState");
        PositioningSession positioningSession = singleMapManagerGetter.get();
        if (positioningSession != null) {
            positioningSession.feedApplicationState(applicationState);
        }
    }
}
