/*
 * Builds a settings group of five settings: four Boolean switches and one GyroBias value. Each
 * Setting gets a key, a default, its value class, a Platform list, a function from the value to
 * output, a function that parses the value from a String, then null and a tag list. The Boolean
 * settings pair IdentityConverter with a ValueParser-based converter, while gyroBias pairs
 * GyroBiasSerializer with GyroBiasDeserializer. The constructor builds each Setting once, and the
 * getters return those same objects.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class GyroSettings extends SettingsGroup {
    private final Setting<Boolean> useGyro;
    private final Setting<Boolean> useSlHeading;
    private final Setting<Boolean> useGyroBiasAndroid;
    private final Setting<Boolean> useGyroBiasIos;
    private final Setting<GyroBias> gyroBias;

    public GyroSettings() {
        List tags;
        // defaultOn and defaultOff are shared across settings: useGyro, useSLHeading and
        // useGyroBias_ios start true, and useGyroBias_android starts false.
        Boolean defaultOn = true;

        List x = CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING, Platform.IOS});
        Class useGyroType = Boolean.class;
        tags = CollectionsKt.emptyList();
        Function1 trans1 = IdentityConverter.INSTANCE;
        Function1 trans2 = UseGyroConverter.INSTANCE;
        this.useGyro = new Setting<>("useGyro", defaultOn, useGyroType, x, trans1, trans2, null, tags);
        Class useSlHeadingType = Boolean.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING, Platform.IOS});
        tags = CollectionsKt.emptyList();
        trans1 = IdentityConverter.INSTANCE;
        trans2 = UseSlHeadingConverter.INSTANCE;
        this.useSlHeading = new Setting<>("useSLHeading", defaultOn, useSlHeadingType, x, trans1, trans2, null, tags);
        Boolean defaultOff = false;
        Class useGyroBiasAndroidType = Boolean.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING});
        Version v = RadioSettings2.SettingsVersion.current.latest();
        Function1 trans3 = GyroBiasAndroidFlagParser.INSTANCE;
        // The tag ties the key useGyroBias, at the latest settings version, to a boolean parser.
        // Both the Android and the iOS gyro-bias settings carry a field with that same key.
        List tags1 = CollectionsKt.listOf(new ConfigField("useGyroBias", v, trans3));
        trans1 = IdentityConverter.INSTANCE;
        trans2 = GyroBiasAndroidConverter.INSTANCE;
        this.useGyroBiasAndroid = new Setting<>("useGyroBias_android", defaultOff, useGyroBiasAndroidType, x, trans1, trans2, null, tags1);
        Class useGyroBiasIosType = Boolean.class;
        x = CollectionsKt.listOf(new Platform[]{Platform.IOS, Platform.HEADING});
        v = RadioSettings2.SettingsVersion.current.latest();
        trans3 = GyroBiasIosFlagParser.INSTANCE;
        tags1 = CollectionsKt.listOf(new ConfigField("useGyroBias", v, trans3));
        trans1 = IdentityConverter.INSTANCE;
        trans2 = GyroBiasIosConverter.INSTANCE;
        this.useGyroBiasIos = new Setting<>("useGyroBias_ios", defaultOn, useGyroBiasIosType, x, trans1, trans2, null, tags1);
        // The gyroBias default is the zero bias from GyroBias.Companion, and this setting is
        // listed only for ANDROID and HEADING.
        GyroBias defaultGyroBias = GyroBias.Companion.zero();
        x = CollectionsKt.listOf(new Platform[]{Platform.ANDROID, Platform.HEADING});
        trans1 = GyroBiasSerializer.INSTANCE;
        trans2 = GyroBiasDeserializer.INSTANCE;
        tags = CollectionsKt.emptyList();
        // Both functions are set just above. If either were null, IdentityConverter or
        // GyroBiasConverter would take its place.
        if (trans1 == null) {
            trans1 = IdentityConverter.INSTANCE;
        }

        if (trans2 == null) {
            trans2 = GyroBiasConverter.INSTANCE;
        }

        this.gyroBias = new Setting<>("gyroBias", defaultGyroBias, GyroBias.class, x, trans1, trans2, null, tags);
    }

    public final Setting<Boolean> getUseGyro() {
        return this.useGyro;
    }

    public final Setting<Boolean> getUseSlHeading() {
        return this.useSlHeading;
    }

    public final Setting<Boolean> getUseGyroBiasAndroid() {
        return this.useGyroBiasAndroid;
    }

    public final Setting<Boolean> getUseGyroBiasIos() {
        return this.useGyroBiasIos;
    }

    public final Setting<GyroBias> getGyroBias() {
        return this.gyroBias;
    }
}
