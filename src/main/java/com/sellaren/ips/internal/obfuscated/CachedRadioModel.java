/*
 * Serves radio levels on links from a RadioDataReader and keeps each radio's levels in a
 * size-bounded cache keyed by radio id. Each public query that needs levels opens one level reader
 * from the data reader. It fetches missing radios through that reader via getRadioLevels and
 * closes the reader when done, even on failure. Level lookups pass a grid point's link and
 * distance to RadioLevels.getLevel. Link queries merge per-radio link bit sets, optionally pruned
 * by a noise floor, into one union. The link and radio id sets are fixed at construction.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.io.CloseableKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CachedRadioModel implements RadioMapSource {
    private final RadioDataReader reader;
    private final LruCache<BeaconIdentifier, RadioLevels> cache;
    private final Set<LinkId> linkIds;
    private final Set<BeaconIdentifier> radioIds;

    public CachedRadioModel(RadioDataReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;
        // Cache capacity comes from the reader's settings; getRadioLevels is the only code that
        // reads or fills it.
        this.cache = new LruCache<>(reader.getSettings().getRadioCacheSize());

        this.radioIds = reader.getRadios().getQuantities().getRadioIds();

        IntKeySet linkKeys = (IntKeySet) reader.getLinkInfos().keySet();
        Intrinsics.checkNotNullExpressionValue(linkKeys, "reader.radioLinkInfos.keys");
        Collection<LinkId> linkIdList = new ArrayList<>(reader.getLinkInfos().size());

        // Each integer link key becomes a LinkId once here, so getLinkIds returns this fixed set
        // without going back to the reader.
        for (Integer key : (Iterable<Integer>) linkKeys) {
            IdResolver<LinkId> linkResolver = this.reader.getLinkResolver();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            linkIdList.add((LinkId) linkResolver.calcId(key));
        }

        this.linkIds = CollectionsKt.toSet(linkIdList);
    }

    /**
     * Links of a radio whose strongest level is not below the noise floor, or all its links
     * if no noise floor is given. Bits are cleared in a copy, not in the radio levels' own link set.
     */
    private BitSet filterLinks(BeaconIdentifier radioId, Double noiseFloor, RadioLevelsReader levelReader) {
        RadioLevels rls = this.getRadioLevels(radioId, levelReader);

        BitSet mutLinks = new BitSet(0);

        if (rls != null) {
            final BitSet links = rls.getLinks();
            if (links != null) {
                if (noiseFloor == null) {
                    return links;
                }
                mutLinks.or(links);
                // Walks set bits in ascending order: nextSetBit jumps to the next link at or after
                // rl, the body runs, then rl++ steps past it, and a -1 from nextSetBit ends the
                // walk. Example: links {2, 5} with strongest levels -80 and -120 and a noise floor
                // of -100 leave {2}.
                for (int rl = 0; rl >= 0; rl++) {
                    rl = links.nextSetBit(rl);
                    if (rl < 0) {
                        break;
                    }

                    if (rls.getStrongestLevel(rl) < noiseFloor) {
                        mutLinks.clear(rl);
                    }
                }
                return mutLinks;
            }
        }
        return mutLinks;
    }

    /**
     * A null radio id gives the same -150 default the levels use. The level reader must be open,
     * since a cache miss reads through it.
     */
    public final double getRadioLevel(GridPoint pos, BeaconIdentifier radioId, boolean acceptAttenuated, RadioLevelsReader levelReader) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        Intrinsics.checkNotNullParameter(levelReader, "radioLevelReader");
        if (radioId == null) {
            return -150.0;
        } else {
            RadioLevels rls = this.getRadioLevels(radioId, levelReader);
            LinkId linkId = pos.getLinkId();
            Intrinsics.checkNotNullExpressionValue(linkId, "pos.linkId");
            return rls.getLevel(linkId, pos.getDistance(), acceptAttenuated);
        }
    }

    @Override
    public RadioLink getLink(LinkId linkId) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        // This source offers no per-link objects; every call fails after the null check.
        throw new UnsupportedOperationException();
    }

    protected final RadioLevels getRadioLevels(BeaconIdentifier rid, RadioLevelsReader levelReader) {
        Intrinsics.checkNotNullParameter(rid, "rid");
        Intrinsics.checkNotNullParameter(levelReader, "radioLevelReader");

        // A miss is read once through the given reader and stored, so later queries for the same
        // radio skip the reader while the entry stays cached.
        Map cachedLevels = (Map) this.cache;
        Object levels = cachedLevels.get(rid);

        if (levels == null) {
            levels = levelReader.getLevels(rid);
            cachedLevels.put(rid, levels);
        }

        return (RadioLevels) levels;
    }

    @Override
    public Map<BeaconIdentifier, Double> likelihoodsFor(GridPoint gridPoint, List<? extends BeaconIdentifier> radioIds, boolean isStrict) {
        Intrinsics.checkNotNullParameter(gridPoint, "gridPoint");
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");

        Map<BeaconIdentifier, Double> result;
        // Each call opens its own level reader. cause records any failure so closeFinally can
        // close the reader without hiding that failure.
        Closeable closeable = (Closeable) this.reader.getLevelReader();

        Throwable cause = null;

        try {
            RadioLevelsReader levelReader = (RadioLevelsReader) closeable;
            // Capacity follows the list size, with a minimum of 16. The LinkedHashMap keeps the
            // input order of radio ids, and a repeated id keeps one entry.
            Map<BeaconIdentifier, Double> levels = new LinkedHashMap<>(
                    kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(radioIds, 10)), 16));

            for (BeaconIdentifier radioId : radioIds) {
                // isStrict is passed on as acceptAttenuated.
                levels.put(radioId, this.getRadioLevel(gridPoint, radioId, isStrict, levelReader));
            }

            result = levels;
        } catch (Throwable t) {
            cause = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(closeable, cause);
        }

        return result;
    }

    @Override
    public Set<LinkId> linksForRadios(Collection<? extends BeaconIdentifier> radioIds, Double noiseFloor) {
        Intrinsics.checkNotNullParameter(radioIds, "radioIds");
        // The bit set is sized for the total link count. Each radio's links are OR-ed in, so the
        // result is the union over all radios.
        BitSet mutLinks = new BitSet(this.reader.getLinkCount().linkCount());

        Closeable closeable = (Closeable) this.reader.getLevelReader();
        Throwable cause = null;

        try {
            RadioLevelsReader levelReader = (RadioLevelsReader) closeable;

            for (BeaconIdentifier radioId : radioIds) {
                mutLinks.or(this.filterLinks(radioId, noiseFloor, levelReader));
            }

        } catch (Throwable t) {
            cause = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(closeable, cause);
        }

        // Conversion to LinkIds runs after the reader is closed and needs only the resolver; links
        // come out in ascending order, and empty radioIds give an empty set.
        ArrayList<LinkId> linkIdList = new ArrayList<>(mutLinks.cardinality());

        for (int rl = 0; rl >= 0; rl++) {
            rl = mutLinks.nextSetBit(rl);
            if (rl < 0) {
                break;
            }

            linkIdList.add((LinkId) this.reader.getLinkResolver().calcId(rl));
        }

        return CollectionsKt.toSet(linkIdList);
    }

    @Override
    public Set<BeaconIdentifier> getRadioIds() {
        return radioIds;
    }

    @Override
    public boolean hasRadio(BeaconIdentifier radioId) {
        if (radioId == null) {
            return false;
        } else {
            // Membership is checked against the reader's current radio quantities, not the radio
            // id set captured at construction.
            return this.reader.getRadios().getQuantities().containsRadio(radioId);
        }
    }

    @Override
    public List<GridPoint> getGridPoints(LinkId linkId) {
        Intrinsics.checkNotNullParameter(linkId, "linkId");

        RadioLinkInfo linkInfo = (RadioLinkInfo) this.reader.getLinkInfos().getOrNull(linkId.getId());
        if (linkInfo == null) {
            return CollectionsKt.emptyList();
        } else {
            RadioLinkInfo info = linkInfo;
            Intrinsics.checkNotNullExpressionValue(info, "reader.radioLinkInfos[li\u2026()] ?: return emptyList()");
            // One grid point per stored sample, placed at index times interval: 3 points with
            // interval 2.0 give distances 0, 2 and 4.
            ArrayList<GridPoint> positions = new ArrayList<>(info.getNumberOfPoints());

            for (int index = 0, size = info.getNumberOfPoints(); index < size; ++index) {
                positions.add(new GridPoint(linkId, (double) index * info.getDistanceInterval()));
            }

            return (List) positions;
        }
    }

    @Override
    public Set<LinkId> getLinkIds() {
        return this.linkIds;
    }

    @Override
    public boolean isAvailable() {
        // Available means some link info, whatever radios are registered.
        return !this.reader.getLinkInfos().isEmpty();
    }

    @Override
    public QuantityContainer getRadioInformation() {
        return this.reader.getRadios().getQuantities();
    }
}
