package com.sellaren.ips.internal.obfuscated

internal object ParseDoubleB : (String) -> Double {
    override fun invoke(it: String): Double = it.toDouble()
}
