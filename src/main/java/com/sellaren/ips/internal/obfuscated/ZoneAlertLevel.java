/*
 * Three alert levels, with ordinals in declaration order: WARNING, ERROR, then HIDDEN.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ZoneAlertLevel {
   WARNING,
   ERROR,
   HIDDEN
}
