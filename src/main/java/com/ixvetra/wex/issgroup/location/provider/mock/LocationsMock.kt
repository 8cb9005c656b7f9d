package com.ixvetra.wex.issgroup.location.provider.mock

import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Replays the mock's positions once, in order: the first at once, each further one after the time
 * between its timestamp and the previous one (no wait when the timestamps go back).
 */
class LocationsMock(private val mockConfiguration: IPSMockConfiguration) {

    fun watchPosition(): Observable<Position> {
        val positions = mockConfiguration.data
        return Observable.range(0, positions.size).concatMap { i ->
            val delay = if (i == 0) 0L else maxOf(0L, positions[i].timestamp - positions[i - 1].timestamp)
            Observable.just(positions[i]).delay(delay, TimeUnit.MILLISECONDS)
        }
    }
}
