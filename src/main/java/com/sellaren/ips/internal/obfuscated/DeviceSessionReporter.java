/*
 * Public face of device-session reporting: the constructor builds an HTTP client from the API key,
 * an uploader over it, an initial state and an actor, then wraps the actor in ReporterActions.
 * start, updatePositioning and stop each forward to those actions, which turn them into messages
 * for the actor.
 */
package com.sellaren.ips.internal.obfuscated;
import java.time.Instant;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSessionReporter
  implements SessionReporter
{
  private final CoroutineScope scope;
  private final ReporterActions actions;
  private LocationSource locationSource;
  
  public DeviceSessionReporter(CoroutineScopeWrapper paramCoroutineScopeWrapper, UUID paramUUID, DeviceInfo paramDeviceInfo, EnabledFeatures paramEnabledFeatures, String paramString1, List<? extends MapKey> paramList, String paramString2)
  {
    Intrinsics.checkNotNullParameter(paramCoroutineScopeWrapper, "coroutineWrapper");
    Intrinsics.checkNotNullParameter(paramUUID, "customerId");
    Intrinsics.checkNotNullParameter(paramDeviceInfo, "deviceInfo");
    Intrinsics.checkNotNullParameter(paramEnabledFeatures, "enabledFeatures");
    Intrinsics.checkNotNullParameter(paramString1, "deviceOsVersion");
    Intrinsics.checkNotNullParameter(paramList, "loadedMapKeys");
    Intrinsics.checkNotNullParameter(paramString2, "apiKey");
    this.scope = paramCoroutineScopeWrapper.getScope();
    Instant localInstant = Instant.now();
    DeviceSessionHttpClient localHttpClient = new DeviceSessionHttpClient(paramString2);
    DeviceSessionUploaderImpl localUploader = new DeviceSessionUploaderImpl(localHttpClient);
    // The initial state below takes now as lastMessageSentTime. Mask 252 sets bits 0x04 through
    // 0x80, so session id, positioning, refresh wait, next allowed time, refresh job and
    // hysteresis take their defaults, while deviceSessionStartTime is passed as null outright.
    Intrinsics.checkNotNullExpressionValue(localInstant, "now");
    // 252 selects the defaults for every optional argument from deviceSessionStartTime to refreshPositionHysteresis
    DeviceSessionReporterState localState = new DeviceSessionReporterState(localInstant, null, null, null, null, null, null, null, paramUUID, paramDeviceInfo, paramString1, paramEnabledFeatures, paramList, 252, null);
    DeviceSessionHandler localHandler = (DeviceSessionHandler)localUploader;
    // CoroutineContext.plus lets the right side win on equal keys, so a CoroutineName already in
    // the wrapper's scope replaces this one. The wrapper's Job, if present, is reused, so
    // cancelling that scope also stops the actor.
    CoroutineScope localActorScope = CoroutineScopeKt.CoroutineScope(new CoroutineName("DeviceSessionReporterActorScope").plus(this.scope.getCoroutineContext()));
    DeviceSessionReporterActor localActor = (DeviceSessionReporterActor)new DeviceSessionReporterActorImpl(localState, localHandler, localActorScope);
    this.actions = ((ReporterActions)new ReporterActionsImpl(localActor));
  }
  
  public void start()
  {
    this.actions.start();
  }
  
  public void updatePositioning(LocationSource paramLocationSource)
  {
    Intrinsics.checkNotNullParameter(paramLocationSource, "locationSource");
    // locationSource starts null, so the first call always sends. stop does not clear it, so after
    // a stop and a start an equal source is not sent again.
    boolean bool = !Intrinsics.areEqual(this.locationSource, paramLocationSource);
    this.locationSource = paramLocationSource;
    if (bool) {
      this.actions.updatePositioning(paramLocationSource);
    }
  }
  
  public void stop()
  {
    this.actions.stop();
  }
}
