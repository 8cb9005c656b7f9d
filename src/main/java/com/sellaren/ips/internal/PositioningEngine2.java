/*
 * Positioning engine that extends the base positioning API with map-cache error reporting,
 * Bluetooth checks and beacon observation uploads. The constructor wires the base callback lists
 * to a BLE scan listener and to a single data-logger writer, subscribes to cache and map-selection
 * failures, and triggers a first cache refresh. Each time the base applies new map data, the
 * observation reporter is rebuilt for the new map manager, and BLE scans are then forwarded to it
 * together with the current location. start(), stop() and destroy() wrap the base lifecycle and
 * start or stop the reporter alongside it, and each failure they see is turned into an error on
 * the status listener.
 */
package com.sellaren.ips.internal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.BeaconUploader;
import com.sellaren.ips.internal.obfuscated.BeaconUploaderFactory;
import com.sellaren.ips.internal.obfuscated.BleScanListener;
import com.sellaren.ips.internal.obfuscated.Consumer;
import com.sellaren.ips.internal.obfuscated.GrayLogStep;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.MainThreadHandler;
import com.sellaren.ips.internal.obfuscated.HeadingController;
import com.sellaren.ips.internal.obfuscated.HeadingSource2;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.AbstractPositioningApi;
import com.sellaren.ips.internal.obfuscated.LocationOutput;
import com.sellaren.ips.internal.obfuscated.MapDataCacheLoader;
import com.sellaren.ips.internal.obfuscated.MapDataSelector;
import com.sellaren.ips.internal.obfuscated.NavigationControllerFactory;
import com.sellaren.ips.internal.obfuscated.NavFilterPositioningEngine;
import com.sellaren.ips.internal.obfuscated.PositioningSession;
import com.sellaren.ips.internal.obfuscated.BasePositioningApi;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.SLCoordinate3D;
import com.sellaren.ips.internal.obfuscated.ScanSnapshot;
import com.sellaren.ips.internal.obfuscated.SdkLogger;
import com.sellaren.ips.internal.obfuscated.SensorDataManager;

public final class PositioningEngine2 extends BasePositioningApi implements NavFilterPositioningEngine {
  private final SensorDataManager sensorManager;
  private final MapDataCacheLoader positioningMapDataCacheLoader;
  private final BleScanListener bleScanListener2;
  private final GrayLogger grayLogger;
  private final BeaconUploaderFactory beaconObservationReporterFactory;
  private final SellarenIPS.StatusListener statusListener;
  /**
   * Recreated on each applyMapData call and null while the base has no map manager; because it is
   * reassigned after construction, readers copy it to a local before the null check.
   */
  private BeaconUploader observationReporter;

  public PositioningEngine2(final SellarenIPS.StatusListener statusListener, SensorDataManager sensorManager,
      MapDataCacheLoader positioningMapDataCacheLoader, BeaconUploaderFactory beaconObservationReporterFactory,
      MapDataSelector<String> positioningMapDataSelector, HeadingController headingSwitcher, HeadingSource2 motionSensorHeadingEstimator,
      GrayLogger grayLogger, NavigationControllerFactory singleMapManagerFactory,
      final LocationOutput dataLoggerWriter, MainThreadHandler mainThreadHandler) {
    super(sensorManager, singleMapManagerFactory, positioningMapDataSelector,
        headingSwitcher, motionSensorHeadingEstimator, mainThreadHandler, true, true, null, 256, null);

    Intrinsics.checkNotNullParameter(statusListener, "statusListener");
    Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
    Intrinsics.checkNotNullParameter(positioningMapDataCacheLoader, "positioningMapDataCacheLoader");
    Intrinsics.checkNotNullParameter(beaconObservationReporterFactory, "beaconObservationReporterFactory");
    Intrinsics.checkNotNullParameter(positioningMapDataSelector, "positioningMapDataSelector");
    Intrinsics.checkNotNullParameter(headingSwitcher, "headingSwitcher");
    Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
    Intrinsics.checkNotNullParameter(grayLogger, "grayLogger");
    Intrinsics.checkNotNullParameter(singleMapManagerFactory, "singleMapManagerFactory");
    Intrinsics.checkNotNullParameter(dataLoggerWriter, "dataLoggerWriter");
    Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");

    this.statusListener = statusListener;
    this.sensorManager = sensorManager;
    this.positioningMapDataCacheLoader = positioningMapDataCacheLoader;
    this.beaconObservationReporterFactory = beaconObservationReporterFactory;
    this.grayLogger = grayLogger;

    // Built before any map data is applied, so it is null if the base has no map manager yet;
    // applyMapData replaces it later.
    observationReporter = createObservationReporter();

    // Provides the BLE scan listener lazily, since it is created at the end of the constructor.
    final class BleScanListenerProvider extends Lambda implements Function0 {
      BleScanListenerProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return get();
      }

      /**
       * Reads the field at call time rather than at construction, so it returns the listener
       * assigned at the end of the constructor; a call made before that assignment would yield
       * null.
       */
      public final BleScanListener get() {
        return bleScanListener2;
      }
    }

