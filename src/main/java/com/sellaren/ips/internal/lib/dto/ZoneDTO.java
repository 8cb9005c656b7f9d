/*
 * Jackson reads the "type" property to pick Circle, Rectangle or Polygon, then fills the shared
 * fields here and the subclass's own fields. The classes offer only getters and declare no
 * constructors or setters, so code outside can read a zone but has no way to set its fields. The
 * shared fields place the zone and say whether it is active, and each subclass adds its outline.
 */
package com.sellaren.ips.internal.lib.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;
import java.util.UUID;

/**
 * A zone of a building floor and the map versions it was drawn on; its "type" says which outline
 * it has: a circle, a rectangle (a base corner and the ends of its two edges) or a polygon.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(value = ZoneDTO.Circle.class, name = "Circle"),
        @JsonSubTypes.Type(value = ZoneDTO.Rectangle.class, name = "Rectangle"),
        @JsonSubTypes.Type(value = ZoneDTO.Polygon.class, name = "Polygon")})
public abstract class ZoneDTO {

    private UUID sellarenId;
    private String externalId;
    private UUID buildingId;
    private String floorId;
    private UUID sliVersionId;
    private UUID slnrVersionId;
    // A primitive boolean, so when the input leaves active out it stays false.
    private boolean active;

    public UUID getSellarenId() {
        return sellarenId;
    }

    public String getExternalId() {
        return externalId;
    }

    public UUID getBuildingId() {
        return buildingId;
    }

    public String getFloorId() {
        return floorId;
    }

    public UUID getSliVersionId() {
        return sliVersionId;
    }

    public UUID getSlnrVersionId() {
        return slnrVersionId;
    }

    public boolean isActive() {
        return active;
    }

    public static final class Circle extends ZoneDTO {
        /**
         * Primitive doubles: a field missing from the input stays 0.0, so a circle with no radius
         * has radius 0.
         */
        private double latitude;
        private double longitude;
        private double radius;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getRadius() {
            return radius;
        }
    }

    public static final class Rectangle extends ZoneDTO {
        /**
         * Primitive doubles, as in Circle: a corner missing from the input reads as latitude 0.0
         * and longitude 0.0.
         */
        private double baseLatitude;
        private double baseLongitude;
        private double edge1Latitude;
        private double edge1Longitude;
        private double edge2Latitude;
        private double edge2Longitude;

        public double getBaseLatitude() {
            return baseLatitude;
        }

        public double getBaseLongitude() {
            return baseLongitude;
        }

        public double getEdge1Latitude() {
            return edge1Latitude;
        }

        public double getEdge1Longitude() {
            return edge1Longitude;
        }

        public double getEdge2Latitude() {
            return edge2Latitude;
        }

        public double getEdge2Longitude() {
            return edge2Longitude;
        }
    }

    public static final class Polygon extends ZoneDTO {
        /**
         * Corners in list order. getCoordinates returns this list itself, and the list is null
         * when the input has no coordinates.
         */
        private List<CoordinateDTO> coordinates;

        public List<CoordinateDTO> getCoordinates() {
            return coordinates;
        }
    }
}
