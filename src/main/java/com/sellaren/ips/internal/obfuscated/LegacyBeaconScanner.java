/*
 * Wakes listeners on a timer instead of from scan results: the detector ticks at the wake-up rate,
 * and each tick checks Bluetooth readiness before notifying. A tick where permission is missing or
 * the adapter is absent or off notifies nobody.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Before Android 8 (API 26) no scan can wake the app through a PendingIntent, so this wakes its
 * listeners once a minute, BleBeaconScanner's report delay, while Bluetooth is ready to scan.
 */
public final class LegacyBeaconScanner extends ListenerHolder<UpdateListener> implements LocationProvider {
    /**
     * One wake-up per 60 seconds.
     */
    private static final double WAKE_UPS_PER_SECOND = 1.0 / 60.0;
    private static final double MAX_RANGE = 180.0;

    private final Context context;
    private final Detector detector;

    public LegacyBeaconScanner(Context context, Detector detector) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(detector, "detector");
        this.context = context;
        this.detector = detector;
    }

    @Override
    public double getHeading() {
        return MAX_RANGE;
    }

    private boolean isBluetoothReady() {
        // The adapter is null on a device without Bluetooth, which the check below handles.
        BluetoothAdapter adapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return PermissionChecker.check(context) && adapter != null && adapter.isEnabled();
    }

    @Override
    public void start() {
        // Readiness is checked again at every tick, so turning Bluetooth on or off takes effect at
        // the next wake-up without restarting.
        detector.start(WAKE_UPS_PER_SECOND, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (isBluetoothReady()) {
                    // The function given to addCallback calls onUpdate on the listener it
                    // receives.
                    addCallback(new Function1<UpdateListener, Unit>() {
                        @Override
                        public Unit invoke(UpdateListener listener) {
                            listener.onUpdate();
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void stop() {
        // Ends the detector's ticks; start begins them again.
        detector.stop();
    }
}
