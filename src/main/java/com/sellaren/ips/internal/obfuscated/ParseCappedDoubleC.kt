package com.sellaren.ips.internal.obfuscated

internal object ParseCappedDoubleC : (String) -> Double {
    /**
     * Non-numeric text throws NumberFormatException, so the 80.0 limit never applies then.
     */
    override fun invoke(it: String): Double = it.toDouble().coerceAtMost(80.0)
}
