/*
 * Returns ValueParser's boxed Int parse untyped; a null result passes through unchanged.
 */
package com.sellaren.ips.internal.obfuscated

object ToIntegerT : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Int::class.javaObjectType)
}
