package com.sellaren.ips.internal.obfuscated;

import java.util.regex.Pattern;

/**
 * A Wi-Fi access point named by its BSSID, six hex pairs separated by ':'. Anything else is
 * rejected, so BeaconIdentifier.parse moves on to the beacon forms.
 */
public abstract class WifiId extends BeaconIdentifier {

    private static final Pattern BSSID = Pattern.compile("[0-9a-f]{2}(:[0-9a-f]{2}){5}");

    protected final String bssid;
    protected final BeaconType TYPE;

    protected WifiId(String bssid, BeaconType type) throws JsonParseException {
        if (bssid == null || !BSSID.matcher(bssid.toLowerCase()).matches()) {
            throw new JsonParseException("Cannot create WifiId, invalid bssid " + bssid);
        }
        this.bssid = bssid.toLowerCase();
        this.TYPE = type;
    }

    @Override
    public String getIdString() {
        return bssid;
    }

    @Override
    protected String getSortKey() {
        return bssid;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && bssid.equals(((WifiId) other).bssid);
    }

    @Override
    public int hashCode() {
        return bssid.hashCode();
    }
}
