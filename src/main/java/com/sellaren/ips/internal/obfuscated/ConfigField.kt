package com.sellaren.ips.internal.obfuscated

/** A setting's legacy key: its name, the settings version that replaced it, and how its text is read. */
class ConfigField<T>(val name: String, val version: Version? = null, val parse: (String) -> T)
