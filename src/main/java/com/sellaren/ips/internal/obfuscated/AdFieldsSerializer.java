package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Parses the advertisement fields of a BLE scan record: each field is a length byte, an AD type
 * byte and length - 1 data bytes. The local names, the iBeacon frame of a manufacturer-specific
 * field and the Eddystone-UID frame of the 0xFEAA service data become their AdFields; any other
 * field is passed over. A zero length ends the record (the rest is padding), and a field that runs
 * past the end of the record ends the parse with the fields before it.
 */
public final class AdFieldsSerializer {
    private static final int SHORT_LOCAL_NAME = 0x08;
    private static final int COMPLETE_LOCAL_NAME = 0x09;
    private static final int SERVICE_DATA_16 = 0x16;
    private static final int MANUFACTURER_SPECIFIC = 0xFF;

    /** The beacons' encryption keys by key id, as the factory was given them. */
    private final Map<Integer, ? extends EncryptionKey> keyStorage;

    public AdFieldsSerializer(Map<Integer, ? extends EncryptionKey> keyStorage) {
        this.keyStorage = keyStorage;
    }

    /** The call with the key storage left out (bit 0 of defaults): no keys. */
    public AdFieldsSerializer(Map<Integer, ? extends EncryptionKey> keyStorage, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? Collections.<Integer, EncryptionKey>emptyMap() : keyStorage);
    }

    public List<AdField> parse(byte[] scanRecord) {
        List<AdField> fields = new ArrayList<>();
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + 1 + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length);
            AdField field = parseField(type, data);
            if (field != null) {
                fields.add(field);
            }
            index += 1 + length;
        }
        return fields;
    }

    private static AdField parseField(int type, byte[] data) {
        switch (type) {
            case SHORT_LOCAL_NAME:
                return new ShortLocalNameField(new String(data, StandardCharsets.UTF_8));
            case COMPLETE_LOCAL_NAME:
                return new CompleteLocalNameField(new String(data, StandardCharsets.UTF_8));
            case MANUFACTURER_SPECIFIC:
                // Company 0x004C (little-endian), then the iBeacon type 0x02 and length 0x15.
                if (data.length >= 25 && data[0] == 0x4C && data[1] == 0x00 && data[2] == 0x02 && data[3] == 0x15) {
                    return new IbeaconAdField(new Uuid(Arrays.copyOfRange(data, 4, 20)),
                            bigEndianShort(data, 20), bigEndianShort(data, 22), data[24]);
                }
                return null;
            case SERVICE_DATA_16:
                // Service 0xFEAA (little-endian), frame type 0x00 (UID): ranging data, namespace, instance.
                if (data.length >= 20 && data[0] == (byte) 0xAA && data[1] == (byte) 0xFE && data[2] == 0x00) {
                    return new EddystoneUidAdField(Arrays.copyOfRange(data, 4, 14), Arrays.copyOfRange(data, 14, 20), data[3]);
                }
                return null;
            default:
                return null;
        }
    }

    private static int bigEndianShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }
}
