/*
 * Hands the text unchanged to StringParseTarget.fromString and returns its result; no trimming or
 * case folding happens here.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [StringParseTarget.Companion.fromString].
 */
internal object StringToStringParseTarget : (String) -> StringParseTarget {
    override fun invoke(it: String): StringParseTarget = StringParseTarget.fromString(it)
}
