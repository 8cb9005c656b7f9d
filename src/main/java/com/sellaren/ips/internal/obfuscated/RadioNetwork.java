/*
 * Query contract over a network map and a radio map: link and point types, grid points for given
 * radios with an optional level threshold, narrowing points to links or widening them to floors,
 * and validity checks.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Collection;
import java.util.List;

public interface RadioNetwork {
   LinkType getLinkInfo(LinkId linkId);

   LinkType getPointInfo(GridPoint gridPoint);

   NetworkMap getNetworkMap();

   List<GridPoint> findPoints(Collection<? extends BeaconIdentifier> radioIds);

   List<GridPoint> findPointsAboveLevel(Collection<? extends BeaconIdentifier> radioIds, double level);

   List<GridPoint> resolvePoints(List<? extends GridPoint> points);

   RadioMapSource getRadioMap();

   List<GridPoint> resolveFloorPoints(List<? extends GridPoint> points);

   QuantityContainer getRadioInformation();

   boolean isNetworkValid();

   boolean isRadioMapValid();

   List<GridPoint> getAllPoints();
}
