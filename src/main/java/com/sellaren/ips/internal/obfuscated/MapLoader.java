/*
 * Loads a map file fully or radio data only; load wraps one loadMap result in a single-map
 * collection.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;

public interface MapLoader {
   LoadedMap loadMap(File mapFile) throws MapLoadException;

   RadioIdsWithSettings loadRadioMap(File mapFile) throws MapLoadException;

   default MapLoadResult load(File mapFile) throws MapLoadException {
      return new MapLoadResult(MapCollection.of(loadMap(mapFile)));
   }
}
