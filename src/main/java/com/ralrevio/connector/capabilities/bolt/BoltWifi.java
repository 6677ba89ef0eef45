/*
 * Declares the Wi-Fi capability of a Bolt device. Callers register a Listener and issue requests
 * through the send methods. getWifiStatus and getWifiNetworks return current status and known
 * networks. The nested enums turn one-byte result and security codes into constants: each fromCode
 * scans its constants and returns null when no constant has the given code. Listener callbacks
 * receive the status and network types and the result enums declared here.
 */
package com.ralrevio.connector.capabilities.bolt;

import com.ralrevio.common.intents.WifiIntentListener;
import com.ralrevio.connector.capabilities.Capability;

import java.util.Map;

public interface BoltWifi extends Capability {

    interface BWifiNetwork {

        int getId();

        String getSsid();

        byte[] getBssid();

        BSecurityType getSecurityType();

        int getSignalLevel();

        boolean isAvailable();

        boolean isSaved();

        boolean isConnected();

        boolean hasAuthError();
    }

    /**
     * Codes are kept as a byte. Every code here is below 0x80, so a code widens back to the same
     * non-negative int that callers compare against.
     */
    enum BSecurityType {
        OPEN(0x00),
        WEP(0x01),
        WPA(0x02);

        private static final BSecurityType[] VALUES = BSecurityType.values();
        private final byte code;

        BSecurityType(int code) {
            this.code = (byte) code;
        }

        /**
         * Linear scan over the cached values. fromCode(0x02) returns WPA, while fromCode(0x03) or
         * fromCode(0x102) returns null, because the widened byte is compared with the full int.
         * Callers must handle null before calling isOpen, isWep or isWpa.
         */
        public static BSecurityType fromCode(int code) {
            for (BSecurityType val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

        public boolean isOpen() {
            return this == OPEN;
        }

        public boolean isWep() {
            return this == WEP;
        }

        public boolean isWpa() {
            return this == WPA;
        }
    }

    interface BWifiStatus {
        WifiIntentListener.WifiState getState();

        WifiIntentListener.WifiConnectionState getConnectionState();

        String getSsid();

        int getSignalLevel();

        boolean isScanning();

        boolean isAllowed();
    }

    /**
     * Listeners added here are the ones the Listener callbacks below are declared for;
     * removeListener takes the same instance back out.
     */
    void addListener(Listener listener);

    void removeListener(Listener listener);

    BWifiStatus getWifiStatus();

    Map<Integer, BWifiNetwork> getWifiNetworks();

    boolean sendGetWifiStatus();

    boolean sendAllowWifi(boolean isAllowed);

    boolean sendStartWifiScan();

    boolean sendStopWifiScan();

    /**
     * Takes a network object such as one passed to onWifiScanResult, plus the password.
     * Listener.onConnectWifiRsp takes the same network type together with a BConnectResult.
     */
    boolean sendConnectWifi(BWifiNetwork network, String pwd);

    /**
     * A hidden network has no BWifiNetwork, so it is named by ssid and deviceType instead. Its
     * callback, onConnectHiddenWifiRsp, reports a network id and the ssid rather than a network
     * object.
     */
    boolean sendConnectHiddenWifi(int deviceType, String ssid,
            String pwd);

    boolean sendForgetWifi(BWifiNetwork network);

    /**
     * Scan request result codes.
     */
    enum BStartScanResult {
        /**
         * FAILED is declared before OK, but lookup goes by code and not by ordinal, so constant
         * order does not matter. success() is true only for OK.
         */
        FAILED(0x01), OK(0x00);

        private static final BStartScanResult[] VALUES = BStartScanResult.values();
        private final byte code;

        BStartScanResult(int code) {
            this.code = (byte) code;
        }

        public static BStartScanResult fromCode(int code) {
            for (BStartScanResult val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

        public boolean success() {
            return this == OK;
        }
    }

    /**
     * Scan stop result codes.
     */
    enum BStopScanResult {
        /**
         * Only 0x00 maps to a constant. Any other code makes fromCode return null, so check for
         * null before calling success().
         */
        OK(0x00);

        private static final BStopScanResult[] VALUES = BStopScanResult.values();
        private final byte code;

        BStopScanResult(int code) {
            this.code = (byte) code;
        }

        public static BStopScanResult fromCode(int code) {
            for (BStopScanResult val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

        public boolean success() {
            return this == OK;
        }
    }

    /** Allowed response codes */
    enum BForgetResult {
        /**
         * Codes run from 0x00 to 0x03. This enum has no success() helper, so callers compare
         * against OK directly.
         */
        FAILED(0x03), NOT_FOUND(0x02), NOT_SCANNING(0x01), OK(0x00);

        public static final BForgetResult[] VALUES = BForgetResult.values();
        private final byte code;

        BForgetResult(int code) {
            this.code = (byte) code;
        }

        public static BForgetResult fromCode(int code) {
            for (BForgetResult val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public byte getCode() {
            return code;
        }
    }

    /** Allowed response codes */
    enum BConnectResult {
        /**
         * Codes 0x00 to 0x03 and 0x05 to 0x07 are defined and 0x04 is not, so fromCode(0x04)
         * returns null.
         */
        DECODING_ERROR(0x05), FAILED(0x03), NOT_FOUND(0x02), NOT_SCANNING(0x01), OK(0x00), OUT_OF_SEQUENCE(
                0x07), PACKET_RCVD(0x06);

        public static final BConnectResult[] VALUES = BConnectResult.values();
        private final byte code;

        BConnectResult(int code) {
            this.code = (byte) code;
        }

        public static BConnectResult fromCode(int code) {
            for (BConnectResult val : VALUES) {
                if (val.code == code) {
                    return val;
                }
            }
            return null;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * Each response callback takes the enum result type that matches its request. onWifiScanResult
     * takes a single network per call, not a list.
     */
    interface Listener {
        void onWifiStatus(BWifiStatus status);

        void onAllowWifiRsp(boolean isAllowed);

        void onStartWifiScanRsp(BStartScanResult scanResult);

        void onStopWifiScanRsp(BStopScanResult scanResult);

        void onWifiScanResult(BWifiNetwork bWifiNetwork);

        void onConnectWifiRsp(BWifiNetwork bWifiNetwork,
                BConnectResult connectResult);

        void onConnectHiddenWifiRsp(int netId, String ssid,
                BConnectResult connectResult);

        void onForgetWifiRsp(BWifiNetwork bWifiNetwork,
                BForgetResult resultCode);
    }
}
