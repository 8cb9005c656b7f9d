package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.StringWriter;
import java.util.Arrays;

import org.junit.Test;

public class SubMapGroupTest {
    private static SubMapGroup parse(String json) throws Exception {
        JsonReader reader = new JsonReader(new JsonFactory().createParser(json));
        reader.nextToken();
        return SubMapGroup.parse(reader);
    }

    @Test
    public void readsASubMapGroupSkippingUnknownFieldsAndReadsBackWhatItWrites() throws Exception {
        SubMapGroup group = parse("{\"name\":\"Floor2\",\"extra\":{\"x\":[1,{}]},\"enabled\":false,"
                + "\"subMapIds\":[\"a\",\"b\"]}");
        assertEquals(new SubMapGroup("Floor2", false, Arrays.asList(new Identifier("a"), new Identifier("b"))), group);

        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(new JsonFactory().createGenerator(out));
        group.writeJson(writer);
        writer.close();
        assertEquals(group, parse(out.toString()));
    }

    @Test
    public void rejectsASubMapGroupWithoutSubMapIds() {
        MissingFieldException e = assertThrows(MissingFieldException.class,
                () -> parse("{\"name\":\"Floor2\",\"enabled\":true}"));
        assertEquals("subMapIds object is missing", e.getMessage());
    }
}
