/*
 * Serves as the entry point into a positioning session: feed methods push sensor and state
 * readings in, getters read the current map, filter, location and settings, and reset restarts the
 * estimate. NavigationController implements it by forwarding every feed call to its NavFilter.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Internal facade to inject sensor data into positioning.
 */
public interface PositioningSession
{
    MapData getMapData();
    
    NavFilter getNavFilter();
    
    ValueScaler getDistanceScaler();
    
    SLCoordinate3D getLocation();
    
    LocationStatus getLocationStatus();
    
    Toggle getSettings();
    
    SessionSettings getSessionSettings();
    
    UsedMapInfo getMapContext();
    
    boolean isAvailable();
    
    /**
     * In NavigationController, this value reaches the filter's onHeadingChanged.
     */
    void feedDistance(final double p0);
    
    void feedDeadReckoning(final long p0, final double p1, final double p2);
    
    void feedBleScan(final ScanSnapshot p0);
    
    void feedGyro(final TimedPosition p0);
    
    void feedMagnetometer(final VectorPosition p0);
    
    void feedMotionSensorState(final RecordingState p0);
    
    void feedStepCount(final Source p0);
    
    void feedAccelerometer(final GeoPosition p0);
    
    void feedPressure(final TimeSample p0);
    
    void feedApplicationState(final AppForegroundState p0);
    
    boolean isQuantityAvailable(final BeaconIdentifier p0);
    
    void reset();
}
