/*
 * Fetches the pointer info, with download URLs, for a map key, given an API key and a read timeout
 * in milliseconds; any failure surfaces as MapDownloadException.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.MapKeyPointerInfoWithUrlsDTO;

public interface MapKeyPointerInfoFetcher {

    MapKeyPointerInfoWithUrlsDTO fetchMapKeyPointerInfo(final String apiKey,
                                                        final String mapKey,
                                                        final int readTimeoutMs) throws MapDownloadException;

}
