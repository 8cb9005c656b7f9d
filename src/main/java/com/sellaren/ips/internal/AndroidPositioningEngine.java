/*
 * Turns fused-location fixes and heading estimates into SDK locations, headings and zone data for
 * the positioning API this class extends. start() registers a not-exported receiver built around
 * the location listener, subscribes to the heading estimator and asks the fused client for updates
 * delivered to a PendingIntent aimed at SellarenIPSService; stop() undoes each of these steps. For
 * each fix, the listener logs the raw platform data while recording, maps the provider to a reused
 * source object, marks availability Available and emits the location plus zone data. The shared
 * started and foregroundMode flags decide whether updates are requested and at which rate. A
 * missing fine-location permission schedules a retry after timeoutMs, repeating until the
 * permission is granted or the engine stops.
 */
package com.sellaren.ips.internal;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.internal.obfuscated.AbstractPositioningApi;
import com.sellaren.ips.internal.obfuscated.AndroidNativeLocation;
import com.sellaren.ips.internal.obfuscated.EventBus2;
import com.sellaren.ips.internal.obfuscated.HeadingListener3;
import com.sellaren.ips.internal.obfuscated.HeadingSource2;
import com.sellaren.ips.internal.obfuscated.LocationCommand;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.AndroidNativeLocationStateRecord;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.TypedRecord;
import com.sellaren.ips.internal.obfuscated.TypedRecord;
import com.sellaren.ips.internal.obfuscated.SdkLogger;
import com.sellaren.ips.internal.obfuscated.ThreadDispatcher;
import com.sellaren.ips.internal.obfuscated.ZoneDetectionData;
import kotlin.Pair;
import com.sellaren.ips.internal.obfuscated.MathUtil;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.Subscription;
import com.sellaren.ips.internal.obfuscated.ManagedPositioningEngine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Android-specific positioning engine.
 */
public final class AndroidPositioningEngine extends AbstractPositioningApi implements ManagedPositioningEngine {
    private final Context context;
    private final EventBus2 dataLogger;
    /**
     * Foreground update interval in milliseconds; the background request ignores it and uses a
     * fixed 900000 ms, which is 15 minutes.
     */
    private final long intervalMs;
    /**
     * Holds one AndroidLocationSource per provider name, created by the listener on the first fix
     * from that provider and reused afterwards, so every fix from the same provider carries the
     * same source object.
     */
    private final Map<String, AndroidLocationSource> sourcesByProvider;
    /**
     * Delay before retrying a location request that failed for lack of permission; the constructor
     * sets it to 5000 ms.
     */
    private final long timeoutMs;
    private final FusedLocationProviderClient fusedLocationClient;
    /**
     * Holds the heading-listener subscription taken in start(); stop() cancels and clears it, so a
     * restart does not stack listeners.
     */
    private final List<Subscription> subscriptions;
    private final HeadingSource2 headingEstimator;
    private final Intent serviceIntent;
    private final int pendingIntentFlags;
    private final PendingIntent pendingIntent;
    private final LocationRequest foregroundLocationRequest;
    private final LocationRequest backgroundLocationRequest;
    private final LocationListener locationListener;
    private final HeadingListener3 headingListener;
    /**
     * Registered in start() and unregistered in stop(); it is constructed around locationListener.
     */
    private LocationBroadcastReceiver broadcastReceiver;
    /**
     * True between start() and stop(); requestUpdates() does nothing while it is false, which also
     * ends a pending permission retry.
     */
    private boolean started;
    /**
     * Picks foregroundLocationRequest when true and backgroundLocationRequest when false; it
     * starts true, so an engine started before any lifecycle callback polls at the foreground
     * rate.
     */
    private boolean foregroundMode;

