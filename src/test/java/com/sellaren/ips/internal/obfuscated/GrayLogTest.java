/*
 * Checks that the gray logger from LogFactory writes GELF JSON lines to graylog.gelf in the
 * EventBus2 log directory once initialized, and writes nothing before initialize or after
 * shutdown. Writes happen off the test thread, so the test polls the file. setUp shuts the factory
 * down and deletes the file, so each test starts uninitialized with no file, and tearDown shuts it
 * down again.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrayLogTest {
    private Context context;
    private File log;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LogFactory.shutdown();
        log = new File(EventBus2.getLogDirectory(context), "graylog.gelf");
        log.delete();
    }

    @After
    public void tearDown() {
        LogFactory.shutdown();
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 s, until the file holds at least count
     * lines; otherwise it fails.
     */
    private List<String> awaitLines(int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (log.exists()) {
                List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
                if (lines.size() >= count) {
                    return lines;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no GELF line written to " + log);
    }

    @Test
    public void anErrorStepIsWrittenAsGelfToTheLogDirectory() throws Exception {
        LogFactory.initialize("customer-1", Arrays.asList("mapkey-a", "mapkey-b"), "device-9", "7.0.1", new MainScheduler(context));

        // An exception argument ends up as its stack trace text in full_message; the plain string
        // in the next call becomes full_message unchanged.
        LogFactory.getGrayLogger().log(GrayLogStep.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP, new IOException("map file unreadable"));
        LogFactory.getGrayLogger().log(GrayLogStep.STEP_INSIDE_SERVICE_KILLED_PREMATURELY, "No battery data.");

        List<String> lines = awaitLines(2);
        JSONObject error = new JSONObject(lines.get(0));
        // Expects GELF 1.1 with the device id as host. The underscore-prefixed fields carry the
        // step name, the API key id and the map keys joined by a comma.
        assertEquals("1.1", error.getString("version"));
        assertEquals("device-9", error.getString("host"));
        assertEquals(GrayLogStep.NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP.getDescription(), error.getString("short_message"));
        assertTrue(error.getString("full_message").contains("java.io.IOException: map file unreadable"));
        assertEquals("NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP", error.getString("_step"));
        assertEquals("customer-1", error.getString("_apiKeyId"));
        assertEquals("mapkey-a,mapkey-b", error.getString("_mapKeys"));
        assertEquals("No battery data.", new JSONObject(lines.get(1)).getString("full_message"));
    }

    @Test
    public void nothingIsWrittenBeforeInitializeOrAfterShutdown() throws Exception {
        // Logged before initialize. Neither this entry nor the one after shutdown may create the
        // file.
        LogFactory.getGrayLogger().log(GrayLogStep.STEP_INSIDE_SERVICE_KILLED_PREMATURELY, "before");
        LogFactory.initialize("customer-1", Arrays.asList("mapkey-a"), "device-9", "7.0.1", new MainScheduler(context));
        LogFactory.shutdown();
        LogFactory.getGrayLogger().log(GrayLogStep.STEP_INSIDE_SERVICE_KILLED_PREMATURELY, "after");
        // Waits long enough for a write on another thread to have appeared.
        Thread.sleep(200);
        assertFalse(log.exists());
    }
}
