package com.sellaren.ips.internal.obfuscated

/** Validators for settings: each returns true for a value the setting refuses. */
object Rejections {
    fun <T : Number> negative(): (T) -> Boolean = { it.toDouble() < 0.0 }

    fun <T : Comparable<T>> lessThan(min: T): (T) -> Boolean = { it < min }

    fun <T : Comparable<T>> outside(min: T, max: T): (T) -> Boolean = { it < min || it > max }
}
