/*
 * Answers route requests by handing back a session whose path search runs only when the session is
 * given a start. Each search reloads the map from its cached file and places both ends in metric
 * coordinates around the map's base location. It then picks the cheaper of the two ways off the
 * start's link and converts the result back into latitude, longitude and floor segments. A missing
 * map, floor, link or route surfaces as WayfindingException.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationCoordinates;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.Path;
import com.sellaren.ips.PathSegment;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenLocationSource;
import com.sellaren.ips.WayfindingApi;
import com.sellaren.ips.WayfindingSession;
import com.sellaren.ips.exceptions.WayfindingException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wayfinding on the network of a map kept in the map data cache: the path from a start to the
 * session's destination runs from the start onto its closest link, along the links to the
 * destination's closest link and on to the destination; links cost their length, and a segment's
 * length is measured on the floor plan.
 */
public final class WayfindingApiImpl implements WayfindingApi {
    /**
     * Costs every link and segment by plain length, ignoring width and link type, so routes are
     * shortest by distance.
     */
    private static final LinkWeightCalculator LENGTHS = new LinkWeightCalculator() {
        @Override
        public double linkWeight(NetworkLink link) {
            return link.getLength();
        }

        @Override
        public double segmentWeight(double length, double width, LinkType type) {
            return length;
        }
    };

    private final PositioningApi positioning;
    private final List<MapKey> mapKeys;
    private final MapDataCacheLoader mapDataCache;

    public WayfindingApiImpl(PositioningApi positioning, List<MapKey> mapKeys, MapDataCacheLoader mapDataCache) {
        Intrinsics.checkNotNullParameter(positioning, "positioning");
        Intrinsics.checkNotNullParameter(mapKeys, "mapKeys");
        Intrinsics.checkNotNullParameter(mapDataCache, "mapDataCache");
        this.positioning = positioning;
        this.mapKeys = mapKeys;
        this.mapDataCache = mapDataCache;
    }

    /**
     * On the map of the last location, or on the first map key before there is one.
     */
    @Override
    public WayfindingSession startSessionTo(LocationCoordinates destination) {
        Location last = positioning.getLastLocation();
        if (last != null && last.getSource() instanceof SellarenLocationSource) {
            return startSessionTo(destination, ((SellarenLocationSource) last.getSource()).getMapKey());
        }
        // With no keys configured the map key is null, and the search fails later with
        // WayfindingException rather than here.
        return startSessionTo(destination, mapKeys.isEmpty() ? null : mapKeys.get(0));
    }

    @Override
    public WayfindingSession startSessionTo(LocationCoordinates destination, MapKey mapKey) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Nothing is loaded yet; the map file is read again each time the returned session is
        // asked for a path.
        return start -> findPath(mapKey, start, destination);
    }

    private Path findPath(MapKey mapKey, LocationCoordinates start, LocationCoordinates destination) throws WayfindingException {
        File file = mapKey != null ? mapDataCache.getCacheFile(mapKey.getValue()) : null;
        // A missing cache file, or a start or destination without a floor, cannot be placed on the
        // network.
        if (file == null || start.getFloorId() == null || destination.getFloorId() == null) {
            throw new WayfindingException();
        }
        try {
            BuildingMap map = new MapLoaderDispatcher(LogFactory.getGrayLogger()).loadMap(file).getBuildingMap();
            NetworkMap network = map.getNetworkMap();
            XyzfMetricPoint from = toMetric(start, map.getBaseLocation());
            EndPointLocator locator = new EndPointLocator(network, toMetric(destination, map.getBaseLocation()), LENGTHS);
            // Snaps the start onto its closest link; the distance in the result is measured from
            // the link's start node, as toStart and toEnd below rely on.
            GridPoint onLink = network.xyfMetricPointToNetPos(from.toXyfPoint(), true);
            NetworkLink link = network.getLink(onLink.getLinkId());
            Route viaStart = locator.findRoute(link.getStartNode().getNodeId());
            Route viaEnd = locator.findRoute(link.getEndNode().getNodeId());
            double toStart = onLink.getDistance();
            double toEnd = link.getLength() - onLink.getDistance();
            // Picks the node whose distance along the link plus its route weight is smaller, ties
            // going to the start node. For example, on a 10 m link at distance 3 with routes of 20
            // and 14, the start node gives 23 and the end node gives 21, so the end node's route
            // wins. A null route on one side selects the other.
            Route route = viaEnd == null || (viaStart != null && toStart + viaStart.getWeight() <= toEnd + viaEnd.getWeight())
                    ? viaStart : viaEnd;
            if (route == null) {
                throw new WayfindingException();
            }
            // The path runs from the raw start to its snapped point on the link, then through the
            // route's own points; if the start already lies on the link, the first two points are
            // equal and toPath skips the repeat.
            List<XyzfMetricPoint> points = new ArrayList<>();
            points.add(from);
            points.add(network.netPosToMetricPoint(onLink));
            points.addAll(route.getPoints());
            return toPath(points, map.getBaseLocation());
        } catch (MapLoadException | NoLinkOnFloorException e) {
            throw new WayfindingException();
        }
    }

    private static XyzfMetricPoint toMetric(LocationCoordinates coordinates, GeoCoordinate2D base) {
        return new XyzfMetricPoint(GeoRef.coordinate3DToXyf(Conversions.toCoordinate(coordinates), base, 0.0, 1.0), 0.0);
    }

    private static LocationCoordinates toCoordinates(XyzfMetricPoint point, GeoCoordinate2D base) {
        // Height is dropped on the way back: only x, y and the floor number become coordinates,
        // with the floor id being that number as text.
        GeoCoordinate2D coordinate = GeoRef.metric2LongLat(new XyMetricPoint(point.getX(), point.getY()), base);
        return new LocationCoordinates(coordinate.getLatitude(), coordinate.getLongitude(),
                new FloorId(String.valueOf(point.getFloorNr().getId())));
    }

    /** Consecutive points become segments; points that repeat the one before are passed over. */
    private static Path toPath(List<XyzfMetricPoint> points, GeoCoordinate2D base) {
        List<PathSegment> segments = new ArrayList<>();
        double total = 0.0;
        XyzfMetricPoint previous = points.get(0);
        for (XyzfMetricPoint point : points.subList(1, points.size())) {
            if (point.equals(previous)) {
                continue;
            }
            double length = previous.distanceTo(point);
            segments.add(new PathSegment(toCoordinates(previous, base), toCoordinates(point, base), length));
            total += length;
            previous = point;
        }
        return new Path(segments, total);
    }
}
