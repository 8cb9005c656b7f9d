/*
 * Navigation filter that uses steps only: each step becomes a step event with zero vertical
 * distance, and pressure states and position updates are ignored.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StaticNavFilter extends AbstractNavFilter {

    public StaticNavFilter(FilterComponents config) {
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");
    }

    @Override
    public NavFilterEvent processStep(Step step, double timeDiffInSec) {
        Intrinsics.checkNotNullParameter(step, "step");
        StepEvent stepEvent = new StepEvent(step, 0.0D);
        // The event is handled before onStep, the same order as ParticleNavFilter's path without
        // pressure.
        onStepEvent(stepEvent);
        onStep(step);
        return (NavFilterEvent) stepEvent;
    }

    @Override
    public void onStateChanged(PressureFilterState pressureState) {
        Intrinsics.checkNotNullParameter(pressureState, "pressureState");
    }

    @Override
    public void onPositionUpdate() {
    }
}
