/*
 * Tests the process-wide positioning manager with two fake providers, A and B. Before each test,
 * the manager's static fields are reset by reflection. Io work runs on the calling thread, and
 * computation work waits on a TestScheduler that the test advances by hand. The test class is
 * itself the lifecycle owner, so moving its state drives unmount and remount. Each fake counts its
 * mounts and unmounts and feeds positions from a PublishSubject the test pushes into. The
 * assertions can then see which provider's positions the manager forwards.
 */
package com.ixvetra.wex.issgroup.location.provider

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvetra.wex.issgroup.location.provider.IPSProviderManager.ProviderNotMountedException
import com.ixvetra.wex.issgroup.location.provider.model.Coords
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.IPSMockConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig

/**
 * Puts the process-wide manager back as a new process has it, whatever earlier tests left: only
 * [providers] registered, nothing configured, mounted or imported.
 */
fun resetIPSProviderManager(vararg providers: IPSProvider) {
    // get(null) and set(null, …) below only work on static fields. A name that no longer matches a
    // field makes getDeclaredField throw, and every setup then fails.
    fun field(name: String) = IPSProviderManager::class.java.getDeclaredField(name).apply { isAccessible = true }
    (field("providers").get(null) as MutableMap<*, *>).clear()
    // Disposing the old subscriptions first keeps a provider mounted by an earlier test from
    // pushing positions or mount results after the fields are cleared. A field that was never set
    // is null and is skipped.
    listOf("providerDisposable", "positionDisposable").forEach { (field(it).get(null) as Disposable?)?.dispose() }
    listOf("currentProvider", "currentIPSConfiguration", "mockLocationImportCallback").forEach { field(it).set(null, null) }
    // With the flag false, the manager counts as unmounted, which the path test needs to get
    // ProviderNotMountedException before any mount.
    field("isMounted").setBoolean(null, false)
    // Registration comes after the clear, so exactly these providers are in the map.
    providers.forEach(IPSProviderManager::registerProvider)
}

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class IPSProviderManagerTest : LifecycleOwner {
    /**
     * createUnsafe skips LifecycleRegistry's main-thread check, so the test thread can set the
     * state directly.
     */
    override val lifecycle = LifecycleRegistry.createUnsafe(this)
    private val scheduler = TestScheduler()
    private val a = TestProvider("A")
    private val b = TestProvider("B")

    /**
     * As a data class, two Config values built from equal arguments are equal. A changed mock
     * makes a different Config even for the same vendor.
     */
    private data class Config(override val vendor: String, override var mock: IPSMockConfiguration? = null) : IPSConfiguration

    /**
     * mountResult is what the mount observable emits, so false simulates a failed mount. The
     * counters are incremented inside fromCallable, so only mounts that were subscribed to are
     * counted.
     */
    private class TestProvider(override val vendor: String, var mountResult: Boolean = true) : IPSProvider {
        override val configType = Config::class.java
        /**
         * A PublishSubject holds no value, so any position a later subscriber still gets must have
         * been kept by the manager.
         */
        val positions = PublishSubject.create<Position>()
        val path = FeatureCollection<LineString>(emptyList())
        var mounts = 0
        var unmounts = 0
        override fun mount(context: Context, config: IPSConfiguration, notificationCallback: NotificationCallback) =
            Observable.fromCallable { mounts++; mountResult }
        override fun unmount() = Observable.fromCallable { unmounts++; true }
        override fun watchPosition(): Observable<Position> = positions
        override fun findPath(position: Position, startPosition: Position?) = Observable.just(path)
        override fun watchPath(position: Position) = Observable.just(path)
    }

    /**
     * All positions share the same coordinates and differ only in t, so the assertions tell them
     * apart by t.
     */
    private fun pos(t: Long) = Position(Coords(11.0, 48.0, null, null, null, null, null), t)

    @Before
    fun setUp() {
        // Work scheduled on io runs at once on this thread, so mounts and unmounts have happened
        // by the time the call that caused them returns. Computation work waits for the
        // TestScheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        resetIPSProviderManager(a, b)
        IPSProviderManager.setMockLocationImportCallback { null }
        IPSProviderManager.init(RuntimeEnvironment.getApplication(), this, object : NotificationCallback {
            override val notificationId = 1
            override fun createNotification() = Notification()
        })
        // STARTED is set after init, as the starting point from which
        // processStopUnmountsAndStartRemounts steps down and back.
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun importedMockPositionsReplaceTheProvidersAtTheirPace() {
        val mock = IPSMockConfiguration(true, listOf(pos(1000), pos(3000)))
        IPSProviderManager.setMockLocationImportCallback { mock }
        IPSProviderManager.setIPSConfiguration(Config("A"))
        // Runs the computation work queued so far at virtual time zero, before anyone subscribes.
        scheduler.triggerActions()
        val seen = IPSProviderManager.watchPosition().test()
        a.positions.onNext(pos(5))
        // The enabled mock replaces the provider, so A's pos(5) is never seen. After 1999 ms only
        // pos(1000) has arrived. One more millisecond reaches 2000, the gap between t 1000 and t
        // 3000, and releases pos(3000).
        scheduler.advanceTimeBy(1999, TimeUnit.MILLISECONDS)
        seen.assertValues(pos(1000))
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        seen.assertValues(pos(1000), pos(3000))
    }

    @Test
    fun newSubscriberGetsOnlyTheLatestProviderPosition() {
        // A disabled mock leaves the provider's own positions in use.
        IPSProviderManager.setIPSConfiguration(Config("A", IPSMockConfiguration(false, listOf(pos(1)))))
        a.positions.onNext(pos(10))
        a.positions.onNext(pos(20))
        // Two positions pushed before subscribing, and only pos(20) received: a new subscriber
        // gets the latest position, not the history.
        IPSProviderManager.watchPosition().test().assertValues(pos(20))
    }

    @Test
    fun processStopUnmountsAndStartRemounts() {
        IPSProviderManager.setIPSConfiguration(Config("B"))
        b.positions.onNext(pos(1))
        // CREATED is below STARTED, so this is a stop, and it unmounts B once.
        lifecycle.currentState = Lifecycle.State.CREATED
        assertEquals(1, b.unmounts)
        // pos(2) is pushed while unmounted and is not forwarded. The later subscriber gets pos(1)
        // from before the stop, then pos(3) after the remount, which is B's second mount.
        b.positions.onNext(pos(2))
        val seen = IPSProviderManager.watchPosition().test()
        lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(2, b.mounts)
        b.positions.onNext(pos(3))
        seen.assertValues(pos(1), pos(3))
    }

    @Test
    fun pathsComeFromTheMountedProviderAndFailBeforeAnyMount() {
        // Before any configuration, both path calls fail at once instead of waiting for a
        // provider.
        IPSProviderManager.findPath(pos(1), null).test().assertError(ProviderNotMountedException::class.java)
        IPSProviderManager.watchPath(pos(1)).test().assertError(ProviderNotMountedException::class.java)
        IPSProviderManager.setIPSConfiguration(Config("A"))
        // The values are the fake's own path object, forwarded from provider A.
        IPSProviderManager.findPath(pos(1), pos(2)).test().assertValues(a.path)
        IPSProviderManager.watchPath(pos(1)).test().assertValues(a.path)
    }

    @Test
    fun sameConfigMountsOnceSameVendorKeepsItsProviderAndAVendorSwitchUnmountsTheOldProvider() {
        IPSProviderManager.setIPSConfiguration(Config("A"))
        IPSProviderManager.setIPSConfiguration(Config("A"))
        // Setting an equal configuration a second time does not mount again.
        assertEquals(1, a.mounts)
        // Another configuration of the same vendor, its name read anew as the page's JSON gives it.
        IPSProviderManager.setIPSConfiguration(Config(String(charArrayOf('A')), IPSMockConfiguration(false, emptyList())))
        // The new String is a different object from the literal "A" with the same characters. A
        // stays mounted only because the vendor is compared by content.
        assertEquals(0, a.unmounts)
        IPSProviderManager.setIPSConfiguration(Config("B"))
        // Switching the vendor to B unmounts A once.
        assertEquals(1, a.unmounts)
        b.positions.onNext(pos(0))
        val seen = IPSProviderManager.watchPosition().test()
        a.positions.onNext(pos(1))
        b.positions.onNext(pos(2))
        // A's pos(1) is dropped after the switch. B's pos(0), pushed before subscribing, arrives
        // as the latest, followed by pos(2).
        seen.assertValues(pos(0), pos(2))
    }

    @Test
    fun failedMountForwardsNothingAndIsRetried() {
        IPSProviderManager.setIPSConfiguration(Config("B"))
        b.positions.onNext(pos(0))
        // A's next mount emits false.
        a.mountResult = false
        IPSProviderManager.setIPSConfiguration(Config("A"))
        val seen = IPSProviderManager.watchPosition().test()
        // While A's mount has failed, neither A's pos(1) nor pos(9) from B, the provider left
        // behind, is forwarded.
        a.positions.onNext(pos(1))
        b.positions.onNext(pos(9))
        a.mountResult = true
        // The same configuration set again mounts A again. A failed mount does not count as that
        // configuration already mounted, so mounts reaches 2. Only B's pos(0) from before the
        // failed switch and A's pos(2) arrive.
        IPSProviderManager.setIPSConfiguration(Config("A"))
        a.positions.onNext(pos(2))
        seen.assertValues(pos(0), pos(2))
        assertEquals(2, a.mounts)
    }
}
