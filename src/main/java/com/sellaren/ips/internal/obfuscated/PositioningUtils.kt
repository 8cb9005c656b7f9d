@file:JvmName("PositioningUtils")

package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.AndroidLocationSource
import com.sellaren.ips.LocationSource
import com.sellaren.ips.SellarenLocationSource
import com.sellaren.ips.internal.lib.dto.PositioningDTO
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach

/**
 * A Sellaren source becomes IPSPosition only when its debug information has both a map id and a map
 * version id that parse as UUIDs. If either is absent or unparsable, the result is Unknown.
 */
fun toPositioningDto(source: LocationSource): PositioningDTO = when (source) {
    is AndroidLocationSource -> PositioningDTO.NativePosition
    is SellarenLocationSource -> source.debugInformation?.mapId?.let(UuidKt::toUuidOrNull)?.let { mapId ->
        source.debugInformation?.mapVersionId?.let(UuidKt::toUuidOrNull)?.let { mapVersionId ->
            PositioningDTO.IPSPosition(mapId = mapId, mapVersionId = mapVersionId)
        }
    } ?: PositioningDTO.Unknown
    else -> PositioningDTO.Unknown
}

/**
 * IPS positions must also be equal by ==, so a different map or map version counts as a change.
 * The other two kinds match on type alone.
 */
fun isSamePositioning(left: PositioningDTO, right: PositioningDTO): Boolean = when (left) {
    is PositioningDTO.IPSPosition -> right is PositioningDTO.IPSPosition && right == left
    is PositioningDTO.NativePosition -> right is PositioningDTO.NativePosition
    is PositioningDTO.Unknown -> right is PositioningDTO.Unknown
}

fun createDeviceSessionActor(
    scope: CoroutineScope,
    initialState: DeviceSessionReporterState,
    handler: suspend (message: ReporterMessage, state: DeviceSessionReporterState) -> DeviceSessionReporterState,
): SendChannel<ReporterMessage> = scope.actor(
    context = CoroutineName("device-session-actor"),
) {
    // Folds every received message into the current session state.
    var state = initialState
    // Messages are handled one at a time, in arrival order, so the handler never sees concurrent
    // state. The loop ends when the channel is closed.
    channel.consumeEach { msg ->
        state = handler(msg, state)
    }
}
