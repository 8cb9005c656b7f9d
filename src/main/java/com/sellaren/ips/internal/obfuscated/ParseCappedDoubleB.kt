package com.sellaren.ips.internal.obfuscated

internal object ParseCappedDoubleB : (String) -> Double {
    /**
     * Same as ParseCappedDoubleA: the parsed value is capped at 80.0.
     */
    override fun invoke(it: String): Double = it.toDouble().coerceAtMost(80.0)
}
