/*
 * Parser for minHeadingDiffForHeadingReport: gets a boxed Double from ValueParser, and a null
 * result fails the cast.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object MinHeadingDiffParser : (String) -> Double {
    override fun invoke(it: String): Double = ValueParser.parse(it, Double::class.javaObjectType) as Double
}
