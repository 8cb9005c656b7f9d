/*
 * Stand-in for the mapping SDK's location coordinator (outside code that can't be had); the engine
 * stand-in computes no locations, so there is nothing to coordinate.
 */
package com.brabevel;

import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.internal.PositionManagerImpl;
import com.brabevel.core.positioning.internal.LocationDataSupplierImpl;
import com.brabevel.core.sensor.SensorDataSupplierImpl;

public class LocationCoordinator {
    public LocationCoordinator(ConfigurationManager configurationManager, PositionManagerImpl positionManager,
                               LocationDataSupplierImpl locationDataSupplier, SensorDataSupplierImpl sensorDataSupplier) {
    }
}
