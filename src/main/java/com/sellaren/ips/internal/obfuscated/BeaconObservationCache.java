/*
 * Keeps, per beacon, the single highest-confidence observation from positioning scans until it is
 * drained for upload. addMeasurements passes each measurement through isAcceptedMeasurement, which
 * checks positioning-map membership and then compares confidence against the stored entry. Each
 * accepted measurement is converted with toObservationDTO and stored with its confidence under the
 * measurement's point. getObservations copies the stored DTOs out and clear empties the map.
 * getObservations, addMeasurements and clear all synchronize on the instance, so a caller that
 * also locks the cache can read and clear in one step.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.internal.lib.dto.BeaconModeDTO;
import com.sellaren.ips.internal.lib.dto.BeaconObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconSettingStatusEnumDTO;
import com.sellaren.ips.internal.lib.dto.BeaconSettingStatusesDTO;
import com.sellaren.ips.internal.lib.dto.BeaconV1ObservationDTO;
import com.sellaren.ips.internal.lib.dto.BeaconV2ObservationDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BeaconObservationCache {
   /**
    * Decides whether a non-vendor beacon may be cached. It is called with measurement.getPoint()
    * and must return a non-null Boolean, because the result is unboxed with booleanValue().
    */
   private final Function1<BeaconIdentifier, Boolean> positioningFilter;
   /**
    * Keyed by the measurement's point. Each pair holds the confidence that won the entry (first)
    * and the DTO built from that measurement (second). LinkedHashMap keeps first-insertion order,
    * and replacing a key's value does not move it, so getObservations lists beacons in the order
    * they were first seen.
    */
   private final Map<BeaconIdentifier, Pair<Double, BeaconObservationDTO>> observationsByBeacon;

   /**
    * The filter is required and stored as given; isAcceptedMeasurement is the only place that
    * consults it.
    */
   public BeaconObservationCache(Function1<? super BeaconIdentifier, Boolean> isBeaconInPositioningMap) {
      Intrinsics.checkNotNullParameter(isBeaconInPositioningMap, "isBeaconInPositioningMap");
      this.positioningFilter = (Function1)isBeaconInPositioningMap;
      this.observationsByBeacon = (Map)(new LinkedHashMap());
   }

   /**
    * Returns a V2 DTO for Sellaren radio measurements and a V1 DTO for iBeacon ones. Anything else
    * gives null, and the caller drops it.
    */
   private final BeaconObservationDTO toObservationDTO(FloorNr floorNr, AppForegroundState applicationState, long timestamp, Measurement measurement) {
      Object observation;
      // The radio-measurement test runs first, so any BeaconRadioMeasurement becomes V2 whatever
      // its origin; only other Measurement types reach the BLE_IBEACON branch.
      if(measurement instanceof BeaconRadioMeasurement) {
         String floorId = String.valueOf(floorNr.getId());
         String stateLabel = applicationState.getLabel();
         Double rssi = ((BeaconRadioMeasurement)measurement).getRssi();
         Double distance = ((BeaconRadioMeasurement)measurement).getDistance();
         Integer channel = Integer.valueOf((int)((BeaconRadioMeasurement)measurement).getChannel());
         String beaconModeName = ((BeaconRadioMeasurement)measurement).getBeaconMode().getKeyName();
         Intrinsics.checkNotNullParameter(beaconModeName, "radioMeasurement.beaconMode.parsingName()");
         // valueOf throws IllegalArgumentException if the key name is not a BeaconModeDTO
         // constant. The exception propagates out of addMeasurements, leaving earlier measurements
         // of the same list stored and later ones unprocessed.
         BeaconModeDTO beaconMode = BeaconModeDTO.valueOf(beaconModeName);
         // A null switch state stays null here and leaves that slot of BeaconSettingStatusesDTO
         // empty.
         BeaconSettingStatusEnumDTO settingStatus = this.toSettingStatusDTO(((BeaconRadioMeasurement)measurement).getSettingStatus());
         SellarenMessageData messageData = ((BeaconRadioMeasurement)measurement).getSellarenMessageData();
         // The message data and its beacon settings must be non-null; these checks throw
         // otherwise, with the same effect on addMeasurements as a failed valueOf.
         Intrinsics.checkNotNullParameter(messageData, "radioMeasurement.sellarenMessageData");
         BeaconSettings beaconSettings = messageData.getBeaconSettings();
         Intrinsics.checkNotNullParameter(beaconSettings, "radioMeasurement.sellarenMessageData.beaconSettings");
         BeaconSettingStatusEnumDTO receiverStatus = this.toSettingStatusDTO(beaconSettings.getReceiverStatus());
         messageData = ((BeaconRadioMeasurement)measurement).getSellarenMessageData();
         Intrinsics.checkNotNullParameter(messageData, "radioMeasurement.sellarenMessageData");
         BeaconSettingStatusEnumDTO iwmStatus = this.toSettingStatusDTO(messageData.getIwmStatus());
         messageData = ((BeaconRadioMeasurement)measurement).getSellarenMessageData();
         Intrinsics.checkNotNullParameter(messageData, "radioMeasurement.sellarenMessageData");
         beaconSettings = messageData.getBeaconSettings();
         Intrinsics.checkNotNullParameter(beaconSettings, "radioMeasurement.sellarenMessageData.beaconSettings");
         // Constructor order is setting, receiver, IWM, then transmitter status; the transmitter
         // status is converted inline.
         BeaconSettingStatusesDTO statuses = new BeaconSettingStatusesDTO(settingStatus, receiverStatus, iwmStatus, this.toSettingStatusDTO(beaconSettings.getTransmitterStatus()));
         BeaconId beaconId = ((BeaconRadioMeasurement)measurement).getSellarenBeaconId();
         Intrinsics.checkNotNullParameter(beaconId, "radioMeasurement.sellarenBeaconId");
         String idString = beaconId.getDisplayId();
         Intrinsics.checkNotNullParameter(idString, "radioMeasurement.sellarenBeaconId.idString");
         Double txPower = ((BeaconRadioMeasurement)measurement).getTxPower();
         String type = measurement.getType().getKeyName();
         observation = new BeaconV2ObservationDTO(timestamp, floorId, stateLabel, idString, beaconMode, channel, statuses, distance, rssi, txPower, type);
      } else if(measurement.getOrigin() == BeaconType.BLE_IBEACON) {
         // The point is read as a major/minor id. The uuid must be non-null, while major and minor
         // are plain ints.
         BeaconId2 iBeaconId = measurement.getPoint().asBeaconId();
         String floorId = String.valueOf(floorNr.getId());
         String stateLabel = applicationState.getLabel();
         Intrinsics.checkNotNullParameter(iBeaconId, "beaconId");
         String uuid = iBeaconId.getUuid();
         Intrinsics.checkNotNullParameter(uuid, "beaconId.uuid");
         int minor = iBeaconId.getMinor();
         int major = iBeaconId.getMajor();
         observation = new BeaconV1ObservationDTO(timestamp, floorId, stateLabel, uuid, major, minor);
      } else {
         observation = null;
      }

      return (BeaconObservationDTO)observation;
   }

   /**
    * The four overloads share one shape: null stays null, UNKNOWN, ENABLED and DISABLED map to the
    * same-named DTO constant, and any other constant throws NoWhenBranchMatchedException.
    */
   private final BeaconSettingStatusEnumDTO toSettingStatusDTO(SwitchState status) {
      BeaconSettingStatusEnumDTO result;
      if(status == null) {
         result = null;
      } else {
         switch(status) {
         case UNKNOWN:
            result = BeaconSettingStatusEnumDTO.UNKNOWN;
            break;
         case ENABLED:
            result = BeaconSettingStatusEnumDTO.ENABLED;
            break;
         case DISABLED:
            result = BeaconSettingStatusEnumDTO.DISABLED;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }

   /**
    * The IWM constants carry an IWM_ prefix but map onto the same three DTO values.
    */
   private final BeaconSettingStatusEnumDTO toSettingStatusDTO(IwmSwitchState status) {
      BeaconSettingStatusEnumDTO result;
      if(status == null) {
         result = null;
      } else {
         switch(status) {
         case IWM_UNKNOWN:
            result = BeaconSettingStatusEnumDTO.UNKNOWN;
            break;
         case IWM_ENABLED:
            result = BeaconSettingStatusEnumDTO.ENABLED;
            break;
         case IWM_DISABLED:
            result = BeaconSettingStatusEnumDTO.DISABLED;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }

   private final BeaconSettingStatusEnumDTO toSettingStatusDTO(ReceiverSwitchState status) {
      BeaconSettingStatusEnumDTO result;
      if(status == null) {
         result = null;
      } else {
         switch(status) {
         case UNKNOWN:
            result = BeaconSettingStatusEnumDTO.UNKNOWN;
            break;
         case ENABLED:
            result = BeaconSettingStatusEnumDTO.ENABLED;
            break;
         case DISABLED:
            result = BeaconSettingStatusEnumDTO.DISABLED;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }

   private final BeaconSettingStatusEnumDTO toSettingStatusDTO(TransmitterSwitchState status) {
      BeaconSettingStatusEnumDTO result;
      if(status == null) {
         result = null;
      } else {
         switch(status) {
         case UNKNOWN:
            result = BeaconSettingStatusEnumDTO.UNKNOWN;
            break;
         case ENABLED:
            result = BeaconSettingStatusEnumDTO.ENABLED;
            break;
         case DISABLED:
            result = BeaconSettingStatusEnumDTO.DISABLED;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }

   /**
    * Sellaren beacons skip the map filter, and others must be in the positioning map. Both must also
    * outweigh the cached entry.
    */
   private final boolean isAcceptedMeasurement(Measurement measurement) {
      boolean inPositioningMap;
      // Short-circuit: the filter is never invoked for a Sellaren beacon.
      if(!(measurement.getPoint() instanceof VendorBeacon) && !this.positioningFilter.invoke(measurement.getPoint()).booleanValue()) {
         inPositioningMap = false;
      } else {
         inPositioningMap = true;
      }

      boolean accepted;
      // The confidence comparison runs only for measurements that passed the map test.
      if(inPositioningMap && this.isNewerThanCached(measurement)) {
         accepted = true;
      } else {
         accepted = false;
      }

      return accepted;
   }

   /**
    * Compares confidence, not timestamps. A measurement wins only if the beacon has no entry or
    * its confidence is strictly greater. Example: with 0.6 stored, an incoming 0.8 wins, while 0.6
    * or 0.4 loses.
    */
   private final boolean isNewerThanCached(Measurement measurement) {
      // The lookup uses the same key as the put in addMeasurements, so equality of getPoint()
      // values decides what counts as the same beacon.
      Pair<Double, BeaconObservationDTO> cached = this.observationsByBeacon.get(measurement.getPoint());
      return cached == null || ((Number)cached.getFirst()).doubleValue() < measurement.getConfidence();
   }

   /**
    * Returns a new list of the stored DTOs in map order; an empty cache gives an empty list. The
    * list is separate from the map, but the DTO objects are the same ones the cache holds.
    */
   public final synchronized List<BeaconObservationDTO> getObservations() {
      Iterable<Pair<Double, BeaconObservationDTO>> entries = this.observationsByBeacon.values();
      // collectionSizeOrDefault yields the exact size here because values() is a Collection.
      Collection<BeaconObservationDTO> observations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
      for(Pair<Double, BeaconObservationDTO> entry : entries) {
         observations.add(entry.getSecond());
      }

      return (List<BeaconObservationDTO>)observations;
   }

   /**
    * Measurements are handled in list order. Within one call, a later measurement of the same
    * beacon replaces an earlier one only with strictly higher confidence.
    */
   public final synchronized void addMeasurements(List<? extends Measurement> radioMeasurements, FloorNr floorNr, AppForegroundState applicationState) {
      Intrinsics.checkNotNullParameter(radioMeasurements, "radioMeasurements");
      Intrinsics.checkNotNullParameter(floorNr, "floorNr");
      Intrinsics.checkNotNullParameter(applicationState, "applicationState");
      // One clock reading stamps every observation built in this call.
      long now = System.currentTimeMillis();
      for(Measurement measurement : radioMeasurements) {
         if(this.isAcceptedMeasurement(measurement)) {
            BeaconObservationDTO observation = this.toObservationDTO(floorNr, applicationState, now, measurement);
            // An accepted measurement that converts to null leaves any existing entry for that
            // beacon untouched.
            if(observation != null) {
               // The confidence stored here is the value isNewerThanCached compares against on
               // later calls.
               this.observationsByBeacon.put(measurement.getPoint(), TuplesKt.to(measurement.getConfidence(), observation));
            }
         }
      }
   }

   /**
    * After clearing, the next measurement of any beacon passes the confidence test whatever its
    * value.
    */
   public final synchronized void clear() {
      this.observationsByBeacon.clear();
   }
}
