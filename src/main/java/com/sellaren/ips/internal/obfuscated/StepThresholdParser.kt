/*
 * Parser for stepThreshold: casts the ValueParser output to Double, so a null result fails the
 * cast.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object StepThresholdParser : (String) -> Double {
    override fun invoke(it: String): Double = ValueParser.parse(it, Double::class.javaObjectType) as Double
}
