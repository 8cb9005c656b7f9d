package com.sellaren.ips.internal.obfuscated;

/**
 * One field of a BLE advertisement (length, AD type, data), as AdFieldsSerializer parses it from
 * a scan record.
 */
public interface AdField {
}
