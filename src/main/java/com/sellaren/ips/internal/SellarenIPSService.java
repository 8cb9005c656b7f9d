/*
 * Android Service that lazily builds one runtime from the static configuration, gives it to
 * in-process clients through LocalBinder, and forwards location and BLE scan intents as app
 * broadcasts. Foreground start and stop and the high-performance switches are posted to a Handler
 * bound to the looper of the thread that constructs the service, so they run in posting order on
 * that thread. onDestroy runs and clears the registered destroy callbacks, then stops, terminates
 * and drops the runtime; after that, getRuntime throws. Set the configuration before calling
 * ensureInitialized or startForeground.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.SdkLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts a single SellarenIPSImpl runtime for the process. The configuration is a static field that
 * callers set through Companion before the runtime is created or foreground mode is requested.
 */
public final class SellarenIPSService extends Service {

    /**
     * Shared by every instance. ensureInitialized fails if this is still null; startForeground
     * throws IllegalStateException instead.
     */
    private static SellarenIPSImpl.Configuration configuration;
    public static final Companion Companion = new Companion(null);
    /**
     * Null before ensureInitialized and again after onDestroy; getRuntime turns that into an
     * exception.
     */
    private SellarenIPSImpl _runtime;
    private Notification foregroundNotification;
    /**
     * Filled together with foregroundNotification by startForeground, and read by onStartCommand
     * when the service is promoted.
     */
    private Integer foregroundNotificationId;
    /**
     * Written only by the start and stop runnables; it makes onStartCommand promote the service to
     * foreground.
     */
    private boolean shouldRunAsForegroundService;

    /**
     * Passed to stopForeground(boolean); true also removes the notification.
     */
    private boolean removeForegroundNotificationOnStop = true;
    /**
     * Synchronized because callbacks can be added from any thread while onDestroy drains the list.
     */
    private final List<Function0<Unit>> onDestroyedCallbacks = Collections.synchronizedList(new ArrayList());
    private final Handler handler = new Handler();

    /**
     * Returned from onBind so clients in the same process can call the service directly.
     */
    public static final class LocalBinder extends Binder {
        private final SellarenIPSService service;

        public LocalBinder(SellarenIPSService sellarenIPSService) {
            super();
            Intrinsics.checkNotNullParameter(sellarenIPSService, "sellarenIPSService");
            this.service = sellarenIPSService;
        }

        public final SellarenIPSService getService() {
            return this.service;
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        SdkLogger sdkLogger = SdkLogger.INSTANCE;
        int levelThreshold = sdkLogger.getLevels().getDebug();
        // Logs only when the debug level reaches the logger's minimum level; a minimum of 0
        // disables logging.
        if (levelThreshold >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
            sdkLogger.getPrinter().invoke(levelThreshold, sdkLogger.getTag(), "SellarenIPSService destroyed");
        }
        List<Function0<Unit>> list;
        // The list is copied and cleared under the lock, so callbacks run outside it and each runs
        // at most once. Callbacks added during the loop are not run.
        synchronized (this.onDestroyedCallbacks) {
            list = new ArrayList<Function0<Unit>>(this.onDestroyedCallbacks);
            this.onDestroyedCallbacks.clear();
        }
        Intrinsics.checkNotNullExpressionValue(list, "onDestroyedCallbacks");
        for (Function0<Unit> callback : list) {
            callback.invoke();
        }
        // The runtime is stopped before it is terminated, then released so later getRuntime calls
        // throw.
        SellarenIPSImpl sellarenIPSImpl = this._runtime;
        if (sellarenIPSImpl != null) {
            sellarenIPSImpl.stop();
        }
        SellarenIPSImpl sellarenIPSImpl2 = this._runtime;
        if (sellarenIPSImpl2 != null) {
            sellarenIPSImpl2.terminate();
        }
        this._runtime = (SellarenIPSImpl) null;
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (a sticky restart) or a plain start is not forwarded, so it promotes the
        // service when foreground mode was requested. A service started with
        // startForegroundService must call startForeground promptly.
        if (!handleIntent(intent) && this.shouldRunAsForegroundService) {
            Integer integer = this.foregroundNotificationId;
            Intrinsics.checkNotNull(integer);
            int notificationId = integer.intValue();
            Notification notification2 = this.foregroundNotification;
            Intrinsics.checkNotNull(notification2);
            startForeground(notificationId, notification2);
        }
        // 1 is START_STICKY: the system may restart the service with a null intent, which takes
        // the foreground branch above.
        return 1;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * No null check, so passing null clears the configuration for later runtime creation.
         */
        public final void setConfiguration(SellarenIPSImpl.Configuration configuration) {
            SellarenIPSService.configuration = configuration;
        }
    }

    private final class EnterHighPerformanceRunnable implements Runnable {
        EnterHighPerformanceRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            // The runtime may already be null if this runs after onDestroy, so a missing runtime
            // is skipped.
            SellarenIPSImpl sellarenIPSImpl = SellarenIPSService.this._runtime;
            if (sellarenIPSImpl != null) {
                sellarenIPSImpl.enterHighPerformance();
            }
        }
    }

