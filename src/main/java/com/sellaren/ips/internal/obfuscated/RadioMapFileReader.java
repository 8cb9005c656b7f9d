package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipFile;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads an slrt1 map file, a zip of: "building-map" (the building map JSON, as in an sln file),
 * "quantity-info" (the radios: objectId, objectVersion 1.0.0 and quantities, each a uid, a radio
 * id and the index of its levels entry), "link-infos" (a JSON array of the radio links, each an
 * "id", "n" points and "di", the distance between them) and one "radio-levels/" entry per radio
 * index, read when asked for by RadioLevelsFile. A file that isn't such a zip, or whose entries
 * don't read, throws UncheckedIOException.
 */
public final class RadioMapFileReader implements RadioDataReader {
    private final File mapFile;
    private final BuildingMap buildingMap;
    private final QuantityContainer2 radios;
    private final ObjectMap<RadioLinkInfo> linkInfos;
    private final int linkCount;

    public RadioMapFileReader(File mapFile) {
        Intrinsics.checkNotNullParameter(mapFile, "mapFile");
        this.mapFile = mapFile;
        try (ZipFile zipFile = new ZipFile(mapFile)) {
            try (InputStream stream = ZipUtils.openEntry(zipFile, "building-map").getSecond()) {
                buildingMap = BuildingMap.parse(stream);
            }
            try (InputStream stream = ZipUtils.openEntry(zipFile, "quantity-info").getSecond()) {
                radios = new QuantityContainer2.QuantityContainerBuilder().parse(stream);
            }
            try (InputStream stream = ZipUtils.openEntry(zipFile, "link-infos").getSecond();
                 JsonReader reader = new JsonReader(new JsonFactory().createParser(stream))) {
                linkInfos = CollectionFactories.IntObjMapFactories.<RadioLinkInfo>getFactory().newUpdatableMap(16);
                reader.nextToken();
                int maxId = -1;
                while (reader.nextToken() != JsonToken.END_ARRAY) {
                    Integer id = null;
                    Integer n = null;
                    Double di = null;
                    while (reader.nextToken() != JsonToken.END_OBJECT) {
                        String name = reader.getCurrentName();
                        reader.nextToken();
                        if ("id".equals(name)) id = reader.getIntValue();
                        else if ("n".equals(name)) n = reader.getIntValue();
                        else if ("di".equals(name)) di = reader.getDoubleValue();
                        else reader.skipChildren();
                    }
                    if (id == null || n == null || di == null) {
                        throw new MissingFieldException("link info needs id, n and di");
                    }
                    linkInfos.put(id, new RadioLinkInfo(id, n, di));
                    maxId = Math.max(maxId, id);
                }
                linkCount = maxId + 1;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new UncheckedIOException(new IOException("unreadable map file " + mapFile, e));
        }
    }

    public BuildingMap getBuildingMap() {
        return buildingMap;
    }

    public RadioDataReader getReader() {
        return this;
    }

    @Override
    public QuantityContainer2 getRadios() {
        return radios;
    }

    @Override
    public ObjectMap<RadioLinkInfo> getLinkInfos() {
        return linkInfos;
    }

    @Override
    public IdResolver<LinkId> getLinkResolver() {
        return LinkId::new;
    }

    @Override
    public LinkGraph getLinkCount() {
        return () -> linkCount;
    }

    @Override
    public RadioSettings2 getSettings() {
        return buildingMap.getSettings();
    }

    /**
     * A new reader of the radio levels entries each time; the caller closes it.
     */
    @Override
    public RadioLevelsReader getLevelReader() {
        return new RadioLevelsFile(mapFile, radios, linkInfos);
    }
}
