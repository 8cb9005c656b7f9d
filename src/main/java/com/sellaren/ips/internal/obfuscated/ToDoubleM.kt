/*
 * Returns ValueParser's boxed Double result as Any?, so a null result passes through without a
 * cast.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleM : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
