package com.sellaren.ips.internal.obfuscated;

/**
 * Converts between SLCoordinate3D and the internal metric point with floor, in both directions.
 */
public interface CoordinateConverter {
     XyfMetricPoint toInternal(SLCoordinate3D coordinate);

     SLCoordinate3D toExternal(XyfMetricPoint point);

     /** Where a position on the network lies on its floor. */
     XyfMetricPoint fromGridPoint(GridPoint gridPoint);
}
