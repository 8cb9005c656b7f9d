package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RadioResidualModelTest {
    private final RadioLikelihoodModel gauss = new ResidualModelImpl(RadioLikelihoodTestSupport.settings()).getLikelihoodModel();
    private final double[] expected = {-60, -70, -80};

    @Test
    public void relativeModelsForgiveADeviceOffsetThatTheStandardModelPunishes() {
        double[] offsetScan = {-55, -65, -75};
        assertEquals(1.0, RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, offsetScan, 4.0, 1.0, true), 1e-12);
        assertTrue(StandardResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, offsetScan, 4.0, 1.0, true) < 0.1);
        // A level pattern that does not fit scores lower, whatever the offset.
        double[] otherPlace = {-80, -70, -60};
        assertTrue(RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, otherPlace, 4.0, 1.0, true) < 1e-6);
    }

    @Test
    public void cappedModelBoundsWhatOneBeaconFarOffCanCost() {
        double[] oneFarOff = {-60, -70, -20};
        double capped = RelativeCappedResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, oneFarOff, 4.0, 1.0, true);
        double uncapped = RelativeResidualModel.INSTANCE.calculateLikelihood(null, gauss, expected, oneFarOff, 4.0, 1.0, true);
        assertTrue(capped >= Math.exp(-0.5 * 3 * 9) && capped > uncapped);
    }
}
