/*
 * Asks ValueParser for a boxed Int and returns it as Any?, without a cast.
 */
package com.sellaren.ips.internal.obfuscated

object ToIntegerJ : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Int::class.javaObjectType)
}
