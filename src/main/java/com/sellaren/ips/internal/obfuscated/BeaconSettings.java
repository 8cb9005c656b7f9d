/*
 * Holds the receiver and transmitter states from a beacon's message. Either may be null when the
 * message or the JSON did not carry it, and Builder.write then leaves that field out.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A Sellaren beacon's receiver and transmitter states, as its message reports them.
 */
public final class BeaconSettings {
    private final ReceiverSwitchState receiverStatus;
    private final TransmitterSwitchState transmitterStatus;

    public BeaconSettings(ReceiverSwitchState receiverStatus, TransmitterSwitchState transmitterStatus) {
        this.receiverStatus = receiverStatus;
        this.transmitterStatus = transmitterStatus;
    }

    public ReceiverSwitchState getReceiverStatus() {
        return receiverStatus;
    }

    public TransmitterSwitchState getTransmitterStatus() {
        return transmitterStatus;
    }
}
