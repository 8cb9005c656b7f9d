/*
 * Checks that BeaconIdentifier.parse picks the identifier kind from the string's shape, and that
 * iBeacon ids and dotted SL names convert into each other.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BeaconIdentifierTest {
    private static final String SL = "6e42f68ad0d1467ba23e9d11fa746e43";

    @Test
    public void parsesEachIdFormIntoItsKindMapsSlIdsBothWaysAndRefusesBadForms() {
        BeaconIdentifier wifi = BeaconIdentifier.parse("AA:BB:CC:DD:EE:FF");
        assertTrue(wifi instanceof WifiGenericId);
        // MAC addresses come back lower-cased, while vendor ids come back upper-cased.
        assertEquals("aa:bb:cc:dd:ee:ff", wifi.getIdString());

        BeaconIdentifier vendor = BeaconIdentifier.parse("0a0b0c0d0e");
        assertTrue(vendor instanceof VendorBeacon);
        assertEquals("0A0B0C0D0E", vendor.getIdString());

        // In the underscore form the first number is the minor: 0001_0002 gives major 2, minor 1.
        BeaconId2 ibeacon = (BeaconId2) BeaconIdentifier.parse("0001_0002_" + SL);
        assertEquals(2, ibeacon.getMajor());
        assertEquals(1, ibeacon.getMinor());

        BeaconIdentifier sl = BeaconIdentifier.parse("0001.0002.6e42f68ad0d1467ba23");
        assertEquals(BeaconType.BLE_SLGENERIC, sl.getType());
        // Both conversions hand back the very instances parse built, not equal copies.
        assertSame(sl, ibeacon.asSlBeaconName());
        assertSame(ibeacon, sl.asBeaconId());

        // Right shape, wrong prefix: SlBeaconName refuses it, so it stays a generic name.
        BeaconIdentifier name = BeaconIdentifier.parse("0001.0002.6e42f68ad0d1467ba24");
        assertEquals(BeaconType.BLE_GENERIC, name.getType());
        assertEquals(null, name.asSlBeaconName());
        // A non-hex minor makes the constructor throw JsonParseException.
        assertThrows(JsonParseException.class, () -> new BeaconId2("0001_00zz_" + SL));
    }
}
