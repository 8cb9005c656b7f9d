/*
 * Wires together the objects for one positioning session. createSession builds a map repository
 * from network status, an on-device map store and a periodic tracker, then wraps it with a loader
 * in a map data source and holder. It adds heading switching, output-state recording and device
 * info. Two nested factories go to the engine: one builds a navigation controller after refreshing
 * radio settings, the other builds a beacon upload scheduler with device and usage info.
 * Everything ends in a PositioningEngine2, which also receives the caller's status listener,
 * sensors and main thread handler.
 */
package com.sellaren.ips.internal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.internal.obfuscated.AndroidNetworkStatusHelper;
import com.sellaren.ips.internal.obfuscated.BeaconUploadScheduler;
import com.sellaren.ips.internal.obfuscated.BeaconUploader;
import com.sellaren.ips.internal.obfuscated.BeaconUploaderFactory;
import com.sellaren.ips.internal.obfuscated.DataLogger;
import com.sellaren.ips.internal.obfuscated.DataLoggerAndroid;
import com.sellaren.ips.internal.obfuscated.DeviceInfo;
import com.sellaren.ips.internal.obfuscated.DeviceInfoProvider;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.HeadingController;
import com.sellaren.ips.internal.obfuscated.HeadingSource2;
import com.sellaren.ips.internal.obfuscated.HeadingSwitcher;
import com.sellaren.ips.internal.obfuscated.LocationOutput;
import com.sellaren.ips.internal.obfuscated.LocationSource2;
import com.sellaren.ips.internal.obfuscated.LogFactory;
import com.sellaren.ips.internal.MainThreadHandler;
import com.sellaren.ips.internal.obfuscated.MapDataCacheLoader;
import com.sellaren.ips.internal.obfuscated.MapDataHolder;
import com.sellaren.ips.internal.obfuscated.MapDataSource;
import com.sellaren.ips.internal.obfuscated.MapDataSourceImpl;
import com.sellaren.ips.internal.obfuscated.MapDataSelector;
import com.sellaren.ips.internal.obfuscated.MapLoader;
import com.sellaren.ips.internal.obfuscated.MapLoaderDispatcher;
import com.sellaren.ips.internal.obfuscated.MapRepositoryImpl;
import com.sellaren.ips.internal.obfuscated.NavFilterFactory;
import com.sellaren.ips.internal.obfuscated.NavigationController;
import com.sellaren.ips.internal.obfuscated.NavigationControllerFactory;
import com.sellaren.ips.internal.obfuscated.NetworkStatusHelper;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.OutputForwarder;
import com.sellaren.ips.internal.obfuscated.OutputStateLogger;
import com.sellaren.ips.internal.obfuscated.OutputStateRecorder;
import com.sellaren.ips.internal.obfuscated.PeriodicTracker;
import com.sellaren.ips.internal.obfuscated.MapDataStore;
import com.sellaren.ips.internal.obfuscated.PositioningSession;
import com.sellaren.ips.internal.obfuscated.PositioningSessionListener;
import com.sellaren.ips.internal.obfuscated.PositioningSettings;
import com.sellaren.ips.internal.obfuscated.RadioSettings2;
import com.sellaren.ips.internal.obfuscated.ReinitPrior;
import com.sellaren.ips.internal.obfuscated.SensorDataManager;
import com.sellaren.ips.internal.obfuscated.Toggle;
import com.sellaren.ips.internal.obfuscated.Tracker;
import com.sellaren.ips.internal.obfuscated.UndefinedLocationSource;
import com.sellaren.ips.internal.obfuscated.UsageInfo;
import com.sellaren.ips.internal.obfuscated.UsedMapInfo;

import java.util.ArrayList;
import java.util.List;

public final class PositioningComponentFactory {
    /**
     * Shared instance; the constructor is private, so this is the only one.
     */
    public static final PositioningComponentFactory instance = new PositioningComponentFactory();

    /**
     * Navigation controller factory bound to one RadioSettings2; every controller it creates gets
     * that same settings object.
     */
    public static final class SingleMapManagerFactory implements NavigationControllerFactory {
        private final RadioSettings2 settings;
        public SingleMapManagerFactory(RadioSettings2 settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            this.settings = settings;
        }

