package com.sellaren.ips.internal.obfuscated

/** A settings schema version; its legacy keys were replaced by the current ones at this version. */
enum class SettingsVersion(private val version: String) {
    V_1_3_12_3("1.3.12.3");

    fun stepAliasVersion(): Version = Version(version)

    fun reinitThreshAliasVersion(): Version = Version(version)

    fun radioAliasVersion(): Version = Version(version)

    fun nonDetectedRadiosAliasVersion(): Version = Version(version)

    fun scanBufferAliasVersion(): Version = Version(version)

    fun getStepUpdaterVersion(): Version = Version(version)

    fun getRadioResidualVersion(): Version = Version(version)

    fun getRelativeRadioVersion(): Version = Version(version)

    fun latest(): Version = Version(version)
}
