/*
 * Follows the stream of map selections and, for each one, builds a new positioning session and
 * location source for that map. It also fans events from the sensor manager, the motion heading
 * estimator and the heading switcher out to a fixed set of internal consumers. Each event kind has
 * its own list of Function0 providers, and each provider is invoked on every event; a provider
 * that returns null is skipped for that event. Sessions report back through navFilterListener,
 * which fans out to the same consumers in the same way. Nothing is delivered until start()
 * subscribes to map data and registers the listeners; stop() cancels the subscriptions and
 * unregisters them, and destroy() only calls stop().
 */
package com.sellaren.ips.internal.obfuscated;
import com.sellaren.ips.internal.MainThreadHandler;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Base positioning API that follows the selected positioning map, creates a navigation session
 * for it and fans out sensor, heading and navigation filter events to the registered callbacks.
 */
public abstract class BasePositioningApi extends AbstractPositioningApi implements PositioningEngine {
    /**
     * Source of BLE scans, raw sensor samples, application state and step count events, and of the
     * sensor settings read once for navFilter.
     */
    private final SensorDataManager sensorManager;
    private final NavigationControllerFactory singleMapManagerFactory;
    /**
     * Its map-data stream drives applyMapData; start() subscribes to it and stop() cancels that
     * subscription.
     */
    private final MapDataSelector<String> positioningMapDataSelector;
    /**
     * Receives headingListener in registerListeners; its heading changes reach only
     * headingPipeline.
     */
    private final HeadingController headingSwitcher;
    /**
     * Receives distanceListener, and applyMapData gives it the base location of each selected
     * building for declination.
     */
    private final HeadingSource2 motionSensorHeadingEstimator;
    /**
     * When true, start() moves map selections onto the main-thread handler before applyMapData
     * runs; the flag is also passed to NavFilterFactory.
     */
    private final boolean observeOnScheduler;
    /**
     * Passed unchanged to every session that applyMapData creates.
     */
    private final boolean useStartupMode;
    /**
     * The seven lists below hold providers, not listeners, so each listener is resolved at
     * dispatch time; dispatch follows list order, and a null result skips that entry.
     */
    private final List<Function0<BleScanListener>> bleScanCallbacks;
    private final List<Function0<PositioningSessionListener>> navFilterCallbacks;
    private final List<Function0<SensorListener2>> sensorCallbacks;
    private final List<Function0<HeadingListener3>> distanceCallbacks;
    private final List<Function0<HeadingListener>> headingCallbacks;
    private final List<Function0<ApplicationStateListener>> appStateCallbacks;
    private final List<Function0<SourceListener>> stepCountCallbacks;
    /**
     * Built once and shared by every session created on map changes.
     */
    private final NavFilterFactory navFilter;
    /**
     * Key of the most recently applied selection; applyMapData sets it only after the session and
     * location source have been replaced.
     */
    private String currentMapKey;
    /**
     * Filled by start() and addSubscription(); stop() cancels every entry and empties the list.
     */
    private final List<Subscription> subscriptions;
    /**
     * First entry of bleScanCallbacks, built over the same selector that start() observes.
     */
    private final BleScanForwarder mapDataHolder;
    private final SensorListener sensorScanner;
    private final LocationEmitter headingPipeline;
    private final ManagerDelegate estimateRelay;
    private final MotionHeadingListener headingFusion;
    /**
     * Its last estimate seeds each new session, so a map switch can start from the last available
     * position.
     */
    private final PositionEstimateProvider positionEstimator;
    private final PositionProvider timeSource;
    private final LocationFilter locationFilter;
    /**
     * The dispatchers below are the only objects registered with event sources; each method
     * forwards its arguments unchanged to the matching provider list.
     */
    private final BleScanListener bleScanListener;
    private final SensorListener2 sensorListener;
    private final PositioningSessionListener navFilterListener;
    private final HeadingListener3 distanceListener;
    private final HeadingListener headingListener;
    private final ApplicationStateListener appStateListener;
    private final SourceListener stepCountListener;
    /**
     * Null until the first selection is applied, and replaced by a new session on every later
     * selection.
     */
    private PositioningSession mapManager;
    /**
     * Null until the first selection; the session lambdas and getLocationSource() read this field
     * at call time.
     */
    private LocationSource locationSource;

