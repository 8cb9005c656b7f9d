package com.sellaren.ips.internal.lib.dto;

import java.util.List;

/**
 * What a map key points at: the map, its version, and the URLs of the map's files.
 */
public final class MapKeyPointerInfoWithUrlsDTO {

    private String mapId;
    private String mapVersionId;
    private List<String> fileUrls;

    private MapKeyPointerInfoWithUrlsDTO() {
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapVersionId() {
        return mapVersionId;
    }

    public List<String> getFileUrls() {
        return fileUrls;
    }
}
