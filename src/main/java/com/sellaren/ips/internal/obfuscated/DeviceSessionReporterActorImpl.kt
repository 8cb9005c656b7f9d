/*
 * Runs a device session reporter as a message-driven actor that holds one
 * DeviceSessionReporterState and replaces it with the state each handler returns. Callers post
 * messages through send, which launches a coroutine in the shared scope, so posting never suspends
 * the caller. Start and reset handlers cancel and recreate a refresh job that periodically posts a
 * reset back into the same actor. Upload work goes to the DeviceSessionHandler. A stop message
 * cancels the refresh job and closes the actor, after which posted messages are dropped.
 */
package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.lib.dto.PositioningDTO
import com.sellaren.ips.internal.obfuscated.ReporterMessage as DeviceSessionMessage
import java.time.Duration as afz
import java.time.Instant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName as yz
import kotlinx.coroutines.CoroutineScope as za
import kotlinx.coroutines.Job as aag
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException as abz
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import com.sellaren.ips.internal.obfuscated.ReporterMessage.DeviceSessionUpdate
import com.sellaren.ips.internal.obfuscated.ReporterMessage.GetDeviceSessionState
import com.sellaren.ips.internal.obfuscated.ReporterMessage.PositioningUpdate
import com.sellaren.ips.internal.obfuscated.ReporterMessage.ResetDeviceSession
import com.sellaren.ips.internal.obfuscated.ReporterMessage.StartDeviceSession
import com.sellaren.ips.internal.obfuscated.ReporterMessage.StopDeviceSession

