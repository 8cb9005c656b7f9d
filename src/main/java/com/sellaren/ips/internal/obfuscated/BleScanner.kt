/*
 * Runs BLE scans for callers on a dedicated HandlerThread and picks one scan strategy by SDK
 * level: BluetoothLeScanner with filters from ScanFilterProvider on Lollipop and later, or the
 * adapter's startLeScan on older versions. disconnect() builds a fresh handler thread, and
 * connect() tears it down. addCallback and removeCallback post start and stop requests onto that
 * thread, so they do nothing until disconnect() has run. Each result is stamped with a
 * LogRecordTime on arrival and handed to the caller on a single-thread executor. Each strategy
 * maps the caller's callback to a stop function, so a scan can only be stopped with the callback
 * object that started it.
 */
package com.sellaren.ips.internal.obfuscated

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.sellaren.ips.internal.obfuscated.BluetoothScanner.Connection2
import com.sellaren.ips.internal.obfuscated.BluetoothScanner.ScanCallback2

/**
 * Central manager for BLE (Bluetooth Low Energy) scanning operations.
 * Handles scan initialization, callback management, and state transitions across
 * different Android SDK versions.
 */
class BleScanner(private val context: Context) : BluetoothScanner {

    /**
     * Both stay null until disconnect() runs and return to null after connect(), so scan requests
     * are only queued in between.
     */
    private var scanThread: HandlerThread? = null
    private var scanHandler: Handler? = null
    /**
     * This executor is single-threaded, so results reach callers one at a time and in submission
     * order. Strategies see it through a WeakReference and drop results whenever get() returns
     * null.
     */
    private val scanExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    private val filterProvider = ScanFilterProvider(context)

