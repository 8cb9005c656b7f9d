/*
 * A marker interface with no members that bounds the types JsonSerializer handles.
 */
package com.sellaren.ips.internal.obfuscated;

public interface JsonEntity {
}
