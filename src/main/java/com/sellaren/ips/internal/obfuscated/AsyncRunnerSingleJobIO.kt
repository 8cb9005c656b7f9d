package com.sellaren.ips.internal.obfuscated

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
/**
 * Runs at most one job at a time, on Dispatchers.IO.
 */
internal class AsyncRunnerSingleJobIO : AsyncRunner, CoroutineScope {

    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    // held while a job is running
    private val mutex = Mutex()

    /**
     * Returns at once. A call dropped because a job is running is not queued and not reported.
     */
    override fun run(runnable: () -> Unit) {
        // only one job runs at a time; calls made meanwhile are dropped
        if (!mutex.tryLock()) {
            return
        }

        launch {
            try {
                runnable()
            } finally {
                // Unlocking in finally means a job that throws still frees the runner for later
                // calls.
                mutex.unlock()
            }
        }
    }
}
