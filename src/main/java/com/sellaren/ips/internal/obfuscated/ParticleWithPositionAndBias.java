/*
 * A particle with a grid position, a weight, and a bias mean and variance that can be changed.
 * copy clones the position and carries the three numbers over. equals and hashCode cover all four
 * fields, so updating the weight or bias after the particle is placed in a hash-based collection
 * changes its hash. Double.compare makes NaN values equal to each other and keeps 0.0 apart from
 * -0.0.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleWithPositionAndBias implements Particle {
    public final GridPoint getNetPosition() {
        return this.netPosition;
    }
    public ParticleWithPositionAndBias(GridPoint netPosition, double weight, double biasMean, double biasVariance) {
        Intrinsics.checkNotNullParameter(netPosition, "netPosition");
        this.netPosition = netPosition;
        this.weight = weight;
        this.biasMean = biasMean;
        this.biasVariance = biasVariance;
    }

    private final GridPoint netPosition;
    private double weight;
    private double biasMean;
    private double biasVariance;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return this.weight;
    }

    public Particle copy() {
        GridPoint position = this.getNetPosition();

        // The bias mean and variance are primitives, so the copy's later bias updates never reach
        // the original.
        return (Particle)(new ParticleWithPositionAndBias(position.clone(), this.getWeight(), this.biasMean, this.biasVariance));
    }

    public void multiplyWeight(double factor) {
        this.setWeight(this.getWeight() * factor);
    }

    public final void setBiasMean(double biasMean) {
        this.biasMean = biasMean;
    }

    public final double getBiasMean() {
        return this.biasMean;
    }

    public final void setBiasVariance(double biasVariance) {
        this.biasVariance = biasVariance;
    }

    public final double getBiasVariance() {
        return this.biasVariance;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ParticleWithPositionAndBias) {
                ParticleWithPositionAndBias that = (ParticleWithPositionAndBias)other;
                // All four fields must match, and the doubles are compared with Double.compare
                // rather than ==.
                if(Intrinsics.areEqual(this.getNetPosition(), that.getNetPosition()) && Double.compare(this.getWeight(), that.getWeight()) == 0 && Double.compare(this.biasMean, that.biasMean) == 0 && Double.compare(this.biasVariance, that.biasVariance) == 0) {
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
        int result = 31 * positionHash;
        long bits = Double.doubleToLongBits(this.getWeight());
        int weightHash = (int)(bits ^ bits >>> 32);
        // The hash is built field by field as ((31·p + w)·31 + m)·31 + v, where each double
        // contributes its 64 bits folded to 32 by XOR of the high and low halves.
        result = (result + weightHash) * 31;
        bits = Double.doubleToLongBits(this.biasMean);
        int meanHash = (int)(bits ^ bits >>> 32);
        int sum = result + meanHash;
        result = sum * 31;
        bits = Double.doubleToLongBits(this.biasVariance);
        int varianceHash = (int)(bits ^ bits >>> 32);
        return result + varianceHash;
    }

    public String toString() {
        return "ParticleWithPositionAndBias(netPosition=" + this.getNetPosition() + ", weight=" + this.getWeight() + ", biasMean=" + this.biasMean + ", biasVariance=" + this.biasVariance + ")";
    }
}
