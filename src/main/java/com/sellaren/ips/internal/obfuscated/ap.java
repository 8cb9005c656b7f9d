/*
 * Declares an interface that adds no members to the one it extends.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ap extends dd {

}
