/*
 * Builds one process-wide SDK object whose Java managers mostly wrap handles taken from a single
 * native core object, and hands those managers out only while its lifecycle state is not OFF. The
 * static with(...) copies bundled assets, gathers device and app parameters and creates the single
 * instance. The constructor creates the native object first, then derives every manager, data
 * supplier and BLE component from it in dependency order. start, startAsForegroundService,
 * stopForegroundService and stop drive the native core, the connectivity coordinator, an Android
 * service binding and an optional CPU wake lock. Configuration updates switch the location stack
 * on or off, and state changes are persisted and pushed to listeners on a thread pool.
 */
package com.brabevel.core.management;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import com.brabevel.AssetCopier;
import com.brabevel.AppContextWrapper;
import com.brabevel.BleAdvertiserConfig;
import com.brabevel.BleScannerConfig;
import com.brabevel.ContextHolder;
import com.brabevel.GeofenceScanner;
import com.brabevel.GraphManager;
import com.brabevel.KeyValueStore;
import com.brabevel.LocationCoordinator;
import com.brabevel.LocationDataSupplier;
import com.brabevel.NetworkStateMonitor;
import com.brabevel.PackageInfoUtils;
import com.brabevel.PositionDataHub;
import com.brabevel.ProxySettings;
import com.brabevel.ServiceHelper;
import com.brabevel.ServiceStateCoordinator;
import com.brabevel.WallManager;
import com.brabevel.core.augmentedreality.ARController;
import com.brabevel.core.augmentedreality.ARControllerImpl;
import com.brabevel.core.configuration.GeofenceManagerConfiguration;
import com.brabevel.core.configuration.InteractionManagerConfiguration;
import com.brabevel.core.configuration.MutableConfiguration;
import com.brabevel.core.connectivity.PTRConnectivityCoordinator;
import com.brabevel.core.crashlogging.CrashHandler;
import com.brabevel.core.dataaccess.models.DataType;
import com.brabevel.core.db.InternalKeyValueStore;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.graph.impl.GraphManagerImpl;
import com.brabevel.core.interaction.InteractionManager;
import com.brabevel.core.interaction.ble.BluetoothSanityCoordinator;
import com.brabevel.core.interaction.ble.advertiser.BleDeviceAdvertiser;
import com.brabevel.core.interaction.ble.scanner.BleDeviceScanner;
import com.brabevel.core.interaction.impl.InteractionManagerImpl;
import com.brabevel.core.management.interfaces.PointrListener;
import com.brabevel.core.management.internal.GeofenceManagerImpl;
import com.brabevel.core.management.internal.MaintenanceManagerImpl;
import com.brabevel.core.management.internal.PositionManagerImpl;
import com.brabevel.core.management.models.LicenseKeyMap;
import com.brabevel.core.management.models.PointrEnvironment;
import com.brabevel.core.management.models.PointrParams;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.pathfinding.PathManager;
import com.brabevel.core.pathfinding.PathManagerImpl;
import com.brabevel.core.positioning.internal.LocationDataSupplierImpl;
import com.brabevel.core.sensor.SensorDataSupplierImpl;
import com.brabevel.core.service.PointrService;
import com.brabevel.core.service.PointrServiceParams;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.venue.VenueFacilityManager;
import com.brabevel.core.venue.VenueFacilityManagerImpl;
import com.brabevel.core.wall.impl.WallManagerImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Registers itself with its own ConfigurationManager so that each reported configuration update
 * can start or stop the location services; listener bookkeeping and the advertise(...) fan-out
 * come from PTRAdvertiserImpl.
 */
public class Pointr extends PTRAdvertiserImpl<PointrListener> implements ConfigurationManager.Listener {

    /**
     * Single shared instance, assigned only at the end of with(...); getPointr() returns null
     * until then.
     */
    static Pointr instance;
    private final Context context;
    private final ConfigurationManager configurationManager;
    /**
     * Read in the constructor and again in start(). It must be true before with(...) builds the
     * instance, otherwise no CrashHandler is created and start() only logs a warning even if the
     * flag is set later.
     */
    public static boolean crashReportingEnabled = false;

    /**
     * Each state carries an integer code; applyState persists this code, and setState maps a code
     * back to a constant. Failure states use negative codes.
     */
    public enum State {
        OFF(0), CONFIGURING(1), VALIDATING(2), REGISTERING(3), RUNNING(4), FAILED_VALIDATION(-1), FAILED_REGISTRATION(-2);

