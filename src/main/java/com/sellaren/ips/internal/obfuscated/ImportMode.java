/*
 * Three import modes with no data or behaviour of their own.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ImportMode {
  DEFAULT,
  OLD,
  SKIP
}
