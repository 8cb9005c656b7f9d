/*
 * Checks the fusion engine's switching between an IPS engine and the platform's engine on
 * Robolectric's paused main looper, where the fusion's 5 s timer runs only when idle advances the
 * clock. Each test scripts availability and locations through two Engine instances, then reads
 * three records: the start and stop calls each Engine logs, the source of each location the fusion
 * hands its listener, and the composite state names published on the event bus. One
 * MainThreadHandler serves both engines and the fusion, so their posted work runs in the looper
 * clock's order.
 */
package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.internal.obfuscated.AbstractPositioningApi;
import com.sellaren.ips.internal.obfuscated.AndroidCompositePositioningStateRecord;
import com.sellaren.ips.internal.obfuscated.EventBus2;
import com.sellaren.ips.internal.obfuscated.ManagedPositioningEngine;
import com.sellaren.ips.internal.obfuscated.SessionReporter;
import com.sellaren.ips.internal.obfuscated.Subscription;
import com.sellaren.ips.internal.obfuscated.ThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.Zone;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionListener;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fusion engine: IPS first, the platform's locations after 5 s without IPS, IPS again once it
 * is available.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningEngineTest {
    /**
     * Location source stamped on the IPS engine's locations; the listener labels any source that
     * isn't an AndroidLocationSource as "ips".
     */
    private static final LocationSource IPS = new SellarenLocationSource(new MapKey("small-building"),
            new SellarenLocationSource.DebugInformation("small-building-1", "small-building"));
    /**
     * Filled by the event bus subscription in setUp with each composite positioning state's name,
     * in publish order; synchronized because the bus callback writes it, not the test body.
     */
    private final List<String> states = Collections.synchronizedList(new ArrayList<>());
    /**
     * Labels, "android" or "ips", of the locations the fusion delivers, in delivery order.
     */
    private final List<String> delivered = new ArrayList<>();
    private MainThreadHandler main;
    private Engine ips;
    private Engine android;
    private PositioningEngine fusion;
    private Subscription recording;

    /** An engine the fusion wraps: it reports what it is told to and records its starts and stops. */
    private static final class Engine extends AbstractPositioningApi implements ManagedPositioningEngine {
        /**
         * Each start() and stop() in call order, so a test can tell whether the fusion started,
         * stopped or never touched this engine.
         */
        final List<String> calls = new ArrayList<>();

        Engine(ThreadDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public void start() {
            calls.add("start");
        }

        @Override
        public void stop() {
            calls.add("stop");
        }

        @Override
        public void onForeground() {
        }

        @Override
        public void onBackground() {
        }

        void report(LocationAvailability availability) {
            // Publishes the availability through the base class; tests follow it with idle(0)
            // before asserting on how the fusion reacted.
            setAvailability$default(this, availability, null, 2, null);
        }

        void locate(LocationSource source) {
            // Only the source varies between these locations; coordinates, floor, accuracy and a
            // fresh Date are fixed, since the tests tell locations apart by source alone.
            onLocation(new Location(59.33, 18.07, new FloorId("0"), 2.0, source, new Date()));
        }
    }

    @Before
    public void setUp() {
        // The bus is a process-wide instance, so this subscription stays live until tearDown
        // cancels it.
        recording = EventBus2.getInstance().subscribe(record -> {
            if (record instanceof AndroidCompositePositioningStateRecord) {
                states.add(((AndroidCompositePositioningStateRecord) record).getCompositePositioningState().name());
            }
        });
        // The handler over the main looper is shared by both engines and the fusion, so their
        // posted work and the 5 s timer run only when idle advances the paused clock.
        main = new MainThreadHandler(new Handler(Looper.getMainLooper()));
        ips = new Engine(main);
        android = new Engine(main);
        // Zone detection and session reporting are no-op implementations; these tests look only at
        // engine switching.
        fusion = new PositioningEngine(ips, android, main, zones(), EventBus2.getInstance(), reporter());
        fusion.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                delivered.add(location.getSource() instanceof AndroidLocationSource ? "android" : "ips");
            }
        });
    }

    @After
    public void tearDown() {
        // Without this the singleton bus would keep appending states from later tests to this
        // instance's list.
        recording.cancel();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Without IPS for 5 s the platform's engine takes over; IPS available again stops it and its locations lead. */
    @Test
    public void fallsBackToThePlatformAfterFiveSecondsAndBackWhenIpsIsAvailable() {
        fusion.start();
        // At 4.9 s the timer hasn't fired, so the platform's engine is untouched; the next 200 ms
        // crosses 5 s and starts it.
        idle(4900);
        assertEquals(Collections.emptyList(), android.calls);
        idle(200);
        assertEquals(Collections.singletonList("start"), android.calls);

        // The platform's engine is available and locating, while IPS sends a location without
        // having reported availability: only the platform's location reaches the listener.
        android.report(LocationAvailability.Available);
        android.locate(new AndroidLocationSource("fused"));
        ips.locate(IPS);
        idle(0);
        assertEquals(Collections.singletonList("android"), delivered);

        // IPS reporting available stops the platform's engine, and the next IPS location is
        // delivered after the earlier platform one.
        ips.report(LocationAvailability.Available);
        idle(0);
        assertEquals(List.of("start", "stop"), android.calls);
        ips.locate(IPS);
        idle(0);
        assertEquals(List.of("android", "ips"), delivered);

        fusion.stop();
        // Waiting on IPS with the switch pending, on the platform, back on IPS, then stopped.
        assertEquals(List.of("IPS_PENDING_NATIVE", "NATIVE", "IPS_NORMAL", "STOPPED"), states);
        assertEquals(List.of("start", "stop"), ips.calls);
    }

    /** IPS available within the 5 s, or a stop, cancels the pending switch to the platform's engine. */
    @Test
    public void aPendingSwitchIsCancelledByIpsOrByStop() {
        fusion.start();
        // IPS available inside the 5 s cancels the switch, so 10 s of idling never starts the
        // platform's engine.
        ips.report(LocationAvailability.Available);
        idle(10000);
        fusion.stop();
        // A start stopped at once leaves no timer behind: the second 10 s of idling starts nothing
        // either.
        fusion.start();
        fusion.stop();
        idle(10000);
        // Stopping the fusion stops the platform's engine too; it was never started.
        assertEquals(List.of("stop", "stop"), android.calls);
        // Only the first start reaches IPS_NORMAL; the second goes from pending straight to
        // stopped.
        assertEquals(List.of("IPS_PENDING_NATIVE", "IPS_NORMAL", "STOPPED", "IPS_PENDING_NATIVE", "STOPPED"), states);
    }

    /** A start soon after a stop waits its own 5 s: the earlier start's timer does not switch it. */
    @Test
    public void aRestartWaitsTheFullFiveSecondsBeforeTheSwitch() {
        fusion.start();
        // Stopped at 3 s and restarted at once; 4.9 s later is 7.9 s after the first start, when
        // that start's timer would already have fired, yet nothing has started.
        idle(3000);
        fusion.stop();
        fusion.start();
        idle(4900);
        assertEquals(List.of("stop"), android.calls);
        // 200 ms more crosses 5 s from the restart, and only now is the platform's engine started.
        idle(200);
        assertEquals(List.of("stop", "start"), android.calls);
    }

    /**
     * Session reporter whose callbacks all do nothing.
     */
    private static SessionReporter reporter() {
        return new SessionReporter() {
            @Override
            public void start() {
            }

            @Override
            public void updatePositioning(LocationSource source) {
            }

            @Override
            public void stop() {
            }
        };
    }

    /**
     * Zone detection service with no active zones; addListener returns null and every other call
     * does nothing.
     */
    private static ZoneDetectionService zones() {
        return new ZoneDetectionService() {
            @Override
            public Subscription addListener(ZoneDetectionListener listener) {
                return null;
            }

            @Override
            public void removeListener(ZoneDetectionListener listener) {
            }

            @Override
            public Set<Zone> getActiveZones() {
                return Collections.emptySet();
            }

            @Override
            public void updateLocationAvailability(LocationAvailability availability) {
            }

            @Override
            public void processZoneDetectionData(ZoneDetectionData data) {
            }

            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }
        };
    }
}
