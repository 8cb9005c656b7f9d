/*
 * Exercises the LocationStatus transitions of DefaultStateMachine by scripting the radio updater's
 * outcome for each scan and the filter's position estimate. feed queues one UpdateState, runs a
 * single update on an empty scan, checks that the machine adopted that state, and returns the
 * resulting status. The tests cover the climb from NO_LOCATION_AVAILABLE through UNDECIDED to
 * CONFIRMED, and the refusal of estimates that are too spread or on an uncertain floor. They also
 * cover decay through reset calls and the return to the initial state after too many updates
 * without a location.
 */
package com.sellaren.ips.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import org.junit.Test;

public class LocationStateMachineTest {
    /**
     * The scan's contents never matter, because Outcomes ignores the scan and answers from its
     * queue.
     */
    private static final Scan SCAN = new AndroidBleScan(0L, Collections.emptyList(), Collections.emptyList());

    /** The radio updater's outcomes, one a scan, in the order given. */
    private static final class Outcomes implements RadioUpdater {
        /**
         * Each update call removes exactly one entry. An update with nothing queued throws
         * NoSuchElementException, which exposes any unexpected extra update.
         */
        final Deque<UpdateState> next = new ArrayDeque<>();

        @Override
        public boolean isReady() {
            // Always ready, so the machine never skips an update for lack of readiness.
            return true;
        }

        @Override
        public void onStateChanged(LocationState filterState) {
        }

        @Override
        public UpdateResult update(Scan radioScan) {
            // Both update overloads consume from the same queue, so the script holds whichever
            // overload the machine calls.
            return new UpdateResult(next.removeFirst());
        }

        @Override
        public UpdateResult update(Scan radioScan, LocationState filterState) {
            return new UpdateResult(next.removeFirst());
        }
    }

    /** The filter's position estimate: a spread in metres and the probability of its floor. */
    private static HeadingMapper estimate(double spread, double floorProbability) {
        // Only the spread and the floor probability vary between tests. The position is fixed at
        // zero on floor 0, and the heading is ignored.
        return heading -> new MapPosEst(0.0, 0.0, 0.0, new FloorNr(0), 0.0, spread, floorProbability);
    }

    private static LocationStatus feed(BaseStateMachine machine, Outcomes outcomes, UpdateState state) {
        outcomes.next.add(state);
        machine.update(SCAN);
        // Confirms the scripted state was stored before the status is read.
        assertEquals(state, machine.getUpdateState());
        return machine.getStatus();
    }

    @Test
    public void aReinitFindsTheLocationAGoodUpdateConfirmsItAndMissingRadiosLoseIt() {
        Outcomes outcomes = new Outcomes();
        // A tight spread of 2.0 on a certain floor (probability 1.0), an estimate the machine can
        // accept.
        BaseStateMachine machine = new DefaultStateMachine(new RadioSettings2(), outcomes, estimate(2.0, 1.0));

        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, machine.getStatus());
        assertFalse(machine.isNavFilterReliable());
        // Only a reinit leaves the initial state.
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));
        assertEquals(LocationStatus.UNDECIDED, feed(machine, outcomes, UpdateState.GLOBAL_REINIT));
        assertEquals(LocationStatus.CONFIRMED, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));
        assertTrue(machine.isNavFilterReliable());
        // From CONFIRMED, one NO_UPDATE only unconfirms, while NO_UPDATE_NO_RADIO drops the
        // location entirely.
        assertEquals(LocationStatus.UNCONFIRMED, feed(machine, outcomes, UpdateState.NO_UPDATE));
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, feed(machine, outcomes, UpdateState.NO_UPDATE_NO_RADIO));
        // After the location is lost through missing radios, a standard update confirms directly,
        // unlike the initial state, where it had no effect.
        assertEquals(LocationStatus.CONFIRMED, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));
    }

    @Test
    public void anEstimateTooSpreadOrOnAnUncertainFloorIsNotAccepted() {
        Outcomes outcomes = new Outcomes();
        // A spread of 25.0 keeps the machine undecided even though the floor is certain.
        BaseStateMachine machine = new DefaultStateMachine(new RadioSettings2(), outcomes, estimate(25.0, 1.0));
        feed(machine, outcomes, UpdateState.LOCAL_REINIT);
        assertEquals(LocationStatus.UNDECIDED, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));

        // The same Outcomes is reused; its queue is already empty because every feed consumed what
        // it added.
        machine = new DefaultStateMachine(new RadioSettings2(), outcomes, estimate(2.0, 0.5));
        // FLOOR_REINIT also enters the undecided state, but a floor probability of 0.5 keeps the
        // estimate from being accepted.
        feed(machine, outcomes, UpdateState.FLOOR_REINIT);
        assertEquals(LocationStatus.UNDECIDED, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));
    }

    @Test
    public void stepsWithoutAGoodUpdateUnconfirmAndThenLoseTheLocation() {
        Outcomes outcomes = new Outcomes();
        BaseStateMachine machine = new DefaultStateMachine(new RadioSettings2(), outcomes, estimate(2.0, 1.0));
        feed(machine, outcomes, UpdateState.GLOBAL_REINIT);
        // The machine now stands at CONFIRMED, the starting point for the decay below.
        feed(machine, outcomes, UpdateState.STANDARD_UPDATE);

        // Five steps (stepsToUnconfirmed) leave the confirmed state, ten (stepsToNoLocationAvailable) the location.
        for (int step = 1; step <= 4; step++) {
            // Each reset counts as one step without a good update. Four of them still leave the
            // status CONFIRMED.
            machine.reset();
        }
        assertEquals(LocationStatus.CONFIRMED, machine.getStatus());
        machine.reset();
        assertEquals(LocationStatus.UNCONFIRMED, machine.getStatus());
        // Steps 6 to 9 stay UNCONFIRMED; the tenth, below, loses the location.
        for (int step = 6; step <= 9; step++) {
            machine.reset();
        }
        assertEquals(LocationStatus.UNCONFIRMED, machine.getStatus());
        machine.reset();
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, machine.getStatus());
    }

    @Test
    public void tooManyUpdatesWithoutALocationStartOver() {
        Outcomes outcomes = new Outcomes();
        BaseStateMachine machine = new DefaultStateMachine(new RadioSettings2(), outcomes, estimate(25.0, 1.0));
        // The spread of 25.0 means no estimate is ever accepted, so only the update count can move
        // the machine.
        feed(machine, outcomes, UpdateState.GLOBAL_REINIT);
        // Unconfirmed estimates keep the reinit state until more than ten updates (nbrOfLocationNotAvailableThreshold) pass.
        for (int i = 0; i < 10; i++) {
            assertEquals(LocationStatus.UNDECIDED, feed(machine, outcomes, UpdateState.NO_UPDATE));
        }
        // The eleventh update without a location sends the machine back to its initial state.
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, feed(machine, outcomes, UpdateState.NO_UPDATE));
        // Back in the initial state: a standard update no longer finds the location.
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, feed(machine, outcomes, UpdateState.STANDARD_UPDATE));
    }
}
