/*
 * Requests a map key's pointer info from a path built from that key. Each call uses a new client
 * that targets SdkConfig's SIPS URL and carries the API key header. Any exception raised while
 * building the client or making the request is wrapped in a MapDownloadException tagged with a
 * fixed log step.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import com.sellaren.ips.internal.lib.dto.MapKeyPointerInfoWithUrlsDTO;

import java.util.Iterator;

public final class MapKeyPointerInfoService implements MapKeyPointerInfoFetcher {

    @Override public MapKeyPointerInfoWithUrlsDTO fetchMapKeyPointerInfo(
            final String apiKey, final String mapKey, final int readTimeout)
            throws MapDownloadException {
        MapKeyPointerInfoWithUrlsDTO mapKeyInfo;
        try {
            // mapKey is concatenated unchanged, so it must already be a valid path segment.
            final String requestPath = "/api/v1/map-keys/" + mapKey + "/map-key-pointer-info";
            // A new client is built on every call, so the timeout and the key apply only to this
            // request.
            final MapKeyPointerInfoClient client = new MapKeyPointerInfoClient(apiKey, readTimeout);
            mapKeyInfo = (MapKeyPointerInfoWithUrlsDTO) client
                    .getForObject(requestPath, MapKeyPointerInfoWithUrlsDTO.class);
            return mapKeyInfo;
        } catch (final Exception e) {
            throw new MapDownloadException(
                    GrayLogStep.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO,
                    e
            );
        }
    }

    private static final class MapKeyPointerInfoClient extends JsonHttpClient {

        public static final MapKeyPointerInfoClientCompanion Companion = new MapKeyPointerInfoClientCompanion();

        public MapKeyPointerInfoClient(String apiKey, int readTimeout) {
            // Unlike AuthenticatedApiClient, this client takes its base URL from SdkConfig and
            // passes the read timeout to the base constructor.
            super(SdkConfig.getSipsUrl(), readTimeout);
            // Accept every success status code from 201 to 299
            final Iterator iterator = ((Iterable) new IntRange(201, 299)).iterator();
            while (iterator.hasNext()) {
                final int code = ((IntIterator) iterator).nextInt();
                acceptedCodes.add(Integer.valueOf(code));
            }
            headers.put("Sdk-Access-Token", apiKey);
        }

        public static final class MapKeyPointerInfoClientCompanion {
            private MapKeyPointerInfoClientCompanion() {
                super();
            }
        }
    }

}
