/*
 * Immutable snapshot of one device session's reporting state: timings, session id, current
 * positioning, refresh settings and job, plus the customer, device, OS and map details. Fields are
 * final; a changed state is a new object made by copy or copyWithDefaults, which mirror a Kotlin
 * data-class copy, with an int mask choosing which arguments are used. The masked constructor
 * fills defaults for the second through eighth values, then delegates to the full constructor. The
 * full constructor rejects null for every field except deviceSessionStartTime, deviceSessionId and
 * refreshJob. equals, hashCode and toString cover all thirteen fields in declaration order.
 */
package com.sellaren.ips.internal.obfuscated;
import java.time.Duration;
import java.time.Instant;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.internal.lib.dto.PositioningDTO;

import java.util.List;
import java.util.UUID;

public final class DeviceSessionReporterState
{
  /**
   * Time of the last message sent. It must be non-null and has no default in the masked
   * constructor.
   */
  private final Instant lastMessageSentTime;
  private final Instant deviceSessionStartTime;
  /**
   * Null until a session id is supplied; bit 0x04 in the masked constructor leaves it null.
   */
  private final UUID deviceSessionId;
  /**
   * Never null; bit 0x08 defaults it to PositioningDTO.Unknown.INSTANCE rather than null.
   */
  private final PositioningDTO currentPositioning;
  private final Duration refreshWaitTime;
  /**
   * Bit 0x20 defaults it to the clock time at construction, so two default-built states made at
   * different moments are not equal.
   */
  private final Instant nextAllowedNativePositionTime;
  /**
   * May be null. equals compares it through Job's own equals, so states holding different job
   * objects differ.
   */
  private final Job refreshJob;
  private final Duration refreshPositionHysteresis;
  private final UUID customerId;
  private final DeviceInfo deviceInfo;
  private final String deviceOsVersion;
  private final EnabledFeatures enabledFeatures;
  /**
   * Holds the caller's list reference as given, so later changes to that list show through
   * getLoadedMapKeys, equals and hashCode.
   */
  private final List<MapKey> loadedMapKeys;
  
  /**
   * The Kotlin null checks throw before any field is assigned, so a rejected call produces no
   * object.
   */
  public DeviceSessionReporterState(Instant paramInstant1, Instant paramInstant2, UUID paramUUID, PositioningDTO paramPositioningDTO, Duration paramDuration1, Instant paramInstant3, Job paramRefreshJob, Duration paramDuration2, UUID paramUUID1, DeviceInfo paramDeviceInfo, String paramString, EnabledFeatures paramEnabledFeatures, List<? extends MapKey> paramList)
  {
    Intrinsics.checkNotNullParameter(paramInstant1, "lastMessageSentTime");
    Intrinsics.checkNotNullParameter(paramPositioningDTO, "currentPositioning");
    Intrinsics.checkNotNullParameter(paramDuration1, "refreshWaitTime");
    Intrinsics.checkNotNullParameter(paramInstant3, "nextAllowedNativePositionTime");
    Intrinsics.checkNotNullParameter(paramDuration2, "refreshPositionHysteresis");
    Intrinsics.checkNotNullParameter(paramUUID1, "customerId");
    Intrinsics.checkNotNullParameter(paramDeviceInfo, "deviceInfo");
    Intrinsics.checkNotNullParameter(paramString, "deviceOsVersion");
    Intrinsics.checkNotNullParameter(paramEnabledFeatures, "enabledFeatures");
    Intrinsics.checkNotNullParameter(paramList, "loadedMapKeys");
    this.lastMessageSentTime = paramInstant1;
    this.deviceSessionStartTime = paramInstant2;
    this.deviceSessionId = paramUUID;
    this.currentPositioning = paramPositioningDTO;
    this.refreshWaitTime = paramDuration1;
    this.nextAllowedNativePositionTime = paramInstant3;
    this.refreshJob = paramRefreshJob;
    this.refreshPositionHysteresis = paramDuration2;
    this.customerId = paramUUID1;
    this.deviceInfo = paramDeviceInfo;
    this.deviceOsVersion = paramString;
    this.enabledFeatures = paramEnabledFeatures;
    this.loadedMapKeys = (List<MapKey>)paramList;
  }
  
