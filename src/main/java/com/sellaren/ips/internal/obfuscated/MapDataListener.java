/*
 * Adds no members to BleScanListener; BleScanForwarder implements it.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MapDataListener extends BleScanListener {
}
