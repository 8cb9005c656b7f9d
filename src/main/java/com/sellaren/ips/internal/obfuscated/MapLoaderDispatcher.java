/*
 * Routes "sln" and "slr" files to a BuildingMapLoader and "slrt1" files to a RadioMapLoader, using
 * the type string MapFileTypes.detect returns. Both loaders are created once in the constructor
 * and reused for every call, and loadMap and loadRadioMap apply the same routing.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the loader by the type of the map file.
 */
public final class MapLoaderDispatcher implements MapLoader {

    private final BuildingMapLoader buildingLoader;
    private final RadioMapLoader radioLoader;

    public MapLoaderDispatcher(GrayLogger grayLogger) {
        // Fails at construction on a null logger instead of later inside the building loader.
        Intrinsics.checkNotNullParameter(grayLogger, "grayLogger");
        buildingLoader = new BuildingMapLoader(grayLogger);
        radioLoader = new RadioMapLoader();
    }

    @Override
    public LoadedMap loadMap(File mapFile) throws MapLoadException {
        Intrinsics.checkNotNullParameter(mapFile, "mapFile");
        String fileType = MapFileTypes.detect(mapFile);
        // Each case matches on the hash code and then confirms with equals, since different
        // strings can share a hash. A hash match with other text breaks out to the throw.
        switch(fileType.hashCode()) {
            case 113973:
                if (fileType.equals("sln")) {
                    return buildingLoader.loadMap(mapFile);
                }
                break;
            case 113977:
                if (fileType.equals("slr")) {
                    return buildingLoader.loadMap(mapFile);
                }
                break;
            case 109535542:
                if (fileType.equals("slrt1")) {
                    return radioLoader.loadMap(mapFile);
                }
        }

        // Reached for any other type, such as "txt", with no message.
        throw new IllegalArgumentException();
    }

    @Override
    public RadioIdsWithSettings loadRadioMap(File mapFile) throws MapLoadException {
        Intrinsics.checkNotNullParameter(mapFile, "mapFile");
        String fileType = MapFileTypes.detect(mapFile);
        switch(fileType.hashCode()) {
            case 113973:
                if (fileType.equals("sln")) {
                    return buildingLoader.loadRadioMap(mapFile);
                }
                break;
            case 113977:
                if (fileType.equals("slr")) {
                    return buildingLoader.loadRadioMap(mapFile);
                }
                break;
            case 109535542:
                if (fileType.equals("slrt1")) {
                    return radioLoader.loadRadioMap(mapFile);
                }
        }

        throw new IllegalArgumentException();
    }
}
