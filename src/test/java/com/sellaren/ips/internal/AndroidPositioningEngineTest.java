/*
 * The engine gets a handler over the main looper and a listener that records only locations, and
 * its start registers an update request. The test looks up that request's PendingIntent and sends
 * it a fix the way Play services would. It then runs the service start that the send produces.
 * Delivery goes through the main-looper handler, so the looper is idled before the one delivered
 * location is checked for its source, provider, latitude and time.
 */
package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;
import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.Location;
import com.sellaren.ips.Heading;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.EventBus2;
import com.sellaren.ips.internal.obfuscated.HeadingSourceFactory;
import com.sellaren.ips.internal.obfuscated.PositioningListener;
import com.sellaren.ips.internal.obfuscated.RadioSettings2;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The platform's engine as the SDK builds it for the fallback: a fix that Play services hands to the
 * engine's PendingIntent reaches the listener through SellarenIPSService's broadcast. Robolectric has
 * no Play services, so the test plays its part: it fires the PendingIntent and runs the service.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPositioningEngineTest {
    @Test
    public void aFusedFixReachesTheListenerWithItsAndroidSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports a permission as denied until it is granted, so fine location is
        // granted before the engine starts.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        AndroidPositioningEngine engine = new AndroidPositioningEngine(app, 5000L,
                new MainThreadHandler(new Handler(Looper.getMainLooper())), EventBus2.getInstance(),
                HeadingSourceFactory.INSTANCE.createHeadingSource(new RadioSettings2()));
        List<Location> delivered = new ArrayList<>();
        // Only locations are recorded, and the other callbacks stay empty because nothing else is
        // asserted.
        engine.addListener(new PositioningListener() {
            @Override
            public void onLocation(Location location) {
                delivered.add(location);
            }

            @Override
            public void onHeading(Heading heading) {
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
            }

            @Override
            public void onLocationSource(LocationSource locationSource) {
            }

            @Override
            public void onZoneDetection(ZoneDetectionData zoneDetectionData) {
            }
        });
        // Start has to come first. With FLAG_NO_CREATE the lookup returns null unless a
        // PendingIntent with the same request code and an equal service intent already exists, so
        // the assertNotNull below checks that start registered one.
        engine.start();

        // Play services' part: the fix goes to the PendingIntent the engine requested updates with.
        PendingIntent requested = PendingIntent.getService(app, 2, new Intent(app, SellarenIPSService.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(requested);
        android.location.Location fix = new android.location.Location("fused");
        fix.setLatitude(59.33);
        fix.setLongitude(18.07);
        fix.setAccuracy(12f);
        fix.setTime(1_700_000_000_000L);
        // On send, this intent's extras are filled into the PendingIntent's own intent. The fix
        // goes in twice: as the single-location extra and inside a LocationResult.
        requested.send(app, 0, new Intent()
                .putExtra("com.google.android.location.LOCATION", fix)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(fix))));
        // Under Robolectric, sending a service PendingIntent only records the start, so the test
        // takes that intent and builds and starts the service with it itself.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SellarenIPSService.class, started).create().startCommand(0, 1);
        // Idling runs the delivery that was posted through the engine's main-looper handler.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, delivered.size());
        Location location = delivered.get(0);
        assertTrue(location.getSource() instanceof AndroidLocationSource);
        assertEquals("fused", ((AndroidLocationSource) location.getSource()).getProviderName());
        assertEquals(59.33, location.getLatitude(), 0.0);
        // The fix's millisecond time, 1_700_000_000_000, comes back unchanged as the location's
        // Date.
        assertEquals(1_700_000_000_000L, location.getTime().getTime());
        engine.stop();
    }
}
