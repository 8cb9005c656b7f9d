/*
 * Each request runs through call, which logs any Exception under the tag IPS and returns null
 * instead of throwing. Bodies become JSON text through JsonConfig's mapper and are posted with the
 * client built from the API key. end and refresh discard the result.
 */
package com.sellaren.ips.internal.obfuscated

import android.util.Log
import com.sellaren.ips.internal.lib.dto.PositioningDTO
import com.sellaren.ips.internal.lib.dto.StartDeviceSessionDTO
import java.time.Instant
import java.util.UUID

/**
 * Starts, ends and refreshes device sessions on the SDK's server. A failed call is logged, and a
 * failed start gives no session.
 */
internal class DeviceSessionHttpClient(apiKey: String) {

    /**
     * There is one client per instance, built with the API key and the SDK's server URL.
     */
    private val client = AuthenticatedApiClient(apiKey, SdkConfig.getSipsUrl())

    fun startDeviceSession(
        deviceInfo: StartDeviceSessionDTO.DeviceInfoDTO,
        customerId: UUID,
        eventCreatedTime: Instant,
    ): StartedDeviceSession? = call("start") {
        // The event time goes as ISO-8601 text from Instant.toString.
        val body = StartDeviceSessionDTO(deviceInfo, customerId, eventCreatedTime.toString())
        client.postForObject(PATH, JsonConfig.getMapper().writeValueAsString(body), StartedDeviceSession::class.java)
    }

    fun endDeviceSession(deviceSessionId: UUID, positioning: PositioningDTO) {
        // The session id goes into the path, giving PATH/<id>/end here and PATH/<id>/refresh for a
        // refresh.
        call("end") { client.post("$PATH/$deviceSessionId/end", JsonConfig.getMapper().writeValueAsString(positioning)) }
    }

    fun refreshDeviceSession(deviceSessionId: UUID, positioning: PositioningDTO) {
        call("refresh") { client.post("$PATH/$deviceSessionId/refresh", JsonConfig.getMapper().writeValueAsString(positioning)) }
    }

    private fun <T> call(what: String, request: () -> T): T? = try {
        request()
    } catch (e: Exception) {
        Log.e("IPS", "Device session $what failed", e)
        null
    }

    /** The server's answer to a start: the new session's id. */
    class StartedDeviceSession {
        /**
         * Null until the mapping of the server's answer sets it.
         */
        var deviceSessionId: UUID? = null
    }

    private companion object {
        const val PATH = "/api/v1/device-sessions"
    }
}
