/*
 * Placeholder RadioUpdater. isReady reports a flag that nothing here sets, so it stays false.
 * Every other method checks its arguments and then throws a RuntimeException with the message
 * "Stub!".
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class StubRadioUpdater implements RadioUpdater {
    private boolean ready;

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Declared to return Void so callers can route through it; it never returns normally.
     */
    public Void throwStub(LocationState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public void onStateChanged(LocationState state) {
        throwStub(state);
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public UpdateResult update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        throw new RuntimeException("Stub!");
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public UpdateResult update(Scan radioScan, LocationState state) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        Intrinsics.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }
}
