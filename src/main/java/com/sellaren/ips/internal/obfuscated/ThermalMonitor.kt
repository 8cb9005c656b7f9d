/*
 * Tracks the device thermal status on Android 10 and later, reading it at construction and
 * updating it from a PowerManager listener that start() registers and stop() removes. Each change
 * posts an AndroidThermalStatusRecord to EventBus2, then passes the status to ThermalListeners
 * through addCallback. On older versions the status stays null, so nothing is published.
 */
package com.sellaren.ips.internal.obfuscated

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.sellaren.ips.internal.obfuscated.ManagedLifecycle as Lifecycle2

/**
 * Monitors device thermal status changes (Android 10+ only).
 * Publishes thermal status messages to the global EventBus2.
 */
class ThermalMonitor(context: Context) : ListenerHolder<ThermalListener>(), Lifecycle2 {

    private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * Because this stays null below Android 10, publishStatus and pushStatus do nothing there.
     */
    private var thermalStatus: ThermalStatus? = null
    private val thermalListener: PowerManager.OnThermalStatusChangedListener?

    init {
        thermalStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThermalStatus.COMPANION.fromValue(powerManager.currentThermalStatus)
        } else {
            null
        }

        thermalListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PowerManager.OnThermalStatusChangedListener { status ->
                thermalStatus = ThermalStatus.COMPANION.fromValue(status)
                publishStatus()
                // Each change is posted to the bus first and handed to listeners second.
                pushStatus()
            }
        } else {
            null
        }
    }

    override fun start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalListener?.let { powerManager.addThermalStatusListener(it) }
        }
        // This publishes the current status right away, so subscribers get a record without
        // waiting for a change.
        publishStatus()
    }

    override fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalListener?.let { powerManager.removeThermalStatusListener(it) }
        }
    }

    fun publishStatus() {
        thermalStatus?.let { status ->
            val message = AndroidThermalStatusRecord(LogRecordTime(), status)
            EventBus2.getInstance().post(message)
        }
    }

    private fun pushStatus() {
        thermalStatus?.let { status ->
            addCallback { listener -> listener.applyStatus(status) }
        }
    }
}
