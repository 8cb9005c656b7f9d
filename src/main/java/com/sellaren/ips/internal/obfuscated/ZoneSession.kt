package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.lib.dto.DeviceOsDto
import com.sellaren.ips.internal.lib.dto.SessionEventType
import com.sellaren.ips.internal.lib.dto.ZoneSessionDTO
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ZoneSession(
    private val zoneId: ZoneId,
    private val buildingId: String,
    private val coroutineScopeWrapper: CoroutineScopeWrapper,
    private val networkStatusHelper: NetworkStatusHelper,
    private val httpClient: JsonHttpClient,
) {
    /**
     * One id per object, shared by every event this session posts.
     */
    private val sessionId = UUID.randomUUID().toString()
    private var sessionJob: Job? = null
    private var inside = true

    /**
     * Starts at 0 and is incremented whenever an event is built, even when offline and nothing is
     * sent.
     */
    private var eventSequence = 0

    /**
     * Posts a session event (Entered, StillInside, Exited) for this zone as a [ZoneSessionDTO] payload. Nothing is posted without a network connection.
     */
    internal suspend fun postSessionEvent(type: SessionEventType) {
        val url = "/api/v1/zones/$buildingId/events"
        val event = ZoneSessionDTO(
            zoneId.value,
            sessionId,
            type,
            SdkConfig.sdkType,
            DeviceOsDto.ANDROID,
            SdkConfig.getVersion(),
            eventSequence++
        )
        val body = ZoneSessionDTO.Converter().serialize(event)

        withContext(coroutineScopeWrapper.context) {
            if (!networkStatusHelper.isOnline())
                return@withContext Either.Left(ZoneDetectionError.MISSING_INTERNET_CONNECTION)
            httpClient.post(url, body)
        }
    }

    /**
     * Posts [SessionEventType.StillInside] every 10 minutes until the session is terminated.
     */
    suspend fun checkSessionStillInside() {
        while (inside) {
            // The first StillInside goes out 10 minutes after start. None is sent at entry.
            delay(STILL_INSIDE_INTERVAL_MILLIS)
            postSessionEvent(SessionEventType.StillInside)
        }
    }

    /**
     * On session start, starts checking session liveliness and posts an Entered event
     */
    fun sessionStarted() {
        sessionJob = coroutineScopeWrapper.scope.launch {
            checkSessionStillInside()
        }
        coroutineScopeWrapper.scope.launch {
            postSessionEvent(SessionEventType.Entered)
        }
    }

    /**
     * On session end, stops checking session and posts an Exited event
     */
    fun sessionEnded() {
        // Clearing the flag first also ends the loop if it is between a delay and a post.
        inside = false
        coroutineScopeWrapper.scope.launch {
            // Waiting for the StillInside loop to finish ensures Exited is posted after any
            // StillInside in flight.
            sessionJob?.cancelAndJoin()
            postSessionEvent(SessionEventType.Exited)
        }
    }

    companion object {
        private const val STILL_INSIDE_INTERVAL_MILLIS = 600_000L
    }
}
