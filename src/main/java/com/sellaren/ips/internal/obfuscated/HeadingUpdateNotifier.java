/*
 * Callback that delivers one fixed heading to a HeadingListener3 through onHeadingUpdate;
 * emitIfDue creates one per due report and passes it to addCallback.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HeadingUpdateNotifier extends Lambda implements Function1 {
   final double heading;

   public final void notifyHeading(HeadingListener3 it) {
      Intrinsics.checkNotNullParameter(it, "it");
      it.onHeadingUpdate(this.heading);
   }

   @Override
   public Object invoke(Object listener) {
      this.notifyHeading((HeadingListener3)listener);
      return Unit.INSTANCE;
   }

   HeadingUpdateNotifier(double heading) {
      super(1);
      this.heading = heading;
   }
}
