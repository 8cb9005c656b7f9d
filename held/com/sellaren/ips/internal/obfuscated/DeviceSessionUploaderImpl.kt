package com.sellaren.ips.internal.obfuscated

import java.util.UUID
import kotlinx.coroutines.withContext

internal class DeviceSessionUploaderImpl(
    private val deviceSessionHttpClient: DeviceSessionHttpClient,
) : DeviceSessionHandler {

    /**
     * Registers a new session with the server. The new id goes back to the reporter as a
     * DeviceSessionUpdate.
     */
    override suspend fun onStartDeviceSession(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.StartDeviceSession,
        time: SessionTime,
    ) {
        withContext(zp.b()) {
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
            // A null response or a null session id sends no update.
            response?.deviceSessionId?.let { sendSessionEvent(it, time, reporter) }
        }
    }

    override suspend fun onEndDeviceSession(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.StopDeviceSession,
        time: SessionTime,
    ) {
        withContext(zp.b()) {
            // Without a current session id, no request is made and no update is sent.
            state.deviceSessionId?.let { deviceSessionId ->
                deviceSessionHttpClient.endDeviceSession(
                    deviceSessionId = deviceSessionId,
                    positioning = state.currentPositioning,
                )
                // The update is sent only after the end request returns. If that call throws, no
                // update is sent.
                sendSessionEvent(deviceSessionId, time, reporter)
            }
        }
    }

    override suspend fun onRefreshDeviceSession(
        reporter: DeviceSessionReporterActor,
        state: DeviceSessionReporterState,
        message: ReporterMessage.ResetDeviceSession,
        time: SessionTime,
    ) {
        withContext(zp.b()) {
            // Same rule as ending: with no session id, nothing is refreshed or reported.
            state.deviceSessionId?.let { deviceSessionId ->
                deviceSessionHttpClient.refreshDeviceSession(
                    deviceSessionId = deviceSessionId,
                    positioning = state.currentPositioning,
                )
                // The update is sent only after the refresh call returns.
                sendSessionEvent(deviceSessionId, time, reporter)
            }
        }
    }

    private fun sendSessionEvent(
        deviceSessionId: UUID,
        time: SessionTime,
        reporter: DeviceSessionReporterActor,
    ) {
        reporter.send(ReporterMessage.DeviceSessionUpdate(id = deviceSessionId, time = time))
    }
}
