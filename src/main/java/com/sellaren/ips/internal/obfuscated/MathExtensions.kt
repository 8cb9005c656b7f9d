package com.sellaren.ips.internal.obfuscated

/** The square of a value, as the metric-point geometry writes it. */
internal fun Double.sq(): Double = this * this
