/*
 * Runs a task repeatedly on a coroutine, waiting one interval before each run, until stopped.
 * start launches a single loop guarded by the running flag, and stop cancels it along with every
 * child job of the scope.
 */
package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RecurringWaitTimer(
    private val intervalSeconds: Double = 1_800.0,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) : Tracker {
    private var running = false
    private var timerJob: Job? = null

    override fun stop() {
        running = false
        timerJob?.cancel()
        scope.coroutineContext.cancelChildren()
    }

    override fun start(task: () -> Unit) {
        // A zero or negative interval makes start do nothing.
        if (intervalSeconds <= 0) return
        if (running) return

        running = true
        timerJob?.cancel()
        timerJob = scope.launch {
            while (running) {
                // For example, 1800.0 seconds becomes 1,800,000 ms, so the first run happens only
                // after a full wait.
                delay((intervalSeconds * 1000).toLong())
                task()
            }
        }
    }
}
