package com.sellaren.ips.internal.obfuscated

/**
 * (String) -> [String.toDouble].
 */
internal object ParseDoubleA : (String) -> Double {
    /**
     * Throws NumberFormatException when the text is not a valid number.
     */
    override fun invoke(it: String): Double = it.toDouble()
}
