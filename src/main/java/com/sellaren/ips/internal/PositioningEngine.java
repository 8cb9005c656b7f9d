/*
 * Combines two positioning engines into one output, preferring the nav-filter engine and falling
 * back to the Android engine. EngineState tracks STOPPED, IPS_NORMAL, IPS_PENDING_NATIVE and
 * NATIVE, and each listener forwards heading, location, availability and zone data only in the
 * states that belong to its engine. start() subscribes to both engines, starts the nav-filter
 * engine and zone detection, and arms a 5000 ms timer that starts the Android engine unless the
 * nav-filter engine reports Available first. A NotAvailable report from IPS_NORMAL arms the timer
 * again. Every state change happens inside a block synchronized on this object, including the one
 * in the delayed timer action.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.Subscription;
import com.sellaren.ips.internal.obfuscated.SessionReporter;
import com.sellaren.ips.internal.obfuscated.ManagedPositioningEngine;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.ThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.FusionState;
import com.sellaren.ips.internal.obfuscated.AndroidCompositePositioningStateRecord;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.TypedRecord;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.DataLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates the NavFilter engine, Android location engine, zone detection, and analytics.
 */
public final class PositioningEngine extends BasePositioningApi {
    /**
     * Delay before falling back to the Android engine; the static initializer sets it to 5000 ms.
     */
    private static final long timeoutMs;
    public static final Companion companion = new Companion(null);
    private final ZoneDetectionService zoneDetectionManager;
    private final ManagedPositioningEngine androidEngine;
    private final ManagedPositioningEngine navFilterEngine;
    private final SessionReporter analyticsReporter;
    /**
     * Read by both listeners and by the timer action; it is changed only inside blocks
     * synchronized on this object.
     */
    private EngineState engineState;
    /**
     * Counts the fallback timers armed so far; a timer acts only if no newer timer was armed after
     * it.
     */
    private int pendingGeneration;
    /**
     * Holds both listener subscriptions taken in start(); stop() cancels and clears them.
     */
    private final List<Subscription> subscriptions;
    private final PositioningListener navFilterListener;
    private final PositioningListener androidListener;

