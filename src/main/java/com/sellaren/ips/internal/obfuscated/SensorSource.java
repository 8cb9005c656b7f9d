/*
 * Describes a sensor source that reports state and sends readings to registered observers, with
 * per-observer control over pausing, period, rate, latency and batch size. SensorReading carries a
 * single sample.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface SensorSource {
	final class SensorReading {
		private final int sampleRate;
		private final int timestamp;
		private final long timestampNanos;
		/**
		 * The array given to the constructor is kept and returned by getValues as the same
		 * reference, so changes made through either reference are seen by both.
		 */
		private final float[] values;

		public SensorReading(int sampleRate, int timestamp, long timestampNanos, float[] values) {
			Intrinsics.checkNotNullParameter(values, "values");
			this.sampleRate = sampleRate;
			this.timestamp = timestamp;
			this.timestampNanos = timestampNanos;
			this.values = values;
		}

		public final int getTimestamp() {
			return this.timestamp;
		}

		public final long getTimestampNanos() {
			return this.timestampNanos;
		}

		public final float[] getValues() {
			return this.values;
		}
	}

	public static interface SensorObserver {
		void onData(SensorReading reading);

		/**
		 * Reports a change as a pair of integers, separate from data delivered through onData.
		 */
		void onChange(int type, int value);
	}

	boolean isConnected();

	boolean isEnabled();

	boolean isRunning();

	boolean isReady();

	int getState();

	void addListener(SensorObserver listener);

	void removeListener(SensorObserver listener);

	void releaseListener(SensorObserver listener);

	void pauseListener(SensorObserver listener);

	void resumeListener(SensorObserver listener);

	/**
	 * Each setter applies to one registered observer and reports success as a boolean.
	 */
	boolean setPeriod(SensorObserver listener, int microSeconds);

	boolean setRate(SensorObserver listener, int microSeconds);

	boolean setLatency(SensorObserver listener, int microSeconds);

	boolean setBatchSize(SensorObserver listener, int batchSize);
}
