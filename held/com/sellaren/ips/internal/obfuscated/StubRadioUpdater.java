package com.sellaren.ips.internal.obfuscated;

/**
 * A placeholder: isReady is always false and every other method throws.
 */
public final class StubRadioUpdater implements RadioUpdater {
    private boolean ready;

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Never returns normally. The Void return type only lets callers use it as an expression.
     */
    public Void throwStub(FilterState state) {
        Preconditions.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public void onStateChanged(FilterState state) {
        throwStub(state);
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public RadioUpdateResult update(RadioScan radioScan) {
        Preconditions.checkNotNullParameter(radioScan, "radioScan");
        throw new RuntimeException("Stub!");
    }

    @Override // com.sellaren.ips.internal.obfuscated.RadioUpdater
    public RadioUpdateResult update(RadioScan radioScan, FilterState state) {
        Preconditions.checkNotNullParameter(radioScan, "radioScan");
        Preconditions.checkNotNullParameter(state, "state");
        throw new RuntimeException("Stub!");
    }
}