    public PositioningEngine(ManagedPositioningEngine navFilterPositioningEngine,
        ManagedPositioningEngine androidPositioningEngine,
        MainThreadHandler mainThreadHandler,
        ZoneDetectionService zoneDetectionManager,
        DataLogger dataLogger,
        SessionReporter analyticsReporterManager) {
        super(mainThreadHandler);
        Intrinsics.checkNotNullParameter(navFilterPositioningEngine, "navFilterPositioningEngine");
        Intrinsics.checkNotNullParameter(androidPositioningEngine, "androidPositioningEngine");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(zoneDetectionManager, "zoneDetectionManager");
        Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
        Intrinsics.checkNotNullParameter(analyticsReporterManager, "analyticsReporterManager");
        this.navFilterEngine = navFilterPositioningEngine;
        this.androidEngine = androidPositioningEngine;
        this.zoneDetectionManager = zoneDetectionManager;
        this.analyticsReporter = analyticsReporterManager;
        engineState = new EngineState(dataLogger);
        subscriptions = new ArrayList<>();
        navFilterListener = new PositioningListener() {
            public void onHeading(Heading heading) {
                Intrinsics.checkNotNullParameter(heading, "heading");
                // Nav-filter output is published in IPS_NORMAL and in IPS_PENDING_NATIVE, so it is
                // still used while the fallback timer is waiting.
                if (engineState.isIpsActive()) {
                    PositioningEngine.this.updateHeading(heading);
                }
            }

            public void onLocation(Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                if (engineState.isIpsActive()) {
                    LocationSource source = location.getSource();
                    Intrinsics.checkNotNullExpressionValue(source, "location.source");
                    PositioningEngine.this.updateSource(source);
                    // Availability is read from the nav-filter engine itself on each fix, not
                    // taken from the last availability callback.
                    PositioningEngine.this.updateAvailability(navFilterEngine.getAvailability());
                    PositioningEngine.this.updateLocation(location);
                    // The analytics report depends on getLastLocationAvailability() returning
                    // Available after the updates above.
                    if (PositioningEngine.this.getLastLocationAvailability() == LocationAvailability.Available) {
                        SessionReporter reporter = analyticsReporter;
                        LocationSource source1 = location.getSource();
                        Intrinsics.checkNotNullExpressionValue(source1, "location.source");
                        reporter.updatePositioning(source1);
                    }
                }
            }

            public void onLocationAvailability(LocationAvailability locationAvailability) {
                Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
                // Publishing is gated by state, but the switch below always runs, so a nav-filter
                // report also steers the fallback while the Android engine is active.
                if (engineState.isIpsActive()) {
                    PositioningEngine.this.updateAvailability(locationAvailability);
                    zoneDetectionManager.updateLocationAvailability(locationAvailability);
                }
                switch (locationAvailability) {
                    // NotAvailable arms the fallback timer unless the Android engine is already
                    // active or a timer is already pending.
                    case NotAvailable:
                        startNativeWithTimeout();
                        break;
                    // Available stops the Android engine if it is active and moves to IPS_NORMAL,
                    // which also makes a pending timer do nothing.
                    case Available:
                        stopEngines();
                        break;
                    default:
                        break;
                }
            }

            public void onLocationSource(LocationSource locationSource) {
                Intrinsics.checkNotNullParameter(locationSource, "locationSource");
            }

            public void onZoneDetection(ZoneDetectionData zoneDetectionData) {
                Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
                if (engineState.isIpsActive()) {
                    zoneDetectionManager.processZoneDetectionData(zoneDetectionData);
                }
            }
        };
        androidListener = new PositioningListener() {
            public void onHeading(Heading heading) {
                Intrinsics.checkNotNullParameter(heading, "heading");
                // Android output is published only in NATIVE, which is entered after
                // switchToNative has started that engine.
                if (engineState.isNative()) {
                    PositioningEngine.this.updateHeading(heading);
                }
            }

            public void onLocation(Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                if (engineState.isNative()) {
                    LocationSource source = location.getSource();
                    Intrinsics.checkNotNullExpressionValue(source, "location.source");
                    PositioningEngine.this.updateSource(source);
                    PositioningEngine.this.updateAvailability(androidEngine.getAvailability());
                    PositioningEngine.this.updateLocation(location);
                    if (PositioningEngine.this.getLastLocationAvailability() == LocationAvailability.Available) {
                        SessionReporter reporter = analyticsReporter;
                        LocationSource source1 = location.getSource();
                        Intrinsics.checkNotNullExpressionValue(source1, "location.source");
                        reporter.updatePositioning(source1);
                    }
                }
            }

            public void onLocationAvailability(LocationAvailability locationAvailability) {
                Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
                // Unlike the nav-filter listener, an Android availability report never triggers a
                // state switch.
                if (engineState.isNative()) {
                    PositioningEngine.this.updateAvailability(locationAvailability);
                    zoneDetectionManager.updateLocationAvailability(locationAvailability);
                }
            }

            public void onLocationSource(LocationSource locationSource) {
                Intrinsics.checkNotNullParameter(locationSource, "locationSource");
            }

            public void onZoneDetection(ZoneDetectionData zoneDetectionData) {
                Intrinsics.checkNotNullParameter(zoneDetectionData, "zoneDetectionData");
                if (engineState.isNative()) {
                    zoneDetectionManager.processZoneDetectionData(zoneDetectionData);
                }
            }
        };
    }

    /**
     * Static bridge that lets the timer action call the private switchToNative.
     */
    private static final void runSwitchToNative(PositioningEngine engine) {
        engine.switchToNative();
    }

    private final void startNativeWithTimeout() {
        synchronized (this) {
            // In NATIVE or pending state no new timer is armed; the existing timer or active
            // engine stays in place.
            boolean alreadyRunning = engineState.isNativeOrPending();
            if (alreadyRunning) {
                return;
            }
            engineState.markPendingNative();
            // Example: a timer armed as generation 1 at t=0; an Available report at t=2 s; a
            // NotAvailable report at t=3 s arms generation 2. At t=5 s the first timer sees 1 != 2
            // and does nothing, and the second timer switches at t=8 s. Without this check, the
            // old timer would switch at t=5 s, because the state is pending again.
            final int generation = ++pendingGeneration;
            final class StartNativeAction extends Lambda implements Function0 {
                StartNativeAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public final void run() {
                    synchronized (PositioningEngine.this) {
                        if (generation == pendingGeneration) {
                            PositioningEngine.runSwitchToNative(PositioningEngine.this);
                        }
                    }
                }
            }
            // Posted on the main-thread dispatcher; the action takes the same lock before it
            // compares generations.
            getMainThreadHandler().postDelayed(timeoutMs, new StartNativeAction());
        }
    }

