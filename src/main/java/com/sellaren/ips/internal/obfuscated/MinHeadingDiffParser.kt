package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> value.
 */
object MinHeadingDiffParser : (String) -> Any? {
    /**
     * Boxed-Double parse used by StepSettings for "minHeadingDiffForHeadingReport".
     */
    override fun invoke(it: String): Any? = ValueParser.parse(it, Double::class.javaObjectType)
}
