package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object MinTimeDiffParser : (String) -> Any? {
    /**
     * Boxed-Double parse used by StepSettings for "minTimeDiffForHeadingReport".
     */
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