    public AndroidPositioningEngine(final Context context, final long intervalMs,
                                    final ThreadDispatcher mainThreadHandler,
                                    final EventBus2 dataLogger,
                                    final HeadingSource2 headingEstimator) {
        super(mainThreadHandler);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mainThreadHandler, "mainThreadHandler");
        Intrinsics.checkNotNullParameter(dataLogger, "dataLogger");
        Intrinsics.checkNotNullParameter(headingEstimator, "headingEstimator");
        this.context = context;
        this.intervalMs = intervalMs;
        this.dataLogger = dataLogger;
        this.headingEstimator = headingEstimator;
        foregroundMode = true;
        sourcesByProvider = new LinkedHashMap<>();
        timeoutMs = 5000L;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        subscriptions = new ArrayList<>();
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                // The raw platform fix is posted to the data logger before any conversion, and
                // only while the logger is recording.
                if (dataLogger.isRecording()) {
                    dataLogger.post(createLocationData(location, new LogRecordTime()));
                }
                String providerName = location.getProvider();
                Intrinsics.checkNotNullExpressionValue(providerName, "provider");
                // An unknown provider name gets a new source that is stored, so the map grows by
                // at most one entry per distinct provider.
                AndroidLocationSource source = sourcesByProvider.get(providerName);
                if (source == null) {
                    AndroidLocationSource newSource = new AndroidLocationSource(providerName);
                    sourcesByProvider.put(providerName, newSource);
                    source = newSource;
                }

