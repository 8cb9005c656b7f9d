/*
 * Parser for stepLength: asks ValueParser for a boxed Double and casts it, so a null result
 * throws.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object StepLengthParser : (String) -> Double {
    override fun invoke(it: String): Double = ValueParser.parse(it, Double::class.javaObjectType) as Double
}
