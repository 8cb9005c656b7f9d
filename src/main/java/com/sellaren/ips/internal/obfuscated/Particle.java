/*
 * A positioned element whose weight can be set, multiplied and copied.
 */
package com.sellaren.ips.internal.obfuscated;

public interface Particle extends Positioned {
    void setWeight(double weight);

    double getWeight();

    void multiplyWeight(double factor);

    Particle copy();
}
