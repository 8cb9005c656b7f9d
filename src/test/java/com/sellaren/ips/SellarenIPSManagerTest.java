package com.sellaren.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonFactory;
import com.sellaren.ips.exceptions.WayfindingNotEnabledException;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;
import com.sellaren.ips.internal.SellarenIPSService;
import com.sellaren.ips.internal.obfuscated.AndroidCompositePositioningStateRecord;
import com.sellaren.ips.internal.obfuscated.EventBus2;
import com.sellaren.ips.internal.obfuscated.JsonWriter;
import com.sellaren.ips.internal.obfuscated.MapDataStore;
import com.sellaren.ips.internal.obfuscated.PowerModeEvent;
import com.sellaren.ips.internal.obfuscated.Subscription;
import com.sellaren.ips.internal.obfuscated.TypedRecord;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import sdkserver.SdkServer;

/**
 * The SDK through its public API as the app uses it: a manager built with the Builder, initialized
 * and attached, its handle started and stopped. The device binds the service the manifest declares;
 * here its binder is handed to Robolectric, and the SDK's server is its replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class SellarenIPSManagerTest {
    private static final String API_KEY = "4B7E2A8C-1D3F-4E5A-9B6C-7D8E9F0A1B2C";

    private final List<SellarenIPSManager> initialized = new ArrayList<>();
    private final List<TypedRecord> records = Collections.synchronizedList(new ArrayList<>());
    private Context context;
    private SdkServer server;
    private ServiceController<SellarenIPSService> service;
    private Subscription recording;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        System.setProperty("sdk.sipsUrl", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(SellarenIPSService.class).create();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SellarenIPSService.class),
                service.get().onBind(new Intent(context, SellarenIPSService.class)));
        recording = EventBus2.getInstance().subscribe(records::add);
    }

    @After
    public void tearDown() {
        recording.cancel();
        for (SellarenIPSManager manager : initialized) {
            manager.terminate();
        }
        service.destroy();
        System.clearProperty("sdk.sipsUrl");
        server.stop();
    }

    private SellarenIPSManager.Builder builder() {
        return new SellarenIPSManager.Builder(context)
                .withApiKey(new ApiKey(API_KEY))
                .withMapKeys(Collections.singletonList(new MapKey("small-building")));
    }

    private SellarenIPSManager initialize(SellarenIPSManager manager) {
        manager.initialize();
        initialized.add(manager);
        // The manager's own binding connects, as on the device.
        idle();
        return manager;
    }

    private static final class Attachment implements SellarenIPSManager.AttachCallback {
        SellarenIPSHandle handle;

        @Override
        public void onAttached(SellarenIPSHandle handle) {
            this.handle = handle;
        }

        @Override
        public void onAttachmentLost() {
        }
    }

    private SellarenIPSHandle attach(SellarenIPSManager manager, boolean highPerformance) {
        Attachment attachment = new Attachment();
        if (highPerformance) {
            manager.attachHighPerformanceMode(context, attachment);
        } else {
            manager.attachPowerSaveMode(context, attachment);
        }
        idle();
        assertNotNull("attached", attachment.handle);
        return attachment.handle;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the SDK's threads bring about, waited for while the main looper runs. */
    private static <T> T await(Supplier<T> outcome) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            T value = outcome.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not within 10 s");
    }

    /** The power modes and fusion states the data log was given, in order. */
    private List<String> logged() throws IOException {
        List<String> logged = new ArrayList<>();
        synchronized (records) {
            for (TypedRecord record : records) {
                if (record instanceof PowerModeEvent) {
                    StringWriter json = new StringWriter();
                    try (JsonWriter writer = new JsonWriter(new JsonFactory().createGenerator(json))) {
                        writer.writeStartObject();
                        record.writeJson(writer);
                        writer.writeEndObject();
                    }
                    logged.add(json.toString().replaceAll(".*\"performanceMode\":\"(\\w+)\".*", "$1"));
                } else if (record instanceof AndroidCompositePositioningStateRecord) {
                    logged.add(((AndroidCompositePositioningStateRecord) record).getCompositePositioningState().name());
                }
            }
        }
        return logged;
    }

    /** Initialized, an attach hands the client its handle once the service is connected. */
    @Test
    public void initializeAndAttachGiveAHandle() {
        SellarenIPSHandle handle = attach(initialize(builder().build()), false);

        assertEquals(LocationAvailability.NotAvailable, handle.positioning().getLastLocationAvailability());
    }

    /** An attach before initialize, a second manager's initialize and a terminate of a manager not initialized are refused; a manager initialized again binds once; after terminate another may initialize. */
    @Test
    public void attachBeforeInitializeAndASecondInitializeAreRefused() {
        SellarenIPSManager first = builder().build();
        assertThrows(IllegalStateException.class, () -> first.attachPowerSaveMode(context, new Attachment()));
        initialize(first);
        first.initialize();
        assertEquals(1, shadowOf((Application) context).getBoundServiceConnections().size());
        SellarenIPSManager second = builder().build();
        assertThrows(IllegalStateException.class, second::initialize);
        assertThrows(IllegalStateException.class, second::terminate);

        first.terminate();
        initialized.remove(first);
        initialize(second);
        assertThrows(IllegalStateException.class, first::terminate);
    }

    /** start runs the positioning (here with the platform's fallback, as the app asks) in power save; stop ends it; a detached handle refuses calls. */
    @Test
    public void startAndStopRunThePositioning() throws Exception {
        SellarenIPSHandle handle = attach(initialize(builder().withNativePositioningFallback().build()), false);

        handle.start();
        handle.start();
        assertEquals(List.of("IPS_PENDING_NATIVE", "POWER_SAVE"), logged());
        handle.stop();
        handle.stop();
        assertEquals(List.of("IPS_PENDING_NATIVE", "POWER_SAVE", "STOPPED"), logged());

        handle.detach();
        assertThrows(IllegalStateException.class, handle::start);
    }

    /** Started, the positioning gets its map by its key from the SDK's server and keeps it; the device session is announced there. */
    @Test
    public void startGetsTheMapByItsKeyAndAnnouncesTheDeviceSession() throws Exception {
        // The device is online.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        SellarenIPSHandle handle = attach(initialize(builder().build()), false);

        handle.start();
        File kept = await(() -> new MapDataStore.Builder(context).build().get("small-building"));
        assertTrue(kept.length() > 0);
        await(() -> server.getReceived().stream().filter(r -> r.path.startsWith("/api/v1/device-sessions")).findFirst().orElse(null));
        handle.stop();
    }

    /** High performance holds while a high-performance client is attached; the last one's detach goes back to power save. */
    @Test
    public void highPerformanceLastsWhileAHighPerformanceClientIsAttached() throws Exception {
        SellarenIPSManager manager = initialize(builder().build());
        SellarenIPSHandle first = attach(manager, true);
        SellarenIPSHandle second = attach(manager, true);
        attach(manager, false).detach();

        first.detach();
        idle();
        assertEquals(List.of("HIGH_PERFORMANCE"), logged());
        second.detach();
        idle();
        assertEquals(List.of("HIGH_PERFORMANCE", "POWER_SAVE"), logged());
    }

    /** Wayfinding and zone detection are refused unless the configuration enables them. */
    @Test
    public void featuresNotEnabledAreRefused() throws Exception {
        SellarenIPSHandle handle = attach(initialize(builder().build()), false);
        assertThrows(WayfindingNotEnabledException.class, handle::wayfinding);
        assertThrows(ZoneDetectionNotEnabledException.class, handle::zoneDetection);
    }

    /** In the foreground the service shows the configured notification until stop; without one the start is refused. */
    @Test
    public void runsInTheForegroundWithItsNotification() {
        Notification notification = new Notification.Builder(context, "positioning").build();
        SellarenIPSHandle handle = attach(initialize(builder().withForegroundNotification(7, notification).build()), false);

        handle.startAsForegroundService();
        idle();
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(SellarenIPSService.class.getName(), started.getComponent().getClassName());
        service.get().onStartCommand(started, 0, 1);
        assertSame(notification, shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(7, shadowOf(service.get()).getLastForegroundNotificationId());

        handle.stop();
        idle();
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        handle.detach();
        initialized.remove(0).terminate();
        SellarenIPSHandle plain = attach(initialize(builder().build()), false);
        assertThrows(IllegalStateException.class, plain::startAsForegroundService);
    }
}
