package com.sellaren.ips.internal.lib.dto;

import com.sellaren.ips.internal.obfuscated.JsonConfig;

/**
 * Writes a DTO as JSON and reads it back, through the SDK's JSON mapper. serialize gives null when
 * the DTO can't be written.
 */
public class DtoConverter<T> {

    private final Class<T> type;

    protected DtoConverter(Class<T> type) {
        this.type = type;
    }

    public String serialize(T dto) {
        try {
            return JsonConfig.getMapper().writeValueAsString(dto);
        } catch (Exception e) {
            return null;
        }
    }

    public T deserialize(String json) throws Exception {
        return JsonConfig.getMapper().readValue(json, type);
    }
}