        /**
         * Reverse lookup from code to constant, filled once by the static block from values(), so
         * each of the seven codes maps to exactly one constant.
         */
        private static Map<Integer, Pointr.State> stateByValue = new ArrayMap<>();

        static {
            for (Pointr.State state : values()) {
                stateByValue.put(state.value, state);
            }
        }

        private final int value;

        private State(int value) {
            this.value = value;
        }

        public int getVal() {
            return value;
        }

        /**
         * Returns null for any code that is not declared, for example valueOf(5). This is an
         * overload taking an int, separate from the built-in Enum.valueOf(String).
         */
        public static Pointr.State valueOf(int value) {
            return stateByValue.get(value);
        }

        /**
         * Gives display labels that differ from name(); for example FAILED_VALIDATION prints as
         * "Failed Validation".
         */
        @Override
        public String toString() {
            return this == OFF ? "Off" : this == CONFIGURING ? "Configuring" : this == VALIDATING ? "Validating" : this == REGISTERING ? "Registering" : this == RUNNING ? "Running" : this == FAILED_VALIDATION ? "Failed Validation" : this == FAILED_REGISTRATION ? "Failed Registration" : "Unknown";
        }
    }

    /**
     * Most manager fields below are final, created once in the constructor and wrapped around a
     * native handle taken from cppPointr. The getters return these same objects each time.
     */
    final AppStateManager appStateManager;
    private final MapManager mapManager;
    private final LocationSharingManager locationSharingManager;
    private final PoiManager poiManager;
    private final GeofenceManager geofenceManager;
    private final UserManager userManager;
    private final DataManager dataManager;
    private final PathManager pathManager;
    private final PositionManager positionManager;
    private final MaintenanceManager maintenanceManager;
    private final VenueFacilityManager venueFacilityManager;
    private final WallManager wallManager;
    private final GraphManager graphManager;
    private final ARController arController;
    /**
     * Created in startAsForegroundService and kept in the field afterwards, so a lock that is
     * still held is neither acquired again nor replaced.
     */
    private PowerManager.WakeLock wakeLock;
    private final KeyValueStore keyValueStore;
    private final FeatureAvailabilityCoordinator featureAvailabilityCoordinator;
    private final ServiceStateCoordinator serviceStateCoordinator;
    private final GeofenceScanner geofenceScanner;
    private final LocationDataSupplier locationDataSupplier;
    private final SensorDataSupplierImpl sensorDataSupplier;
    private final PTRConnectivityCoordinator connectivityCoordinator;
    private final BleDeviceScanner bleDeviceScanner;
    private final BleDeviceAdvertiser bleDeviceAdvertiser;
    private final InteractionManager interactionManager;
    private CrashHandler crashHandler;

    private boolean enabled = true;
    /**
     * A cached pool gives each listener callback its own task. Callbacks can therefore run
     * concurrently, and a slow listener does not hold up applyState.
     */
    private final Executor executor = Executors.newCachedThreadPool();

    /**
     * Set to OFF in the constructor and changed afterwards only in applyState. Every gated getter
     * returns null while it is OFF.
     */
    private Pointr.State state;
    private final ServiceHelper serviceHelper;
    /**
     * Root native object. Every get...0 native call takes it to obtain a sub-object handle, so it
     * is created before any manager.
     */
    private final CppSharedPtr cppPointr;
    private final CppSharedPtr spareCppHandle;

    public final LocationCoordinator locationCoordinator;
    /**
     * Set from the bindService result or by onServiceConnected, and cleared by
     * onServiceDisconnected or stopForegroundService. It guards unbindService so the service is
     * only unbound while a binding is recorded.
     */
    private boolean serviceBound = false;

