package com.sellaren.ips.internal.obfuscated

internal object ParseCappedDoubleA : (String) -> Double {
    override fun invoke(it: String): Double = it.toDouble().coerceAtMost(80.0)
}