  // Uses the default value for each optional argument whose bit is set in paramInt.
  public DeviceSessionReporterState(Instant paramInstant1, Instant paramInstant2, UUID paramUUID, PositioningDTO paramPositioningDTO, Duration paramDuration1, Instant paramInstant3, Job paramRefreshJob, Duration paramDuration2, UUID paramUUID1, DeviceInfo paramDeviceInfo, String paramString, EnabledFeatures paramEnabledFeatures, List<? extends MapKey> paramList, int paramInt, DefaultConstructorMarker paramDefaultConstructorMarker)
  {
    // Bit 0x01 is never tested, so lastMessageSentTime is always taken as passed, and the fields
    // from customerId on have no defaults. Example: mask 0x18 uses Unknown positioning and a
    // 30-minute refresh wait, and takes every other argument as given.
    this(paramInstant1,
        (paramInt & 2) != 0 ? null : paramInstant2,
        (paramInt & 4) != 0 ? null : paramUUID,
        (paramInt & 8) != 0 ? (PositioningDTO)PositioningDTO.Unknown.INSTANCE : paramPositioningDTO,
        (paramInt & 0x10) != 0 ? defaultRefreshWaitTime() : paramDuration1,
        (paramInt & 0x20) != 0 ? defaultNextAllowedNativePositionTime() : paramInstant3,
        (paramInt & 0x40) != 0 ? null : paramRefreshJob,
        (paramInt & 0x80) != 0 ? defaultRefreshPositionHysteresis() : paramDuration2,
        paramUUID1, paramDeviceInfo, paramString, paramEnabledFeatures, paramList);
  }
  
  /**
   * Defaults for bits 0x10, 0x20 and 0x80: a 30-minute refresh wait, the current instant, and 30
   * seconds of hysteresis.
   */
  private static Duration defaultRefreshWaitTime()
  {
    Duration localDuration = Duration.ofMinutes(30L);
    Intrinsics.checkNotNullExpressionValue(localDuration, "Duration.standardMinutes(30)");
    return localDuration;
  }
  
  private static Instant defaultNextAllowedNativePositionTime()
  {
    // The clock is read on each default construction, not once, so every state built with bit 0x20
    // set gets its own timestamp.
    Instant localInstant = Instant.now();
    Intrinsics.checkNotNullExpressionValue(localInstant, "Instant.now()");
    return localInstant;
  }
  
  private static Duration defaultRefreshPositionHysteresis()
  {
    Duration localDuration = Duration.ofSeconds(30L);
    Intrinsics.checkNotNullExpressionValue(localDuration, "Duration.standardSeconds(30)");
    return localDuration;
  }
  
  // Copies paramState, keeping its own value for each argument whose bit is set in paramInt.
  public static DeviceSessionReporterState copyWithDefaults(DeviceSessionReporterState paramState, Instant paramInstant1, Instant paramInstant2, UUID paramUUID, PositioningDTO paramPositioningDTO, Duration paramDuration1, Instant paramInstant3, Job paramRefreshJob, Duration paramDuration2, UUID paramUUID1, DeviceInfo paramDeviceInfo, String paramString, EnabledFeatures paramEnabledFeatures, List<? extends MapKey> paramList, int paramInt, Object paramObject)
  {
    // All thirteen bits, from 0x01 to 0x1000, are tested here. Example: mask 0x1FF7, which is
    // every bit except 0x08, replaces only currentPositioning, and 0x1FFF returns an equal copy.
    // The result passes through copy, so a null supplied for a checked field throws.
    return paramState.copy(
        (paramInt & 1) != 0 ? paramState.lastMessageSentTime : paramInstant1,
        (paramInt & 2) != 0 ? paramState.deviceSessionStartTime : paramInstant2,
        (paramInt & 4) != 0 ? paramState.deviceSessionId : paramUUID,
        (paramInt & 8) != 0 ? paramState.currentPositioning : paramPositioningDTO,
        (paramInt & 0x10) != 0 ? paramState.refreshWaitTime : paramDuration1,
        (paramInt & 0x20) != 0 ? paramState.nextAllowedNativePositionTime : paramInstant3,
        (paramInt & 0x40) != 0 ? paramState.refreshJob : paramRefreshJob,
        (paramInt & 0x80) != 0 ? paramState.refreshPositionHysteresis : paramDuration2,
        (paramInt & 0x100) != 0 ? paramState.customerId : paramUUID1,
        (paramInt & 0x200) != 0 ? paramState.deviceInfo : paramDeviceInfo,
        (paramInt & 0x400) != 0 ? paramState.deviceOsVersion : paramString,
        (paramInt & 0x800) != 0 ? paramState.enabledFeatures : paramEnabledFeatures,
        (paramInt & 0x1000) != 0 ? paramState.loadedMapKeys : paramList);
  }
  