    /**
     * Binding callback used by startAsForegroundService. On Android O and later, a service that
     * connects but is not yet in the foreground is promoted through ensureForegroundService.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PointrService.LocalBinder, so this connection must only be
            // bound to PointrService.
            PointrService.LocalBinder binder = (PointrService.LocalBinder) service;
            PointrService pointrService = binder.getService();
            serviceBound = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureForegroundService(pointrService, pointrService.getParams());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    public State getState() {
        return state;
    }

    /**
     * Private: instances come only from with(...). Order matters here. configurationManager must
     * exist before anything that reads the global configuration, and appStateManager before
     * createGeofenceScanner. geofenceScanner must exist before positionDataHub, and
     * positionDataHub before the location supplier and the BLE scanner that both take it.
     */
    private Pointr(final Context context, PointrParams pointrParams) {
        state = State.OFF;
        // Only the application context is kept, so the instance does not hold on to an Activity or
        // Service passed in by the caller.
        this.context = context.getApplicationContext();
        cppPointr = createCppPointrObject0(pointrParams);

        if (crashReportingEnabled) {
            crashHandler = new CrashHandler(this.context);
        } else {
            Plog.v("CrashHandler is disabled.");
        }

        serviceHelper = new ServiceHelper(this.context);
        configurationManager = new ConfigurationManagerImpl(getCppConfigurationManager0(cppPointr));
        final CppSharedPtr mAppStateCppManager = getAppStateCppManager0(cppPointr);
        appStateManager = new AppStateManagerImpl(mAppStateCppManager, this.context);
        mapManager = new MapManagerImpl(getCppMapManager0(cppPointr));
        locationSharingManager = new LocationSharingManagerImpl(getCppLocationSharingManager0(cppPointr));
        poiManager = new PoiManagerImpl(getCppPoiManager0(cppPointr));
        geofenceManager = new GeofenceManagerImpl(getCppGeofenceManager0(cppPointr), this.context, configurationManager);
        userManager = new UserManagerImpl(getCppUserManager0(cppPointr), this.context);
        dataManager = new DataManagerImpl(getCppDataManager0(cppPointr));
        pathManager = new PathManagerImpl(getCppPathManager0(cppPointr));
        positionManager = new PositionManagerImpl(getCppPositionManager0(cppPointr));
        maintenanceManager = new MaintenanceManagerImpl(getCppMaintenanceManager0(cppPointr));
        venueFacilityManager = new VenueFacilityManagerImpl(getCppVenueFacilityManager0(cppPointr));
        wallManager = new WallManagerImpl(getCppWallManager0(cppPointr));
        graphManager = new GraphManagerImpl(getCppGraphManager0(cppPointr));
        arController = new ARControllerImpl(getCppARController0(cppPointr));
        keyValueStore = new InternalKeyValueStore(getCppInternalDataStorage0(cppPointr));
        featureAvailabilityCoordinator = new FeatureAvailabilityCoordinator(getFeatureAvailabilityCoordinator0(cppPointr), this.context, keyValueStore, serviceHelper);
        AppContextWrapper appContextWrapper = new AppContextWrapper(this.context);
        serviceStateCoordinator = new ServiceStateCoordinator(configurationManager, appStateManager, appContextWrapper, featureAvailabilityCoordinator);

        // The params can only switch the BLE restart off. If the global configuration enables it
        // and the params disable it, a runtime override sets it to false. If the params enable it,
        // the configuration is left alone. For example, global true with params false gives an
        // effective value of false.
        if (configurationManager.getGlobalConfiguration().getPositionManagerConfiguration().getShouldRestartBleWhenCorrupted()
                && !pointrParams.getShouldRestartBleWhenCorrupted()) {
            MutableConfiguration mc = new MutableConfiguration();
            mc.getPositionManagerConfiguration().setShouldRestartBleWhenCorrupted(false);
            configurationManager.updateRuntimeConfiguration(mc);
        }

        // Foreground or background scan periods are fixed here from the app state at construction
        // time; a later app state change does not rebuild this scanner.
        geofenceScanner = createGeofenceScanner();
        final PositionDataHub positionDataHub = new PositionDataHub(this.context, geofenceScanner, appStateManager, featureAvailabilityCoordinator);
        locationDataSupplier = new LocationDataSupplierImpl(getCppLocationDataSupplier0(cppPointr), this.context, configurationManager, configurationManager, appStateManager, serviceStateCoordinator, positionDataHub);

        CppSharedPtr cppSensorDataSupplier = getCppSensorDataSupplier0(cppPointr);
        sensorDataSupplier = new SensorDataSupplierImpl(cppSensorDataSupplier, this.context);
        connectivityCoordinator = new PTRConnectivityCoordinator(getCppNetworkCoordinator0(cppPointr), new NetworkStateMonitor(this.context));

        // Both BLE configs are built from the configuration as it is during construction; later
        // configuration updates do not rebuild them.
        bleDeviceScanner = new BleDeviceScanner(this.context, positionDataHub, buildScannerConfig());
        bleDeviceAdvertiser = new BleDeviceAdvertiser(this.context, buildAdvertiserConfig());

        InteractionManagerConfiguration interactionManagerConfiguration = configurationManager.getGlobalConfiguration().getInteractionManagerConfiguration();
        final BluetoothSanityCoordinator bluetoothSanityCoordinator = new BluetoothSanityCoordinator(interactionManagerConfiguration);
        interactionManager = new InteractionManagerImpl(getCppInteractionManager0(cppPointr), this.context, configurationManager, userManager, featureAvailabilityCoordinator,
                bluetoothSanityCoordinator, bleDeviceScanner, bleDeviceAdvertiser);

        spareCppHandle = null;
        // The casts hold only because positionManager and locationDataSupplier are created above
        // as PositionManagerImpl and LocationDataSupplierImpl. Building them as other types would
        // throw ClassCastException here.
        locationCoordinator = new LocationCoordinator(configurationManager,
                (PositionManagerImpl) positionManager,
                (LocationDataSupplierImpl) locationDataSupplier,
                sensorDataSupplier);

        // Registration comes after every field is set, so an update callback finds no null
        // component. The constructor itself only stops location services when core location is
        // disabled; when it is enabled, nothing is started here.
        configurationManager.addListener(this);
        if (!configurationManager.getGlobalConfiguration().getPositionManagerConfiguration().getIsCoreLocationEnabled()) {
            stopLocationServices();
        }
    }

