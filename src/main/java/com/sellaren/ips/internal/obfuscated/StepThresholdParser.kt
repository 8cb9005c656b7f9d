package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object StepThresholdParser : (String) -> Any? {
    /**
     * Boxed-Double parse used by StepSettings for "stepThreshold".
     */
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
