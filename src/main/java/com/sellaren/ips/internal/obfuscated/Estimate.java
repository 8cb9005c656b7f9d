/*
 * Declares an estimate as a beacon identifier point paired with a confidence value.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Estimate 
{
     BeaconIdentifier getPoint();
     double getConfidence() ;
}
