package com.sellaren.ips.internal.lib.dto;

import java.util.List;

/**
 * The zones of a map, as the zone service lists them.
 */
public final class ZoneListDTO {

    private List<ZoneDTO> zones;

    private ZoneListDTO() {
    }

    public List<ZoneDTO> getZones() {
        return zones;
    }
}