                Location siLocation = toLocation(location, source);
                // Source and availability are updated before onLocation is called;
                // PositioningEngine's Android listener reads getAvailability() inside its own
                // onLocation callback.
                setSource$default(AndroidPositioningEngine.this, (LocationSource) source, null, 2, null);
                setAvailability$default(AndroidPositioningEngine.this, LocationAvailability.Available, null, 2, null);
                onLocation(siLocation);
                // Zone data is built from the converted location alone, with its remaining
                // arguments left at their defaults.
                onZoneData(new ZoneDetectionData(siLocation, null, null, 6, null));
                SdkLogger logger = SdkLogger.INSTANCE;
                int level = logger.getLevels().getInfo();
                // A message is printed only when its level is at least the minimum level and the
                // minimum is not 0, so a minimum of 0 silences the logger; every log call in this
                // class uses the same check.
                if (level >= logger.getMinLevel() && logger.getMinLevel() != 0) {
                    logger.getPrinter().invoke(level, logger.getTag(),
                            "Received location from " + source.getProviderName() + " = " + location);
                }
            }

            // Keeps latitude, longitude, accuracy and the fix time, turning the platform's epoch
            // milliseconds into a Date; altitude, bearing and speed are dropped here.
            private final Location toLocation(android.location.Location location, AndroidLocationSource source) {
                return new Location(
                    location.getLatitude(),
                    location.getLongitude(),
                    null,
                    location.getAccuracy(),
                    source,
                    new Date(location.getTime())
                );
            }
        };
        serviceIntent = new Intent(context, SellarenIPSService.class);
        // From API level S a PendingIntent must state its mutability, and FLAG_MUTABLE lets the
        // fused provider add the location result to the intent when it fires; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // removeUpdates() cancels by this same PendingIntent object, so the object must stay fixed
        // for the engine's lifetime.
        PendingIntent service = PendingIntent.getService(context, 2, serviceIntent, pendingIntentFlags);
        Intrinsics.checkNotNullExpressionValue(service, "PendingIntent.getService…tent,\n        flags\n    )");
        pendingIntent = service;
        broadcastReceiver = new LocationBroadcastReceiver(locationListener);

        LocationRequest foregroundRequest = LocationRequest.create();
        // Foreground fixes are requested every intervalMs, but may arrive as often as every 1000
        // ms when other requests on the device produce them.
        foregroundRequest.setInterval(intervalMs);
        foregroundRequest.setFastestInterval(1000L);
        foregroundRequest.setPriority(100);

        foregroundLocationRequest = foregroundRequest;

        LocationRequest backgroundRequest = LocationRequest.create();
        // Both the interval and the fastest interval are 900000 ms in background, so fixes come no
        // more than once every 15 minutes.
        backgroundRequest.setInterval(900000L);
        backgroundRequest.setFastestInterval(900000L);
        backgroundRequest.setPriority(100);

        backgroundLocationRequest = backgroundRequest;
        headingListener = new HeadingListener3() {
            @Override
            public void onHeadingEstimate(long timestamp, double estimate, double accuracy) {
            }

            @Override
            public void onHeadingUpdate(double heading) {
                // The estimator reports radians; multiplying by 180/π gives degrees, so π/2
                // becomes 90, and MathUtil.mod folds the result by 360. The Heading is stamped
                // with the current time, not with the estimator's time.
                double headingDegrees = MathUtil.mod((heading * 180) / Math.PI, 360.0);
                AndroidPositioningEngine.this.onHeading(new Heading(headingDegrees, new Date()));
            }
        };
    }

    @Override
    public void onForeground() {
        // The mode must be set first, because refreshLocationUpdates reads it to choose the
        // request.
        foregroundMode = true;
        refreshLocationUpdates();
    }

    @Override
    public void onBackground() {
        foregroundMode = false;
        refreshLocationUpdates();
    }

    private final void requestLocationForMode() {
        LocationRequest request = foregroundMode ? foregroundLocationRequest : backgroundLocationRequest;
        Intrinsics.checkNotNullExpressionValue(request, foregroundMode ? "foregroundLocationRequest" : "backgroundLocationRequest");
        requestUpdates(request);
    }

    private final void removeUpdates() {
        fusedLocationClient.removeLocationUpdates(pendingIntent);
    }

    /**
     * Removes the old request before adding the new one, so the fused client holds only the
     * request for the current mode; while the engine is stopped, the request step returns early
     * and only the removal takes effect.
     */
    private final void refreshLocationUpdates() {
        removeUpdates();
        requestLocationForMode();
    }

    private final void requestUpdates(LocationRequest request) {
        // Returns before start() or after stop(); the scheduled retry relies on this check to stop
        // repeating once the engine stops.
        if (!started) {
            return;
        }
        if (hasFineLocationPermission()) {
            // Updates are delivered to pendingIntent, not to locationListener directly.
            fusedLocationClient.requestLocationUpdates(request, pendingIntent);
            return;
        }
        SdkLogger logger = SdkLogger.INSTANCE;
        int level = logger.getLevels().getWarning();
        if (level >= logger.getMinLevel() && logger.getMinLevel() != 0) {
            logger.getPrinter().invoke(level, logger.getTag(),
                    "Missing permission ACCESS_FINE_LOCATION to start Android location updates. Will retry later.");
        }
        // The retry re-reads foregroundMode when it fires, so a mode change during the wait is
        // honoured; if the permission is still missing, the retry logs again and schedules the
        // next one.
        final class RetryLocationRequest extends Lambda implements Function0 {
            RetryLocationRequest() {
                super(0);
            }

            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                AndroidPositioningEngine.this.requestLocationForMode();
            }
        }
        // Runs on the main-thread dispatcher after timeoutMs; each call that reaches this point
        // posts exactly one retry.
        getMainThreadHandler().postDelayed(timeoutMs, new RetryLocationRequest());
    }

    private final boolean hasFineLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; coarse location alone does not pass this check.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Copies every raw field of the platform fix into a log record. Fields that need API level O
     * or Q stay null on older devices, so the record can tell "not reported" apart from false or
     * zero.
     */
    private final AndroidNativeLocation createLocationData(android.location.Location location, LogRecordTime time) {
        Float bearingAccuracy = null;
        Boolean hasBearingAccuracy = null;
        Double elapsedUncertainty = null;
        Boolean hasElapsedUncertainty = null;
        Float speedAccuracy = null;
        Boolean hasSpeedAccuracy = null;
        Float verticalAccuracy = null;
        Boolean hasVerticalAccuracy = null;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float accuracy = location.getAccuracy();
        boolean hasAccuracy = location.hasAccuracy();
        double altitude = location.getAltitude();
        boolean hasAltitude = location.hasAltitude();
        float bearing = location.getBearing();
        boolean hasBearing = location.hasBearing();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bearingAccuracy = location.getBearingAccuracyDegrees();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasBearingAccuracy = location.hasBearingAccuracy();
        }
        long elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
        // Realtime uncertainty needs API level Q, a later level than the O-gated accuracy fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            elapsedUncertainty = location.getElapsedRealtimeUncertaintyNanos();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasElapsedUncertainty = location.hasElapsedRealtimeUncertaintyNanos();
        }
        String providerName = location.getProvider();
        Intrinsics.checkNotNullExpressionValue(providerName, "provider");
        float speed = location.getSpeed();
        boolean hasSpeed = location.hasSpeed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasSpeedAccuracy = location.hasSpeedAccuracy();
        }
        long timeMillis = location.getTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            verticalAccuracy = location.getVerticalAccuracyMeters();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasVerticalAccuracy = location.hasVerticalAccuracy();
        }
        boolean isFromMockProvider = location.isFromMockProvider();
        Bundle extras = location.getExtras();
        // A missing or empty extras bundle is logged as null, not as an empty map.
        Map<String, String> extrasMap = extras == null || extras.isEmpty() ? null : extrasToMap(extras);
        return new AndroidNativeLocation(
            time,
            latitude,
            longitude,
            accuracy,
            hasAccuracy,
            altitude,
            hasAltitude,
            bearing,
            hasBearing,
            bearingAccuracy,
            hasBearingAccuracy,
            elapsedRealtimeNanos,
            elapsedUncertainty,
            hasElapsedUncertainty,
            providerName,
            speed,
            hasSpeed,
            speedAccuracy,
            hasSpeedAccuracy,
            timeMillis,
            verticalAccuracy,
            hasVerticalAccuracy,
            isFromMockProvider,
            extrasMap
        );
    }

    /**
     * Each value is stored via String.valueOf, so a null value becomes the text null and other
     * objects use their toString. An exception while reading the bundle makes the whole result
     * null rather than a partial map.
     */
    private final Map<String, String> extrasToMap(Bundle extras) {
        Map<String, String> map = null;
        try {
            if (extras != null) {
                Set<String> keys = extras.keySet();
                if (keys != null) {
                    Iterable<String> iterable = keys;
                    // Sizes the list from the key count, with 10 as the fallback for iterables
                    // that have no size.
                    Collection<Pair<String, String>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (String key : iterable) {
                        destination.add(new Pair<>(key, String.valueOf(extras.get(key))));
                    }
                    map = MapsKt.toMap(destination);
                }
            }
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    @Override
    public void start() {
        // Repeated start() calls are ignored until stop() runs.
        if (started) {
            return;
        }
        SdkLogger logger = SdkLogger.INSTANCE;
        int level = logger.getLevels().getInfo();
        if (level >= logger.getMinLevel() && logger.getMinLevel() != 0) {
            logger.getPrinter().invoke(level, logger.getTag(), "Starting the Android positioning engine.");
        }
        dataLogger.log(new AndroidNativeLocationStateRecord(new LogRecordTime(), LocationCommand.START));
        // The receiver is registered as not exported, so broadcasts from other apps do not reach
        // it.
        ContextCompat.registerReceiver(context, broadcastReceiver,
                new IntentFilter("com.sellaren.ips.action.LOCATION_BROADCAST"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Availability stays NotAvailable until the first fix makes the listener set Available.
        setAvailability$default(this, LocationAvailability.NotAvailable, null, 2, null);
        subscriptions.add(headingEstimator.addListener(headingListener));
        // started must be true before requestLocationForMode runs, because requestUpdates returns
        // without requesting while it is false.
        started = true;
        requestLocationForMode();
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }
        SdkLogger logger = SdkLogger.INSTANCE;
        int level = logger.getLevels().getInfo();
        if (level >= logger.getMinLevel() && logger.getMinLevel() != 0) {
            logger.getPrinter().invoke(level, logger.getTag(), "Stopping the Android positioning engine.");
        }
        dataLogger.log(new AndroidNativeLocationStateRecord(new LogRecordTime(), LocationCommand.STOP));
        // Clearing started first turns any retry that is already posted into a no-op when it
        // fires.
        started = false;
        // Unregistering relies on start() having registered the receiver; the started guard above
        // keeps the two calls paired.
        context.unregisterReceiver(broadcastReceiver);
        removeUpdates();
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
        // Resets availability to NotAvailable, the same value start() sets.
        setAvailability$default(this, LocationAvailability.NotAvailable, null, 2, null);
    }
}
