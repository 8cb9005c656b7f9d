/*
 * Stand-in for the mapping SDK's configuration (outside code that can't be had): the global one
 * that the configuration manager holds, and a runtime override.
 */
package com.brabevel.core.configuration;

public class MutableConfiguration {
    private final PositionManagerConfiguration positionManagerConfiguration = new PositionManagerConfiguration();
    private final InteractionManagerConfiguration interactionManagerConfiguration = new InteractionManagerConfiguration();
    private final GeofenceManagerConfiguration geofenceManagerConfiguration = new GeofenceManagerConfiguration();

    public PositionManagerConfiguration getPositionManagerConfiguration() {
        return positionManagerConfiguration;
    }

    public InteractionManagerConfiguration getInteractionManagerConfiguration() {
        return interactionManagerConfiguration;
    }

    public GeofenceManagerConfiguration getGeofenceManagerConfiguration() {
        return geofenceManagerConfiguration;
    }
}
