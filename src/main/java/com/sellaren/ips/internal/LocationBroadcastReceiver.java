package com.sellaren.ips.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.sellaren.ips.internal.obfuscated.Intrinsics2;

/**
 * Passes a location carried in a broadcast to the listener. Broadcasts without it are ignored.
 */
public final class LocationBroadcastReceiver extends BroadcastReceiver {
    private final LocationListener locationListener;

    public LocationBroadcastReceiver(LocationListener locationListener) {
        super();
        Intrinsics2.checkParameterIsNotNull(locationListener, "locationListener");
        this.locationListener = locationListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics2.checkParameterIsNotNull(context, "context");
        Intrinsics2.checkParameterIsNotNull(intent, "intent");
        final Location location = extractLocation(intent);
        // instanceof is false for null, so intents without the extra never reach the listener.
        if (location instanceof Location) {
            this.locationListener.onLocationChanged(location);
        }
    }

    private final Location extractLocation(Intent intent) {
        // SellarenIPSService uses the same key to recognise location intents and copies it into its
        // broadcast.
        return intent.hasExtra("com.google.android.location.LOCATION") ? (Location)intent.getParcelableExtra("com.google.android.location.LOCATION") : (Location)null;
    }
}
