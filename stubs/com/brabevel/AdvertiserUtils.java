/*
 * Stand-in for the mapping SDK's advertiser helper (outside code that can't be had): hands an
 * operation to every listener of an advertiser.
 */
package com.brabevel;

import com.brabevel.core.util.PTRAdvertiserImpl;
import java.util.function.Consumer;

public final class AdvertiserUtils {
    private AdvertiserUtils() {
    }

    public static <T> void advertise(PTRAdvertiserImpl<T> advertiser, Consumer<T> operation) {
        advertiser.advertise(operation);
    }
}
