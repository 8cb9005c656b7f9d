/*
 * Client-facing handle for one attachment to SellarenIPSService. Each API call takes the handle's
 * own lock, fetches the service runtime and forwards the call to it; start and stop also toggle
 * the service's foreground state. detach first lets the owning AttachmentServiceConnection
 * decrement its counters, then unbinds it, and in every case drops the service and connection
 * references, while release drops the references alone. Once the service reference is null, any
 * further API call throws IllegalStateException.
 */
package com.sellaren.ips.internal;

import android.content.Context;

import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenIPS;
import com.sellaren.ips.SellarenIPSHandle;
import com.sellaren.ips.Subscription;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.ZoneDetectionApi;
import com.sellaren.ips.exceptions.WayfindingNotEnabledException;
import com.sellaren.ips.exceptions.ZoneDetectionNotEnabledException;
import com.sellaren.ips.internal.obfuscated.InternalHandle;
import com.sellaren.ips.internal.obfuscated.SdkLogger;
import kotlin.jvm.internal.Intrinsics;

public final class SellarenIPSHandleImpl implements SellarenIPS, SellarenIPSHandle, InternalHandle {
    private final Context context;
    /**
     * The attachment connection that created this handle, which is also the binding to undo; it is
     * null after detach or release, so a repeated detach skips both the counter update and the
     * unbind.
     */
    private SellarenIPSManagerImpl.AttachmentServiceConnection proxy;
    private SellarenIPSService service;
    /**
     * Per-handle monitor, separate from the manager's static lock; it keeps a runtime call from
     * racing with the references being cleared.
     */
    private final Object lock;

    public SellarenIPSHandleImpl(Context context, SellarenIPSService sellarenIPSService, SellarenIPSManagerImpl.AttachmentServiceConnection attachmentServiceConnection) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.service = sellarenIPSService;
        this.proxy = attachmentServiceConnection;
        this.lock = new Object();
    }

    @Override
    public void detach() {
        synchronized (lock) {
            try {
                SellarenIPSManagerImpl.AttachmentServiceConnection attachmentServiceConnection = this.proxy;
                if (attachmentServiceConnection != null) {
                    // Counters are decremented before unbinding, so the high-performance exit in
                    // the connection's detach runs while the binding is still held.
                    attachmentServiceConnection.detach();
                }
                if (this.proxy != null) {
                    // Unbinds with the same context the connection was bound from; a failure here
                    // or above is logged at error level and does not stop the references from
                    // being cleared.
                    this.context.unbindService(this.proxy);
                }
            } catch (Exception e) {
                SdkLogger sdkLogger = SdkLogger.INSTANCE;
                final int level = sdkLogger.getLevels().getError();
                if (level >= sdkLogger.getMinLevel() && sdkLogger.getMinLevel() != 0) {
                    sdkLogger.getPrinter().invoke(level, sdkLogger.getTag(), "Unable to unbind from service: " + e);
                }
            }
            // Java monitors are reentrant, so taking the lock again inside clearReferences does
            // not block.
            clearReferences();
        }
    }

    @Override
    public Subscription addStatusListener(SellarenIPS.StatusListener statusListener) {
        Subscription addStatusListener;
        Intrinsics.checkNotNullParameter(statusListener, "statusListener");
        synchronized (lock) {
            addStatusListener = requireRuntime().addStatusListener(statusListener);
        }
        return addStatusListener;
    }

    @Override
    public void start() {
        synchronized (lock) {
            requireRuntime().start();
        }
    }

    @Override
    public void startInForeground() {
        // Behaves exactly like startAsForegroundService.
        startAsForegroundService();
    }

    @Override
    public void startAsForegroundService() {
        synchronized (lock) {
            // The runtime is started before the service is promoted to the foreground.
            requireRuntime().start();
            SellarenIPSService sellarenIPSService = this.service;
            if (sellarenIPSService == null) {
                return;
            }
            sellarenIPSService.startForeground();
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            requireRuntime().stop();
            SellarenIPSService sellarenIPSService = this.service;
            if (sellarenIPSService == null) {
                return;
            }
            sellarenIPSService.stopForeground();
        }
    }

    @Override
    public PositioningApi positioning() {
        PositioningApi positioning;
        synchronized (lock) {
            positioning = requireRuntime().positioning();
        }
        return positioning;
    }

    @Override
    public ZoneDetectionApi zoneDetection() throws ZoneDetectionNotEnabledException {
        ZoneDetectionApi zoneDetection;
        synchronized (lock) {
            zoneDetection = requireRuntime().zoneDetection();
        }
        return zoneDetection;
    }

    @Override
    public WayfindingApi wayfinding() throws WayfindingNotEnabledException {
        WayfindingApi wayfinding;
        synchronized (lock) {
            wayfinding = requireRuntime().wayfinding();
        }
        return wayfinding;
    }

    /**
     * Every caller holds the handle lock, so the service cannot be cleared between the null check
     * and getRuntime.
     */
    private final SellarenIPSImpl requireRuntime() {
        SellarenIPSService sellarenIPSService = this.service;
        if (sellarenIPSService == null) {
            throw new IllegalStateException("This handle has already been detached!");
        }
        return sellarenIPSService.getRuntime();
    }

    private final void clearReferences() {
        synchronized (lock) {
            this.service = null;
            this.proxy = null;
        }
    }

    /**
     * Used when the service is destroyed: it clears references without calling the connection's
     * detach or unbinding, because the manager resets its counters itself in that case.
     */
    public final void release() {
        clearReferences();
    }
}