        @Override
        public PositioningSession create(PositioningSessionListener listener, NavFilterFactory navFilterFactory, MapDataSource mapData, boolean enabled, ReinitPrior reinitPrior) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(navFilterFactory, "navFilterFactory");
            Intrinsics.checkNotNullParameter(mapData, "mapData");
            // Settings are refreshed on each create, so each new controller starts from the
            // current values. Each controller also gets its own new UndefinedLocationSource.
            this.settings.refresh();
            return new NavigationController(
            listener,
            navFilterFactory,
            mapData,
            enabled,
            this.settings,
            new UndefinedLocationSource(),
            reinitPrior
            );
        }
    }

    /**
     * Holds the identity fixed for the whole session (device info, customer id and api key) plus
     * the network helper, so each create needs only per-session inputs.
     */
    public static final class NavDataSourceFactory implements BeaconUploaderFactory {
        private final DeviceInfo deviceInfo;
        private final String customerId;
        private final String apiKey;
        private final NetworkStatusHelper networkStatusHelper;

        public NavDataSourceFactory(DeviceInfo deviceInfo, String customerId, String apiKey, NetworkStatusHelper networkStatusHelper) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(customerId, "customerId");
            Intrinsics.checkNotNullParameter(apiKey, "apiKey");
            Intrinsics.checkNotNullParameter(networkStatusHelper, "networkStatusHelper");
            this.deviceInfo = deviceInfo;
            this.customerId = customerId;
            this.apiKey = apiKey;
            this.networkStatusHelper = networkStatusHelper;
        }

        @Override
        public BeaconUploader create(UsedMapInfo usedMapInfo, Toggle settings, PositioningSession singleMapManager) {
            Intrinsics.checkNotNullParameter(usedMapInfo, "usedMapInfo");
            Intrinsics.checkNotNullParameter(settings, "settings");
            Intrinsics.checkNotNullParameter(singleMapManager, "singleMapManager");
            // Each call builds a new UsageInfo that pairs this device and customer with the map
            // info in use, and passes the session on to the scheduler.
            return new BeaconUploadScheduler(this.apiKey, new UsageInfo(this.deviceInfo, usedMapInfo, this.customerId),
                settings, this.networkStatusHelper, singleMapManager);
        }
    }

    private PositioningComponentFactory() {
    }

    /**
     * Every argument must be non-null. Each call builds a new network helper, map store,
     * repository, holder and factories, while the data loggers come from
     * DataLoggerAndroid.getInstance.
     */
    public final PositioningEngine2 createSession(Context context, String customerId, String apiKey,
        List<? extends MapKey> mapKeys, SellarenIPS.StatusListener statusListener, SensorDataManager sensorManager,
        HeadingSource2 motionSensorHeadingEstimator, RadioSettings2 settings, MainThreadHandler mainThreadHandler,
        GrayLogger grayLogger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(mapKeys, "mapKeys");
        Intrinsics.checkNotNullParameter(statusListener, "statusListener");
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(grayLogger, "grayLogger");
        AndroidNetworkStatusHelper androidNetworkStatusHelper = new AndroidNetworkStatusHelper(context);
        SingleMapManagerFactory singleMapManagerFactory = new SingleMapManagerFactory(settings);
        // Map keys become their string values in the same order; the list is sized to the key
        // count, so 3 keys give capacity 3.
        List<String> mapKeyValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mapKeys, 10));
        for (MapKey key : mapKeys) {
            mapKeyValues.add(key.getValue());
        }
        // The same network helper is shared by the map repository and the beacon upload factory.
        NetworkStatusHelper networkStatusHelper = androidNetworkStatusHelper;
        MapDataStore platform = new MapDataStore.Builder(context).build();
        Tracker tracker = new PeriodicTracker(0.0, null, 3, null);
        MapDataCacheLoader mapRepository = new MapRepositoryImpl(apiKey, mapKeyValues, networkStatusHelper, platform, tracker);
        // The grayLogger argument is used only by the map loader dispatcher.
        MapLoader mapLoader = new MapLoaderDispatcher(grayLogger);
        MapDataSourceImpl mapDataSource = new MapDataSourceImpl(mapRepository, mapLoader);
        DataLoggerAndroid mapDataLoggerInstance = DataLoggerAndroid.getInstance();
        Intrinsics.checkNotNullParameter(mapDataLoggerInstance, "DataLoggerAndroid.getInstance()");
        DataLogger mapDataLogger = mapDataLoggerInstance;
        MapDataHolder mapDataHolder = new MapDataHolder(mapDataSource, mapDataLogger, null, null, null, null, null, 124, null);
        PositioningSettings settingsWriter = settings;
        HeadingSwitcher headingSwitcher = new HeadingSwitcher(settingsWriter);
        // getInstance is called again here; its result feeds the output-state recorder, just as
        // the earlier result feeds the map data holder.
        DataLoggerAndroid outputLoggerInstance = DataLoggerAndroid.getInstance();
        Intrinsics.checkNotNullParameter(outputLoggerInstance, "DataLoggerAndroid.getInstance()");
        DataLogger outputDataLogger = outputLoggerInstance;
        // The recorder takes EmptyDataFactory as its supplier of LogRecordTime objects.
        Function0 recordTimeFactory = EmptyDataFactory.INSTANCE;
        OutputStateLogger outputStateLogger = new OutputStateRecorder(outputDataLogger, recordTimeFactory);
        OutputForwarder outputForwarder = new OutputForwarder(outputStateLogger);
        DeviceInfo deviceInfo = DeviceInfoProvider.INSTANCE.getDeviceInfo(context);
        // The holder built above serves as the engine's map data selector, so the engine selects
        // maps through the same MapDataSourceImpl that loads them.
        MapDataSelector<String> mapDataSubject = mapDataHolder;
        HeadingController headingController = headingSwitcher;
        // The engine logs through LogFactory's logger, not through the grayLogger argument.
        GrayLogger engineLogger = LogFactory.getGrayLogger();
        NavigationControllerFactory navigationControllerFactory = singleMapManagerFactory;
        BeaconUploaderFactory beaconUploaderFactory = new NavDataSourceFactory(deviceInfo, customerId, apiKey, networkStatusHelper);
        // The engine's location output is the forwarder wrapped around the output-state recorder.
        LocationOutput locationOutput = outputForwarder;
        // mapRepository reaches the engine directly and also indirectly through the map data
        // source held by mapDataSubject.
        return new PositioningEngine2(statusListener, sensorManager, mapRepository, beaconUploaderFactory, mapDataSubject,
            headingController, motionSensorHeadingEstimator, engineLogger, navigationControllerFactory, locationOutput,
            mainThreadHandler);
    }
}
