package com.sellaren.ips.internal.obfuscated;

import java.security.MessageDigest;

final class DigestUpdater extends cbw implements caz {
    final MessageDigest digest;

    DigestUpdater(MessageDigest digest) {
        super(2);
        this.digest = digest;
    }

    @Override
    public Object a(Object p1, Object p2) {
        update((byte[]) p1, ((Number) p2).intValue());
        return bxf.a;
    }

    /**
     * Only the first numRead bytes enter the digest; the rest of the buffer is ignored.
     */
    public final void update(byte[] buffer, int numRead) {
        cbv.b(buffer, "buffer");
        this.digest.update(buffer, 0, numRead);
    }
}
