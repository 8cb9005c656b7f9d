/*
 * Immutable pair of a heading bias mean and its standard deviation, with value equality.
 * AbstractNavFilter adds the mean to its reference heading and uses the std dev as heading
 * uncertainty.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * This data class represents the heading bias.
 *
 * @property mean The heading bias.
 * @property stdDev The standard deviation of the heading bias.
 */
public final class HeadingBiasEstimate {
  private final double mean;
  private final double stdDev;

  public HeadingBiasEstimate(double mean, double stdDev) {
    this.mean = mean;
    this.stdDev = stdDev;
  }

  public final double getMean() {
    return mean;
  }

  public final double getStdDev() {
    return stdDev;
  }

  /**
   * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
   */
  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof HeadingBiasEstimate) {
        HeadingBiasEstimate other = (HeadingBiasEstimate) o;
        if (Double.compare(mean, other.mean) == 0 && Double.compare(stdDev, other.stdDev) == 0) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each double's 64 bits are folded into an int by XOR of the two halves; the mean's fold is
    // multiplied by 31.
    long meanBits = Double.doubleToLongBits(mean);
    long stdDevBits = Double.doubleToLongBits(stdDev);
    return (int) (meanBits ^ meanBits >>> 32) * 31
        + (int) (stdDevBits >>> 32 ^ stdDevBits);
  }

  @Override
  public String toString() {
    return "HeadingBiasEstimate(mean=" + mean + ", stdDev=" + stdDev + ")";
  }
}
