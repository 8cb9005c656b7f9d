/*
 * Custom URI scheme and application id that getPlatformProperties emits once.
 */
package com.ixvetra.wex.issgroup.bridge.nativeplatform

data class PlatformProperties(
    val customUriSchema: String,
    val applicationId: String,
)
