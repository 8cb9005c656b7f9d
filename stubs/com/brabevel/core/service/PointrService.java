/*
 * Stand-in for the mapping SDK's service (outside code that can't be had). The Android service is
 * the nested Host, because a Service's getParams() belongs to Context on API 31 and up; Host binds
 * locally to this object, keeps the parameters it is started with and stops on the stop intent. The
 * stand-in posts no notification, so startForegroundCompat only records the request.
 */
package com.brabevel.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class PointrService {
    private static final String ACTION_STOP = "com.brabevel.core.service.STOP";
    private static final String EXTRA_PARAMS = "params";
    private static final String EXTRA_FOREGROUND = "foreground";

    private PointrServiceParams params;
    private boolean foreground;

    public class LocalBinder extends Binder {
        public PointrService getService() {
            return PointrService.this;
        }
    }

    public static class Host extends Service {
        private final PointrService service = new PointrService();

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (intent != null && ACTION_STOP.equals(intent.getAction())) {
                service.foreground = false;
                stopSelf();
                return START_NOT_STICKY;
            }
            if (intent != null) {
                service.params = (PointrServiceParams) intent.getSerializableExtra(EXTRA_PARAMS);
                if (intent.getBooleanExtra(EXTRA_FOREGROUND, false)) {
                    service.startForegroundCompat();
                }
            }
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return service.new LocalBinder();
        }
    }

    public static Intent createStartIntent(Context context, PointrServiceParams params, boolean foreground) {
        return new Intent(context, Host.class).putExtra(EXTRA_PARAMS, params).putExtra(EXTRA_FOREGROUND, foreground);
    }

    public static Intent createStopIntent(Context context) {
        return new Intent(context, Host.class).setAction(ACTION_STOP);
    }

    public PointrServiceParams getParams() {
        return params;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void startForegroundCompat() {
        foreground = true;
    }
}
