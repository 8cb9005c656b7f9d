/*
 * Estimate that also reports its time in seconds as a double.
 */
package com.sellaren.ips.internal.obfuscated;

public interface TimedMeasurement extends Estimate 
{

     double getTimeSeconds();

}
