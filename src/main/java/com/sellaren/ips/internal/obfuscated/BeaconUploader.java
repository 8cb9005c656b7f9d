/*
 * Contract for a beacon uploader: start, stop, and a callback for each location update with its
 * scan.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BeaconUploader {
   void onLocationUpdate(ScanSnapshot bleScan, SLCoordinate3D location, LocationStatus locationStatus, AppForegroundState lastApplicationState);

   void start();

   void stop();
}
