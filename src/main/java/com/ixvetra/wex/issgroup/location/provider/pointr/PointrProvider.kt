/*
 * Adapts an indoor positioning SDK to the app's IPSProvider contract: mount starts the SDK and
 * wires up position updates, unmount stops it, and path requests become GeoJSON line features.
 * Mounting runs init, which stops any running instance through uninit, starts the SDK with a
 * one-environment license map, waits up to ten seconds for a running or failed state, then applies
 * the configuration by attaching the position listener. Calculated locations flow from the SDK's
 * position manager into positionSubject, which watchPosition exposes. Path requests turn the app
 * position into an SDK location, wait until that location's venue data is ready, then either
 * calculate one path or keep a path session open, splitting each path into one feature per floor
 * run. The lateinit fields pointr and context are set only during mount, so path calls need a
 * completed mount first.
 */
package com.ixvetra.wex.issgroup.location.provider.pointr

import android.content.Context

import com.ixvetra.wex.issgroup.location.provider.IPSProvider
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager
import com.ixvetra.wex.issgroup.location.provider.NotificationCallback
import com.ixvetra.wex.issgroup.location.provider.helper.calculateDistance
import com.ixvetra.wex.issgroup.location.provider.model.Coords
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.Feature
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import com.brabevel.core.dataaccess.models.DataType
import com.brabevel.core.dataaccess.models.geofence.LatLon
import com.brabevel.core.management.DataManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.PositionManager
import com.brabevel.core.management.interfaces.PointrListener
import com.brabevel.core.management.models.ErrorMessage
import com.brabevel.core.management.models.Facility
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.LicenseKeyMap
import com.brabevel.core.management.models.PointrEnvironment
import com.brabevel.core.management.models.Venue
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.NodeBase
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionListener
import com.brabevel.core.pathfinding.session.PathSessionState
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.GeometryUtils

import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject

