package com.sellaren.ips.compat;

import com.sellaren.ips.PositioningApi;

/**
 * The positioning API as the SDK's engines implement it.
 */
public interface PositioningApiCompat extends PositioningApi {
}
