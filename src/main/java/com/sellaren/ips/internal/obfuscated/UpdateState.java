/*
 * Outcomes of a radio update, each flagged as reinit or not. Only LOCAL_REINIT, FLOOR_REINIT and
 * GLOBAL_REINIT set the flag; NO_UPDATE_FEW_RADIO_REINIT does not.
 */
package com.sellaren.ips.internal.obfuscated;

public enum UpdateState {
    STANDARD_UPDATE(false),
    LOCAL_REINIT(true),
    FLOOR_REINIT(true),
    GLOBAL_REINIT(true),
    NO_UPDATE_RADIO_TYPE_NOT_IN_MAP(false),
    NO_UPDATE(false),
    NO_UPDATE_HEALTHSTATE(false),
    NO_UPDATE_FEW_RADIO(false),
    NO_UPDATE_FEW_RADIO_REINIT(false),
    NO_UPDATE_NO_RADIO(false),
    SCAN_NOT_INFORMATIVE_RELATIVE_GRID(false);
    
    private final boolean reinit;

    UpdateState(boolean reinit) {
        this.reinit = reinit;
    }

    public final boolean isReinit() {
        return this.reinit;
    }
}
