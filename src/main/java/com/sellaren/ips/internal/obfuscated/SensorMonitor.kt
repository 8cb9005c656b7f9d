/*
 * Registers SensorEventListeners with SensorManager for SensorSource observers and forwards each
 * reading and accuracy change to that observer. One listener is kept per (sensor, observer) pair,
 * and registering a pair again replaces the old listener. Interface methods map onto sensors in
 * pairs: setPeriod/addListener handle the accelerometer, setRate/removeListener the gyroscope,
 * setLatency/resumeListener the magnetometer and setBatchSize/releaseListener the barometer. The
 * uncalibrated gyroscope appears only in pauseListener, which unregisters it. getState reports
 * display rotation, and the is* methods report hardware features.
 */
package com.sellaren.ips.internal.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.WindowManager

/**
 * Monitors device hardware sensors and forwards readings to registered observers.
 * Manages sensor listener registration.
 */
class SensorMonitor(private val context: Context) : SensorSource {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // Track active listeners: (Sensor, Observer) -> EventListener
    private val activeListeners = mutableMapOf<Pair<Sensor, SensorSource.SensorObserver>, SensorEventListener>()

    /**
     * Lookup and removal use a freshly built Pair, which matches stored keys by value equality of
     * the sensor and the observer.
     */
    private fun unregister(sensor: Sensor, observer: SensorSource.SensorObserver) {
        val listener = activeListeners[Pair(sensor, observer)]
        activeListeners.remove(Pair(sensor, observer))

        sensorManager.unregisterListener(listener, sensor)
    }

    /**
     * Any existing listener for the pair is unregistered first, so a pair never has two live
     * listeners. The map entry stays even if both registration attempts fail.
     */
    private fun register(sensor: Sensor, observer: SensorSource.SensorObserver, rate: Int): Boolean {
        activeListeners[Pair(sensor, observer)]?.let { sensorManager.unregisterListener(it, sensor) }
        val listener = SensorReadingListener(observer)
        activeListeners[Pair(sensor, observer)] = listener
        // The rate may be a SENSOR_DELAY_* constant or a period in microseconds. For example, if a
        // fast rate is rejected, this retries at SENSOR_DELAY_GAME and returns that attempt's
        // result.
        val success = sensorManager.registerListener(listener, sensor, rate)
        return if (!success) {
            // Retry at SENSOR_DELAY_GAME if the requested rate fails
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
        } else {
            success
        }
    }

    // Sensor accessors
    private fun getAccelerometer(): Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private fun getMagnetometer(): Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private fun getBarometer(): Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    private fun getGyroscope(): Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

    private fun getUncalibratedGyroscope(): Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)

    // SensorSource interface implementation
    override fun getState(): Int {
        // This returns the default display's Surface.ROTATION_* value (0 to 3), not any sensor
        // state.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        @Suppress("DEPRECATION")
        val rotation = display.rotation
        return rotation
    }

    /**
     * This removes the observer's accelerometer listener, which setPeriod is what registers.
     */
    override fun addListener(listener: SensorSource.SensorObserver) {
        getAccelerometer()?.let { sensor ->
            unregister(sensor, listener)
        }
    }

    /**
     * Returns false when the device has no accelerometer. Otherwise it returns the result of
     * register().
     */
    override fun setPeriod(listener: SensorSource.SensorObserver, rate: Int): Boolean {
        return getAccelerometer()?.let { sensor ->
            register(sensor, listener, rate)
        } ?: false
    }

    /**
     * Removes the gyroscope listener that setRate registers.
     */
    override fun removeListener(listener: SensorSource.SensorObserver) {
        getGyroscope()?.let { sensor ->
            unregister(sensor, listener)
        }
    }

    override fun setRate(listener: SensorSource.SensorObserver, rate: Int): Boolean {
        return getGyroscope()?.let { sensor ->
            register(sensor, listener, rate)
        } ?: false
    }

    /**
     * Unregisters the uncalibrated gyroscope for this observer.
     */
    override fun pauseListener(listener: SensorSource.SensorObserver) {
        getUncalibratedGyroscope()?.let { sensor ->
            unregister(sensor, listener)
        }
    }

    /**
     * Registers the magnetometer, which resumeListener later unregisters.
     */
    override fun setLatency(listener: SensorSource.SensorObserver, rate: Int): Boolean {
        return getMagnetometer()?.let { sensor ->
            register(sensor, listener, rate)
        } ?: false
    }

    override fun resumeListener(listener: SensorSource.SensorObserver) {
        getMagnetometer()?.let { sensor ->
            unregister(sensor, listener)
        }
    }

    /**
     * Registers the barometer, which releaseListener later unregisters.
     */
    override fun setBatchSize(listener: SensorSource.SensorObserver, rate: Int): Boolean {
        return getBarometer()?.let { sensor ->
            register(sensor, listener, rate)
        } ?: false
    }

    override fun releaseListener(listener: SensorSource.SensorObserver) {
        getBarometer()?.let { sensor ->
            unregister(sensor, listener)
        }
    }

    /**
     * These four checks report declared hardware features only: accelerometer here, then
     * gyroscope, compass (magnetometer) and barometer. They do not reflect registrations.
     */
    override fun isEnabled(): Boolean {
        val pm = context.packageManager
        @Suppress("DEPRECATION")
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }

    override fun isRunning(): Boolean {
        val pm = context.packageManager
        @Suppress("DEPRECATION")
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
    }

    override fun isReady(): Boolean {
        val pm = context.packageManager
        @Suppress("DEPRECATION")
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
    }

    override fun isConnected(): Boolean {
        val pm = context.packageManager
        @Suppress("DEPRECATION")
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)
    }

    // Internal sensor event listener
    private class SensorReadingListener(
        @Suppress("PrivatePropertyName") private val observer: SensorSource.SensorObserver
    ) : SensorEventListener {

        /**
         * Forwards the sensor type with its new accuracy level.
         */
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            observer.onChange(sensor.type, accuracy)
        }

        /**
         * The timestamp is event.timestamp in nanoseconds, and the values array is passed through
         * unchanged.
         */
        override fun onSensorChanged(event: SensorEvent) {
            val accuracy = event.accuracy
            val sensorType = event.sensor.type
            val timestamp = event.timestamp
            val values = event.values
            observer.onData(
                SensorSource.SensorReading(
                    accuracy, sensorType, timestamp, values
                )
            )
        }
    }
}
