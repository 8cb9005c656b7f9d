package com.sellaren.ips.internal.obfuscated

/**
 * Builds a nav-filter setting of the default's type: written with serialize, read with parse (the
 * type's ValueParser reading unless given), refused where rejection holds, with its legacy keys.
 */
internal inline fun <reified T : Any> SettingsGroup.registerNavFilterSetting(
    name: String,
    default: T,
    supportedPlatforms: List<Platform>,
    noinline rejection: ((T) -> Boolean)? = null,
    noinline serialize: (T) -> String = { it.toString() },
    noinline parse: (String) -> T = { ValueParser.parse(it, T::class.javaObjectType) as T },
    configAliases: List<ConfigField<T>> = emptyList()
): Setting<T> = Setting(name, default, T::class.javaObjectType, supportedPlatforms, serialize, parse, rejection, configAliases)
