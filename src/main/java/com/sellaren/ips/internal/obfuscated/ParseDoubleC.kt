package com.sellaren.ips.internal.obfuscated

internal object ParseDoubleC : (String) -> Double {
    /**
     * No cap is applied, and invalid text throws NumberFormatException.
     */
    override fun invoke(it: String): Double = it.toDouble()
}
