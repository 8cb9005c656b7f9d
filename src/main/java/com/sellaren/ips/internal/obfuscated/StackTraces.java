/*
 * Renders a throwable's stack trace as a string by printing it through a PrintStream into an
 * in-memory byte stream, closing both streams as Kotlin use blocks would.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public final class StackTraces {
    public static final String printStackTraceToString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "$this$printStackTraceToString");
        try {
            Closeable closeable = new ByteArrayOutputStream();
            String str;
            try {
                ByteArrayOutputStream stream = (ByteArrayOutputStream) closeable;
                Closeable closeable2 = new PrintStream(stream);
                try {
                    throwable.printStackTrace((PrintStream) closeable2);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(closeable2, th);
                    throw th;
                }
                // Closing the PrintStream flushes everything it printed into the byte stream
                // before those bytes are decoded.
                CloseableKt.closeFinally(closeable2, null);
                str = stream.toString("UTF8");
            } catch (Throwable th) {
                // On failure the byte stream is still closed, any error from closing it is added
                // as suppressed, and the original is rethrown.
                CloseableKt.closeFinally(closeable, th);
                throw th;
            }
            CloseableKt.closeFinally(closeable, null);
            Intrinsics.checkNotNullExpressionValue(str, "ByteArrayOutputStream().…oString(\"UTF8\")\n        }");
            return str;
        } catch (UnsupportedEncodingException e) {
            // Reached only when the charset name is not supported.
            return "";
        }
    }
}