    private final class ExitHighPerformanceRunnable implements Runnable {
        ExitHighPerformanceRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            SellarenIPSImpl sellarenIPSImpl = SellarenIPSService.this._runtime;
            if (sellarenIPSImpl != null) {
                sellarenIPSImpl.exitHighPerformance();
            }
        }
    }

    private final class StartForegroundRunnable implements Runnable {
        StartForegroundRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Set before the start request, so the onStartCommand it triggers calls
            // startForeground.
            SellarenIPSService.this.shouldRunAsForegroundService = true;
            Intent intent = new Intent(SellarenIPSService.this.getApplicationContext(), (Class<?>) SellarenIPSService.class);
            // From API 26 onward, a background start needs startForegroundService, and it must be
            // followed by startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SellarenIPSService.this.startForegroundService(intent);
            } else {
                SellarenIPSService.this.startService(intent);
            }
        }
    }

    private final class StopForegroundRunnable implements Runnable {
        StopForegroundRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            SellarenIPSService.this.shouldRunAsForegroundService = false;
            SellarenIPSService sellarenIPSService = SellarenIPSService.this;
            // Clears the flag first, so a later onStartCommand does not promote the service again.
            sellarenIPSService.stopForeground(SellarenIPSService.this.removeForegroundNotificationOnStop);
            SellarenIPSService.this.stopSelf();
        }
    }

    /** Forwards location and BLE scan intents as broadcasts; returns whether the intent was handled. */
    private final boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Creates a fresh intent if any of the three checks matches, and null otherwise, which
        // marks the intent as not handled.
        Intent intent2 = !isLocationIntent(intent) ? !isBleScanIntent(intent) ? !isBleScanAlarm(intent) ? (Intent) null : new Intent() : new Intent() : new Intent();
        if (intent2 == null) {
            return false;
        }
        // Location is checked first, so an intent matching several checks gets the location
        // action.
        if (isLocationIntent(intent)) {
            intent2.setAction("com.sellaren.ips.action.LOCATION_BROADCAST");
        } else if (isBleScanIntent(intent)) {
            intent2.setAction("com.sellaren.ips.action.BLE_SCAN");
        } else if (isBleScanAlarm(intent)) {
            intent2.setAction("com.sellaren.ips.action.BLE_SCAN_ALARM_ACTION");
        }
        // All extras are copied unchanged, so receivers read the same keys as the incoming intent.
        Bundle extras = intent.getExtras();
        Intrinsics.checkNotNull(extras);
        intent2.putExtras(extras);
        getApplicationContext().sendBroadcast(intent2);
        return true;
    }

    private final boolean isLocationIntent(Intent intent) {
        // An intent that carries only the availability extra still counts as a location intent and
        // is forwarded.
        return intent.hasExtra("com.google.android.location.LOCATION") || intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY");
    }

    private final boolean isBleScanIntent(Intent intent) {
        return intent.hasExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
    }

    private final boolean isBleScanAlarm(Intent intent) {
        // The null-safe comparison makes an intent without an "id" extra return false.
        return Intrinsics.areEqual(intent.getStringExtra("id"), "com.sellaren.ips.internal.beacondetector.SellarenBeaconDetectorLegacy");
    }

    public final void addOnDestroyedCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onDestroyedCallbacks.add(callback);
    }

    public final void ensureInitialized() {
        // Locking on the service means concurrent callers create at most one runtime.
        synchronized (this) {
            if (this._runtime == null) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
                SellarenIPSImpl.Configuration configuration2 = configuration;
                Intrinsics.checkNotNull(configuration2);
                this._runtime = new SellarenIPSImpl(applicationContext, configuration2);
            }
        }
    }

    public final void enterHighPerformanceMode() {
        this.handler.post(new EnterHighPerformanceRunnable());
    }

    public final void exitHighPerformanceMode() {
        this.handler.post(new ExitHighPerformanceRunnable());
    }

    /**
     * Throws both before ensureInitialized and after onDestroy.
     */
    public final SellarenIPSImpl getRuntime() {
        SellarenIPSImpl sellarenIPSImpl = this._runtime;
        if (sellarenIPSImpl != null) {
            return sellarenIPSImpl;
        }
        throw new IllegalStateException("The " + getClass().getSimpleName() + " has already been destroyed.");
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Each bind returns a new binder wrapping this same service instance.
        return new LocalBinder(this);
    }

    public final void startForeground() {
        SellarenIPSImpl.Configuration configuration2 = configuration;
        Integer num = null;
        // Both values are read from the current configuration each time; a missing configuration
        // leaves both null.
        this.foregroundNotification = configuration2 != null ? configuration2.getForegroundNotification() : null;
        SellarenIPSImpl.Configuration configuration3 = configuration;
        if (configuration3 != null) {
            num = configuration3.getForegroundNotificationId();
        }
        this.foregroundNotificationId = num;
        // Both must be present; otherwise the caller gets an exception at once and nothing is
        // posted.
        if (this.foregroundNotification != null && this.foregroundNotificationId != null) {
            this.handler.post(new StartForegroundRunnable());
            return;
        }
        throw new IllegalStateException("No foreground notification has been configured!".toString());
    }

    public final void stopForeground() {
        // The flag change, stopForeground and stopSelf all run later on the handler thread.
        this.handler.post(new StopForegroundRunnable());
    }

    @Override // android.app.Service
    public void onCreate() {
        SdkLogger sdkLogger = SdkLogger.INSTANCE;
        int levelThreshold = sdkLogger.getLevels().getDebug();
        if (levelThreshold >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
            sdkLogger.getPrinter().invoke(levelThreshold, sdkLogger.getTag(), "SellarenIPSService created");
        }
        // Runtime creation is deferred to ensureInitialized, so creating the service does not
        // build it.
        super.onCreate();
    }
}
