/*
 * Merges motion-sensor headings and nav filter estimates into one HeadingEstimate, which it
 * changes in place and passes to every registered listener. Nav filter estimates count only after
 * availability is set to AVAILABLE; until then, and after availability drops, only motion headings
 * are published. Each source switch restarts the transition counter at zero, and the next few
 * published headings blend away the angle gap so the output does not jump.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the heading source. It starts on the motion sensor, moves to the nav filter when its
 * spread falls below getThresholdToNavFilter, and moves back when the spread rises above getThresholdToMotionSensor or
 * availability is lost.
 */
public final class HeadingSwitcher implements HeadingController {
    public static final Companion Companion = new Companion(null);
    /**
     * Used as the spread for motion-sensor headings and for the starting estimate.
     */
    private static final double PI_VALUE = Math.PI;
    private final PositioningSettings settings;
    private final ListenerSet<HeadingListener> listeners;
    private HeadingEstimate estimate;
    private AvailabilityState availability;

    public HeadingSwitcher(PositioningSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");

        this.settings = settings;
        // The counter starts at the step count, so the first motion heading is published with no
        // fade.
        this.estimate = new HeadingEstimate(0.0, PI_VALUE, HeadingSource.MOTION_SENSOR, this.settings.getTransitionSteps(), 0.0);
        this.listeners = new ListenerSet<>();
        this.availability = AvailabilityState.NOT_AVAILABLE;
    }

    /**
     * Applies a heading from whichever source is active. Example with 4 transition steps and a
     * captured diff of 0.4 rad: successive calls add 0.3, 0.2, 0.1 and 0.0, and after that
     * nothing.
     */
    private final void onMotionSensorHeading(double headingInRad, double headingStdDevInRad) {
        double interpolationDiff;
        // A counter of zero marks the first heading after a switch, so the gap from the last
        // published heading is captured only once.
        if (this.estimate.getTransitionCounter() == 0) {
            this.estimate.setTransitionDiff(RecordTimes.wrapRadians(this.estimate.getHeadingNedInRad() - headingInRad));
        }

        // Fade out the jump between the previous and the new heading over the transition window
        if (this.estimate.getTransitionCounter() < this.settings.getTransitionSteps()) {
            interpolationDiff = this.estimate.getTransitionDiff() * (1.0 - (((double) this.estimate.getTransitionCounter()) + 1.0) / ((double) this.settings.getTransitionSteps()));
            this.estimate.setTransitionCounter(this.estimate.getTransitionCounter() + 1);
        } else {
            interpolationDiff = 0.0;
        }

        this.estimate.setHeadingNedInRad(RecordTimes.wrapRadians(headingInRad + interpolationDiff));
        this.estimate.setHeadingStdDevInRad(headingStdDevInRad);
        this.listeners.dispatch(it -> {
            ((HeadingListener) it).onHeadingChanged(this.estimate);
            return Unit.INSTANCE;
        });
    }

    private final void switchToNavFilter(boolean initial) {
        this.estimate.setHeadingSource(HeadingSource.NAVFILTER);
        // Zero starts the fade on the next heading; the step count skips the fade.
        this.estimate.setTransitionCounter(initial ? this.settings.getTransitionSteps() : 0);

        SdkLog.Companion.getLogger().log("NavFilter heading");
    }

    private final void switchToMotionSensor(boolean initial) {
        this.estimate.setHeadingSource(HeadingSource.MOTION_SENSOR);
        this.estimate.setTransitionCounter(initial ? this.settings.getTransitionSteps() : 0);

        SdkLog.Companion.getLogger().log("Motion sensor heading");
    }

    @Override
    public void updateMotionHeading(double headingInRad) {
        // Motion headings are dropped while the nav filter is the source; when used, their spread
        // is reported as PI_VALUE.
        if (this.estimate.getHeadingSource() == HeadingSource.MOTION_SENSOR) {
            onMotionSensorHeading(headingInRad, PI_VALUE);
        }
    }

    @Override
    public void addListener(HeadingListener motionSensorHeadingListener) {
        Intrinsics.checkNotNullParameter(motionSensorHeadingListener, "motionSensorHeadingListener");
        this.listeners.register(motionSensorHeadingListener);
    }

    @Override
    public void updateNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Estimates that arrive before AVAILABLE are discarded, not queued.
        if (this.availability != AvailabilityState.AVAILABLE) {
            return;
        }

        // There are separate thresholds for entering and leaving the nav filter. If getThresholdToNavFilter is
        // below getThresholdToMotionSensor, a spread between the two keeps the current source.
        if (this.estimate.getHeadingSource() == HeadingSource.MOTION_SENSOR && navFilterHeadingEstimate.getHeadingStdDevInRad() < this.settings.getThresholdToNavFilter()) {
            // A spread of exactly 0.0 switches without any fade.
            switchToNavFilter(navFilterHeadingEstimate.getHeadingStdDevInRad() == 0.0);
        } else if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER && navFilterHeadingEstimate.getHeadingStdDevInRad() > this.settings.getThresholdToMotionSensor()) {
            // After falling back, this call publishes nothing; the fade starts with the next
            // motion heading and is measured from the last nav filter heading.
            switchToMotionSensor(false);
        }

        if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER) {
            onMotionSensorHeading(navFilterHeadingEstimate.getHeadingNedInRad(), navFilterHeadingEstimate.getHeadingStdDevInRad());
        }
    }

    @Override
    public void setAvailability(AvailabilityState availabilityState) {
        Intrinsics.checkNotNullParameter(availabilityState, "availability");
        this.availability = availabilityState;

        // Losing availability matters only while the nav filter is the source; regaining it
        // switches nothing until a later estimate falls below the threshold.
        if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER && availabilityState != AvailabilityState.AVAILABLE) {
            switchToMotionSensor(false);
        }
    }

    @Override
    public void removeListener(HeadingListener motionSensorHeadingListener) {
        Intrinsics.checkNotNullParameter(motionSensorHeadingListener, "motionSensorHeadingListener");
        this.listeners.unregister(motionSensorHeadingListener);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
