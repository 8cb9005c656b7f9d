package com.sellaren.ips.internal.obfuscated;

public interface LocationProvider {

    /**
     * Takes no arguments and returns nothing; listeners are passed in, not handed back.
     */
    void addListener(UpdateListener listener);

    void start();

    void stop();

    /**
     * Unlike addListener, this returns a Subscription2 tied to the request.
     */
    Subscription requestFix(UpdateListener listener);

    double getHeading();
}
