/*
 * Watches the platform battery broadcast in two ways. Between start and stop, a registered
 * receiver posts each ACTION_BATTERY_CHANGED intent to EventBus2 as an AndroidBatteryStatusRecord.
 * Companion.read instead polls the last sticky intent once and reduces it to a BatteryData,
 * without registering anything. start and stop are synchronized on the instance and share the
 * started flag, so the receiver is registered at most once at a time.
 */
package com.sellaren.ips.internal.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs every battery change to EventBus2 as an AndroidBatteryStatusRecord while started; read gives
 * the battery's last known state from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public final class BatteryDataProvider implements ManagedLifecycle {
    public static final Companion Companion = new Companion();

    /**
     * This one filter is shared by the receiver registration and by read, so both see the same
     * battery broadcast.
     */
    private static final IntentFilter FILTER = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    private final Context context;
    /**
     * True exactly while the receiver is registered; it is only read or written inside the
     * synchronized start and stop.
     */
    private boolean started;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast gets a new LogRecordTime, so records are stamped when they are
            // received.
            EventBus2.getInstance().post(new AndroidBatteryStatusRecord(new LogRecordTime(), toStatus(intent)));
        }
    };

    public BatteryDataProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The sticky broadcast is delivered at once on registration, so the current state is logged
     * when started.
     */
    @Override
    public synchronized void start() {
        // A second start while running does nothing, so the receiver is never registered twice.
        if (!started) {
            context.registerReceiver(receiver, FILTER);
            started = true;
        }
    }

    @Override
    public synchronized void stop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so stop does nothing unless start ran first.
        if (started) {
            context.unregisterReceiver(receiver);
            started = false;
        }
    }

    /**
     * A missing int extra becomes -1 and a missing technology becomes the empty string. present
     * and battery-low become null when absent, so a record can tell "not reported" apart from
     * false.
     */
    private static AndroidBatteryStatus toStatus(Intent intent) {
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return new AndroidBatteryStatus(new EpochTime(System.currentTimeMillis()),
                intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1),
                intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1),
                intent.hasExtra(BatteryManager.EXTRA_PRESENT) ? intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) : null,
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                intent.hasExtra(BatteryManager.EXTRA_BATTERY_LOW) ? intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false) : null,
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1),
                intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, -1),
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1),
                intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1),
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1),
                technology != null ? technology : "");
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Null when no battery broadcast has been sent or it carries no level and scale.
         */
        public BatteryData read(Context context) {
            // Passing a null receiver returns the current sticky intent without registering
            // anything, so there is nothing to unregister later.
            Intent intent = context.registerReceiver(null, FILTER);
            if (intent == null) {
                return null;
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // A scale of zero or less would make the division meaningless, and a negative level is
            // the missing-extra default.
            if (level < 0 || scale <= 0) {
                return null;
            }
            // Dividing as a float keeps fractions: a level of 7 on a scale of 8 gives 87.5. A
            // missing status or health falls back to BatteryManager's UNKNOWN constant.
            return new BatteryData(level * 100f / scale,
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN),
                    intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        }
    }
}
