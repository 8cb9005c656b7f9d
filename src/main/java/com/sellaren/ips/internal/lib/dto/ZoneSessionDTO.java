/*
 * The caller builds one zone session event, and Jackson writes it from its private fields because
 * visibility is ANY. Converter reuses DtoConverter for this type.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.sellaren.ips.internal.obfuscated.ProductType;

/**
 * One event of a device's session in a zone, numbered in the order the session made them.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class ZoneSessionDTO {

    private final String zoneId;
    private final String sessionId;
    private final SessionEventType type;
    private final ProductType appType;
    private final DeviceOsDto deviceOs;
    private final String sdkVersion;
    /**
     * Set once by the caller; nothing here checks it against other events of the same session.
     */
    private final int eventSequence;

    public ZoneSessionDTO(String zoneId, String sessionId, SessionEventType type, ProductType appType,
                          DeviceOsDto deviceOs, String sdkVersion, int eventSequence) {
        this.zoneId = zoneId;
        this.sessionId = sessionId;
        this.type = type;
        this.appType = appType;
        this.deviceOs = deviceOs;
        this.sdkVersion = sdkVersion;
        this.eventSequence = eventSequence;
    }

    /**
     * Binds DtoConverter to ZoneSessionDTO.class in a no-argument constructor.
     */
    public static final class Converter extends DtoConverter<ZoneSessionDTO> {
        public Converter() {
            super(ZoneSessionDTO.class);
        }
    }
}
