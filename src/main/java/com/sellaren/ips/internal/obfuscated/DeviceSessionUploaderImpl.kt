/*
 * Forwards device session start, stop and reset messages to the HTTP client and then reports the
 * session id back to the reporter actor. Each handler runs its work on the IO dispatcher and
 * suspends the caller until the request and the follow-up message are done. Start builds a device
 * info payload from the reporter state. Stop and reset reuse the session id the state already
 * holds. Every successful path ends in sendSessionEvent, which carries the handler's own time and
 * not the message's event time.
 */
package com.sellaren.ips.internal.obfuscated

import java.time.Instant as SessionTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceSessionUploaderImpl(
    private val deviceSessionHttpClient: DeviceSessionHttpClient,
) : DeviceSessionHandler {

    override suspend fun handleStart(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.StartDeviceSession,
        time: SessionTime,
    ) {
        withContext(Dispatchers.IO) {
            val response = deviceSessionHttpClient.startDeviceSession(
                deviceInfo = DeviceInfoMapper.toDeviceInfoDTO(
                    state.deviceInfo,
                    state.enabledFeatures,
                    state.loadedMapKeys,
                    state.deviceOsVersion,
                ),
                customerId = state.customerId,
                eventCreatedTime = message.eventCreatedTime,
            )
            // A null response or one without a deviceSessionId sends no update, and nothing else
            // signals the failure. If the request throws, no update is sent either.
            response?.deviceSessionId?.let { sendSessionEvent(it, time, reporter) }
        }
    }

    override suspend fun handleStop(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.StopDeviceSession,
        time: SessionTime,
    ) {
        withContext(Dispatchers.IO) {
            // Without a stored session id there is nothing to end, so neither the HTTP call nor
            // the update happens.
            state.deviceSessionId?.let { deviceSessionId ->
                deviceSessionHttpClient.endDeviceSession(
                    deviceSessionId = deviceSessionId,
                    positioning = state.currentPositioning,
                )
                // The update is sent only after endDeviceSession returns, so the reporter hears of
                // the stop after the request completes.
                sendSessionEvent(deviceSessionId, time, reporter)
            }
        }
    }

    override suspend fun handleReset(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.ResetDeviceSession,
        time: SessionTime,
    ) {
        withContext(Dispatchers.IO) {
            // As with stop, a missing session id skips both the refresh call and the update.
            state.deviceSessionId?.let { deviceSessionId ->
                deviceSessionHttpClient.refreshDeviceSession(
                    deviceSessionId = deviceSessionId,
                    positioning = state.currentPositioning,
                )
                sendSessionEvent(deviceSessionId, time, reporter)
            }
        }
    }

    private fun sendSessionEvent(
        deviceSessionId: UUID,
        time: SessionTime,
        reporter: DeviceSessionReporterActor,
    ) {
        // The update is queued as a message to the actor and does not change state directly.
        reporter.send(ReporterMessage.DeviceSessionUpdate(deviceSessionId, time))
    }
}
