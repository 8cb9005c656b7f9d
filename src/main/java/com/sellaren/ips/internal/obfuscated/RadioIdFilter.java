/*
 * Wraps a PositioningSession as a one-argument function so BeaconObservationCache can test beacon
 * ids against the positioning map. invoke casts its argument to BeaconIdentifier and returns the
 * boxed answer of accepts.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Function reference to PositioningSession.isRadioIdInPositioningMap.
final class RadioIdFilter extends FunctionReference implements Function1 {
   RadioIdFilter(PositioningSession singleMapManager) {
      // Arity 1, with the session as bound receiver. The name and signature strings describe the
      // reference; the actual call is made in accepts.
      super(1, singleMapManager, PositioningSession.class, "isRadioIdInPositioningMap",
            "isRadioIdInPositioningMap(Lcom/senionlab/slutilities/radiomap/type/id/QuantityId;)Z", 0);
   }

   @Override
   public Object invoke(Object radioId) {
      return this.accepts((BeaconIdentifier)radioId);
   }

   public final boolean accepts(BeaconIdentifier radioId) {
      Intrinsics.checkNotNullParameter(radioId, "p1");
      // Delegates to isQuantityAvailable on the bound session; a null id throws before the call.
      return ((PositioningSession)this.receiver).isQuantityAvailable(radioId);
   }
}
