/*
 * Phases that the pressure filter steps through while it watches for a rate change.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ChangePhase {
   UNKNOWN,
   TRANSIENT_PHASE,
   UNCHANGED,
   DOWN_CHANGE_IN_PROGRESS,
   UP_CHANGE_IN_PROGRESS,
   DOWN_CHANGE_DETECTED,
   UP_CHANGE_DETECTED;
}
