/*
 * Builds a NavFilter for a chosen NavFilterModule. The companion maps each module either to a
 * NavFilterFactory2 method or to one of the two dead-reckoning filters, and it throws
 * IllegalArgumentException for obsolete modules and UNDEFINED. The instance method then wraps the
 * result in a ThreadedNavFilter on the configured executor when asynchronous is true. The
 * two-argument constructor uses the shared SLSensorThreadExecutor instance.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class NavFilterFactory {
   private final boolean asynchronous;
   private final Executor executor;
   private final DeviceConfiguration deviceConfiguration;
   public static final NavFilterFactory.Companion Companion = new NavFilterFactory.Companion((DefaultConstructorMarker)null);

   /**
    * radioMap and reinitPrior are not null-checked; they go only to NavFilterFactory2, so the
    * dead-reckoning filters never see them.
    */
   public final NavFilter createNavFilter(NavFilterModule navFilterModule, NetworkMap networkMap, RadioMapSource radioMap, RadioSettings2 settings, ReinitPrior reinitPrior) {
      Intrinsics.checkNotNullParameter(navFilterModule, "navFilterModule");
      Intrinsics.checkNotNullParameter(networkMap, "networkMap");
      Intrinsics.checkNotNullParameter(settings, "settings");
      NavFilter filter = Companion.createNavFilter(Companion, navFilterModule, networkMap, radioMap, settings, this.deviceConfiguration, reinitPrior);
      // When asynchronous, the caller gets a ThreadedNavFilter that wraps the built filter and
      // uses this factory's executor.
      return (NavFilter)(this.asynchronous ? (NavFilter)(new ThreadedNavFilter(filter, this.executor)) : filter);
   }

   public NavFilterFactory(boolean asynchronous, DeviceConfiguration deviceConfiguration) {
      this(asynchronous, (Executor)SLSensorThreadExecutor.getInstance(), deviceConfiguration);
   }

   public NavFilterFactory(boolean asynchronous, Executor asynchronousNavFilterExecutor, DeviceConfiguration deviceConfiguration) {
      super();
      Intrinsics.checkNotNullParameter(asynchronousNavFilterExecutor, "asynchronousNavFilterExecutor");
      Intrinsics.checkNotNullParameter(deviceConfiguration, "deviceConfiguration");
      this.asynchronous = asynchronous;
      this.executor = asynchronousNavFilterExecutor;
      this.deviceConfiguration = deviceConfiguration;
   }

   public static final class Companion {
      public static final NavFilter createNavFilter(NavFilterFactory.Companion companion, NavFilterModule navFilterModule, NetworkMap networkMap, RadioMapSource radioMap, RadioSettings2 settings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
         return companion.createNavFilterForModule(navFilterModule, networkMap, radioMap, settings, deviceConfiguration, reinitPrior);
      }

      private final NavFilter createNavFilterForModule(NavFilterModule navFilterModule, NetworkMap networkMap, RadioMapSource radioMap, RadioSettings2 settings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
         // NavFilterFactory2 is built for every module, including those that throw or build a
         // dead-reckoning filter; the cast to NavFilterSettings throws ClassCastException if
         // settings does not implement it.
         NavFilterFactory2 factory = new NavFilterFactory2(networkMap, radioMap, (NavFilterSettings)settings, deviceConfiguration, reinitPrior);
         NavFilter filter;
         switch(navFilterModule) {
         case ORIGINAL:
            return factory.createFilter();
         case OLD_RADIO_LIKELIHOOD_COMP:
            throw new IllegalArgumentException("navFilterModule OLD_RADIO_LIKELIHOOD_COMP is obsolete!");
         case MAG_FREE_HEADING:
            return factory.createFilterWithForcedFlag();
         case NEG_INFO_DEV:
            throw new IllegalArgumentException("navFilterModule NEG_INFO_DEV is obsolete!");
         case NEG_INFO_GAUSS:
            throw new IllegalArgumentException("navFilterModule NEG_INFO_GAUSS is obsolete!");
         case PRESSURE_V1:
            return factory.createParticleNavFilter();
         case PRESSURE_DEV:
            filter = factory.createListenableNavFilter();
            return filter;
         case PRESSURE_FALLBACK_ORIGINAL:
            return factory.createLinkedFilter();
         case SOFT_REINIT:
            return factory.createConfiguredFilter();
         case DEAD_RECKONING:
            // The dead-reckoning cases also require settings to implement NavFilterParameters.
            filter = (NavFilter)(new DeadReckoningFilter(networkMap, (NavFilterParameters)settings));
            return filter;
         case DEAD_RECKONING_GYRO_ACC:
            filter = (NavFilter)(new DeadReckoningGyroAccFilter(networkMap, (NavFilterParameters)settings));
            return filter;
         case UNDEFINED:
            // fromCode returns UNDEFINED for unknown codes, so an unrecognized code string fails
            // here.
            throw new IllegalArgumentException("Unsupported or unknown navFilterModule");
         case RECURSIVE_RELATIVE:
            return factory.createRecursiveRelativeFilter();
         case RB_RELATIVE:
            return factory.createRaoBlackwellizedRelativeFilter();
         case RB_LINE:
            return factory.createRaoBlackwellizedLineFilter();
         case INDIVIDUAL_RELATIVE:
            return factory.createIndividualRecursiveRelativeFilter();
         case PROXIMITY:
            return factory.createAlternateFilter();
         default:
            // Every current constant has a case, so only a constant added without a case reaches
            // this.
            throw new NoWhenBranchMatchedException();
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
