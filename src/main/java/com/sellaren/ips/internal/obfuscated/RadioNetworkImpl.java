/*
 * Answers grid-point queries by combining a NetworkMap, which knows link types, neighbour links
 * and floors, with a RadioMapSource, which knows the links for given radios and the grid points of
 * each link. Most queries collect link ids, turn each into its list of grid points with
 * getRadioMap().getGridPoints, and flatten those lists in link order. resolvePoints narrows
 * candidate points to links that no other candidate lists as a neighbour. resolveFloorPoints
 * widens candidates to every point on the single floors they lie on. Both sources are fixed and
 * non-null from construction.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RadioNetworkImpl implements RadioNetworkMap {

    private final NetworkMap networkMap;
    private final RadioMapSource radioMap;

    public RadioNetworkImpl(NetworkMap networkMap, RadioMapSource radioMap) {
        Intrinsics.checkNotNullParameter(networkMap, "networkMap");
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        this.networkMap = networkMap;
        this.radioMap = radioMap;
    }

    /**
     * Keeps link order, and a link id that appears twice contributes its points twice.
     */
    private List<GridPoint> linkIdsToPoints(Collection<LinkId> linkIds) {
        Iterable linkIterable = (Iterable) linkIds;
        Collection pointLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIterable, 10));
        Iterator linkIterator = linkIterable.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            pointLists.add(getRadioMap().getGridPoints(linkId));
        }

        return CollectionsKt.flatten((List)pointLists);
    }

    @Override
    public LinkType getLinkInfo(LinkId linkId) {
        return getNetworkMap().getLinkType(linkId);
    }

    @Override
    public LinkType getPointInfo(GridPoint gridPoint) {
        return getNetworkMap().getLinkType(gridPoint);
    }

    @Override
    public NetworkMap getNetworkMap() {
        return this.networkMap;
    }

    @Override
    public List<GridPoint> findPoints(Collection<? extends BeaconIdentifier> radioIds) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        // Passes no level, unlike findPointsAboveLevel, which passes its threshold.
        return linkIdsToPoints(getRadioMap().linksForRadios(radioIds, (Double)null));
    }

    /**
     * Returns the positions of the matching links whose maximum level is above the given level.
     */
    @Override
    public List<GridPoint> findPointsAboveLevel(Collection<? extends BeaconIdentifier> radioIds, double level) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        // The level is passed to linksForRadios and is also used below to test each point of every
        // returned link.
        Iterable linkIds = getRadioMap().linksForRadios(radioIds, Double.valueOf(level));
        Collection pointLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIds, 10));
        Iterator linkIterator = linkIds.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            List points = getRadioMap().getGridPoints(linkId);
            RadioLink radioLink = getRadioMap().getLink(linkId);
            // Every link id returned must have a RadioLink; a missing one throws here.
            Intrinsics.checkNotNull(radioLink);
            // Levels pair with points by index, which is why the lengths must agree; any mismatch
            // aborts the whole query.
            double[] levels = radioLink.getMaxLevels((Collection)radioIds);
            Intrinsics.checkNotNullExpressionValue(levels, "radioMap.getRadioLink(li…!!.getMaxLevels(radioIds)");
            List maxLevels = ArraysKt.asList(levels);
            if (points.size() != maxLevels.size()) {
                throw new RuntimeException("size mismatch error");
            } else {
                Iterable pairs = CollectionsKt.zip(points, maxLevels);
                Collection abovePairs = (Collection)(new ArrayList());
                Iterator pairIterator = pairs.iterator();

                while(pairIterator.hasNext()) {
                    Pair pair = (Pair)pairIterator.next();
                    Number maxLevel = (Number)pair.getSecond();
                    // Strictly greater: with level -75, points whose levels are [-70, -80, -75]
                    // keep only the first.
                    if (maxLevel.doubleValue() > level) {
                        abovePairs.add(pair);
                    }
                }

                Iterable abovePairList = (List)abovePairs;
                Collection abovePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(abovePairList, 10));
                Iterator abovePairIterator = abovePairList.iterator();

                while(abovePairIterator.hasNext()) {
                    Pair pair = (Pair)abovePairIterator.next();
                    GridPoint point = (GridPoint)pair.getFirst();
                    abovePoints.add(point);
                }

                pointLists.add((List)abovePoints);
            }
        }

        return CollectionsKt.flatten((List)pointLists);
    }

    @Override
    public List<GridPoint> resolvePoints(List<? extends GridPoint> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        // Example: points on links A, A and B become ids [A, B]. If A and B list each other as
        // neighbours, both drop and the result is empty. Otherwise every point of A and of B is
        // returned, not just the given ones.
        List linkIds = this.extractLinkIds(points);
        return this.toPointsFromLinks(this.filterLinks(linkIds));
    }

    @Override
    public RadioMapSource getRadioMap() {
        return this.radioMap;
    }

    @Override
    public List<GridPoint> resolveFloorPoints(List<? extends GridPoint> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        // Floors come only from links lying entirely on one floor. The result holds the points of
        // every radio-map link that isOnFloor reports for those floors.
        List floors = this.extractFloorNumbers(points);
        return this.findPointsOnFloors(floors);
    }

    @Override
    public QuantityContainer getRadioInformation() {
        return getRadioMap().getRadioInformation();
    }

    /**
     * Same expansion as linkIdsToPoints, exposed for a List argument.
     */
    public final List<GridPoint> toPointsFromLinks(List<LinkId> linkIds) {
        Intrinsics.checkNotNullParameter(linkIds, "linkIds");
        Iterable linkIterable = (Iterable)linkIds;
        Collection pointLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIterable, 10));
        Iterator linkIterator = linkIterable.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            pointLists.add(getRadioMap().getGridPoints(linkId));
        }

        return CollectionsKt.flatten((List)pointLists);
    }

    /**
     * Keeps the links that are no neighbour of any of the given links, distinct and sorted.
     */
    public final List<LinkId> filterLinks(List<LinkId> linkIds) {
        Intrinsics.checkNotNullParameter(linkIds, "linkIds");
        Collection allLinkIds = (Collection)linkIds;
        Iterable linkIterable = (Iterable)linkIds;
        Collection neighbourLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIterable, 10));
        Iterator linkIterator = linkIterable.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            neighbourLists.add(getNetworkMap().getNeighbourLinks(linkId));
        }

        // minus drops every occurrence of any id found among the neighbours before distinct and
        // sorted run. For ids [A, B, C] with neighbour lists A: [B], B: [A], C: [D], A and B
        // cancel each other and only C remains.
        return CollectionsKt.sorted(CollectionsKt.distinct(CollectionsKt.minus(allLinkIds, CollectionsKt.flatten((List)neighbourLists))));
    }

    @Override
    public boolean isNetworkValid() {
        return getNetworkMap().isValid();
    }

    /**
     * distinct keeps the first occurrence of each id in input order, so the result has at most as
     * many entries as there are points.
     */
    public final List<LinkId> extractLinkIds(List<? extends GridPoint> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        Iterable pointIterable = (Iterable)points;
        Collection linkIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(pointIterable, 10));
        Iterator pointIterator = pointIterable.iterator();

        while(pointIterator.hasNext()) {
            GridPoint point = (GridPoint)pointIterator.next();
            linkIds.add(point.getLinkId());
        }

        return CollectionsKt.distinct((List)linkIds);
    }

    @Override
    public boolean isRadioMapValid() {
        return getRadioMap().isAvailable();
    }

    @Override
    public List<GridPoint> getAllPoints() {
        // Covers every link id the radio map knows, regardless of the network map.
        Iterable linkIds = (Iterable)getRadioMap().getLinkIds();
        Collection pointLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIds, 10));
        Iterator linkIterator = linkIds.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            pointLists.add(getRadioMap().getGridPoints(linkId));
        }

        return CollectionsKt.flatten((List)pointLists);
    }

    /**
     * Returns the floors of those links that lie on a single floor, distinct and sorted.
     */
    public final List<FloorNr> extractFloorNumbers(List<? extends GridPoint> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        Iterable pointIterable = (Iterable)points;
        Collection floorNrs = (Collection)(new ArrayList());
        Iterator pointIterator = pointIterable.iterator();

        while(pointIterator.hasNext()) {
            GridPoint point = (GridPoint)pointIterator.next();
            NetworkMap map = getNetworkMap();
            LinkId linkId = point.getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "it.linkId");
            // Indexes 0 and 1 are read, so getFloors must return at least two entries for every
            // link.
            List<FloorNr> floors = map.getFloors(linkId);
            FloorNr floorNr;
            // Null-safe comparison: floors [2, 2] give 2, while a link spanning [1, 2] contributes
            // no floor at all.
            if (Intrinsics.areEqual((FloorNr) floors.get(0), (FloorNr) floors.get(1))) {
                floorNr = floors.get(0);
            } else {
                floorNr = null;
            }

            if (floorNr != null) {
                floorNrs.add(floorNr);
            }
        }

        return CollectionsKt.sorted(CollectionsKt.distinct((List)floorNrs));
    }

    /**
     * For every radio map link, adds its points once for each listed floor that isOnFloor
     * confirms. A link confirmed for two listed floors contributes its points twice, and links on
     * none contribute nothing.
     */
    public final List<GridPoint> findPointsOnFloors(List<? extends FloorNr> floorNrs) {
        Intrinsics.checkNotNullParameter(floorNrs, "floorNrs");
        Iterable linkIds = (Iterable)getRadioMap().getLinkIds();
        Collection pointLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkIds, 10));
        Iterator linkIterator = linkIds.iterator();

        while(linkIterator.hasNext()) {
            LinkId linkId = (LinkId)linkIterator.next();
            Iterable floorIterable = (Iterable)floorNrs;
            Collection floorPointLists = (Collection)(new ArrayList());
            Iterator floorIterator = floorIterable.iterator();

            while(floorIterator.hasNext()) {
                FloorNr floorNr = (FloorNr)floorIterator.next();
                List positions;
                if (this.getNetworkMap().isOnFloor(linkId, floorNr)) {
                    positions = getRadioMap().getGridPoints(linkId);
                } else {
                    positions = null;
                }

                if (positions != null) {
                    floorPointLists.add(positions);
                }
            }

            // Flattening per link keeps the points grouped by link in radio map order.
            pointLists.add(CollectionsKt.flatten((List)floorPointLists));
        }

        return CollectionsKt.flatten((List)pointLists);
    }
}
