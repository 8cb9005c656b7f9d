/*
 * Sends one batch of beacon observations in a single POST and reports success as a boolean. Each
 * call builds a new AuthenticatedApiClient from the API key and the configured service address. It
 * serializes the batch with BeaconObservationsDTO.Converter and posts it to
 * /api/v1/beacons/<mapId>/observations.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.BeaconObservationsDTO;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconObservationUploader {
   public final boolean upload(String apiKey, String mapId, BeaconObservationsDTO listDTO) {
      Intrinsics.checkNotNullParameter(apiKey, "apiKey");
      Intrinsics.checkNotNullParameter(mapId, "mapId");
      Intrinsics.checkNotNullParameter(listDTO, "listDTO");
      boolean result;
      try {
         String serviceAddress = SdkConfig.getSipsUrl();
         Intrinsics.checkNotNullParameter(serviceAddress, "SLIndoorLocationInfo.getSellarenIpsServiceAddress()");
         AuthenticatedApiClient client = new AuthenticatedApiClient(apiKey, serviceAddress);
         StringBuilder pathBuilder = (new StringBuilder()).append("/api/v1/beacons/").append(mapId).append("/observations");
         String path = pathBuilder.toString();
         String body = (new BeaconObservationsDTO.Converter()).serialize(listDTO);
         client.post(path, body);
      } catch (Exception e) {
         StringBuilder message = (new StringBuilder()).append("Error in uploadBeaconObservationData: ");
         String errorText = String.valueOf(e);
         Logger.Companion.error(message.append(errorText).toString());
         result = false;
         return result;
      }

      // True means only that post returned without throwing; its return value is not inspected.
      result = true;
      return result;
   }
}
