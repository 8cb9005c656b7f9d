/*
 * Drives a dead-reckoning filter built on a parsed building map with synthetic accelerometer and
 * magnetometer samples, and checks the positions it reports through a listener. One compass sample
 * is followed by five seconds of accelerometer readings oscillating at 2 Hz, and each swing can
 * count as a step. The collected positions must end on a straight line from the map origin along
 * the reported heading, one fixed step length per step, with an uncertainty that grows along the
 * way.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DeadReckoningFilterTest {
    private static final File MAP = new File("stubs/sdk-server/map/small-building/building.sln");

    /**
     * Records each reported position and its uncertainty in arrival order, and keeps only the
     * latest heading estimate. The heading starts as NaN, so the heading assertions fail if no
     * estimate ever arrives.
     */
    private static final class Positions implements NavFilterListener {
        final List<SLCoordinate3D> locations = new ArrayList<>();
        final List<Double> uncertainties = new ArrayList<>();
        double heading = Double.NaN;

        @Override
        public void onHeadingChanged(double heading) {
        }

        @Override
        public void onHeadingEstimate(NavFilterHeadingEstimate estimate) {
            heading = estimate.getHeadingNedInRad();
        }

        @Override
        public void onPositionUpdate(SLCoordinate3D location, double uncertainty, LocationStatus status, MeasurementSource source,
                                     AvailabilityState availability, PositionVariabilityState type) {
            locations.add(location);
            uncertainties.add(uncertainty);
        }

        @Override
        public void onPositionEstimate(MotionState estimate) {
        }
    }

    @Test
    public void stepsWalkFromTheMapOriginAlongTheCompassHeading() throws Exception {
        NetworkMap networkMap = BuildingMap.parse(MAP).getNetworkMap();
        DeadReckoningFilter filter = new DeadReckoningFilter(networkMap, new RadioSettings2());
        Positions positions = new Positions();
        filter.setListener(positions);

        // A flat device whose magnetometer sees north 60 degrees to its left: it faces 60 degrees east of north.
        double magnetic = Math.toRadians(60);
        filter.onAcc(new GeoPositionImpl(0L, 0.0, 0.0, 1.0));
        // Timestamps are nanoseconds, so this is 10 ms. For 60 degrees the field is about (-17.3,
        // 10, -40): the horizontal part points at north and z points downward.
        filter.onMag(new VectorPositionImpl(10_000_000L, -Math.sin(magnetic) * 20, Math.cos(magnetic) * 20, -40));
        // Five seconds of walking: the acceleration swings twice a second.
        long time = 20_000_000L;
        // 250 samples 20 ms apart cover 5 s at 50 Hz, and a 2 Hz sine over 5 s has ten peaks.
        for (int i = 0; i < 250; i++, time += 20_000_000L) {
            filter.onAcc(new GeoPositionImpl(time, 0.0, 0.0, 1.0 + 0.4 * Math.sin(2 * Math.PI * 2 * time * 1e-9)));
        }

        int steps = positions.locations.size();
        // Ten peaks were fed in, and the range accepts nine or ten detected steps.
        assertTrue("steps: " + steps, steps >= 9 && steps <= 10);
        XyfMetricPoint end = networkMap.toInternal(positions.locations.get(steps - 1));
        // The walk starts at the map's base location on its first floor, one step length a step.
        assertEquals(new FloorNr(0), end.getFloorNr());
        // The distance from the origin is 0.7 m per step, for example 7.0 m after ten steps.
        assertEquals(0.7 * steps, Math.hypot(end.getX(), end.getY()), 1e-3);
        // With x as the first argument, atan2 gives the angle from the y axis toward x, so the end
        // point must lie along the reported heading.
        assertEquals(positions.heading, Math.atan2(end.getX(), end.getY()), 1e-6);
        // The reported heading must be larger than the raw 60-degree magnetic heading that was fed
        // in.
        assertTrue(positions.heading > magnetic);
        // The uncertainty of the last position must exceed that of the first, so it grows as steps
        // accumulate.
        assertTrue(positions.uncertainties.get(steps - 1) > positions.uncertainties.get(0));
    }
}
