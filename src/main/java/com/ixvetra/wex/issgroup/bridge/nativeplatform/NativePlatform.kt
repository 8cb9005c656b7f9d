/*
 * Reports platform facts to JavaScript: the platform name, a fixed version string, the app's URI
 * scheme and package, and whether geolocation, Bluetooth and biometric hardware are present and
 * turned on. configure parses a JSON PlatformConfiguration and copies its lists into shared
 * EnvironmentProvider state. Call init before getPlatformProperties, because that method reads the
 * Context through a weak reference.
 */
package com.ixvetra.wex.issgroup.bridge.nativeplatform

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.webkit.JavascriptInterface
import androidx.biometric.BiometricManager
import com.google.gson.Gson
import com.ixvetra.wex.issgroup.EnvironmentProvider
import com.ixvetra.wex.issgroup.R
import com.ixvetra.wex.issgroup.bridge.Bridge
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSObservable
import com.ixvetra.wex.issgroup.bridge.JSPromise
import com.ixvetra.wex.issgroup.crypto.CryptoTools
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.HashMap

object NativePlatform : BridgeCompontent {

    override val name: String = "JJSINative"

    /**
     * The reference is weak, so this singleton does not keep the Context alive by itself.
     */
    private lateinit var context: WeakReference<Context>
    private val gson = Gson()

    override fun init(context: Context) {
        this.context = WeakReference(context)
    }

    @JavascriptInterface
    fun getPlatform(): String {
        // Falls back to "android" when Bridge has no activity.
        return Bridge.activity?.getString(R.string.platform) ?: "android"
    }

    @JavascriptInterface
    fun getVersion() = "1.13.0+2"

    @JavascriptInterface
    fun getSupportedHardwareFeatures(): JSPromise<Map<String, HardwareFeature>> {
        // Detection runs inside the promise body, and the reject callback is never called.
        return JSPromise { resolve, _ -> resolve(detectHardwareFeatures()) }
    }

    @JavascriptInterface
    fun getPlatformProperties(): JSObservable<PlatformProperties> {
        val ctxRef = context.get()
        // Throws if init was never called or the Context has been collected.
        val customSchemaUri = ctxRef!!.getString(R.string.custom_scheme)
        val packageName = "com.ixvetra.wex.issgroup"
        return JSObservable.fromObservable(
            Observable.just(PlatformProperties(customSchemaUri, packageName))
        )
    }

    @JavascriptInterface
    fun configure(configJSON: String) {
        val conf: PlatformConfiguration = gson.fromJson(configJSON, PlatformConfiguration::class.java)
        // Each call overwrites every field, so a later configure replaces the earlier lists rather
        // than merging with them. Null lists are stored as null.
        EnvironmentProvider.whitelistedHosts = conf.whitelistedHosts
        EnvironmentProvider.whitelistedExtraHosts = conf.whitelistedExtraHosts
        EnvironmentProvider.ignoreErrorHosts = conf.ignoreErrorHosts
        EnvironmentProvider.allowedPackages = conf.allowedPackages
        EnvironmentProvider.allowedActions = conf.allowedActions
        // A missing or null flag turns blocking of non-whitelisted hosts off.
        EnvironmentProvider.blockNonWhitelistedHosts = conf.blockNonWhitelistedHosts ?: false
    }

    /**
     * Builds a new map on each call with three keys: geolocation, bluetooth and biometricAuth.
     */
    internal fun detectHardwareFeatures(): Map<String, HardwareFeature> {
        val features: HashMap<String, HardwareFeature> = HashMap()

        detectGeolocation(features)
        detectBluetooth(features)
        detectBiometricAuth(features)

        return features
    }

    private fun detectGeolocation(features: HashMap<String, HardwareFeature>) {
        // Both flags stay false when there is no activity or no location service, or when any
        // lookup throws.
        var supported = false
        var enabled = false

        try {
            val locationManager: LocationManager? =
                Bridge.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager != null) {
                // Supported means at least one provider is listed. Enabled means GPS, network or
                // passive is on, checked in that order and stopping at the first true.
                supported = locationManager.allProviders.size > 0;
                enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
            }
        } catch (e: Exception) {
            // NOP
        }

        features["geolocation"] = HardwareFeature(supported, enabled)
    }

    private fun detectBluetooth(features: HashMap<String, HardwareFeature>) {
        var supported = false
        var enabled = false
        try {
            // A null default adapter means no Bluetooth, and any exception also leaves both flags
            // false.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                supported = true
                enabled = bluetoothAdapter.isEnabled
            }
        } catch (e: Exception) {
            // NOP
        }

        features["bluetooth"] = HardwareFeature(supported, enabled)
    }

    private fun detectBiometricAuth(features: HashMap<String, HardwareFeature>) {
        val status = CryptoTools.canAuthenticate()
        // Hardware present but no biometrics enrolled still counts as supported
        val supported = status == BiometricManager.BIOMETRIC_SUCCESS
            || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        // Enabled only when authentication can run now. For example, no enrolled biometrics gives
        // supported true and enabled false, and other statuses give false for both.
        val enabled = status == BiometricManager.BIOMETRIC_SUCCESS

        features["biometricAuth"] = HardwareFeature(supported, enabled)
    }

    data class HardwareFeature(val supported: Boolean, val enabled: Boolean)
}
