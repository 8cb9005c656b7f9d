package com.sellaren.ips.internal.obfuscated;

/**
 * Turns a raw string setting value into a Double through ValueParser.
 */
public final class AccVarianceInitParser extends cbw implements cao
{
    public static final AccVarianceInitParser INSTANCE = new AccVarianceInitParser();

    @Override
    public Object a(Object input)
    {
        return parse((String) input);
    }

    public AccVarianceInitParser()
    {
        super(1);
    }

    public final Object parse(String it)
    {
        cbv.b(it, "it");
        return ValueParser.parse(it, Double.class);
    }
}
