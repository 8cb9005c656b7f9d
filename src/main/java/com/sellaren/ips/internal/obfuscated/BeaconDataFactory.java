package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

public final class BeaconDataFactory {

    private final AdFieldsSerializer adFieldsSerializer;

    public BeaconDataFactory(AdFieldsSerializer adFieldsSerializer) {
        Intrinsics2.checkNotNullParameter(adFieldsSerializer, "adFieldsSerializer");
        this.adFieldsSerializer = adFieldsSerializer;
    }

    public BeaconDataFactory(Map<Integer, ? extends EncryptionKey> keyStorage) {
        this(new AdFieldsSerializer(keyStorage));
    }

    public BeaconDataFactory() {
        this(new AdFieldsSerializer(null, 1, null));
    }

    /**
     * The tx argument becomes the beacon's type. scanRecord is turned into ad fields by this
     * factory's serializer.
     */
    public final AndroidBeaconData createBeaconData(LogRecordTime logRecordtime, String address, int rssi, int tx, byte[] scanRecord) {
        Intrinsics2.checkNotNullParameter(logRecordtime, "logRecordtime");
        Intrinsics2.checkNotNullParameter(address, "address");
        Intrinsics2.checkNotNullParameter(scanRecord, "scanRecord");
        return new AndroidBeaconData(logRecordtime, address, rssi, tx, this.adFieldsSerializer.parse(scanRecord));
    }
}
