/*
 * Adapts Log.println to a three-argument function, so a logger holding a Function3 printer can
 * emit through it; invoke unboxes the priority and returns Unit.
 */
package com.sellaren.ips.internal;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LogPrinter extends Lambda implements Function3 {
    public static final LogPrinter INSTANCE = new LogPrinter();

    @Override
    public Object invoke(Object priority, Object tag, Object message) {
        // A priority that is not a Number, or a tag or message that is not a String, throws
        // ClassCastException here.
        print(((Number) priority).intValue(), (String) tag, (String) message);
        return Unit.INSTANCE;
    }

    LogPrinter() {
        super(3);
    }

    public final void print(int i, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Log.println(i, tag, message);
    }
}
