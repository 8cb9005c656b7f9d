package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The walkable network of a map: its links keyed by id, in the order they were given.
 */
public final class NetworkMap {
    private final Map<LinkId, NetworkLink> links = new LinkedHashMap<>();

    public NetworkMap(Iterable<NetworkLink> links) {
        for (NetworkLink link : links) {
            this.links.put(link.getLinkId(), link);
        }
    }

    public Iterable<LinkId> getLinkIds() {
        return links.keySet();
    }

    public NetworkLink getLink(LinkId linkId) {
        return links.get(linkId);
    }

    public LinkType getLinkType(GridPoint netPosition) {
        return getLink(netPosition.getLinkId()).getType();
    }
}
