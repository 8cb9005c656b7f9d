package com.sellaren.ips.internal.obfuscated

/**
 * The SDK's log switch: a message at [levels]' priority is printed when it is at least
 * [minLevel] and [minLevel] is not 0 (0 turns logging off). The manager sets the printer
 * (LogPrinter, to android.util.Log), the level from its configuration and the priorities.
 */
object SdkLogger {
    val tag: String = "SellarenIPS"

    var minLevel: Int = 0

    var printer: (Int, String, String) -> Unit = { _, _, _ -> }

    var levels: LogLevels = LogLevels(6, 5, 4, 3, 2)

    class LogLevels(val error: Int, val warning: Int, val info: Int, val debug: Int, val verbose: Int)
}
