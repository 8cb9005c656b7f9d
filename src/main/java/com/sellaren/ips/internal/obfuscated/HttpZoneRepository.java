/*
 * Fetches the zone list for a map id with a JSON GET and turns it into a map from ZoneId to Zone.
 * fetchZones reports a thrown request or a missing zone list as FAILED_SERVER_COMMUNICATION on the
 * Left of Either; otherwise it hands the DTOs to toZoneMap. toZoneMap builds a circle, rectangle
 * or polygon geometry for each DTO on that DTO's floor. It drops any DTO whose geometry
 * construction throws and pairs the rest with their ids. The injected client is the only state.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.internal.lib.dto.CoordinateDTO;
import com.sellaren.ips.internal.lib.dto.ZoneDTO;
import com.sellaren.ips.internal.lib.dto.ZoneListDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Loads zones over HTTP and turns each DTO into a Zone keyed by its sellarenId.
 */
public final class HttpZoneRepository implements ZoneRepository {

    /**
     * Performs the GET for fetchZones; any exception it throws becomes
     * FAILED_SERVER_COMMUNICATION.
     */
    private final JsonHttpClient httpClient;

    public HttpZoneRepository(JsonHttpClient jsonHttpClient) {
        super();
        Intrinsics.checkNotNullParameter(jsonHttpClient, "httpClient");
        this.httpClient = jsonHttpClient;
    }

