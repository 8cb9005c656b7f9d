package com.sellaren.ips.internal.obfuscated

import com.sellaren.ips.internal.SellarenIPSImpl
import java.io.File

/**
 * What the SDK's data logging draws on, gathered when the runtime is built (after the gray log is
 * set up): storage and the log directory, the data log, the positioning, the configuration, the
 * sensor and scan manager, record times, the device, the map data cache, the gray logger, and the
 * battery and thermal monitors. The runtime calls nothing on it.
 */
internal class DataCoordinator(
    private val subsystem: StorageProvider,
    private val get: () -> File,
    private val logEventProvider: DataLogger,
    private val positioningProvider: () -> PositioningApi2,
    private val configuration: SellarenIPSImpl.Configuration,
    private val componentManager: SensorDataManager,
    private val recordTimeProvider: () -> LogRecordTime,
    private val deviceInfoProvider: DeviceInfo,
    private val networkStatus: MapDataCacheLoader,
    private val timeProvider: GrayLogger,
    private val batteryDataProvider: ManagedLifecycle,
    private val lifecycle: ManagedLifecycle,
)
