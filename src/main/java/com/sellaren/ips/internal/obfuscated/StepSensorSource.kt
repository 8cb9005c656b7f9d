/*
 * Turns the platform step detector and step counter sensors into events posted on a shared bus,
 * and passes step counter changes to a callback. start stores the callback and registers one
 * listener for both sensors, and stop unregisters it from each. Detector readings are only posted.
 * Counter readings are always posted, but reach the callback only when they differ from the
 * previous reading.
 */
package com.sellaren.ips.internal.obfuscated

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class StepSensorSource(context: Context) : StepSource {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    private val stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    private val stepDispatcher =
        EventBus2.getInstance()

    /**
     * start must assign this before any sensor event arrives, since it is lateinit.
     */
    private lateinit var onStepsDetected: (Source) -> Unit
    /**
     * This is null until the first counter reading, so that reading always notifies. It is kept
     * across stop and start, so a restart with an unchanged count stays silent.
     */
    private var lastStepCount: Double? = null
    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracyInt: Int) {}

        override fun onSensorChanged(event: SensorEvent) {
            val sensorLabel = event.sensor.name
            val sensorTime = event.timestamp

            if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                stepDispatcher.post(StepDetectedEvent(LogRecordTime(), event.timestamp, event.values[0]))
            } else if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                // For example, the readings 120, 120 and 121 notify the callback twice, once with
                // 120 and once with 121.
                val stepCount = event.values[0].toDouble()
                val stepCountEvent = StepCountEvent(LogRecordTime(),event.timestamp,stepCount)
                stepDispatcher.post(stepCountEvent)
                // Only notify the listener when the counter value actually changed
                if (stepCount != lastStepCount) {
                    onStepsDetected.invoke(stepCountEvent)
                }
                lastStepCount = stepCount
            }
        }
    }

    override fun stop() {
        sensorManager.unregisterListener(sensorListener, stepCounter)
        sensorManager.unregisterListener(sensorListener, stepDetector)
    }

    override fun start(onStepCount: (Source) -> Unit) {
        onStepsDetected = onStepCount
        sensorManager.registerListener(
            sensorListener,
            stepCounter,
            SensorManager.SENSOR_DELAY_GAME
        )
        sensorManager.registerListener(
            sensorListener,
            stepDetector,
            SensorManager.SENSOR_DELAY_GAME
        )
    }
}
