/*
 * Singleton one-argument function that turns a setting's text into a Boolean through ValueParser;
 * it serves the preProcessingDataOutput flag.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanValueParser extends Lambda implements Function1
{
    public static final BooleanValueParser INSTANCE = new BooleanValueParser();

    @Override
    public Object invoke(Object input)
    {
        // invoke casts to String, so any other argument type throws ClassCastException.
        return parse((String) input);
    }

    public BooleanValueParser()
    {
        super(1);
    }

    public final Object parse(String it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        return ValueParser.parse(it, Boolean.class);
    }
}
