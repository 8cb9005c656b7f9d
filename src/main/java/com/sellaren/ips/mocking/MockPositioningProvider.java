package com.sellaren.ips.mocking;

/**
 * Scripts the SDK's positioning: the SDK asks for one event after another and replays each after
 * its delay, in place of the real engine.
 */
public interface MockPositioningProvider {

    MockPositioningEvent yieldNextMockPositioningEvent();
}
