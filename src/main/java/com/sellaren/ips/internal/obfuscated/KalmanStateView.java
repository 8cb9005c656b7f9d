/*
 * Read-only view of a filter step's P11 variance and innovation, handed to CusumDetector.
 */
package com.sellaren.ips.internal.obfuscated;

public interface KalmanStateView {
    double getP11();

    double getInnovation();
}
