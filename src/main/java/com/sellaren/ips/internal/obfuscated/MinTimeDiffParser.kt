/*
 * Parser for minTimeDiffForHeadingReport: casts the ValueParser output to Double, so a null result
 * throws.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object MinTimeDiffParser : (String) -> Double {
    override fun invoke(it: String): Double = ValueParser.parse(it, Double::class.javaObjectType) as Double
}
