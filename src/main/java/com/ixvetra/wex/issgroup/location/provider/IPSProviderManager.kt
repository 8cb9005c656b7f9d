/*
 * Keeps one indoor positioning provider mounted at a time, chosen by vendor from a registry, and
 * relays its positions through a subject that replays the latest one. init must run before any
 * configuration is set, because mounting reads the weak context and the notification callback.
 * setIPSConfiguration unmounts the current provider if the vendor differs, mounts the new one on
 * the io scheduler, then feeds either mock positions or the provider's positions into the subject.
 * A lifecycle stop unmounts every registered provider, and a start remounts the last stored
 * configuration; mountCount tags each mount so stale chains drop their results.
 */
package com.ixvetra.wex.issgroup.location.provider

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvetra.wex.issgroup.location.provider.mock.LocationsMock
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import com.sellaren.ips.exceptions.WayfindingException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.lang.ref.WeakReference
import timber.log.Timber

object IPSProviderManager : DefaultLifecycleObserver {
    private lateinit var notificationCallback: NotificationCallback
    private var mockLocationImportCallback: MockLocationImportCallback? = null
    private val providers: HashMap<String, IPSProvider> = HashMap()
    private var currentProvider: IPSProvider? = null
    private var currentIPSConfiguration: IPSConfiguration? = null
    /**
     * With size 1, a late subscriber to watchPosition gets only the newest position; the shown
     * code never completes or errors it, so it outlives remounts.
     */
    private val positionSubject: ReplaySubject<Position> = ReplaySubject.createWithSize<Position>(1)
    private var providerDisposable: Disposable? = null
    private var positionDisposable: Disposable? = null
    private lateinit var contextRef: WeakReference<Context>
    private var isMounted = false
    /**
     * Raised by each mount and by uninit; a mount chain applies its result only if the count still
     * equals its own value, e.g. a mount takes 3, uninit raises it to 4, and that chain's result
     * is dropped.
     */
    private var mountCount = 0

