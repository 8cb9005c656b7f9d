/*
 * Parser for minStepIntervalInSec: casts the ValueParser output to Double, so a null result fails
 * the cast.
 */
package com.sellaren.ips.internal.obfuscated

object MinStepIntervalParser : (String) -> Double {
    override fun invoke(it: String): Double = ValueParser.parse(it, Double::class.javaObjectType) as Double
}
