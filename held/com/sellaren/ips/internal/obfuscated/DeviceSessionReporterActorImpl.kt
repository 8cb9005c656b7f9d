package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.lib.dto.PositioningDTO
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.DeviceSessionUpdate
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.GetDeviceSessionState
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.PositioningUpdate
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.ResetDeviceSession
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.StartDeviceSession
import com.sellaren.ips.internal.obfuscated.DeviceSessionMessage.StopDeviceSession

/**
 * Each handler gets the current state and returns the next one as a copy; the given state is never
 * changed in place.
 */
internal class DeviceSessionReporterActorImpl(
    initialState: DeviceSessionReporterState,
    private val deviceSessionUploader: DeviceSessionHandler,
    val deviceSessionReporterScope: za
) :
    DeviceSessionReporterActor {

    private val deviceSessionActor =
        createDeviceSessionActor(scope = deviceSessionReporterScope, initialState, ::onDeviceSessionMessage)

    internal suspend fun onDeviceSessionMessage(
        message: DeviceSessionMessage,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        return when (message) {
            is DeviceSessionUpdate -> onDeviceSessionUpdate(message, state)
            is PositioningUpdate -> onPositioningUpdate(message, state)
            is StartDeviceSession -> onStartDeviceSession(message, state)
            is StopDeviceSession -> onEndDeviceSession(message, state)
            is GetDeviceSessionState -> onGetDeviceSessionState(message, state)
            is ResetDeviceSession -> onRefreshDeviceSession(message, state)
        }
    }

    override fun sendMessage(message: DeviceSessionMessage) {
        // Sending runs in its own coroutine, so handlers can queue follow-up messages without
        // waiting. A send that throws abz drops the message silently.
        xw.a(deviceSessionReporterScope) {
            try {
                deviceSessionActor.a(message)
            } catch (_: abz) {
                // Ignored: the message is dropped
            }
        }
    }

    private fun onGetDeviceSessionState(
        m: GetDeviceSessionState,
        state: DeviceSessionReporterState,
    ): DeviceSessionReporterState {
        m.deferred.a(state)
        return state
    }

    private fun onDeviceSessionUpdate(
        m: DeviceSessionUpdate,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        return state.copy(lastMessageSentTime = m.lastMessageSentTime, deviceSessionId = m.deviceSessionId)
    }

    private fun onPositioningUpdate(
        positioningUpdate: PositioningUpdate,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        val positioning = positioningUpdate.locationSource.toPositioningDto()
        val isSamePositioning = positioning.isSamePositioning(state.currentPositioning)
        // An unchanged positioning keeps the state as is and triggers no reset.
        if (isSamePositioning) return state

        val currentTime = age.a()
        // An IPS position pushes the native deadline to now plus refreshPositionHysteresis. A
        // native position keeps the existing deadline.
        val nextAllowedNativePositionTime =
            if (positioning is PositioningDTO.IPSPosition) {
                currentTime.a(state.refreshPositionHysteresis)
            } else {
                state.nextAllowedNativePositionTime
            }
        // The reset is queued, not run inline, so it is handled after this returned state with the
        // new positioning is in place.
        sendMessage(ResetDeviceSession)
        return state.copy(
            currentPositioning = positioning,
            nextAllowedNativePositionTime = nextAllowedNativePositionTime
        )
    }

    /**
     * This method would reset the timer
     */
    private suspend fun onRefreshDeviceSession(
        message: ResetDeviceSession,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        val currentTime = age.a()
        val isCurrentPositionNative = state.currentPositioning is PositioningDTO.NativePosition
        val currentPositionIsAllowed = isCurrentPositionNative && state.nextAllowedNativePositionTime.b(currentTime)
        // A native position that passes the deadline check returns early: no upload and no new
        // refresh job.
        if (currentPositionIsAllowed) return state

        // The earlier refresh job is ended first so only one loop keeps queuing resets.
        state.refreshJob?.a()
        // The upload is launched rather than awaited, so it gets the state from before this reset.
        xw.a(deviceSessionReporterScope) {
            deviceSessionUploader.handleReset(
                this@DeviceSessionReporterActorImpl,
                state,
                message,
                currentTime
            )
        }
        val refreshJob = createRefreshJob(state.refreshWaitTime)
        return state.copy(lastMessageSentTime = currentTime, refreshJob = refreshJob)
    }

    private suspend fun onStartDeviceSession(
        message: StartDeviceSession,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        val currentTime = age.a()
        // Unlike a reset, the start upload is awaited before the refresh job is created.
        deviceSessionUploader.handleStart(
            this,
            state, message, currentTime
        )
        state.refreshJob?.let { aak.a(it, "recreating the refresh job") }
        val refreshJob = createRefreshJob(state.refreshWaitTime)

        return state.copy(deviceSessionStartTime = message.deviceSessionStartTime, refreshJob = refreshJob)
    }

    private suspend fun onEndDeviceSession(
        message: StopDeviceSession,
        state: DeviceSessionReporterState,
    ): DeviceSessionReporterState {
        val currentTime = age.a()
        state.refreshJob?.a()
        deviceSessionUploader.handleStop(this, state, message, currentTime)
        stop()

        return state.copy(refreshJob = null)
    }

    private suspend fun createRefreshJob(refreshWaitTime: afz): aag {
        return xw.a(deviceSessionReporterScope, yz("refresh-device-session-job")) {
            // The closed check runs again after the wait, so no reset is queued once the actor has
            // stopped.
            while (zb.a(this) && !deviceSessionActor.o()) {
                zl.a(refreshWaitTime.a())
                if (zb.a(this) && !deviceSessionActor.o()) sendMessage(ResetDeviceSession)
                abh.a()
            }
        }
    }

    suspend fun stop() {
        deviceSessionActor.a()
    }
}
