/*
 * Each call opens its own RadioMapFileReader, so loadMap and loadRadioMap read the file
 * independently. loadMap pairs the reader's building map with a CachedRadioModel over the same
 * reader; loadRadioMap takes radio quantities and settings straight from the reader.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class RadioMapLoader implements MapLoader {
    public RadioMapLoader() {
    }

    @Override
    public LoadedMap loadMap(File mapFile) {
        Intrinsics.checkNotNullParameter(mapFile, "mapFile");
        RadioMapFileReader reader = new RadioMapFileReader(mapFile);
        return new LoadedMap(reader.getBuildingMap(), (RadioMapSource)(new CachedRadioModel((RadioDataReader) reader)));
    }

    @Override
    public RadioIdsWithSettings loadRadioMap(File mapFile) {
        Intrinsics.checkNotNullParameter(mapFile, "mapFile");
        RadioMapFileReader reader = new RadioMapFileReader(mapFile);
        return new RadioIdsWithSettings(reader.getReader().getRadios().getQuantities(), reader.getSettings());
    }
}