    /**
     * Does nothing when the state is unchanged, so a repeated report of the same state neither
     * notifies nor persists again. Otherwise it notifies listeners and stores the integer code
     * under POINTR_STATE. Feature availability starts on RUNNING and stops on OFF; the other
     * states leave it as it was.
     */
    private void applyState(Pointr.State state) {
        if (this.state != state) {
            this.state = state;
            notifyListeners();
            keyValueStore.put("POINTR_STATE", this.state.getVal());
            if (this.state == State.RUNNING) {
                startFeatureAvailability();
            } else if (this.state == State.OFF) {
                stopFeatureAvailability();
            }
        }
    }

    /**
     * Integer entry point for state changes, using the codes from getVal(). For example, 4 applies
     * RUNNING and -1 applies FAILED_VALIDATION.
     */
    private void setState(int stateVal) {
        applyState(State.valueOf(stateVal));
    }

    /**
     * The advertiser uses the Android service-advertising UUID, together with the Android
     * advertise and silence durations and the sanity cycle threshold, all read from the global
     * interaction configuration.
     */
    private BleAdvertiserConfig buildAdvertiserConfig() {
        InteractionManagerConfiguration interactionManagerConfiguration = configurationManager.getGlobalConfiguration().getInteractionManagerConfiguration();
        return new BleAdvertiserConfig(interactionManagerConfiguration.getBluetoothServiceUuidBeacon(),
                interactionManagerConfiguration.getBluetoothServiceUuidServiceAdvertisingAndroid(),
                interactionManagerConfiguration.getBluetoothServiceUuidCharDeviceId(),
                interactionManagerConfiguration.getDeviceAdvertiseDurationAndroid(),
                interactionManagerConfiguration.getDeviceAdvertiseSilenceDurationAndroid(),
                interactionManagerConfiguration.getDeviceAdvertiseSanityCycleThresholdAndroid());
    }

    /**
     * Unlike the advertiser config, the scanner config takes the iOS service-advertising UUID, the
     * RSSI-at-one-meter characteristic UUID and the GATT read and discovery failure counts.
     */
    private BleScannerConfig buildScannerConfig() {
        InteractionManagerConfiguration interactionManagerConfiguration = configurationManager.getGlobalConfiguration().getInteractionManagerConfiguration();
        return new BleScannerConfig(interactionManagerConfiguration.getBluetoothServiceUuidBeacon(),
                interactionManagerConfiguration.getBluetoothServiceUuidServiceAdvertisingIos(),
                interactionManagerConfiguration.getBluetoothServiceUuidCharDeviceId(),
                interactionManagerConfiguration.getBluetoothServiceUuidCharRssiAtOneMeter(),
                interactionManagerConfiguration.getDeviceScannerScanDurationAndroid(),
                interactionManagerConfiguration.getDeviceScannerSilenceDurationAndroid(),
                interactionManagerConfiguration.getDeviceScannerSanityCycleThresholdAndroid(),
                interactionManagerConfiguration.getGattConnectionReadFailureCount(),
                interactionManagerConfiguration.getGattDiscoveryFailureCount()
        );
    }

