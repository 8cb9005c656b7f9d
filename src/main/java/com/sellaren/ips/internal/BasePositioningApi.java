/*
 * Caches the latest heading, location, availability and source that a subclass reports, and passes
 * each update to registered listeners through the main-thread handler. A subclass calls the
 * protected update methods. Each one stores the value first and then, depending on its enable flag
 * or on whether the value changed, posts a dispatch object. When that object runs, it calls
 * notifyListeners with a notifier that invokes the matching listener callback. updateLocation
 * sends the location's source through updateSource, so the source dispatch is posted before the
 * location dispatch. The getters return the cached values; availability falls back to NotAvailable
 * until one is reported.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.Subscription;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.ListenerRegistry2;
import com.sellaren.ips.internal.MainThreadHandler;
import com.sellaren.ips.internal.obfuscated.PositioningApi2;
import kotlin.jvm.functions.Function1;

public abstract class BasePositioningApi extends ListenerRegistry2<PositioningApi.Listener> implements PositioningApi2 {
    /**
     * When true, updateAvailability posts every availability, not only changes.
     */
    private boolean availabilityUpdatesEnabled;
    private Heading lastHeading;
    private Location lastLocation;
    /**
     * Null until the first updateAvailability. Because null differs from every value, the first
     * availability is always posted.
     */
    private LocationAvailability lastAvailability;
    private final MainThreadHandler mainThreadHandler;
    /**
     * When true, updateLocation posts every location regardless of the last availability.
     */
    private boolean locationUpdatesEnabled;
    /**
     * Compared with equals semantics in updateSource to decide whether a source change must be
     * posted.
     */
    private LocationSource locationSource;
    /**
     * When true, updateSource posts every source, not only changes.
     */
    private boolean sourceUpdatesEnabled;

    public BasePositioningApi(MainThreadHandler mainThreadHandler) {
        super();
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");

        this.mainThreadHandler = mainThreadHandler;
    }

    protected final MainThreadHandler getMainThreadHandler() {
        return this.mainThreadHandler;
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        Integer result = null;
        // Parses the id as a decimal integer, so "3" gives 3 and "-1" gives -1. A value such as
        // "B1", or a null value, throws inside the try and the method returns null instead of
        // failing.
        try {
            String floorIdValue = floorId.getValue();
            Intrinsics.checkNotNullExpressionValue(floorIdValue, "floorId.value");
            result = Integer.parseInt(floorIdValue);
        } catch (Exception ignore) { }

        return result;
    }

    @Override
    public Heading getLastHeading() {
        return this.lastHeading;
    }

    @Override
    public Location getLastLocation() {
        return this.lastLocation;
    }

    @Override
    public LocationAvailability getLastLocationAvailability() {
        LocationAvailability availability = this.lastAvailability;
        // Callers never get null, even before any availability has been reported.
        if (availability == null) availability = LocationAvailability.NotAvailable;
        return availability;
    }

    public boolean isAvailabilityEnabled() {
        return this.availabilityUpdatesEnabled;
    }

    public boolean isLocationEnabled() {
        return this.locationUpdatesEnabled;
    }

    public boolean isSourceEnabled() {
        return this.sourceUpdatesEnabled;
    }

    public LocationSource getLocationSource() {
        return this.locationSource;
    }

    @Override
    public void pause() {

    }

    protected final void updateHeading(Heading heading) {
        Intrinsics.checkNotNullParameter(heading, "heading");
        // The cache is written before posting, so getLastHeading already returns this heading when
        // listeners run. Headings are posted on every call, with no change check.
        lastHeading = heading;
        this.mainThreadHandler.post(new HeadingDispatch(heading));

    }

    protected final void updateLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        lastLocation = location;

        LocationSource locationSource = location.getSource();
        Intrinsics.checkNotNullExpressionValue(locationSource, "location.source");
        // Posting the source first means listeners see a source change before the location that
        // caused it.
        updateSource(locationSource);

        // With the flag off, a location is only posted while the last availability is Available.
        // For example, after updateAvailability(NotAvailable), locations are cached but not sent.
        if (isLocationEnabled() || lastAvailability == LocationAvailability.Available) {
            this.mainThreadHandler.post(new LocationDispatch(location));
        }
    }

    protected final void updateAvailability(LocationAvailability locationAvailability) {
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        // Computed before the field is overwritten. Reporting Available twice with the flag off
        // posts only the first one.
        boolean changed = lastAvailability != locationAvailability;

        lastAvailability = locationAvailability;
        if (isAvailabilityEnabled() || changed) {
            this.mainThreadHandler.post(new AvailabilityDispatch(locationAvailability));
        }
    }

    protected final void updateSource(LocationSource locationSource) {
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        // The null-safe comparison also covers the first call, when no source is cached yet.
        boolean changed = !Intrinsics.areEqual(getLocationSource(), locationSource);

        this.locationSource = locationSource;

        if (isSourceEnabled() || changed) {
            this.mainThreadHandler.post(new SourceDispatch(locationSource));
        }
    }

    @Override
    public Subscription addListener(PositioningApi.Listener listener) {
        // Returns the Subscription produced by the inherited registry.
        return registerListener(listener);
    }

    /** Notifies every listener of a heading update when run on the main thread. */
    private final class HeadingDispatch extends Lambda implements Function0 {
        /**
         * Captured at post time, so a later updateHeading cannot change what this dispatch
         * delivers.
         */
        private final Heading heading;

        HeadingDispatch(Heading heading) {
            // Lambda arity 0 matches Function0; the Notifier classes pass 1 for Function1.
            super(0);
            this.heading = heading;
        }

        @Override
        public Object invoke() {
            // invoke returns Unit.INSTANCE to meet the Function0 contract expected by the handler.
            dispatch();
            return Unit.INSTANCE;
        }

        public final void dispatch() {
            // This inner class is non-static so it can reach the outer registry's notifyListeners.
            BasePositioningApi.this.notifyListeners(new HeadingNotifier(heading));
        }
    }

    /**
     * Applied once per listener by notifyListeners. It is static because it needs only the
     * captured heading.
     */
    private static final class HeadingNotifier extends Lambda implements Function1 {
        private final Heading heading;

        HeadingNotifier(Heading heading) {
            super(1);
            this.heading = heading;
        }

        @Override
        public Object invoke(Object o) {
            // The raw Function1 entry point casts its argument, so anything other than a Listener
            // throws ClassCastException.
            invoke((PositioningApi.Listener) o);
            return Unit.INSTANCE;
        }

        public final void invoke(PositioningApi.Listener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.onHeadingUpdated(heading);
        }
    }

    /** Notifies every listener of a location update when run on the main thread. */
    private final class LocationDispatch extends Lambda implements Function0 {
        private final Location location;

        LocationDispatch(Location location) {
            super(0);
            this.location = location;
        }

        @Override
        public Object invoke() {
            dispatch();
            return Unit.INSTANCE;
        }

        public final void dispatch() {
            // The location was captured when updateLocation posted this dispatch, not read from
            // lastLocation when it runs.
            BasePositioningApi.this.notifyListeners(new LocationNotifier(location));
        }
    }

    /**
     * Same per-listener adapter as HeadingNotifier, but it calls onLocationUpdated.
     */
    private static final class LocationNotifier extends Lambda implements Function1 {
        private final Location location;

        LocationNotifier(Location location) {
            super(1);
            this.location = location;
        }

        @Override
        public Object invoke(Object o) {
            invoke((PositioningApi.Listener) o);
            return Unit.INSTANCE;
        }

        public final void invoke(PositioningApi.Listener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.onLocationUpdated(location);
        }
    }

    /** Notifies every listener of a location availability update when run on the main thread. */
    private final class AvailabilityDispatch extends Lambda implements Function0 {
        private final LocationAvailability availability;

        AvailabilityDispatch(LocationAvailability availability) {
            super(0);
            this.availability = availability;
        }

        @Override
        public Object invoke() {
            dispatch();
            return Unit.INSTANCE;
        }

        public final void dispatch() {
            // The availability was captured at post time, so fast changes reach listeners in the
            // order they were posted.
            BasePositioningApi.this.notifyListeners(new AvailabilityNotifier(availability));
        }
    }

    /**
     * Per-listener adapter that calls onLocationAvailabilityUpdated with the captured value.
     */
    private static final class AvailabilityNotifier extends Lambda implements Function1 {
        private final LocationAvailability availability;

        AvailabilityNotifier(LocationAvailability availability) {
            super(1);
            this.availability = availability;
        }

        @Override
        public Object invoke(Object o) {
            invoke((PositioningApi.Listener) o);
            return Unit.INSTANCE;
        }

        public final void invoke(PositioningApi.Listener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.onLocationAvailabilityUpdated(availability);
        }
    }

    /** Notifies every listener of a location source update when run on the main thread. */
    private final class SourceDispatch extends Lambda implements Function0 {
        private final LocationSource source;

        SourceDispatch(LocationSource source) {
            super(0);
            this.source = source;
        }

        @Override
        public Object invoke() {
            dispatch();
            return Unit.INSTANCE;
        }

        public final void dispatch() {
            // Hands a SourceNotifier to the registry, which applies it to the registered
            // listeners.
            BasePositioningApi.this.notifyListeners(new SourceNotifier(source));
        }
    }

    /**
     * Per-listener adapter that calls onLocationSourceUpdated with the captured source.
     */
    private static final class SourceNotifier extends Lambda implements Function1 {
        private final LocationSource source;

        SourceNotifier(LocationSource source) {
            super(1);
            this.source = source;
        }

        @Override
        public Object invoke(Object o) {
            invoke((PositioningApi.Listener) o);
            return Unit.INSTANCE;
        }

        public final void invoke(PositioningApi.Listener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.onLocationSourceUpdated(source);
        }
    }

}
