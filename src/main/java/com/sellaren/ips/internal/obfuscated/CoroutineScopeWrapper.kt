package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope the SDK's background work runs in (one failing task does not end the others), and the
 * context its network calls run in.
 */
class CoroutineScopeWrapper {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val context: CoroutineContext = Dispatchers.IO
}
