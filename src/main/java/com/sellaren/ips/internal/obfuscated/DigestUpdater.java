/*
 * A two-argument function object that feeds file blocks into a MessageDigest; Md5.computeMd5
 * passes it to FilesKt.forEachBlock, which calls it once per block.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.security.MessageDigest;

final class DigestUpdater extends Lambda implements Function2 {
    final MessageDigest digest;

    DigestUpdater(MessageDigest digest) {
        super(2);
        this.digest = digest;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        update((byte[]) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void update(byte[] buffer, int numRead) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The buffer is reused between blocks, so only its first numRead bytes belong to this
        // block.
        this.digest.update(buffer, 0, numRead);
    }
}