internal class DeviceSessionReporterActorImpl(
    initialState: DeviceSessionReporterState,
    private val deviceSessionUploader: DeviceSessionHandler,
    val deviceSessionReporterScope: za
) :
    DeviceSessionReporterActor {

    /**
     * Built at construction from the initial state, with onDeviceSessionMessage as the handler for
     * every message.
     */
    private val deviceSessionActor =
        createDeviceSessionActor(scope = deviceSessionReporterScope, initialState, ::onDeviceSessionMessage)

    internal suspend fun onDeviceSessionMessage(
        message: DeviceSessionMessage,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        // Any message not matched above is cast to ResetDeviceSession, so a new message subtype
        // that is not added here would fail this cast.
        return when (message) {
            is DeviceSessionUpdate -> onDeviceSessionUpdate(message, state)
            is PositioningUpdate -> onPositioningUpdate(message, state)
            is StartDeviceSession -> onStartDeviceSession(message, state)
            is StopDeviceSession -> onEndDeviceSession(message, state)
            is GetDeviceSessionState -> onGetDeviceSessionState(message, state)
            else -> onRefreshDeviceSession(message as ResetDeviceSession, state)
        }
    }

    override fun send(message: DeviceSessionMessage) {
        // Because the send runs in its own launched coroutine, handlers can post to their own
        // actor without waiting on it.
        deviceSessionReporterScope.launch {
            try {
                deviceSessionActor.send(message)
            } catch (_: abz) {
                // Ignored: the message is dropped
            }
        }
    }

    /**
     * Answers a state query by completing the caller's deferred with the current state, which it
     * leaves unchanged.
     */
    private fun onGetDeviceSessionState(
        m: GetDeviceSessionState,
        state: DeviceSessionReporterState,
    ): DeviceSessionReporterState {
        (m.deferred as CompletableDeferred).complete(state)
        return state
    }

    private fun onDeviceSessionUpdate(
        m: DeviceSessionUpdate,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        // Builds the next state from the update's last-sent time and device session id.
        return DeviceSessionReporterState.copyWithDefaults(state, m.lastMessageSentTime, null, m.deviceSessionId, null, null, null, null, null, null, null, null, null, null, 0x1FFA, null)
    }

    private fun onPositioningUpdate(
        positioningUpdate: PositioningUpdate,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        val positioning = toPositioningDto(positioningUpdate.locationSource)
        val isSamePositioning = isSamePositioning(positioning, state.currentPositioning)
        // An unchanged source is ignored, so repeated positioning updates cause no reset.
        if (isSamePositioning) return state

        val currentTime = Instant.now()
        // Switching to an IPS source opens a hysteresis window: with a 30 s hysteresis at 12:00:00
        // this is 12:00:30, and until then resets are skipped while the source is native.
        val nextAllowedNativePositionTime =
            if (positioning is PositioningDTO.IPSPosition) {
                currentTime.plus(state.refreshPositionHysteresis)
            } else {
                state.nextAllowedNativePositionTime
            }
        // Every real change of source triggers a reset, posted through send so this handler does
        // not wait for it.
        send(ResetDeviceSession.INSTANCE)
        return DeviceSessionReporterState.copyWithDefaults(state, null, null, null,
            positioning, null,
            nextAllowedNativePositionTime, null, null, null, null, null, null, null, 0x1FD7, null
        )
    }

    /**
     * This method would reset the timer
     */
    private suspend fun onRefreshDeviceSession(
        message: ResetDeviceSession,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        // Resets are skipped only while the current source is native and its hysteresis window is
        // still open.
        val currentTime = Instant.now()
        val isCurrentPositionNative = state.currentPositioning is PositioningDTO.NativePosition
        val currentPositionIsAllowed = isCurrentPositionNative && state.nextAllowedNativePositionTime.isAfter(currentTime)
        if (currentPositionIsAllowed) return state

        // Cancelling here also cancels the refresh job that posted this reset, but its message was
        // already handed to a separately launched send.
        state.refreshJob?.cancel()
        deviceSessionReporterScope.launch {
            // Upload is launched rather than awaited, so the actor can go on with later messages
            // meanwhile.
            deviceSessionUploader.handleReset(
                this@DeviceSessionReporterActorImpl,
                state,
                message,
                currentTime
            )
        }
        // A fresh job restarts the period, so with a 60 s wait the next automatic reset comes 60 s
        // after this one.
        val refreshJob = createRefreshJob(state.refreshWaitTime)
        return DeviceSessionReporterState.copyWithDefaults(state, currentTime, null, null, null, null, null, refreshJob, null, null, null, null, null, null, 0x1FBE, null)
    }

    private suspend fun onStartDeviceSession(
        message: StartDeviceSession,
        state: DeviceSessionReporterState
    ): DeviceSessionReporterState {
        val currentTime = Instant.now()
        // Unlike reset, the start upload is awaited before the refresh job is replaced.
        deviceSessionUploader.handleStart(
            this,
            state, message, currentTime
        )
        state.refreshJob?.let { it.cancel("recreating the refresh job") }
        val refreshJob = createRefreshJob(state.refreshWaitTime)

        return DeviceSessionReporterState.copyWithDefaults(state, null, message.deviceSessionStartTime, null, null, null, null, refreshJob, null, null, null, null, null, null, 0x1FBD, null)
    }

    private suspend fun onEndDeviceSession(
        message: StopDeviceSession,
        state: DeviceSessionReporterState,
    ): DeviceSessionReporterState {
        val currentTime = Instant.now()
        state.refreshJob?.cancel()
        deviceSessionUploader.handleStop(this, state, message, currentTime)
        // Closing the actor makes later sends throw ClosedSendChannelException, which send
        // swallows, and stops every refresh loop at its next check.
        stop()

        return DeviceSessionReporterState.copyWithDefaults(state, null, null, null, null, null, null, null, null, null, null, null, null, null, 0x1FBF, null)
    }

    private suspend fun createRefreshJob(refreshWaitTime: afz): aag {
        return deviceSessionReporterScope.launch(yz("refresh-device-session-job")) {
            // The active and closed checks run again after the delay so that no reset is posted
            // once the job is cancelled or the actor is closed.
            while (isActive && !deviceSessionActor.isClosedForSend) {
                delay(refreshWaitTime.toMillis())
                if (isActive && !deviceSessionActor.isClosedForSend) send(ResetDeviceSession.INSTANCE)
                yield()
            }
        }
    }

    suspend fun stop() {
        deviceSessionActor.close()
    }
}
