package com.sellaren.ips.internal.obfuscated;

public interface LocationProvider {

    /**
     * The returned Subscription cancels the listener.
     */
    Subscription addListener(UpdateListener listener);

    void start();

    void stop();

    /**
     * Like addListener: the request is answered by the next update.
     */
    default Subscription requestFix(UpdateListener listener) { return addListener(listener); }

    double getHeading();
}
