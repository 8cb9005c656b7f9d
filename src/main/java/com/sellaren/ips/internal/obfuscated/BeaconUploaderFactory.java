/*
 * Creates a BeaconUploader from a map's usage info, settings and positioning session.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BeaconUploaderFactory {
   BeaconUploader create(UsedMapInfo usedMapInfo, Toggle settings, PositioningSession singleMapManager);
}