    private GeofenceScanner createGeofenceScanner() {
        final GeofenceManagerConfiguration config = configurationManager.getGlobalConfiguration().getGeofenceManagerConfiguration();
        // Read only once. Any app state other than 3 falls through to the background scan and
        // between-scan periods.
        final int appState = appStateManager.getAppState();
        // App state 3 selects the foreground scan periods
        final boolean isForeground = (appState == 3);
        ContextHolder contextHolder = new ContextHolder(context);

        if (isForeground) {
            return GeofenceScanner.create(context, config.getScanPeriodForeground(), config.getBetweenScanPeriodForeground(), true, contextHolder, configurationManager);
        }

        return GeofenceScanner.create(context, config.getScanPeriodBackground(), config.getBetweenScanPeriodBackground(), false, contextHolder, configurationManager);
    }

    /**
     * Returns null before with(...) has completed.
     */
    public static Pointr getPointr() {
        return instance;
    }

    /**
     * Initializes an instance of the {@link Pointr}
     *
     * @param context The application context from the application that wants to use Pointr
     * @param licenseKeyMapObject License key map.
     * @param environment Pointr environment
     * @param logLevel Log level
     */
    public static void with(Context context, LicenseKeyMap licenseKeyMapObject, PointrEnvironment environment, Plog.LogLevel logLevel) {
        // Delegates to the five-argument overload with isFeedbackEnabled set to true.
        with(context, licenseKeyMapObject, environment, logLevel, true);
    }

    /**
     * Initializes an instance of the {@link Pointr}
     *
     * @param context The application context from the application that wants to use Pointr
     * @param licenseKeyMapObject the license key map object
     * @param environment Pointr environment
     * @param logLevel desired log level
     * @param isFeedbackEnabled flag passed on in the Pointr parameters (default is true)
     */
    public static void with(Context context, LicenseKeyMap licenseKeyMapObject, PointrEnvironment environment, Plog.LogLevel logLevel, boolean isFeedbackEnabled) {
        // The log level is applied even when an instance already exists, so a repeated call still
        // changes logging; only the rest of the initialization is skipped.
        Plog.v("Updating log level to = [" + logLevel + "]");
        Plog.setLogLevel(logLevel);
        if (instance != null) {
            Plog.w("A pointr instance is already present. Invoking Pointr.with(...) won't have any effect");
            return;
        }
        // Assets are copied into the app's files directory before the params are built. cacertPath
        // points at the copy there: the files directory path followed by "/cacert.pem".
        String docDir = context.getFilesDir().getAbsolutePath();
        AssetCopier.copyAsset(context, "PointrContent.zip");
        AssetCopier.copyAsset(context, "PointrContent-dev.zip");
        AssetCopier.copyAsset(context, "PointrContent-qa.zip");
        AssetCopier.copyAsset(context, "PointrContent-int.zip");
        AssetCopier.copyAsset(context, "PointrContent-pre.zip");
        AssetCopier.copyAsset(context, "cacert.pem");
        String sdkVersion = getSdkVersion();
        String platform = "Android";
        String cacertPath = docDir + "/" + "cacert.pem";
        String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Map<PointrEnvironment, String> licenseKeyMap = licenseKeyMapObject.getLicenseKeyMap();

        String applicationVersion = PackageInfoUtils.getAppVersionName(context);
        // Bundles the device, platform, app and SDK details with the paths and license keys. The
        // native object is created from these in the constructor.
        PointrParams pointrParams = new PointrParams(cacertPath, environment, docDir, sdkVersion, model, platform, platformVersion,
                manufacturer, applicationVersion, licenseKeyMap, isFeedbackEnabled);
        // Assigned only after the constructor returns, so getPointr() keeps returning null while
        // construction is still running.
        instance = new Pointr(context, pointrParams);
    }

    private static String getSdkVersion() {
        if (android.text.TextUtils.isEmpty("6.3.15")) {
            return "(Unknown)";
        }

        return "6.3.15";
    }

    /**
     * Recording is not available in this build; both recorder methods only log.
     */
    public void startRecorder() {
        Plog.v("Will not start recorder. It is not enabled with this SDK");
    }

    public void stopRecorder() {
        Plog.v("Will not stop recorder. It is not enabled with this SDK");
    }

