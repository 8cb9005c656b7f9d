/*
 * Runs the client side of the SDK's service lifecycle. initialize publishes the configuration to
 * SellarenIPSService and binds a ManagerServiceConnection from the application context. Each
 * attach call then binds a fresh AttachmentServiceConnection from the caller's context; on
 * connection it counts the attachment, hooks the service's destruction and hands a
 * SellarenIPSHandleImpl to the caller's callback. The handle's detach routes back to that
 * connection to decrement the shared counters, and the service's destruction resets them and
 * releases the handle. initialize must come before any attach; terminate unbinds, stops the
 * service and clears the token and configuration.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sellaren.ips.SellarenIPSManager;
import com.sellaren.ips.internal.obfuscated.BatteryDataProvider;
import com.sellaren.ips.internal.obfuscated.BatteryData;
import com.sellaren.ips.internal.obfuscated.LogFactory;
import com.sellaren.ips.internal.obfuscated.SdkLogger;
import com.sellaren.ips.internal.obfuscated.GrayLogger;
import com.sellaren.ips.internal.obfuscated.GrayLogStep;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns the process-wide binding to SellarenIPSService and the per-client attachments. Only one
 * manager may be initialized at a time, and the static token, read and written under the shared
 * lock, records which one that is.
 */
public final class SellarenIPSManagerImpl implements SellarenIPSManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared by every manager instance: it guards activeManagerToken in
     * initialize, terminate and bindAttachment, and onServiceLost reaches it through
     * access$getLock$cp.
     */
    private static final Object lock = new Object();
    /**
     * Null while no manager is initialized; otherwise it holds the token of the one that is.
     */
    private static ManagerToken activeManagerToken;
    private final Context appContext;
    /**
     * Live attachments for this manager: incremented in each
     * AttachmentServiceConnection.onServiceConnected, decremented by detach, and set to 0 when the
     * service is destroyed.
     */
    private final AtomicInteger attachmentCount;
    private final SellarenIPSImpl.Configuration configuration;
    /**
     * Counts high-performance attachments only; when a detach brings it from 1 to 0, the service
     * leaves high-performance mode.
     */
    private final AtomicInteger highPerformanceCount;
    /**
     * ManagerToken does not override equals, so Intrinsics.areEqual compares tokens by identity
     * and only this instance's token matches.
     */
    private final ManagerToken managerToken;
    /**
     * Set by initialize and cleared on disconnect, binding death or terminate; terminate calls
     * unbindService only while it is non-null.
     */
    private ManagerServiceConnection serviceConnection;
    /**
     * Explicit intent for SellarenIPSService, reused for the manager's own bind and for
     * stopService in terminate.
     */
    private final Intent serviceIntent;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The manager's own binding, held from initialize to terminate apart from any attachment; on
     * connect it only initializes the service and watches for its destruction.
     */
    public final class ManagerServiceConnection implements ServiceConnection {
        private final void logKilledPrematurely() {
            SdkLogger sdkLogger;
            String batteryText;
            // Reported only when attachments were still counted as the service went away; with
            // none, nothing is logged.
            if (SellarenIPSManagerImpl.this.attachmentCount.get() > 0) {
                sdkLogger = SdkLogger.INSTANCE;
                final int level = sdkLogger.getLevels().getDebug();
                if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                    sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "SellarenIPSService killed prematurely");
                }
                final BatteryData batteryData = BatteryDataProvider.Companion.read(SellarenIPSManagerImpl.this.appContext);
                GrayLogger grayLogger = LogFactory.getGrayLogger();
                GrayLogStep grayLogStep = GrayLogStep.STEP_INSIDE_SERVICE_KILLED_PREMATURELY;
                String[] lines = new String[1];
                // The concatenated string is never null, so the fallback is used only when no
                // battery data was read; otherwise a reading of 80 gives a line like Battery{
                // percentage = 80, status = …, health = … }.
                if (batteryData == null || (batteryText = "Battery{ percentage = " + batteryData.getPercentage() + ", status = " + batteryData.getStatus() + ", health = " + batteryData.getHealth() + " }") == null) {
                    batteryText = "No battery data.";
                }
                lines[0] = batteryText;
                grayLogger.log(grayLogStep, lines);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(binder, "binder");
            // The cast expects the local binder of SellarenIPSService; a binder of any other type
            // throws ClassCastException.
            SellarenIPSService.LocalBinder localBinder = (SellarenIPSService.LocalBinder) binder;
            SellarenIPSService service = localBinder.getService();
            // The service is initialized on every connect, including a reconnect, and each call
            // registers one more destroyed callback.
            service.ensureInitialized();
            final class OnServiceDestroyed extends Lambda implements Function0 {
                OnServiceDestroyed() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onDestroyed();
                    return Unit.INSTANCE;
                }

                public final void onDestroyed() {
                    SellarenIPSManagerImpl.ManagerServiceConnection.this.logKilledPrematurely();
                }
            }
            service.addOnDestroyedCallback(new OnServiceDestroyed());
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // With the field cleared, a later terminate skips unbindService for this connection.
            SellarenIPSManagerImpl.this.serviceConnection = null;
        }

        @Override // android.content.ServiceConnection
        public void onBindingDied(ComponentName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            SellarenIPSManagerImpl.this.serviceConnection = null;
        }
    }

    /**
     * One instance per attach call: it is bound from the caller's context, stores the service once
     * connected, and is the proxy that the resulting handle unbinds on detach.
     */
    public final class AttachmentServiceConnection implements ServiceConnection {
        private final Context context;
        private final SellarenIPSManager.AttachCallback callback;
        private final boolean highPerformance;
        /**
         * Set on connect and released by onServiceLost.
         */
        private SellarenIPSHandleImpl handle;
        private SellarenIPSService service;

        public AttachmentServiceConnection(Context context, SellarenIPSManager.AttachCallback callback, boolean highPerformance) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.context = context;
            this.callback = callback;
            this.highPerformance = highPerformance;
        }

        public final void detach() {
            // Only the detach that brings the high-performance count to 0 exits the mode: with two
            // high-performance attachments, the first detach goes from 2 to 1 and keeps the mode,
            // and the second goes from 1 to 0 and leaves it.
            if (this.highPerformance && SellarenIPSManagerImpl.this.highPerformanceCount.decrementAndGet() == 0) {
                SellarenIPSService sellarenIPSService = this.service;
                if (sellarenIPSService == null) {
                    // Throws UninitializedPropertyAccessException if detach runs before
                    // onServiceConnected has stored the service.
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                }
                sellarenIPSService.exitHighPerformanceMode();
            }
            SellarenIPSManagerImpl.this.attachmentCount.decrementAndGet();
            SellarenIPSManagerImpl.this.logAttachmentCounts();
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder binder) {
            SdkLogger sdkLogger;
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(binder, "binder");
            sdkLogger = SdkLogger.INSTANCE;
            final int level = sdkLogger.getLevels().getDebug();
            if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "AttachmentServiceConnection.onServiceConnected");
            }
            // The attachment is counted on connect, not when bindAttachment binds, so an attach
            // whose binding never connects is not counted.
            SellarenIPSManagerImpl.this.attachmentCount.incrementAndGet();
            SellarenIPSService service = ((SellarenIPSService.LocalBinder) binder).getService();
            this.service = service;
            if (service == null) {
                // A null service from the binder throws UninitializedPropertyAccessException,
                // after the attachment count has already been raised.
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }
            service.ensureInitialized();
            SellarenIPSService sellarenIPSService = this.service;
            if (sellarenIPSService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }
            final class OnServiceDestroyed extends Lambda implements Function0 {
                OnServiceDestroyed() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onDestroyed();
                    return Unit.INSTANCE;
                }

                public final void onDestroyed() {
                    SellarenIPSManagerImpl.AttachmentServiceConnection.this.onServiceLost();
                }
            }
            // The destroyed callback is registered before the handle below is created.
            sellarenIPSService.addOnDestroyedCallback(new OnServiceDestroyed());
            // Every high-performance attachment asks the service to enter high-performance mode,
            // because the incremented count is positive whenever the counter was not negative.
            if (this.highPerformance && SellarenIPSManagerImpl.this.highPerformanceCount.incrementAndGet() > 0) {
                SellarenIPSService highPerformanceService = this.service;
                if (highPerformanceService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                }
                highPerformanceService.enterHighPerformanceMode();
            }
            Context context = this.context;
            SellarenIPSService handleService = this.service;
            if (handleService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }
            // The handle gets this connection as its proxy, so its detach comes back to detach
            // above and unbinds this binding.
            SellarenIPSHandleImpl sellarenIPSHandleImpl = this.handle = new SellarenIPSHandleImpl(context, handleService, this);
            // The callback runs only after the counters are updated, and never runs if any step
            // above throws.
            this.callback.onAttached(sellarenIPSHandleImpl);
            SellarenIPSManagerImpl.this.logAttachmentCounts();
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            SdkLogger sdkLogger;
            Intrinsics.checkNotNullParameter(name, "name");
            sdkLogger = SdkLogger.INSTANCE;
            final int level = sdkLogger.getLevels().getDebug();
            if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "AttachmentServiceConnection.onServiceDisconnected");
            }
        }

        /**
         * Runs from the service's destroyed callback. Under the static lock it warns if
         * attachments remain, resets both counters and releases the handle, so later handle calls
         * throw and a later detach does not decrement again. onAttachmentLost is called after the
         * lock is released.
         */
        private final void onServiceLost() {
            synchronized (SellarenIPSManagerImpl.access$getLock$cp()) {
                if (SellarenIPSManagerImpl.this.attachmentCount.get() > 0) {
                    SdkLogger sdkLogger = SdkLogger.INSTANCE;
                    final int level = sdkLogger.getLevels().getWarning();
                    if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                        sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "SellarenIPSService destroyed while there were still active attachments!");
                    }
                }
                // These counters are shared by all of this manager's attachments, not just this
                // one, so all of them are zeroed here.
                SellarenIPSManagerImpl.this.attachmentCount.set(0);
                SellarenIPSManagerImpl.this.highPerformanceCount.set(0);
                SellarenIPSHandleImpl sellarenIPSHandleImpl = this.handle;
                if (sellarenIPSHandleImpl == null) {
                    // Throws UninitializedPropertyAccessException if no handle has been created
                    // yet.
                    Intrinsics.throwUninitializedPropertyAccessException("proxy");
                }
                sellarenIPSHandleImpl.release();
            }
            this.callback.onAttachmentLost();
        }
    }

    public static final class ManagerToken {
    }

    /**
     * Gives inner classes access to the private static lock.
     */
    public static final Object access$getLock$cp() {
        return lock;
    }

    /**
     * The constructor reconfigures the process-wide SdkLogger, so constructing any manager, even
     * one that is never initialized, replaces the minimum level, printer and level values.
     */
    public SellarenIPSManagerImpl(Context applicationContext, SellarenIPSImpl.Configuration configuration) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.appContext = applicationContext;
        this.configuration = configuration;
        this.managerToken = new ManagerToken();
        this.attachmentCount = new AtomicInteger(0);
        this.highPerformanceCount = new AtomicInteger(0);
        this.serviceIntent = new Intent(applicationContext, SellarenIPSService.class);
        // Later logging checks compare a message level with this minimum: a minimum of 0 turns all
        // output off, and otherwise a level prints only when it is at least the minimum; with a
        // minimum of 4, level 3 is dropped and level 5 printed.
        SdkLogger.INSTANCE.setMinLevel(this.configuration.getLogLevel());
        SdkLogger.INSTANCE.setPrinter(LogPrinter.INSTANCE);
        // These values are the priorities that LogPrinter later passes to Log.println.
        SdkLogger.INSTANCE.setLevels(new SdkLogger.LogLevels(6, 5, 4, 3, 2));
    }

    @Override // com.sellaren.ips.SellarenIPSManager
    public void initialize() {
        synchronized (lock) {
            // Only another active manager is refused; this one, already active, returns below.
            if (activeManagerToken != null && !Intrinsics.areEqual(activeManagerToken, this.managerToken)) {
                throw new IllegalStateException("Another SellarenIPSManager has already been initialized. Ensure it is terminated before trying to initialize this one.");
            }
            if (Intrinsics.areEqual(activeManagerToken, this.managerToken)) {
                return;
            }
            // The configuration is published before binding, so it is in place when the
            // connection's onServiceConnected calls ensureInitialized.
            SellarenIPSService.Companion.setConfiguration(this.configuration);
            ManagerServiceConnection connection = this.serviceConnection = new ManagerServiceConnection();
            this.appContext.bindService(this.serviceIntent, connection, 1);
            // The token is set only after bindService returns; if bindService throws, this manager
            // stays uninitialized and initialize can be called again.
            activeManagerToken = this.managerToken;
        }
    }

    @Override // com.sellaren.ips.SellarenIPSManager
    public void terminate() {
        SdkLogger sdkLogger;
        synchronized (lock) {
            // A second terminate also throws, because the first one cleared the token.
            if (!Intrinsics.areEqual(activeManagerToken, this.managerToken)) {
                throw new IllegalStateException("This SellarenIPSManager has not been initialized.");
            }
            ManagerServiceConnection managerServiceConnection = this.serviceConnection;
            if (managerServiceConnection != null) {
                try {
                    // An unbind failure is logged as a warning and not rethrown, so the service is
                    // still stopped and the token still cleared.
                    this.appContext.unbindService(managerServiceConnection);
                } catch (Exception e) {
                    sdkLogger = SdkLogger.INSTANCE;
                    final int level = sdkLogger.getLevels().getWarning();
                    if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                        sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "There was a problem unbinding from the Service upon termination: " + e.getLocalizedMessage());
                    }
                }
            }
            this.serviceConnection = null;
            this.appContext.stopService(this.serviceIntent);
            // Attachments that are still counted only produce a warning here; the steps after it
            // run either way.
            if (this.attachmentCount.get() > 0) {
                sdkLogger = SdkLogger.INSTANCE;
                final int level = sdkLogger.getLevels().getWarning();
                if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                    sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "Warning! terminate() called with clients still attached. terminate() will be delayed after all clients have been detached.");
                }
            }
            activeManagerToken = null;
            // The published configuration is cleared last, leaving the service with none until the
            // next initialize.
            SellarenIPSService.Companion.setConfiguration(null);
        }
    }

    @Override // com.sellaren.ips.SellarenIPSManager
    public void attachPowerSaveMode(Context context, SellarenIPSManager.AttachCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        bindAttachment(callback, context, false);
    }

    @Override // com.sellaren.ips.SellarenIPSManager
    public void attachHighPerformanceMode(Context context, SellarenIPSManager.AttachCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        bindAttachment(callback, context, true);
    }

    /**
     * Requires this manager to be the initialized one, then binds asynchronously. The handle
     * reaches the callback only when the connection's onServiceConnected runs, and the binding
     * uses the caller's context, which the handle later unbinds with.
     */
    private final void bindAttachment(SellarenIPSManager.AttachCallback callback, Context context, boolean highPerformance) {
        synchronized (lock) {
            if (!Intrinsics.areEqual(activeManagerToken, this.managerToken)) {
                throw new IllegalStateException("Cannot attach to SDK before initialize() has been called");
            }
            context.bindService(new Intent(context, SellarenIPSService.class), new AttachmentServiceConnection(context, callback, highPerformance), 1);
        }
    }

    /**
     * Emits a debug line such as "Total number of attachments: 2. Number of High Performance
     * attachments: 1" for two attachments, one of them high-performance.
     */
    private final void logAttachmentCounts() {
        SdkLogger sdkLogger;
        sdkLogger = SdkLogger.INSTANCE;
        final int level = sdkLogger.getLevels().getDebug();
        if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
            sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "Total number of attachments: " + this.attachmentCount.get() + ". Number of High Performance attachments: " + this.highPerformanceCount.get());
        }
    }
}
