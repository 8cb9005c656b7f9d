/*
 * Returns the code property of a StringParseTarget as its text form, without any other change.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (StringParseTarget) -> [StringParseTarget.code].
 */
internal object StringParseTargetToString : (StringParseTarget) -> String {
    override fun invoke(it: StringParseTarget): String = it.code
}
