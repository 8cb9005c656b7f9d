/*
 * Marker type that groups forklift records under the typed-record contract, adding no members.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftRecord extends TypedRecord {
}
