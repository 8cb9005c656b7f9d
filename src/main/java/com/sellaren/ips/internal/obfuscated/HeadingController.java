/*
 * Contract for a heading selector: listeners get its updates, while availability, motion headings
 * and nav filter estimates drive the source it uses.
 */
package com.sellaren.ips.internal.obfuscated;

public interface HeadingController {
    void addListener(HeadingListener headingListener);

    void removeListener(HeadingListener headingListener);

    void setAvailability(AvailabilityState availabilityState);

    void updateMotionHeading(double d);

    void updateNavFilterEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate);
}
