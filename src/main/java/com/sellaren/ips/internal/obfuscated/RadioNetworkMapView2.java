/*
 * Wraps a RadioNetwork so that every query taking or returning radio ids goes through a
 * RadioIdConverter built from the network's radio map and the given mapper. Position, link and
 * grid-point queries pass straight to the network. Whether the mapped ids include any iBeacon is
 * worked out once in the constructor and cached.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class RadioNetworkMapView2 implements RadioNetworkMapView {
    private final RadioNetwork networkMap;
    private final RadioIdConverter radioIdConverter;
    private final boolean hasIBeacons;

    /**
     * Implementation of RadioNetworkMapView on top of a radio network map.
     *
     * @param radioNetworkMap The radio map to query outputs and information from.
     * @param conversionModel The conversion model to handle the RadioIds between the map source
     *                        and the position engine integration
     */
    public RadioNetworkMapView2(RadioNetwork radioNetworkMap,
                               RadioIdMapper2 conversionModel) {
        Intrinsics.checkNotNullParameter(radioNetworkMap, "radioNetworkMap");
        Intrinsics.checkNotNullParameter(conversionModel, "conversionModel");
        networkMap = radioNetworkMap;
        // Must be set before the scan below, since getRadioIds reads the converter.
        radioIdConverter = new RadioIdConverter(radioNetworkMap.getRadioMap(), conversionModel);
        Iterable<BeaconIdentifier> radioIds = (Iterable) this.getRadioIds();
        boolean found = false;
        // An empty collection skips the loop and leaves found false.
        if (!(radioIds instanceof Collection) || !((Collection) radioIds).isEmpty()) {
            for (BeaconIdentifier radioId : radioIds) {
                // Scans the mapper's ids rather than the raw map's ids, and the result stays fixed
                // for the life of this view.
                if (radioId.getType() == BeaconType.BLE_IBEACON) {
                    found = true;
                    break;
                }
            }
        }
        hasIBeacons = found;
    }

    @Override
    public LinkType getLinkInfo(LinkId linkId) {
        return networkMap.getLinkInfo(linkId);
    }

    @Override
    public LinkType getPointInfo(GridPoint gridPoint) {
        return networkMap.getPointInfo(gridPoint);
    }

    @Override
    public NetworkMap getNetworkMap() {
        return networkMap.getNetworkMap();
    }

    @Override
    public List<GridPoint> findPoints(Collection<? extends BeaconIdentifier> radioIds) {
        // Copying into an ArrayList selects the List overload, which converts the ids before the
        // search.
        return findPoints(new ArrayList<BeaconIdentifier>(radioIds));
    }

    @Override
    public List<GridPoint> findPointsAboveLevel(Collection<? extends BeaconIdentifier> radioIds, double level) {
        // As above, the copy routes the call to the converting List overload.
        return findPointsAboveLevel(new ArrayList<BeaconIdentifier>(radioIds), level);
    }

    @Override
    public RadioMapSource getRadioMap() {
        // Returns the unwrapped radio map, so queries made on it bypass id conversion.
        return networkMap.getRadioMap();
    }

    @Override
    public QuantityContainer getRadioInformation() {
        return networkMap.getRadioInformation();
    }

    @Override
    public List<GridPoint> getAllPoints() {
        return networkMap.getAllPoints();
    }

    @Override
    public GridPoint findPoint(XyfMetricPoint pos) {
        try {
            Intrinsics.checkNotNullParameter(pos, "pos");
            // Goes straight to the network map, and no radio ids are involved.
            return networkMap.getNetworkMap().xyfMetricPointToNetPos(pos, true);
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<GridPoint> findPoints(List<? extends BeaconIdentifier> list) {
        Intrinsics.checkNotNullParameter(list, "radioIds");
        // Unmatched ids are dropped before the search, so an all-unmatched list searches with an
        // empty collection.
        return networkMap.findPoints((Collection<? extends BeaconIdentifier>) radioIdConverter.convertRadioIds(list));
    }

    @Override
    public List<GridPoint> findPointsAboveLevel(List<? extends BeaconIdentifier> list,
                                                double v) {
        Intrinsics.checkNotNullParameter(list, "radioIds");
        return networkMap.findPointsAboveLevel(
            (Collection<? extends BeaconIdentifier>) radioIdConverter.convertRadioIds(list),
            v);
    }

    @Override
    public Map<BeaconIdentifier, Double> likelihoodsFor(GridPoint gridPoint,
                                                        List<? extends BeaconIdentifier> list,
                                                        boolean b) {
        Intrinsics.checkNotNullParameter(gridPoint, "gridPoint");
        Intrinsics.checkNotNullParameter(list, "radioIds");
        // The converter maps and filters the ids before the radio map is asked.
        return radioIdConverter.likelihoodsFor(gridPoint, list, b);
    }

    @Override
    public Set<BeaconIdentifier> getRadioIds() {
        // Comes from the mapper, so ids without an entry in it are not listed.
        return radioIdConverter.getRadioIds();
    }

    @Override
    public boolean hasRadio(BeaconIdentifier radioId) {
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        // True only when the mapper has a counterpart for this id.
        return radioIdConverter.hasRadio(radioId);
    }

    @Override
    public List<GridPoint> resolveFloorPoints(List<? extends GridPoint> netPosArray) {
        Intrinsics.checkNotNullParameter(netPosArray, "netPosArray");
        // Grid points pass through without any id conversion.
        return networkMap.resolveFloorPoints(netPosArray);
    }

    @Override
    public boolean isRadioMapValid() {
        return networkMap.isRadioMapValid();
    }

    @Override
    public List<GridPoint> resolvePoints(List<? extends GridPoint> netPosArray) {
        Intrinsics.checkNotNullParameter(netPosArray, "netPosArray");
        return networkMap.resolvePoints(netPosArray);
    }

    @Override
    public boolean hasIBeacons() {
        return hasIBeacons;
    }

    @Override
    public boolean isNetworkValid() {
        return networkMap.isNetworkValid();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
