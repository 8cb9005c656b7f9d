package com.sellaren.ips.internal.obfuscated;

/**
 * Handles every step as a plain step event, and ignores pressure states and position updates.
 */
public final class StaticNavFilter extends AbstractNavFilter {

    public StaticNavFilter(FilterComponents config) {
        super(config);
        Intrinsics2.checkNotNullParameter(config, "config");
    }

    @Override
    public NavFilterEvent processStep(Step step, double timeDiffInSec) {
        Intrinsics2.checkNotNullParameter(step, "step");
        // onStepEvent receives the event before onStep receives the raw step.
        StepEvent stepEvent = new StepEvent(step, 0.0D);
        onStepEvent(stepEvent);
        onStep(step);
        return (NavFilterEvent) stepEvent;
    }

    @Override
    public void onStateChanged(PressureFilterState pressureState) {
        Intrinsics2.checkNotNullParameter(pressureState, "pressureState");
    }

    @Override
    public void onPositionUpdate() {
    }
}
