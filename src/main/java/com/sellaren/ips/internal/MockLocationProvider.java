/*
 * Drives the positioning API from a scripted MockPositioningProvider. start launches a background
 * loop that runs while the running flag is true. Each pass takes the next event, sleeps for the
 * event's delay, then posts a handler to the main thread. The handler applies the event through
 * the base class update methods and also feeds locations and availability to the zone detection
 * service. A location is sent to zone detection only when the optional map data provider holds map
 * data with a map id. stop clears the flag, cancels the map-load-failure subscriptions taken in
 * start and stops zone detection.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSError;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.ErrorListener;
import com.sellaren.ips.internal.obfuscated.LoadSubscription;
import com.sellaren.ips.internal.MainThreadHandler;
import com.sellaren.ips.internal.obfuscated.MapData;
import com.sellaren.ips.internal.obfuscated.MapInfo;
import com.sellaren.ips.internal.obfuscated.MapLoadTracker;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService;
import com.sellaren.ips.mocking.MockHeadingEvent;
import com.sellaren.ips.mocking.MockLocationAvailabilityEvent;
import com.sellaren.ips.mocking.MockLocationEvent;
import com.sellaren.ips.mocking.MockLocationSourceEvent;
import com.sellaren.ips.mocking.MockPositioningEvent;
import com.sellaren.ips.mocking.MockPositioningProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MockLocationProvider extends BasePositioningApi {
    /**
     * Source of scripted events; it is read only from the executor thread inside dispatchEvents.
     */
    private final MockPositioningProvider provider;
    private final SellarenIPS.StatusListener statusListener;
    private final ZoneDetectionService zoneDetectionManager;
    private final MapDataProvider mapDataLoader;
    private final MapLoadTracker mapLoadTracker;
    /**
     * Single worker thread on which the dispatch loop runs, so start returns without waiting for
     * any event.
     */
    private final ExecutorService executor;
    /**
     * Map-load-failure subscriptions taken in start; they are cancelled and cleared in stop, and
     * both methods touch the list only while synchronized on this.
     */
    private final List<LoadSubscription> loadSubscriptions;
    /**
     * Volatile so the dispatch thread sees the write made in stop without taking the lock; it is
     * set and cleared only inside synchronized(this).
     */
    private volatile boolean running;

    /**
     * mapDataLoader and mapLoadTracker may be null. If a loader is given, it is started here
     * rather than in start, so map data can load before playback begins.
     */
    public MockLocationProvider(MockPositioningProvider mockPositioningProvider,
        SellarenIPS.StatusListener statusListener,
        MainThreadHandler mainThreadHandler,
        ZoneDetectionService zoneDetectionManager, MapDataProvider mapDataLoader, MapLoadTracker mapLoadTracker) {
        super(mainThreadHandler);
        Intrinsics.checkNotNullParameter(mockPositioningProvider, "mockPositioningProvider");
        Intrinsics.checkNotNullParameter(statusListener, "statusListener");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(zoneDetectionManager, "zoneDetectionManager");
        this.provider = mockPositioningProvider;
        this.statusListener = statusListener;
        this.zoneDetectionManager = zoneDetectionManager;
        this.mapDataLoader = mapDataLoader;
        this.mapLoadTracker = mapLoadTracker;
        this.executor = Executors.newSingleThreadExecutor();
        this.loadSubscriptions = new ArrayList();
        if (this.mapDataLoader != null) {
            this.mapDataLoader.start();
        }
    }

    // Bit 0x10 of defaultsMask drops mapDataLoader, bit 0x20 drops mapLoadTracker.
    public MockLocationProvider(MockPositioningProvider provider,
        SellarenIPS.StatusListener statusListener, MainThreadHandler mainThreadHandler,
        ZoneDetectionService zoneDetectionService,
        MapDataProvider mapDataLoader, MapLoadTracker mapLoadTracker,
        int defaultsMask, DefaultConstructorMarker defaultsMarker) {
        // Any other mask bits are ignored and the marker is unused; for example, mask 0x30 passes
        // null for both the loader and the tracker, whatever the caller supplied.
        this(provider, statusListener, mainThreadHandler, zoneDetectionService,
            (defaultsMask & 0x10) != 0 ? null : mapDataLoader,
            (defaultsMask & 0x20) != 0 ? null : mapLoadTracker);
    }

    /**
     * Returns the loader's current map id, or null when there is no loader, no map data or no map
     * info; the event handler treats null as a reason to skip zone detection.
     */
    private final String readCurrentMapKey() {
        MapInfo mapInfo;
        String mapId;
        MapDataProvider mapDataProvider = this.mapDataLoader;
        if (mapDataProvider == null) {
            return null;
        }
        MapData activeMapData = mapDataProvider.getMapData();
        if (activeMapData != null && (mapInfo = activeMapData.getMapInfo()) != null) {
            mapId = mapInfo.getMapId();
        } else {
            mapId = null;
        }
        return mapId;
    }

    private final void dispatchEvents() {
        // Main-thread task for one event. It applies the event according to its runtime type, and
        // an event of any other type falls through and has no effect.
        final class MockEventHandler extends Lambda implements Function0 {
            private final MockPositioningEvent nextEvent;
            MockEventHandler(MockPositioningEvent event) {
                super(0);
                this.nextEvent = event;
            }

            @Override
            public Object invoke() {
                handleEvent();
                return Unit.INSTANCE;
            }

            public final void handleEvent() {
                MockPositioningEvent mockPositioningEvent = this.nextEvent;
                if (mockPositioningEvent instanceof MockLocationEvent) {
                    MockLocationProvider mockLocationProvider = MockLocationProvider.this;
                    Location location = ((MockLocationEvent) mockPositioningEvent).getLocation();
                    Intrinsics.checkNotNullParameter(location, "event.location");
                    // The location is stored even when no map id is known; in that case only zone
                    // detection is skipped.
                    mockLocationProvider.updateLocation(location);
                    String mapKey = MockLocationProvider.this.readCurrentMapKey();
                    if (mapKey != null) {
                        ZoneDetectionService zoneDetectionService = MockLocationProvider.this.zoneDetectionManager;
                        Location location2 = ((MockLocationEvent) this.nextEvent).getLocation();
                        Intrinsics.checkNotNullParameter(location2, "event.location");
                        zoneDetectionService.processZoneDetectionData(new ZoneDetectionData(location2, mapKey, null, 4, null));
                    }
                } else if (mockPositioningEvent instanceof MockHeadingEvent) {
                    MockLocationProvider mockLocationProvider2 = MockLocationProvider.this;
                    Heading heading = ((MockHeadingEvent) mockPositioningEvent).getHeading();
                    Intrinsics.checkNotNullParameter(heading, "event.heading");
                    mockLocationProvider2.updateHeading(heading);
                } else if (mockPositioningEvent instanceof MockLocationAvailabilityEvent) {
                    MockLocationProvider mockLocationProvider3 = MockLocationProvider.this;
                    LocationAvailability locationAvailability = ((MockLocationAvailabilityEvent) mockPositioningEvent).getLocationAvailability();
                    Intrinsics.checkNotNullParameter(locationAvailability, "event.locationAvailability");
                    // Availability goes both to the base class and to zone detection, whereas
                    // headings and sources only update the base class.
                    mockLocationProvider3.updateAvailability(locationAvailability);
                    ZoneDetectionService zoneDetectionService2 = MockLocationProvider.this.zoneDetectionManager;
                    LocationAvailability locationAvailability2 = ((MockLocationAvailabilityEvent) this.nextEvent).getLocationAvailability();
                    Intrinsics.checkNotNullParameter(locationAvailability2, "event.locationAvailability");
                    zoneDetectionService2.updateLocationAvailability(locationAvailability2);
                } else if (mockPositioningEvent instanceof MockLocationSourceEvent) {
                    MockLocationProvider mockLocationProvider4 = MockLocationProvider.this;
                    LocationSource locationSource = ((MockLocationSourceEvent) mockPositioningEvent).getLocationSource();
                    Intrinsics.checkNotNullParameter(locationSource, "event.locationSource");
                    mockLocationProvider4.updateSource(locationSource);
                }
            }
        }

        try {
            // The flag is checked once per event. After stop, an event that is already sleeping is
            // still posted, and then the loop exits.
            while (this.running) {
                MockPositioningEvent nextEvent = this.provider.yieldNextMockPositioningEvent();
                Intrinsics.checkNotNullParameter(nextEvent, "mockPositioningProvider.\u2026extMockPositioningEvent()");
                // Delays are relative to the previous event, not absolute times; for example, two
                // events of 500 ms each post at about 0.5 s and 1 s. A negative delay makes
                // Thread.sleep throw IllegalArgumentException, which ends the loop.
                Thread.sleep(nextEvent.getDelayMs());
                getMainThreadHandler().post(new MockEventHandler(nextEvent));
            }
        } catch (InterruptedException e) {
            // An interruption during the sleep ends the loop; the exception stays inside the
            // executor task and does not reach the caller of start.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void start() {
        // The lock together with the running check means repeated start calls take one failure
        // subscription and submit one loop; a start after stop does both again.
        synchronized (this) {
            if (!this.running) {
                this.running = true;
                this.zoneDetectionManager.start();
                MapDataProvider mapDataProvider = this.mapDataLoader;
                if (mapDataProvider != null) {
                    List<LoadSubscription> list = this.loadSubscriptions;
                    // Each map load failure is relayed to the status listener for as long as this
                    // subscription is held.
                    LoadSubscription subscribe = mapDataProvider.getLoadFailures().subscribe(new ErrorListener<SellarenIPSError>() {
                        @Override
                        public final void onError(SellarenIPSError error) {
                            MockLocationProvider.this.statusListener.onError(error);
                        }
                    });
                    Intrinsics.checkNotNullParameter(subscribe, "loadFailures.subscribe {\u2026onError(it)\n            }");
                    list.add(subscribe);
                }
                // running is already true when this task begins, so the loop does not exit at
                // once.
                this.executor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        MockLocationProvider.this.dispatchEvents();
                    }
                });
            }
        }
    }

    @Override
    public void stop() {
        // stop does not wait for the dispatch loop. Called without a prior start, it only stops
        // zone detection and clears an empty list.
        synchronized (this) {
            this.running = false;
            for (LoadSubscription loadSubscription : this.loadSubscriptions) {
                loadSubscription.cancel();
            }
            this.loadSubscriptions.clear();
            this.zoneDetectionManager.stop();
        }
    }

    /**
     * Does nothing for mock playback.
     */
    @Override
    public void resume() {
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        return null;
    }

    /**
     * Does nothing; scripted playback continues from its current event.
     */
    @Override
    public void reset() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
