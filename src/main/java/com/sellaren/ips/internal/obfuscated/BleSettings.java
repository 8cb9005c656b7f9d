/*
 * Builds ten Double settings for BLE reporting and sleep times at four frequency tiers, plus two
 * time thresholds, all bound to ANDROID and ADAPTIVE_SCANNING, with the two low-tier entries also
 * tagged DEPRECATED. The constructor assigns each field once, and the getters return those
 * instances unchanged. The eight reporting and sleep getters drop the word Time from the field
 * name, so getBleReportingMaxFrequency returns bleReportingTimeMaxFrequency.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BleSettings extends SettingsGroup {
   private final Setting<Double> bleReportingTimeMaxFrequency;
   private final Setting<Double> bleReportingTimeHighFrequency;
   /**
    * Unlike most fields, this one and bleSleepTimeMediumFrequency are not final, though within
    * this class only the constructor assigns them.
    */
   private Setting<Double> bleReportingTimeMediumFrequency;
   private final Setting<Double> bleReportingTimeLowFrequency;
   private final Setting<Double> bleSleepTimeMaxFrequency;
   private final Setting<Double> bleSleepTimeHighFrequency;
   private Setting<Double> bleSleepTimeMediumFrequency;
   private final Setting<Double> bleSleepTimeLowFrequency;
   private final Setting<Double> insideTimeThreshold;
   private final Setting<Double> stepDetectionTimeThreshold;

   /**
    * Entries with equal values share one boxed Double: 1.3 for max and high reporting, 2.0 for
    * medium and low reporting, 0.0 for max and high sleep, and 30.0 for medium sleep and the step
    * threshold. Double is immutable, so this sharing cannot let one entry change another's value.
    */
   public BleSettings() {
      Double reportingTimeFast = Double.valueOf(1.3D);
      // Every entry gets its own parser instance (BleReportingTimeMaxFrequencyConverter here). Each one parses to Double, so they
      // behave alike.
      Setting setting = new Setting("bleReportingTimeMaxFrequency_android", reportingTimeFast, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleReportingTimeMaxFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleReportingTimeMaxFrequency = setting;
      setting = new Setting("bleReportingTimeHighFrequency_android", reportingTimeFast, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleReportingTimeHighFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleReportingTimeHighFrequency = setting;
      // Reporting time rises from 1.3 at max and high to 2.0 at medium and low.
      Double reportingTimeSlow = Double.valueOf(2.0D);
      setting = new Setting("bleReportingTimeMediumFrequency_android", reportingTimeSlow, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleReportingTimeMediumFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleReportingTimeMediumFrequency = setting;
      // Low reporting and low sleep are the only entries whose platform list also holds
      // DEPRECATED.
      setting = new Setting("bleReportingTimeLowFrequency_android", reportingTimeSlow, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING, Platform.DEPRECATED}), IdentityConverter.INSTANCE, BleReportingTimeLowFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleReportingTimeLowFrequency = setting;
      // Sleep time grows as the tier falls: 0.0 for max and high, 30.0 for medium, 70.0 for low.
      Double noSleepTime = Double.valueOf(0.0D);
      setting = new Setting("bleSleepTimeMaxFrequency_android", noSleepTime, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleSleepTimeMaxFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleSleepTimeMaxFrequency = setting;
      setting = new Setting("bleSleepTimeHighFrequency_android", noSleepTime, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleSleepTimeHighFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleSleepTimeHighFrequency = setting;
      Double thirtySeconds = Double.valueOf(30.0D);
      setting = new Setting("bleSleepTimeMediumFrequency_android", thirtySeconds, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, BleSleepTimeMediumFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleSleepTimeMediumFrequency = setting;
      Double seventySeconds = Double.valueOf(70.0D);
      setting = new Setting("bleSleepTimeLowFrequency_android", seventySeconds, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING, Platform.DEPRECATED}), IdentityConverter.INSTANCE, BleSleepTimeLowFrequencyConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.bleSleepTimeLowFrequency = setting;
      Double twoMinutes = Double.valueOf(120.0D);
      // Value 120.0, the largest in this group, parsed by InsideTimeThresholdConverter.
      setting = new Setting("insideTimeInSecThreshold_android", twoMinutes, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, InsideTimeThresholdConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.insideTimeThreshold = setting;
      // The key starts with device, unlike the field and getter names, so search for
      // deviceStepDetectionTimeThreshold_android rather than the field name when tracing it.
      setting = new Setting("deviceStepDetectionTimeThreshold_android", thirtySeconds, Double.class, CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.ADAPTIVE_SCANNING}), IdentityConverter.INSTANCE, DeviceStepDetectionTimeThresholdConverter.INSTANCE, null, CollectionsKt.emptyList());
      this.stepDetectionTimeThreshold = setting;
   }

   /**
    * Returns the constructor's instance; all getters here do the same, so callers share one
    * Setting per entry.
    */
   public final Setting<Double> getBleReportingMaxFrequency() {
      return this.bleReportingTimeMaxFrequency;
   }

   public final Setting<Double> getBleReportingHighFrequency() {
      return this.bleReportingTimeHighFrequency;
   }

   public final Setting<Double> getBleReportingMediumFrequency() {
      return this.bleReportingTimeMediumFrequency;
   }

   public final Setting<Double> getBleReportingLowFrequency() {
      return this.bleReportingTimeLowFrequency;
   }

   public final Setting<Double> getBleSleepMaxFrequency() {
      return this.bleSleepTimeMaxFrequency;
   }

   public final Setting<Double> getBleSleepHighFrequency() {
      return this.bleSleepTimeHighFrequency;
   }

   public final Setting<Double> getBleSleepMediumFrequency() {
      return this.bleSleepTimeMediumFrequency;
   }

   public final Setting<Double> getBleSleepLowFrequency() {
      return this.bleSleepTimeLowFrequency;
   }

   public final Setting<Double> getInsideTimeThreshold() {
      return this.insideTimeThreshold;
   }

   public final Setting<Double> getStepDetectionTimeThreshold() {
      return this.stepDetectionTimeThreshold;
   }
}
