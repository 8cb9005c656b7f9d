package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;

/** A one-argument function: the SDK's converters, parsers and callbacks. */
public interface Transform<P, R> extends Function1<P, R> {
}
