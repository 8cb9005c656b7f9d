/*
 * Loads positioning map data for one map key from a locally cached file and reports load problems
 * as SDK errors. After start(), the provider listens to the cache loader: its failure events
 * become error values, and each key-change event rereads the cache file, parses it with the map
 * loader and keeps the first base-layer map as the current data. Nothing is loaded until start()
 * triggers a refresh, so getMapData() returns null until a load succeeds.
 */
package com.sellaren.ips.internal;
import kotlin.collections.CollectionsKt;

import com.sellaren.ips.MapKey;
import com.sellaren.ips.SellarenIPSError;
import com.sellaren.ips.internal.obfuscated.Consumer;
import com.sellaren.ips.internal.obfuscated.ErrorEvents;
import com.sellaren.ips.internal.obfuscated.ErrorSubject;
import com.sellaren.ips.internal.obfuscated.Identifier;
import com.sellaren.ips.internal.obfuscated.LocationLayerType;
import com.sellaren.ips.internal.obfuscated.MapCollection;
import com.sellaren.ips.internal.obfuscated.MapDataCacheLoader;
import com.sellaren.ips.internal.obfuscated.MapLoadResult;
import com.sellaren.ips.internal.obfuscated.MapLoader;
import com.sellaren.ips.internal.obfuscated.PositioningMapData;
import kotlin.jvm.internal.Intrinsics;
import com.sellaren.ips.internal.obfuscated.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MapKeyDataProvider implements MapDataProvider {

  private final MapKey mapKey;
  private final MapDataCacheLoader cacheLoader;
  private final MapLoader mapDataLoader;
  private PositioningMapData currentMapData;
  /**
   * Subject this class publishes to; callers see it only through loadFailureEvents, which refers
   * to the same object typed as a read-only event stream.
   */
  private final ErrorSubject<SellarenIPSError> loadFailures;
  private final ErrorEvents<SellarenIPSError> loadFailureEvents;
  /**
   * Collects the subscriptions made in start(); each call to start() appends another pair.
   */
  private final List<Subscription> subscriptions;

  public MapKeyDataProvider(MapKey mapKey, MapDataCacheLoader positioningMapDataCacheLoader, MapLoader positioningMapDataLoader) {
    Intrinsics.checkNotNullParameter(mapKey, "mapKey");
    Intrinsics.checkNotNullParameter(positioningMapDataCacheLoader, "positioningMapDataCacheLoader");
    Intrinsics.checkNotNullParameter(positioningMapDataLoader, "positioningMapDataLoader");

    this.mapKey = mapKey;
    this.cacheLoader = positioningMapDataCacheLoader;
    this.mapDataLoader = positioningMapDataLoader;

    ErrorSubject<SellarenIPSError> create = ErrorSubject.create();
    Intrinsics.checkNotNullExpressionValue(create, "_loadFailures");
    this.loadFailures = create;
    this.loadFailureEvents = this.loadFailures;

    // Subscriptions to map data cache loader events.
    this.subscriptions = new ArrayList<>();
  }

  /**
   * Picks the map whose identifier comes first in the base layer's key iteration order, or returns
   * null when the base layer has no keys.
   */
  private PositioningMapData selectFirstMap(MapCollection mapCollection) {
    List keys = CollectionsKt.toList(mapCollection.getLayer(LocationLayerType.BASE).keySet());
    return !keys.isEmpty() ? mapCollection.getMap((Identifier) keys.get(0)) : null;
  }

  /**
   * Only the two error kinds checked here are published; any other cache-loader error produces no
   * event.
   */
  private void handleCacheLoadFailure(MapDataCacheLoader.Error error) {
    if (error instanceof MapDataCacheLoader.Error.NoInternetConnection) {
      loadFailures.publish(SellarenIPSError.FailedToLoadMapDataDueToNoInternetConnection);
    } else if (error instanceof MapDataCacheLoader.Error.Failed) {
      loadFailures.publish(SellarenIPSError.FailedToLoadMapData);
    }
  }

  /**
   * Returns null in three cases that the caller treats alike: the cache has no file for this key,
   * the loader returns null, or loading throws, since the exception is caught and dropped here.
   */
  private MapCollection readMapFromCache() {
    MapCollection mapCollection = null;
    File cacheFile = cacheLoader.getCacheFile(mapKey.getValue());

    if (cacheFile != null) {
      try {
        MapLoadResult result = mapDataLoader.load(cacheFile);

        if (result != null) {
          MapCollection mapData = result.getMapData();
          mapCollection = mapData;
        }
      } catch (Exception e) {

      }
    }

    return mapCollection;
  }

  /**
   * Runs on every key-change event. When the cache read returns null, currentMapData keeps its
   * previous value but a failure is still published; when a collection is read but has no
   * base-layer map, currentMapData becomes null and a failure is published.
   */
  private void loadMapData() {
    MapCollection bdpMapCollection = readMapFromCache();
    if (bdpMapCollection != null) {
      currentMapData = selectFirstMap(bdpMapCollection);
    }

    if (bdpMapCollection == null || currentMapData == null) {
      loadFailures.publish(SellarenIPSError.FailedToLoadMapData);
    }
  }

  @Override
  public PositioningMapData getMapData() {
    return currentMapData;
  }

  @Override
  public ErrorEvents<SellarenIPSError> getLoadFailures() {
    return loadFailureEvents;
  }

  @Override
  public void start() {
    // Both subscriptions are made before refresh() so that failure and key-change events caused by
    // this refresh are delivered to this provider.
    subscriptions.add(cacheLoader.getFailures().subscribe(new Consumer<MapDataCacheLoader.Error>() {
      @Override
      public final void accept(MapDataCacheLoader.Error error) {
        handleCacheLoadFailure(error);
      }
    }));

    subscriptions.add(cacheLoader.getKeysChanged().subscribe(new Consumer<Object>() {
      @Override
      public final void accept(Object keys) {
        loadMapData();
      }
    }));

    cacheLoader.refresh();
  }
}