    /**
     * Converts DTOs in list order, and an empty list yields an empty map. DTOs sharing an id
     * collapse to one entry, and the later one wins, because toMap keeps the last value for a
     * repeated key.
     */
    private final Map<ZoneId, Zone> toZoneMap(List<? extends ZoneDTO> list) {
        Iterable zoneDTOs = (Iterable) list;
        Collection pairs = (Collection) new ArrayList();

        for (Object element : zoneDTOs) {
            Pair pair;
            ZoneDTO it = (ZoneDTO) element;
            // The same id string becomes both the map key and the geometry id, so each geometry is
            // named after its zone.
            String sellarenId = it.getSellarenId().toString();
            Intrinsics.checkNotNullExpressionValue(sellarenId, "it.sellarenId.toString()");
            ZoneId zoneId = new ZoneId(sellarenId);

            String floorIdValue = it.getFloorId();
            FloorId floorId = new FloorId(floorIdValue);

            // Every point of the shape is built with this one floor number, so each zone shape
            // lies on a single floor.
            FloorNr floorNr = Conversions.toFloorNr(floorId);
            GeometryFilter geometryFilter;
            // A circle is a centre point plus a radius. Any exception while building it discards
            // only this zone.
            if (it instanceof ZoneDTO.Circle) {
                try {
                    geometryFilter = new CircleGeometry(new SLGeometryId(sellarenId), new SLCoordinate3D(((ZoneDTO.Circle) it).getLatitude(),
                            ((ZoneDTO.Circle) it).getLongitude(), floorNr), ((ZoneDTO.Circle) it).getRadius());
                } catch (Exception e) {
                    geometryFilter = null;
                }
            } else if (it instanceof ZoneDTO.Rectangle) {
                try {
                    // A rectangle is given by a base corner and two edge points, all on the zone's
                    // floor; a failure discards only this zone.
                    geometryFilter = new RectangleGeometry(new SLGeometryId(sellarenId), new SLCoordinate3D(
                                    ((ZoneDTO.Rectangle) it).getBaseLatitude(),
                                    ((ZoneDTO.Rectangle) it).getBaseLongitude(), floorNr),
                                new SLCoordinate3D(
                                    ((ZoneDTO.Rectangle) it).getEdge1Latitude(),
                                    ((ZoneDTO.Rectangle) it).getEdge1Longitude(), floorNr),
                            new SLCoordinate3D(
                                    ((ZoneDTO.Rectangle) it).getEdge2Latitude(),
                                    ((ZoneDTO.Rectangle) it).getEdge2Longitude(), floorNr));
                } catch (Exception e) {
                    geometryFilter = null;
                }
            } else {
                // Only Circle, Rectangle and Polygon are handled. Any other ZoneDTO subtype throws
                // NoWhenBranchMatchedException outside the per-shape try blocks, which ends the
                // whole conversion.
                if (!(it instanceof ZoneDTO.Polygon)) {
                    throw new NoWhenBranchMatchedException();
                }

                try {
                    List<CoordinateDTO> coordinates = ((ZoneDTO.Polygon) it).getCoordinates();
                    // A null coordinate list throws here and is caught below, so that polygon zone
                    // is skipped rather than failing the load.
                    Intrinsics.checkNotNull(coordinates);
                    Iterable<CoordinateDTO> coordinateList = coordinates;
                    // Initial capacity is the list size, or 10 when the iterable is not a
                    // Collection.
                    Collection polygonPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(coordinateList, 10));

                    for (CoordinateDTO coordinateDTO : coordinateList) {
                        double latitude = coordinateDTO.getLatitude();
                        double longitude = coordinateDTO.getLongitude();
                        SLCoordinate3D point = new SLCoordinate3D(latitude, longitude, floorNr);
                        polygonPoints.add(point);
                    }

                    // Points keep the DTO's coordinate order; the remaining constructor arguments
                    // are the same for every polygon.
                    geometryFilter = new PolygonGeometry(new SLGeometryId(sellarenId), (List) polygonPoints,
                            0.0, 0.0, 12, null);
                } catch (Exception e) {
                    geometryFilter = null;
                }
            }

            // Only a DTO with a built geometry produces a pair. The others leave pair null and are
            // skipped when pairs are collected.
            if (geometryFilter != null) {
                String zoneIdValue = it.getSellarenId().toString();
                Intrinsics.checkNotNullExpressionValue(zoneIdValue, "it.sellarenId.toString()");
                ZoneId zoneId2 = new ZoneId(zoneIdValue);
                // String.valueOf turns a null external id into the text "null", so Zone's non-null
                // check does not fail.
                String externalId = String.valueOf(it.getExternalId());
                String buildingId = it.getBuildingId().toString();
                Intrinsics.checkNotNullExpressionValue(buildingId, "it.buildingId.toString()");
                String zoneFloorIdValue = it.getFloorId();
                FloorId zoneFloorId = new FloorId(zoneFloorIdValue);
                String sliVersionId = it.getSliVersionId().toString();
                Intrinsics.checkNotNullExpressionValue(sliVersionId, "it.sliVersionId.toString()");
                String slnrVersionId = it.getSlnrVersionId().toString();
                Intrinsics.checkNotNullExpressionValue(slnrVersionId, "it.slnrVersionId.toString()");
                boolean active = it.isActive();
                pair = new Pair(zoneId, new Zone(zoneId2, externalId, buildingId, zoneFloorId,
                        sliVersionId, slnrVersionId, active, geometryFilter));
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Iterable pairList = (List) pairs;
        return MapsKt.toMap(pairList);
    }

    /**
     * The map id is appended as is, with no encoding, so map id "abc" requests /api/v1/zones/abc.
     */
    public Either<ZoneDetectionError, Map<ZoneId, Zone>> fetchZones(String mapId) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        String path = "/api/v1/zones/" + mapId;
        ZoneListDTO zoneList;

        try {
            zoneList = this.httpClient.getForObject(path, ZoneListDTO.class);
        } catch (Exception e) {
            // Every exception from the request maps to this one error value, whatever its cause.
            return new Either.Left(ZoneDetectionError.FAILED_SERVER_COMMUNICATION);
        }
        List<ZoneDTO> data = zoneList.getZones();
        // A response without a zones list is treated like a failed request. An empty list instead
        // succeeds with an empty map.
        if (data != null) {
            return new Either.Right(this.toZoneMap(data));
        } else {
            return new Either.Left(ZoneDetectionError.FAILED_SERVER_COMMUNICATION);
        }
    }
}
