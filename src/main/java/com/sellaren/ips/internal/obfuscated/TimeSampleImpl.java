/*
 * Immutable time sample whose nanoseconds and accuracy are set once in the constructor. getSeconds
 * derives seconds through TimeSampleDefaults.toSeconds; for example, 250,000,000 ns gives 0.25.
 */
package com.sellaren.ips.internal.obfuscated;

public final class TimeSampleImpl implements TimeSample {

    private final long nanos;
    private final double accuracy;

    public TimeSampleImpl(long nanos, double accuracy) {
        this.nanos = nanos;
        this.accuracy = accuracy;
    }

    @Override
    public long getNanos() {
        return nanos;
    }

	@Override
	public double getAccuracy() {
		return accuracy;
	}

    @Override
    public double getSeconds() {
        return TimeSampleDefaults.toSeconds(this);
    }
    
}
