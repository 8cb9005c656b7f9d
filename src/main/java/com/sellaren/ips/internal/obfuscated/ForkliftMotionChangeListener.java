/*
 * Receives each completed motion-change interval record.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftMotionChangeListener {
   void onMotionChange(ForkliftMotionChange motionChange);
}
