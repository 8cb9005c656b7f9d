/*
 * Adapts the Sellaren indoor positioning SDK to the IPSProvider interface, turning its locations
 * into Position values and its wayfinding paths into GeoJSON. mount tears down any earlier
 * manager, then builds, initializes and attaches a new one on the main looper. attachCallback
 * later supplies the SDK handle, and onAttached registers the listeners on it and starts it.
 * Location updates are converted and pushed into positionSubject, which watchPosition exposes and
 * findPathAsSession uses as its recalculation trigger. The path methods read the nullable handle
 * and emit a NavigationException while it is null.
 */
package com.ixvetra.wex.issgroup.location.provider.sellaren

import android.content.Context
import android.os.Handler

import com.ixvetra.wex.issgroup.location.provider.IPSProvider
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.NotificationCallback
import com.ixvetra.wex.issgroup.location.provider.model.Coords
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.Feature
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import com.sellaren.ips.ApiKey
import com.sellaren.ips.FloorId
import com.sellaren.ips.Heading
import com.sellaren.ips.Location
import com.sellaren.ips.LocationCoordinates
import com.sellaren.ips.MapKey
import com.sellaren.ips.Path
import com.sellaren.ips.PathSegment
import com.sellaren.ips.PositioningApi
import com.sellaren.ips.SellarenIPS
import com.sellaren.ips.SellarenIPSHandle
import com.sellaren.ips.SellarenIPSManager
import com.sellaren.ips.SellarenLocationSource

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import timber.log.Timber

class SellarenProvider : IPSProvider {

    override val vendor: String = "SELLAREN"

    override val configType = SellarenConfiguration::class.java

    private lateinit var ipsConfig: SellarenConfiguration
    private lateinit var stepInsideSdkManager: SellarenIPSManager
    /**
     * Null until attachCallback delivers a handle, and set back to null by detach and onDetached.
     */
    private var stepInsideSdkHandle: SellarenIPSHandle? = null
    /**
     * Filled by onAttached and unsubscribed in detach.
     */
    private val subscriptions = ArrayList<com.sellaren.ips.Subscription>()
    private lateinit var context: Context

    /**
     * A PublishSubject keeps no history, so a subscriber receives only positions pushed after it
     * subscribes.
     */
    private val positionSubject= PublishSubject.create<Position>()
    private var lastSession: WayfindingSession? = null

    /**
     * Set true in onAttached and false in onDetached and uninit.
     */
    private var isInitialized = false
    private var isManagerBuilt = false
    private var isStarted = false
    private var wasStarted = false

    /**
     * The handle is stored before onAttached() runs because that method reads it. Losing the
     * attachment only clears state; it does not unsubscribe the listeners.
     */
    private val attachCallback = object : SellarenIPSManager.AttachCallback {
        override fun onAttached(sdk: SellarenIPSHandle) {
            stepInsideSdkHandle = sdk
            onAttached()
        }

        override fun onAttachmentLost() {
            onDetached()
        }
    }

    override fun mount(context: Context, config: IPSConfiguration, notificationCallback: NotificationCallback): Observable<Boolean> {
        // Stored before setIPSConfiguration, which needs context.mainLooper to post its setup.
        this.context = context

        return setIPSConfiguration(config, notificationCallback)
    }

    override fun unmount(): Observable<Boolean> {
        return uninit()
    }

    /**
     * Detaches the SDK handle and terminates the SellarenSdkManager in the Android UI thread.
     * The returned Observable emits from the Android UI thread.
     */
    private fun uninit(): Observable<Boolean> {

        // If no manager was ever built there is nothing to tear down, so true is emitted at once
        // on the caller's thread.
        if (!isManagerBuilt) return Observable.just(true)

        return Observable.create { em ->
            Handler(context.mainLooper).post {
                try {
                    // If detach throws, its finally block still clears the handle and
                    // subscriptions. terminate is then skipped, the flags keep their values and
                    // the error goes to the subscriber.
                    detach()
                    stepInsideSdkManager.terminate()
                    isManagerBuilt = false
                    isInitialized = false

                    em.onNext(true)
                    em.onComplete()
                } catch (e: Throwable) {
                    em.onError(e)
                }
            }
        }
    }