    /**
     * The strategy is chosen once, but the adapter is fetched through a lambda on every scan
     * start, so each start sees the current adapter.
     */
    private val strategy: ScanStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ModernScanner({ fetchAdapter() }, java.lang.ref.WeakReference(scanExecutor), filterProvider)
    } else {
        LegacyScanner({ fetchAdapter() }, java.lang.ref.WeakReference(scanExecutor))
    }

    /**
     * quitSafely still runs messages that are already queued, such as pending start or stop posts,
     * before the looper stops.
     */
    override fun connect() {
        scanThread?.quitSafely()
        scanHandler = null
        scanThread = null
    }

    /**
     * Each call builds a new partial wake lock with the given tag, and nothing is acquired until
     * connect() is called on the returned object.
     */
    override fun createConnection(tag: String): Connection2 {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
        return WakeLockImpl(wakeLock)
    }

    override fun addCallback(callback: ScanCallback2) {
        // All start and stop requests run on the scan thread, so the strategies' callback maps are
        // only touched from that thread.
        scanHandler?.post { strategy.startScan(callback) }
    }

    /**
     * Calling connect() first means at most one scan thread is live, and any requests left on the
     * old thread still drain before it quits.
     */
    override fun disconnect() {
        connect()
        val thread = HandlerThread("BleScanThread")
        thread.start()
        scanThread = thread
        scanHandler = Handler(thread.looper)
    }

    /**
     * This goes through the same FIFO handler as addCallback, so a stop always runs after an
     * earlier-posted start for the same callback.
     */
    override fun removeCallback(callback: ScanCallback2) {
        scanHandler?.post { strategy.stopScan(callback) }
    }

    /**
     * All four checks must pass, and the adapter is null on devices without Bluetooth.
     */
    override fun isConnected(): Boolean {
        val adapter = fetchAdapter()
        return PermissionChecker.check(context) &&
                adapter != null &&
                adapter.isEnabled &&
                adapter.state == BluetoothAdapter.STATE_ON
    }

    /**
     * This checks only for BLE hardware, not whether Bluetooth is on or permitted; isConnected
     * covers those.
     */
    override fun isAvailable(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    private fun fetchAdapter(): BluetoothAdapter? {
        return bluetoothManager.adapter
    }

    private interface ScanStrategy {
        fun startScan(callback: ScanCallback2)
        fun stopScan(callback: ScanCallback2)
    }

    /**
     * connect() maps to acquire, disconnect() to release and isConnected() to isHeld. Platform
     * wake locks are reference-counted by default, so each acquire needs its own release.
     */
    private class WakeLockImpl(private val lock: PowerManager.WakeLock) : Connection2 {
        override fun connect() {
            lock.acquire()
        }

        override fun disconnect() {
            lock.release()
        }

        override fun isConnected(): Boolean {
            return lock.isHeld
        }
    }

    private class LegacyScanner(
        private val adapterProvider: () -> BluetoothAdapter?,
        private val executorRef: WeakReference<ExecutorService>
    ) : ScanStrategy {

        /**
         * Starting twice with the same callback replaces its stored stop function with the one for
         * the newer scan.
         */
        private val activeCallbacks = mutableMapOf<ScanCallback2, () -> Unit>()

        override fun startScan(callback: ScanCallback2) {
            // Without an adapter, nothing is started and no map entry is created.
            adapterProvider()?.let { adapter ->
                val leCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
                    val receiveTime = LogRecordTime()
                    // The time is taken on the delivering thread before the handoff, so executor
                    // queueing does not shift it.
                    executorRef.get()?.submit {
                        callback.onScanResult(receiveTime, device.address, device.type, rssi, scanRecord)
                    }
                }

                // The entry is stored before the start and removed if startLeScan throws, so a
                // start that throws leaves no entry.
                activeCallbacks[callback] = { adapter.stopLeScan(leCallback) }

                try {
                    adapter.startLeScan(leCallback)
                } catch (e: Exception) {
                    activeCallbacks.remove(callback)
                }
            }
        }

        override fun stopScan(callback: ScanCallback2) {
            // remove() returns null for an unknown callback, so a second stop, or a stop without a
            // start, is a no-op.
            activeCallbacks.remove(callback)?.let { stopFn ->
                try {
                    stopFn()
                } catch (_: Exception) {
                }
            }
        }
    }

    private class ModernScanner(
        private val adapterProvider: () -> BluetoothAdapter?,
        private val executorRef: WeakReference<ExecutorService>,
        private val filterProvider: ScanFilterProvider
    ) : ScanStrategy {

        private val activeScans = mutableMapOf<ScanCallback2, () -> Unit>()
        /**
         * A report delay of 0 delivers each advertisement through onScanResult instead of in
         * batches.
         */
        private val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)
            .build()

        private fun getScanner(): BluetoothLeScanner? {
            return adapterProvider()?.bluetoothLeScanner
        }

        override fun startScan(callback: ScanCallback2) {
            val bleScanner = getScanner()
            if (bleScanner != null) {
                val scanCallback = ModernScanCallback(callback)
                activeScans[callback] = { bleScanner.stopScan(scanCallback) }
                try {
                    // Filters are read once per start. With the display on, a single empty filter
                    // matches everything; with it off, only the service UUID filters apply.
                    bleScanner.startScan(filterProvider.getScanFilters(), scanSettings, scanCallback)
                } catch (e: Exception) {
                    activeScans.remove(callback)
                }
            }
        }

        override fun stopScan(callback: ScanCallback2) {
            activeScans.remove(callback)?.let { stopFn ->
                try {
                    stopFn()
                } catch (_: Exception) {
                }
            }
        }

        private inner class ModernScanCallback(
            @Suppress("PrivatePropertyName") private val callback: ScanCallback2
        ) : ScanCallback() {

            override fun onBatchScanResults(results: List<android.bluetooth.le.ScanResult>) {
            }

            /**
             * A failed scan is ignored, and its entry stays in activeScans until stopScan is
             * called.
             */
            override fun onScanFailed(errorCode: Int) {
            }

            override fun onScanResult(callbackType: Int, result: android.bluetooth.le.ScanResult) {
                val receiveTime = LogRecordTime()
                executorRef.get()?.submit {
                    // Results without a scan record are dropped. The raw record bytes match what
                    // the legacy path passes as scanRecord.
                    val record = result.scanRecord
                    if (record != null) {
                        callback.onScanResult(
                            receiveTime,
                            result.device.address,
                            result.device.type,
                            result.rssi,
                            record.bytes
                        )
                    }
                }
            }
        }
    }
}
