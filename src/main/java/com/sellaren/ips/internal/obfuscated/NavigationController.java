/*
 * Runs one positioning session on a map that has exactly one sub map. The constructor merges
 * settings, resolves that sub map, builds a NavFilter from the sub map's network map and the radio
 * map, and connects the filter's callbacks. Each feed method hands its reading straight to the
 * filter. The filter reports back through the inner NavFilterCallback, which stores the latest
 * location, status, availability, heading estimate and motion state in this object's fields and
 * relays them to the PositioningSessionListener. The getters read those stored fields, so they
 * reflect the last callback received.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;

public final class NavigationController implements PositioningSession
{
    private final PositioningSessionListener listener;
    private final RadioSettings2 settings;
    private final LocationSource2 locationSource;
    /**
     * The state below starts as no location, not available and unknown motion, and it changes only
     * through NavFilterCallback.
     */
    private LocationStatus locationStatus;
    private AvailabilityState locationAvailability;
    private MotionState motionType;
    private NavFilterHeadingEstimate headingEstimate;
    /**
     * Null until the first position update.
     */
    private SLCoordinate3D lastLocation;
    private final MapData mapData;
    private final RadioMapSource radioMap;
    
    @Override
    public ValueScaler getDistanceScaler() {
        return this.distanceScaler;
    }
    
    private final BuildingMap subMap;
    private final Identifier subMapId;
    private final NavFilterListener navFilterCallback;
    private final ValueScaler distanceScaler;
    private final NavFilter navFilter;
    public static final Companion Companion = new Companion();
    
    /**
     * merge changes settings in place, and that object is then shared with the listener, the
     * filter and the distance scaler. The constructor throws MapLoadingException, undeclared, when
     * the map has zero or several sub maps or when its single sub map cannot be loaded.
     */
    public NavigationController(final PositioningSessionListener listener, final NavFilterFactory navFilterFactory, final MapDataSource mapData, final boolean includeMapSettings, final RadioSettings2 settings, final LocationSource2 locationSource, final ReinitPrior reinitPrior) {
        this.listener = listener;
        this.settings = settings;
        this.locationSource = locationSource;
        this.locationStatus = LocationStatus.NO_LOCATION_AVAILABLE;
        this.locationAvailability = AvailabilityState.NOT_AVAILABLE;
        this.motionType = MotionState.UNKNOWN;
        this.headingEstimate = new NavFilterHeadingEstimate();
        this.mapData = mapData.getMapData();
        this.radioMap = mapData.getRadioMap();
        // Map-included values are merged into the caller's settings before anything else sees
        // them, so onSettingsChanged and the filter both get the merged result.
        if (includeMapSettings) {
            final RadioSettings2 mapIncludedSettings = this.getMapData().getMapIncludedSettings();
            settings.merge(mapIncludedSettings);
        }
        listener.onSettingsChanged(settings);
        // Only maps consisting of exactly one sub map can be positioned in
        final SubMapInfo singleSubMapInfo = CollectionsKt.singleOrNull(this.getMapData().getSubMapInfos().values());
        final Identifier singleSubMapId = singleSubMapInfo != null ? singleSubMapInfo.getSubMapId() : null;
        if (singleSubMapId == null) {
            // sneakyThrow rethrows the given exception unchanged. The outer throw is never
            // reached, but it tells the compiler that this branch ends here.
            throw sneakyThrow(new MapLoadingException("ERROR: only maps with single submaps are supported!"));
        }
        this.subMapId = singleSubMapId;
        final BuildingMap loadedSubMap = this.getMapData().getSubMap(this.subMapId);
        if (loadedSubMap == null) {
            throw sneakyThrow(new MapLoadingException("ERROR: Unknown subMapId cannot be loaded. (subMapId = " + this.subMapId + ")"));
        }
        this.subMap = loadedSubMap;
        // The callback is an inner class, so it writes this controller's fields directly.
        this.navFilterCallback = new NavFilterCallback();
        // The filter type is read from the merged settings.
        final NavFilter createdNavFilter = navFilterFactory.createNavFilter(settings.getNavFilterType(), this.getSubMap().getNetworkMap(), this.radioMap, settings, reinitPrior);
        createdNavFilter.setListener(this.navFilterCallback);
        // onReady fires before navFilter and distanceScaler are assigned, so a listener that calls
        // getNavFilter or getDistanceScaler inside onReady gets null.
        listener.onReady();
        this.navFilter = createdNavFilter;
        // This cast requires the settings object to also implement ScalerSettings; otherwise it
        // throws ClassCastException.
        this.distanceScaler = new LinearValueScaler((ScalerSettings) settings);
    }
    
    @Override
    public MapData getMapData() {
        return this.mapData;
    }
    
    @Override
    public void feedDistance(final double n) {
        // The value goes unchanged to the filter's onHeadingChanged.
        this.getNavFilter().onHeadingChanged(n);
    }
    
    @Override
    public void feedDeadReckoning(final long n, final double n2, final double n3) {
        this.getNavFilter().onRelativeMove(n, n2, n3);
    }
    
    @Override
    public void feedBleScan(final ScanSnapshot bleScan) {
        this.getNavFilter().onBleScan(bleScan);
    }
    
    @Override
    public void feedGyro(final TimedPosition gyro) {
        this.getNavFilter().onGyro(gyro);
    }
    
    @Override
    public void feedMagnetometer(final VectorPosition mag) {
        this.getNavFilter().onMag(mag);
    }
    
    @Override
    public void feedMotionSensorState(final RecordingState motionSensorState) {
        this.getNavFilter().onMotionSensorState(motionSensorState);
    }
    
    @Override
    public void feedStepCount(final Source nativeStepCount) {
        this.getNavFilter().onNativeStepCount(nativeStepCount);
    }
    
    @Override
    public void feedAccelerometer(final GeoPosition acc) {
        this.getNavFilter().onAcc(acc);
    }
    
    @Override
    public void feedPressure(final TimeSample pressure) {
        this.getNavFilter().onPressure(pressure);
    }
    
    @Override
    public void feedApplicationState(final AppForegroundState applicationState) {
        this.getNavFilter().onApplicationState(applicationState);
    }
    
    @Override
    public boolean isQuantityAvailable(final BeaconIdentifier beaconIdentifier) {
        // Returns false when no radio map was supplied; otherwise the radio map decides.
        final RadioMapSource radioMap = this.radioMap;
        return radioMap != null && radioMap.hasRadio(beaconIdentifier);
    }
    
    public BuildingMap getSubMap() {
        return this.subMap;
    }
    
    @Override
    public SLCoordinate3D getLocation() {
        return this.lastLocation;
    }
    
    @Override
    public LocationStatus getLocationStatus() {
        return this.locationStatus;
    }
    
    /**
     * This cast, and the one in getSessionSettings, succeed only if the settings object also
     * implements Toggle or SessionSettings.
     */
    @Override
    public Toggle getSettings() {
        return (Toggle)this.settings;
    }
    
    @Override
    public SessionSettings getSessionSettings() {
        return (SessionSettings)this.settings;
    }
    
    /**
     * Builds a new UsedMapInfo on every call from the sub map's map info and its sub map id, type
     * and name.
     */
    @Override
    public UsedMapInfo getMapContext() {
        return new UsedMapInfo(this.getSubMap().getMapInfo(), this.getSubMap().getSubMapInfo().getSubMapId(), this.getSubMap().getSubMapInfo().getSubMapType(), this.getSubMap().getSubMapInfo().getSubMapName());
    }
    
    @Override
    public boolean isAvailable() {
        return this.locationAvailability == AvailabilityState.AVAILABLE;
    }
    
    @Override
    public NavFilter getNavFilter() {
        return this.navFilter;
    }
    
    /**
     * Resets only the filter; the stored location, status, availability and motion state keep
     * their last values until the next callback.
     */
    @Override
    public void reset() {
        this.getNavFilter().reset();
    }
    
    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // whatever its type.
        throw (T) thrown;
    }
    
    /**
     * Each method updates the controller's shared state before notifying the listener, so listener
     * code that reads the controller's getters sees the new values.
     */
    public final class NavFilterCallback implements NavFilterListener
    {
        @Override
        public void onHeadingChanged(final double n) {
            // The filter's value reaches the listener as onTimeOffset, and no state is stored.
            listener.onTimeOffset(n);
        }
        
        @Override
        public void onHeadingEstimate(final NavFilterHeadingEstimate navFilterHeadingEstimate) {
            // Stored so that later position updates can attach its heading.
            headingEstimate = navFilterHeadingEstimate;
            listener.onNavFilterEstimate(navFilterHeadingEstimate);
        }
        
        @Override
        public void onPositionUpdate(final SLCoordinate3D location, final double n, final LocationStatus locationStatus, final MeasurementSource measurementSource, final AvailabilityState locationAvailability, final PositionVariabilityState positionVariabilityState) {
            NavigationController.this.locationAvailability = locationAvailability;
            NavigationController.this.lastLocation = location;
            NavigationController.this.locationStatus = locationStatus;
            // The heading comes from the last onHeadingEstimate and the motion from the last
            // onPositionEstimate. Before either arrives, these are the default
            // NavFilterHeadingEstimate and MotionState.UNKNOWN.
            listener.onLocation(location, n, locationStatus, measurementSource, locationAvailability, headingEstimate.getHeadingNedInRad(), NavigationController.this.motionType, NavigationController.this.locationSource, positionVariabilityState);
        }
        
        @Override
        public void onPositionEstimate(final MotionState motionType) {
            NavigationController.this.motionType = motionType;
            listener.onMotionType(NavigationController.this.motionType);
        }
    }
    
    /**
     * An empty holder with a private constructor; its single instance carries no state.
     */
    public static final class Companion
    {
        private Companion() {
        }
    }
}
