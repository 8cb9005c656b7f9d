/*
 * Round-trips MapInfo through Jackson's streaming API. parse moves the parser onto the opening
 * brace before handing it to MapInfo.parse. The write test opens and closes the object around
 * MapInfo.write, since write emits only the fields. Unknown fields, even nested ones, are skipped,
 * and a missing mapId throws MissingFieldException.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.StringWriter;

import org.junit.Test;

public class MapInfoTest {
    private static MapInfo parse(String json) throws Exception {
        JsonParser parser = new JsonFactory().createParser(json);
        // A new parser has no current token; nextToken moves it onto START_OBJECT for
        // MapInfo.parse.
        parser.nextToken();
        return MapInfo.parse(parser);
    }

    @Test
    public void readsAMapInfoObjectSkippingUnknownFieldsAndWritesItBack() throws Exception {
        // The unknown "extra" holds a nested object and array that are skipped whole; mapId and
        // the fields after it are still read, and versionName is an explicit null.
        MapInfo info = parse("{\"name\":\"Hall\",\"dataDate\":\"2024-01-02\",\"venueId\":\"v1\","
                + "\"extra\":{\"a\":[1,2]},\"mapId\":\"m1\",\"mapVersionId\":\"mv7\",\"versionName\":null}");
        assertEquals("m1", info.getMapId());
        // The constructor takes name, dataDate, venueId, mapId, mapVersionId and versionName, in
        // that order.
        assertEquals(new MapInfo("Hall", "2024-01-02", "v1", "m1", "mv7", null), info);
        assertEquals("mv7", info.getMapVersionId());

        StringWriter out = new StringWriter();
        JsonGenerator generator = new JsonFactory().createGenerator(out);
        // write emits only the fields, so the caller opens and closes the enclosing object.
        generator.writeStartObject();
        info.write(generator);
        generator.writeEndObject();
        // Closing the generator flushes its output into the StringWriter before it is read.
        generator.close();
        assertEquals(info, parse(out.toString()));
    }

    @Test
    public void rejectsAMapInfoWithoutMapId() {
        MissingFieldException e = assertThrows(MissingFieldException.class, () -> parse(
                "{\"name\":\"Hall\",\"dataDate\":\"2024-01-02\",\"venueId\":\"v1\",\"mapVersionId\":\"mv7\"}"));
        assertEquals("mapId object is missing", e.getMessage());
    }
}
