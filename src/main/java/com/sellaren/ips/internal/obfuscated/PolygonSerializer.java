/*
 * Writes a PolygonGeometry to a String by converting it to a PolygonDTO and serializing that. It
 * is the outward function of the ocadCalibratedAreaPolygon_android setting.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.internal.lib.dto.PolygonDTO;
import com.sellaren.ips.internal.lib.dto.PolygonDTOKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PolygonSerializer extends Lambda<String> implements Function1<PolygonGeometry, String> {
    public static final PolygonSerializer INSTANCE = new PolygonSerializer();

    PolygonSerializer() {
        super(1);
    }

    @Override
    public final String invoke(final PolygonGeometry it) {
        String value;
        // A null polygon, or a null result from serialize, falls through to the fallback string of
        // two double-quote characters.
        if (it != null) {
            PolygonDTO.Converter converter = new PolygonDTO.Converter();
            value = converter.serialize(PolygonDTOKt.toDTO(it));
            if (value != null) {
                return value;
            }
        }

        value = "\"\"";
        return value;
    }
}
