/*
 * Adapts a NavFilterPositioningEngine to the positioning API. start subscribes an inner listener
 * to the engine and starts both the engine and zone detection. The listener copies each engine
 * callback into the base class state. Locations also go to the session reporter while the last
 * availability is Available, availability is passed to zone detection, and zone data from the
 * engine goes straight to the zone detection service. stop cancels the subscriptions and stops
 * both services; pause, resume and reset affect only the engine.
 */
package com.sellaren.ips.internal;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.ListenerRegistration;
import com.sellaren.ips.internal.MainThreadHandler;
import com.sellaren.ips.internal.obfuscated.NavFilterPositioningEngine;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.SessionReporter;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService;

import java.util.ArrayList;
import java.util.List;

public final class NavFilterPositioningProvider extends BasePositioningApi {
    private final NavFilterPositioningEngine navFilterEngine;
    private final ZoneDetectionService zoneDetectionManager;
    private final SessionReporter analyticsReporter;
    /**
     * Engine subscriptions; each start adds one, and stop cancels and clears all of them.
     */
    private final List<ListenerRegistration> subscriptions;
    /**
     * One listener object, reused by every start call.
     */
    private final NavFilterListener listener;

    public NavFilterPositioningProvider(NavFilterPositioningEngine navFilterPositioningEngine,
        MainThreadHandler mainThreadHandler,
        ZoneDetectionService zoneDetectionManager,
        SessionReporter analyticsReporterManager) {
        super(mainThreadHandler);
        Intrinsics.checkNotNullParameter(navFilterPositioningEngine, "navFilterPositioningEngine");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(zoneDetectionManager, "zoneDetectionManager");
        Intrinsics.checkNotNullParameter(analyticsReporterManager, "analyticsReporterManager");
        this.navFilterEngine = navFilterPositioningEngine;
        this.zoneDetectionManager = zoneDetectionManager;
        this.analyticsReporter = analyticsReporterManager;
        this.subscriptions = new ArrayList();
        this.listener = new NavFilterListener();
    }

    private final class NavFilterListener implements PositioningListener {
        @Override
        public void onLocation(Location location) {
            Intrinsics.checkNotNullParameter(location, "location");
            NavFilterPositioningProvider navFilterPositioningProvider = NavFilterPositioningProvider.this;
            LocationSource locationSource = location.getSource();
            Intrinsics.checkNotNullParameter(locationSource, "location.source");
            // The source is set twice: first from the location, then overwritten by the engine's
            // current source, so the engine's value is the one that remains.
            navFilterPositioningProvider.updateSource(locationSource);
            NavFilterPositioningProvider.this.updateSource(NavFilterPositioningProvider.this.getNavFilterEngine().getLocationSource());
            NavFilterPositioningProvider.this.updateLocation(location);
            // Reporting depends on the availability last stored by onLocationAvailability. The
            // reported source is the location's own, not the engine's.
            if (NavFilterPositioningProvider.this.getLastLocationAvailability() == LocationAvailability.Available) {
                SessionReporter reporter = NavFilterPositioningProvider.this.analyticsReporter;
                LocationSource locationSource2 = location.getSource();
                Intrinsics.checkNotNullParameter(locationSource2, "location.source");
                reporter.updatePositioning(locationSource2);
            }
        }

        @Override
        public void onHeading(Heading heading) {
            Intrinsics.checkNotNullParameter(heading, "heading");
            NavFilterPositioningProvider.this.updateHeading(heading);
        }

        @Override
        public void onLocationSource(LocationSource locationSource) {
            // Source callbacks are only checked for null; the source is taken from locations
            // instead.
            Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
            NavFilterPositioningProvider.this.updateAvailability(locationAvailability);
            NavFilterPositioningProvider.this.zoneDetectionManager.updateLocationAvailability(locationAvailability);
        }

        @Override
        public void onZoneDetection(ZoneDetectionData zoneDetectionData) {
            Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
            NavFilterPositioningProvider.this.zoneDetectionManager.processZoneDetectionData(zoneDetectionData);
        }
    }

    @Override
    public void start() {
        // Subscribing before the engine starts means callbacks raised while the engine starts up
        // still reach the listener.
        this.subscriptions.add(this.navFilterEngine.subscribe(this.listener));
        this.navFilterEngine.start();
        this.zoneDetectionManager.start();
    }

    @Override
    public void stop() {
        // Subscriptions are cancelled before the engine stops, so callbacks during shutdown no
        // longer reach the listener.
        for (ListenerRegistration subscription : this.subscriptions) {
            subscription.cancel();
        }
        this.subscriptions.clear();
        this.navFilterEngine.stop();
        this.zoneDetectionManager.stop();
    }

    @Override
    public void pause() {
        // Only the engine pauses; zone detection keeps running.
        this.navFilterEngine.pause();
    }

    @Override
    public void resume() {
        this.navFilterEngine.resume();
    }

    @Override
    public void reset() {
        this.navFilterEngine.reset();
    }

    /**
     * Used by the listener to read the engine's current location source.
     */
    public final NavFilterPositioningEngine getNavFilterEngine() {
        return this.navFilterEngine;
    }
}
