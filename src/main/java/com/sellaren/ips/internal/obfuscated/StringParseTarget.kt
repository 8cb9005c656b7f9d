package com.sellaren.ips.internal.obfuscated

/** The radio likelihood model; settings store it by its code. */
enum class StringParseTarget(val code: String) {
    GAUSS("GAUSS"),
    DEV("DEV"),
    NEGATIVE_INFO("NEGATIVE_INFO"),
    UNDEFINED("UNDEFINED");

    companion object {
        fun fromString(code: String): StringParseTarget =
            entries.firstOrNull { it.code == code } ?: throw IllegalArgumentException("Unknown radio likelihood model: $code")
    }
}
