/*
 * Returns the boxed Double from ValueParser as Any?; callers must cast it themselves.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleH : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
