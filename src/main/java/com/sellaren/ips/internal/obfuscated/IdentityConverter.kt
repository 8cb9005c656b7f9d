package com.sellaren.ips.internal.obfuscated

/** Writes a setting's value as its plain string. */
object IdentityConverter : Function1<Any?, String> {
    override fun invoke(value: Any?): String = value.toString()
}