    /**
     * Builds the consumers, then the dispatchers, then fills the provider lists; it registers
     * nothing, so no event flows until start().
     */
    public BasePositioningApi(SensorDataManager sensorManager,
               NavigationControllerFactory singleMapManagerFactory,
               MapDataSelector<String> positioningMapDataSelector,
               HeadingController headingSwitcher,
               HeadingSource2 motionSensorHeadingEstimator,
               MainThreadHandler mainThreadHandler,
               boolean observeOnScheduler,
               boolean useStartupMode,
               TimeProvider2 timeProvider2) {
        // The handler kept by the superclass is what start() uses, through getMainThreadHandler(),
        // when observeOnScheduler is true.
        super(mainThreadHandler);
        Intrinsics.checkNotNullParameter(sensorManager, "sensorManager");
        Intrinsics.checkNotNullParameter(singleMapManagerFactory, "singleMapManagerFactory");
        Intrinsics.checkNotNullParameter(positioningMapDataSelector, "positioningMapDataSelector");
        Intrinsics.checkNotNullParameter(headingSwitcher, "headingSwitcher");
        Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(timeProvider2, "timeProvider");
        this.sensorManager = sensorManager;
        this.singleMapManagerFactory = singleMapManagerFactory;
        this.positioningMapDataSelector = positioningMapDataSelector;
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
        this.observeOnScheduler = observeOnScheduler;
        this.useStartupMode = useStartupMode;
        this.bleScanCallbacks = new ArrayList();
        this.navFilterCallbacks = new ArrayList();
        this.sensorCallbacks = new ArrayList();
        this.distanceCallbacks = new ArrayList();
        this.headingCallbacks = new ArrayList();
        this.appStateCallbacks = new ArrayList();
        this.stepCountCallbacks = new ArrayList();
        // Sensor settings are read here once; a later change in the sensor manager does not
        // rebuild this factory.
        this.navFilter = new NavFilterFactory(observeOnScheduler, sensorManager.getSensorSettings());
        this.currentMapKey = "";
        this.subscriptions = new ArrayList();
        this.mapDataHolder = new BleScanForwarder(this.positioningMapDataSelector);
        this.sensorScanner = new SensorListener(this.sensorManager);
        // Receives lambdas rather than values, so a call through them sees the session and
        // location source set by the latest applyMapData, or null before the first.
        this.headingPipeline = new LocationEmitter((Function0)new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }

                public final PositioningSession get() {
                    return BasePositioningApi.this.getMapManager();
                }
            }, (Function0)new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }

                public final LocationSource get() {
                    return BasePositioningApi.this.getLocationSource();
                }
            }, new ListenerBridge(), timeProvider2);
        // Only the current session is passed, through a lambda that is read at call time.
        this.estimateRelay = new ManagerDelegate((Function0)new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }

                public final PositioningSession get() {
                    return BasePositioningApi.this.getMapManager();
                }
            });
        // Combines the two heading sources; it appears in the navigation filter, sensor and
        // heading-estimate provider lists.
        this.headingFusion = new MotionHeadingListener(this.headingSwitcher, this.motionSensorHeadingEstimator);
        // Uses the time provider to stamp each stored estimate, which applyMapData passes to every
        // new session.
        this.positionEstimator = new LatestPositionEstimator(timeProvider2);
        // Exposes separate BLE, sensor and location listeners, each placed in its own provider
        // list.
        this.timeSource = new PositionProviderImpl(timeProvider2);
        // Takes the session through a lambda and shares timeSource as its time base.
        this.locationFilter = (LocationFilter)new LocationFilterImpl((Function0)new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }

                public final PositioningSession get() {
                    return BasePositioningApi.this.getMapManager();
                }
            }, this.timeSource);
        // Fans each scan out to mapDataHolder, estimateRelay and the BLE listener of timeSource,
        // in that order.
        this.bleScanListener = (BleScanListener)new BleScanListener() {
            @Override
            public void onBleScan(final ScanSnapshot bleScan) {
                Intrinsics.checkNotNullParameter(bleScan, "bleScan");
                // The provider is called again for every scan, so a listener swapped behind it is
                // picked up without re-registering.
                for (final Function0<BleScanListener> provider : BasePositioningApi.this.getBleScanCallbacks()) {
                    final BleScanListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onBleScan(bleScan);
                    }
                }
            }
        };
        // Every sensor callback goes to headingFusion, then estimateRelay, then the sensor
        // listener of timeSource.
        this.sensorListener = (SensorListener2)new SensorListener2() {
            @Override
            public void onSensorsReset() {
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onSensorsReset();
                    }
                }
            }
            
            @Override
            public void onGyro(final TimedPosition gyro) {
                Intrinsics.checkNotNullParameter(gyro, "gyro");
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onGyro(gyro);
                    }
                }
            }
            
            @Override
            public void onMag(final VectorPosition mag) {
                Intrinsics.checkNotNullParameter(mag, "mag");
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onMag(mag);
                    }
                }
            }
            
            @Override
            public void onMotionSensorState(final RecordingState motionSensorState) {
                Intrinsics.checkNotNullParameter(motionSensorState, "motionSensorState");
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onMotionSensorState(motionSensorState);
                    }
                }
            }
            
            @Override
            public void onAcc(final GeoPosition acc) {
                Intrinsics.checkNotNullParameter(acc, "acc");
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onAcc(acc);
                    }
                }
            }
            
            @Override
            public void onPressure(final TimeSample pressure) {
                Intrinsics.checkNotNullParameter(pressure, "pressure");
                for (final Function0<SensorListener2> provider : BasePositioningApi.this.getSensorCallbacks()) {
                    final SensorListener2 listener = provider.invoke();
                    if (listener != null) {
                        listener.onPressure(pressure);
                    }
                }
            }
        };
        // Given to each session in applyMapData; its events reach headingFusion, headingPipeline,
        // sensorScanner, positionEstimator and the location listener of timeSource, in that order.
        this.navFilterListener = (PositioningSessionListener)new PositioningSessionListener() {
            @Override
            public void onNavFilterEstimate(final NavFilterHeadingEstimate navFilterHeadingEstimate) {
                Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onNavFilterEstimate(navFilterHeadingEstimate);
                    }
                }
            }
            
            // uncertaintyRadius and value are primitives, so only the seven object arguments are
            // null-checked before all nine are forwarded as they are.
            @Override
            public void onLocation(final SLCoordinate3D location, final double uncertaintyRadius, final LocationStatus status, final MeasurementSource navFilterStatus, final AvailabilityState locationAvailability, final double value, final MotionState motionType, final LocationSource2 locationSource, final PositionVariabilityState positionVariabilityState) {
                Intrinsics.checkNotNullParameter(location, "location");
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
                Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
                Intrinsics.checkNotNullParameter(motionType, "motionType");
                Intrinsics.checkNotNullParameter(locationSource, "locationSource");
                Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onLocation(location, uncertaintyRadius, status, navFilterStatus, locationAvailability, value, motionType, locationSource, positionVariabilityState);
                    }
                }
            }
            
            @Override
            public void onMotionType(final MotionState motionType) {
                Intrinsics.checkNotNullParameter(motionType, "motionType");
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onMotionType(motionType);
                    }
                }
            }
            
            @Override
            public void onSettingsChanged(final RadioSettings2 settings) {
                Intrinsics.checkNotNullParameter(settings, "settings");
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onSettingsChanged(settings);
                    }
                }
            }
            
            // The offset is a primitive double and is forwarded without a null check.
            @Override
            public void onTimeOffset(final double d) {
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onTimeOffset(d);
                    }
                }
            }
            
            @Override
            public void onReady() {
                for (final Function0<PositioningSessionListener> provider : BasePositioningApi.this.getNavFilterCallbacks()) {
                    final PositioningSessionListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onReady();
                    }
                }
            }
        };
        // Registered with the motion heading estimator; both events go to headingFusion first and
        // then estimateRelay.
        this.distanceListener = (HeadingListener3)new HeadingListener3() {
            @Override
            public void onHeadingUpdate(final double heading) {
                for (final Function0<HeadingListener3> provider : BasePositioningApi.this.getDistanceCallbacks()) {
                    final HeadingListener3 listener = provider.invoke();
                    if (listener != null) {
                        listener.onHeadingUpdate(heading);
                    }
                }
            }
            
            @Override
            public void onHeadingEstimate(final long time, final double heading, final double headingUncertainty) {
                for (final Function0<HeadingListener3> provider : BasePositioningApi.this.getDistanceCallbacks()) {
                    final HeadingListener3 listener = provider.invoke();
                    if (listener != null) {
                        listener.onHeadingEstimate(time, heading, headingUncertainty);
                    }
                }
            }
        };
        // Heading changes from the heading switcher go to the single entry in headingCallbacks.
        this.headingListener = (HeadingListener)new HeadingListener() {
            @Override
            public void onHeadingChanged(final HeadingEstimate headingEstimate) {
                Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
                for (final Function0<HeadingListener> provider : BasePositioningApi.this.getHeadingCallbacks()) {
                    final HeadingListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onHeadingChanged(headingEstimate);
                    }
                }
            }
        };
        // Application foreground and background changes have one consumer, estimateRelay.
        this.appStateListener = (ApplicationStateListener)new ApplicationStateListener() {
            @Override
            public void onApplicationStateChanged(final AppForegroundState applicationState) {
                Intrinsics.checkNotNullParameter(applicationState, "applicationState");
                for (final Function0<ApplicationStateListener> provider : BasePositioningApi.this.getAppStateCallbacks()) {
                    final ApplicationStateListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onApplicationStateChanged(applicationState);
                    }
                }
            }
        };
        // Step-count source changes also have one consumer, estimateRelay.
        this.stepCountListener = (SourceListener)new SourceListener() {
            @Override
            public void onSourceChanged(final Source nativeStepCount) {
                Intrinsics.checkNotNullParameter(nativeStepCount, "nativeStepCount");
                for (final Function0<SourceListener> provider : BasePositioningApi.this.getStepCountCallbacks()) {
                    final SourceListener listener = provider.invoke();
                    if (listener != null) {
                        listener.onSourceChanged(nativeStepCount);
                    }
                }
            }
        };
        // BLE provider order: mapDataHolder, then estimateRelay, then the BLE listener of
        // timeSource.
        this.bleScanCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0[] { new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }
                
                public final BleScanListener get() {
                    return (BleScanListener)BasePositioningApi.this.getMapDataHolder();
                }
            }, (Function0)new Function0<BleScanListener>() {
                @Override
                public BleScanListener invoke() {
                    return get();
                }
                
                public final BleScanListener get() {
                    return BasePositioningApi.getEstimateRelay(BasePositioningApi.this);
                }
            }, (Function0)new Function0<BleScanListener>() {
                @Override
                public BleScanListener invoke() {
                    return get();
                }
                
                public final BleScanListener get() {
                    // getBleListener() is called on every scan, so the listener is fetched from
                    // timeSource each time, not once.
                    return BasePositioningApi.getTimeSource(BasePositioningApi.this).getBleListener();
                }
            } }));
        // Navigation filter provider order, which fixes the order in which the five consumers see
        // each session event.
        this.navFilterCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0[] { new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }
                
                public final PositioningSessionListener get() {
                    return (PositioningSessionListener)BasePositioningApi.getHeadingFusion(BasePositioningApi.this);
                }
            }, (Function0)new Function0<PositioningSessionListener>() {
                @Override
                public PositioningSessionListener invoke() {
                    return get();
                }
                
                public final PositioningSessionListener get() {
                    return (PositioningSessionListener)BasePositioningApi.getHeadingPipeline(BasePositioningApi.this);
                }
            }, (Function0)new Function0<PositioningSessionListener>() {
                @Override
                public PositioningSessionListener invoke() {
                    return get();
                }
                
                public final PositioningSessionListener get() {
                    return (PositioningSessionListener)BasePositioningApi.getSensorScanner(BasePositioningApi.this);
                }
            }, (Function0)new Function0<PositioningSessionListener>() {
                @Override
                public PositioningSessionListener invoke() {
                    return get();
                }
                
                public final PositioningSessionListener get() {
                    return (PositioningSessionListener)BasePositioningApi.getPositionEstimator(BasePositioningApi.this);
                }
            }, (Function0)new Function0<PositioningSessionListener>() {
                @Override
                public PositioningSessionListener invoke() {
                    return get();
                }
                
                public final PositioningSessionListener get() {
                    return BasePositioningApi.getTimeSource(BasePositioningApi.this).getLocationListener();
                }
            } }));
        // Sensor provider order: headingFusion, estimateRelay, then the sensor listener of
        // timeSource.
        this.sensorCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0[] { new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }
                
                public final SensorListener2 get() {
                    return (SensorListener2)BasePositioningApi.getHeadingFusion(BasePositioningApi.this);
                }
            }, (Function0)new Function0<SensorListener2>() {
                @Override
                public SensorListener2 invoke() {
                    return get();
                }
                
                public final SensorListener2 get() {
                    return BasePositioningApi.getEstimateRelay(BasePositioningApi.this);
                }
            }, (Function0)new Function0<SensorListener2>() {
                @Override
                public SensorListener2 invoke() {
                    return get();
                }
                
                public final SensorListener2 get() {
                    return BasePositioningApi.getTimeSource(BasePositioningApi.this).getSensorListener();
                }
            } }));
        // Heading-estimate provider order: headingFusion, then estimateRelay.
        this.distanceCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0[] { new Function0<Object>() {
                @Override
                public Object invoke() {
                    return get();
                }
                
                public final HeadingListener3 get() {
                    return (HeadingListener3)BasePositioningApi.getHeadingFusion(BasePositioningApi.this);
                }
            }, (Function0)new Function0<HeadingListener3>() {
                @Override
                public HeadingListener3 invoke() {
                    return get();
                }
                
                public final HeadingListener3 get() {
                    return BasePositioningApi.getEstimateRelay(BasePositioningApi.this);
                }
            } }));
        // Heading changes from the switcher reach only headingPipeline.
        this.headingCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0<LocationEmitter>() {
                @Override
                public LocationEmitter invoke() {
                    return get();
                }
                
                public final LocationEmitter get() {
                    return BasePositioningApi.getHeadingPipeline(BasePositioningApi.this);
                }
            }));
        // Application state and step count events each have estimateRelay as their only provider.
        this.appStateCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0<ManagerDelegate>() {
                @Override
                public ManagerDelegate invoke() {
                    return get();
                }
                
                public final ManagerDelegate get() {
                    return BasePositioningApi.getEstimateRelay(BasePositioningApi.this);
                }
            }));
        this.stepCountCallbacks.addAll((Collection)CollectionsKt.listOf(new Function0<ManagerDelegate>() {
                @Override
                public ManagerDelegate invoke() {
                    return get();
                }
                
                public final ManagerDelegate get() {
                    return BasePositioningApi.getEstimateRelay(BasePositioningApi.this);
                }
            }));
    }

    /** Uses a {@link SystemTimeProvider} when bit 0x100 of {@code n} is set. */
    public BasePositioningApi(final SensorDataManager sensorManager, final NavigationControllerFactory singleMapManagerFactory, final MapDataSelector positioningMapDataSelector, final HeadingController headingSwitcher, final HeadingSource2 headingSource, final MainThreadHandler handler, final boolean observeOnScheduler, final boolean useStartupMode, final TimeProvider2 timeProvider, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        // With n = 0x100, a new SystemTimeProvider replaces the timeProvider argument; with n = 0,
        // timeProvider is passed through and the main constructor rejects null. No other bit of n
        // changes anything.
        this(sensorManager, singleMapManagerFactory, positioningMapDataSelector, headingSwitcher, headingSource, handler, observeOnScheduler, useStartupMode, (n & 0x100) != 0 ? (TimeProvider2)new SystemTimeProvider() : timeProvider);
    }
    
    /**
     * start() calls this after subscribing to map data; with observeOnScheduler the first
     * selection is applied later, so early events can meet null session lambdas.
     */
    private final void registerListeners() {
        this.sensorManager.addBleScanListener(this.bleScanListener);
        this.sensorManager.addSensorListener(this.sensorListener);
        this.sensorManager.addApplicationStateListener(this.appStateListener);
        this.sensorManager.addStepCountListener(this.stepCountListener);
        this.motionSensorHeadingEstimator.addListener(this.distanceListener);
        this.headingSwitcher.addListener(this.headingListener);
    }
    
    /**
     * Removes the same six listener instances that registerListeners added, using the same field
     * references.
     */
    private final void unregisterListeners() {
        this.sensorManager.removeBleScanListener(this.bleScanListener);
        this.sensorManager.removeSensorListener(this.sensorListener);
        this.sensorManager.removeApplicationStateListener(this.appStateListener);
        this.sensorManager.removeStepCountListener(this.stepCountListener);
        this.motionSensorHeadingEstimator.removeListener(this.distanceListener);
        this.headingSwitcher.removeListener(this.headingListener);
    }

    /**
     * A subscription added here is cancelled by the next stop(), together with the map-data
     * subscription.
     */
    public final void addSubscription(final Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        this.subscriptions.add(subscription);
    }

    /**
     * A protected override point that subclasses may extend. It replaces the session, updates
     * declination, builds the new location source and records the key, then publishes the source
     * last so that getLocationSource() already returns the new value.
     */
    protected void applyMapData(final MapDataSelector.Selection<String> keyAndPositioningMapData) {
        Intrinsics.checkNotNullParameter(keyAndPositioningMapData, "keyAndPositioningMapData");
        final String key = keyAndPositioningMapData.getKey();
        final PositioningMapData mapData = keyAndPositioningMapData.getMapData();
        final BuildingMap buildingMap = mapData.getBuildingMap();
        this.mapManager = null;
        // The seed comes from positionEstimator and is null if no available location has been seen
        // yet; session events come back through navFilterListener.
        this.mapManager = this.singleMapManagerFactory.create((PositioningSessionListener)this.navFilterListener, this.navFilter, mapData, this.useStartupMode, this.positionEstimator.getPositionEstimate());
        // Heading correction follows the building, so each map switch resets it to that map's base
        // location.
        this.motionSensorHeadingEstimator.setLocationForDeclination(buildingMap.getBaseLocation());
        final MapKey mapKey = new MapKey(key);
        final MapInfo mapInfo = buildingMap.getMapInfo();
        Intrinsics.checkNotNullExpressionValue(mapInfo, "buildingMap.mapInfo");
        final String mapVersionId = mapInfo.getMapVersionId();
        final MapInfo mapInfo2 = buildingMap.getMapInfo();
        Intrinsics.checkNotNullExpressionValue(mapInfo2, "buildingMap.mapInfo");
        // Both debug fields come from the same mapInfo: the version id and the map id.
        this.locationSource = (LocationSource)new SellarenLocationSource(mapKey, new SellarenLocationSource.DebugInformation(mapVersionId, mapInfo2.getMapId()));
        this.currentMapKey = key;
        // Mask 2 makes the null second argument take its Kotlin default, so only the new location
        // source is supplied.
        AbstractPositioningApi.setSource$default(this, this.locationSource, null, 2, null);
    }

    /**
     * Subscribes to map data first and then registers the event listeners; each call adds one
     * subscription and one set of registrations.
     */
    @Override
    public void start() {
        List<Subscription> subscriptions;
        EventStream<MapDataSelector.Selection<String>> observable;
        Object consumer;
        // When true, applyMapData runs on the main-thread handler; otherwise it runs on whatever
        // thread the selector emits on.
        if (this.observeOnScheduler) {
            subscriptions = this.subscriptions;
            observable = this.positioningMapDataSelector.observeMapData().observeOn(getMainThreadHandler());
            consumer = new Consumer<MapDataSelector.Selection<String>>() {
                @Override
                public final void accept(final MapDataSelector.Selection<String> keyAndMapData) {
                    final BasePositioningApi firstMapKeyAndNavigationController = BasePositioningApi.this;
                    Intrinsics.checkNotNullExpressionValue(keyAndMapData, "it");
                    firstMapKeyAndNavigationController.applyMapData(keyAndMapData);
                }
            };
        }
        else {
            subscriptions = this.subscriptions;
            observable = this.positioningMapDataSelector.observeMapData();
            consumer = new Consumer<MapDataSelector.Selection<String>>() {
                @Override
                public final void accept(final MapDataSelector.Selection<String> keyAndMapData) {
                    final BasePositioningApi firstMapKeyAndNavigationController = BasePositioningApi.this;
                    Intrinsics.checkNotNullExpressionValue(keyAndMapData, "it");
                    firstMapKeyAndNavigationController.applyMapData(keyAndMapData);
                }
            };
        }
        // The subscription is stored so that stop() can cancel it.
        subscriptions.add(observable.subscribe((Consumer)consumer));
        this.registerListeners();
    }

    /**
     * Leaves mapManager, locationSource and currentMapKey as they were, so a later start() keeps
     * the old session until a new selection arrives.
     */
    @Override
    public void stop() {
        final Iterator<Subscription> iterator = this.subscriptions.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
        // Clearing after cancelling stops a later stop() from cancelling the same subscriptions
        // again.
        this.subscriptions.clear();
        this.unregisterListeners();
    }

    @Override
    public void destroy() {
        this.stop();
    }

    /**
     * The getters return the live lists, so adding or removing a provider changes the very next
     * dispatch of that event kind.
     */
    protected final List<Function0<BleScanListener>> getBleScanCallbacks() {
        return this.bleScanCallbacks;
    }

    protected final List<Function0<PositioningSessionListener>> getNavFilterCallbacks() {
        return this.navFilterCallbacks;
    }

    protected final List<Function0<SensorListener2>> getSensorCallbacks() {
        return this.sensorCallbacks;
    }

    protected final List<Function0<HeadingListener3>> getDistanceCallbacks() {
        return this.distanceCallbacks;
    }

    protected final List<Function0<HeadingListener>> getHeadingCallbacks() {
        return this.headingCallbacks;
    }

    protected final List<Function0<ApplicationStateListener>> getAppStateCallbacks() {
        return this.appStateCallbacks;
    }

    protected final List<Function0<SourceListener>> getStepCountCallbacks() {
        return this.stepCountCallbacks;
    }

    /**
     * Null until applyMapData first runs; the lambdas given to the consumers call this getter.
     */
    protected final PositioningSession getMapManager() {
        return this.mapManager;
    }

    public final LocationSource getLocationSource() {
        return this.locationSource;
    }

    protected final BleScanForwarder getMapDataHolder() {
        return this.mapDataHolder;
    }

    protected final MapDataSelector<String> getMapDataSelector() {
        return this.positioningMapDataSelector;
    }

    /**
     * The provider lambdas built in the constructor use these static accessors to reach the
     * private consumers.
     */
    public static final MotionHeadingListener getHeadingFusion(final BasePositioningApi api) {
        return api.headingFusion;
    }

    public static final LocationEmitter getHeadingPipeline(final BasePositioningApi api) {
        return api.headingPipeline;
    }

    public static final ManagerDelegate getEstimateRelay(final BasePositioningApi api) {
        return api.estimateRelay;
    }

    public static final SensorListener getSensorScanner(final BasePositioningApi api) {
        return api.sensorScanner;
    }

    public static final PositionProvider getTimeSource(final BasePositioningApi api) {
        return api.timeSource;
    }

    public static final PositionEstimateProvider getPositionEstimator(final BasePositioningApi api) {
        return api.positionEstimator;
    }

    /**
     * The only path from headingPipeline back into AbstractPositioningApi: locations, headings and
     * zones go to the matching handlers, and availability goes through setAvailability with its
     * second argument left at the default.
     */
    public final class ListenerBridge implements PositioningListener
    {
        @Override
        public void onHeading(final Heading heading) {
            Intrinsics.checkNotNullParameter(heading, "heading");
            BasePositioningApi.this.onHeading(heading);
        }
        
        @Override
        public void onLocation(final Location gpsLocation) {
            Intrinsics.checkNotNullParameter(gpsLocation, "location");
            BasePositioningApi.this.onLocation(gpsLocation);
        }
        
        @Override
        public void onLocationAvailability(final LocationAvailability locationAvailability) {
            Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
            AbstractPositioningApi.setAvailability$default(BasePositioningApi.this, locationAvailability, null, 2, null);
        }
        
        @Override
        public void onLocationSource(final LocationSource locationSource) {
            Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        }
        
        @Override
        public void onZoneDetection(final ZoneDetectionData zoneDetectionData) {
            Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
            BasePositioningApi.this.onZoneData(zoneDetectionData);
        }
    }
}
