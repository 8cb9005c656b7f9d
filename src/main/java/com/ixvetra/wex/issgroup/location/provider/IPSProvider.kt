package com.ixvetra.wex.issgroup.location.provider

import android.content.Context
import com.ixvetra.wex.issgroup.location.provider.model.IPSConfiguration
import com.ixvetra.wex.issgroup.location.provider.model.Position
import com.ixvetra.wex.issgroup.location.provider.model.geojson.FeatureCollection
import com.ixvetra.wex.issgroup.location.provider.model.geojson.LineString
import io.reactivex.Observable

/**
 * One positioning vendor, registered with [IPSProviderManager] under [vendor] and mounted with a
 * configuration of [configType].
 */
interface IPSProvider {
    val vendor: String
    val configType: Class<out IPSConfiguration>

    /** Emits true once the vendor's SDK runs with [config]. */
    fun mount(context: Context, config: IPSConfiguration, notificationCallback: NotificationCallback): Observable<Boolean>

    fun unmount(): Observable<Boolean>

    fun watchPosition(): Observable<Position>

    /** A path to [position], from [startPosition] or, when null, from the next known position. */
    fun findPath(position: Position, startPosition: Position?): Observable<FeatureCollection<LineString>>

    /** Paths to [position], recalculated while the device moves. */
    fun watchPath(position: Position): Observable<FeatureCollection<LineString>>
}