    /**
     * Starts Pointr.
     */
    public synchronized void start() {
        // Steps run in this order: the crash handler (when enabled and present), the native core,
        // the connectivity coordinator, and finally the proxy URL handed to the native core.
        // start() does not change state itself.
        Plog.v("Starting Pointr");

        if (crashReportingEnabled) {
            if (crashHandler != null) {
                crashHandler.start();
            } else {
                Plog.w("CrashHandler is null. Crashes are not going to be reported.");
            }
        }

        startCppPointr0(cppPointr);
        connectivityCoordinator.start();
        applyProxySettings();
    }

    /**
     * Starts Pointr and runs it in a service
     *
     * @param pointrServiceParams Parameters of the service
     * @param keepCpuOn If true, a CPU wake lock is acquired to keep the CPU on.
     */
    public synchronized void startAsForegroundService(PointrServiceParams pointrServiceParams, boolean keepCpuOn) {
        // start() is called first; re-entering this monitor is allowed because Java locks are
        // reentrant. The service is started with a non-foreground intent and then bound. A failed
        // bind returns false, which leaves serviceBound false.
        start();
        Intent startIntent = PointrService.createStartIntent(context, pointrServiceParams, false);
        context.startService(startIntent);
        serviceBound = context.bindService(startIntent, serviceConnection, Context.BIND_IMPORTANT);
        // These flags record how Pointr was started. stopForegroundService resets
        // POINTR_STARTED_AS_SERVICE but leaves POINTR_KEEP_CPU_ON as stored.
        keyValueStore.put("POINTR_STARTED_AS_SERVICE", true);
        keyValueStore.put("POINTR_KEEP_CPU_ON", keepCpuOn);

        // The partial wake lock is acquired without a timeout and stays held until
        // stopForegroundService releases it. The isHeld check stops a second lock from overwriting
        // the field while the first is still held.
        if (keepCpuOn) {
            if (wakeLock != null && wakeLock.isHeld()) {
                Plog.v("Wakelock is previously acquired and not released. Won't acquire again");
            } else {
                Plog.v("Acquiring CPU wakelock to keep CPU on");
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Pointr::PointrServiceWakelock");
                wakeLock.acquire();
            }
        } else {
            Plog.v("Not acquiring a CPU wakelock for Pointr services");
        }
    }

    /**
     * Acts only when the service is not already in the foreground. It sends a start intent with
     * the foreground flag true through ContextCompat.startForegroundService, then calls
     * startForegroundCompat on the bound service.
     */
    private void ensureForegroundService(PointrService service, PointrServiceParams params) {
        if (!service.isForeground()) {
            Intent startIntent = PointrService.createStartIntent(context, params, true);
            ContextCompat.startForegroundService(context, startIntent);
            service.startForegroundCompat();
        }
    }

    /**
     * The stop intent is always sent, but unbinding happens only when a binding is recorded and
     * release only when the lock is held. Because of these guards, stop() can call this even if
     * the service was never started.
     */
    public synchronized void stopForegroundService() {
        context.startService(PointrService.createStopIntent(context));

        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }

