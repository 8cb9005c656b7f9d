/*
 * Stand-in for the mapping SDK's hub of position data sources (outside code that can't be had).
 */
package com.brabevel;

import android.content.Context;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.management.AppStateManager;

public class PositionDataHub {
    public PositionDataHub(Context context, GeofenceScanner geofenceScanner, AppStateManager appStateManager,
                           FeatureAvailabilityCoordinator featureAvailabilityCoordinator) {
    }
}
