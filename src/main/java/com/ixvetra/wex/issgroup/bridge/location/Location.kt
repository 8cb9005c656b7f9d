/*
 * Exposes indoor positioning to JavaScript: it parses a configuration from JSON, passes it to
 * IPSProviderManager, and returns the current configuration and a position stream as JSObservable
 * values. Call init before setIPSConfiguration, because init builds the Gson instance. That
 * instance picks each registered provider's configuration subtype from the JSON "vendor" field.
 */
package com.ixvetra.wex.issgroup.bridge.location

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSObservable
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object Location: BridgeCompontent {

    override val name: String = "JJSILocation"

    private lateinit var gson: Gson

    override fun init(context: Context) {
        val gsonbuilder = GsonBuilder()
        // The true flag keeps the "vendor" field in the parsed object. If a vendor has no
        // registered subtype, fromJson throws instead of returning a base instance.
        val ipsTypeAdapterFactory = RuntimeTypeAdapterFactory.of(IPSConfiguration::class.java, "vendor", true)

        Timber.d("IPSProviders: ${IPSProviderManager.registeredProviders}")
        IPSProviderManager.registeredProviders.forEach {
            // Each provider name is the label that selects its configuration class.
            ipsTypeAdapterFactory.registerSubtype(IPSProviderManager.getIPSConfigurationType(it), it)
        }

        this.gson = gsonbuilder
            .registerTypeAdapterFactory(ipsTypeAdapterFactory)
            .create()
    }

    @JavascriptInterface
    fun setIPSConfiguration(ipsConfig: String) {
        val conf = gson.fromJson(ipsConfig, IPSConfiguration::class.java)
        IPSProviderManager.setIPSConfiguration(conf)
    }

    @JavascriptInterface
    fun getIPSConfiguration(): JSObservable<IPSConfiguration> = JSObservable.fromObservable(
        Observable.fromIterable(listOfNotNull(IPSProviderManager.getIPSConfiguration()))
    )

    @JavascriptInterface
    fun watchPosition(): JSObservable<Position> = JSObservable.fromObservable(
        IPSProviderManager.watchPosition().subscribeOn(Schedulers.computation())
    )
}
