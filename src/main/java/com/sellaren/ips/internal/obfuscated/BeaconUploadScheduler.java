/*
 * Records beacon observations while positioning runs and uploads them in batches. onLocationUpdate
 * feeds each scan's measurements into a BeaconObservationCache whose map filter comes from the
 * positioning session. start schedules tryUpload on a Timer, and stop cancels that timer and runs
 * one final upload on a new thread. Each upload checks the network, reads session and device
 * details from UsageInfo, takes and empties the cache under its lock, and posts the batch through
 * BeaconObservationUploader.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellaren.ips.internal.lib.dto.BeaconObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconObservationsDTO;
import com.sellaren.ips.internal.lib.dto.DeviceInfoDTO;
import com.sellaren.ips.internal.lib.dto.SessionInfoDTO;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class BeaconUploadScheduler implements BeaconUploader {
   public static final BeaconUploadScheduler.Companion Companion = new BeaconUploadScheduler.Companion((DefaultConstructorMarker)null);
   private final String apiKey;
   private final BeaconObservationCache observationCache;
   private final NetworkStatusHelper networkStatusHelper;
   private final UsageInfo usageInfo;
   private final Toggle settings;
   /**
    * Null until start and reset to null by stop, so a start after stop creates a new Timer.
    */
   private Timer timer;

   public BeaconUploadScheduler(String apiKey, UsageInfo usageInfo, Toggle settings, NetworkStatusHelper networkStatusHelper, PositioningSession singleMapManager) {
      Intrinsics.checkNotNullParameter(apiKey, "apiKey");
      Intrinsics.checkNotNullParameter(usageInfo, "usageInfo");
      Intrinsics.checkNotNullParameter(settings, "settings");
      Intrinsics.checkNotNullParameter(networkStatusHelper, "networkStatusHelper");
      Intrinsics.checkNotNullParameter(singleMapManager, "singleMapManager");
      this.apiKey = apiKey;
      this.usageInfo = usageInfo;
      this.settings = settings;
      this.networkStatusHelper = networkStatusHelper;
      // The cache accepts a non-Sellaren beacon only if this session reports its radio id as part of
      // the positioning map.
      this.observationCache = new BeaconObservationCache(new RadioIdFilter(singleMapManager));
   }

   /**
    * Shared entry point for the periodic task and the shutdown task. Returns false when offline or
    * when the post fails.
    */
   public static final boolean tryUpload(BeaconUploadScheduler scheduler) {
      return scheduler.uploadObservations();
   }

   private final boolean uploadObservations() {
      boolean uploaded = false;
      // When offline nothing is read or cleared, so observations keep accumulating until a later
      // run finds the network.
      if(this.isNetworkAvailable()) {
         DeviceInfo deviceInfo = this.usageInfo.getDeviceInfo();
         UsedMapInfo usedMapInfo = this.usageInfo.getUsedMapInfo();
         // These null checks sit outside the catch in BeaconObservationUploader.upload. A missing
         // map, customer or device value therefore throws out to the caller of tryUpload instead
         // of yielding false.
         Intrinsics.checkNotNullParameter(usedMapInfo, "usageInfo.usedMapInfo");
         MapInfo mapInfo = usedMapInfo.getMapInfo();
         Intrinsics.checkNotNullParameter(mapInfo, "usageInfo.usedMapInfo.mapInfo");
         String mapId = mapInfo.getMapId();
         Intrinsics.checkNotNullParameter(mapId, "usageInfo.usedMapInfo.mapInfo.mapId");
         String customerId = this.usageInfo.getCustomerId();
         Intrinsics.checkNotNullParameter(customerId, "usageInfo.customerId");
         usedMapInfo = this.usageInfo.getUsedMapInfo();
         Intrinsics.checkNotNullParameter(usedMapInfo, "usageInfo.usedMapInfo");
         mapInfo = usedMapInfo.getMapInfo();
         Intrinsics.checkNotNullParameter(mapInfo, "usageInfo.usedMapInfo.mapInfo");
         String mapVersionId = mapInfo.getMapVersionId();
         Intrinsics.checkNotNullParameter(mapVersionId, "usageInfo.usedMapInfo.mapInfo.mapVersionId");
         // Argument order: map id, customer id, map version id.
         SessionInfoDTO sessionInfo = new SessionInfoDTO(mapId, customerId, mapVersionId);
         Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
         String phoneProduct = deviceInfo.getPhoneProduct();
         Intrinsics.checkNotNullParameter(phoneProduct, "deviceInfo.phoneProduct");
         String phoneFingerprint = deviceInfo.getPhoneFingerprint();
         Intrinsics.checkNotNullParameter(phoneFingerprint, "deviceInfo.phoneFingerprint");
         String deviceClass = deviceInfo.getDeviceClass().toString();
         String phoneModel = deviceInfo.getPhoneModel();
         Intrinsics.checkNotNullParameter(phoneModel, "deviceInfo.phoneModel");
         String phoneManufacturer = deviceInfo.getPhoneManufacturer();
         Intrinsics.checkNotNullParameter(phoneManufacturer, "deviceInfo.phoneManufacturer");
         // App type and OS are sent by their parsing names and device class by toString.
         String appType = deviceInfo.getAppType().getParsingName();
         Intrinsics.checkNotNullParameter(appType, "deviceInfo.appType.parsingName()");
         String deviceOs = deviceInfo.getDeviceOs().getParsingName();
         Intrinsics.checkNotNullParameter(deviceOs, "deviceInfo.deviceOs.parsingName()");
         DeviceInfoDTO deviceInfoDTO = new DeviceInfoDTO(phoneProduct, phoneFingerprint, deviceClass, phoneModel, phoneManufacturer, appType, deviceOs);
         // The batch timestamp is the upload time; each observation keeps the time it was
         // captured.
         Long timestamp = Long.valueOf(System.currentTimeMillis());
         List<BeaconObservationDTO> observations;
         // Locking the cache uses the same monitor as its synchronized methods, so no
         // addMeasurements call can run between copying and clearing. Without this block,
         // measurements stored in that gap would be cleared without ever being uploaded. The cache
         // is emptied before the post, so a failed upload does not put these observations back.
         synchronized(this.observationCache) {
            observations = this.observationCache.getObservations();
            this.observationCache.clear();
         }
         // An empty cache still produces a batch, with an empty observation list.
         BeaconObservationsDTO observationsDTO = new BeaconObservationsDTO(sessionInfo, deviceInfoDTO, timestamp, observations);
         BeaconObservationUploader uploader = new BeaconObservationUploader();
         String key = this.apiKey;
         usedMapInfo = this.usageInfo.getUsedMapInfo();
         Intrinsics.checkNotNullParameter(usedMapInfo, "usageInfo.usedMapInfo");
         mapInfo = usedMapInfo.getMapInfo();
         Intrinsics.checkNotNullParameter(mapInfo, "usageInfo.usedMapInfo.mapInfo");
         mapId = mapInfo.getMapId();
         Intrinsics.checkNotNullParameter(mapId, "usageInfo.usedMapInfo.mapInfo.mapId");
         if(uploader.upload(key, mapId, observationsDTO)) {
            uploaded = true;
         }

         return uploaded;
      } else {
         return false;
      }
   }

   private final boolean isNetworkAvailable() {
      return this.networkStatusHelper.isOnline();
   }

   @Override
   public void start() {
      // Prevents a second start from stacking another timer while one is active.
      if(this.timer == null) {
         this.timer = new Timer();
         // new Timer() runs its tasks on its own non-daemon thread. schedule with a delay and
         // period uses fixed-delay timing: the first run comes 30000 ms (30 s) after start, then
         // each run about 3600000 ms (one hour) after the previous one actually ran.
         this.timer.schedule((TimerTask)(new TimerTask() {
            @Override
            public void run() {
               BeaconUploadScheduler.tryUpload(BeaconUploadScheduler.this);
            }
         }), 30000L, 3600000L);
      }

   }

   @Override
   public void onLocationUpdate(ScanSnapshot bleScan, SLCoordinate3D location, LocationStatus locationStatus, AppForegroundState lastApplicationState) {
      Intrinsics.checkNotNullParameter(bleScan, "bleScan");
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
      Intrinsics.checkNotNullParameter(lastApplicationState, "lastApplicationState");
      boolean shouldRecord;
      // Only CONFIRMED locations are recorded, unless settings.isForceDbUploads() is true, which records
      // every status.
      if(locationStatus != LocationStatus.CONFIRMED && !this.settings.isForceDbUploads()) {
         shouldRecord = false;
      } else {
         shouldRecord = true;
      }

      if(shouldRecord) {
         BeaconObservationCache cache = this.observationCache;
         List<Measurement> measurements = bleScan.getMeasurements();
         // Every measurement in the scan is tagged with this location's floor and with
         // lastApplicationState.
         FloorNr floorNr = location.getFloorNr();
         Intrinsics.checkNotNullParameter(floorNr, "location.floorNr");
         cache.addMeasurements(measurements, floorNr, lastApplicationState);
      }

   }

   @Override
   public void stop() {
      // Without a started timer there is no final upload either.
      if(this.timer == null) {
         return;
      }

      Timer current = this.timer;
      if(current != null) {
         current.cancel();
      }

      // cancel lets a task that is already running finish but schedules no more runs; clearing the
      // field lets a later start create a fresh timer.
      this.timer = null;
      // Uploads the remaining observations on a background thread.
      final class ShutdownUploadTask extends Lambda implements Function0 {
         ShutdownUploadTask() {
            super(0);
         }

         public final void uploadNow() {
            BeaconUploadScheduler.tryUpload(BeaconUploadScheduler.this);
         }

         @Override
         public Object invoke() {
            this.uploadNow();
            return Unit.INSTANCE;
         }
      }

      // Arguments: start at once, not a daemon, default class loader and name, and priority -1,
      // which leaves the priority unchanged. Because the thread is not a daemon, it keeps the JVM
      // alive until the upload returns.
      ThreadsKt.thread(true, false, null, null, -1, new ShutdownUploadTask());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
