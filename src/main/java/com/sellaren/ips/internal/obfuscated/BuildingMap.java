/*
 * Reads a building map from one JSON object and holds its info, geographic base, settings, path
 * network and optional radio map. parse walks the top-level fields once, hands each known field to
 * its reader, and only afterwards checks that mapInfo and baseLocation were both present, so field
 * order does not matter. The constructor gives the network its origin at baseLocation, which
 * toZoneSample needs to turn network positions into latitude and longitude. The map also presents
 * itself as the single sub map of its base layer, keyed by its map id.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A building's map as an sln or slr file holds it, one JSON object: "mapInfo" (required),
 * "baseLocation" (the latitude and longitude that the network's x and y metres start from),
 * "settings" (setting keys and the values the map gives them), "network" (its "nodes", each an id
 * with x, y, z and floorNr, and its "links", each an id, a "start" and an "end" node and a link
 * "type" and "width" in metres, "restricted": true for a restricted link) and, in an slr file, its radio map: "radioMap" (objectId, objectVersion 4.0.0,
 * quantityInfo, quantityData) or "radioLinks" (links naming their radios by id).
 */
public final class BuildingMap implements MapData {
    private final MapInfo mapInfo;
    private final GeoCoordinate2D baseLocation;
    private final RadioSettings2 settings;
    private final NetworkMap networkMap;
    private final RadioMap radioMap;

    public BuildingMap(MapInfo mapInfo, GeoCoordinate2D baseLocation, RadioSettings2 settings, NetworkMap networkMap, RadioMap radioMap) {
        this.mapInfo = mapInfo;
        this.baseLocation = baseLocation;
        this.settings = settings;
        this.networkMap = networkMap;
        this.radioMap = radioMap;
        // The network map receives baseLocation as its origin here, before any caller can ask it
        // to convert positions.
        networkMap.setOrigin(baseLocation);
    }

    public static BuildingMap parse(File mapFile) throws IOException, JsonParseException, ParseException {
        // The stream is closed by try-with-resources whether parsing succeeds or throws.
        try (InputStream stream = new FileInputStream(mapFile)) {
            return parse(stream);
        }
    }

    /**
     * Fields it doesn't know are skipped; more than 1000 fields fail, as does a map without
     * "mapInfo".
     */
    public static BuildingMap parse(InputStream stream) throws IOException, JsonParseException, ParseException {
        try (JsonReader reader = new JsonReader(new JsonFactory().createParser(stream))) {
            // Anything other than an object at the start of the input is refused before any field
            // is read.
            if (reader.nextToken() != JsonToken.START_OBJECT) {
                throw new IterationLimitException("Malformed json: START_OBJECT expected.");
            }
            MapInfo mapInfo = null;
            GeoCoordinate2D baseLocation = null;
            // settings starts from RadioSettings2's own values and the network starts empty, so a
            // file without those fields still builds a map. radioMap stays null unless radioMap or
            // radioLinks appears, which makes hasRadioMap false.
            RadioSettings2 settings = new RadioSettings2();
            NetworkMap networkMap = new NetworkMap(new ArrayList<NetworkLink>());
            RadioMap radioMap = null;
            // iter counts top-level fields, so the 1001st field, at iter 1000, aborts the parse.
            for (int iter = 0; reader.nextToken() != JsonToken.END_OBJECT; iter++) {
                if (iter >= 1000) {
                    throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
                }
                String name = reader.getCurrentName();
                // Moves the reader onto the field's value, so each branch below starts at the
                // value and not at the name.
                reader.nextToken();
                if ("mapInfo".equals(name)) {
                    mapInfo = MapInfo.parse(reader);
                } else if ("baseLocation".equals(name)) {
                    Map<String, String> fields = readFlatObject(reader);
                    // Both coordinates arrive as text and are parsed here. A missing one throws
                    // MissingFieldException, while non-numeric text throws NumberFormatException,
                    // which the catch below does not convert.
                    baseLocation = new GeoCoordinate2D(Double.parseDouble(require(fields, "latitude")),
                            Double.parseDouble(require(fields, "longitude")));
                } else if ("settings".equals(name)) {
                    readSettings(reader, settings);
                } else if ("network".equals(name)) {
                    networkMap = readNetwork(reader);
                } else if ("radioMap".equals(name)) {
                    radioMap = new RadioMap.RadioMapCodec().readObject(reader);
                } else if ("radioLinks".equals(name)) {
                    // A radioLinks value goes through the same adapter call path that readField
                    // uses for that name, and validate runs before the radio map is built from it.
                    RadioMapJsonAdapter adapter = new RadioMapJsonAdapter();
                    adapter.readField(name, reader);
                    adapter.validate();
                    radioMap = adapter.buildRadioMap();
                } else if (reader.currentToken() != null) {
                    // An unknown field is skipped together with its whole value, nested objects
                    // and arrays included.
                    reader.skipChildren();
                }
            }
            if (mapInfo == null) {
                throw new MissingFieldException("mapInfo object is missing");
            }
            if (baseLocation == null) {
                throw new MissingFieldException("baseLocation object is missing");
            }
            return new BuildingMap(mapInfo, baseLocation, settings, networkMap, radioMap);
        } catch (ObservableValue invalid) {
            throw new ParseException(invalid.getMessage());
        }
    }

