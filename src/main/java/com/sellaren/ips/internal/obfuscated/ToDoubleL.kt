/*
 * Returns ValueParser's boxed Double parse untyped; no range check or cap is applied here.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleL : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
