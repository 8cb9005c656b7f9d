/*
 * Exercises the device-state sources under Robolectric: battery broadcasts, thermal status, the
 * process lifecycle and step sensors, each of which publishes records to the EventBus2 singleton,
 * plus the network-online check. setUp subscribes a list to the bus so each test can inspect the
 * records in order, and tearDown cancels it so records do not carry over to the next test.
 * Platform events are injected through Robolectric shadows, and the main looper is idled where
 * broadcasts are delivered on it. Most tests also check that stopping a source unhooks it, so
 * later events are neither logged nor passed on.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sellaren.ips.internal.AppStateMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Battery, thermal, app state and step counts, each logged to EventBus2 as the device reports it;
 * the network status.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateMonitorsTest {
    private Context context;
    /**
     * Filled from the bus in arrival order; the index-based assertions below depend on that order.
     */
    private final List<TypedRecord> logged = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        subscription = EventBus2.getInstance().subscribe(logged::add);
    }

    @After
    public void tearDown() {
        subscription.cancel();
    }

    /**
     * Builds an ACTION_BATTERY_CHANGED intent; the percentage comes from level over scale.
     */
    private static Intent battery(int level, int scale, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryIsReadFromTheStickyBroadcastAndLoggedWhileStarted() {
        // No sticky battery broadcast exists yet, so read returns null.
        assertNull(BatteryDataProvider.Companion.read(context));

        context.sendStickyBroadcast(battery(80, 200, BatteryManager.BATTERY_STATUS_CHARGING));
        BatteryData data = BatteryDataProvider.Companion.read(context);
        // 80 of a scale of 200 gives 80 / 200 * 100 = 40 percent.
        assertEquals(40f, data.getPercentage(), 0f);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, data.getStatus());
        assertEquals(BatteryManager.BATTERY_HEALTH_GOOD, data.getHealth());

        BatteryDataProvider provider = new BatteryDataProvider(context);
        provider.start();
        context.sendBroadcast(battery(79, 200, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Runs the broadcast queued on the main looper so the provider sees it before it is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        provider.stop();
        // Sent after stop. The last record must still show level 79, so this level-78 broadcast
        // was not logged.
        context.sendBroadcast(battery(78, 200, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        AndroidBatteryStatus last = ((AndroidBatteryStatusRecord) logged.get(logged.size() - 1)).getBatteryStatus();
        assertEquals(79, last.getLevel());
        assertEquals(BatteryManager.BATTERY_STATUS_DISCHARGING, last.getStatus());
        assertEquals("Li-ion", last.getTechnology());
    }

    @Test
    public void aThermalStatusChangeIsPublishedAndHandedToListenersUntilStopped() {
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        // A status set before start is read and logged at start but not handed to listeners, as
        // the empty list below shows.
        shadowOf(powerManager).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_MODERATE);
        ThermalMonitor monitor = new ThermalMonitor(context);
        List<ThermalStatus> pushed = new ArrayList<>();
        monitor.addListener(pushed::add);

        monitor.start();
        assertEquals(ThermalStatus.MODERATE, ((AndroidThermalStatusRecord) logged.get(0)).getThermalStatus());
        assertTrue(pushed.isEmpty());

        // Calls each platform listener the monitor registered, as the system would on a thermal
        // change.
        for (Object listener : shadowOf(powerManager).getThermalStatusListeners()) {
            ((PowerManager.OnThermalStatusChangedListener) listener).onThermalStatusChanged(PowerManager.THERMAL_STATUS_SEVERE);
        }
        assertEquals(ThermalStatus.SEVERE, ((AndroidThermalStatusRecord) logged.get(1)).getThermalStatus());
        assertEquals(List.of(ThermalStatus.SEVERE), pushed);

        monitor.stop();
        // stop must remove the monitor's listener from PowerManager.
        assertTrue(shadowOf(powerManager).getThermalStatusListeners().isEmpty());
    }

    @Test
    public void appStateFollowsTheProcessLifecycleAndIsLoggedBeforeTheCallback() {
        // Under Robolectric the process lifecycle is a LifecycleRegistry, so the test can drive
        // its events. Setting CREATED first makes ON_START a real transition.
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        List<String> seen = new ArrayList<>();
        AppStateMonitor monitor = new AppStateMonitor(state -> {
            // Stores the bus size at callback time. "FOREGROUND logged 1" means the state record
            // was already on the bus when the callback ran.
            seen.add(state + " logged " + logged.size());
            return Unit.INSTANCE;
        });

        monitor.startObserving();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Of the START, RESUME and PAUSE events, only two state changes reach the callback.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        monitor.stopObserving();
        // Sent after stopObserving, so it must produce neither a callback nor a record.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        assertEquals(List.of("FOREGROUND logged 1", "BACKGROUND logged 2"), seen);
        assertEquals(AppForegroundState.BACKGROUND, ((AndroidApplicationStateRecord) logged.get(1)).getApplicationState());
    }

    @Test
    public void everyStepReadingIsLoggedButOnlyANewCountReachesTheCallback() {
        SensorManager sensorManager = context.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensorManager).addSensor(counter);
        shadowOf(sensorManager).addSensor(detector);
        StepSensorSource source = new StepSensorSource(context);
        List<Double> counts = new ArrayList<>();

        source.start(step -> {
            counts.add(((StepCountEvent) step).getStepCount());
            return Unit.INSTANCE;
        });
        // Readings in order: counter 12, counter 12 again, detector 1, then counter 13.
        for (Object[] reading : new Object[][]{{counter, 12f}, {counter, 12f}, {detector, 1f}, {counter, 13f}}) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor((Sensor) reading[0]).setValues(new float[]{(Float) reading[1]}).build());
        }
        source.stop();

        // The repeated count of 12 is passed on once, and the detector reading not at all.
        assertEquals(List.of(12.0, 13.0), counts);
        // All four readings are logged, including the repeat, with the detector event third.
        assertEquals(4, logged.size());
        assertTrue(logged.get(2) instanceof StepDetectedEvent);
        // stop unregisters the source from both sensors.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void onlineOnlyWhileTheActiveNetworkOffersInternet() {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        AndroidNetworkStatusHelper helper = new AndroidNetworkStatusHelper(context);
        Network network = connectivityManager.getActiveNetwork();
        // Capabilities without NET_CAPABILITY_INTERNET, so the helper must report offline.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities);
        assertFalse(helper.isOnline());

        // Changes the instance already registered for the network, so the helper sees internet
        // without any new registration.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertTrue(helper.isOnline());

        // With no active network info the helper reports offline, even though the capabilities
        // still list internet.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(helper.isOnline());
    }
}
