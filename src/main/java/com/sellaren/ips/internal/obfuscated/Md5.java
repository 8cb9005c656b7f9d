/*
 * Computes and checks MD5 digests of files. computeMd5 streams the file block by block through
 * DigestUpdater into a fresh digest, computeMd5Hex converts the result to hex, and verifyMd5
 * compares an expected string with that hex, ignoring case, through FileMd5Provider.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5 {
    public static final Md5 INSTANCE = new Md5();
    private static final String ALGORITHM = "MD5";

    private Md5() {
    }

    private final boolean matchesIgnoreCase(String expected, Function0<String> computed) {
        // The digest is computed only here, when the provider is invoked, and case is ignored so
        // upper-case and lower-case expected strings both match.
        return StringsKt.equals(computed.invoke(), expected, true);
    }

    public final MessageDigest newDigest() {
        try {
            MessageDigest instance = MessageDigest.getInstance(ALGORITHM);
            Intrinsics.checkNotNullExpressionValue(instance, "MessageDigest.getInstance(\"MD5\")");
            return instance;
        } catch (NoSuchAlgorithmException ex) {
            // The checked wrapper escapes undeclared, so callers of newDigest and computeMd5 can
            // receive an Exception that their signatures do not list.
            throw rethrow(new Exception("Unable to find MD5 message digest", ex));
        }
    }

    public final boolean verifyMd5(String md5, File file) {
        Intrinsics.checkNotNullParameter(md5, "md5");
        Intrinsics.checkNotNullParameter(file, "file");
        return matchesIgnoreCase(md5, new FileMd5Provider(file));
    }

    public final byte[] computeMd5(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        MessageDigest digest = newDigest();
        FilesKt.forEachBlock(file, new DigestUpdater(digest));
        // Finishes the hash only after forEachBlock has fed every block; an empty file yields the
        // digest of empty input.
        byte[] bytes = digest.digest();
        Intrinsics.checkNotNullExpressionValue(bytes, "with (newDigest()) {\n   …       digest()\n        }");
        return bytes;
    }

    public final String computeMd5Hex(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return HexStringsKt.asHexString(computeMd5(file));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked and the Throwable propagates unchanged; the
        // RuntimeException return type lets call sites write throw rethrow(...).
        throw (T) thrown;
    }
}