    // Each of the three writer providers returns the same dataLoggerWriter captured from the
    // constructor parameter, so navigation-filter, distance and heading callbacks all go to one
    // LocationOutput.
    final class ForegroundWriterProvider extends Lambda implements Function0 {
      ForegroundWriterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return get();
      }

      public final LocationOutput get() {
        return dataLoggerWriter;
      }
    }

    final class BackgroundWriterProvider extends Lambda implements Function0 {
      BackgroundWriterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return get();
      }

      public final LocationOutput get() {
        return dataLoggerWriter;
      }
    }

    final class HeadingWriterProvider extends Lambda implements Function0 {
      HeadingWriterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return get();
      }

      public final LocationOutput get() {
        return dataLoggerWriter;
      }
    }

    // Each base callback list receives a provider function rather than the object itself, which is
    // what allows the BLE listener to be registered before the field holding it is assigned.
    getBleScanCallbacks().addAll((java.util.Collection) CollectionsKt.listOf(new BleScanListenerProvider()));
    getNavFilterCallbacks().addAll((java.util.Collection) CollectionsKt.listOf(new ForegroundWriterProvider()));
    getDistanceCallbacks().addAll((java.util.Collection) CollectionsKt.listOf(new BackgroundWriterProvider()));
    getHeadingCallbacks().addAll((java.util.Collection) CollectionsKt.listOf(new HeadingWriterProvider()));

    // Failure subscriptions are made before the first refresh so that errors raised by that
    // refresh reach the status listener.
    registerListeners();
    positioningMapDataCacheLoader.refresh();

    bleScanListener2 = new BleScanListener() {
      @Override
      public void onBleScan(ScanSnapshot bleScan) {
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");

        // A scan is forwarded only when there is a map manager and a reporter, the manager's
        // settings are on, and either positioning is available or the settings force database
        // uploads; scans arriving while the manager has no location are dropped.
        PositioningSession baseManager = getMapManager();

        if (baseManager != null && observationReporter != null && baseManager.getSettings().isOn()
            && (baseManager.isAvailable() || baseManager.getSettings().isForceDbUploads())) {
          // Read once into a local so the null check and the call below use the same reporter
          // instance.
          BeaconUploader head = observationReporter;
          if (head != null) {
            SLCoordinate3D mcg = baseManager.getLocation();
            if (mcg != null) {
              head.onLocationUpdate(bleScan, mcg, baseManager.getLocationStatus(), PositioningEngine2.this.sensorManager.getScanState());
            }
          }
        }
      }
    };
  }

  /**
   * Only the two cache error kinds checked here reach the status listener; other error kinds are
   * ignored.
   */
  private void handleCacheLoadFailure(MapDataCacheLoader.Error error) {
    if (error instanceof MapDataCacheLoader.Error.NoInternetConnection) {
      statusListener.onError(SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection);
    } else if (error instanceof MapDataCacheLoader.Error.Failed) {
      statusListener.onError(SellarenIPSError.FailedToLoadMapData);
    }
  }

  /**
   * The map key carried by the failure is not used; every selection failure is reported as the
   * same generic map-load error.
   */
  private void handleMapSelectionFailure(String s) {
    statusListener.onError(SellarenIPSError.FailedToLoadMapData);
  }

  /**
   * Both subscriptions are handed to the base through addSubscription rather than kept in this
   * class.
   */
  private void registerListeners() {
    addSubscription(positioningMapDataCacheLoader.getFailures().subscribe(new Consumer<MapDataCacheLoader.Error>() {
      @Override
      public final void accept(MapDataCacheLoader.Error error) {
        handleCacheLoadFailure(error);
      }
    }));

    addSubscription(getMapDataSelector().observeLoadFailures().subscribe(new Consumer<String>() {
      @Override
      public final void accept(String s) {
        handleMapSelectionFailure(s);
      }
    }));
  }

  /**
   * Reports at most one error: missing BLE hardware takes precedence over BLE being switched off,
   * and nothing is reported when BLE is both available and enabled.
   */
  private void checkBluetoothState() {
    if (!sensorManager.isBleAvailable()) {
      statusListener.onError(SellarenIPSError.BLENotAvailable);
    } else if (!sensorManager.isBleEnabled()) {
      statusListener.onError(SellarenIPSError.BLENotEnabled);
    }
  }

  /**
   * Builds a reporter from the current map manager's map context and settings, passing the manager
   * itself too; returns null when there is no manager.
   */
  private BeaconUploader createObservationReporter() {
    PositioningSession baseManager = getMapManager();

    return baseManager != null ? beaconObservationReporterFactory.create(baseManager.getMapContext(), baseManager.getSettings(), baseManager) : null;
  }

  /**
   * Lets the base apply the selected map first, then swaps the reporter: the old one is stopped
   * before a new one is built for the new map manager and started. Any exception, whether from the
   * base or from the reporter, is logged to the gray logger and reported as a map-load error
   * instead of propagating.
   */
  @Override
  protected void applyMapData(MapDataSelector.Selection<String> keyAndPositioningMapData) {
    Intrinsics.checkNotNullParameter(keyAndPositioningMapData, "keyAndPositioningMapData");

    try {
      super.applyMapData(keyAndPositioningMapData);

      BeaconUploader head = observationReporter;

      if (head != null) {
        head.stop();
      }

      observationReporter = createObservationReporter();
      BeaconUploader observationReporter = this.observationReporter;

      if (observationReporter != null) {
        observationReporter.start();
      }

      SdkLogger logger = SdkLogger.INSTANCE;
      int priority = logger.getLevels().getInfo();
      // A minimum level of 0 turns logging off; otherwise the message prints only when the info
      // priority is at or above the minimum, so with an info priority of 4 a minimum of 3 prints
      // and a minimum of 5 does not.
      if (priority >= logger.getMinLevel() && logger.getMinLevel() != 0) {
        logger.getPrinter().invoke(priority, logger.getTag(),
            "Positioning started on map for map key: " + keyAndPositioningMapData.getKey() + ".");
      }
    } catch (Exception e) {
      grayLogger.log(GrayLogStep.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP, e);
      statusListener.onError(SellarenIPSError.FailedToLoadMapData);
    }
  }

  /**
   * Resets availability to NotAvailable, forces a cache reload and starts the current reporter if
   * one exists; the Bluetooth check runs last, after the start sequence has completed.
   */
  @Override
  public void start() {
    super.start();

    SdkLogger logger = SdkLogger.INSTANCE;
    int priority = logger.getLevels().getInfo();
    if (priority >= logger.getMinLevel() && logger.getMinLevel() != 0) {
      logger.getPrinter().invoke(priority, logger.getTag(), "Starting the Sellaren positioning engine.");
    }

    AbstractPositioningApi.setAvailability$default(this, LocationAvailability.NotAvailable, null, 2, null);
    MapDataCacheLoader.Companion.reload(positioningMapDataCacheLoader, false, 1, null);

    BeaconUploader observationReporter = this.observationReporter;

    if (observationReporter != null) {
      observationReporter.start();
    }

    checkBluetoothState();
  }

  /**
   * Stops the reporter before the base stops, the reverse of start(), where the reporter starts
   * after the base.
   */
  @Override
  public void stop() {
    SdkLogger logger = SdkLogger.INSTANCE;
    int priority = logger.getLevels().getInfo();
    if (priority >= logger.getMinLevel() && logger.getMinLevel() != 0) {
      logger.getPrinter().invoke(priority, logger.getTag(), "Stopping the Sellaren positioning engine.");
    }

    BeaconUploader observationReporter = this.observationReporter;

    if (observationReporter != null) {
      observationReporter.stop();
    }

    super.stop();
  }

  /**
   * Empty: moving between foreground and background changes nothing in this engine.
   */
  @Override
  public void onBackground() {

  }

  @Override
  public void onForeground() {

  }

  /**
   * May return null, and the returned instance changes each time map data is applied.
   */
  public final BeaconUploader getObservationReporter() {
    return observationReporter;
  }

  /**
   * Stops the reporter after the base is destroyed and the cache loader reset; the field still
   * refers to the stopped reporter afterwards.
   */
  @Override
  public void destroy() {
    super.destroy();

    positioningMapDataCacheLoader.reset();

    BeaconUploader uploader = observationReporter;
    if (uploader != null) {
      uploader.stop();
    }
  }
}
