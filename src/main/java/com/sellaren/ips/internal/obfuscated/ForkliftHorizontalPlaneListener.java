/*
 * Receives periodic still measure summaries and vertical axis updates from the horizontal plane
 * computer.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ForkliftHorizontalPlaneListener {
   void onStillMeasure(StillMeasure stillMeasure);

   void onVerticalAxisUpdate(VerticalAxisUpdate verticalAxisUpdate);
}