  /**
   * Always returns a new object, even when every argument matches the current fields, so compare
   * states with equals rather than by identity.
   */
  public final DeviceSessionReporterState copy(Instant paramInstant1, Instant paramInstant2, UUID paramUUID, PositioningDTO paramPositioningDTO, Duration paramDuration1, Instant paramInstant3, Job paramRefreshJob, Duration paramDuration2, UUID paramUUID1, DeviceInfo paramDeviceInfo, String paramString, EnabledFeatures paramEnabledFeatures, List<? extends MapKey> paramList)
  {
    Intrinsics.checkNotNullParameter(paramInstant1, "lastMessageSentTime");
    Intrinsics.checkNotNullParameter(paramPositioningDTO, "currentPositioning");
    Intrinsics.checkNotNullParameter(paramDuration1, "refreshWaitTime");
    Intrinsics.checkNotNullParameter(paramInstant3, "nextAllowedNativePositionTime");
    Intrinsics.checkNotNullParameter(paramDuration2, "refreshPositionHysteresis");
    Intrinsics.checkNotNullParameter(paramUUID1, "customerId");
    Intrinsics.checkNotNullParameter(paramDeviceInfo, "deviceInfo");
    Intrinsics.checkNotNullParameter(paramString, "deviceOsVersion");
    Intrinsics.checkNotNullParameter(paramEnabledFeatures, "enabledFeatures");
    Intrinsics.checkNotNullParameter(paramList, "loadedMapKeys");
    return new DeviceSessionReporterState(paramInstant1, paramInstant2, paramUUID, paramPositioningDTO, paramDuration1, paramInstant3, paramRefreshJob, paramDuration2, paramUUID1, paramDeviceInfo, paramString, paramEnabledFeatures, paramList);
  }
  
  public final UUID getDeviceSessionId()
  {
    return this.deviceSessionId;
  }
  
  public final PositioningDTO getCurrentPositioning()
  {
    return this.currentPositioning;
  }
  
  public final Duration getRefreshWaitTime()
  {
    return this.refreshWaitTime;
  }
  
  public final Instant getNextAllowedNativePositionTime()
  {
    return this.nextAllowedNativePositionTime;
  }
  
  public final Job getRefreshJob()
  {
    return this.refreshJob;
  }
  
  public final Duration getRefreshPositionHysteresis()
  {
    return this.refreshPositionHysteresis;
  }
  
  public final UUID getCustomerId()
  {
    return this.customerId;
  }
  
