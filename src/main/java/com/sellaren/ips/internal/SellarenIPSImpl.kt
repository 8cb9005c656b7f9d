/*
 * Builds the SDK's positioning, zone detection, wayfinding, reporting and monitoring parts from
 * one Configuration and wires them together behind the SellarenIPS interface. Construction order
 * matters: Kotlin runs the property initializers and the init block top to bottom, so each create*
 * helper may only use fields declared above the one it fills. Positioning errors from the engine
 * are posted to the main thread and then passed to the registered status listeners. start and stop
 * are guarded by a lock and the started flag, and they switch the long-running parts on and off.
 * App foreground changes and power mode requests are forwarded to the shared manager and to the
 * positioning engine.
 */
package com.sellaren.ips.internal

import android.app.Notification
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.sellaren.ips.ApiKey
import com.sellaren.ips.MapKey
import com.sellaren.ips.PositioningApi
import com.sellaren.ips.SellarenIPS
import com.sellaren.ips.SellarenIPSError
import com.sellaren.ips.Subscription
import com.sellaren.ips.WayfindingApi
import com.sellaren.ips.ZoneDetectionApi
import com.sellaren.ips.exceptions.WayfindingNotEnabledException
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException
import com.sellaren.ips.internal.obfuscated.AppForegroundState
import com.sellaren.ips.internal.obfuscated.BatteryDataProvider
import com.sellaren.ips.internal.obfuscated.CoroutineScopeWrapper
import com.sellaren.ips.internal.obfuscated.DataCoordinator
import com.sellaren.ips.internal.obfuscated.DeviceInfoProvider as DeviceInfoFactory
import com.sellaren.ips.internal.obfuscated.DeviceSessionReporter
import com.sellaren.ips.internal.obfuscated.EnabledFeatures
import com.sellaren.ips.internal.obfuscated.EventBus2
import com.sellaren.ips.internal.obfuscated.Feature2
import com.sellaren.ips.internal.obfuscated.HeadingSource2
import com.sellaren.ips.internal.obfuscated.HeadingSourceFactory
import com.sellaren.ips.internal.obfuscated.PeriodicTracker as IntervalTracker
import com.sellaren.ips.internal.obfuscated.LogFactory
import com.sellaren.ips.internal.obfuscated.LogRecordTime
import com.sellaren.ips.internal.obfuscated.ManagedPositioningEngine as LoggerSession
import com.sellaren.ips.internal.obfuscated.ManagedLifecycle as Lifecycle2
import com.sellaren.ips.internal.obfuscated.ListenerSet
import com.sellaren.ips.internal.obfuscated.MainScheduler
import com.sellaren.ips.internal.obfuscated.MapDataCache
import com.sellaren.ips.internal.obfuscated.MapDataStore
import com.sellaren.ips.internal.obfuscated.MapRepositoryImpl as MapKeyStore
import com.sellaren.ips.internal.obfuscated.MapLoaderDispatcher
import com.sellaren.ips.internal.obfuscated.ManagedLifecycle as ManagedComponent
import com.sellaren.ips.internal.obfuscated.AndroidNetworkStatusHelper as NetworkStatus
import com.sellaren.ips.internal.obfuscated.PositioningApi2
import com.sellaren.ips.internal.PositioningEngine2 as PositioningCore
import com.sellaren.ips.internal.obfuscated.PositioningLogListener
import com.sellaren.ips.internal.obfuscated.PowerMode
import com.sellaren.ips.internal.obfuscated.PowerModeEvent
import com.sellaren.ips.internal.obfuscated.RadioSettings2
import com.sellaren.ips.internal.obfuscated.SdkConfig as SdkBuildInfo
import com.sellaren.ips.internal.obfuscated.SdkLogger
import com.sellaren.ips.internal.obfuscated.SessionReporter
import com.sellaren.ips.internal.obfuscated.ManagedLifecycle as Startable
import com.sellaren.ips.internal.obfuscated.StorageProvider
import com.sellaren.ips.internal.obfuscated.ThermalMonitor
import com.sellaren.ips.internal.obfuscated.DefaultTimeProvider
import com.sellaren.ips.internal.obfuscated.WayfindingApiImpl
import com.sellaren.ips.internal.obfuscated.ZoneApiClient
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService
import com.sellaren.ips.internal.obfuscated.ZoneDetectionManager
import com.sellaren.ips.internal.obfuscated.ZoneProviderServer
import com.sellaren.ips.internal.obfuscated.ZoneRepository
import com.sellaren.ips.internal.obfuscated.HttpZoneRepository
import com.sellaren.ips.internal.obfuscated.ZoneSessionManager
import com.sellaren.ips.internal.obfuscated.SubscriptionExtensionsKt
import com.sellaren.ips.internal.obfuscated.UuidKt
import com.sellaren.ips.mocking.MockPositioningProvider

