/*
 * Groups the output records under TypedRecord and adds no members of its own.
 */
package com.sellaren.ips.internal.obfuscated;

public interface AndroidSdkOutputRecord extends TypedRecord {
}
