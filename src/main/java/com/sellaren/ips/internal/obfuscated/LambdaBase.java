package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Lambda;

/** Base of the SDK's function objects; the arity is the number of arguments they take. */
public abstract class LambdaBase<R> extends Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
