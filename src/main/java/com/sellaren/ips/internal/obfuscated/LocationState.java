package com.sellaren.ips.internal.obfuscated;

/**
 * Interface to represent a state for the state machine.
 */
public interface LocationState {

    /**
     * Performs the update step.
     *
     * @param radioScan the radio scan to update with
     * @return a result object from the update step
     */
    UpdateResult update(Scan radioScan);

    /**
     * If navigation filter result is considered reliable in this state.
     */
    boolean isNavFilterReliable();

    /**
     * Returns the location status of this state.
     *
     * @return a state status
     */
    LocationStatus getStatus();

    /**
     * Resets the state.
     */
    void reset();
}
