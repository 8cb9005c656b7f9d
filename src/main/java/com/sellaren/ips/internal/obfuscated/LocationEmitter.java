/*
 * Turns navigation-filter output into Heading, Location and zone-detection callbacks on a
 * PositioningListener. Heading and location updates each pass a time throttle. The minimum
 * intervals and several report switches are read fresh from the current session's SessionSettings
 * on each call, falling back to zero or false when there is no session or settings. Locations are
 * also dropped when no location source is current, or by availability and measurement-source
 * rules. The two last-emit timestamps are the only mutable state.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LocationEmitter implements NavFilterListener2 {

    /**
     * The session is fetched through this getter at each use rather than stored, so a replaced or
     * cleared session takes effect on the next callback.
     */
    private final Function0<PositioningSession> singleMapManagerGetter;
    private final Function0<LocationSource> currentLocationSourceGetter;
    private final PositioningListener listener;
    /**
     * Epoch seconds of the last emitted location. It starts at 0.0, so the first check compares
     * the full epoch time in seconds with the interval.
     */
    private double lastLocationTime;
    /**
     * Epoch seconds of the last emitted heading, updated only when a heading is actually sent.
     */
    private double lastHeadingTime;
    private final TimeProvider2 timeProvider;

    public LocationEmitter(Function0<? extends PositioningSession> singleMapManagerGetter,
            Function0<? extends LocationSource> currentLocationSourceGetter,
            PositioningListener listener,
            TimeProvider2 timeProvider) {
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        Intrinsics.checkNotNullParameter(currentLocationSourceGetter, "currentLocationSourceGetter");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.singleMapManagerGetter = (Function0<PositioningSession>) singleMapManagerGetter;
        this.currentLocationSourceGetter = (Function0<LocationSource>) currentLocationSourceGetter;
        this.listener = listener;
        this.timeProvider = timeProvider;
    }

    /**
     * Passes the heading through the session's distance scaler. It returns 0.0 when there is no
     * session or scaler, so the emitted Location then carries a heading of 0.0.
     */
    private double getHeadingOffset(double headingDegrees) {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            ValueScaler distanceScaler = positioningSession.getDistanceScaler();
            if (distanceScaler != null) {
                return distanceScaler.scale(headingDegrees);
            }
        }
        return 0.0d;
    }

    /**
     * Builds zone data only when the session, map data, map info, map id, nav filter and floor
     * state all exist. Any missing link yields null, and then no zone callback is sent.
     */
    private ZoneDetectionData createLocationInfo(Location location) {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            MapData mapData = positioningSession.getMapData();
            if (mapData != null) {
                MapInfo mapInfo = mapData.getMapInfo();
                if (mapInfo != null) {
                    String buildingId = mapInfo.getMapId();
                    if (buildingId != null) {
                        MapData mapData2 = positioningSession.getMapData();
                        if (mapData2 != null) {
                            NavFilter navFilter = positioningSession.getNavFilter();
                            if (navFilter != null) {
                                ParticleSet particleSet = navFilter.getFloorState();
                                if (particleSet != null) {
                                    // Map every particle of the floor state to a zone sample, paired with the particle weights
                                    Iterable<? extends Particle> particles = particleSet.getParticles();
                                    List<ZoneSample> zoneSamples = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(particles, 10));
                                    for (Particle particle : particles) {
                                        // Each particle's net position is converted through the
                                        // map data, and the list keeps the particles' iteration
                                        // order.
                                        zoneSamples.add(mapData2.toZoneSample(particle.getNetPosition()));
                                    }
                                    List<Double> weights = ArraysKt.asList(particleSet.getWeights());
                                    return new ZoneDetectionData(location, buildingId, new ZoneSamples(zoneSamples, weights));
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True lets UNDECIDED availability through in onLocation. It is false when there is no session
     * or settings, so such updates are then dropped.
     */
    private boolean isLocationGated() {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            SessionSettings settings = positioningSession.getSessionSettings();
            if (settings != null) {
                return settings.reportUndecidedLocations();
            }
        }
        return false;
    }

    /**
     * True lets NATIVE_STEP_COUNTER updates through in onLocation; the default of false drops
     * them.
     */
    private boolean isNativeStepCounterGated() {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            SessionSettings settings = positioningSession.getSessionSettings();
            if (settings != null) {
                return settings.reportNativeStepCounterLocations();
            }
        }
        return false;
    }

    /**
     * True lets STEP updates be emitted. With false, those updates still report availability but
     * produce no location.
     */
    private boolean isStepGated() {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            SessionSettings settings = positioningSession.getSessionSettings();
            if (settings != null) {
                return settings.reportStepLocations();
            }
        }
        return false;
    }

    /**
     * Minimum seconds between emitted non-BLE locations. The 0.0 fallback means the throttle
     * passes unless the clock moves backwards.
     */
    private double getMinLocationIntervalSec() {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            SessionSettings settings = positioningSession.getSessionSettings();
            if (settings != null) {
                return settings.getMinLocationIntervalSec();
            }
        }
        return 0.0d;
    }

    /**
     * Minimum seconds between emitted headings, with the same 0.0 fallback.
     */
    private double getMinHeadingIntervalSec() {
        PositioningSession positioningSession = singleMapManagerGetter.invoke();
        if (positioningSession != null) {
            SessionSettings settings = positioningSession.getSessionSettings();
            if (settings != null) {
                return settings.getMinHeadingIntervalSec();
            }
        }
        return 0.0d;
    }

    @Override
    public void onHeadingChanged(HeadingEstimate headingEstimate) {
        Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
        long nowMillis = timeProvider.now();
        // Millis become seconds, e.g. 1500 ms gives 1.5 s, so they can be compared with the
        // interval settings.
        double nowSec = ((double) nowMillis) * 0.001d;
        // Example: with an interval of 1.0 s, a last heading at 100.0 s and now at 100.4 s, 0.4 <
        // 1.0, so this heading is dropped and lastHeadingTime stays at 100.0.
        if (nowSec - lastHeadingTime < getMinHeadingIntervalSec()) {
            return;
        }
        // The Date comes from the time provider, not from the estimate.
        listener.onHeading(new Heading(headingEstimate.getHeadingDegrees(), new Date(nowMillis)));
        lastHeadingTime = nowSec;
    }

    @Override
    public void onNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        // Not handled here but delegated to the interface defaults, as are motion type, settings,
        // time offset and ready below.
        NavFilterListener2.Defaults.forwardHeadingEstimate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onLocation(SLCoordinate3D location, double locationHeadingDegrees, LocationStatus status, MeasurementSource navFilterStatus, AvailabilityState locationAvailability, double speedMeters, MotionState motionType, LocationSource2 locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        Intrinsics.checkNotNullParameter(positionVariabilityState, "positionVariabilityState");
        long nowMillis = timeProvider.now();
        double nowSec = ((double) nowMillis) * 0.001d;
        // With no current location source nothing is emitted, not even availability.
        LocationSource currentLocationSource = currentLocationSourceGetter.invoke();
        if (currentLocationSource != null) {
            // UNKNOWN availability is never reported or emitted.
            if (locationAvailability == AvailabilityState.UNKNOWN) {
                return;
            }
            if (!isNativeStepCounterGated() && navFilterStatus == MeasurementSource.NATIVE_STEP_COUNTER) {
                return;
            }
            if (!isLocationGated() && locationAvailability == AvailabilityState.UNDECIDED) {
                return;
            }
            // Availability is reported here, before the step and throttle checks, so a listener
            // can receive availability for an update whose location is then dropped.
            listener.onLocationAvailability(Converters.toLocationAvailability(locationAvailability));
            if (!isStepGated() && navFilterStatus == MeasurementSource.STEP) {
                return;
            }
            // BLE updates are always delivered; others are throttled to the minimum interval
            if (nowSec - lastLocationTime < getMinLocationIntervalSec() && navFilterStatus != MeasurementSource.BLE) {
                return;
            }
            // The timestamp also moves for BLE updates, so a BLE update restarts the interval for
            // the other sources. For example, with an interval of 2.0 s and a BLE update at 51.0
            // s, a STEP update at 52.0 s is dropped.
            lastLocationTime = nowSec;
            // The floor is converted from the floor number, and the heading field holds
            // getHeadingOffset's result. The Date is the provider time, not a time carried by the
            // location.
            final Location mappedLocation = new Location(location.getLatitude(), location.getLongitude(), Converters.toFloor(location.getFloorNr()), getHeadingOffset(locationHeadingDegrees), currentLocationSource, new Date(nowMillis));
            listener.onLocation(mappedLocation);
            // Zone data is built from the Location just sent and is delivered after it, only when
            // the session chain yields non-null data.
            ZoneDetectionData locationInfo = createLocationInfo(mappedLocation);
            if (locationInfo != null) {
                listener.onZoneDetection(locationInfo);
            }
        }
    }

    @Override
    public void onMotionType(MotionState motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        NavFilterListener2.Defaults.forwardMotionType(this, motionType);
    }

    @Override
    public void onSettingsChanged(RadioSettings2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        NavFilterListener2.Defaults.validateSettings(this, settings);
    }

    @Override
    public void onTimeOffset(double distance) {
        NavFilterListener2.Defaults.forwardDistance(this, distance);
    }

    @Override
    public void onReady() {
        NavFilterListener2.Defaults.onAttached(this);
    }
}