    private static void readSettings(JsonReader reader, RadioSettings2 settings) throws IOException, JsonParseException {
        // Expects the reader to be on the settings object's opening brace, and reads key and value
        // pairs until its closing brace.
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String key = reader.getCurrentName();
            JsonToken token = reader.nextToken();
            Setting<Object> setting = settings.getSettingsByKey().get(key);
            if (setting == null) {
                // Keys that RadioSettings2 does not define are skipped along with their values, so
                // extra settings do not fail the parse.
                reader.skipChildren();
            } else {
                // String values are put back in quotes so setValueFromJson receives JSON text: the
                // value abc becomes "abc" with its quotes, while a number such as 3.5 passes on as
                // 3.5.
                setting.setValueFromJson(token == JsonToken.VALUE_STRING ? "\"" + reader.getText() + "\"" : reader.getText());
            }
        }
    }

    /**
     * Each link runs from its start node to its end node; its length is their distance.
     */
    private static NetworkMap readNetwork(JsonReader reader) throws IOException, JsonParseException {
        // Nodes are kept by integer id, so a repeated id replaces the earlier node. Links look
        // their nodes up only among those already read, so "nodes" must come before "links" in the
        // file.
        Map<Integer, NetworkNode> nodes = new HashMap<>();
        List<NetworkLink> links = new ArrayList<>();
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String name = reader.getCurrentName();
            reader.nextToken();
            // This loop runs only for the "nodes" field and reads one flat object per array
            // element until the array closes. The "links" loop below works the same way.
            while ("nodes".equals(name) && reader.nextToken() != JsonToken.END_ARRAY) {
                Map<String, String> fields = readFlatObject(reader);
                NodeId id = new NodeId(Integer.parseInt(require(fields, "id")));
                nodes.put(id.getValue(), new NetworkNode(id, new XyzfMetricPoint(Double.parseDouble(require(fields, "x")),
                        Double.parseDouble(require(fields, "y")), Double.parseDouble(require(fields, "z")),
                        new FloorNr(Integer.parseInt(require(fields, "floorNr"))))));
            }
            while ("links".equals(name) && reader.nextToken() != JsonToken.END_ARRAY) {
                Map<String, String> fields = readFlatObject(reader);
                NetworkNode start = nodes.get(Integer.parseInt(require(fields, "start")));
                NetworkNode end = nodes.get(Integer.parseInt(require(fields, "end")));
                if (start == null || end == null) {
                    // A link whose start or end id does not match a node read so far stops the
                    // parse instead of producing a dangling link.
                    throw new InvalidJsonException("link " + fields.get("id") + " names an unknown node");
                }
                // An unknown type name makes LinkType.valueOf throw IllegalArgumentException. The
                // length is not read from the file but computed from the two node positions.
                NetworkLink link = new NetworkLink(new LinkId(Integer.parseInt(require(fields, "id"))), start, end,
                        LinkType.valueOf(require(fields, "type")), start.getPosition().distanceTo(end.getPosition()),
                        Double.parseDouble(require(fields, "width")), 0);
                // Boolean.parseBoolean gives false for a missing field and true only for the text
                // true in any letter case.
                link.restricted = Boolean.parseBoolean(fields.get("restricted"));
                links.add(link);
            }
            if (!"nodes".equals(name) && !"links".equals(name)) {
                // Other network fields are skipped, so only nodes and links shape the result.
                reader.skipChildren();
            }
        }
        return new NetworkMap(links);
    }

    /**
     * Collects one object's fields as text, and a key that appears twice keeps its last value. A
     * nested object or array is skipped, leaving only its opening bracket as its text, so only
     * scalar values carry meaning here.
     */
    private static Map<String, String> readFlatObject(JsonReader reader) throws IOException {
        Map<String, String> fields = new HashMap<>();
        while (reader.nextToken() != JsonToken.END_OBJECT) {
            String name = reader.getCurrentName();
            reader.nextToken();
            fields.put(name, reader.getText());
            reader.skipChildren();
        }
        return fields;
    }

    /**
     * Turns a missing key into a MissingFieldException named after that key, for example "width
     * field is missing".
     */
    private static String require(Map<String, String> fields, String name) throws MissingFieldException {
        String value = fields.get(name);
        if (value == null) {
            throw new MissingFieldException(name + " field is missing");
        }
        return value;
    }

    public boolean hasRadioMap() {
        return radioMap != null;
    }

    public RadioMap getRadioMap() {
        return radioMap;
    }

    public GeoCoordinate2D getBaseLocation() {
        return baseLocation;
    }

    @Override
    public MapInfo getMapInfo() {
        return mapInfo;
    }

    public RadioSettings2 getSettings() {
        return settings;
    }

    @Override
    public RadioSettings2 getMapIncludedSettings() {
        // This returns the same RadioSettings2 object as getSettings, so a change made through
        // either is seen by both.
        return settings;
    }

    /**
     * Where a position on the network lies, as a zone sample.
     */
    @Override
    public ZoneSample toZoneSample(GridPoint position) {
        // Converts the network position to a metric point, then to latitude and longitude relative
        // to baseLocation, keeping the point's floor number.
        XyzfMetricPoint point = networkMap.netPosToMetricPoint(position);
        GeoCoordinate2D coordinate = GeoRef.metric2LongLat(new XyMetricPoint(point.getX(), point.getY()), baseLocation);
        return new ZoneSample(new SLCoordinate3D(coordinate, point.getFloorNr()));
    }

    public NetworkMap getNetworkMap() {
        return networkMap;
    }

    /** The base layer's sub map that the whole building map is: its map id and name. */
    public SubMapInfo getSubMapInfo() {
        return new SubMapInfo(new Identifier(mapInfo.getMapId()), LocationLayerType.BASE, mapInfo.getName());
    }

    @Override
    public Map<Identifier, SubMapInfo> getSubMapInfos() {
        // The map's only sub map is itself, filed under its own map id.
        return Collections.singletonMap(new Identifier(mapInfo.getMapId()), getSubMapInfo());
    }

    @Override
    public BuildingMap getSubMap(Identifier subMapId) {
        // Returns this map only for its own map id, and null for any other id.
        return new Identifier(mapInfo.getMapId()).equals(subMapId) ? this : null;
    }
}
