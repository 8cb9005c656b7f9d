/*
 * Returns ValueParser's Double parse untyped; unlike the named step parsers, it does no cast here.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleR : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
