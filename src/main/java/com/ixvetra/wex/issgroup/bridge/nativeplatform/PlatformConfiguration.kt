/*
 * JSON shape read by NativePlatform.configure, where only a null blockNonWhitelistedHosts gets a
 * default, false.
 */
package com.ixvetra.wex.issgroup.bridge.nativeplatform

internal data class PlatformConfiguration(
    val whitelistedHosts: List<String>,
    val whitelistedExtraHosts: List<String>?,
    val ignoreErrorHosts: List<String>?,
    val allowedPackages: List<String>?,
    val allowedActions: List<String>?,
    val blockNonWhitelistedHosts: Boolean?,
)
