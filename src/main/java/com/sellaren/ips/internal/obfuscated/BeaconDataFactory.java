/*
 * Turns a raw scan record into an AndroidBeaconData by parsing the bytes into advertisement fields
 * with an AdFieldsSerializer. The constructors differ only in how that serializer is obtained:
 * passed in, built from a key map, or built with its defaults.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconDataFactory {

    private final AdFieldsSerializer adFieldsSerializer;

    public BeaconDataFactory(AdFieldsSerializer adFieldsSerializer) {
        Intrinsics.checkNotNullParameter(adFieldsSerializer, "adFieldsSerializer");
        this.adFieldsSerializer = adFieldsSerializer;
    }

    public BeaconDataFactory(Map<Integer, ? extends EncryptionKey> keyStorage) {
        // The key map goes straight to the serializer that parses every later scan record.
        this(new AdFieldsSerializer(keyStorage));
    }

    public BeaconDataFactory() {
        this(new AdFieldsSerializer(null, 1, null));
    }

    public final AndroidBeaconData createBeaconData(LogRecordTime logRecordtime, String address, int rssi, int tx, byte[] scanRecord) {
        Intrinsics.checkNotNullParameter(logRecordtime, "logRecordtime");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(scanRecord, "scanRecord");
        // The record bytes are parsed anew on each call, and the tx argument becomes the beacon's
        // type field.
        return new AndroidBeaconData(logRecordtime, address, rssi, tx, this.adFieldsSerializer.parse(scanRecord));
    }
}
