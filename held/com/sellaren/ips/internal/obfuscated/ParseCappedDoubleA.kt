package com.sellaren.ips.internal.obfuscated

internal object ParseCappedDoubleA : (String) -> Double {
    override fun invoke(it: String): Double = ValueCap.cap(it.toDouble(), 80.0)
}