    override fun watchPosition(): Observable<Position> {

        // The handle starts on every subscribe and stops on every dispose, so disposing any one
        // subscriber stops updates for all of them. An IllegalStateException from stop is
        // swallowed; other throwables propagate.
        return positionSubject

                .doOnSubscribe { start()}
                .doOnDispose { try{stop()}catch(e : IllegalStateException){}}

    }

    /*
        Start the Sellaren SDK so watchPosition can get updates
     */
    private fun start() {
        // Does nothing while no handle is attached, so subscribing before attachment starts
        // nothing here.
        stepInsideSdkHandle?.let {
            it.start()
            isStarted = true
            wasStarted = true
        }
    }

    private fun stop() {
        try {
            stepInsideSdkHandle?.let {
                it.stop()
                // Records whether the SDK was running before this stop.
                wasStarted = isStarted
                isStarted = false
            }

        } catch (e: Throwable) {
            throw e
        }
    }

    override fun findPath(position: Position, startPosition: Position?): Observable<FeatureCollection<LineString>> {
        // findPathFrom never yields null, because it falls back to an error Observable. With a
        // start position the result is therefore always this one-shot path.
        val foundPath = startPosition?.let { findPathFrom(it, position) }

        if (foundPath != null) return foundPath

        // Without a start position, the path is computed from the next throttled position update,
        // and the stream then completes.
        return findPathAsSession(position)
                .take(1)
    }

    override fun watchPath(position: Position): Observable<FeatureCollection<LineString>> {
        // Keeps emitting a recalculated path, at most one per 5000 ms window, for as long as
        // positions arrive.
        return findPathAsSession(position)
    }

    /**
     * Call SellarenSdkManager.initialize() and SellarenSdkManager.attachHighPerFormanceMode() in Android UI thread
     * The returned Observable emits from the Android UI thread.
     */
    private fun setIPSConfiguration(config: IPSConfiguration, notificationCallback: NotificationCallback): Observable<Boolean> {
        //! Always call initialize() and attachHighPerFormanceMode() on main thread
        return uninit().switchMap { isSuccess ->
            if (!isSuccess) Observable.just(isSuccess)
            else Observable.create { em ->
                Handler(context.mainLooper).post {

                    try {

                        // A config that is not a SellarenConfiguration fails the cast here and
                        // reaches the subscriber through onError.
                        ipsConfig = sanitizeIPSConfiguration(config)

                        Timber.d("Set config to $ipsConfig")


                        stepInsideSdkManager = with(SellarenIPSManager.Builder(context)) {
                            withApiKey(ApiKey(ipsConfig.apiKey))
                            withMapKeys(ipsConfig.mapKeys.map { MapKey(it) })
                            withWayfinding()
                            withForegroundNotification(notificationCallback.notificationId, notificationCallback.createNotification())
                            withNativePositioningFallback()

                            build()
                        }

                        Timber.d("Initializing Sellaren SDK")
                        stepInsideSdkManager.initialize()
                        // Set only after initialize returns, so a failed initialize leaves it
                        // false and a later uninit skips terminate.
                        isManagerBuilt = true

                        // True is emitted right after attachment is requested. The handle arrives
                        // only through attachCallback, and until then start and the path methods
                        // find it null.
                        attach()

                        em.onNext(true)
                        em.onComplete()
                    } catch (e: Throwable) {
                        em.onError(e)
                    }

                }

            }
        }
    }

    private fun sanitizeIPSConfiguration(config: IPSConfiguration) : SellarenConfiguration {
        config as SellarenConfiguration

        // If mocking enabled, re-order map keys to put mock building as the first one
        val mock = config.mock
        // Example: mapKeys [A, B, C] with a first mock entry in building C becomes [C, A, B]. If
        // that building is missing or not listed, the keys stay unchanged. The passed config
        // object itself is modified.
        if (mock?.enabled == true) {
            val mockBuilding = mock.data?.firstOrNull()?.coords?.building
            val newMapKeys = LinkedList(config.mapKeys)
            if (mockBuilding != null && newMapKeys.contains(mockBuilding)) {
                newMapKeys.remove(mockBuilding)
                newMapKeys.addFirst(mockBuilding)
                config.mapKeys = newMapKeys
            }
        }

        return config
    }

