/*
 * Drives zone detection. While started, each ZoneDetectionData sample may trigger a zone load for
 * its building. The sample is then run through the ZoneDetectionComputer, and the result is
 * compared with the set of zone ids currently entered. Newly entered and newly left zones become
 * listener notifications, and the full result goes on to the ZoneSessionHandler. Zones loaded by
 * the ZoneProvider reach the computer through a callback that start registers and stop removes.
 * Samples and availability updates arriving before start or after stop are ignored.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.LocationAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZoneDetectionManager extends ListenerHolder<ZoneDetectionListener> implements ZoneDetectionService {

    private final ZoneProvider zoneProvider;
    private final ZoneSessionHandler zoneSessionHandler;
    private ZoneDetectionComputer zoneDetectionComputer;
    /**
     * Insertion-ordered ids of the zones currently reported as entered. This set decides which add
     * and remove events fire and what getActiveZones returns.
     */
    private final Set<ZoneId> zones;
    /**
     * Set by start and cleared by stop. While it is false, processZoneDetectionData and
     * updateLocationAvailability do nothing.
     */
    private boolean active;
    private final ZoneProviderListener zoneProviderCallback;

    public ZoneDetectionManager(ZoneProvider zoneProvider, ZoneSessionHandler zoneSessionHandler, ZoneDetectionComputer zoneDetectionComputer) {
        super();
        Intrinsics.checkNotNullParameter(zoneProvider, "zoneProvider");
        Intrinsics.checkNotNullParameter(zoneSessionHandler, "zoneSessionHandler");
        Intrinsics.checkNotNullParameter(zoneDetectionComputer, "zoneDetectionComputer");
        this.zoneProvider = zoneProvider;
        this.zoneSessionHandler = zoneSessionHandler;
        this.zoneDetectionComputer = zoneDetectionComputer;
        this.zones = (Set) new LinkedHashSet();
        // Created once, so the same instance is added in start and removed in stop.
        this.zoneProviderCallback = new ZoneProviderListener() {

            public void onError(ZoneDetectionError error) {
                // Load errors take the same addCallback route as zone events, wrapped as a
                // function applied to a ZoneDetectionListener.
                ZoneDetectionManager.this.addCallback(new ErrorNotification(error));
            }

            public void onZonesLoaded(Map<ZoneId, Zone> map) {
                Intrinsics.checkNotNullParameter(map, "zonesById");
                // Passes the loaded map to the computer's setZones and leaves the entered-id set
                // as it is.
                getZoneDetectionComputer(ZoneDetectionManager.this).setZones(map);
            }
        };
    }

    public ZoneDetectionManager(ZoneProvider zoneProvider, ZoneSessionHandler zoneSessionHandler, ZoneDetectionComputer zoneDetectionComputer, int mask, DefaultConstructorMarker marker) {
        // When bit 4 of mask is set, the given computer is ignored. A DefaultZoneDetectionComputer
        // with a DefaultZoneClassifier of radius 5.0 is used instead.
        this(zoneProvider, zoneSessionHandler, (mask & 4) != 0 ? (ZoneDetectionComputer) new DefaultZoneDetectionComputer((ZoneClassifier) new DefaultZoneClassifier(5.0)) : zoneDetectionComputer);
    }

    /**
     * Static accessor that the anonymous provider callback uses to read the current computer.
     */
    public static final ZoneDetectionComputer getZoneDetectionComputer(ZoneDetectionManager manager) {
        return manager.zoneDetectionComputer;
    }

    public static final void notifyListenersOf(ZoneDetectionManager manager, Function1 notification) {
        manager.addCallback(notification);
    }

    /**
     * Emits an add event only for inside zones whose id is not yet recorded, and a remove event
     * only for outside zones whose id is recorded. Repeated samples in the same state therefore
     * stay silent, and zones in neither set are left alone. For example, recorded {A} with inside
     * {B} and outside {A} gives add B, then remove A, leaving {B}.
     */
    private final void applyResult(ZoneDetectionResult result) {
        Iterator iterator = result.getInsideZones().iterator();
        while (iterator.hasNext()) {
            Zone zone = (Zone) iterator.next();
            if (!this.zones.contains(zone.getZoneId())) {
                this.zones.add(zone.getZoneId());
                addCallback(new ZoneAddedNotification(zone));
            }
        }
        Iterator iterator2 = result.getOutsideZones().iterator();
        while (iterator2.hasNext()) {
            Zone zone2 = (Zone) iterator2.next();
            if (this.zones.contains(zone2.getZoneId())) {
                this.zones.remove(zone2.getZoneId());
                addCallback(new ZoneRemovedNotification(zone2));
            }
        }
        // The full result is passed on after the events have gone to addCallback; the session
        // handler keeps its own per-zone record.
        this.zoneSessionHandler.applyResult(result);
    }

    /**
     * Looks up each recorded id in the computer's current zones and skips ids the computer no
     * longer returns. Each call builds a new set.
     */
    public Set<Zone> getActiveZones() {
        Iterable zoneIds = (Iterable) this.zones;
        Collection activeZones = (Collection) new ArrayList();

        for (Object zoneId : zoneIds) {
            Zone it = (Zone) this.zoneDetectionComputer.getZones().get((ZoneId) zoneId);
            if (it != null) {
                activeZones.add(it);
            }
        }
        return CollectionsKt.toSet((List) activeZones);
    }

    public void updateLocationAvailability(LocationAvailability locationAvailability) {
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        if (this.isActive()) {
            this.zoneDetectionComputer.updateLocationAvailability(locationAvailability);
        }
    }

    public void processZoneDetectionData(ZoneDetectionData zoneDetectionData) {
        Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
        if (this.isActive()) {
            String buildingId = zoneDetectionData.getBuildingId();
            // A null building id skips loading. Otherwise loadZones is called on every sample, so
            // the provider handles repeat requests for the same building.
            if (buildingId != null) {
                this.zoneProvider.loadZones(buildingId);
            }

            ZoneDetectionResult result = this.zoneDetectionComputer.detectZones(zoneDetectionData);
            this.applyResult(result);
        }

    }

    public void start() {
        this.active = true;
        this.zoneProvider.addListener(this.zoneProviderCallback);
    }

    public void stop() {
        // Clear events go out before the id set is emptied, because getActiveZones reads that set.
        for (Zone zone : this.getActiveZones()) {
            this.addCallback(new ZoneClearedNotification(zone));
        }
        this.zones.clear();
        // Ends every zone session, then deactivates, detaches from the provider and cancels any
        // pending load.
        this.zoneSessionHandler.stopAll();
        this.active = false;
        this.zoneProvider.removeListener(this.zoneProviderCallback);
        this.zoneProvider.cancelLoading();
    }

    public boolean isActive() {
        return this.active;
    }
}
