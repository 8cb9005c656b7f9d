/*
 * Builds a ready-to-use positioning engine from Android components, choosing implementations by
 * the running API level. createManager builds a platform component, a pair of map-data scanner and
 * motion source, and a core engine fed with them plus step, time and logger services. It then
 * wraps that engine, together with a beacon location provider, in a ScanningPositioningEngine.
 * Each call builds fresh objects apart from the shared DataLoggerAndroid instance; the three
 * fields are set once and only read.
 */
package com.sellaren.ips.internal;
import kotlin.Pair;

import android.content.Context;
import android.os.Build;

import com.sellaren.ips.internal.obfuscated.Api28PlatformComponent;
import com.sellaren.ips.internal.obfuscated.AndroidMotionDataSource;
import com.sellaren.ips.internal.obfuscated.BleBeaconScanner;
import com.sellaren.ips.internal.obfuscated.CorePositioningEngine;
import com.sellaren.ips.internal.obfuscated.DataLoggerAndroid;
import com.sellaren.ips.internal.obfuscated.DefaultDetector;
import com.sellaren.ips.internal.obfuscated.DefaultPlatformComponent;
import com.sellaren.ips.internal.obfuscated.DeviceOs;
import com.sellaren.ips.internal.obfuscated.EngineSettings;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.GyroBias;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.LegacyBeaconScanner;
import com.sellaren.ips.internal.obfuscated.LocationProvider;
import com.sellaren.ips.internal.obfuscated.MapDataSettings;
import com.sellaren.ips.internal.obfuscated.BluetoothScanner;
import com.sellaren.ips.internal.obfuscated.MapDataSourceFactory;
import com.sellaren.ips.internal.obfuscated.MotionDataSource;
import com.sellaren.ips.internal.obfuscated.Plane;
import com.sellaren.ips.internal.obfuscated.PlaneReference;
import com.sellaren.ips.internal.obfuscated.PlatformComponent;
import com.sellaren.ips.internal.PositioningEngine;
import com.sellaren.ips.internal.obfuscated.ScanningPositioningEngine;
import com.sellaren.ips.internal.obfuscated.StepSensorSource;
import com.sellaren.ips.internal.obfuscated.SystemTimeProvider;

public final class ComponentFactory {
    private final Context context;
    private final GrayLogger grayLogger;
    /**
     * Passed to the core engine as is and, cast, to the map data factory.
     */
    private final EngineSettings settings;

    public ComponentFactory(Context context, EngineSettings settings, GrayLogger grayLogger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(grayLogger, "grayLogger");
        this.context = context;
        this.settings = settings;
        this.grayLogger = grayLogger;
    }

    public final ScanningPositioningEngine createManager() {
        PlatformComponent platformComponent;
        // API 28 and above get Api28PlatformComponent, which needs the context; older versions get
        // DefaultPlatformComponent without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            platformComponent = new Api28PlatformComponent(this.context);
        } else {
            platformComponent = new DefaultPlatformComponent();
        }
        Pair<BluetoothScanner, AndroidMotionDataSource> createDataPair = createDataPair();
        BluetoothScanner mapDataSource = createDataPair.getFirst();
        MotionDataSource motionDataSource = createDataPair.getSecond();
        // The core engine takes only the scanner and motion sources from the pair. The beacon scanner
        // is wrapped around it afterwards.
        CorePositioningEngine coreEngine = new CorePositioningEngine(mapDataSource, motionDataSource, new StepSensorSource(this.context), platformComponent, this.settings, DeviceOs.ANDROID, new SystemTimeProvider(), DataLoggerAndroid.getInstance());
        // Devices on API 26 and above scan with BleBeaconScanner, which also reports to the gray
        // logger; older ones use LegacyBeaconScanner with its own DefaultDetector.
        LocationProvider locationProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new BleBeaconScanner(this.context, this.grayLogger) : new LegacyBeaconScanner(this.context, new DefaultDetector());
        // The wrapper gets a DefaultDetector instance of its own, separate from any the legacy
        // scanner holds.
        return new ScanningPositioningEngine(coreEngine, locationProvider, new DefaultDetector());
    }

    private final Pair<BluetoothScanner, AndroidMotionDataSource> createDataPair() {
        // The settings are cast to MapDataSettings, so an EngineSettings that is not one throws
        // ClassCastException here; the motion source starts from a zero gyro bias.
        return new Pair<>(new MapDataSourceFactory(this.context, (MapDataSettings) this.settings, null, 4, null).create(), new AndroidMotionDataSource(this.context, new PlaneReference(GyroBias.Companion.zero())));
    }
}
