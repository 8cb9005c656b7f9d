/*
 * Builds raw BLE advertisement bytes with field, ibeacon and record, runs them through
 * BeaconDataFactory and the measurement factories, and round-trips a whole
 * AndroidBleScanMeasurement through its Builder's JSON. Further tests pin down how the
 * advertisement parser treats unknown and truncated fields, and which missing JSON fields make the
 * readers throw and which read as empty.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** BLE scan results turned into their measurement records, and those written and read back. */
public class BleScanMeasurementTest {
    /**
     * Written as 16 bytes into each iBeacon frame, and expected back in the parsed BeaconId2.
     */
    private static final String UUID = "e2c56db5dffb48d2b060d0f5a71096e0";
    /**
     * Shared by every record so that written and read-back measurements compare equal.
     */
    private static final LogRecordTime TIME = new LogRecordTime(1700000000000L, 123456789L);

    /** One advertisement field: length, AD type, data. */
    static byte[] field(int type, byte... data) {
        // The length byte counts the type byte plus the data, so field(0x01, 6) gives {2, 1, 6}.
        byte[] field = new byte[data.length + 2];
        field[0] = (byte) (data.length + 1);
        field[1] = (byte) type;
        System.arraycopy(data, 0, field, 2, data.length);
        return field;
    }

    static byte[] ibeacon(int major, int minor, int txPower) {
        // Four prefix bytes, 16 uuid bytes, big-endian major and minor, then transmit power: major
        // 3 and minor 258 give 0x00 0x03 0x01 0x02.
        byte[] data = ByteUtils.concat(new byte[] {0x4C, 0x00, 0x02, 0x15}, ByteUtils.hexToBytes(UUID),
                new byte[] {(byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, (byte) txPower});
        return field(0xFF, data);
    }

    static byte[] record(byte[]... fields) {
        // Fields are laid end to end in argument order.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] f : fields) {
            out.write(f, 0, f.length);
        }
        return out.toByteArray();
    }

    @Test
    public void aScanResultBecomesItsMeasurementsAndTheScanRecordIsWrittenAndReadBack() throws Exception {
        // Service data: after the first four bytes come 10 and 6 bytes that become the two halves
        // of the UID id, joined by an underscore; the fourth byte, -20, becomes its ranging data.
        byte[] eddystone = ByteUtils.concat(new byte[] {(byte) 0xAA, (byte) 0xFE, 0x00, (byte) -20},
                ByteUtils.hexToBytes("00112233445566778899"), ByteUtils.hexToBytes("aabbccddeeff"), new byte[2]);
        byte[] scanRecord = record(field(0x01, (byte) 0x06), ibeacon(3, 258, -59),
                field(0x09, "Desk-7".getBytes(StandardCharsets.UTF_8)), field(0x16, eddystone), new byte[4]);

        // The scan's -71 rssi becomes the iBeacon measurement's confidence, -71.0.
        AndroidBeaconData data = new BeaconDataFactory().createBeaconData(TIME, "C0:FF:EE:00:00:01", -71, 0, scanRecord);
        AndroidIbeaconMeasurement ibeacon = AndroidIbeaconMeasurement.fromBeaconData(data);
        AndroidGenericBleMeasurement named = AndroidGenericBleMeasurement.fromScan(data);
        AndroidEddystoneUidMeasurement uid = AndroidEddystoneUidMeasurement.factory.fromBeaconData(data);

        assertEquals(new BeaconId2(UUID, 3, 258), ibeacon.getPoint());
        assertEquals(-71.0, ibeacon.getConfidence(), 0.0);
        assertEquals("Desk-7", named.getPoint().getIdString());
        assertEquals("00112233445566778899_aabbccddeeff", uid.getPoint().getIdString());
        assertEquals(-20, uid.getRangingData());

        BeaconRadioMeasurement sellaren = new BeaconRadioMeasurement(TIME, BeaconId.parse("0102030405"), -64.0, -59.0, 2.5, 37,
                AdvertisingMode.ACTIVATED_MODE, SwitchState.ENABLED,
                new SellarenMessageData(new BeaconSettings(ReceiverSwitchState.ENABLED, TransmitterSwitchState.DISABLED), IwmSwitchState.IWM_UNKNOWN));
        AndroidBleScanMeasurement scan = new AndroidBleScanMeasurement(TIME, Collections.singletonList(sellaren),
                Collections.singletonList(ibeacon), Collections.singletonList(named), Collections.singletonList(uid));

        // Written to JSON and parsed back, the scan equals the original.
        String json = new AndroidBleScanMeasurement.Builder().toJson(scan);
        AndroidBleScanMeasurement read = new AndroidBleScanMeasurement.Builder().parse(json);

        assertEquals(scan, read);
        assertEquals(RecordType.ANDROID_BLE_SCAN, read.getType());
        // getMeasurements orders Sellaren, named, iBeacon, then Eddystone, which differs from the
        // constructor's argument order.
        assertEquals(Arrays.asList(sellaren, named, ibeacon, uid), read.getMeasurements());
        BeaconRadioMeasurement readSellaren = (BeaconRadioMeasurement) read.getMeasurements().get(0);
        assertEquals(TransmitterSwitchState.DISABLED, readSellaren.getSellarenMessageData().getBeaconSettings().getTransmitterStatus());
        // The Sellaren reading's point wraps its BeaconId in a VendorBeacon.
        assertEquals(new VendorBeacon(BeaconId.parse("0102030405")), readSellaren.getPoint());
    }