    private fun attach() {
        stepInsideSdkManager.attachHighPerformanceMode(context, attachCallback)
    }

    private fun detach() {
        // The finally block clears the handle and cancels the listener subscriptions even when
        // stop or detach throws.
        try {
            stepInsideSdkHandle?.let {
                it.stop()
                it.detach()
            }
        } finally {
            stepInsideSdkHandle = null
            subscriptions.forEach(com.sellaren.ips.Subscription::unsubscribe)
        }

    }

    /**
     * Overrides nothing, so every callback falls back to the interface's default implementations.
     */
    private val statusListener = object : SellarenIPS.StatusListener {}

    private fun onAttached() {
        stepInsideSdkHandle?.let { sdk->
            subscriptions.add(sdk.addStatusListener(statusListener))
            val subscribe = sdk.positioning().addListener(positionListener)
            subscriptions.add(subscribe)

            // The SDK starts right after attachment, whether or not anyone is subscribed to
            // watchPosition.
            sdk.start()

        }
        // Set even when the handle is null at this point.
        isInitialized = true
        Timber.d("Sellaren SDK attached")
    }

    private fun onDetached() {

        Timber.d("Sellaren SDK detached")
        this.stepInsideSdkHandle = null
        isInitialized = false
    }

    /**
     * Caches the latest heading so each location is paired with it; the heading stays null until
     * the first heading update.
     */
    private val positionListener : PositioningApi.Listener = object :  PositioningApi.Listener {
        private var lastPosition: Location? = null
        private var lastHeading: Heading? = null

        override fun onLocationUpdated(location: Location) {
            lastPosition = location

            val source = location.source
            // The map key is known only when the source is a SellarenLocationSource; otherwise
            // building and floorIndex come out null.
            val mapkey = (source as? SellarenLocationSource)?.mapKey

            val position = toPosition(location, mapkey, lastHeading)


            positionSubject.onNext(position  )

        }

        override fun onHeadingUpdated(heading: Heading) {
            lastHeading = heading
        }
    }

    private fun toPosition(location: Location, mapKey: MapKey?, heading: Heading?): Position {
        return Position(
                coords = Coords(
                        longitude = location.longitude,
                        latitude = location.latitude,
                        accuracy = location.uncertaintyRadius,
                        floor = location.floorId?.value,
                        floorIndex = findFloorIndex(mapKey, location.floorId),
                        building = mapKey?.value,
                        heading = heading?.angle
                ),

                timestamp = location.time.time
        )
    }

    private fun findFloorIndex(mapKey: MapKey?, floorId: FloorId?) : Int? {
        // Example: map key "M1" and floor "3" give "M1::3". A null part becomes the text "null",
        // as in "null::3". The result is null when floorMapping is absent or has no entry for the
        // key.
        val floorPlaneKey = "${mapKey?.value}::${floorId?.value}"
        return ipsConfig.floorMapping?.get(floorPlaneKey)
    }

    private fun findPathFrom(start: Position, target: Position): Observable<FeatureCollection<LineString>>? {

        // Each call starts a fresh wayfinding session, scoped to the target's building when it has
        // one.
        return stepInsideSdkHandle?.run {
            val building = target.coords.building
            val mapKey = building?.let { MapKey(it) }
            val targetCoords = target.toLocationCoordinates()
            val session = mapKey?.let { wayfinding().startSessionTo(targetCoords, it) } ?: wayfinding().startSessionTo(targetCoords)

            // The path is computed on the subscriber's thread at subscription time. A path with no
            // segments becomes a "Path invalid" error.
            Observable.just(start.toLocationCoordinates())
                    .map { start -> session.findPathFrom(start) }
                    .map { path -> convertSegments(path) ?: throw IPSProviderManager.NavigationException("Path invalid") }
        } ?: Observable.error(IPSProviderManager.NavigationException("SDK not initialized"))
    }

