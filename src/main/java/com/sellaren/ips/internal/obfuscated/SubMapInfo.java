package com.sellaren.ips.internal.obfuscated;

/**
 * What names a sub map of a map: its id, its layer and its name.
 */
public final class SubMapInfo {
    private final Identifier subMapId;
    private final LocationLayerType subMapType;
    private final String subMapName;

    public SubMapInfo(Identifier subMapId, LocationLayerType subMapType, String subMapName) {
        this.subMapId = subMapId;
        this.subMapType = subMapType;
        this.subMapName = subMapName;
    }

    public Identifier getSubMapId() {
        return subMapId;
    }

    public LocationLayerType getSubMapType() {
        return subMapType;
    }

    public String getSubMapName() {
        return subMapName;
    }
}
