/*
 * Loads building maps through BuildingMap.parse and turns every failure into a logged
 * MapLoadException. loadRadioMap goes through loadMap, so a radio-only request still parses the
 * whole building map.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import java.io.IOException;

public class BuildingMapLoader implements MapLoader {

    private final GrayLogger logger;

    public BuildingMapLoader(final GrayLogger logger) {
        super();
        this.logger = logger;
    }

    @Override
    public LoadedMap loadMap(final File mapFile) throws MapLoadException {
        return LoadedMap.of(loadMapSafely(mapFile));
    }

    @Override
    public RadioIdsWithSettings loadRadioMap(final File file) throws MapLoadException {
        final LoadedMap loadedMap = loadMap(file);
        final RadioSettings2 settings = loadedMap.getBuildingMap().getSettings();
        // A map without a radio map source yields an empty QuantityContainer instead of null.
        final QuantityContainer quantities = loadedMap.getRadioMapSource() != null
                ? loadedMap.getRadioMapSource().getRadioInformation()
                : new QuantityContainer();
        return new RadioIdsWithSettings(quantities, settings);
    }

    public BuildingMap loadMapSafely(final File mapFile) throws MapLoadException {
        try {
            // Any Exception, including the JsonParseException raised below for an .slr file
            // without a radio map, is logged and rethrown wrapped with the file path.
            return parseMapFile(mapFile);
        } catch (final Exception exception) {
            final MapLoadException mapLoadException = new MapLoadException(ErrorCode.BUILDING_MAP_LOADER__ERROR_WHILE_LOADING_MAP_FILE, exception, mapFile.toString());
            logger.log(mapLoadException);
            throw mapLoadException;
        }
    }

    public BuildingMap parseMapFile(final File mapFile) throws IOException, JsonParseException, ParseException {
        final BuildingMap buildingMap = BuildingMap.parse(mapFile);
        // Only names ending in ".slr" must carry a radio map: "a.sln" without one passes, "a.slr"
        // without one fails. The suffix check is case-sensitive.
        final boolean mapLoadedWithoutErrors = buildingMap.hasRadioMap() || !mapFile.getName().endsWith(".slr");
        if (!mapLoadedWithoutErrors) {
            logger.log(ErrorCode.BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR, mapFile.toString());
            throw new JsonParseException(ErrorCode.BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR.getDescription());
        }
        return buildingMap;
    }
}
