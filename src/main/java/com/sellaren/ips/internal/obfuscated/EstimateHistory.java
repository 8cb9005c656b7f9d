package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * The level residuals that one scan gave at each scored position, with their likelihoods. Once it
 * holds any, takeOldest folds them into one estimate: the likelihood-weighted mean residual and
 * its weighted variance.
 */
public final class EstimateHistory {
    private final List<double[]> entries = new ArrayList<>();

    public void add(double levelResidual, double[] residuals, double likelihood) {
        entries.add(new double[]{levelResidual, likelihood});
    }

    public boolean isFull() {
        return !entries.isEmpty();
    }

    public RecursiveEstimate takeOldest() {
        double weightSum = 0.0;
        double meanSum = 0.0;
        for (double[] entry : entries) {
            weightSum += entry[1];
            meanSum += entry[0] * entry[1];
        }
        // With every likelihood 0 each entry counts the same.
        boolean uniform = weightSum <= 0.0;
        double mean = uniform ? meanOf(0) : meanSum / weightSum;
        double varianceSum = 0.0;
        for (double[] entry : entries) {
            varianceSum += (uniform ? 1.0 : entry[1]) * (entry[0] - mean) * (entry[0] - mean);
        }
        return new RecursiveEstimate(mean, varianceSum / (uniform ? entries.size() : weightSum));
    }

    private double meanOf(int column) {
        double sum = 0.0;
        for (double[] entry : entries) {
            sum += entry[column];
        }
        return sum / entries.size();
    }

    public List<double[]> getSnapshot() {
        return new ArrayList<>(entries);
    }
}
