package com.sellaren.ips;

import com.sellaren.ips.internal.obfuscated.LocationSource2;

/**
 * What produced a Location: the SDK's own positioning on a map (SellarenLocationSource) or the
 * platform's location provider (AndroidLocationSource). It is the nav filter's LocationSource2 as
 * well, so a public source can stand wherever the engine takes one.
 */
public interface LocationSource extends LocationSource2 {
}
