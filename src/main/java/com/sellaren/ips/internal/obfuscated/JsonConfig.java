/*
 * Holds one shared Jackson ObjectMapper, built once when the class loads. The mapper indents its
 * output and rejects unknown or ignored properties when reading.
 */
package com.sellaren.ips.internal.obfuscated;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.DeserializationFeature;

/**
 * a singleton that is configured as internal json mapper
 */
public final class JsonConfig {

    public static final JsonConfig INSTANCE = new JsonConfig();

    private static final ObjectMapper mapper;


    public static final ObjectMapper getMapper() {
        return JsonConfig.mapper;
    }


    private JsonConfig() {
    }


    static {
        ObjectMapper m = new ObjectMapper();
        m.enable(SerializationFeature.INDENT_OUTPUT);
        // A JSON property with no matching target makes reading throw instead of being skipped.
        m.enable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        m.enable(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES);
        mapper = m;
    }

}