    private val context: Context?
        get() = contextRef.get()

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Coming from background")
        // A configuration is stored only after a successful mount, so a start before any
        // successful mount does nothing.
        currentIPSConfiguration?.let { config ->
            if (!isMounted) {
                Timber.d("Re-starting IPS provider with config %s", config.vendor)
                setIPSConfiguration(config)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Going to background and closing all providers")
        uninit()
    }

    fun setMockLocationImportCallback(callback: MockLocationImportCallback) {
        this.mockLocationImportCallback = callback
    }

    fun init(context: Context, lifecycleOwner: LifecycleOwner, callback: NotificationCallback) {
        contextRef = WeakReference(context.applicationContext)
        lifecycleOwner.lifecycle.addObserver(this)
        this.notificationCallback = callback
        Timber.d("Location providers: $providers")
    }

    @Synchronized
    private fun uninit() {
        // Bumping the count stops any mount chain still in flight from marking the manager mounted
        // after going to background.
        mountCount++
        positionDisposable?.dispose()
        // Every registered provider is unmounted, not only the current one; each unmount is
        // fire-and-forget and only logged.
        providers.values.forEach { provider ->
            provider.unmount()
                .doOnNext { Timber.d("unmounted provider %s", provider.vendor) }
                .subscribe()
        }
        providerDisposable?.dispose()
        isMounted = false
    }

    val registeredProviders: Set<String> get() {
        return providers.keys
    }

    fun registerProvider(provider: IPSProvider) {
        providers[provider.vendor] = provider
    }

    fun getIPSConfigurationType(provider: String): Class<out IPSConfiguration> {
        // Throws ProviderNotFoundException for a vendor that was never registered.
        return providers[provider]?.configType ?: throw ProviderNotFoundException("Provider '$provider' not registered")
    }

    fun getIPSConfiguration(): IPSConfiguration? {
        return currentIPSConfiguration
    }

    @Synchronized
    fun setIPSConfiguration(config: IPSConfiguration) {
        // A mount is skipped only when an equal configuration is already mounted; after onStop the
        // same configuration mounts again.
        if (currentIPSConfiguration == config && isMounted) {
            Timber.d("Provider already mounted, skipping setup...")
            return
        }

        // Mock data from the callback replaces config.mock before mounting and so becomes part of
        // the stored configuration.
        mockLocationImportCallback?.importMockLocations()?.let {
            config.mock = it
        }

        // Disposes any earlier mount chain still running, and counts this mount, so an earlier
        // chain or one that uninit cancelled cannot set currentProvider or currentIPSConfiguration.
        providerDisposable?.dispose()
        val mount = ++mountCount
        providerDisposable = mountProvider(config)
            .map { provider -> synchronized(this) {
                if (mount != mountCount) return@synchronized
                isMounted = true
                currentProvider = provider
                currentIPSConfiguration = config
                val mock = initLocationsMock(config)
                // An enabled, non-empty mock takes priority over the provider's own positions.
                val watchPositionObservable = mock?.watchPosition() ?: provider.watchPosition()
                // The previous position subscription is disposed so two feeds never push into the
                // subject.
                positionDisposable?.dispose()
                positionDisposable = watchPositionObservable
                    .subscribe({
                        positionSubject.onNext(it)
                    }, {
                        it.let {
                            Timber.e(it, "Error while updating positions")
                        }
                    })
            } }.subscribeOn(Schedulers.io())
            .subscribe({
            }, {
                // Failures from unmounting, lookup or mounting end here and are only logged;
                // currentProvider and the stored configuration keep their previous values.
                Timber.e(it, "Failed to mount with config %s", config)
            })
    }

    fun watchPosition(): Observable<Position> {
        return positionSubject
    }

    @Throws(WayfindingException::class)
    fun findPath(position: Position, startPosition: Position?): Observable<FeatureCollection<LineString>> {
        // Uses the last mounted provider; uninit does not clear currentProvider, so calls still
        // reach it after going to background.
        currentProvider?.let {
            return it.findPath(position, startPosition)
        }
        // Reported as an error observable rather than thrown.
        return Observable.error(ProviderNotMountedException("No provider mounted"))
    }

    @Throws(WayfindingException::class)
    fun watchPath(position: Position): Observable<FeatureCollection<LineString>> {
        currentProvider?.let {
            return it.watchPath(position)
        }
        return Observable.error(ProviderNotMountedException("No provider mounted"))
    }

    private fun mountProvider(config: IPSConfiguration): Observable<IPSProvider> {
        // A false unmount result, a missing vendor or a failed mount turns into an error on the
        // stream; the context access fails if init never ran or the context was collected.
        return unmountProvider(config).switchMap { unmounted ->
            if (!unmounted) throw ProviderException("Failed to unmount")

            val newProvider = providers[config.vendor]
            if (newProvider != null) {
                Timber.d("Setting config: " + config.vendor)
                return@switchMap newProvider.mount(context!!, config, notificationCallback)
                    .map { mounted ->
                        if (!mounted) throw ProviderNotMountedException("mounting provider ${config.vendor} failed")
                        newProvider
                    }
            } else {
                throw ProviderNotFoundException("Provider '${config.vendor}' not found.")
            }
        }
    }

    private fun unmountProvider(config: IPSConfiguration): Observable<Boolean> {
        // Same vendor needs no unmount, and mount is called again on that same provider.
        if (currentProvider?.vendor == config.vendor) {
            return Observable.just(true)
        }
        return currentProvider?.let { provider ->
            Timber.i("Unmounting '${currentProvider?.vendor}'")
            provider.unmount()
                .doOnSubscribe {
                    positionDisposable?.dispose()
                }.doFinally {
                    isMounted = false
                }
        } ?: Observable.just(true)
    }

    private fun initLocationsMock(iPSConfiguration: IPSConfiguration): LocationsMock? {
        iPSConfiguration.mock?.let {
            // A mock counts only when it is enabled and holds data.
            if (it.enabled && it.data.isNotEmpty()) {
                return LocationsMock(it)
            }
        }
        return null
    }

    /**
     * ProviderNotFoundException and ProviderNotMountedException extend this, so one catch handles
     * both; NavigationException is a separate branch.
     */
    open class ProviderException(message: String) : Exception(message)

    open class ProviderNotFoundException(message: String) : ProviderException(message)

    open class ProviderNotMountedException(message: String) : ProviderException(message)

    open class NavigationException(message: String) : Exception(message)

    open class PathNotFoundException(message: String) : NavigationException(message)
}
