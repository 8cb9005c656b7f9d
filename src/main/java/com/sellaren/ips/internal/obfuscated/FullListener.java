/*
 * Joins five listener interfaces into one type that ManagerDelegate implements.
 */
package com.sellaren.ips.internal.obfuscated;

public interface FullListener extends HeadingListener3, ResetListener, SensorListener2, BleScanListener, SourceListener {
}
