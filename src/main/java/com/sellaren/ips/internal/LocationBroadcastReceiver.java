/*
 * Turns a broadcast that carries a platform Location extra into a
 * LocationListener.onLocationChanged call, and ignores intents without that extra.
 */
package com.sellaren.ips.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import kotlin.jvm.internal.Intrinsics;

public final class LocationBroadcastReceiver extends BroadcastReceiver {
    private final LocationListener locationListener;

    public LocationBroadcastReceiver(LocationListener locationListener) {
        super();
        Intrinsics.checkNotNullParameter(locationListener, "locationListener");
        this.locationListener = locationListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        final Location location = extractLocation(intent);
        // The instanceof test also rejects null, so the listener never receives a null location.
        if (location instanceof Location) {
            this.locationListener.onLocationChanged(location);
        }
    }

    /**
     * Returns null when the extra is absent, which onReceive treats as nothing to deliver.
     */
    private final Location extractLocation(Intent intent) {
        // SellarenIPSService uses the same key to recognise location intents and copies it into its
        // broadcast.
        return intent.hasExtra("com.google.android.location.LOCATION") ? (Location)intent.getParcelableExtra("com.google.android.location.LOCATION") : (Location)null;
    }
}
