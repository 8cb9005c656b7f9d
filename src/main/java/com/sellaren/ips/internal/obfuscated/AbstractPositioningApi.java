package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;

import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base of an engine that hands its output to PositioningListeners on the main thread: each
 * location, heading and zone datum, and its source and availability when they change.
 */
public abstract class AbstractPositioningApi extends ListenerHolder<PositioningListener> {
    private final ThreadDispatcher mainThreadHandler;
    private LocationAvailability availability = LocationAvailability.NotAvailable;
    private LocationSource source;

    protected AbstractPositioningApi(ThreadDispatcher mainThreadHandler) {
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        this.mainThreadHandler = mainThreadHandler;
    }

    protected final ThreadDispatcher getMainThreadHandler() {
        return mainThreadHandler;
    }

    public ListenerRegistration subscribe(PositioningListener listener) {
        return addListener(listener)::cancel;
    }

    public LocationAvailability getAvailability() {
        return availability;
    }

    public void pause() {
    }

    protected final void onLocation(Location location) {
        post(mainThreadHandler, listener -> listener.onLocation(location));
    }

    protected final void onHeading(Heading heading) {
        post(mainThreadHandler, listener -> listener.onHeading(heading));
    }

    protected final void onZoneData(ZoneDetectionData zoneDetectionData) {
        post(mainThreadHandler, listener -> listener.onZoneDetection(zoneDetectionData));
    }

    /** Listeners hear of the source, on the dispatcher, only when it changes. */
    protected final void setSource(LocationSource source, ThreadDispatcher dispatcher) {
        if (!source.equals(this.source)) {
            this.source = source;
            post(dispatcher, listener -> listener.onLocationSource(source));
        }
    }

    /** Listeners hear of the availability, on the dispatcher, only when it changes. */
    protected final void setAvailability(LocationAvailability availability, ThreadDispatcher dispatcher) {
        if (availability != this.availability) {
            this.availability = availability;
            post(dispatcher, listener -> listener.onLocationAvailability(availability));
        }
    }

    /** setSource on the main thread when no dispatcher is given (bit 2 of the mask). */
    public static void setSource$default(AbstractPositioningApi api, LocationSource source, ThreadDispatcher dispatcher, int mask, Object marker) {
        api.setSource(source, (mask & 2) != 0 ? api.mainThreadHandler : dispatcher);
    }

    /** setAvailability on the main thread when no dispatcher is given (bit 2 of the mask). */
    public static void setAvailability$default(AbstractPositioningApi api, LocationAvailability availability, ThreadDispatcher dispatcher, int mask, Object marker) {
        api.setAvailability(availability, (mask & 2) != 0 ? api.mainThreadHandler : dispatcher);
    }

    private void post(ThreadDispatcher dispatcher, Consumer<PositioningListener> call) {
        dispatcher.post(() -> {
            addCallback(listener -> {
                call.accept(listener);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
