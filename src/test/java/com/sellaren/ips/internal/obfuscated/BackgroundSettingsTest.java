package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackgroundSettingsTest {
    @Test
    public void readsSettingsByKeyAndRefusesTextThatIsNotItsType() throws Exception {
        BackgroundSettings settings = new BackgroundSettings();
        Setting<Object> interval = settings.getSettingsByKey().get("scanIntervalInBackgroundHighForBTInSec");
        assertEquals(6.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
        assertFalse(interval.isModified());

        interval.setValueFromJson("12");
        settings.getSettingsByKey().get("repetitionsInBackgroundSleepForBT").setValueFromJson("4");
        assertEquals(12.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
        assertEquals(Integer.valueOf(4), settings.getBackgroundSleepRepetitions().getValue());
        assertTrue(interval.isModified());
        assertEquals("12.0", interval.serialize());

        assertThrows(JsonParseException.class, () -> interval.setValueFromJson("six"));
        assertEquals(12.0, settings.getBackgroundHighScanInterval().getValue(), 0.0);
    }
}
