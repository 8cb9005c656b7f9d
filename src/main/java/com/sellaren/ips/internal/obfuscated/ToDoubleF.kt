/*
 * Returns ValueParser's boxed Double result as Any?, without casting, so a null result passes
 * through.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleF : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
