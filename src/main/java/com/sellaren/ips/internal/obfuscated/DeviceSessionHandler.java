/*
 * Three suspending callbacks, one each for the start, stop and reset messages, each given the
 * actor, its current state, the message and an Instant. The Continuation parameter marks them as
 * Kotlin suspend functions, so the Object return carries either the result or the suspension
 * marker. DeviceSessionReporter casts its uploader to this type and hands it to the actor.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.coroutines.Continuation;
import java.time.Instant;
import kotlin.Unit;

public abstract interface DeviceSessionHandler
{
  public abstract Object handleStop(DeviceSessionReporterActor paramDeviceSessionReporterActor, DeviceSessionReporterState paramDeviceSessionReporterState, ReporterMessage.StopDeviceSession paramStopDeviceSession, Instant paramInstant, Continuation<? super Unit> paramContinuation);
  
  public abstract Object handleReset(DeviceSessionReporterActor paramDeviceSessionReporterActor, DeviceSessionReporterState paramDeviceSessionReporterState, ReporterMessage.ResetDeviceSession paramResetDeviceSession, Instant paramInstant, Continuation<? super Unit> paramContinuation);
  
  public abstract Object handleStart(DeviceSessionReporterActor paramDeviceSessionReporterActor, DeviceSessionReporterState paramDeviceSessionReporterState, ReporterMessage.StartDeviceSession paramStartDeviceSession, Instant paramInstant, Continuation<? super Unit> paramContinuation);
}
