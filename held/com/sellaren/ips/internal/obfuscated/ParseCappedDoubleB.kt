package com.sellaren.ips.internal.obfuscated

internal object ParseCappedDoubleB : (String) -> Double {
    /**
     * Same as ParseCappedDoubleA: the parsed value and 80.0 go to ValueCap.cap.
     */
    override fun invoke(it: String): Double = ValueCap.cap(it.toDouble(), 80.0)
}