    private data class WayfindingSession(val destination: LocationCoordinates, val session: com.sellaren.ips.WayfindingSession)

    private fun findPathAsSession(target: Position): Observable<FeatureCollection<LineString>> {
        return stepInsideSdkHandle?.run {
            //get targeting position of target position
            val building = target.coords.building
            val mapKey = building?.let { MapKey(it) }
            val targetCoords = target.toLocationCoordinates()
            // One session is created per call and reused for every recalculation on that stream.
            val targetSession = mapKey?.let { wayfinding().startSessionTo(targetCoords, it) } ?: wayfinding().startSessionTo(targetCoords)

            positionSubject
                    .throttleFirst(5000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.computation())

                    .map {
                        // The path starts from the SDK's own last location, not from the Position
                        // that triggered the update, and that location may be null. A "Path
                        // invalid" error ends the stream.
                        targetSession.findPathFrom(positioning().lastLocation?.coordinates)
                    }
                    .map { path -> convertSegments(path) ?: throw IPSProviderManager.NavigationException("Path invalid") }
        } ?: Observable.error(IPSProviderManager.NavigationException("SDK not initialized"))
    }


    /**
     * Groups consecutive segments into one LineString feature per floor. Example: s0 floor 1 A→B,
     * s1 floor 1 B→C, s2 floor 2 C'→D. Feature one gets [A,B], then B and C from s1, with distance
     * len0+len1. s2 adds C' to feature one and then opens feature two [C',D] with distance len2.
     * Returns null for an empty path.
     */
    private fun convertSegments(path: Path): FeatureCollection<LineString>? {
        if (path.segments.isEmpty()) return null

        val featureCollection = arrayListOf<Feature<LineString>>()
        featureCollection.add(newFloorFeature(path.segments[0]))

        var currentFloorId = path.segments[0].endCoordinates.floorId
        var currentFeature = featureCollection[0]

        val segments = path.segments.drop(1)
        segments.forEach {
            val geometry = currentFeature.geometry as LineString
            addCoordinatesToLineString(geometry, it.startCoordinates)

            // A segment that starts on the current floor but ends on another adds only its start
            // point and no distance; the next segment's start floor then opens the new feature.
            if (currentFloorId != it.startCoordinates.floorId) {
                currentFeature = newFloorFeature(it)
                featureCollection.add(currentFeature)
                currentFloorId = it.startCoordinates.floorId
                currentFeature.properties["totalDistance"] = path.totalLength
            }

            else if (currentFloorId == it.endCoordinates.floorId) {
                val geom = currentFeature.geometry as LineString
                addCoordinatesToLineString(geom, it.endCoordinates)

                val properties = currentFeature.properties
                properties["distance"] = currentFeature.properties["distance"] as Double + it.length
                currentFeature.properties["totalDistance"] = path.totalLength

            }
        }

        // The first feature gets totalDistance here; each later feature gets it when it is created
        // or extended.
        featureCollection[0].properties["totalDistance"] = path.totalLength

        return FeatureCollection(featureCollection)
    }

    private fun newFloorFeature(it: PathSegment): Feature<LineString> {
        return Feature(
                geometry = LineString(arrayListOf()),
                properties = hashMapOf<String,Any>().apply {
                    // The floor property is left out when the segment has no floor id.
                    it.startCoordinates.floorId?.let { put("floor", it.value) }
                    put("distance", it.length)
                }
        ).apply {
            val geometry = this.geometry as LineString
            addCoordinatesToLineString(geometry, it.startCoordinates)
            addCoordinatesToLineString(geometry, it.endCoordinates)
        }
    }

    private fun addCoordinatesToLineString(geometry: LineString, coordinates: LocationCoordinates) {
        // Stored in GeoJSON order: longitude first, then latitude.
        geometry.coordinates.add(
                arrayOf(coordinates.longitude, coordinates.latitude)
        )
    }

    private fun Position.toLocationCoordinates(): LocationCoordinates {
        // Takes latitude before longitude, the reverse of the GeoJSON point order above.
        return LocationCoordinates(coords.latitude, coords.longitude, coords.floor?.let { FloorId(it)})
    }

}
