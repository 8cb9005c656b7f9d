package com.sellaren.ips.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellaren.ips.ApiKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerIdKtTest {

    /** A UUID key is its own customer id, in canonical form; a legacy (Base64) key and any other text give none. */
    @Test
    public void uuidKeysGiveTheirIdAndOthersNone() {
        assertEquals("4b7e2a8c-1d3f-4e5a-9b6c-7d8e9f0a1b2c", CustomerIdKt.toCustomerId(new ApiKey("4B7E2A8C-1D3F-4E5A-9B6C-7D8E9F0A1B2C")));
        assertNull(CustomerIdKt.toCustomerId(new ApiKey("c2VsbGFyZW4tbGVnYWN5LWtleQ==")));
        assertNull(CustomerIdKt.toCustomerId(new ApiKey("not a key")));
    }
}
