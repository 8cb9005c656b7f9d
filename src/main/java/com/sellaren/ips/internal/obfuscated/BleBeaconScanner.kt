/*
 * Runs a low-power Bluetooth LE scan whose batched results go through a PendingIntent aimed at
 * SellarenIPSService, and restarts that scan when the adapter reports it is on again. start()
 * registers the adapter-state receiver, checks bluetoothReady, then registers scanResultReceiver
 * and starts the scan; stop() unregisters both and stops the scan. The scanning and
 * stateReceiverRegistered flags, read and written under @Synchronized, keep each receiver
 * registered at most once.
 */
package com.sellaren.ips.internal.obfuscated

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.sellaren.ips.internal.SellarenIPSService

class BleBeaconScanner(
    private val context: Context,
    private val grayLogger: GrayLogger,
) : ListenerHolder<UpdateListener>(), LocationProvider {
    private val tag: String = javaClass.simpleName

    private val maxRange = 180.0
    private val bluetoothManager = context.applicationContext
        .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    override fun getHeading(): Double
        = maxRange

    private val bluetoothAdapter: BluetoothAdapter?
        get() = bluetoothManager.adapter

    /**
     * Null when there is no adapter; Android also returns null from bluetoothLeScanner while
     * Bluetooth is off, and in that case start() does nothing at all.
     */
    private val leScanner: BluetoothLeScanner?
        get() {
            val adapter = bluetoothAdapter
            return if (adapter != null) adapter.bluetoothLeScanner else null
        }

    private val serviceIntent: Intent = Intent(context, SellarenIPSService::class.java)
    /**
     * From Android 12 (API 31) a PendingIntent must declare its mutability; FLAG_MUTABLE lets the
     * system add scan results to the intent it fires, and FLAG_UPDATE_CURRENT reuses a matching
     * PendingIntent, replacing its extras.
     */
    private val pendingFlags: Int =
        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

    /**
     * Created once per instance, so startScan and stopScan get the same PendingIntent and the stop
     * call matches the running scan.
     */
    private val pendingIntent: PendingIntent = PendingIntent.getService(
        context,
        5,
        serviceIntent,
        pendingFlags
    )
    /**
     * True from the moment start() begins a scan until stop() or a SecurityException clears it; it
     * keeps scanResultReceiver from being registered twice.
     */
    private var scanning = false
    private var stateReceiverRegistered = false

    /**
     * On STATE_ON, stop() clears scanning and the state receiver, then start() registers them
     * again and rescans if bluetoothReady holds; every other state is ignored here.
     */
    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action &&
                intent.extras != null &&
                intent.extras!![BluetoothAdapter.EXTRA_STATE] == BluetoothAdapter.STATE_ON
            ) {
                stop()
                start()
            }
        }
    }

    val bluetoothReady: Boolean
        get() {
            val adapter = bluetoothAdapter
            return PermissionChecker.check(context) && adapter != null && adapter.isEnabled && adapter.state == BluetoothAdapter.STATE_ON
        }

    /**
     * Empty batches are dropped; a non-empty batch leads to one addCallback call whose lambda
     * calls onUpdate, and the results themselves are not passed on.
     */
    private val scanCallback: ScanResultCallback = object : ScanResultCallback {
        override fun onScanResults(scanResults: List<ScanResult>) {
            if (!scanResults.isNullOrEmpty()) {
                addCallback { it.onUpdate() }
            }
        }
    }

    private val scanResultReceiver: ScanResultReceiver = ScanResultReceiver(scanCallback)

    @Synchronized
    private fun registerStateReceiver() {
        if (!stateReceiverRegistered) {
            context.registerReceiver(
                stateReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
            stateReceiverRegistered = true
        }
    }

    @Synchronized
    private fun unregisterStateReceiver() {
        if (stateReceiverRegistered) {
            context.unregisterReceiver(stateReceiver)
            stateReceiverRegistered = false
        }
    }

    @Synchronized
    override fun start() {
        val scanner = leScanner

        if (scanner != null) {
            // Registered before the readiness check, so when a scanner exists but bluetoothReady
            // is false, a later STATE_ON broadcast still runs stop() and start().
            registerStateReceiver()

            if (!bluetoothReady) {
                return
            }

            if (!scanning) {
                try {
                    // Set before the calls that can throw so the catch block can roll it back;
                    // after a SecurityException scanning is false again, so a later start() tries
                    // anew.
                    scanning = true
                    context.registerReceiver(scanResultReceiver, IntentFilter("com.sellaren.ips.action.BLE_SCAN"))
                    scanner.startScan(
                        scanFilters,
                        scanSettings,
                        pendingIntent
                    )
                } catch (e: SecurityException) {
                    scanning = false
                    context.unregisterReceiver(scanResultReceiver)
                    val errorMessage = e.localizedMessage
                    if (errorMessage != null) {
                        Log.e(tag, errorMessage)
                    }
                    grayLogger.log(
                        GrayLogStep.BEACON_DETECTOR__BLE_SCAN_SECURITY_EXCEPTION_MAP,
                        e
                    )
                }
            }
        }
    }

    @Synchronized
    override fun stop() {
        val scanner = leScanner

        // Removed even when no scan is running, so after stop() Bluetooth turning on no longer
        // restarts scanning.
        unregisterStateReceiver()

        if (scanning) {
            context.unregisterReceiver(scanResultReceiver)
            try {
                // With a null scanner only the receiver is removed; scanning is still reset below,
                // whether or not stopScan throws.
                scanner?.stopScan(pendingIntent)
            } catch (e: SecurityException) {
                val errorMessage = e.localizedMessage
                if (errorMessage != null) {
                    Log.e(tag, errorMessage)
                }
                grayLogger.log(
                    GrayLogStep.BEACON_DETECTOR__BLE_SCAN_SECURITY_EXCEPTION_MAP,
                    e
                )
            }
            scanning = false
        }
    }

    companion object {
        private val scanFilters: List<ScanFilter> = listOf(
            ScanFilter.Builder()
            .setServiceUuid(
                ScanFilterProvider
                        .buildServiceUuid(ScanFilterProvider.getPrimaryCompanyId())
            )
            .build()
        )

        val defaultScanFilters: List<ScanFilter>
            get() = scanFilters

        /**
         * A report delay of 60000 ms makes the system deliver results in batches rather than one
         * by one, which is why scanCallback receives a list.
         */
        private val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        .setReportDelay(60000)
        .build()
    }
}