internal class SellarenIPSImpl(
    private val appContext: Context,
    private val configuration: Configuration
) : SellarenIPS, ManagedComponent {

    /**
     * Options are read while the object is built, so apiKeyId, apiKeyValue and the chosen
     * positioning engine are fixed at construction, but wayfinding() and zoneDetection() read
     * their flags on every call, so changing those fields later changes what those two methods
     * return.
     */
    data class Configuration(
        var apiKey: ApiKey? = null,
        var enableZoneDetection: Boolean = false,
        var mockPositioningProvider: MockPositioningProvider? = null,
        var mapKeys: List<MapKey> = emptyList(),
        var logLevel: Int = 6,
        var useAndroidFallback: Boolean = false,
        var androidFallbackIntervalMs: Long = 4000L,
        var foregroundNotification: Notification? = null,
        var foregroundNotificationId: Int? = null,
        var enabledWayfinding: Boolean = false
    )

    /**
     * Set once at construction; init logs an error when it is empty, and the same value is later
     * passed to logging setup, the reporter UUID and the positioning session.
     */
    private val apiKeyId = configuration.apiKey?.let { CustomerIdKt.toCustomerId(it) } ?: ""
    private val apiKeyValue = configuration.apiKey?.value ?: ""

    /**
     * Shared by every part that must hand work to the main thread, including the error forwarding
     * in createPositioningWithErrorHandling.
     */
    private val mainHandler = MainThreadHandler(Handler(Looper.getMainLooper()))
    /**
     * Read and written only inside synchronized(this) in start and stop, so repeated calls do not
     * start or stop the parts twice.
     */
    private var started = false

    private val statusListeners = ListenerSet<SellarenIPS.StatusListener>()
    private val radioSettings = RadioSettings2()
    /**
     * One manager is shared by positioning, the data coordinator, power mode changes and app state
     * changes, so it must exist before any create* helper runs.
     */
    private val manager = ComponentFactory(appContext, radioSettings, LogFactory.timeProvider()).createManager()
    /**
     * Kept even before start, so start can reapply the requested power mode.
     */
    private var highPerformance = false

    /**
     * Created before positioningImpl because createPositioningWithErrorHandling attaches it to
     * whichever engine it builds.
     */
    private val positioningListener = createCalibration()
    /**
     * Built whether or not zone detection is enabled, because both real engine variants and the
     * mock provider take it as a dependency.
     */
    private val zoneDetectionService: ZoneDetectionService = createSensorSource()
    /**
     * notifyFailedToLoadZone is passed in as the callback for zone data load failures.
     */
    private val zoneDetectionApi: ZoneDetectionApi = ZoneDetectionApiImpl(mainHandler, zoneDetectionService, ::notifyFailedToLoadZone)

    /**
     * Must come before positioningImpl, since createPositioning passes it to both engine variants.
     */
    private val sessionReporter = createStatusPipeline()
    private val positioningImpl: PositioningApi2 = createPositioningWithErrorHandling()
    /**
     * Its callback reads positioningImpl, which is already set when this line runs.
     */
    private val appStateMonitor = AppStateMonitor(::onLifecycleChanged)
    private val mapDataCache = MapDataCache(MapDataStore.Builder(appContext).build(), LogFactory.timeProvider())
    /**
     * Created even when wayfinding is disabled; wayfinding() decides whether callers can reach it.
     */
    private val wayfindingApi = WayfindingApiImpl(positioningImpl, configuration.mapKeys, mapDataCache)

    /**
     * Holds every Subscription returned by addStatusListener so that terminate can unsubscribe
     * them all.
     */
    private val subscriptions = mutableListOf<Subscription>()
    private val batteryMonitor: Startable = BatteryDataProvider(appContext)
    private val lifecycle: Lifecycle2 = ThermalMonitor(appContext)

    init {
        // A message prints only when minLevel is non-zero and the level is at least minLevel; with
        // minLevel 0 nothing prints.
        SdkLogger.levels.info.let { level ->
            if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Initializing")
        }
        SdkBuildInfo.version = SdkVersion.getVersionInfo()
        // Construction continues after this error, because nothing here throws.
        if (apiKeyId.isEmpty()) {
            SdkLogger.levels.error.let { level ->
                if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) {
                    SdkLogger.printer(level, SdkLogger.tag, "API Key is invalid: ${configuration.apiKey?.value}")
                }
            }
        }
        // Runs after every property above is set but before coreSubsystem below, which Kotlin
        // initializes only after this block.
        initializeSdk()
    }

    /**
     * Built after initializeSdk has set up logging; it gets the positioning engine through a
     * lambda, so it reads positioningImpl when called rather than at construction.
     */
    private val coreSubsystem: DataCoordinator = createDataCoordinator()

    private fun createMockPositioning(
        provider: MockPositioningProvider,
        listener: SellarenIPS.StatusListener,
    ): PositioningApi2 {
        // Unlike the real engines, the mock gets no session reporter; it gets its map data
        // provider from createCoreSubsystem, which is null when there are no map keys.
        return MockLocationProvider(
            provider,
            listener,
            mainHandler,
            zoneDetectionService,
            createCoreSubsystem(), null
        )
    }

    private fun createLoggerSession(headingSource: HeadingSource2): LoggerSession {
        // Used only when useAndroidFallback is set; it receives androidFallbackIntervalMs, which
        // defaults to 4000 ms.
        return AndroidPositioningEngine(
            appContext,
            configuration.androidFallbackIntervalMs,
            mainHandler,
            EventBus2.getInstance(),
            headingSource,
        )
    }

    private fun createPositioningCore(
        headingSource: HeadingSource2,
        listener: SellarenIPS.StatusListener,
    ): PositioningCore {
        // The session receives the listener from createPositioningWithErrorHandling, so its errors
        // reach statusListeners on the main thread.
        return PositioningComponentFactory.instance.createSession(
            appContext,
            apiKeyId,
            apiKeyValue,
            configuration.mapKeys,
            listener,
            manager,
            headingSource,
            radioSettings,
            mainHandler,
            LogFactory.timeProvider(),
        )
    }

    private fun createPositioning(listener: SellarenIPS.StatusListener): PositioningApi2 {
        // One heading source is shared by the core session and, in fallback mode, by the fallback
        // engine, so both use the same heading input.
        val headingSource = HeadingSourceFactory.INSTANCE.createHeadingSource(radioSettings)
        val core = createPositioningCore(headingSource, listener)
        // When useAndroidFallback is true, the core is wrapped together with the fallback engine
        // and the event bus; otherwise only the core is wrapped.
        return if (configuration.useAndroidFallback) {
            PositioningEngine(
                core,
                createLoggerSession(headingSource),
                mainHandler,
                zoneDetectionService,
                EventBus2.getInstance(),
                sessionReporter,
            )
        } else {
            NavFilterPositioningProvider(
                core,
                mainHandler,
                zoneDetectionService,
                sessionReporter
            )
        }
    }

    private fun setPowerMode(mode: PowerMode) {
        // The change is logged on the event bus with a new timestamp before the manager applies
        // it, even when start has not run yet.
        EventBus2.getInstance().log(PowerModeEvent(LogRecordTime(), mode))
        manager.setPowerMode(mode)
    }

    private fun onLifecycleChanged(state: AppForegroundState) {
        manager.setAppState(state)
        // Going to the background calls reset, while FOREGROUND and UNDEFINED both call resume;
        // the manager is told the new state first.
        when (state) {
            AppForegroundState.FOREGROUND -> positioningImpl.resume()
            AppForegroundState.BACKGROUND -> positioningImpl.reset()
            AppForegroundState.UNDEFINED -> positioningImpl.resume()
        }
    }

    private fun initializeSdk() {
        // Only the device id is taken here, while createStatusPipeline and createDataCoordinator
        // pass the whole device info result.
        val deviceInfo = DeviceInfoFactory.INSTANCE.getDeviceInfo(appContext).deviceId
        val mapKeys = configuration.mapKeys.map { it.value }
        // Sets up logging with the API key id, the raw map key strings and a scheduler;
        // shutdownSdk undoes this through LogFactory.shutdown.
        LogFactory.initialize(this.apiKeyId, mapKeys, deviceInfo, SdkVersion.INSTANCE.version, MainScheduler(appContext))
    }

    private fun shutdownSdk() {
        LogFactory.shutdown()
    }

    private fun createPositioningWithErrorHandling(): PositioningApi2 {
        val listener = object : SellarenIPS.StatusListener {
            override fun onError(error: SellarenIPSError) {
                // Posting to the main handler means registered listeners get onError on the main
                // looper's thread, whichever thread reported the error.
                mainHandler.post {
                    statusListeners.dispatch { it.onError(error) }
                }
            }
        }
        // A configured mock provider replaces the real engine entirely, so useAndroidFallback has
        // no effect when a mock is set.
        val positioning = configuration.mockPositioningProvider?.let { createMockPositioning(it, listener) } ?: createPositioning(listener)
        positioning.addListener(positioningListener)
        return positioning
    }

    private fun createStatusPipeline(): SessionReporter {
        val coroutineScope = CoroutineScopeWrapper()
        // packageName holds the device info result from getDeviceInfo, not a string.
        val packageName = DeviceInfoFactory.INSTANCE.getDeviceInfo(appContext)
        // The order is fixed: for example, enabling zone detection and wayfinding gives
        // [ZoneDetection, Wayfinding2], and enabling no flags gives an empty list.
        val features = mutableListOf<Feature2>().apply {
            if (configuration.enableZoneDetection) add(Feature2.ZoneDetection.INSTANCE)
            if (configuration.useAndroidFallback) add(Feature2.NativeFallback.INSTANCE)
            if (configuration.enabledWayfinding) add(Feature2.Wayfinding2.INSTANCE)
        }.toList()
        // Built from apiKeyId, not from the raw key value, which is passed separately below.
        val uuid = UuidKt.toUuid(apiKeyId)

        return DeviceSessionReporter(
            coroutineScope,
            uuid,
            packageName,
            EnabledFeatures(features),
            Build.VERSION.SDK_INT.toString(),
            configuration.mapKeys,
            apiKeyValue
        )
    }

    private fun createCoreSubsystem(): MapDataProvider? {
        // Returns null when there are no map keys; otherwise only the first key selects the
        // provider, while the store below receives every key value.
        if (configuration.mapKeys.isEmpty()) return null
        return MapKeyDataProvider(
            configuration.mapKeys.first(),
            MapKeyStore(
                this.apiKeyValue,
                configuration.mapKeys.map { it.value },
                NetworkStatus(appContext),
                MapDataStore.Builder(appContext).build(),
                IntervalTracker(0.0, null, 3, null)
            ),
            MapLoaderDispatcher(LogFactory.timeProvider())
        )
    }

    /**
     * positioningProvider is a lambda, so the coordinator reads positioningImpl only when it needs
     * it; mapDataCache, batteryMonitor and lifecycle are already set because they are declared
     * above init.
     */
    private fun createDataCoordinator(): DataCoordinator = DataCoordinator(
        subsystem = StorageProvider(appContext),
        get = { EventBus2.getLogDirectory(appContext) },
        logEventProvider = EventBus2.getInstance(),
        positioningProvider = { positioningImpl },
        configuration = configuration,
        componentManager = manager,
        recordTimeProvider = LogRecordTimeFactory,
        deviceInfoProvider = DeviceInfoFactory.INSTANCE.getDeviceInfo(appContext),
        networkStatus = mapDataCache,
        timeProvider = LogFactory.timeProvider(),
        batteryDataProvider = batteryMonitor,
        lifecycle = lifecycle,
    )

    /**
     * Notifies all status listeners that the zone detection data failed to load.
     */
    private fun notifyFailedToLoadZone() {
        // ZoneErrorNotifier calls onError with FailedToLoadZoneDetectionData on each listener;
        // unlike the positioning error path, this dispatch is not posted through mainHandler here.
        statusListeners.dispatch(ZoneErrorNotifier)
    }

    private fun createCalibration(): PositioningLogListener {
        // The same event bus instance also receives power mode events and is passed to the
        // fallback engine.
        val logger = EventBus2.getInstance()
        val timeProvider = DefaultTimeProvider()
        return PositioningLogListener(logger, timeProvider)
    }

    private fun createSensorSourceImpl(): ZoneDetectionService {
        // One API client is shared by the HTTP repository and the session manager, and one
        // coroutine scope and one network status object are shared by the provider and the session
        // manager.
        val zoneApiClient = ZoneApiClient(apiKeyValue)
        val coroutineScope = CoroutineScopeWrapper()
        val networkStatus = NetworkStatus(appContext)
        val zoneRepository: ZoneRepository = HttpZoneRepository(zoneApiClient)
        val zoneProvider = ZoneProviderServer(
                zoneRepository,
                coroutineScope,
                networkStatus
            )
        val sessionHandler = ZoneSessionManager(
            coroutineScope,
            networkStatus,
            zoneApiClient
        )

        return ZoneDetectionManager(zoneProvider, sessionHandler, null, 4, null)
    }

    private fun createSensorSource(): ZoneDetectionService = createSensorSourceImpl()

    /**
     * Returns the same object as positioning(), typed as PositioningApi2 rather than the public
     * PositioningApi.
     */
    fun getPositioningImpl(): PositioningApi2 = positioningImpl

    override fun addStatusListener(statusListener: SellarenIPS.StatusListener): Subscription {
        // Each subscription is also kept in subscriptions so terminate can cancel it;
        // unsubscribing one directly does not remove it from that list.
        return SubscriptionExtensionsKt.toSubscription(statusListeners.register(statusListener)).also { subscriptions.add(it) }
    }

    /**
     * Enters High performance mode.
     *
     * @suppress
     */
    fun enterHighPerformance() {
        // Repeated calls do nothing, so the log line and the power mode event occur only on an
        // actual change.
        if (!highPerformance) {
            SdkLogger.levels.info.let { level ->
                if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Entering High Performance mode")
            }
            // Applied immediately, even before start; start later reapplies the mode from the
            // flag.
            setPowerMode(PowerMode.HIGH_PERFORMANCE)
            highPerformance = true
        }
    }

    /**
     * Exits High performance mode.
     *
     * @suppress
     */
    fun exitHighPerformance() {
        if (highPerformance) {
            SdkLogger.levels.info.let { level ->
                if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Exiting High Performance mode")
            }
            // Leaving high performance always returns to POWER_SAVE, the same mode start chooses
            // when the flag is false.
            setPowerMode(PowerMode.POWER_SAVE)
            highPerformance = false
        }
    }

    /**
     * Pauses positioning, drops all subscriptions and shuts down the SDK logging.
     *
     * @suppress
     */
    fun terminate() {
        SdkLogger.levels.info.let { level ->
            if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Terminating")
        }
        // Positioning is paused rather than stopped, and started is left unchanged, so a later
        // stop still runs its full shutdown.
        positioningImpl.pause()
        subscriptions.forEach { it.unsubscribe() }
        // Logging is shut down last, after all listener subscriptions are detached.
        shutdownSdk()
    }

    /**
     * @see SellarenIPS.positioning
     */
    override fun positioning(): PositioningApi = positioningImpl

    /**
     * @suppress
     */
    override fun start() {
        // The lock and the started flag make start idempotent and keep it from running at the same
        // time as stop.
        synchronized(this) {
            if (!started) {
                SdkLogger.levels.info.let { level ->
                    if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Starting")
                }
                started = true
                // The reporter and the manager start before positioning, and the app state
                // observer starts only after positioning has started.
                sessionReporter.start()
                manager.start()
                positioningImpl.start()
                appStateMonitor.startObserving()
                batteryMonitor.start()
                lifecycle.start()
                // Reapplies the mode chosen by enterHighPerformance or exitHighPerformance before
                // start, and uses POWER_SAVE if neither was called.
                setPowerMode(if (highPerformance) PowerMode.HIGH_PERFORMANCE else PowerMode.POWER_SAVE)
            }
        }
    }

    /**
     * @suppress
     */
    override fun startAsForegroundService() {
        // Always throws here, as does startInForeground below.
        throw UnsupportedOperationException("Only implemented in SellarenIPSProxy!")
    }

    /**
     * @suppress
     */
    override fun startInForeground() {
        throw UnsupportedOperationException("Only implemented in SellarenIPSProxy!")
    }

    /**
     * @suppress
     */
    override fun stop() {
        synchronized(this) {
            if (started) {
                SdkLogger.levels.info.let { level ->
                    if (level >= SdkLogger.minLevel && SdkLogger.minLevel != 0) SdkLogger.printer(level, SdkLogger.tag, "Stopping")
                }
                started = false
                // The app state observer stops before positioning does, and the session reporter
                // stops last, after every other part.
                appStateMonitor.stopObserving()
                manager.stop()
                positioningImpl.stop()
                batteryMonitor.stop()
                lifecycle.stop()
                sessionReporter.stop()
            }
        }
    }

    @Throws(WayfindingNotEnabledException::class)
    override fun wayfinding(): WayfindingApi {
        // Checked against the current configuration on every call, so the exception is thrown
        // every time wayfinding is disabled.
        if (!configuration.enabledWayfinding) {
            throw WayfindingNotEnabledException()
        }
        return wayfindingApi
    }

    @Throws(ZoneDetectionNotEnabledException::class)
    override fun zoneDetection(): ZoneDetectionApi {
        // Works the same way as wayfinding: the API object exists either way, and only the flag
        // decides whether it is returned.
        if (!configuration.enableZoneDetection)
            throw ZoneDetectionNotEnabledException()
        else
            return zoneDetectionApi
    }

}
