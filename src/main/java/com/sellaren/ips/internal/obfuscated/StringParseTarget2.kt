package com.sellaren.ips.internal.obfuscated

/** When radios that were not detected in a scan are used by the nav filter. */
enum class StringParseTarget2 {
    UNDEFINED,
    NONE,
    REINIT,
    ALWAYS
}