    private final void switchToNative() {
        synchronized (this) {
            // validPending is true when the state is not IPS_PENDING_NATIVE, meaning a stop() or
            // an Available report arrived after the timer was armed; the switch is then skipped.
            boolean validPending = engineState.isNotPending();
            if (validPending) {
                return;
            }
            androidEngine.start();
            engineState.markNative();
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            // Every state except STOPPED counts as running, so a second start() does not subscribe
            // twice.
            if (engineState.isRunning()) {
                return;
            }
            // Both listeners are subscribed before either engine starts; a callback fired before
            // subscribing would not reach them.
            subscriptions.add(navFilterEngine.subscribe(navFilterListener));
            subscriptions.add(androidEngine.subscribe(androidListener));
            navFilterEngine.start();
            zoneDetectionManager.start();
            // From STOPPED this moves to IPS_PENDING_NATIVE and arms the first fallback timer; the
            // state stays pending until the nav-filter engine reports Available or the timer
            // fires.
            startNativeWithTimeout();
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (engineState.isStopped()) {
                return;
            }
            // Marking STOPPED first makes both listeners drop further callbacks and makes a
            // pending timer skip its switch.
            engineState.markStopped();
            for (Subscription subscription : subscriptions) {
                subscription.cancel();
            }
            subscriptions.clear();
            navFilterEngine.stop();
            // The Android engine is stopped in every state; AndroidPositioningEngine.stop()
            // ignores the call when that engine was never started.
            androidEngine.stop();
            zoneDetectionManager.stop();
        }
    }

    @Override
    public void pause() {
        navFilterEngine.pause();
        androidEngine.pause();
    }

    /**
     * Forwards onForeground to both engines; in AndroidPositioningEngine this re-requests updates
     * at the foreground rate.
     */
    @Override
    public void resume() {
        navFilterEngine.onForeground();
        androidEngine.onForeground();
    }

    /**
     * Forwards onBackground to both engines; in AndroidPositioningEngine this switches to the
     * 15-minute background request.
     */
    @Override
    public void reset() {
        navFilterEngine.onBackground();
        androidEngine.onBackground();
    }

    /**
     * Runs when the nav-filter engine reports Available. It logs and assigns IPS_NORMAL only when
     * the state differs, so repeated Available reports add no log records.
     */
    private final void stopEngines() {
        synchronized (this) {
            if (engineState.isNative()) {
                androidEngine.stop();
            }
            if (engineState.isNotIpsNormal()) {
                engineState.markIpsNormal();
            }
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Wraps FusionState. Each mark method logs a state record with the current time before
     * assigning, so the log lists every transition made through those methods in order.
     */
    public static final class EngineState {
        private final DataLogger dataLogger;
        private FusionState state;

        public EngineState(DataLogger dataLogger) {
            Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
            this.dataLogger = dataLogger;
            state = FusionState.STOPPED;
        }

        public final boolean isStopped() {
            return state == FusionState.STOPPED;
        }

        /**
         * IPS_NORMAL, IPS_PENDING_NATIVE and NATIVE all count as running.
         */
        public final boolean isRunning() {
            return !isStopped();
        }

        public final boolean isNotIpsNormal() {
            return state != FusionState.IPS_NORMAL;
        }

        /**
         * The two states in which nav-filter output is published.
         */
        public final boolean isIpsActive() {
            return state == FusionState.IPS_NORMAL || state == FusionState.IPS_PENDING_NATIVE;
        }

        public final boolean isNative() {
            return state == FusionState.NATIVE;
        }

        public final boolean isNativeOrPending() {
            return state == FusionState.NATIVE || state == FusionState.IPS_PENDING_NATIVE;
        }

        public final boolean isNotPending() {
            return state != FusionState.IPS_PENDING_NATIVE;
        }

        public final void markStopped() {
            dataLogger.log(new AndroidCompositePositioningStateRecord(new LogRecordTime(), FusionState.STOPPED));
            state = FusionState.STOPPED;
        }

        public final void markIpsNormal() {
            dataLogger.log(new AndroidCompositePositioningStateRecord(new LogRecordTime(), FusionState.IPS_NORMAL));
            state = FusionState.IPS_NORMAL;
        }

        public final void markNative() {
            dataLogger.log(new AndroidCompositePositioningStateRecord(new LogRecordTime(), FusionState.NATIVE));
            state = FusionState.NATIVE;
        }

        public final void markPendingNative() {
            dataLogger.log(new AndroidCompositePositioningStateRecord(new LogRecordTime(), FusionState.IPS_PENDING_NATIVE));
            state = FusionState.IPS_PENDING_NATIVE;
        }
    }

    static {
        timeoutMs = 5000L;
    }
}
