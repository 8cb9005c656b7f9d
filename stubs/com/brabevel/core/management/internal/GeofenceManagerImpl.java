/*
 * Stand-in for the mapping SDK's geofence manager (outside code that can't be had); the engine
 * stand-in backs it with nothing.
 */
package com.brabevel.core.management.internal;

import android.content.Context;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.GeofenceManager;
import com.brabevel.core.util.CppSharedPtr;

public class GeofenceManagerImpl implements GeofenceManager {
    public GeofenceManagerImpl(CppSharedPtr cppSharedPtr, Context context, ConfigurationManager configurationManager) {
    }
}
