/*
 * A zero-argument function that computes a file's MD5 hex only when it is invoked; Md5.verifyMd5
 * passes it to the comparison.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class FileMd5Provider extends Lambda implements Function0 {
    final File file;

    FileMd5Provider(File file) {
        super(0);
        this.file = file;
    }

    public Object a() {
        return invoke();
    }

    public final String invoke() {
        return Md5.INSTANCE.computeMd5Hex(this.file);
    }
}
