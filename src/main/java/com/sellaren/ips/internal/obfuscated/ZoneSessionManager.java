/*
 * Keeps one ZoneSession per entered zone. applyResult starts a session for each inside zone that
 * lacks one, and ends and drops the session of each outside zone that has one. stopAll ends and
 * drops every session. Each session is built with the shared scope wrapper, network helper and API
 * client. The session map is only touched while holding its own lock, so applyResult and stopAll
 * can run on different threads.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ZoneSessionManager implements ZoneSessionHandler {

    private CoroutineScopeWrapper coroutineScopeWrapper;

    private final NetworkStatusHelper networkStatusHelper;
    private ZoneApiClient httpClient;
    /**
     * Sessions by zone id; every access synchronizes on this map.
     */
    private final Map<ZoneId, ZoneSession> zoneSessions;

    public ZoneSessionManager(CoroutineScopeWrapper scopeWrapper,
                              NetworkStatusHelper networkStatusHelper,
                              ZoneApiClient httpClient) {
        super();
        Intrinsics.checkNotNullParameter(scopeWrapper, "coroutineScopeWrapper");
        Intrinsics.checkNotNullParameter(networkStatusHelper, "networkStatusHelper");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        this.coroutineScopeWrapper = scopeWrapper;
        this.networkStatusHelper = networkStatusHelper;
        this.httpClient = httpClient;
        this.zoneSessions = (Map)(new LinkedHashMap());
    }

    public void applyResult( ZoneDetectionResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        synchronized(this.zoneSessions) {
            Iterable insideZones = (Iterable)result.getInsideZones();
            for (Object element : insideZones) {
                Zone it = (Zone)element;
                // Keyed by ZoneId, so a zone that stays inside across later results keeps its
                // first session instead of restarting it.
                if (!this.zoneSessions.containsKey(it.getZoneId())) {

                    ZoneSession newSession = new ZoneSession(it.getZoneId(), it.getBuildingId(),
                            this.coroutineScopeWrapper, this.networkStatusHelper,
                            (JsonHttpClient) this.httpClient);
                    // Started before it is stored, so a session in the map has been started; if
                    // sessionStarted throws, nothing is stored.
                    newSession.sessionStarted();
                    this.zoneSessions.put(it.getZoneId(), newSession);
                }
            }

            Iterable outsideZones = (Iterable)result.getOutsideZones();
            for (Object element : outsideZones) {
                Zone it = (Zone)element;
                if (this.zoneSessions.containsKey(it.getZoneId())) {
                    ZoneSession session = (ZoneSession)this.zoneSessions.get(it.getZoneId());
                    // The looked-up session is null-checked before it is ended, and the entry is
                    // removed either way.
                    if (session != null) {
                        session.sessionEnded();
                    }
                    this.zoneSessions.remove(it.getZoneId());
                }
            }
        }
    }

    public void stopAll() {
        synchronized(this.zoneSessions) {
            // Ends every session before clearing the map, all under the same lock, so no
            // applyResult can interleave.
            for (ZoneSession session : this.zoneSessions.values()) {
                session.sessionEnded();
            }
            this.zoneSessions.clear();
        }
    }
}
