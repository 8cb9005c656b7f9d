/*
 * Provides a LocationStateSource backed by one fixed ConfirmedState, with no transitions. Status,
 * reliability and reset are passed to that state. Update runs the scan through it and keeps only
 * the resulting update state, which is NO_UPDATE until the first update.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper class that performs operations of the wrapped
 * {@link com.sellaren.ips.internal.obfuscated.LocationState}.
 */
public final class LocationStateManager implements LocationStateSource {

    final public static Companion companion = new Companion(null);
    
    /**
     * Created once in the constructor and never replaced, so getState returns the same instance
     * every time.
     */
    private final LocationState state;
    private UpdateState updateState;

    public LocationStateManager() {
        state = new ConfirmedState();
        updateState = UpdateState.NO_UPDATE;
    }

    @Override 
    public LocationState getState() {
        return state;
    }

    @Override 
    public void update(Scan radioScan) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // The rest of the update result, including any metrics calculator, is discarded.
        updateState = getState().update(radioScan).getUpdateState();
    }

    /**
     * Get the update state of the last update.
     *
     * @return The corresponding UpdateState
     */
    @Override 
    public UpdateState getUpdateState() {
        return updateState;
    }

    @Override 
    public LocationStatus getStatus() {
        return getState().getStatus();
    }

    @Override 
    public boolean isNavFilterReliable() {
        return getState().isNavFilterReliable();
    }

    @Override 
    public void reset() {
        getState().reset();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
