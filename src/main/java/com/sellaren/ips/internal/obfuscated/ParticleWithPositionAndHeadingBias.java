/*
 * A particle with a grid position, a weight and a heading bias that can be changed. It can be
 * duplicated in two ways, through copy() or the copy constructor, and both clone the position and
 * carry the weight and bias over. equals and hashCode cover all three fields, compared and hashed
 * bit-wise, so reweighting a particle changes its hash.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleWithPositionAndHeadingBias implements Particle {
    public final GridPoint getNetPosition() {
        return this.netPosition;
    }
    public ParticleWithPositionAndHeadingBias(GridPoint netPosition, double weight, double headingBias) {
        Intrinsics.checkNotNullParameter(netPosition, "netPosition");
        this.netPosition = netPosition;
        this.weight = weight;
        this.headingBias = headingBias;
    }

    public ParticleWithPositionAndHeadingBias(ParticleWithPositionAndHeadingBias p) {
        // The position clone is produced by a static helper, because Java allows no instance
        // method calls in the arguments of this(...).
        this(copyPosition(p), p.getWeight(), p.headingBias);
    }

    private final GridPoint netPosition;
    private double weight;
    private double headingBias;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return this.weight;
    }

    public Particle copy() {
        GridPoint position = this.getNetPosition();

        // Produces the same result as the copy constructor, returned through the Particle
        // interface.
        return (Particle)(new ParticleWithPositionAndHeadingBias(position.clone(), this.getWeight(), this.headingBias));
    }

    public void multiplyWeight(double factor) {
        this.setWeight(this.getWeight() * factor);
    }

    public final void setHeadingBias(double headingBias) {
        this.headingBias = headingBias;
    }

    public final double getHeadingBias() {
        return this.headingBias;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ParticleWithPositionAndHeadingBias) {
                ParticleWithPositionAndHeadingBias that = (ParticleWithPositionAndHeadingBias)other;
                if(Intrinsics.areEqual(this.getNetPosition(), that.getNetPosition()) && Double.compare(this.getWeight(), that.getWeight()) == 0 && Double.compare(this.headingBias, that.headingBias) == 0) {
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
        int sum = result + weightHash;
        result = sum * 31;
        bits = Double.doubleToLongBits(this.headingBias);
        int biasHash = (int)(bits ^ bits >>> 32);
        return result + biasHash;
    }

    public String toString() {
        return "ParticleWithPositionAndHeadingBias(netPosition=" + this.getNetPosition() + ", weight=" + this.getWeight() + ", headingBias=" + this.headingBias + ")";
    }

    private static GridPoint copyPosition(ParticleWithPositionAndHeadingBias p) {
        // A null p is rejected here, before its position is read.
        Intrinsics.checkNotNullParameter(p, "p");
        GridPoint position = p.getNetPosition();

        return position.clone();
    }
}
