package com.sellaren.ips.internal.lib.dto

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.UUID

/**
 * How the device is positioned in a device session: by the SDK on a map version, by the
 * platform's own location, or not known; its "type" names which.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
sealed class PositioningDTO {
    @JsonTypeName("Unknown")
    object Unknown : PositioningDTO()

    @JsonTypeName("NativePosition")
    object NativePosition : PositioningDTO()

    @JsonTypeName("IPSPosition")
    data class IPSPosition(val mapId: UUID, val mapVersionId: UUID) : PositioningDTO()
}
