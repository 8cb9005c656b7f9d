package com.sellaren.ips.internal

import com.sellaren.ips.ZoneDetectionApi
import com.sellaren.ips.internal.obfuscated.Zone
import com.sellaren.ips.internal.obfuscated.ZoneDetectionError
import com.sellaren.ips.internal.obfuscated.ZoneDetectionListener
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService

/**
 * Zone detection as SellarenIPS.zoneDetection() hands it out; a zone load that fails is reported
 * through onFailedToLoad, on the thread that reports it.
 */
internal class ZoneDetectionApiImpl(
    mainHandler: MainThreadHandler,
    zoneDetectionService: ZoneDetectionService,
    private val onFailedToLoad: () -> Unit
) : ZoneDetectionApi {

    init {
        zoneDetectionService.addListener(object : ZoneDetectionListener {
            override fun onZoneAdded(zone: Zone) {}

            override fun onZoneRemoved(zone: Zone) {}

            override fun onError(zoneDetectionError: ZoneDetectionError) = onFailedToLoad()
        })
    }
}
