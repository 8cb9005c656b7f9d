/*
 * Singleton one-argument function that parses a setting's text to a Double through ValueParser,
 * for cutOffFreqHzForAccVectorMeanFilter.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CutOffFreqMeanFilterParser extends Lambda implements Function1
{
    public static final CutOffFreqMeanFilterParser INSTANCE = new CutOffFreqMeanFilterParser();

    @Override
    public Object invoke(Object input)
    {
        return parse((String) input);
    }

    public CutOffFreqMeanFilterParser()
    {
        // Arity 1 is passed to Lambda to match Function1.
        super(1);
    }

    public final Object parse(String it)
    {
        // Null text fails here before ValueParser is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return ValueParser.parse(it, Double.class);
    }
}
