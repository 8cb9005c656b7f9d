/*
 * Checks the Location and Wayfinding bridges against a test vendor that needs no device. The page
 * sets a configuration whose mock data replays positions, watches those positions, reads the
 * configuration back and asks for a path. StraightProvider never emits positions of its own and
 * answers paths with one straight line, so the positions seen come from the mock data. The host
 * knows only this vendor, and IPSProviderManager is initialised with a notification callback
 * before the bridge is used.
 */
package com.ixvetra.wex.issgroup.bridge

import android.app.Application
import android.app.Notification
import android.content.Context
import com.ixvetra.wex.issgroup.bridge.location.Location
import com.ixvetra.wex.issgroup.bridge.location.Wayfinding
import com.ixvetra.wex.issgroup.location.provider.IPSProvider
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.NotificationCallback
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.Feature
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// WeXApplication, the manifest's application, is not built yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTest {
    /**
     * The class that configType names for the STRAIGHT vendor, holding the vendor string and the
     * optional mock settings.
     */
    data class StraightConfiguration(override val vendor: String, override var mock: IPSMockConfiguration?) : IPSConfiguration

    /** A vendor whose paths are straight lines; it has no positions of its own. */
    object StraightProvider : IPSProvider {
        override val vendor = "STRAIGHT"
        override val configType = StraightConfiguration::class.java
        /**
         * Mounting and unmounting succeed at once, so setting the configuration brings the vendor
         * up without waiting.
         */
        override fun mount(context: Context, config: IPSConfiguration, notificationCallback: NotificationCallback) = Observable.just(true)
        override fun unmount() = Observable.just(true)
        override fun watchPosition(): Observable<Position> = Observable.never()
        /**
         * Needs a start position and a floorIndex. The line runs from the start to the target in
         * longitude, latitude order, and the floor property is the target's floorIndex.
         */
        override fun findPath(position: Position, startPosition: Position?) = Observable.just(
            FeatureCollection(listOf(Feature(
                LineString(arrayListOf(arrayOf(startPosition!!.coords.longitude, startPosition.coords.latitude), arrayOf(position.coords.longitude, position.coords.latitude))),
                hashMapOf<String, Any>("floor" to position.coords.floorIndex!!)
            )))
        )
        /**
         * A watched path is a line from the position to itself.
         */
        override fun watchPath(position: Position) = findPath(position, position)
    }

    /**
     * A position in the JSON form the page sends, always on floor F2 with index 2; only the
     * coordinates and the time vary.
     */
    private fun position(lon: Double, lat: Double, time: Long) =
        """{"coords":{"longitude":$lon,"latitude":$lat,"accuracy":1.5,"floor":"F2","floorIndex":2},"timestamp":$time}"""

    @Test
    fun pageSetsTheConfigurationAndWatchesMockPositionsAndPaths() {
        val host = BridgeHost(providers = listOf(StraightProvider))
        // The activity is passed as both of init's first two arguments; the callback supplies
        // notification id 1 and an empty notification.
        IPSProviderManager.init(host.activity, host.activity, object : NotificationCallback {
            override val notificationId = 1
            override fun createNotification() = Notification()
        })
        val location = host.js<Location>("JJSILocation")
        val wayfinding = host.js<Wayfinding>("JJSIWayfinding")
        // Before any configuration there is neither a configuration nor a provider for paths.
        assertEquals(listOf("onComplete()"), host.observeToEnd(location.getIPSConfiguration()))
        // With no vendor mounted, findPath fails with "No provider mounted" rather than completing
        // empty.
        assertTrue(host.observeToEnd(wayfinding.findPath(position(8.0, 47.0, 0), null)).single().startsWith("onError({\"detailMessage\":\"No provider mounted\""))

        // Subscribed before the configuration is set, so the replayed positions reach this
        // observer.
        val positions = host.subscribe(location.watchPosition())
        val first = position(8.5, 47.3, 1000)
        val second = position(8.6, 47.4, 1500)
        // Mock data is enabled with two positions whose timestamps are 1000 and 1500; the vendor
        // string must match StraightProvider's.
        location.setIPSConfiguration("""{"vendor":"STRAIGHT","mock":{"enabled":true,"data":[$first,$second]}}""")
        // The latest position of an earlier provider may come first.
        val seen = host.calls(positions) { c -> c.any { "\"timestamp\":1500" in it } }.takeLast(2)
        assertEquals(
            listOf(
                "onNext({\"coords\":{\"longitude\":8.5,\"latitude\":47.3,\"accuracy\":1.5,\"floor\":\"F2\",\"floorIndex\":2},\"timestamp\":1000})",
                "onNext({\"coords\":{\"longitude\":8.6,\"latitude\":47.4,\"accuracy\":1.5,\"floor\":\"F2\",\"floorIndex\":2},\"timestamp\":1500})"
            ), seen
        )
        assertTrue(host.observeToEnd(location.getIPSConfiguration()).first().startsWith("onNext({\"vendor\":\"STRAIGHT\",\"mock\":{\"enabled\":true"))

        // findPath(second, first) gives a line from (8.5, 47.3) to (8.6, 47.4) with floor 2,
        // serialised as a GeoJSON FeatureCollection, then completes.
        assertEquals(
            listOf("onNext({\"features\":[{\"geometry\":{\"coordinates\":[[8.5,47.3],[8.6,47.4]],\"type\":\"LineString\"},\"properties\":{\"floor\":2},\"type\":\"Feature\"}],\"type\":\"FeatureCollection\"})", "onComplete()"),
            host.observeToEnd(wayfinding.findPath(second, first))
        )
    }
}
