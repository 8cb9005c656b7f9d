/*
 * A particle with a grid position, a weight, and a line state and covariance held as Matrix
 * objects. copy clones the position and calls Matrix.copy() on both matrices, so a copy starts
 * with its own matrix objects. The setters, by contrast, store the reference they are given, so a
 * caller that keeps mutating a matrix it passed in also changes this particle. equals and hashCode
 * cover the position, the weight and both matrices through the matrices' own equals and hashCode.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ParticleWithPositionAndBiasLineModel implements Particle {
    public final GridPoint getNetPosition() {
        return this.netPosition;
    }
    public ParticleWithPositionAndBiasLineModel(GridPoint netPosition, double weight, Matrix lineState, Matrix lineCov) {
        Intrinsics.checkNotNullParameter(netPosition, "netPosition");
        Intrinsics.checkNotNullParameter(lineState, "lineState");
        // Each of the three reference arguments is checked for null up front, so the fields are
        // set only after all three checks pass.
        Intrinsics.checkNotNullParameter(lineCov, "lineCov");
        this.netPosition = netPosition;
        this.weight = weight;
        this.lineState = lineState;
        this.lineCov = lineCov;
    }

    private final GridPoint netPosition;
    private double weight;
    private Matrix lineState;
    private Matrix lineCov;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return this.weight;
    }

    public Particle copy() {
        GridPoint position = this.getNetPosition();

        // Both matrices go through Matrix.copy() here, whereas the constructor keeps the
        // references it receives.
        return (Particle)(new ParticleWithPositionAndBiasLineModel(position.clone(), this.getWeight(), this.lineState.copy(), this.lineCov.copy()));
    }

    public void multiplyWeight(double factor) {
        this.setWeight(this.getWeight() * factor);
    }

    public final void setLineState(Matrix lineState) {
        // A null matrix is rejected before the field changes, so the particle never holds a null
        // line state.
        Intrinsics.checkNotNullParameter(lineState, "<set-?>");
        this.lineState = lineState;
    }

    public final Matrix getLineState() {
        return this.lineState;
    }

    public final void setLineCov(Matrix lineCov) {
        Intrinsics.checkNotNullParameter(lineCov, "<set-?>");
        this.lineCov = lineCov;
    }

    public final Matrix getLineCov() {
        return this.lineCov;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ParticleWithPositionAndBiasLineModel) {
                ParticleWithPositionAndBiasLineModel that = (ParticleWithPositionAndBiasLineModel)other;
                // The matrices are compared with Intrinsics.areEqual, which delegates to
                // Matrix.equals.
                if(Intrinsics.areEqual(this.getNetPosition(), that.getNetPosition()) && Double.compare(this.getWeight(), that.getWeight()) == 0 && Intrinsics.areEqual(this.lineState, that.lineState) && Intrinsics.areEqual(this.lineCov, that.lineCov)) {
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
        Matrix state = this.lineState;
        int stateHash = state != null?state.hashCode():0;
        // Same 31-multiplier chain as the other particle types, with the two matrix hashes added
        // last.
        sum = (result + stateHash) * 31;
        Matrix cov = this.lineCov;
        int covHash = cov != null?cov.hashCode():0;
        return sum + covHash;
    }

    public String toString() {
        return "ParticleWithPositionAndBiasLineModel(netPosition=" + this.getNetPosition() + ", weight=" + this.getWeight() + ", lineState=" + this.lineState + ", lineCov=" + this.lineCov + ")";
    }
}
