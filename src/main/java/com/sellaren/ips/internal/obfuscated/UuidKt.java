/*
 * Converts strings to UUIDs with the standard UUID.fromString parser, in a throwing form and a
 * null-returning form.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class UuidKt {
    public static final UUID toUuid(String $this$toUUID) {
        Intrinsics.checkNotNullParameter($this$toUUID, "$this$toUUID");
        UUID fromString = UUID.fromString($this$toUUID);
        Intrinsics.checkNotNullExpressionValue(fromString, "UUID.fromString(this)");
        return fromString;
    }

    public static final UUID toUuidOrNull(String $this$toUUIDOrNull) {
        UUID uuid;
        Intrinsics.checkNotNullParameter($this$toUUIDOrNull, "$this$toUUIDOrNull");
        try {
            uuid = UUID.fromString($this$toUUIDOrNull);
        } catch (Exception e) {
            uuid = null;
        }
        return uuid;
    }
}
