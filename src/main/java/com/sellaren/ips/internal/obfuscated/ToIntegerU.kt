/*
 * Returns the ValueParser output for the boxed Int type as Any?, leaving the cast to callers.
 */
package com.sellaren.ips.internal.obfuscated

object ToIntegerU : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Int::class.javaObjectType)
}
