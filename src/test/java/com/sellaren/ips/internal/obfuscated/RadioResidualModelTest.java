/*
 * Checks the relative, standard and capped relative residual models, each scoring a scan against
 * expected levels of -60, -70 and -80 through one Gaussian likelihood model whose level noise of
 * 4.0 puts every squared residual over a variance of 16.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RadioResidualModelTest {
    private final RadioLikelihoodModel gauss = new ResidualModelImpl(TestSettings.of(RadioSettings.class, "getLevelNoise", 4.0)).getLikelihoodModel();
    private final double[] expected = {-60, -70, -80};

    @Test
    public void relativeModelsForgiveADeviceOffsetThatTheStandardModelPunishes() {
        double[] offsetScan = {-55, -65, -75};
        // Every level sits 5 dB above its expected value, so the relative model removes that
        // common offset, is left with zero residuals and scores exactly 1.
        assertEquals(1.0, RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, offsetScan, 100.0, 1.0, true), 1e-12);
        assertTrue(StandardResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, offsetScan, 100.0, 1.0, true) < 0.1);
        // A level pattern that does not fit scores lower, whatever the offset.
        double[] otherPlace = {-80, -70, -60};
        assertTrue(RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, otherPlace, 100.0, 1.0, true) < 1e-6);
    }

    @Test
    public void residualsAreTrimmedAndTheCappedModelBoundsTheOffset() {
        double[] oneFarOff = {-60, -70, -20};
        // Offset 20, residuals -20, -20, 40 trimmed to -10, -10, 10.
        assertEquals(Math.exp(-0.5 * 300 / 16), RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, oneFarOff, 10.0, 1.0, true), 1e-12);
        double[] farOffEverywhere = {-30, -40, -50};
        assertEquals(1.0, RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, farOffEverywhere, 10.0, 1.0, true), 1e-12);
        // Here the offset is 30: the plain relative model removes all of it, while the capped one
        // leaves 10 dB on each of the three beacons, 300 in squares.
        assertEquals(Math.exp(-0.5 * 300 / 16), RelativeCappedResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, farOffEverywhere, 10.0, 1.0, true), 1e-12);
    }
}
