/*
 * Extends the network map and radio measurer with grid-point lookups by position, by radio ids or
 * above a level. It also resolves network and floor points and reports radio-map, network and
 * iBeacon flags.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * An interface that represents an advanced view of a radio network map.
 */
public interface RadioNetworkMapView extends RadioNetworkMap, RadioMeasurer {
    boolean isRadioMapValid();

    GridPoint findPoint(XyfMetricPoint pos);

    /**
     * In RadioNetworkMapView2 these radio ids are measurement-side and are converted before the
     * search.
     */
    List<GridPoint> findPoints(
        List<? extends BeaconIdentifier> radioIds);

    List<GridPoint> findPointsAboveLevel(
        List<? extends BeaconIdentifier> radioIds,
        double level);

    boolean hasIBeacons();

    List<GridPoint> resolvePoints(List<? extends GridPoint> netPosArray);

    List<GridPoint> resolveFloorPoints(List<? extends GridPoint> netPosArray);

    boolean isNetworkValid();
}
