/*
 * Turns a FilterMethod into the text held in its code property.
 */
package com.sellaren.ips.internal.obfuscated

/**
 * (FilterMethod) -> [FilterMethod.code].
 */
internal object FilterMethodToString : (FilterMethod) -> String {
    override fun invoke(it: FilterMethod): String = it.code
}
