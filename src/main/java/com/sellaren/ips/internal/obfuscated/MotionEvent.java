/*
 * Marker type shared by the event classes that carry a Step.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MotionEvent extends NavFilterEvent {
}