        keyValueStore.put("POINTR_STARTED_AS_SERVICE", false);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        } else {
            Plog.v("Wakelock is not previously acquired. Won't release wakelock");
        }
    }

    /**
     * Stops Pointr.
     */
    public synchronized void stop() {
        // Helper-managed services stop first, then the foreground service and wake lock, then the
        // native core and connectivity. The state field is not changed here.
        Plog.v("Stopping Pointr");
        serviceHelper.stopServices();
        stopForegroundService();
        stopCppPointr0(cppPointr);
        connectivityCoordinator.stop();
    }

    /**
     * Gets the {@link MapManager} SDK instance to perform map related operations
     */
    public MapManager getMapManager() {
        // Each gated getter below follows this pattern: it logs a warning and returns null while
        // state is OFF, and otherwise returns the field built in the constructor. Callers must
        // check for null.
        if (state == State.OFF) {
            Plog.w("Cannot access Map Manager - Pointr is not started.");
            return null;
        }

        return mapManager;
    }

    /**
     * Gets the {@link LocationSharingManager} SDK instance for location sharing
     */
    public LocationSharingManager getLocationSharingManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Location Sharing Manager - Pointr is not started.");
            return null;
        }

        return locationSharingManager;
    }

    /**
     * Gets the {@link PoiManager} SDK instance for POI operations
     */
    public PoiManager getPoiManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Poi Manager - Pointr is not started.");
            return null;
        }

        return poiManager;
    }

    /**
     * Gets the {@link GeofenceManager} SDK instance for geofence related operations
     */
    public GeofenceManager getGeofenceManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Geofence Manager - Pointr is not started.");
            return null;
        }

        return geofenceManager;
    }

    /**
     * Gets the {@link UserManager} SDK instance for user related operations
     */
    public UserManager getUserManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access User Manager - Pointr is not started.");
            return null;
        }

        return userManager;
    }

    /**
     * Gets the {@link DataManager} instance for data related operations
     */
    public DataManager getDataManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Data Manager - Pointr is not started.");
            return null;
        }

        return dataManager;
    }

    /**
     * Gets the {@link PathManager} instance to perform path-finding operations
     */
    public PathManager getPathManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Path Manager - Pointr is not started.");
            return null;
        }

        return pathManager;
    }

    /**
     * Gets the {@link PositionManager} instance
     */
    public synchronized PositionManager getPositionManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Position Manager - Pointr is not started.");
            return null;
        }

        return positionManager;
    }

    /**
     * Gets the {@link VenueFacilityManager} instance to query venue related information
     */
    public synchronized VenueFacilityManager getVenueFacilityManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access Venue Facility Manager - Pointr is not started.");
            return null;
        }

        return venueFacilityManager;
    }

    /**
     * Gets the {@link ConfigurationManager} SDK instance
     */
    public ConfigurationManager getConfigurationManager() {
        // The configuration manager is withheld from callers while OFF, even though this class
        // uses it internally from construction onwards.
        if (state == State.OFF) {
            Plog.w("Cannot access ConfigurationManager - Pointr is not started.");
            return null;
        }
        return configurationManager;
    }

    /**
     * Gets the {@link FeatureAvailabilityCoordinator} SDK instance
     */
    public FeatureAvailabilityCoordinator getFeatureAvailabilityCoordinator() {
        if (state == State.OFF) {
            Plog.w("Cannot access FeatureAvailabilityCoordinator - Pointr is not started.");
            return null;
        }
        return featureAvailabilityCoordinator;
    }

    /**
     * Gets the {@link WallManager} SDK instance
     */
    public WallManager getWallManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access WallManager - Pointr is not started.");
            return null;
        }
        return wallManager;
    }

    /**
     * Gets the {@link GraphManager} SDK instance
     */
    public GraphManager getGraphManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access GraphManager - Pointr is not started.");
            return null;
        }
        return graphManager;
    }

    /**
     * Gets the {@link InteractionManager} SDK instance
     */
    public InteractionManager getInteractionManager() {
        if (state == State.OFF) {
            Plog.w("Cannot access InteractionManager - Pointr is not started.");
            return null;
        }
        return interactionManager;
    }

    /**
     * Gets the {@link ARController} SDK instance for operating the augmented reality functionality
     */
    public synchronized ARController getArController() {
        if (state == State.OFF) {
            Plog.w("Cannot access ARController - Pointr is not started.");
            return null;
        }
        return arController;
    }

    /**
     * Gets the {@link KeyValueStore} to access the internal key value store
     */
    public KeyValueStore getKeyValueStore() {
        // The only manager accessor not gated on state, so it is usable right after with(...).
        return keyValueStore;
    }

    /**
     * Waits in native code until the given data types are available or the wait time runs out.
     * It is a blocking call.
     *
     * @param pathConstrainedDataTypes path constrained data types
     * @param dataTypes data types to wait for
     * @param maxWaitTimeInSeconds wait limit (in seconds)
     * @return result of the native wait
     */
    public boolean waitUntil(Set<Integer> pathConstrainedDataTypes, Set<DataType> dataTypes, double maxWaitTimeInSeconds) {
        // Both arrays are sized from their sets and filled in each set's iteration order, so an
        // empty set sends an empty array.
        int[] pathDataTypeArray = new int[pathConstrainedDataTypes.size()];
        int[] dataTypeArray = new int[dataTypes.size()];

        int i = 0;
        for (DataType dt : dataTypes) {
            // Codes are enum ordinals, so reordering DataType changes what the native side
            // receives. For example, a set holding the first and third constants, iterated in that
            // order, becomes [0, 2].
            dataTypeArray[i] = dt.ordinal();
            i++;
        }

        i = 0;
        for (int ptd : pathConstrainedDataTypes) {
            pathDataTypeArray[i] = ptd;
            i++;
        }

        // Blocks the calling thread inside native code for up to maxWaitTimeInSeconds and returns
        // the native result unchanged.
        return waitUntil0(cppPointr, pathDataTypeArray, dataTypeArray, maxWaitTimeInSeconds);
    }

    private void notifyListeners() {
        // Captured before dispatch, so every listener receives the state as of this call even if
        // another change happens before its task runs.
        final Pointr.State notifiedState = state;
        advertise(listener -> {
            Plog.v("Notifying " + listener.getClass().getSimpleName());
            // Each listener gets its own executor task, so no order is enforced between listeners
            // or between successive notifications.
            executor.execute(() -> {
                listener.onStateUpdated(notifiedState);
                Plog.v("Done notifying" + listener.getClass().getSimpleName());
            });
        });
    }

    private void startFeatureAvailability() {
        featureAvailabilityCoordinator.start();
    }

    private void stopFeatureAvailability() {
        featureAvailabilityCoordinator.stop();
    }

    private void applyProxySettings() {
        // The native proxy setter is called only when a URL is found; otherwise only a log line is
        // written.
        final String proxy = ProxySettings.getProxyUrl(context);
        if (proxy != null) {
            setNetworkProxy0(cppPointr, proxy);
        } else {
            Plog.v("Proxy url is not available. Can't set the proxy");
        }
    }

    /**
     * Stops every location component unconditionally, including the interaction manager, even
     * though startLocationServices starts that manager only when its configuration is enabled.
     */
    private void stopLocationServices() {
        bleDeviceScanner.stop();
        bleDeviceAdvertiser.stop();
        geofenceScanner.stop();
        interactionManager.stop();
        maintenanceManager.stop();
        positionManager.stop();
    }

    /**
     * Starts the BLE scanner and advertiser, the geofence scanner, positioning and maintenance.
     * The interaction manager starts only when its configuration flag is set, and that flag is
     * read at the time of this call.
     */
    private void startLocationServices() {
        bleDeviceScanner.start();
        bleDeviceAdvertiser.start();
        geofenceScanner.start();
        positionManager.start();
        maintenanceManager.start();

        final InteractionManagerConfiguration config = configurationManager.getGlobalConfiguration().getInteractionManagerConfiguration();
        if (config.getIsEnabled()) {
            interactionManager.start();
        }
    }

    @Override
    public void onConfigurationUpdate() {
        // Runs on each reported update and decides only from the core-location flag. It can
        // therefore call start or stop again on components that are already in that state.
        if (configurationManager.getGlobalConfiguration().getPositionManagerConfiguration().getIsCoreLocationEnabled()) {
            startLocationServices();
        } else {
            stopLocationServices();
        }
    }

    /**
     * Creates the root native object from the params; the constructor calls it before any other
     * native method.
     */
    private native CppSharedPtr createCppPointrObject0(PointrParams pointrParams);

    /**
     * Each get...0 method below takes the root handle and returns a handle to one native
     * sub-object. Only the constructor calls them.
     */
    private native CppSharedPtr getCppConfigurationManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getAppStateCppManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppMapManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppLocationSharingManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppPoiManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppGeofenceManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppUserManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppDataManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppPathManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppPositionManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppMaintenanceManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppVenueFacilityManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getFeatureAvailabilityCoordinator0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppWallManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppGraphManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppInteractionManager0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppARController0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppInternalDataStorage0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppLocationDataSupplier0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppSensorDataSupplier0(CppSharedPtr cppPointr);

    private native CppSharedPtr getCppNetworkCoordinator0(CppSharedPtr cppPointr);

    /**
     * Starts the native core; called from start().
     */
    private native void startCppPointr0(CppSharedPtr cppPointr);

    /**
     * Stops the native core; called from stop() after the services are stopped.
     */
    private native void stopCppPointr0(CppSharedPtr cppPointr);

    /**
     * Hands the proxy URL to the native core; called only with a non-null URL.
     */
    private native void setNetworkProxy0(CppSharedPtr cppPointr, String proxy);

    /**
     * Receives the path-constrained codes as given and the data types as ordinals; waitUntil
     * returns its result directly.
     */
    private native boolean waitUntil0(CppSharedPtr cppPointr, int[] pathDataTypeArray, int[] dataTypeArray, double maxWaitTime);

    static {
        // The library loads when the class is initialized, which happens before any native method
        // can run, including createCppPointrObject0 in the constructor.
        System.loadLibrary("multiplatform");
    }
}
