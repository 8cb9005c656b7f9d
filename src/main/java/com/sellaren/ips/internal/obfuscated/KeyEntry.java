/*
 * Maps a JSON object that has an integer id and a string key.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyEntry {

    @JsonProperty("id")
    public int id;

    @JsonProperty("key")
    public String key;
}
