package com.sellaren.ips.internal.obfuscated;

/**
 * a singleton that is configured as internal json mapper
 */
public final class JsonConfig {

    public static final JsonConfig INSTANCE = new JsonConfig();

    private static final ef mapper;


    public static final ef getMapper() {
        return JsonConfig.mapper;
    }


    private JsonConfig() {
    }


    static {
        ef m = new ef();
        m.a(en.INDENT_OUTPUT);
        m.a(du.FAIL_ON_UNKNOWN_PROPERTIES);
        m.a(du.FAIL_ON_IGNORED_PROPERTIES);
        mapper = m;
    }

}
