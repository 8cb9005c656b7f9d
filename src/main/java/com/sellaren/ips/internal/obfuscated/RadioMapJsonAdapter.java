/*
 * Reads and writes a RadioMap as JSON. On reading, the caller hands each top-level field to
 * readField, and only radioLinks is consumed. It is an array whose objects readRadioLink turns
 * into RadioLinks while registering every radio id in one shared quantity map. validate and create
 * then need both the links and the quantities that readField stored, and because this state lives
 * in fields, adapter() returns a fresh instance per parse. On writing, writeObject emits objectId,
 * objectVersion and quantityInfo, then the links in sorted order under quantityData.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RadioMapJsonAdapter extends JsonSerializer {

    public static final RadioMapParser Companion = new RadioMapParser(null);
    private QuantityContainer quantities;
    private String objectId;
    private Version objectVersion;
    private Map<LinkId, ? extends RadioLink> links;

    public RadioMap buildRadioMap() {
        Map<LinkId, ? extends RadioLink> links = this.links;
        Intrinsics.checkNotNull(links);
        QuantityContainer quantities = this.quantities;
        Intrinsics.checkNotNull(quantities);
        return new RadioMap(links, quantities);
    }

    @Override
    public void write(JsonWriter jsonWriter, JsonEntity model) throws IOException {
        writeObject(jsonWriter, (RadioMap) model);
    }

    public void writeObject(JsonWriter jg, RadioMap radioMap) throws IOException {
        Intrinsics.checkNotNullParameter(jg, "jg");
        Intrinsics.checkNotNullParameter(radioMap, "obj");
        // Raw newlines are whitespace between fields and do not change the parsed content.
        jg.writeRaw("\n");
        // The objectId is the same fixed string for every map, and nothing from radioMap feeds it.
        jg.writeStringField("objectId", "0addd3f0-c593-46af-bb2d-78c2ac8f6f97");
        jg.writeRaw("\n");
        jg.writeStringField("objectVersion", radioMap.getVersion().toString());
        jg.writeRaw("\n");
        // The same container writes quantityInfo and serves the link adapter as its RadioIdLookup,
        // so link data refers to radios through one container.
        QuantityContainer2 quantityContainer = new QuantityContainer2(radioMap.getRadioInformation());
        jg.writeObjectFieldStart("quantityInfo");
        new QuantityContainer2.QuantityContainerBuilder().write(jg, quantityContainer);
        jg.writeEndObject();
        jg.writeRaw("\n");
        jg.writeArrayFieldStart("quantityData");
        // Sorting makes the output order independent of the map's iteration order, and LinkId must
        // be Comparable for this.
        List linkIds = CollectionsKt.sorted(CollectionsKt.toList(radioMap.getRadioLinks().keySet()));
        RadioLink.RadioLinkJsonAdapter linkAdapter = new RadioLink.RadioLinkJsonAdapter((RadioIdLookup) quantityContainer);
        Iterator iterator = ((Iterable) linkIds).iterator();

        while (iterator.hasNext()) {
            LinkId linkId = (LinkId) iterator.next();
            RadioLink link = radioMap.getRadioLinks().get(linkId);
            linkAdapter.writeItem(jg, link);
            jg.writeRaw("\n");
        }

        jg.writeEndArray();
    }

    @Override
    public boolean readField(String namefield0, JsonReader jp) throws IterationLimitException, IOException {
        try {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            if (Intrinsics.areEqual("radioLinks", namefield0)) {
                // A radioLinks field is refused once an object id or version is held by this
                // adapter.
                if (this.objectId != null || this.objectVersion != null) {
                    throw (Throwable) (new ParseException("incompatible radio map object"));
                } else {
                    Map links = (Map) (new LinkedHashMap());
                    // Shared by every link in the array, so each radio id gets one quantity
                    // however many links mention it.
                    Map<BeaconIdentifier, Quantity> quantities = (Map) (new LinkedHashMap());
                    int i = 0;
                    JsonToken token = jp.getCurrentToken();
                    // The parser must be on the array start when this field is handed over.
                    if (token != JsonToken.START_ARRAY) {
                        throw (Throwable) (new IterationLimitException("Parsing failed, radio map error."));
                    } else {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            int n = i + 1;
                            // The counter is checked before it grows, so at most 1,000,000 links
                            // are read and the next one throws.
                            if (i >= 1000000) {
                                throw (Throwable) (new IterationLimitException("Hit the iteration threshold, parsing failed."));
                            }

                            RadioLink radioLink = Companion.readRadioLink(jp, quantities);
                            LinkId linkId = radioLink.getLinkId();
                            Intrinsics.checkNotNullExpressionValue(linkId, "radioLink.linkId");
                            // A repeated link id replaces the earlier link but keeps its first
                            // insertion position.
                            links.put(linkId, radioLink);
                            i = n;
                        }

                        this.quantities = new QuantityContainer(quantities);
                        // Stores a read-only copy of the collected links.
                        this.links = MapsKt.toMap(links);
                        return true;
                    }
                }
            } else {
                // False tells the caller this field was not consumed here.
                return false;
            }
        } catch (Throwable thrown) {
            // Rethrows ParseException and the other failures unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void validate() {
        try {
            // Links are checked first, so with both missing only the radioLinks message appears.
            if (this.links == null) {
                throw (Throwable) (new MissingFieldException("radioLinks object is missing"));
            } else if (this.quantities == null) {
                throw (Throwable) (new MissingFieldException("quantities object is missing"));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JsonSerializer<RadioMap> adapter() {
        // Returns a fresh adapter each time, because a parse leaves its results in this object's
        // fields.
        return (JsonSerializer) (new RadioMapJsonAdapter());
    }

    @Override
    public JsonEntity create() {
        // Precondition: readField must have stored links and quantities, otherwise checkNotNull
        // throws.
        return this.buildRadioMap();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class RadioMapParser {

        private RadioMapParser() {
        }

        public RadioMapParser(DefaultConstructorMarker marker) {
            this();
        }

        public final RadioLink readRadioLink(JsonReader jp, final Map<BeaconIdentifier, Quantity> knownRadioIds) throws IOException, IterationLimitException {
            try {
                Intrinsics.checkNotNullParameter(jp, "jp");
                Intrinsics.checkNotNullParameter(knownRadioIds, "knownRadioIds");
                RadioDataMap radioData = CollectionFactories.ObjObjMapFactories.getFactory().newUpdatableMap();
                Intrinsics.checkNotNullExpressionValue(radioData, "getFactory<Any, Any>().n\u2026QuantityId, ShortArray>()");
                Integer nPoints = (Integer) null;
                LinkId dataLinkId = (LinkId) null;
                Double deltaInterval = (Double) null;
                int i = 0;

                int n;
                // Loops over the link object's fields, and at most 10,000 are read before the
                // limit throws.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    n = i + 1;
                    if (i >= 10000) {
                        throw (Throwable) (new IterationLimitException("Hit the iteration threshold, parsing failed."));
                    }

                    String namefield = jp.getCurrentName();
                    // Advances from the field name to its value.
                    jp.nextToken();
                    if (Intrinsics.areEqual("id", namefield)) {
                        dataLinkId = new LinkId(jp.getIntValue());
                    } else if (Intrinsics.areEqual("n", namefield)) {
                        nPoints = jp.getIntValue();
                    } else if (Intrinsics.areEqual("di", namefield)) {
                        deltaInterval = jp.getDoubleValue();
                    } else if (Intrinsics.areEqual("data", namefield)) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            short[] condLevels = (short[]) null;
                            BeaconIdentifier radioId = null;

                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                String quantityKeyValue = jp.getCurrentName();
                                jp.nextToken();
                                if (Intrinsics.areEqual("id", quantityKeyValue)) {
                                    String idString = jp.getText();
                                    Intrinsics.checkNotNullExpressionValue(idString, "jp.text");
                                    radioId = parseRadioId(idString, knownRadioIds);
                                } else if (Intrinsics.areEqual("levels", quantityKeyValue)) {
                                    // levels depends on n, so n must come before data in the link
                                    // object, otherwise this check throws.
                                    Intrinsics.checkNotNull(nPoints);
                                    if (nPoints.intValue() < 0) {
                                        throw (Throwable) (new ParseException("invalid number of points in radio link"));
                                    }
                                    // The array has room for exactly n levels, so for n = 3 a
                                    // fourth value throws below.
                                    condLevels = EncodedLevels.newEncodedLevels(nPoints.intValue());
                                    int levelIndex = 0;

                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        if (levelIndex >= condLevels.length) {
                                            throw (Throwable) (new ParseException("too many levels in radio link"));
                                        }
                                        // Each level is stored in its encoded short form.
                                        condLevels[levelIndex] = EncodedLevels.toEncodedLevel(jp.getDoubleValue());
                                        ++levelIndex;
                                    }
                                }
                            }

                            // A data entry lacking its id or its levels is dropped without error.
                            if (condLevels != null && radioId != null) {
                                ((Map) radioData).put(radioId, condLevels);
                            }
                        }
                    }

                    i = n;
                }

                // Required fields are checked in the order n, di, id, and the first missing one is
                // reported.
                if (nPoints == null) {
                    throw (Throwable) (new MissingFieldException("n field is missing"));
                } else if (deltaInterval == null) {
                    throw (Throwable) (new MissingFieldException("di field is missing"));
                } else if (dataLinkId == null) {
                    throw (Throwable) (new MissingFieldException("id field is missing"));
                } else {
                    return new RadioLink(dataLinkId, nPoints, deltaInterval, radioData);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final BeaconIdentifier parseRadioId(String idString, Map<BeaconIdentifier, Quantity> quantities) {
            Intrinsics.checkNotNullParameter(idString, "idString");
            Intrinsics.checkNotNullParameter(quantities, "quantities");
            BeaconIdentifier pid = BeaconIdentifier.parse(idString);
            // The first sighting of an id registers a default quantity, and with a LinkedHashMap
            // the ids keep the order in which they first appear.
            if (!quantities.containsKey(pid)) {
                Intrinsics.checkNotNullExpressionValue(pid, "pid");
                Quantity quantity = Quantity.createDefaultQuantity(pid);
                Intrinsics.checkNotNullExpressionValue(quantity, "Quantity.createDefaultQuantity(pid)");
                quantities.put(pid, quantity);
            }

            Intrinsics.checkNotNullExpressionValue(pid, "pid");
            return pid;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
