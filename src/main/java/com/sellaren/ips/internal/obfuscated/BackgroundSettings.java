/*
 * Builds the eleven settings that govern background scanning and its time limits, each bound to
 * the ANDROID and BACKGROUND platforms and each given its own converter instance. The constructor
 * creates every Setting once, and the getters only hand back those same instances, so all callers
 * share one object per entry and whatever state it holds. Values step down across the high, low
 * and sleep tiers: scan intervals 6.0, 30.0 and 300.0 go with repetitions 3, 2 and 1.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Every field is final and set only in the constructor, so the group holds a fixed set of entries
 * for its whole life.
 */
public final class BackgroundSettings extends SettingsGroup {
   private final Setting<Double> timeBetweenBackgroundChecks;
   private final Setting<Double> backgroundHighScanInterval;
   private final Setting<Integer> backgroundHighRepetitions;
   private final Setting<Double> backgroundLowScanInterval;
   private final Setting<Integer> backgroundLowRepetitions;
   private final Setting<Double> backgroundSleepScanInterval;
   private final Setting<Integer> backgroundSleepRepetitions;
   /**
    * The limits come in high and low pairs, and each high value is the smaller one: 60.0 against
    * 300.0 for network, and 3600.0 against 604800.0 for background.
    */
   private final Setting<Double> highMaxNetworkLimit;
   private final Setting<Double> highMaxBackgroundLimit;
   private final Setting<Double> lowMaxNetworkLimit;
   private final Setting<Double> lowMaxBackgroundLimit;

   /**
    * Each entry follows one pattern: pick a value, build a fresh platform array, then give Setting
    * the name, value, value class, platform list, IdentityConverter, the entry's own converter,
    * null and an empty list. Setting is created raw, so nothing checks that the value's type
    * matches the class passed beside it, and the two must be kept in step by hand.
    */
   public BackgroundSettings() {
      Double doubleDefault = Double.valueOf(10.0D);
      // A new array per entry matters, since Kotlin's listOf over an array returns a list backed
      // by that array; refilling one array would rewrite the platform lists of entries already
      // built.
      Platform[] platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      // Check interval value 10.0, the only entry outside the three scan tiers and the two limit
      // pairs.
      this.timeBetweenBackgroundChecks = new Setting("timeBetweenBackgroundChecksInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, TimeBetweenBackgroundChecksConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(6.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.backgroundHighScanInterval = new Setting("scanIntervalInBackgroundHighForBTInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundHighScanIntervalConverter.INSTANCE, null, CollectionsKt.emptyList());
      // Repetition counts are Integer settings with Integer parsers (BackgroundHighRepetitionsConverter, BackgroundLowRepetitionsConverter, BackgroundSleepRepetitionsConverter). Every other
      // entry is Double.
      Integer intDefault = Integer.valueOf(3);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      // The high tier pairs 3 repetitions with the 6.0 interval above, the largest count and
      // shortest interval of the three tiers.
      this.backgroundHighRepetitions = new Setting("repetitionsInBackgroundHighForBT", intDefault, Integer.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundHighRepetitionsConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(30.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.backgroundLowScanInterval = new Setting("scanIntervalInBackgroundLowForBTInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundLowScanIntervalConverter.INSTANCE, null, CollectionsKt.emptyList());
      // Rebinding intDefault to a new Integer leaves the high-tier Setting with 3, since Integer
      // objects are immutable.
      intDefault = Integer.valueOf(2);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.backgroundLowRepetitions = new Setting("repetitionsInBackgroundLowForBT", intDefault, Integer.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundLowRepetitionsConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(300.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      // Sleep tier: a 300.0 interval with 1 repetition, the longest interval and smallest count.
      this.backgroundSleepScanInterval = new Setting("scanIntervalInBackgroundSleepForBTInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundSleepScanIntervalConverter.INSTANCE, null, CollectionsKt.emptyList());
      intDefault = Integer.valueOf(1);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.backgroundSleepRepetitions = new Setting("repetitionsInBackgroundSleepForBT", intDefault, Integer.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, BackgroundSleepRepetitionsConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(60.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.highMaxNetworkLimit = new Setting("highMaxNetworkLimitInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, HighMaxNetworkLimitConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(3600.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.highMaxBackgroundLimit = new Setting("highMaxBackgroundLimitInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, HighMaxBackgroundLimitConverter.INSTANCE, null, CollectionsKt.emptyList());
      doubleDefault = Double.valueOf(300.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.lowMaxNetworkLimit = new Setting("lowMaxNetworkLimitInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, LowMaxNetworkLimitConverter.INSTANCE, null, CollectionsKt.emptyList());
      // 604800.0 is the largest value in the group, 168 times the 3600.0 given to
      // highMaxBackgroundLimit.
      doubleDefault = Double.valueOf(604800.0D);
      platforms = new Platform[]{Platform.ANDROID, Platform.BACKGROUND};
      this.lowMaxBackgroundLimit = new Setting("lowMaxBackgroundLimitInSec", doubleDefault, Double.class, CollectionsKt.listOf(platforms), IdentityConverter.INSTANCE, LowMaxBackgroundLimitConverter.INSTANCE, null, CollectionsKt.emptyList());
   }

   /**
    * Returns the instance built in the constructor; every getter here does the same, so repeated
    * calls yield one shared Setting and never a copy.
    */
   public final Setting<Double> getTimeBetweenBackgroundChecks() {
      return this.timeBetweenBackgroundChecks;
   }

   public final Setting<Double> getBackgroundHighScanInterval() {
      return this.backgroundHighScanInterval;
   }

   public final Setting<Integer> getBackgroundHighRepetitions() {
      return this.backgroundHighRepetitions;
   }

   public final Setting<Double> getBackgroundLowScanInterval() {
      return this.backgroundLowScanInterval;
   }

   public final Setting<Integer> getBackgroundLowRepetitions() {
      return this.backgroundLowRepetitions;
   }

   public final Setting<Double> getBackgroundSleepScanInterval() {
      return this.backgroundSleepScanInterval;
   }

   public final Setting<Integer> getBackgroundSleepRepetitions() {
      return this.backgroundSleepRepetitions;
   }

   public final Setting<Double> getHighMaxNetworkLimit() {
      return this.highMaxNetworkLimit;
   }

   public final Setting<Double> getHighMaxBackgroundLimit() {
      return this.highMaxBackgroundLimit;
   }

   public final Setting<Double> getLowMaxNetworkLimit() {
      return this.lowMaxNetworkLimit;
   }

   public final Setting<Double> getLowMaxBackgroundLimit() {
      return this.lowMaxBackgroundLimit;
   }
}
