/*
 * Turns each positioning API callback into a log record and hands it to a DataLogger. Every record
 * carries the time the TimeProvider reports when the record is built, and heading and location
 * records also keep the time carried by the event. Public types are first translated into the
 * logger's own types: availability through mapAvailability and location sources through mapSource,
 * which both location records and source records use.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.NoWhenBranchMatchedException;

import com.sellaren.ips.AndroidLocationSource;
import com.sellaren.ips.FloorId;
import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;
import com.sellaren.ips.MapKey;
import com.sellaren.ips.PositioningApi;
import com.sellaren.ips.SellarenLocationSource;

import java.util.Date;

/**
 * Listens to positioning API updates and logs them.
 */
public final class PositioningLogListener implements PositioningApi.Listener {

    private final DataLogger dataLogger;
    /**
     * Queried once per record, at the moment that record is created.
     */
    private final TimeProvider logRecordTimeProvider;

    public PositioningLogListener(DataLogger dataLogger, TimeProvider logRecordTimeProvider) {
        this.dataLogger = dataLogger;
        this.logRecordTimeProvider = logRecordTimeProvider;
    }

    private LogRecordTime getCurrentTimeInfo() {
        return logRecordTimeProvider.getTime();
    }

    /**
     * The record keeps the heading's own time alongside the logging time, so both moments are
     * preserved.
     */
    private void logHeading(final Heading heading) {
        final LogRecordTime logRecordTime = getCurrentTimeInfo();
        final double angle = heading.getAngle();
        final Date time = heading.getTime();
        final AndroidSdkOutputHeadingRecord androidSdkOutputHeadingRecord =
                new AndroidSdkOutputHeadingRecord(logRecordTime, angle, time);
        dataLogger.log(androidSdkOutputHeadingRecord);
    }

    private void logLocation(final Location location) {
        final LogRecordTime logRecordTime = getCurrentTimeInfo();
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        FloorId mappedFloorId = null;
        final FloorId floorId = location.getFloorId();
        // A null floor stays null; otherwise a new FloorId with the same value is built instead of
        // passing the original object on.
        if (floorId != null) {
            final String it = floorId.getValue();
            mappedFloorId = new FloorId(it);
        }
        final double uncertaintyRadius = location.getUncertaintyRadius();
        final LocationSource locationSource = location.getSource();
        final LocationSource3 logLocationSource = mapSource(locationSource);
        final Date time = location.getTime();
        final AndroidSdkOutputLocationRecord androidSdkOutputLocationRecord =
                new AndroidSdkOutputLocationRecord(logRecordTime,
                                                   latitude,
                                                   longitude,
                                                   mappedFloorId,
                                                   uncertaintyRadius,
                                                   logLocationSource,
                                                   time);
        dataLogger.log(androidSdkOutputLocationRecord);
    }

    /**
     * Availability records and source records carry only the logging time, because the events
     * themselves carry no time.
     */
    private void logAvailability(final LocationAvailability locationAvailability) {
        final AndroidSdkOutputLocationAvailabilityRecord androidSdkOutputLocationAvailabilityRecord =
                new AndroidSdkOutputLocationAvailabilityRecord(getCurrentTimeInfo(),
                                                               mapAvailability(locationAvailability));
        dataLogger.log(androidSdkOutputLocationAvailabilityRecord);
    }

    private void logSource(final LocationSource locationSource) {
        final AndroidSdkOutputLocationSourceRecord androidSdkOutputLocationSourceRecord =
                new AndroidSdkOutputLocationSourceRecord(getCurrentTimeInfo(),
                                                         mapSource(locationSource));
        dataLogger.log(androidSdkOutputLocationSourceRecord);
    }

    /**
     * Translates one to one: Available to Available and NotAvailable to NotAvailable. A null
     * argument makes the switch throw NullPointerException, and any constant not listed reaches
     * default and throws NoWhenBranchMatchedException.
     */
    private LocationAvailability2 mapAvailability(final LocationAvailability locationAvailability) {
        LocationAvailability2 mapped;
        switch (locationAvailability) {
            case Available:
                mapped = LocationAvailability2.Available;
                break;
            case NotAvailable:
                mapped = LocationAvailability2.NotAvailable;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return mapped;
    }

    /**
     * Checks SellarenLocationSource first, then AndroidLocationSource, and wraps anything else in
     * an UnknownLocationSource whose message names its class.
     */
    private LocationSource3 mapSource(final LocationSource locationSource) {
        LocationSource3 mapped;
        if (locationSource instanceof SellarenLocationSource) {
            final SellarenLocationSource sellarenLocationSource =
                    (SellarenLocationSource) locationSource;
            // The map key is dereferenced directly, so the source must carry one. The map version
            // id is optional and is null when there is no debug information.
            final MapKey sourceMapKey = sellarenLocationSource.getMapKey();
            final String mapKey = sourceMapKey.getValue();
            final SellarenLocationSource.DebugInformation debugInformation =
                    sellarenLocationSource.getDebugInformation();
            final String mapVersionId = debugInformation != null ? debugInformation.getMapVersionId() : null;
            mapped = new SellarenLocationSource2(mapKey, mapVersionId);
        } else if (locationSource instanceof AndroidLocationSource) {
            final String providerName =
                    ((AndroidLocationSource) locationSource).getProviderName();
            mapped = new AndroidLocationSource2(providerName);
        } else {
            // Example: a source of class Foo gives the message "Cannot handle Foo". A null source
            // matches neither instanceof test and reaches getClass, which throws
            // NullPointerException.
            mapped = new UnknownLocationSource("Cannot handle " + locationSource.getClass()
                                                                                .getSimpleName());
        }
        return mapped;
    }

    /**
     * Each listener method delegates to one log method, which builds one record and passes it to
     * dataLogger.log.
     */
    @Override
    public void onHeadingUpdated(final Heading heading) {
        logHeading(heading);
    }

    @Override
    public void onLocationAvailabilityUpdated(final LocationAvailability locationAvailability) {
        logAvailability(locationAvailability);
    }

    @Override
    public void onLocationSourceUpdated(final LocationSource locationSource) {
        logSource(locationSource);
    }

    @Override
    public void onLocationUpdated(final Location location) {
        logLocation(location);
    }
}
