/*
 * Immutable pair of an UpdateState and an optional RadioScanMetricsCalculator, with value-based
 * equals, hashCode and toString over both fields.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioUpdateResult {
    private final UpdateState radioUpdateState;
    private final RadioScanMetricsCalculator radioScanMetricsComputer;

    public RadioUpdateResult(UpdateState radioUpdateState, RadioScanMetricsCalculator radioScanMetricsComputer) {
        Intrinsics.checkNotNullParameter(radioUpdateState, "radioUpdateState");
        this.radioUpdateState = radioUpdateState;
        this.radioScanMetricsComputer = radioScanMetricsComputer;
    }

    /**
     * Default-argument constructor: when bit 2 of the mask is set, the metrics argument is ignored
     * and null is stored, so a call with mask 2 gives a result with no metrics.
     */
    public /* synthetic */ RadioUpdateResult(UpdateState radioUpdateState, RadioScanMetricsCalculator radioScanMetricsComputer, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(radioUpdateState, (i & 2) != 0 ? null : radioScanMetricsComputer);
    }

    public final UpdateState getRadioUpdateState() {
        return this.radioUpdateState;
    }

    public final RadioScanMetricsCalculator getRadioScanMetricsComputer() {
        return this.radioScanMetricsComputer;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioUpdateResult)) {
            return false;
        }
        RadioUpdateResult radioUpdateResult = (RadioUpdateResult) obj;
        // Two results are equal when both fields are equal; two null metrics count as equal.
        return Intrinsics.areEqual(this.radioUpdateState, radioUpdateResult.radioUpdateState) && Intrinsics.areEqual(this.radioScanMetricsComputer, radioUpdateResult.radioScanMetricsComputer);
    }

    public int hashCode() {
        UpdateState radioUpdateState = this.radioUpdateState;
        // Combines the fields as stateHash * 31 + metricsHash, with 0 for a null metrics value,
        // which keeps it consistent with equals.
        int hashCode = (radioUpdateState != null ? radioUpdateState.hashCode() : 0) * 31;
        RadioScanMetricsCalculator radioScanMetricsComputer = this.radioScanMetricsComputer;
        return hashCode + (radioScanMetricsComputer != null ? radioScanMetricsComputer.hashCode() : 0);
    }

    public String toString() {
        return "RadioUpdateResult(radioUpdateState=" + this.radioUpdateState + ", radioScanMetricsComputer=" + this.radioScanMetricsComputer + ")";
    }
}
