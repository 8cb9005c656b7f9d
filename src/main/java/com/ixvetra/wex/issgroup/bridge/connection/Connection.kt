/*
 * Streams the device's connectivity to the page as an online flag plus a network type. init must
 * run before watchConnection, because the manager is only set there. Each subscription emits the
 * current state at once, then registers a default-network callback whose events all re-read the
 * active network. Equal states in a row are dropped, and cancelling the subscription unregisters
 * the callback.
 */
package com.ixvetra.wex.issgroup.bridge.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.webkit.JavascriptInterface
import com.google.gson.annotations.SerializedName
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSObservable
import io.reactivex.Observable

/**
 * Tells the page whether the device is online and over which kind of network.
 */
object Connection : BridgeCompontent {

    override val name: String = "JJSIConnection"

    private lateinit var connectivityManager: ConnectivityManager

    override fun init(context: Context) {
        connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Gson writes each value under its SerializedName, so the page receives lowercase strings such
     * as "wifi".
     */
    enum class ConnectionType {
        @SerializedName("wifi")
        WIFI,

        @SerializedName("cellular")
        CELLULAR,

        @SerializedName("ethernet")
        ETHERNET,

        @SerializedName("other")
        OTHER,

        @SerializedName("none")
        NONE
    }

    /**
     * Data class equality lets distinctUntilChanged drop an emission when both fields match the
     * previous one.
     */
    data class ConnectionState(val online: Boolean, val type: ConnectionType)

    /** The current state at once, then each change until the page unsubscribes. */
    @JavascriptInterface
    fun watchConnection(): JSObservable<ConnectionState> = JSObservable.fromObservable(
        Observable.create<ConnectionState> { emitter ->
            val callback = object : ConnectivityManager.NetworkCallback() {
                // Callbacks ignore their network argument and recompute the whole state, so
                // several events for one change collapse into one emission.
                override fun onAvailable(network: Network) = emitter.onNext(currentState())
                override fun onLost(network: Network) = emitter.onNext(currentState())
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                    emitter.onNext(currentState())
            }
            /**
             * Emitted before registering, so the page gets a value even if no callback ever fires.
             */
            emitter.onNext(currentState())
            connectivityManager.registerDefaultNetworkCallback(callback)
            emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
    )

    private fun currentState(): ConnectionState {
        val capabilities = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
            ?: return ConnectionState(false, ConnectionType.NONE)
        // Checks run in order, so a network with both Wi-Fi and cellular transports reports WIFI.
        val type = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            else -> ConnectionType.OTHER
        }
        // The type is reported even when offline: a Wi-Fi network without the internet capability
        // gives (false, WIFI).
        return ConnectionState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET), type)
    }
}
