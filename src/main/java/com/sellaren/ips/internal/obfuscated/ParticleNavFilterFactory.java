/*
 * Particle filter factory variant whose creation hooks build a random-walk motion model behind an
 * elevator-aware mover, a Kalman pressure tracker, a pressure weighter built from four error
 * models, and a radio updater that falls back to a stub when there is no radio network. The base
 * ParticleFilterFactory receives the same five constructor arguments and decides when each hook
 * runs. The class has no fields, so the hooks only build objects from their inputs.
 * createFilterComponents packs the parts it is handed into a DefaultFilterComponents.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticleNavFilterFactory extends ParticleFilterFactory<FilterComponents> {
     /**
      * The Kotlin null checks run only after the base constructor has already received the
      * arguments; radioMapSource and reinitPrior are not checked and may be null.
      */
     public ParticleNavFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
          super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          Intrinsics.checkNotNullParameter(deviceConfiguration, "deviceConfiguration");
     }

     @Override
     protected NetPositionMover createNetPositionMover(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          // The random-walk model is passed to the mover together with the movement object that
          // the inherited createNetworkMovement returns for the same settings.
          LikelihoodCalculator motionModel = (LikelihoodCalculator)(new RandomWalkMotionModel(navFilterSettings));
          return (NetPositionMover)(new ElevatorAwareMover(networkMap, navFilterSettings, motionModel, this.createNetworkMovement(navFilterSettings)));
     }

     @Override
     protected PressureTracker createPressureTracker(NavFilterSettings navFilterSettings) {
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          // Every value is a literal constant, and navFilterSettings is used only for its null
          // check. As in the defaulting constructor of PositionVariabilityComputerImpl, the int
          // before the null marker selects which arguments fall back to their defaults.
          PressureKalmanFilter.Settings filterSettings = new PressureKalmanFilter.Settings((double)1.0F, (double)0.0F, 0.05D, 0.001D, 1.0E-8D, 1.0E-5D, (double)1.0F, 0.02D, 0.03D, 0.02D, (double)0.0F, (double)0.0F, 3074, (DefaultConstructorMarker)null);
          return (PressureTracker)(new PressureKalmanFilter(filterSettings));
     }

     @Override
     protected ParticleWeighter createParticleWeighter(NetworkMap networkMap) {
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          // The four pressure error models, each built from three numbers and a flag, go into a
          // LinkTypeLikelihood in constructor order, with a trailing 1.0 where
          // WalkingNavFilterFactory passes 2.0.
          PressureErrorModel firstTypeModel = new PressureErrorModel((double)1.0F, (double)0.75F, 0.2D, true);
          PressureErrorModel secondTypeModel = new PressureErrorModel((double)1.0F, (double)1.0F, (double)0.75F, true);
          PressureErrorModel thirdTypeModel = new PressureErrorModel((double)0.75F, (double)1.0F, (double)0.75F, false);
          PressureErrorModel fourthTypeModel = new PressureErrorModel(0.9D, (double)1.0F, (double)1.0F, true);
          LinkTypeLikelihood linkTypeLikelihood = new LinkTypeLikelihood(firstTypeModel, secondTypeModel, thirdTypeModel, fourthTypeModel, (double)1.0F);
          return new PressureParticleWeighter(networkMap, linkTypeLikelihood);
     }

     @Override
     protected RadioUpdater createRadioUpdater(RadioNetwork radioNetwork, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
          Intrinsics.checkNotNullParameter(particleSet, "particleSet");
          Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
          // A null radio network yields a StubRadioUpdater, so this method returns a non-null
          // updater in both branches.
          if (radioNetwork != null) {
               ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter(navFilterSettings);
               // The map view depends on the device OS and on the iBeacon-scan setting. The same
               // object serves the engine and, cast to RadioMeasurer, the likelihood calculator,
               // so its class must implement RadioMeasurer or the cast fails at runtime.
               RadioNetworkMapView radioMapView = RadioNetworkMapFactory.create(radioNetwork, deviceOs, navFilterSettings.isUseIbeaconScans());
               // The impact computer here is always NoRadioImpactComputer, whereas
               // WalkingNavFilterFactory picks an elevator-specific one when its setting is on.
               RadioImpactComputer radioImpactComputer = (RadioImpactComputer)(new NoRadioImpactComputer());
               // navFilterSettings is cast to RadioSettings, so the settings object must implement
               // that type as well.
               MeasureProvider measureProvider = (MeasureProvider)(new RadioLikelihoodCalculator((RadioMeasurer)radioMapView, (RadioSettings)navFilterSettings));
               return new ParticleFilterEngine(particleSet, particleSetBuilder, radioMapView, radioImpactComputer, scanFilter, navFilterSettings, measureProvider, reinitPrior, radioNetwork.getNetworkMap());
          } else {
               return (RadioUpdater)(new StubRadioUpdater());
          }
     }

     @Override
     public FilterComponents createFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
          // Forwards unchanged to buildParticleFilter, which does the null checks and the
          // construction.
          return (FilterComponents)this.buildParticleFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
     }

     protected DefaultFilterComponents buildParticleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
          // Every argument except reinitPrior must be non-null; the parts go to
          // DefaultFilterComponents in the order they arrive.
          Intrinsics.checkNotNullParameter(particleSet, "particleSet");
          Intrinsics.checkNotNullParameter(radioUpdater, "radioUpdater");
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          Intrinsics.checkNotNullParameter(stepDetect, "stepDetect");
          Intrinsics.checkNotNullParameter(headingComputer, "headingComputer");
          Intrinsics.checkNotNullParameter(pressureFilter, "pressureFilter");
          Intrinsics.checkNotNullParameter(positionSmoother, "positionSmoother");
          Intrinsics.checkNotNullParameter(locationUpdater, "locationUpdater");
          Intrinsics.checkNotNullParameter(pointEstimator, "pointEstimator");
          Intrinsics.checkNotNullParameter(hypothesesEstimator, "hypothesesEstimator");
          Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
          return new DefaultFilterComponents(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
     }
}
