/*
 * Three outcomes of classifying a zone. UNDECIDED is returned when DefaultZoneClassifier can
 * confirm neither side.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ZoneState {
   INSIDE,
   OUTSIDE,
   UNDECIDED
}
