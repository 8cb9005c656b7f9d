/*
 * Translates each command into one ReporterMessage and posts it to the actor, keeping no state of
 * its own.
 */
package com.sellaren.ips.internal.obfuscated;
import java.time.Instant;

import com.sellaren.ips.LocationSource;
import kotlin.jvm.internal.Intrinsics;

public final class ReporterActionsImpl
  implements ReporterActions
{
  private final DeviceSessionReporterActor actor;
  
  public ReporterActionsImpl(DeviceSessionReporterActor paramDeviceSessionReporterActor)
  {
    Intrinsics.checkNotNullParameter(paramDeviceSessionReporterActor, "deviceSessionReporterActor");
    this.actor = paramDeviceSessionReporterActor;
  }
  
  public void start()
  {
    // One reading of the clock serves as both the session start time and the event creation time,
    // so the two fields of the message are equal.
    Instant localInstant = Instant.now();
    Intrinsics.checkNotNullExpressionValue(localInstant, "now");
    this.actor.send((ReporterMessage)new ReporterMessage.StartDeviceSession(localInstant, localInstant));
  }
  
  public void updatePositioning(LocationSource paramLocationSource)
  {
    Intrinsics.checkNotNullParameter(paramLocationSource, "locationSource");
    this.actor.send((ReporterMessage)new ReporterMessage.PositioningUpdate(paramLocationSource));
  }
  
  public void stop()
  {
    // Stop reuses the shared singleton message, so every stop posted is the same object.
    this.actor.send((ReporterMessage)ReporterMessage.StopDeviceSession.INSTANCE);
  }
}