import java.util.EnumMap
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PointrProvider : IPSProvider {

    override val vendor: String = "POINTR"
    /**
     * The unchecked cast only widens the declared type; sanitizeIPSConfiguration later casts the
     * received config back to PointrConfiguration, so mounting with any other config type fails
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST") override val configType: Class<out IPSConfiguration> =
        PointrConfiguration::class.java as Class<IPSConfiguration>
    private lateinit var context: Context
    private lateinit var pointr: Pointr
    private lateinit var pointrListener: PointrListener

    /**
     * Set once startSDK has called start and cleared by a successful uninit; init and uninit read
     * it to decide whether an SDK instance must be stopped or can be reused.
     */
    private var isInitialized = false
    private var isStarted = false
    private var wasStarted = false

    /**
     * Last applied configuration; init compares its environment and licenseKey to decide whether
     * the running SDK can be kept. It is not cleared by uninit, but isInitialized is, so a remount
     * still restarts the SDK.
     */
    private var ipsConfig: PointrConfiguration? = null

    override fun mount(context: Context, config: IPSConfiguration, notificationCallback: NotificationCallback): Observable<Boolean> {
        // Stored before init because startSDK passes it to the SDK when the returned observable is
        // subscribed.
        this.context = context
        return init(config)
            .map { true }
    }

    override fun unmount(): Observable<Boolean> {
        return uninit()
            .map { true }
    }

    override fun watchPosition(): Observable<Position> {
        // A PublishSubject replays nothing, so a subscriber only sees positions calculated after
        // it subscribes, and none while mock positioning keeps the listener detached.
        return positionSubject
    }

    override fun findPath(
        position: Position,
        startPosition: Position?
    ): Observable<FeatureCollection<LineString>> {
        // With a start position one calculated path is returned; without one, the session's first
        // path is taken and take(1) then disposes the session, whose cancellable removes the
        // listener and aborts it.
        if (startPosition != null) return findPathFrom(startPosition, position)
        return findPathAsSession(position)
            .take(1)
    }

    override fun watchPath(
        position: Position
    ): Observable<FeatureCollection<LineString>> {
        // Keeps the session open, emitting every recalculated path until Arrived or Aborted
        // completes the stream or Failed ends it with an error.
        return findPathAsSession(position)
    }

    private fun init(config: IPSConfiguration): Observable<Unit> {

        val config = sanitizeIPSConfiguration(config)

        val initSDKObservable: Observable<*>
        // Re-initialisation is skipped only while the SDK runs with the stored config's environment
        // and license key; after an unmount, the SDK starts again.
        if (isInitialized && ipsConfig != null && config.environment == ipsConfig?.environment && config.licenseKey == ipsConfig?.licenseKey) {
            // SDK already initialized, ignore.
            initSDKObservable = Observable.just(true)
        } else {
            // uninit is built first so the old instance's listener is removed and the SDK stopped
            // before a new start. If neither RUNNING nor a failed state arrives within 10000 ms,
            // the stream ends with a TimeoutException.
            initSDKObservable = uninit().switchMap { startSDK(config).timeout(10000, TimeUnit.MILLISECONDS) }
        }

        // Apply the configuration once the SDK is ready.
        return initSDKObservable
            .switchMap {
                // Runs after a fresh start or at once when the SDK is reused, so a changed mock
                // setting is applied even without a restart.
                setIPSConfiguration(config)
            }
    }

    private fun uninit(): Observable<Unit> {
        // The isInitialized check happens when uninit is called, not when it is subscribed; with
        // nothing running it just emits Unit.
        return if (!isInitialized) Observable.just(Unit)
        else Observable.create { emitter ->
            try {
                // The listener is removed before stop so state changes of the stopped instance no
                // longer reach the emitter of its earlier start. If stop throws, the error is
                // forwarded and isInitialized stays true.
                pointr.removeListener(pointrListener)
                pointr.stop()
                isInitialized = false
                emitter.onNext(Unit)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    private fun startSDK(config: PointrConfiguration): Observable<Unit> {
        Timber.d("Mounted config $config")
        // The map holds only the configured environment's key.
        val licenseKeys = EnumMap<PointrEnvironment, String>(PointrEnvironment::class.java)
        licenseKeys[config.environment] = config.licenseKey

        return Observable.create<Unit> { source ->
            // The SDK's listener runs on its own thread, so both checks go through one serialized emitter.
            val emitter = source.serialize()
            Pointr.with(context, LicenseKeyMap(licenseKeys), config.environment, Plog.LogLevel.DEBUG)
            // A null result from getPointr throws inside create and reaches the subscriber as an
            // error.
            pointr = Pointr.getPointr()!!
            pointrListener = PointrListener { pointrState -> checkState(pointrState, emitter) }
            // The listener is added before start so state changes that happen during start are not
            // missed.
            pointr.addListener(pointrListener)
            pointr.start()
            // The state is checked once directly because the SDK may already be in a final state
            // before the listener sees a change. The emitter may be signalled twice; after the
            // first terminal event a later onNext or error is dropped.
            checkState(pointr.state, emitter)
            // Set once start returns, whatever state the SDK reports, so a later uninit stops this
            // instance even when setup then fails.
            isInitialized = true
        }
    }

    private fun setIPSConfiguration(config: PointrConfiguration): Observable<Unit> {
        ipsConfig = config

        // Removing before adding keeps the listener registered at most once however often a
        // configuration is applied; with mock enabled it stays removed. A null mock counts as not
        // enabled.
        pointr.positionManager?.removeListener(positionListener)
        if (config.mock?.enabled != true) {
            pointr.positionManager?.addListener(positionListener)
        }

        Timber.d("Position Manager State: ${pointr.positionManager?.state}")

        return Observable.just(Unit)
    }

    private fun sanitizeIPSConfiguration(config: IPSConfiguration): PointrConfiguration = config as PointrConfiguration

    private fun checkState(state: Pointr.State, emitter: ObservableEmitter<Unit>) {
        // Any other state leaves the emitter open until the listener reports RUNNING or a failure,
        // or the ten-second timeout in init ends it.
        when (state) {
            Pointr.State.RUNNING -> onAttached(emitter)
            Pointr.State.FAILED_VALIDATION -> onError(emitter)
            Pointr.State.FAILED_REGISTRATION -> onError(emitter)
            else -> {
            }
        }
    }

    private fun onAttached(emitter: Emitter<Unit>) {
        emitter.onNext(Unit)
        emitter.onComplete()
    }

    private fun onError(emitter: ObservableEmitter<Unit>) {
        // Reads pointr.state again, which may already differ from the state that triggered the
        // failure.
        val errorMessage = "PointR setup failed with Error ${pointr.state}"
        Timber.d(errorMessage)
        // tryOnError drops a second failure report after the stream has ended instead of passing
        // it to RxJava's global error handler, which plain onError would do.
        emitter.tryOnError(IPSProviderManager.ProviderNotMountedException(errorMessage))
    }

    // ----------------- POSITIONING -----------------

    private val positionSubject = PublishSubject.create<Position>()
    /**
     * Floor text and floorIndex both come from the level index and are null without a level;
     * building carries the facility's externalIdentifier, which toLocation uses to look the
     * facility up again. For example, an orientation of 3.1416 gives a heading of about 180.
     */
    private fun toPosition(location: CalculatedLocation): Position {
        return Position(
            coords = Coords(
                // radians to degrees
                heading = location.orientation * 57.2958,
                longitude = location.longitude,
                latitude = location.latitude,
                accuracy = location.accuracy.toDouble(),
                floor = location.level?.index?.toString(),
                floorIndex = location.level?.index,
                building = location.facility?.externalIdentifier,
                displayName = null
            ),
            timestamp = location.timestamp
        )
    }

    /**
     * Only calculated locations are forwarded; level changes, fading and loss are ignored, so
     * subscribers get no signal when the position is lost.
     */
    private val positionListener = object : PositionManager.Listener {
        override fun onPositionManagerCalculatedLocation(location: CalculatedLocation) {
            positionSubject.onNext(toPosition(location))
        }

        override fun onPositionManagerDetectedPositionLevelChange(level: Level) {
        }

        override fun onPositionManagerPositionIsFading() {
        }

        override fun onPositionManagerPositionIsLost() {
        }

        override fun onPositionManagerPositioningServiceStateChangedTo(state: PositioningTypes.PositioningServiceState) {
            Timber.d("Position Manager State: $state")
        }
    }

    // ----------------- NAVIGATION -----------------

    private fun findPathAsSession(position: Position): Observable<FeatureCollection<LineString>> {
        val location = toLocation(position)
        return loadVenueIfNeeded(location)
            .switchMap {
                Observable.create<FeatureCollection<LineString>> { emitter ->

                    val sessionListener = object : PathSessionListener {
                        override fun onPathSessionCalculatedPath(pathSession: PathSession, calculatedPath: Path) {
                            val geojson = calculatedPath.convertSegments()
                            // A null result means the path had no visual nodes; that ends the
                            // stream with NavigationException.
                            if (geojson != null) {
                                emitter.onNext(geojson)
                            } else {
                                emitter.onError(IPSProviderManager.NavigationException("Path invalid"))
                            }
                        }

                        override fun onPathSessionUpdatedState(pathSession: PathSession, sessionState: PathSessionState) {
                            when (sessionState) {
                                PathSessionState.Arrived -> {
                                    emitter.onComplete()
                                }
                                PathSessionState.Aborted -> {
                                    emitter.onComplete()
                                }
                                PathSessionState.Failed -> {
                                    emitter.onError(
                                        IPSProviderManager.PathNotFoundException(
                                            "No path to floor ${position.coords.floor} at " +
                                                "${position.coords.latitude} ${position.coords.longitude}"
                                        )
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    // With no path manager the session is null, nothing is ever emitted and the
                    // stream stays open until disposed.
                    val session: PathSession? = pointr.pathManager?.startPathSession(listOf(location))
                    session?.addListener(sessionListener)

                    // Disposing, by take(1) or by the subscriber, removes the listener and aborts
                    // the session.
                    emitter.setCancellable {
                        session?.removeListener(sessionListener)
                        session?.abort()
                    }
                }
            }
    }

    private fun findPathFrom(startPosition: Position, toPosition: Position): Observable<FeatureCollection<LineString>> {
        val to = toLocation(toPosition)
        val from = toLocation(startPosition)
        return loadVenueIfNeeded(to)
            .switchMap {
                // Runs synchronously inside switchMap once the venue is ready; a null path manager
                // or result leads to PathNotFoundException below.
                val path = pointr.pathManager?.calculatePath(from, listOf(to))
                // Observable.just rejects null, so a missing path is handled inside the callable
                Observable.fromCallable {
                    if (path != null) {
                        path.convertSegments() ?: throw IPSProviderManager.NavigationException("Path invalid")
                    } else {
                        throw IPSProviderManager.PathNotFoundException(
                            "No path to floor ${toPosition.coords.floor} at " +
                                "${toPosition.coords.latitude} ${toPosition.coords.longitude}"
                        )
                    }
                }
            }
    }

    private fun toLocation(position: Position): CalculatedLocation {
        // A missing building or unknown facility leaves facility, level and venue null and x, y at
        // 0, which makes loadVenueIfNeeded fail with "No venue". The level is the first whose
        // index equals floorIndex, or null if none matches.
        val facility = position.coords.building?.let { pointr.venueFacilityManager?.getFacility(it) }
        val level = facility?.levels?.firstOrNull { it.index == position.coords.floorIndex }
        val point = facility?.let { GeometryUtils.getPointrCoordinatesFromLatLngForFacility(LatLon(position.coords.latitude, position.coords.longitude), it) }
        return CalculatedLocation(
            point?.x ?: 0f,
            point?.y ?: 0f,
            position.coords.latitude,
            position.coords.longitude,
            facility?.venue,
            facility,
            level
        )
    }

    /**
     * Empty defaults let loadVenueIfNeeded override only the ready callback.
     */
    private abstract class DataManagerListener : DataManager.Listener {

        override fun onDataManagerBeginProcessingDataForVenue(venue: Venue, dataType: DataType?, isLocalFile: Boolean) {
        }

        override fun onDataManagerBeginProcessingMapUpdateForVenue(venue: Venue, facility: Facility, level: Level, dataType: DataType?, isLocalFile: Boolean) {
        }

        override fun onDataManagerCompleteAllForVenue(venue: Venue, success: Boolean, disabledBySDK: Boolean, errors: MutableList<ErrorMessage>?) {
        }

        override fun onDataManagerEndProcessingDataForVenue(venue: Venue, dataType: DataType?, isLocalFile: Boolean, success: Boolean, errors: MutableList<ErrorMessage>?) {
        }

        override fun onDataManagerEndProcessingMapUpdateForVenue(venue: Venue, facility: Facility, level: Level, dataType: DataType?, isLocalFile: Boolean, success: Boolean, errors: MutableList<ErrorMessage>?) {
        }

        override fun onDataManagerReadyForVenue(venue: Venue) {
        }

        override fun onDataManagerStartDataManagementForVenue(venue: Venue, disabledBySDK: Boolean) {
        }
    }

    private fun loadVenueIfNeeded(position: CalculatedLocation): Observable<Unit> {

        return Observable.create { emitter ->

            val listener = object : DataManagerListener() {

                override fun onDataManagerReadyForVenue(venue: Venue) {
                    // Ready callbacks for other venues are ignored; venues are compared with
                    // equals.
                    if (venue == position.venue) {
                        onVenueReady(emitter, this)
                    }
                }
            }

            // Registered before the readiness check and the load so a ready callback fired by
            // loadDataForVenue is not missed. The cancellable also removes it when the stream ends
            // with an error.
            pointr.dataManager?.addListener(listener)
            emitter.setCancellable { pointr.dataManager?.removeListener(listener) }

            val venue = position.venue
            if (venue != null) {
                // Content that is already ready completes at once; the load is still requested,
                // and a later ready call is dropped because the emitter has completed.
                if (pointr.dataManager?.isVenueContentReady(venue, false) == true) {
                    onVenueReady(emitter, listener)
                }

                pointr.dataManager?.loadDataForVenue(venue)
            } else {
                emitter.onError(IPSProviderManager.PathNotFoundException("No venue for the requested position"))
            }
        }
    }

    /**
     * The listener is removed after completion so it does not stay registered with the data
     * manager.
     */
    private fun onVenueReady(emitter: ObservableEmitter<Unit>, listener: DataManagerListener) {
        emitter.onNext(Unit)
        emitter.onComplete()
        pointr.dataManager?.removeListener(listener)
    }

    /**
     * Walks the visual nodes and starts a new feature at each run of portal nodes. Example A, B,
     * P1, P2, C with P1 and P2 portals: feature 0 gets A, B, P1 and distance AB; feature 1 gets
     * P2, C and distance BP1 + P1P2 + P2C, because the distance is added after the switch. A path
     * ending on a portal leaves a last feature without coordinates.
     */
    internal fun Path.convertSegments(): FeatureCollection<LineString>? {
        val visualNodes: List<NodeBase> = this.visualNodes
        if (visualNodes.isEmpty()) {
            return null
        }

        val features: MutableList<Feature<LineString>> = mutableListOf()
        features.add(newFloorFeature(this))

        var currentFeature: Feature<LineString> = features[0]

        // Starting from the first node makes the first distance step zero.
        var previousNode: NodeBase = visualNodes[0]
        var previousNodeIsPortal = false

        val visualNodesIterator = visualNodes.iterator()
        while (visualNodesIterator.hasNext()) {
            val node = visualNodesIterator.next()
            if (!node.isPortalType) {
                if (previousNodeIsPortal) {
                    // The last portal's position is added again, tagged with this node's level, so
                    // the new floor's line begins at the portal.
                    addCoordinatesToLineString(currentFeature.geometry, previousNode, node)
                }
                addCoordinatesToLineString(currentFeature.geometry, node, node)
                previousNodeIsPortal = false
            } else if (node.isPortalType) {
                if (!previousNodeIsPortal) {
                    addCoordinatesToLineString(currentFeature.geometry, node, node)

                    currentFeature = newFloorFeature(this)
                    features.add(currentFeature)
                }
                previousNodeIsPortal = true
            }

            // The cast holds because newFloorFeature seeds distance with 0.0.
            currentFeature.properties["distance"] = (currentFeature.properties["distance"] as Double) + calculateDistanceOfSegment(previousNode, node)
            previousNode = node
        }
        return FeatureCollection(features)
    }

    private fun newFloorFeature(path: Path): Feature<LineString> {
        val properties = HashMap<String, Any>()
        properties["distance"] = 0.0
        // Every feature carries the whole path's walkingDistance as totalDistance, while distance
        // covers only its own part.
        properties["totalDistance"] = path.walkingDistance

        return Feature(LineString(ArrayList()), properties = properties)
    }

    private fun addCoordinatesToLineString(geometry: LineString, segment: NodeBase, prevSegment: NodeBase) {
        // GeoJSON order: longitude, latitude, then the level index of the second node; a null
        // level drops it and leaves a two-value position.
        val coordinates = listOfNotNull(
            segment.location.longitude,
            segment.location.latitude,
            prevSegment.location.level?.index?.toDouble()
        )
        geometry.coordinates.add(coordinates.toTypedArray())
    }

    private fun calculateDistanceOfSegment(from: NodeBase, to: NodeBase): Double {
        // Passes latitude before longitude in each pair to the shared calculateDistance helper.
        return calculateDistance(
            Pair(from.location.latitude, from.location.longitude),
            Pair(to.location.latitude, to.location.longitude)
        )
    }
}
