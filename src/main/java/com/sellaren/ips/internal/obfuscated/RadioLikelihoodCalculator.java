/*
 * Turns a categorized radio scan into one weight per position sample. computeVector and
 * computeVectorOrNull pick the bias model collection for the current residual method and call
 * computeLikelihoodWithModels. That method starts from a uniform vector and multiplies in one
 * likelihood vector for generic BLE and one for iBeacon measurements, each only when the scan has
 * enough of that kind. Each of those vectors comes from computeLikelihoodForSample, which asks the
 * radio map for predicted levels at every sample and lets the bias model score them between its
 * startEpoch and finishEpoch calls. Three nested selectors read the settings on every call to
 * choose the bias model, residual model and resampler.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class RadioLikelihoodCalculator implements MeasureProvider {

    public static final Companion Companion = new Companion(null);
    private final RadioMeasurer radioMap;
    private final RadioSettings radioSettings;
    private final BiasModelSelector biasModelSelector;
    private final ResidualModelSelector residualModelSelector;
    private final ResamplerFactory resamplerFactory;

    public RadioLikelihoodCalculator(RadioMeasurer radioMap, RadioSettings radioSettings) {
        Intrinsics.checkNotNullParameter(radioMap, "radioMap");
        Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
        this.radioMap = radioMap;
        this.radioSettings = radioSettings;
        this.biasModelSelector = new BiasModelSelector(radioSettings);
        this.residualModelSelector = new ResidualModelSelector(radioSettings);
        this.resamplerFactory = new ResamplerFactory(radioSettings);
    }

    /**
     * Levels are the measurements' confidence values and identifiers are their points, both in
     * measurement order. The kernel width reaches the bias model as its standard deviation and
     * seconds as its weight.
     */
    private MeasureVector computeLikelihoodForSample(RadioLikelihoodModel measurementModel, ResidualModel radioBiasModel, List<? extends Measurement> radioMeasurements, List<? extends Positioned> samples, double seconds, boolean hasTrimmingEnabled) {
        int size = samples.size();
        Collection<Double> levelList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(radioMeasurements, 10));
        for (Measurement measurement : radioMeasurements) {
            levelList.add(measurement.getConfidence());
        }
        double[] levels = CollectionsKt.toDoubleArray(levelList);
        double[] probabilities = new double[size];
        // startEpoch must come before the per-sample calls and finishEpoch after them: a recursive
        // model clears its history at the start and folds it into its shared estimate at the end.
        radioBiasModel.startEpoch(levels.length);
        List<BeaconIdentifier> identifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(radioMeasurements, 10));
        for (Measurement measurement : radioMeasurements) {
            identifiers.add(measurement.getPoint());
        }
        for (int i = 0; i < size; i++) {
            // The map's values become an array in the map's iteration order, and nothing here
            // re-orders them to match identifiers before they are passed next to levels.
            Map<BeaconIdentifier, Double> predictedLevels = this.radioMap.likelihoodsFor(samples.get(i).getNetPosition(), identifiers, this.radioSettings.isLogarithmicKd());
            probabilities[i] = radioBiasModel.calculateLikelihood(
                    samples.get(i),
                    measurementModel,
                    CollectionsKt.toDoubleArray(predictedLevels.values()),
                    levels,
                    this.radioSettings.getKernelWidth(),
                    seconds,
                    hasTrimmingEnabled
            );
            // Result unused; only the debug check itself is left here.
            Logger.Companion.isDebugEnabled();
        }
        radioBiasModel.finishEpoch();
        // The vector records how many levels were used and gets a freshly built resampler.
        return new WeightedVector(probabilities, levels.length, this.radioSettings.getDimension(), getResampler());
    }

    /**
     * Both public entry points land here, and the collection is selected again on each call. The
     * flag only travels on to the bias model as its last argument.
     */
    private MeasureVector computeLikelihoodWithTrimming(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> samples, double seconds, boolean hasTrimmingEnabled) {
        MeasureVector likelihoodWithModels = computeLikelihoodWithModels(categorizedRadioScan, samples, seconds, getBiasModelCollection(), hasTrimmingEnabled);
        Logger.Companion.isDebugEnabled();
        return likelihoodWithModels;
    }

    private RadioResidualModel getResidualCalculator() {
        return this.residualModelSelector.selectResidualModel();
    }

    /**
     * Builds a new resampler on every call rather than keeping one.
     */
    private Resampler getResampler() {
        return this.resamplerFactory.createResampler();
    }

    @Override
    public int getCount() {
        return getResidualCalculator().getCount();
    }

    @Override
    public MeasureVector computeVector(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> samples, double seconds) {
        Intrinsics.checkNotNullParameter(categorizedRadioScan, "categorizedRadioScan");
        Intrinsics.checkNotNullParameter(samples, "grid");
        // Passes true, which the recursive bias model takes as its average flag: it then neither
        // records history nor switches to its shared estimate.
        return computeLikelihoodWithTrimming(categorizedRadioScan, samples, seconds, true);
    }

    public MeasureVector computeLikelihoodWithModels(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> samples, double seconds, BiasModelCollection biasModelCollection,
                                                     boolean hasTrimmingEnabled) {
        Intrinsics.checkNotNullParameter(categorizedRadioScan, "categorizedRadioScan");
        Intrinsics.checkNotNullParameter(samples, "grid");
        Intrinsics.checkNotNullParameter(biasModelCollection, "radioBiasModelCollection");
        // With radio disabled, every sample gets the same weight and no bias model is called, so
        // bias state does not advance.
        if (!this.radioSettings.isEnabled()) {
            return new UniformWeightedVector(samples.size(), 0, this.radioSettings.getDimension(), getResampler());
        }
        // If the scan has too few generic and too few iBeacon measurements, this uniform vector is
        // returned unchanged.
        MeasureVector measureVector = new UniformWeightedVector(samples.size(), 0, this.radioSettings.getDimension(), getResampler());
        if (categorizedRadioScan.hasEnoughGenericBle()) {
            // The generic and iBeacon parts use different bias models from the same collection but
            // the same likelihood model. Each product multiplies the new part into the running
            // vector.
            measureVector = computeLikelihoodForSample(getResidualCalculator().getLikelihoodModel(), biasModelCollection.getGenericModel(), categorizedRadioScan.getGenericBleMeasurements(), samples, seconds, hasTrimmingEnabled).multiply(measureVector);
        }
        if (categorizedRadioScan.hasEnoughIBeacon()) {
            measureVector = computeLikelihoodForSample(getResidualCalculator().getLikelihoodModel(), biasModelCollection.getIBeaconModel(), categorizedRadioScan.getIBeaconBleMeasurements(), samples, seconds, hasTrimmingEnabled).multiply(measureVector);
        }
        return measureVector;
    }

    @Override
    public MeasureVector computeVectorOrNull(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> samples, double seconds) {
        Intrinsics.checkNotNullParameter(categorizedRadioScan, "categorizedRadioScan");
        Intrinsics.checkNotNullParameter(samples, "grid");
        // Passes false, so a recursive bias model may record history and score with its shared
        // estimate once that has settled.
        return computeLikelihoodWithTrimming(categorizedRadioScan, samples, seconds, false);
    }

    @Override
    public void reset() {
        // Only the collection chosen by the current residual method is reset; the other
        // collections keep their state.
        getBiasModelCollection().reset();
    }

    public final BiasModelCollection getBiasModelCollection() {
        return this.biasModelSelector.selectBiasModel();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so that callers can write throw sneakyThrow(e) to
        // end a branch; it never actually returns.
        throw (T) thrown;
    }

    public static final class ResamplerFactory {

        private final RadioSettings radioSettings;

        public ResamplerFactory(RadioSettings radioSettings) {
            Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
            this.radioSettings = radioSettings;
        }

        public final Resampler createResampler() {
            // Every parse target except NEGATIVE_INFO yields a new ResamplerImpl. NEGATIVE_INFO
            // throws a checked Exception that this method does not declare.
            switch (this.radioSettings.getParseTarget()) {
                case GAUSS:
                case UNDEFINED:
                    return new ResamplerImpl(this.radioSettings);
                case DEV:
                    return new ResamplerImpl(this.radioSettings);
                case NEGATIVE_INFO:
                    throw sneakyThrow(new Exception("Neg info not supported."));
                default:
                    return new ResamplerImpl(this.radioSettings);
            }
        }
    }

    public static final class ResidualModelSelector {

        /**
         * Both models are built once from the same settings and then reused, so any state they
         * hold persists between scans.
         */
        private final RadioResidualModel devResidualModel;
        private final RadioResidualModel gaussResidualModel;

        private final RadioSettings radioSettings;

        public ResidualModelSelector(RadioSettings radioSettings) {
            Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
            this.radioSettings = radioSettings;
            this.gaussResidualModel = new ResidualModelImpl(radioSettings);
            this.devResidualModel = new ResidualModelImpl(radioSettings);
        }

        public final RadioResidualModel selectResidualModel() {
            // GAUSS and UNDEFINED share the Gauss model; a value not listed here throws
            // NoWhenBranchMatchedException.
            switch (this.radioSettings.getParseTarget()) {
                case GAUSS:
                case UNDEFINED:
                    return this.gaussResidualModel;
                case DEV:
                    return this.devResidualModel;
                case NEGATIVE_INFO:
                    throw sneakyThrow(new Exception("Neg info not supported."));
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public static final class BiasModelSelector {

        private final BiasModelCollection constantRelativeModel;
        private final BiasModelCollection individualRecursiveRelativeModel;
        private final BiasModelCollection raoBlackwellizedLineModel;
        private final BiasModelCollection raoBlackwellizedRelativeModel;
        private final BiasModelCollection recursiveRelativeModel;

        private final RadioSettings radioSettings;

        private final BiasModelCollection relativeCappedModel;
        private final BiasModelCollection relativeModel;

        private final BiasModelCollection standardModel;

        /**
         * All eight collections are created up front and reused, so a recursive estimate survives
         * a switch to another method and back. The casts require radioSettings to also be an
         * ExtendedRadioSettings; otherwise construction fails with ClassCastException.
         */
        public BiasModelSelector(RadioSettings radioSettings) {
            Intrinsics.checkNotNullParameter(radioSettings, "radioSettings");
            this.radioSettings = radioSettings;
            this.standardModel = new StandardModelCollection();
            this.relativeModel = new RelativeModelCollection();
            this.relativeCappedModel = new RelativeCappedModelCollection();
            this.recursiveRelativeModel = new RecursiveRelativeModelCollection(radioSettings);
            this.raoBlackwellizedRelativeModel = new RaoBlackwellizedRelativeModelCollection((ExtendedRadioSettings) radioSettings);
            this.raoBlackwellizedLineModel = new RaoBlackwellizedLineModelCollection((ExtendedRadioSettings) radioSettings);
            this.individualRecursiveRelativeModel = new IndividualRecursiveRelativeModelCollection();
            this.constantRelativeModel = new ConstantRelativeModelCollection();
        }

        public final BiasModelCollection selectBiasModel() {
            // RELATIVE and UNDEFINED share one collection; a value not listed here throws
            // NoWhenBranchMatchedException.
            switch (this.radioSettings.getResidualMethod()) {
                case STANDARD:
                    return this.standardModel;
                case RELATIVE:
                case UNDEFINED:
                    return this.relativeModel;
                case RELATIVE_CAPPED:
                    return this.relativeCappedModel;
                case RECURSIVE_RELATIVE:
                    return this.recursiveRelativeModel;
                case RAO_BLACKWELLIZED_RELATIVE:
                    return this.raoBlackwellizedRelativeModel;
                case RAO_BLACKWELLIZED_LINE:
                    return this.raoBlackwellizedLineModel;
                case INDIVIDUAL_RECURSIVE_RELATIVE:
                    return this.individualRecursiveRelativeModel;
                case CONSTANT_RELATIVE:
                    return this.constantRelativeModel;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
