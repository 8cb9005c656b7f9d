/*
 * Tuning values read by the stability tests, steady counter and position smoothing of
 * PositionVariabilityComputerImpl.
 */
package com.sellaren.ips.internal.obfuscated;

public interface PositionVariabilitySettings {
     double getMaxDistanceThreshold();

     double getMaxVariabilityDistance();

     double getMaxPosStdDevForSteady();

     boolean isLocationConfirmedRequired();

     int getDecayStep();

     int getSteadyCountThreshold();

     double getPosStdDevFactorForSteady();

     double getSmoothingFactor();
}