    @Test
    public void unknownFieldsArePassedOverAndAFieldRunningPastTheEndEndsTheParse() {
        // Cut to 4 bytes, the field still claims length 6, so it runs past the end of the record.
        byte[] truncatedName = Arrays.copyOf(field(0x09, "Lobby".getBytes(StandardCharsets.UTF_8)), 4);
        // An unknown AD type, another company's manufacturer data and an Eddystone URL frame give no field.
        List<AdField> fields = new AdFieldsSerializer(null, 1, null).parse(record(
                field(0x2A, (byte) 1, (byte) 2), field(0xFF, (byte) 0x59, (byte) 0x00, (byte) 0x01),
                field(0x16, (byte) 0xAA, (byte) 0xFE, (byte) 0x10, (byte) -20, (byte) 3, (byte) 'a'), ibeacon(1, 2, -60), truncatedName));

        // Of the five fields only the iBeacon frame survives: the unknown fields are passed over
        // and the truncated name ends the parse.
        assertEquals(1, fields.size());
        assertTrue(fields.get(0) instanceof IbeaconAdField);

        // Without a name or an iBeacon frame the record gives no such measurement; a short name counts.
        AndroidBeaconData unnamed = new BeaconDataFactory().createBeaconData(TIME, "C0:FF:EE:00:00:02", -80, 0, record(field(0x01, (byte) 6)));
        assertNull(AndroidGenericBleMeasurement.fromScan(unnamed));
        assertNull(AndroidIbeaconMeasurement.fromBeaconData(unnamed));
        // A 0x08 field naming "Lb" and a 0x09 field naming "Lob"; the measurement takes "Lb".
        AndroidBeaconData shortNamed = new BeaconDataFactory().createBeaconData(TIME, "C0:FF:EE:00:00:03", -80, 0,
                record(field(0x08, (byte) 'L', (byte) 'b'), field(0x09, (byte) 'L', (byte) 'o', (byte) 'b')));
        assertEquals("Lb", AndroidGenericBleMeasurement.fromScan(shortNamed).getPoint().getIdString());
    }

    @Test
    public void aScanWithoutItsTimeIsRefusedAndMissingListsReadAsEmpty() throws Exception {
        // The reader refuses the record, and the message names logRecordTime.
        MissingFieldException e = assertThrows(MissingFieldException.class,
                () -> new AndroidBleScanMeasurement.Builder().parse("{\"iBeaconMeasurements\":[]}"));
        assertEquals("logRecordTime field is missing", e.getMessage());

        // An unknown "extra" key is ignored, and each missing measurement list reads as empty.
        AndroidBleScanMeasurement empty = new AndroidBleScanMeasurement.Builder().parse(
                "{\"logRecordTime\":{\"receiveTimeMs1970\":1,\"receiveTimeNs\":2},\"extra\":{\"a\":[1]}}");
        assertTrue(empty.isEmpty());

        // Every field but rssi, so rssi is the one reported missing.
        String noRssi = "{\"logRecordTime\":{\"receiveTimeMs1970\":1,\"receiveTimeNs\":2},\"sellarenBeaconId\":\"0102030405\","
                + "\"channel\":37,\"beaconMode\":\"DELIVERY_MODE\"}";
        e = assertThrows(MissingFieldException.class, () -> new BeaconRadioMeasurement.Builder().parse(noRssi));
        assertEquals("rssi field is missing", e.getMessage());
    }
}
