/*
 * Particle navigation filter that folds barometric altitude changes into step and pressure
 * updates. In processStep, a step is combined with the altitude change since the last pressure
 * state when pressure use is on, a floor is available and a valid pressure state exists; otherwise
 * a plain step event with zero vertical distance is sent. Pressure states arriving through
 * onStateChanged are rate-limited by the pressure update interval, resample the floor particle set
 * and produce a vertical distance event. lastPressure keeps the time of the last used pressure
 * state, and lastHeading keeps that state as the altitude reference.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleNavFilter extends AbstractNavFilter implements NavFilterWithListener {
    /**
     * Set by setBadNavFilterListener and cleared by clearListener; onPositionUpdate calls it when
     * it is present.
     */
    private FallbackCallback listener2;
    /**
     * Time in seconds of the last used pressure state; null until the first one arrives.
     */
    private Double lastPressure;
    /**
     * Previous pressure state, used as the reference for the next altitude difference; null until
     * the first one arrives.
     */
    private PressureFilterState lastHeading;

    public ParticleNavFilter(DefaultFilterComponents config) {
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");
    }

    /**
     * The first call only records the time and the pressure reference and returns null. Later calls build the event from the
     * time gap and then constrain the particles with the state.
     */
    private final NavFilterEvent computeStepWithFunction(PressureFilterState pressureState,
                                                         FilterStepFunction function) {
        NavFilterEvent navFilterEvent = null;
        if (this.lastPressure != null) {
            double timeInSec = pressureState.getTimeInSec();
            Double lastTime = this.lastPressure;
            Intrinsics.checkNotNull(lastTime);
            double timeDiffInSec = timeInSec - lastTime;
            navFilterEvent = function.apply(timeDiffInSec, computePressureDelta(pressureState));
            ParticleSet particleSet = getFloorState();
            Intrinsics.checkNotNull(particleSet);
            // Applied after the event function has run, so the event handlers see the particles
            // before this constraint.
            particleSet.applyConstraint(pressureState);
        } else {
            // Even the first call runs computePressureDelta, so the altitude reference is set
            // together with the time.
            computePressureDelta(pressureState);
        }
        // Updated on every call, including the first, so the next call measures its time gap from
        // here.
        this.lastPressure = pressureState.getTimeInSec();
        return navFilterEvent;
    }

    private final NavFilterEvent computeStep(PressureFilterState pressureState, Step step) {
        return computeStepWithFunction(pressureState, new FilterStepFunction() {
            @Override // com.sellaren.ips.internal.obfuscated.FilterStepFunction
            public NavFilterEvent apply(double timeDiffInSec, double verticalDistance) {
                StepAndVerticalDistanceEvent stepAndVerticalDistanceEvent = new StepAndVerticalDistanceEvent(step, verticalDistance, timeDiffInSec);
                ParticleNavFilter.this.onStepAndVerticalDistance(stepAndVerticalDistanceEvent);
                return (NavFilterEvent) stepAndVerticalDistanceEvent;
            }
        });
    }

    private final boolean isPressureStepValid(PressureFilterState pressureState) {
        boolean z = false;
        if (pressureState != null) {
            if (this.lastPressure != null) {
                double timeInSec = pressureState.getTimeInSec();
                Double lastTime = this.lastPressure;
                Intrinsics.checkNotNull(lastTime);
                // A state that is not strictly newer than the last one is rejected, so equal times
                // give false; with no previous time, any non-null state passes.
                if (!(timeInSec - lastTime > 0)) {
                    return false;
                }
            }
            z = true;
        }
        return z;
    }

    // Altitude change since the previous pressure state; 0 for the first one.
    private final double computePressureDelta(PressureFilterState pressureState) {
        if (this.lastHeading == null) {
            this.lastHeading = pressureState;
            return 0.0d;
        }
        double altitudeFromPressure = PressureAltitude.altitudeFromPressure(pressureState.getPressureEstimate());
        PressureFilterState pressureFilterState = this.lastHeading;
        Intrinsics.checkNotNull(pressureFilterState);
        // Example: altitudes of 12.0 for the new estimate and 9.0 for the previous one give 3.0.
        double altitudeFromPressure2 = altitudeFromPressure - PressureAltitude.altitudeFromPressure(pressureFilterState.getPressureEstimate());
        this.lastHeading = pressureState;
        return altitudeFromPressure2;
    }

    private boolean updateHeading() {
        // True only when usePressure is set and a floor is available.
        return getSettings().isUsePressure() && isFloorAvailable();
    }

    @Override
    public NavFilterEvent processStep(Step step, double timeDiffInSec) {
        Intrinsics.checkNotNullParameter(step, "step");
        NavFilterEvent navFilterEvent;
        PressureFilterState p = getPressureFilterState();
        // updateHeading is checked first; p may be null, in which case isPressureStepValid returns
        // false.
        if (this.updateHeading() && this.isPressureStepValid(p)) {
            Intrinsics.checkNotNull(p);
            navFilterEvent = this.computeStep(p, step);
        } else {
            // Vertical distance is 0.0 because no pressure data is used on this path.
            navFilterEvent = (NavFilterEvent) new StepEvent(step, 0.0D);
            this.onStepEvent((StepEvent) navFilterEvent);
        }

        // onStep runs after the event for every step, whichever branch was taken.
        this.onStep(step);
        return navFilterEvent;
    }

    @Override
    public void setBadNavFilterListener(FallbackCallback badNavFilterPerformanceListener) {
        Intrinsics.checkNotNullParameter(badNavFilterPerformanceListener, "badNavFilterPerformanceListener");
        this.listener2 = badNavFilterPerformanceListener;
    }

    @Override
    public void onStateChanged(PressureFilterState pressureState) {
        Intrinsics.checkNotNullParameter(pressureState, "pressureState");
        // Pressure states count only when usePressure is set and the sensor is ready.
        if (!getSettings().isUsePressure()) {
            return;
        }

        if (!isSensorReady()) {
            return;
        }
        if (this.lastPressure != null) {
            double timeInSec = pressureState.getTimeInSec();
            Double lastTime = this.lastPressure;
            Intrinsics.checkNotNull(lastTime);
            double timeDiffInSec = timeInSec - lastTime;
            // Later states are used only if more than getPressureUpdateInterval() seconds have passed. The
            // very first state always passes.
            if (!(timeDiffInSec > this.getSettings().getPressureUpdateInterval())) {
                return;
            }
        }
        ParticleSet particleSet = this.getFloorState();
        Intrinsics.checkNotNull(particleSet);
        // The floor particle set is resampled before the vertical distance event is built and
        // applied.
        particleSet.resample();
        final NavFilterEvent navFilterEvent = this.computeStepWithFunction(pressureState, new FilterStepFunction() {
            @Override // com.sellaren.ips.internal.obfuscated.FilterStepFunction
            public NavFilterEvent apply(double timeDiffInSec, double verticalDistance) {
                VerticalDistanceEvent verticalDistanceEvent = new VerticalDistanceEvent(verticalDistance, timeDiffInSec);
                ParticleNavFilter.this.onVerticalDistance(verticalDistanceEvent);
                return (NavFilterEvent) verticalDistanceEvent;
            }
        });
        // The event is null for the first pressure state, because computeStepWithFunction only
        // records the time and reference then.
        this.handleEvent(navFilterEvent);
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on the settings flag, not on any filter state.
        return getSettings().isFlagQ();
    }

    @Override
    public void onPositionUpdate() {
        FallbackCallback listener = this.listener2;
        if (listener != null) {
            // Nothing happens when no callback is set.
            listener.onFallbackSwitch();
        }
    }

    @Override
    public void clearListener() {
        this.listener2 = null;
    }

    /**
     * Lets computeStepWithFunction build either a step-with-altitude event or a vertical-only
     * event from the same time gap and altitude change.
     */
    private interface FilterStepFunction {
        NavFilterEvent apply(double timeDiffInSec, double verticalDistance);
    }
}
