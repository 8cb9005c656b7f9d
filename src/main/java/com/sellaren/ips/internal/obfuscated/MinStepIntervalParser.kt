package com.sellaren.ips.internal.obfuscated

object MinStepIntervalParser : (String) -> Any? {
    /**
     * Boxed-Double parse for "minStepIntervalInSec", which has no validator.
     */
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
