/*
 * Checks settings read and written by key: each Setting from getSettingsByKey parses JSON text
 * into its value, marks itself modified, serializes back, and keeps its old value when the text is
 * refused. Other tests cover merging a map's settings into a session's, a gyro bias read from a
 * JSON object, and the legacy iOS keys that carry the residual method.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void readsSettingsByKeyAndRefusesTextThatIsNotItsType() throws Exception {
        BackgroundSettings settings = new BackgroundSettings();
        Setting<Object> interval = settings.getSettingsByKey().get("scanIntervalInBackgroundHighForBTInSec");
        // Default 6.0, and an untouched setting is not modified.
        assertEquals(6.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
        assertFalse(interval.isModified());

        // Integer text is taken by a double setting and comes back from serialize() as "12.0".
        interval.setValueFromJson("12");
        settings.getSettingsByKey().get("repetitionsInBackgroundSleepForBT").setValueFromJson("4");
        assertEquals(12.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
        assertEquals(Integer.valueOf(4), settings.getBackgroundSleepRepetitions().getValue());
        assertTrue(interval.isModified());
        assertEquals("12.0", interval.serialize());

        // Text that is not a number throws and leaves 12.0 in place.
        assertThrows(JsonParseException.class, () -> interval.setValueFromJson("six"));
        assertEquals(12.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
    }

    @Test
    public void navFilterSettingKeepsItsValueWhenTheRejectionRuleRefusesOne() throws Exception {
        NavFilterSettings2 settings = new NavFilterSettings2();
        Setting<Object> resample = settings.getSettingsByKey().get("resampleInterval");
        // Zero is refused with no exception: the value stays at its default 5 and the setting
        // stays unmodified.
        resample.setValueFromJson("0");
        assertEquals(Integer.valueOf(5), settings.getResampleInterval().getValue());
        assertFalse(resample.isModified());

        resample.setValueFromJson("1");
        assertEquals(Integer.valueOf(1), settings.getResampleInterval().getValue());
        assertTrue(resample.isModified());
    }

    @Test
    public void mapSettingsMergeOnlyWhatTheMapChanged() throws Exception {
        RadioSettings2 session = new RadioSettings2();
        // The session changes two settings of its own; the map changes three others.
        session.getSettingsByKey().get("radioMapCacheSize_android").setValueFromJson("50");
        session.getSettingsByKey().get("stdDevMax").setValueFromJson("10");
        RadioSettings2 map = new RadioSettings2();
        map.getSettingsByKey().get("navFilterModule").setValueFromJson("\"DEAD_RECKONING\"");
        map.getSettingsByKey().get("useStepDetect").setValueFromJson("false");
        map.getSettingsByKey().get("bleSleepTimeLowFrequency_android").setValueFromJson("100");

        // Only the map's modified settings replace the session's, so the cache size 50 set by the
        // session survives.
        session.merge(map);
        assertEquals(NavFilterModule.DEAD_RECKONING, session.getNavFilterType());
        assertFalse(session.isEnabled());
        assertEquals(50, session.getRadioCacheSize());
        // The map's sleep time of 100 is what the session returns for background power save.
        assertEquals(100.0, session.getBleSleepTime(AppForegroundState.BACKGROUND, PowerMode.POWER_SAVE), 0.0);
        // The session's own changes stay, and its location uncertainty is scaled within them.
        assertEquals(12.5, new LinearValueScaler(session).scale(15.0), 1e-9);
    }

    @Test
    public void gyroBiasSettingReadsAndWritesItsJsonAndRefusesAMissingAxis() throws Exception {
        Setting<Object> gyroBias = new RadioSettings2().getSettingsByKey().get("gyroBias");
        // The default bias is zero on all three axes.
        assertEquals(new GyroBias(0.0, 0.0, 0.0), gyroBias.getValue());

        gyroBias.setValueFromJson("{\"x\":0.5,\"y\":-0.25,\"z\":1.0}");
        assertEquals(new GyroBias(0.5, -0.25, 1.0), gyroBias.getValue());
        // Serializing gives back exactly the text that was read, in x, y, z order.
        assertEquals("{\"x\":0.5,\"y\":-0.25,\"z\":1.0}", gyroBias.serialize());

        // An object without z is refused and the earlier bias stays.
        assertThrows(JsonParseException.class, () -> gyroBias.setValueFromJson("{\"x\":0.5,\"y\":-0.25}"));
        assertEquals(new GyroBias(0.5, -0.25, 1.0), gyroBias.getValue());
    }

    @Test
    public void theLegacyIosKeysCarryTheResidualMethodAndReadItBack() {
        PositioningSettings2 settings = new PositioningSettings2();
        // Called with false; the returned legacy pairs are turned into a map keyed by legacy name.
        Map<String, String> legacy = MapsKt.toMap(settings.collectExtraValues(false));
        // The default, capped relative residuals, counts as relative.
        assertEquals("true", legacy.get("useRelativeRadio"));
        // The legacy method key's quoted label reads back as the method.
        ConfigField<Object> method = settings.getSettingsByKey().get("radioResidualMethod_ios").getLegacyHandlers().get(0);
        assertEquals("radioResidualMethod", method.getName());
        // The value written under useRelativeRadio is fed to the handler's parse function.
        assertEquals(RadioResidualMethod.RELATIVE_CAPPED, method.getParse().invoke(legacy.get(method.getName())));
    }
}