  public final DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }
  
  public final String getDeviceOsVersion()
  {
    return this.deviceOsVersion;
  }
  
  public final EnabledFeatures getEnabledFeatures()
  {
    return this.enabledFeatures;
  }
  
  public final List<MapKey> getLoadedMapKeys()
  {
    return this.loadedMapKeys;
  }
  
  /**
   * Compares all thirteen fields with the null-aware Intrinsics.areEqual; any object of another
   * type, and null, yields false.
   */
  public final boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      if ((paramObject instanceof DeviceSessionReporterState))
      {
        paramObject = (DeviceSessionReporterState)paramObject;
        if ((Intrinsics.areEqual(this.lastMessageSentTime, ((DeviceSessionReporterState)paramObject).lastMessageSentTime)) && (Intrinsics.areEqual(this.deviceSessionStartTime, ((DeviceSessionReporterState)paramObject).deviceSessionStartTime)) && (Intrinsics.areEqual(this.deviceSessionId, ((DeviceSessionReporterState)paramObject).deviceSessionId)) && (Intrinsics.areEqual(this.currentPositioning, ((DeviceSessionReporterState)paramObject).currentPositioning)) && (Intrinsics.areEqual(this.refreshWaitTime, ((DeviceSessionReporterState)paramObject).refreshWaitTime)) && (Intrinsics.areEqual(this.nextAllowedNativePositionTime, ((DeviceSessionReporterState)paramObject).nextAllowedNativePositionTime)) && (Intrinsics.areEqual(this.refreshJob, ((DeviceSessionReporterState)paramObject).refreshJob)) && (Intrinsics.areEqual(this.refreshPositionHysteresis, ((DeviceSessionReporterState)paramObject).refreshPositionHysteresis)) && (Intrinsics.areEqual(this.customerId, ((DeviceSessionReporterState)paramObject).customerId)) && (Intrinsics.areEqual(this.deviceInfo, ((DeviceSessionReporterState)paramObject).deviceInfo)) && (Intrinsics.areEqual(this.deviceOsVersion, ((DeviceSessionReporterState)paramObject).deviceOsVersion)) && (Intrinsics.areEqual(this.enabledFeatures, ((DeviceSessionReporterState)paramObject).enabledFeatures)) && (Intrinsics.areEqual(this.loadedMapKeys, ((DeviceSessionReporterState)paramObject).loadedMapKeys))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  /**
   * Folds the thirteen fields with multiplier 31 in declaration order, counting null as 0. It
   * reads the same fields as equals, so equal states hash alike.
   */
  public final int hashCode()
  {
    int i1 = (this.lastMessageSentTime != null ? this.lastMessageSentTime.hashCode() : 0) * 31;
    int i2 = (i1 + (this.deviceSessionStartTime != null ? this.deviceSessionStartTime.hashCode() : 0)) * 31;
    int i3 = (i2 + (this.deviceSessionId != null ? this.deviceSessionId.hashCode() : 0)) * 31;
    int i4 = (i3 + (this.currentPositioning != null ? this.currentPositioning.hashCode() : 0)) * 31;
    int i5 = (i4 + (this.refreshWaitTime != null ? this.refreshWaitTime.hashCode() : 0)) * 31;
    int i6 = (i5 + (this.nextAllowedNativePositionTime != null ? this.nextAllowedNativePositionTime.hashCode() : 0)) * 31;
    int i7 = (i6 + (this.refreshJob != null ? this.refreshJob.hashCode() : 0)) * 31;
    int i8 = (i7 + (this.refreshPositionHysteresis != null ? this.refreshPositionHysteresis.hashCode() : 0)) * 31;
    int i9 = (i8 + (this.customerId != null ? this.customerId.hashCode() : 0)) * 31;
    int i10 = (i9 + (this.deviceInfo != null ? this.deviceInfo.hashCode() : 0)) * 31;
    int i11 = (i10 + (this.deviceOsVersion != null ? this.deviceOsVersion.hashCode() : 0)) * 31;
    int i12 = (i11 + (this.enabledFeatures != null ? this.enabledFeatures.hashCode() : 0)) * 31;
    return i12 + (this.loadedMapKeys != null ? this.loadedMapKeys.hashCode() : 0);
  }
  
  public final String toString()
  {
    return "DeviceSessionReporterState(lastMessageSentTime=" + this.lastMessageSentTime + ", deviceSessionStartTime=" + this.deviceSessionStartTime + ", deviceSessionId=" + this.deviceSessionId + ", currentPositioning=" + this.currentPositioning + ", refreshWaitTime=" + this.refreshWaitTime + ", nextAllowedNativePositionTime=" + this.nextAllowedNativePositionTime + ", refreshJob=" + this.refreshJob + ", refreshPositionHysteresis=" + this.refreshPositionHysteresis + ", customerId=" + this.customerId + ", deviceInfo=" + this.deviceInfo + ", deviceOsVersion=" + this.deviceOsVersion + ", enabledFeatures=" + this.enabledFeatures + ", loadedMapKeys=" + this.loadedMapKeys + ")";
  }
}
