/*
 * Stand-in for the mapping SDK's service helper (outside code that can't be had): stops the SDK's
 * service.
 */
package com.brabevel;

import android.content.Context;
import android.content.Intent;
import com.brabevel.core.service.PointrService;

public class ServiceHelper {
    private final Context context;

    public ServiceHelper(Context context) {
        this.context = context;
    }

    public void stopServices() {
        context.stopService(new Intent(context, PointrService.Host.class));
    }
}
