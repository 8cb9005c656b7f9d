/*
 * Jackson writes the three private fields directly, because field visibility is ANY and the class
 * has no getters. The constructor sets each value once and nothing changes it afterwards.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * The map, customer and map version an upload belongs to.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class SessionInfoDTO {

    private final String mapId;
    private final String customerId;
    private final String mapVersionId;

    public SessionInfoDTO(String mapId, String customerId, String mapVersionId) {
        this.mapId = mapId;
        this.customerId = customerId;
        this.mapVersionId = mapVersionId;
    }
}
