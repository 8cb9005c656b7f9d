/*
 * Checks routing to an arbitrary end point on a small two-floor network map, where the weight of a
 * link is its length. EndPointLocator is built for one end point: it finds the closest link on
 * that point's floor and projects the point onto that link. findRoute then returns the route from
 * a node through the projection to the end point, or null when none exists. Escalator direction
 * and a floor without links are also covered.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class EndPointLocatorTest {
    private static final FloorNr GROUND = new FloorNr(0);
    private static final FloorNr FIRST = new FloorNr(1);

    /** Travel cost is the distance walked. */
    private static final LinkWeightCalculator LENGTH = new LinkWeightCalculator() {
        @Override
        public double linkWeight(NetworkLink link) {
            return link.getLength();
        }

        @Override
        public double segmentWeight(double length, double width, LinkType type) {
            return length;
        }
    };

    private static NetworkNode node(int id, double x, double y, FloorNr floorNr) {
        // The height is 4 m per floor number.
        return new NetworkNode(new NodeId(id), new XyzfMetricPoint(x, y, floorNr.getId() * 4.0, floorNr));
    }

    /** A corridor on each floor, joined by stairs; the upper corridor is an escalator going up. */
    private static NetworkMap twoFloors(LinkType upperType) {
        // A ground corridor 1 to 2 of 10 m along x, stairs 2 to 3 of weight 5, and an upper
        // corridor 3 to 4 of 10 m along y on floor 1.
        NetworkNode a = node(1, 0, 0, GROUND);
        NetworkNode b = node(2, 10, 0, GROUND);
        NetworkNode c = node(3, 12, 0, FIRST);
        NetworkNode d = node(4, 12, 10, FIRST);
        return new NetworkMap(Arrays.asList(
                new NetworkLink(new LinkId(1), a, b, LinkType.STANDARD, 10, 2, 0),
                new NetworkLink(new LinkId(2), b, c, LinkType.STAIRS, 5, 1, 0),
                new NetworkLink(new LinkId(3), c, d, upperType, 10, 2, 0)));
    }

    @Test
    public void findsTheRouteFromANodeUpTheStairsToAPointOnTheOtherFloor() throws NoLinkOnFloorException {
        // (13, 6) lies 1 m beside the upper corridor at x = 12, so it projects to (12, 6).
        XyzfMetricPoint end = new XyzfMetricPoint(13, 6, 4, FIRST);
        EndPointLocator locator = new EndPointLocator(twoFloors(LinkType.STANDARD), end, LENGTH);

        assertEquals(new LinkId(3), locator.getClosestLinkToEndLocation());
        XyzfMetricPoint projected = new XyzfMetricPoint(12, 6, 4, FIRST);
        assertEquals(projected, locator.getProjectedEndPoint());
        Route route = locator.findRoute(new NodeId(1));
        assertEquals(Arrays.asList(new XyzfMetricPoint(0, 0, 0, GROUND), new XyzfMetricPoint(10, 0, 0, GROUND),
                new XyzfMetricPoint(12, 0, 4, FIRST), projected, end), route.getPoints());
        // 10 along the ground corridor, 5 up the stairs, 6 from node 3 to the projection, and 1
        // from the projection to the end point: 22 in all.
        assertEquals(10 + 5 + 6 + 1, route.getWeight(), 1e-9);
        // From the far end of the upper corridor the walk goes back along it.
        assertEquals(4 + 1, locator.findRoute(new NodeId(4)).getWeight(), 1e-9);
        // Node 9 is not in the map, so no route is returned.
        assertNull(locator.findRoute(new NodeId(9)));
    }

    @Test
    public void anEscalatorIsJoinedFromItsStartOnlyAndAFloorWithoutLinksIsRefused() throws NoLinkOnFloorException {
        // This end point lies on the corridor itself, so the last leg is 0 and the weight from
        // node 1 is 10 + 5 + 6 = 21.
        EndPointLocator locator = new EndPointLocator(twoFloors(LinkType.ESCALATOR),
                new XyzfMetricPoint(12, 6, 4, FIRST), LENGTH);
        // Node 4 is the escalator's end, and a route from it would run against the link's
        // direction from node 3 to node 4, so none is found.
        assertNull(locator.findRoute(new NodeId(4)));
        assertEquals(10 + 5 + 6, locator.findRoute(new NodeId(1)).getWeight(), 1e-9);

        NetworkMap groundOnly = new NetworkMap(Collections.singletonList(
                new NetworkLink(new LinkId(1), node(1, 0, 0, GROUND), node(2, 10, 0, GROUND), LinkType.STANDARD, 10, 2, 0)));
        // The end point is on floor 1, but the map has links only on the ground floor, so the
        // constructor throws.
        assertThrows(NoLinkOnFloorException.class, () -> new EndPointLocator(groundOnly, new XyzfMetricPoint(5, 5, 4, FIRST), LENGTH));
    }
}
