/*
 * Particle filter factory variant whose hooks build a diffusion motion model behind a
 * vertical-transit mover, a PressureFilterWithCusum tracker, and a radio updater whose impact
 * computer depends on a setting. The constructor makes one step likelihood model with
 * Defaults.createStepModel, and both the network movement and the pressure weighter use it, so
 * they share the same mixtures. As in ParticleNavFilterFactory, a missing radio network yields a
 * stub updater, and createFilterComponents packs the given parts into a DefaultFilterComponents.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalkingNavFilterFactory extends ParticleFilterFactory<FilterComponents> {
     /**
      * Shared static Defaults instance that the constructor uses to build stepModel.
      */
     public static final WalkingNavFilterFactory.Defaults defaults = new WalkingNavFilterFactory.Defaults((DefaultConstructorMarker)null);
     /**
      * Built once per factory; the same object goes into both LikelihoodNetworkMovement and
      * PressureParticleWeighter.
      */
     private final LinkLikelihoodModel stepModel;

     public WalkingNavFilterFactory(NetworkMap networkMap, RadioMapSource radioMapSource, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
          // The null checks follow the base constructor call; radioMapSource and reinitPrior may
          // be null.
          super(networkMap, radioMapSource, navFilterSettings, deviceConfiguration, reinitPrior);
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          Intrinsics.checkNotNullParameter(deviceConfiguration, "deviceConfiguration");
          this.stepModel = defaults.createStepModel();
     }

     @Override
     protected NetPositionMover createNetPositionMover(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          // Unlike in ParticleNavFilterFactory, the network movement is built here from the shared
          // step model rather than taken from the inherited createNetworkMovement.
          LikelihoodNetworkMovement networkMovement = new LikelihoodNetworkMovement(networkMap, navFilterSettings, this.stepModel);
          LikelihoodCalculator motionModel = (LikelihoodCalculator)(new DiffusionMotionModel(navFilterSettings));
          return (NetPositionMover)(new VerticalTransitMover(networkMap, navFilterSettings, motionModel, (NetworkMovement)networkMovement));
     }

     @Override
     protected PressureTracker createPressureTracker(NavFilterSettings navFilterSettings) {
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          // Only isQBoostEnabled comes from navFilterSettings and the rest are constants. The 226
          // is the default-argument mask before the null marker, following the mask pattern of the
          // defaulting constructor of PositionVariabilityComputerImpl.
          PressureFilterWithCusum.FilterSettings filterSettings = new PressureFilterWithCusum.FilterSettings((double)1.0F, (double)0.0F, (double)1.0F, 0.1D, 0.001D, (double)0.0F, (double)0.0F, (double)0.0F, navFilterSettings.isQBoostEnabled(), 226, (DefaultConstructorMarker)null);
          return (PressureTracker)(new PressureFilterWithCusum(filterSettings));
     }

     @Override
     protected ParticleWeighter createParticleWeighter(NetworkMap networkMap) {
          Intrinsics.checkNotNullParameter(networkMap, "networkMap");
          // Uses the same stepModel as the network movement, so a change to
          // Defaults.createStepModel affects both the mover and the weighter.
          return (ParticleWeighter)(new PressureParticleWeighter(networkMap, this.stepModel));
     }

     @Override
     protected RadioUpdater createRadioUpdater(RadioNetwork radioNetwork, ParticleSet particleSet, ParticleSetFactory particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
          Intrinsics.checkNotNullParameter(particleSet, "particleSet");
          Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
          Intrinsics.checkNotNullParameter(navFilterSettings, "navFilterSettings");
          Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
          // Without a radio network a StubRadioUpdater is returned, so this method does not return
          // null.
          if (radioNetwork != null) {
               ScanFilter2 scanFilter = ScanFilterFactory.instance.createFilter(navFilterSettings);
               RadioImpactComputer radioImpactComputer;
               // The choice of impact computer is the only difference from the radio updater of
               // ParticleNavFilterFactory, and it is driven by a setting.
               if (navFilterSettings.isElevatorRadioImpactEnabled()) {
                    radioImpactComputer = (RadioImpactComputer)(new ElevatorRadioImpactComputer());
               } else {
                    radioImpactComputer = (RadioImpactComputer)(new NoRadioImpactComputer());
               }

               RadioNetworkMapView mapView;
               // mapView and radioMapView are the same object. The engine gets it as a map view
               // and the likelihood calculator as a RadioMeasurer, so whatever
               // RadioNetworkMapFactory.create returns must implement RadioMeasurer.
               RadioNetworkMapView radioMapView = mapView = RadioNetworkMapFactory.create(radioNetwork, deviceOs, navFilterSettings.isUseIbeaconScans());
               // navFilterSettings must also implement RadioSettings for this cast to succeed.
               MeasureProvider measureProvider = (MeasureProvider)(new RadioLikelihoodCalculator((RadioMeasurer)mapView, (RadioSettings)navFilterSettings));
               return new ParticleFilterEngine(particleSet, particleSetBuilder, radioMapView, radioImpactComputer, scanFilter, navFilterSettings, measureProvider, reinitPrior, radioNetwork.getNetworkMap());
          } else {
               return (RadioUpdater)(new StubRadioUpdater());
          }
     }

     @Override
     public FilterComponents createFilterComponents(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
          // Forwards unchanged to buildParticleFilter.
          return (FilterComponents)this.buildParticleFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetect, headingComputer, pressureFilter, positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
     }

     protected DefaultFilterComponents buildParticleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetect, HeadingComputer headingComputer, PressureTracker pressureFilter, PositionEstimator positionSmoother, ParticleUpdater locationUpdater, HeadingMapper pointEstimator, PositionMarker hypothesesEstimator, ParticleSetFactory particleSetBuilder, ReinitPrior reinitPrior) {
          // Every argument except reinitPrior is checked before the DefaultFilterComponents is
          // built.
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

     public static final class Defaults {
          private Defaults() {
          }

          public Defaults(DefaultConstructorMarker marker) {
               this();
          }

          /**
           * Builds a LinkTypeLikelihood from four Gaussian mixtures over three shared components.
           * Each mixture weights the components differently, and a trailing 2.0 is passed where
           * ParticleNavFilterFactory passes 1.0.
           */
          public final LinkLikelihoodModel createStepModel() {
               GaussianLikelihood nearZero = new GaussianLikelihood(0.0D, 0.1D);
               GaussianLikelihood moderate = new GaussianLikelihood(0.25D, 0.15D);
               GaussianLikelihood large = new GaussianLikelihood((double)1.5F, (double)1.0F);
               // The same three Gaussian objects are reused in all four mixtures. The first,
               // second and fourth mixtures add the second and third components through
               // addSymmetricComponent, while the third mixture uses addComponent throughout.
               GaussianMixture firstTypeModel = (new GaussianMixture()).addComponent(nearZero, (double)1.0F).addSymmetricComponent(moderate, 0.75D).addSymmetricComponent(large, 0.1D);
               GaussianMixture secondTypeModel = (new GaussianMixture()).addComponent(nearZero, 0.95D).addSymmetricComponent(moderate, (double)1.0F).addSymmetricComponent(large, 0.5D);
               GaussianMixture thirdTypeModel = (new GaussianMixture()).addComponent(nearZero, 0.75D).addComponent(moderate, (double)1.0F).addComponent(large, 0.5D);
               GaussianMixture fourthTypeModel = (new GaussianMixture()).addComponent(nearZero, 0.8D).addSymmetricComponent(moderate, (double)1.0F).addSymmetricComponent(large, (double)1.0F);
               return new LinkTypeLikelihood(firstTypeModel, secondTypeModel, thirdTypeModel, fourthTypeModel, (double)2.0F);
          }
     }
}
