/*
 * Round-trips logged records through their JSON adapters: a location update published on the event
 * bus, a battery status, a native location with extras, and a composite positioning state whose
 * required field is missing. Each check compares the parsed record with the written one by
 * equality, and also checks how absent optional fields and missing required ones are handled.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sellaren.ips.FloorId;
import com.sellaren.ips.Location;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenLocationSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RecordSerializationTest {
    @Test
    public void aLocationUpdateIsLoggedOnTheBusAndItsRecordIsWrittenAndReadBack() throws Exception {
        List<TypedRecord> logged = new ArrayList<>();
        // The bus is a shared singleton, so the subscription is cancelled in finally to stop later
        // publications reaching this list.
        Subscription subscription = EventBus2.getInstance().subscribe(logged::add);
        try {
            PositioningLogListener listener = new PositioningLogListener(EventBus2.getInstance(), new DefaultTimeProvider());
            listener.onLocationUpdated(new Location(57.7, 11.97, new FloorId("2"), 3.5,
                    new SellarenLocationSource(new MapKey("mk-1"), new SellarenLocationSource.DebugInformation("mv-7", "m-1")), new Date(1700000000000L)));
        } finally {
            subscription.cancel();
        }
        AndroidSdkOutputLocationRecord record = (AndroidSdkOutputLocationRecord) logged.get(0);
        // The record keeps the map key and the map version from the debug information; the third
        // debug value does not appear in it.
        assertEquals(new SellarenLocationSource2("mk-1", "mv-7"), record.getLocationSource());

        String json = new AndroidSdkOutputLocationRecord.AndroidSdkOutputLocationRecordAdapter().toJson(record);
        // A fresh adapter parses, so the round trip does not rest on one adapter instance.
        assertEquals(record, new AndroidSdkOutputLocationRecord.AndroidSdkOutputLocationRecordAdapter().parse(json));
    }

    @Test
    public void aBatteryStatusRecordIsWrittenAndReadBackThroughItsAdapter() throws Exception {
        AndroidBatteryStatus status = new AndroidBatteryStatus(new EpochTime(1700000000123L), 2, 2, null, 87, false, 100, 17301, 1, 4123, 291, "Li-ion");
        AndroidBatteryStatusRecord record = new AndroidBatteryStatusRecord(new LogRecordTime(1700000000100L, 55L), status);
        AndroidBatteryStatusRecord.AndroidBatteryStatusRecordAdapter adapter = new AndroidBatteryStatusRecord.AndroidBatteryStatusRecordAdapter();

        String json = adapter.toJson(record);
        AndroidBatteryStatusRecord read = new AndroidBatteryStatusRecord.AndroidBatteryStatusRecordAdapter().parse(json);

        assertEquals(record, read);
        // The record type survives parsing as well as the fields.
        assertEquals(RecordType.ANDROID_BATTERY_STATUS, read.getType());
        // An absent optional field stays absent rather than turning false.
        assertFalse(json.contains("\"present\""));
        assertNull(read.getBatteryStatus().getPresent());
    }

    @Test
    public void aRecordMissingARequiredFieldIsRefusedNamingTheField() {
        String json = "{\"logRecordTime\":{\"receiveTimeMs1970\":1,\"receiveTimeNs\":2},\"unknown\":[1,{\"a\":2}]}";
        // The JSON holds the record time and an unrelated nested field but no
        // compositePositioningState, and the message names exactly that field.
        MissingFieldException e = assertThrows(MissingFieldException.class,
                () -> new AndroidCompositePositioningStateRecord.AndroidCompositePositioningStateRecordAdapter().parse(json));
        assertEquals("compositePositioningState field is missing", e.getMessage());
    }

    @Test
    public void aNativeLocationKeepsItsExtrasAndItsAbsentOptionalFieldsThroughWriteAndRead() throws Exception {
        Map<String, String> extras = new HashMap<>();
        extras.put("satellites", "7");
        extras.put("floor", "2");
        AndroidNativeLocation location = new AndroidNativeLocation(new LogRecordTime(1700000000000L, 9L), 57.7, 11.97, 4.5f, true, 31.0, true, 90f, true,
                null, null, 123456789L, null, null, "fused", 1.2f, true, 0.3f, true, 1700000000000L, null, null, false, extras);

        // The Builder both writes and parses this record.
        String json = new AndroidNativeLocation.Builder().toJson(location);

        // A null optional field is left out of the JSON, and the extras map comes back entry for
        // entry.
        assertFalse(json.contains("verticalAccuracyMeters"));
        assertEquals(location, new AndroidNativeLocation.Builder().parse(json));
    }
}
