package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val DEFAULT_FETCH_INTERVAL_MILLIS = 1_800_000L

internal class ZoneProviderServer(
    private val geometryHandler: ZoneRepository,
    private val coroutineScopeWrapper: CoroutineScopeWrapper,
    private val networkStatusHelper: NetworkStatusHelper,
    initialIntervalMillis: Long = DEFAULT_FETCH_INTERVAL_MILLIS,
) : ListenerHolder<ZoneProviderListener>(),
    ZoneProvider {

    /**
     * Index 0 is the normal refresh period. The rest are back-off waits of 5, 10, 20 and 30 s
     * after consecutive failures.
     */
    private val intervalsMillis = listOf(
        initialIntervalMillis,
        5_000L,
        10_000L,
        20_000L,
        30_000L,
    )

    private val lastIndex = intervalsMillis.size - 1

    private var fetchJob: Job? = null
    private var mapId: String? = null
    private var fetching = false
    val isFetching: Boolean
        get() = fetching

    override fun cancelLoading() {
        fetching = false
        mapId = null
        fetchJob?.cancel()
    }

    override fun loadZones(mapId: String) {
        // Asking again for the current map does nothing while its fetch loop runs or while still
        // offline, so a running loop is not restarted and an offline map gets one error.
        if (mapId == this.mapId && (fetchJob?.isActive == true || !networkStatusHelper.isOnline())) return
        this.mapId = mapId
        fetching = true

        // When offline, the previous map's loop is stopped and listeners get one error. mapId is
        // already stored, so calling again with the same id while offline returns early.
        if (!networkStatusHelper.isOnline()) {
            fetchJob?.cancel()
            addCallback {
                it.onError(ZoneDetectionError.MISSING_INTERNET_CONNECTION)
            }
            return
        }

        fetchJob?.cancel()
        fetchJob = coroutineScopeWrapper.scope.launch {
            fetchZonesContinuously(mapId)
        }
    }

    internal suspend fun fetchZonesContinuously(mapId: String) {
        var currentIdx = 0
        while (isFetching) {
            val result: Either<ZoneDetectionError, Map<ZoneId, Zone>> = withContext(coroutineScopeWrapper.context) {
                if (!networkStatusHelper.isOnline()) {
                    return@withContext Either.Left(ZoneDetectionError.MISSING_INTERNET_CONNECTION) as Either<ZoneDetectionError, Map<ZoneId, Zone>>
                }
                return@withContext geometryHandler.fetchZones(mapId)
            }
            notifyListeners(result)
            currentIdx = nextRetryIndex(result, currentIdx)
            // For example, failures wait 5, 10, 20 and then 30 s. A fifth failure, or any success,
            // waits the initial interval.
            delay(intervalsMillis[currentIdx])
        }
    }

    private fun notifyListeners(result: Either<ZoneDetectionError, Map<ZoneId, Zone>>) {
        when (result) {
            is Either.Right<*> -> addCallback { it.onZonesLoaded(result.value as Map<ZoneId, Zone>) }
            is Either.Left<*> -> addCallback { it.onError(result.error as ZoneDetectionError) }
        }
    }

    // Steps through the retry intervals on failure; a success or the last interval starts over.
    private fun nextRetryIndex(result: Either<ZoneDetectionError, Map<ZoneId, Zone>>, idx: Int) =
        if (result.isRight || idx >= lastIndex) 0 else idx + 1
}
