/*
 * Converts a DeviceInfo, together with the enabled features, map keys and OS version, into the
 * DeviceInfoDTO of a StartDeviceSessionDTO. toDeviceInfoDTO maps each Feature2 through
 * toFeatureType and each MapKey to a MapKeyInfoDTO, reducing both lists to sets. It then copies
 * the device fields in the order the DTO constructor takes them.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.internal.lib.dto.StartDeviceSessionDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DeviceInfoMapper {
   /**
    * Matches by areEqual against the three singletons; Feature2 declares no equals, so this is an
    * identity match. Any other Feature2 throws NoWhenBranchMatchedException, which fails the whole
    * mapping.
    */
   private static final StartDeviceSessionDTO.DeviceInfoDTO.FeatureTypeDTO toFeatureType(Feature2 feature) {
      if(Intrinsics.areEqual(feature, Feature2.NativeFallback.INSTANCE)) {
         return StartDeviceSessionDTO.DeviceInfoDTO.FeatureTypeDTO.NativeFallback;
      } else {
         StartDeviceSessionDTO.DeviceInfoDTO.FeatureTypeDTO featureType;
         if(Intrinsics.areEqual(feature, Feature2.Wayfinding2.INSTANCE)) {
            featureType = StartDeviceSessionDTO.DeviceInfoDTO.FeatureTypeDTO.Wayfinding;
         } else {
            if(!Intrinsics.areEqual(feature, Feature2.ZoneDetection.INSTANCE)) {
               throw new NoWhenBranchMatchedException();
            }

            featureType = StartDeviceSessionDTO.DeviceInfoDTO.FeatureTypeDTO.ZoneDetection;
         }

         return featureType;
      }
   }

   public static final StartDeviceSessionDTO.DeviceInfoDTO toDeviceInfoDTO(DeviceInfo deviceInfo, EnabledFeatures enabledFeatures, List<? extends MapKey> mapKeys, String deviceOsVersion) {
      Intrinsics.checkNotNullParameter(deviceInfo, "$this$toDTO");
      Intrinsics.checkNotNullParameter(enabledFeatures, "enabledFeatures");
      Intrinsics.checkNotNullParameter(mapKeys, "mapKeys");
      Intrinsics.checkNotNullParameter(deviceOsVersion, "deviceOsVersion");
      Iterable source = (Iterable)enabledFeatures.getFeatures();
      Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
      Iterator iterator = source.iterator();

      while(iterator.hasNext()) {
         Feature2 feature = (Feature2)iterator.next();
         mapped.add(toFeatureType(feature));
      }

      // toSet keeps first-seen order and drops repeats. Because equal features map to the same
      // constant, [Wayfinding2, ZoneDetection, Wayfinding2] gives {Wayfinding, ZoneDetection}.
      Set featureTypes = CollectionsKt.toSet((List) mapped);
      source = (Iterable)mapKeys;
      mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
      iterator = source.iterator();

      while(iterator.hasNext()) {
         MapKey mapKey = (MapKey)iterator.next();
         String value = mapKey.getValue();
         Intrinsics.checkNotNullParameter(value, "it.value");
         // Each key value must be non-null; an empty mapKeys list gives an empty set.
         mapped.add(new StartDeviceSessionDTO.DeviceInfoDTO.MapKeyInfoDTO(value));
      }

      // Whether two keys with the same value collapse here depends on MapKeyInfoDTO's equals.
      Set mapKeyInfos = CollectionsKt.toSet((List) mapped);
      String appType = deviceInfo.getAppType().getParsingName();
      Intrinsics.checkNotNullParameter(appType, "appType.parsingName()");
      String deviceId = deviceInfo.getDeviceId();
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      // The OS is sent as the enum constant's name(), unlike appType, which uses getParsingName.
      String deviceOs = deviceInfo.getDeviceOs().name();
      String phoneProduct = deviceInfo.getPhoneProduct();
      Intrinsics.checkNotNullParameter(phoneProduct, "phoneProduct");
      String phoneManufacturer = deviceInfo.getPhoneManufacturer();
      Intrinsics.checkNotNullParameter(phoneManufacturer, "phoneManufacturer");
      String phoneModel = deviceInfo.getPhoneModel();
      Intrinsics.checkNotNullParameter(phoneModel, "phoneModel");
      String deviceClass = deviceInfo.getDeviceClass().toString();
      // Constructor order: app type, features, device id, OS, OS version, map keys, manufacturer,
      // model, product, device class.
      return new StartDeviceSessionDTO.DeviceInfoDTO(appType, featureTypes, deviceId, deviceOs, deviceOsVersion, mapKeyInfos, phoneManufacturer, phoneModel, phoneProduct, deviceClass);
   }
}
