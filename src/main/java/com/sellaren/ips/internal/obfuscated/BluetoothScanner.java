/*
 * Defines the contract for a Bluetooth scanner that connects and disconnects, sends scan results
 * to registered callbacks and creates connections by UUID string.
 */
package com.sellaren.ips.internal.obfuscated;

public interface BluetoothScanner {
    boolean isAvailable();

    void connect();

    void disconnect();

    boolean isConnected();

    Connection2 createConnection(String uuid);

    void addCallback(ScanCallback2 callback);

    void removeCallback(ScanCallback2 callback);

    interface ScanCallback2 {
        /**
         * Called once for each scan result, with the raw advertisement bytes in advData.
         */
        void onScanResult(LogRecordTime logRecordTime, String name, int rssi, int txPower, byte[] advData);
    }

    interface Connection2 {

        void connect();

        void disconnect();

        boolean isConnected();
    }
}
