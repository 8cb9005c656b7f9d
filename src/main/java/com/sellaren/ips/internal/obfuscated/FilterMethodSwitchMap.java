/*
 * Maps FilterMethod ordinals to case numbers: LAMBDA_FILTER to 1 and NONE to 2, which is the
 * reverse of their declaration order.
 */
package com.sellaren.ips.internal.obfuscated;

public final class FilterMethodSwitchMap {
   public static final int[] $EnumSwitchMapping$0 = new int[FilterMethod.values().length];

   static {
      $EnumSwitchMapping$0[FilterMethod.LAMBDA_FILTER.ordinal()] = 1;
      $EnumSwitchMapping$0[FilterMethod.NONE.ordinal()] = 2;
   }
}
