/*
 * A particle holding only a grid position and a mutable weight. equals and hashCode both use
 * position and weight, so changing the weight changes the hash; a particle must not be reweighted
 * while it is stored as a key in a hash-based collection.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleWithPosition implements Particle {
    public final GridPoint getNetPosition() {
        return this.netPosition;
    }
    public ParticleWithPosition(GridPoint netPosition, double weight) {
        Intrinsics.checkNotNullParameter(netPosition, "netPosition");
        this.netPosition = netPosition;
        this.weight = weight;
    }

    private final GridPoint netPosition;
    private double weight;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return this.weight;
    }

    /**
     * The copy carries the same weight and a position made by GridPoint.clone().
     */
    public Particle copy() {

        GridPoint position = this.getNetPosition();

        return (Particle)(new ParticleWithPosition(position.clone(), this.getWeight()));
    }

    public void multiplyWeight(double factor) {
        this.setWeight(this.getWeight() * factor);
    }

    /**
     * Double.compare treats two NaN weights as equal and 0.0 as different from -0.0, which matches
     * the doubleToLongBits hashing below.
     */
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ParticleWithPosition) {
                ParticleWithPosition that = (ParticleWithPosition)other;
                if(Intrinsics.areEqual(this.getNetPosition(), that.getNetPosition()) && Double.compare(this.getWeight(), that.getWeight()) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        GridPoint position = this.getNetPosition();
        int positionHash = position != null?position.hashCode():0;
        // The hash is 31 × position hash plus the folded bits of the weight.
        int result = 31 * positionHash;
        long bits = Double.doubleToLongBits(this.getWeight());
        int weightHash = (int)(bits ^ bits >>> 32);
        return result + weightHash;
    }

    public String toString() {
        return "ParticleWithPosition(netPosition=" + this.getNetPosition() + ", weight=" + this.getWeight() + ")";
    }
}
