/*
 * Returns ValueParser's boxed Double parse as Any?, with any null result passed through.
 */
package com.sellaren.ips.internal.obfuscated

object ToDoubleP : (String) -> Any? {
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
