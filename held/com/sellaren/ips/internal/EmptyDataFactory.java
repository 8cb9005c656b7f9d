package com.sellaren.ips.internal;

import com.sellaren.ips.internal.obfuscated.AbstractLambda;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;
import com.sellaren.ips.internal.obfuscated.NullaryFunction;

/**
 * Stateless factory, shared through INSTANCE, that returns a new LogRecordTime on every invoke.
 */
final class EmptyDataFactory extends AbstractLambda implements NullaryFunction {

    public static final EmptyDataFactory INSTANCE = new EmptyDataFactory();

    EmptyDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createDataHolder();
    }

    public final LogRecordTime createDataHolder() {
        return new LogRecordTime();
    }
}
