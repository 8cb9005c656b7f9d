/*
 * Counter of radio update outcomes kept within lowerBound and upperBound. increment and decrement
 * move it by one, reset sets it to 0, and isHealthy checks whether it has reached the lower bound.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class RadioHealthState {
    private final int lowerBound;
    private int upperBound;
    private int counter = 0;

    public RadioHealthState(NavFilterSettings para) {
        Intrinsics.checkNotNullParameter(para, "para");
        // With a health limit of 3 the lower bound is -3. Three decrements from 0 reach -3, after
        // which isHealthy is true and further decrements stay at -3.
        this.lowerBound = -para.getRadioHealthLimit();
    }

    public final void reset() {
        this.counter = 0;
    }

    public final void increment() {
        this.counter = Math.min(this.upperBound, this.counter + 1);
    }

    public final void decrement() {
        this.counter = Math.max(this.lowerBound, this.counter - 1);
    }

    public final boolean isHealthy() {
        return this.counter <= this.lowerBound;
    }

    public String toString() {
        return "RadioHealthStateBasic(counter=" + this.counter + ", lowerBound=" + this.lowerBound + ", upperBound=" + this.upperBound + ")";
    }
}
