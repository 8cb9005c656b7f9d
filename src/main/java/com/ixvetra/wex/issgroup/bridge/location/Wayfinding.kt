package com.ixvetra.wex.issgroup.bridge.location

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.ixvetra.wex.issgroup.bridge.BridgeCompontent
import com.ixvetra.wex.issgroup.bridge.JSObservable
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Paths through the building from the mounted positioning provider, as GeoJSON line strings (one
 * feature per floor).
 */
object Wayfinding : BridgeCompontent {

    override val name: String = "JJSIWayfinding"

    private val gson = Gson()

    override fun init(context: Context) {}

    /** One path to [destinationJSON], from [startJSON] or, when null, from the current position. */
    @JavascriptInterface
    fun findPath(destinationJSON: String, startJSON: String?): JSObservable<FeatureCollection<LineString>> =
        JSObservable.fromObservable(Observable.defer {
            IPSProviderManager.findPath(
                gson.fromJson(destinationJSON, Position::class.java),
                startJSON?.let { gson.fromJson(it, Position::class.java) }
            )
        }.subscribeOn(Schedulers.computation()))

    /** Paths to [destinationJSON], recalculated while the device moves. */
    @JavascriptInterface
    fun watchPath(destinationJSON: String): JSObservable<FeatureCollection<LineString>> =
        JSObservable.fromObservable(Observable.defer {
            IPSProviderManager.watchPath(gson.fromJson(destinationJSON, Position::class.java))
        }.subscribeOn(Schedulers.computation()))
}
