package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object StepLengthParser : (String) -> Any? {
    /**
     * Boxed-Double parse used by StepSettings for "stepLength".
     */
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
