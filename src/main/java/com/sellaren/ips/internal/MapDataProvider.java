/*
 * Contract for a source of positioning map data: start loading, read the current map, and observe
 * load failures.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.ErrorEvents;
import com.sellaren.ips.internal.obfuscated.PositioningMapData;

public interface MapDataProvider {

  PositioningMapData getMapData();

  ErrorEvents<SellarenIPSError> getLoadFailures();

  void start();
}
