/*
 * Parses a String into a PolygonGeometry by deserializing a PolygonDTO and converting it with
 * toSlGeometry. It is the String parser of the ocadCalibratedAreaPolygon_android setting.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.PolygonDTO;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PolygonDeserializer extends Lambda<PolygonGeometry> implements Function1<String, PolygonGeometry> {
    public static final PolygonDeserializer INSTANCE = new PolygonDeserializer();

    PolygonDeserializer() {
        super(1);
    }

    @Override
    public final PolygonGeometry invoke(final String it) {
        // Null input throws here, outside the try, so it is not turned into a null result.
        Intrinsics.checkNotNullParameter(it, "it");

        PolygonGeometry value;
        try {
            PolygonDTO.Converter converter = new PolygonDTO.Converter();
            value = converter.deserialize(it).toSlGeometry();
        } catch (Exception e) {
            // An unreadable polygon leaves the setting without a value.
            value = null;
        }

        return value;
    }
}
