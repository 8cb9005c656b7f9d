/*
 * Closed set of messages a device-session actor receives. Messages that carry data compare by
 * value through their fields, while reset and stop are single shared instances compared by
 * identity. GetDeviceSessionState carries a Deferred typed to DeviceSessionReporterState,
 * StartDeviceSession the start and event times, DeviceSessionUpdate a session id with its last
 * send time, and PositioningUpdate a location source.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlinx.coroutines.Deferred;
import java.time.Instant;

import com.sellaren.ips.LocationSource;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReporterMessage
{
  /**
   * Java lets the nested classes call this private constructor while code outside
   * ReporterMessage's body cannot, so no other subclass can exist.
   */
  private ReporterMessage() {}
  
  public static final class GetDeviceSessionState
    extends ReporterMessage
  {
    /**
     * Equality and hash follow whichever Deferred it holds, so two messages built with one
     * Deferred are equal.
     */
    private Deferred<DeviceSessionReporterState> deferred;
    
    /**
     * Protected in a final class, so in effect it is reachable only from this package. Unlike the
     * other messages, it accepts a null Deferred without a check.
     */
    protected GetDeviceSessionState(Deferred<DeviceSessionReporterState> deferred)
    {
      super();
      this.deferred = deferred;
    }
    
    public final Deferred<DeviceSessionReporterState> getDeferred()
    {
      return this.deferred;
    }
    
    public final boolean equals(Object paramObject)
    {
      return (this == paramObject) || (((paramObject instanceof GetDeviceSessionState)) && (Intrinsics.areEqual(this.deferred, ((GetDeviceSessionState)paramObject).deferred)));
    }
    
    public final int hashCode()
    {
      if (this.deferred != null) {
        return this.deferred.hashCode();
      }
      return 0;
    }
    
    public final String toString()
    {
      return "GetDeviceSessionState(deferred=" + this.deferred + ")";
    }
  }
  
  public static final class ResetDeviceSession
    extends ReporterMessage
  {
    /**
     * Single shared instance. No equals is overridden, so comparison is by identity, and the
     * private constructor keeps this the only instance.
     */
    public static final ResetDeviceSession INSTANCE = new ResetDeviceSession();
    
    private ResetDeviceSession()
    {
      super();
    }
  }
  
  public static final class StopDeviceSession
    extends ReporterMessage
  {
    public static final StopDeviceSession INSTANCE = new StopDeviceSession();
    
    private StopDeviceSession()
    {
      super();
    }
  }
  
  public static final class PositioningUpdate
    extends ReporterMessage
  {
    /**
     * Equality follows LocationSource.equals, the same test DeviceSessionReporter applies before
     * sending, so two updates built from equal sources are equal.
     */
    private final LocationSource locationSource;
    
    public PositioningUpdate(LocationSource paramLocationSource)
    {
      super();
      Intrinsics.checkNotNullParameter(paramLocationSource, "locationSource");
      this.locationSource = paramLocationSource;
    }
    
    public final LocationSource getLocationSource()
    {
      return this.locationSource;
    }
    
    public final boolean equals(Object paramObject)
    {
      return (this == paramObject) || (((paramObject instanceof PositioningUpdate)) && (Intrinsics.areEqual(this.locationSource, ((PositioningUpdate)paramObject).locationSource)));
    }
    
    public final int hashCode()
    {
      if (this.locationSource != null) {
        return this.locationSource.hashCode();
      }
      return 0;
    }
    
    public final String toString()
    {
      return "PositioningUpdate(locationSource=" + this.locationSource + ")";
    }
  }
  
  public static final class DeviceSessionUpdate
    extends ReporterMessage
  {
    private final UUID deviceSessionId;
    private final Instant lastMessageSentTime;
    
    /**
     * Both values must be non-null. equals needs both the id and the time to match, so two updates
     * for one session at different times differ.
     */
    public DeviceSessionUpdate(UUID paramUUID, Instant paramInstant)
    {
      super();
      Intrinsics.checkNotNullParameter(paramUUID, "deviceSessionId");
      Intrinsics.checkNotNullParameter(paramInstant, "lastMessageSentTime");
      this.deviceSessionId = paramUUID;
      this.lastMessageSentTime = paramInstant;
    }
    
    public final UUID getDeviceSessionId()
    {
      return this.deviceSessionId;
    }
    
    public final Instant getLastMessageSentTime()
    {
      return this.lastMessageSentTime;
    }
    
    public final boolean equals(Object paramObject)
    {
      if (this != paramObject)
      {
        if ((paramObject instanceof DeviceSessionUpdate))
        {
          paramObject = (DeviceSessionUpdate)paramObject;
          if ((Intrinsics.areEqual(this.deviceSessionId, ((DeviceSessionUpdate)paramObject).deviceSessionId)) && (Intrinsics.areEqual(this.lastMessageSentTime, ((DeviceSessionUpdate)paramObject).lastMessageSentTime))) {
            return true;
          }
        }
        return false;
      }
      return true;
    }
    
    /**
     * Computes 31 * hash(id) + hash(time), over the same two fields that equals compares.
     */
    public final int hashCode()
    {
      UUID localUUID = this.deviceSessionId;
      int k = (localUUID != null ? localUUID.hashCode() : 0) * 31;
      Instant localInstant = this.lastMessageSentTime;
      return k + (localInstant != null ? localInstant.hashCode() : 0);
    }
    
    public final String toString()
    {
      return "DeviceSessionUpdate(deviceSessionId=" + this.deviceSessionId + ", lastMessageSentTime=" + this.lastMessageSentTime + ")";
    }
  }
  
  public static final class StartDeviceSession
    extends ReporterMessage
  {
    private final Instant deviceSessionStartTime;
    private final Instant eventCreatedTime;
    
    /**
     * ReporterActionsImpl passes one instant for both arguments, but the class accepts distinct
     * times and compares both in equals.
     */
    public StartDeviceSession(Instant paramInstant1, Instant paramInstant2)
    {
      super();
      Intrinsics.checkNotNullParameter(paramInstant1, "deviceSessionStartTime");
      Intrinsics.checkNotNullParameter(paramInstant2, "eventCreatedTime");
      this.deviceSessionStartTime = paramInstant1;
      this.eventCreatedTime = paramInstant2;
    }
    
    public final Instant getDeviceSessionStartTime()
    {
      return this.deviceSessionStartTime;
    }
    
    public final Instant getEventCreatedTime()
    {
      return this.eventCreatedTime;
    }
    
    public final boolean equals(Object paramObject)
    {
      if (this != paramObject)
      {
        if ((paramObject instanceof StartDeviceSession))
        {
          paramObject = (StartDeviceSession)paramObject;
          if ((Intrinsics.areEqual(this.deviceSessionStartTime, ((StartDeviceSession)paramObject).deviceSessionStartTime)) && (Intrinsics.areEqual(this.eventCreatedTime, ((StartDeviceSession)paramObject).eventCreatedTime))) {
            return true;
          }
        }
        return false;
      }
      return true;
    }
    
    public final int hashCode()
    {
      Instant localInstant = this.deviceSessionStartTime;
      int k = (localInstant != null ? localInstant.hashCode() : 0) * 31;
      localInstant = this.eventCreatedTime;
      return k + (localInstant != null ? localInstant.hashCode() : 0);
    }
    
    public final String toString()
    {
      return "StartDeviceSession(deviceSessionStartTime=" + this.deviceSessionStartTime + ", eventCreatedTime=" + this.eventCreatedTime + ")";
    }
  }
}
