/*
 * Reports a zone detection data load failure to one status listener by calling its onError method.
 */
package com.sellaren.ips.internal

import com.sellaren.ips.SellarenIPS
import com.sellaren.ips.SellarenIPSError

internal object ZoneErrorNotifier: (SellarenIPS.StatusListener) -> Unit {
    override fun invoke(it: SellarenIPS.StatusListener) {
        return it.onError(SellarenIPSError.FailedToLoadZoneDetectionData)
    }
}
