/*
 * WiFi measurement record that also exposes a BeaconIdentifier through getDetails.
 */
package com.sellaren.ips.internal.obfuscated;

public interface WifiSample extends WifiMeasurementRecord
{
	BeaconIdentifier getDetails();
}
