/*
 * Stand-in for the mapping SDK's location data supplier (outside code that can't be had); the
 * engine stand-in backs it with nothing.
 */
package com.brabevel.core.positioning.internal;

import android.content.Context;
import com.brabevel.LocationDataSupplier;
import com.brabevel.PositionDataHub;
import com.brabevel.ServiceStateCoordinator;
import com.brabevel.core.management.AppStateManager;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.util.CppSharedPtr;

public class LocationDataSupplierImpl implements LocationDataSupplier {
    public LocationDataSupplierImpl(CppSharedPtr cppSharedPtr, Context context, ConfigurationManager configurationManager,
                                    ConfigurationManager configurationProvider, AppStateManager appStateManager,
                                    ServiceStateCoordinator serviceStateCoordinator, PositionDataHub positionDataHub) {
    }
}
