/*
 * Combines weighted GaussianLikelihood components into one height-difference score by taking the
 * largest weighted component value, not a sum. Components and weights sit in two parallel lists
 * that the add methods fill at the same index, and those methods return this for chaining.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GaussianMixture implements LikelihoodFunction {
    private final List<GaussianLikelihood> components;
    private final List<Double> weights;

    @Override
    public double likelihood(double dh) {
        // Starting at 0 means an empty mixture scores 0 and negative products are ignored; for
        // example, weights 0.5 and 1 with component values 0.8 and 0.3 give max(0.4, 0.3) = 0.4.
        double max = 0.0D;

        for (int index = 0, size = this.components.size(); index < size; ++index) {
            GaussianLikelihood g = (GaussianLikelihood) this.components.get(index);
            max = Math.max(max, (Double) this.weights.get(index) * g.likelihood(dh));
        }

        return max;
    }

    public final GaussianMixture addComponent(GaussianLikelihood likelihood, double weight) {
        Intrinsics.checkNotNullParameter(likelihood, "likelihood");
        this.components.add(likelihood);
        this.weights.add(weight);
        return this;
    }

    public final GaussianMixture addSymmetricComponent(GaussianLikelihood likelihood, double weight) {
        Intrinsics.checkNotNullParameter(likelihood, "likelihood");
        this.addComponent(likelihood, weight);
        this.addComponent(likelihood.getMirror(), weight);
        return this;
    }

    public GaussianMixture() {
        List<GaussianLikelihood> componentList = new ArrayList<>();
        this.components = componentList;
        List<Double> weightList = new ArrayList<>();
        this.weights = weightList;
    }
}
