/*
 * Tracks a device's Wi-Fi state over a Bluetooth LE control-point characteristic and exposes it
 * through the BoltWifi capability. Outgoing requests are encoded and written through
 * executeWriteCommand. The device's responses arrive later in processPacket, which updates the
 * shared state kept in ML under its lock and then posts listener callbacks to mCallbackHandler. A
 * scanned network is built from a data packet and a name packet that can arrive in either order,
 * and it is reported only once both are present. Status is cleared when the device disconnects and
 * requested again on each connect.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import android.util.SparseArray;

import com.ralrevio.common.intents.WifiIntentListener;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltWifi;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;
import com.ralrevio.connector.packets.bolt.wifi.BAllowWifiPacket;
import com.ralrevio.connector.packets.bolt.wifi.BConnectHiddenWifiCodec;
import com.ralrevio.connector.packets.bolt.wifi.BConnectWifiCodec;
import com.ralrevio.connector.packets.bolt.wifi.BForgetWifiPacket;
import com.ralrevio.connector.packets.bolt.wifi.BStartWifiScanPacket;
import com.ralrevio.connector.packets.bolt.wifi.BStopWifiScanPacket;
import com.ralrevio.connector.packets.bolt.wifi.BWifiNetworkDataPacket;
import com.ralrevio.connector.packets.bolt.wifi.BWifiNetworkNamePacket;
import com.ralrevio.connector.packets.bolt.wifi.BWifiStatusPacket;
import com.ralrevio.connector.util.Features;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class BWifiHelper extends ControlPointHelper implements BoltWifi {

    private static final Logger L = new Logger("BWifiHelper");

    /**
     * Combines the latest status packet with the current SSID, which comes separately in a name
     * packet with id 0xFF. Until a status packet arrives, each getter returns a default:
     * DISCONNECTED, DISABLED, level 0 or false. The same instance is returned by getWifiStatus and
     * passed to listeners, so later packets change what those holders read.
     */
    public static class WifiStatusImplem implements BWifiStatus {

        public String ssid;

        public BWifiStatusPacket.Rsp status;

        @Override
        public String toString() {
            return "WifiStatusImplem [ssid=" + ssid + ", status=" + status + "]";
        }

        /**
         * In the shown code the only instance is the one MustLock creates, so there is exactly one
         * status object per helper.
         */
        private WifiStatusImplem() {
        }

        @Override
        public WifiIntentListener.WifiConnectionState getConnectionState() {
            return status != null ? status.getConnectionState() : WifiIntentListener.WifiConnectionState.DISCONNECTED;
        }

        @Override
        public int getSignalLevel() {
            return status != null ? status.signalLevel() : 0;
        }

        @Override
        public String getSsid() {
            return ssid;
        }

        @Override
        public WifiIntentListener.WifiState getState() {
            return status != null ? status.getState() : WifiIntentListener.WifiState.DISABLED;
        }

        @Override
        public boolean isAllowed() {
            return status != null ? status.isAllowed() : false;
        }

        /**
         * Becomes true once any status packet has been stored. getWifiStatus and the 0xFF name
         * handling use it so a status made only of defaults is never published.
         */
        public boolean isReady() {
            return status != null;
        }

        @Override
        public boolean isScanning() {
            return status != null ? status.isScanning() : false;
        }
    }

    /**
     * One scanned network, keyed by the id the device assigns. dataPacket and namePacket are each
     * null until their packet arrives. Meanwhile the getters return defaults: a six-byte zero
     * BSSID, OPEN security, level 0, an empty SSID and false flags.
     */
    public static class WifiNetworkImplem implements BWifiNetwork {

        public final int id;

        public BWifiNetworkDataPacket.Rsp dataPacket;

        public BWifiNetworkNamePacket.Rsp namePacket;

        public WifiNetworkImplem(int id) {
            this.id = id;
        }

        @Override
        public byte[] getBssid() {
            return dataPacket != null ? dataPacket.getBssid() : new byte[6];
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public BSecurityType getSecurityType() {
            return dataPacket != null ? dataPacket.getSecurityType() : BSecurityType.OPEN;
        }

        @Override
        public int getSignalLevel() {
            return dataPacket != null ? dataPacket.getLevel() : 0;
        }

        @Override
        public String getSsid() {
            return namePacket != null ? namePacket.getSsid() : "";
        }

        @Override
        public boolean hasAuthError() {
            return dataPacket != null ? dataPacket.hasAuthError() : false;
        }

        @Override
        public boolean isAvailable() {
            return dataPacket != null ? dataPacket.isAvailable() : false;
        }

        @Override
        public boolean isConnected() {
            return dataPacket != null ? dataPacket.isConnected() : false;
        }

        @Override
        public boolean isSaved() {
            return dataPacket != null ? dataPacket.isSaved() : false;
        }

        @Override
        public String toString() {
            return "WifiNetworkImplem [id=" + id + ", dataPacket=" + dataPacket
                    + ", namePacket=" + namePacket + "]";
        }
    }

    /**
     * Holds every piece of mutable state that packet handling and the public getters share. Each
     * access in this class is made inside synchronized (ML), because neither HashMap nor
     * SparseArray is thread-safe on its own.
     */
    public static class MustLock {

        /**
         * Entries may be half-filled (only data or only name). Readers outside processPacket see
         * only complete ones, through getWifiNetworks.
         */
        public final Map<Integer, WifiNetworkImplem> wifiNetworks = new HashMap<>();

        public final WifiStatusImplem wifiStatus = new WifiStatusImplem();

        /**
         * Maps a hidden-network request id to the SSID sent with it. processPacket uses it to
         * attach the SSID to the completion callback.
         */
        public final SparseArray<String> connectHiddenWifiReqs = new SparseArray<>();

        private MustLock() {
        }
    }

    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set lets listeners be added or removed while a posted Runnable is iterating
     * it. Adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public BWifiHelper(Observer observer) {
        // Binds this helper to the BOLT_WIFI characteristic, so the base class routes that
        // characteristic's packets to processPacket.
        super(observer, BTLECharacteristic.Type.BOLT_WIFI);
    }

    //
    // NOTIFY
    //

    private void notifyAllowedRsp(boolean allowed) {
        L.v("notifyAllowedRsp", allowed);
        // Skips posting a Runnable when no one listens. Otherwise the callbacks run later on
        // mCallbackHandler's thread, never on the caller's thread or while ML is held, with the
        // values captured here.
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onAllowWifiRsp(allowed);
                }
            }
        });
    }

    private void notifyConnectHiddenWifiRsp(final int requestId, final String ssid,
                                            final BConnectResult connectResult) {
        L.v("notifyConnectHiddenWifiRsp", requestId, connectResult);
        // requestId and ssid are passed through as given, letting a listener match the result to
        // its sendConnectHiddenWifi call.
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onConnectHiddenWifiRsp(requestId, ssid, connectResult);
                }
            }
        });
    }

    /**
     * nw is the live cached entry, so a listener may see fields that a later data or name packet
     * has already replaced.
     */
    private void notifyConnectRsp(final BWifiNetwork nw, final BConnectResult result) {
        L.v("notifyConnectRsp", result);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onConnectWifiRsp(nw, result);
                }
            }
        });
    }

    private void notifyForgetRsp(final BWifiNetwork nw, final BForgetResult result) {
        L.v("notifyForgetRsp", result);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onForgetWifiRsp(nw, result);
                }
            }
        });
    }

    private void notifyStartWifiScanRsp(final BStartScanResult result) {
        L.v("notifyStartWifiScanRsp", result);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onStartWifiScanRsp(result);
                }
            }
        });
    }

    private void notifyStopWifiScanRsp(final BStopScanResult result) {
        L.v("notifyStopWifiScanRsp", result);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onStopWifiScanRsp(result);
                }
            }
        });
    }

    /**
     * Called from processPacket while ML is held. Posting the work defers listener code until
     * after the lock is released.
     */
    private void notifyUpdateWifiNetwork(final BWifiNetwork wifiNetwork) {
        L.v("notifyUpdateWifiNetwork", wifiNetwork);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onWifiScanResult(wifiNetwork);
                }
            }
        });
    }

    private void notifyWifiStatus(final BWifiStatus status) {
        L.v("notifyWifiStatus", status);
        // status is the shared ML.wifiStatus object, and the listener reads it without the lock.
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onWifiStatus(status);
                }
            }
        });
    }

    //
    // BOLT WiFi
    //

    @Override
    public Map<Integer, BWifiNetwork> getWifiNetworks() {
        // Builds a fresh map so callers can iterate it without holding ML. The values are still
        // the live entries, and half-filled entries are left out.
        Map<Integer, BWifiNetwork> networks = new HashMap<>();

        synchronized (ML) {
            for (WifiNetworkImplem wifinetworkImplem : ML.wifiNetworks.values()) {
                if (wifinetworkImplem.dataPacket != null && wifinetworkImplem.namePacket != null) {
                    networks.put(wifinetworkImplem.id, wifinetworkImplem);
                }
            }
        }

        return networks;
    }

    @Override
    public BWifiStatus getWifiStatus() {
        synchronized (ML) {
            // Returns null from each connect until the first status packet arrives, rather than an
            // object filled with defaults.
            return ML.wifiStatus.isReady() ? ML.wifiStatus : null;
        }
    }

    @Override
    public void onDeviceConnected() {
        L.i("onDeviceConnected");
        super.onDeviceConnected();
        // 16 is the DEVICE_ELEMNT feature
        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltWifi);
        } else {
            L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
        sendGetWifiStatus();
    }

    @Override
    public void onDeviceNotConnected() {
        super.onDeviceNotConnected();
        // Resetting status makes getWifiStatus return null until a new status packet arrives. The
        // network map is not touched here.
        synchronized (ML) {
            ML.wifiStatus.status = null;
            ML.wifiStatus.ssid = null;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        Packet.Type type = packet.getType();

        // Packet types without a case here fall to default and are ignored.
        switch (type) {
            case BStartWifiScanPacket:
                notifyStartWifiScanRsp(((BStartWifiScanPacket.Rsp) packet).getResult());
                break;
            case BStopWifiScanPacket:
                BStopWifiScanPacket.Rsp stopWifiScanPacket = (BStopWifiScanPacket.Rsp) packet;
                synchronized (ML) {
                    // Cached scan results are dropped before listeners hear that the scan stopped,
                    // so getWifiNetworks called from the callback is already empty.
                    ML.wifiNetworks.clear();
                }
                notifyStopWifiScanRsp(stopWifiScanPacket.getResult());
                break;
            case BWifiNetworkDataPacket:
                BWifiNetworkDataPacket.Rsp wifiNetworkDataPacket =
                        (BWifiNetworkDataPacket.Rsp) packet;

                // Gets or creates the entry for this id and stores the data. A listener is
                // notified only when the name is already there. Example: data for id 3 arrives
                // first (stored, no callback); the name for id 3 then completes it and triggers a
                // callback; any later data for id 3 triggers another.
                synchronized (ML) {
                    int id = wifiNetworkDataPacket.getId();
                    WifiNetworkImplem wifiNetworkImplem = ML.wifiNetworks.get(id);
                    if (wifiNetworkImplem == null) {
                        wifiNetworkImplem = new WifiNetworkImplem(id);
                        ML.wifiNetworks.put(id, wifiNetworkImplem);
                    }
                    wifiNetworkImplem.dataPacket = wifiNetworkDataPacket;
                    if (wifiNetworkImplem.namePacket != null) {
                        notifyUpdateWifiNetwork(wifiNetworkImplem);
                    }
                }
                break;
            case BWifiNetworkNamePacket:
                BWifiNetworkNamePacket.Rsp wifiNetworkNamePacket =
                        (BWifiNetworkNamePacket.Rsp) packet;
                synchronized (ML) {
                    int id = wifiNetworkNamePacket.getId();
                    // id 0xFF carries the SSID of the current connection
                    if (id == 0xFF) {
                        ML.wifiStatus.ssid = wifiNetworkNamePacket.getSsid();
                        // If no status packet has arrived yet, the SSID is kept and is published
                        // with the next status packet.
                        if (ML.wifiStatus.isReady()) {
                            notifyWifiStatus(ML.wifiStatus);
                        }
                    } else {
                        WifiNetworkImplem wifiNetworkImplem = ML.wifiNetworks.get(id);
                        // This mirrors the data case: the entry is created on demand, and the
                        // callback waits until both halves are present.
                        if (wifiNetworkImplem == null) {
                            wifiNetworkImplem = new WifiNetworkImplem(id);
                            ML.wifiNetworks.put(id, wifiNetworkImplem);
                        }
                        wifiNetworkImplem.namePacket = wifiNetworkNamePacket;
                        if (wifiNetworkImplem.dataPacket != null) {
                            notifyUpdateWifiNetwork(wifiNetworkImplem);
                        }
                    }
                }
                break;
            case BWifiStatusPacket:
                BWifiStatusPacket.Rsp wifiStatusPacket = (BWifiStatusPacket.Rsp) packet;
                synchronized (ML) {
                    ML.wifiStatus.status = wifiStatusPacket;
                    // An SSID from an earlier connection is dropped when the device reports it is
                    // not connected. A fresh 0xFF name packet must supply the next one.
                    if (!wifiStatusPacket.getConnectionState().connected()) {
                        ML.wifiStatus.ssid = null;
                    }
                    // The cached network list survives only while the device reports a scan in
                    // progress. Connect or forget responses for ids removed here are then only
                    // logged.
                    if (!wifiStatusPacket.isScanning()) {
                        ML.wifiNetworks.clear();
                    }
                    notifyWifiStatus(ML.wifiStatus);
                }
                break;
            case BConnectWifiPacket:
                BConnectWifiCodec.Rsp wifiConnectPacket = (BConnectWifiCodec.Rsp) packet;
                // The response carries only a network id, so it is matched against the cached scan
                // results. Without a match no callback is sent.
                int connectId = wifiConnectPacket.getWifiNetworkId();
                synchronized (ML) {
                    WifiNetworkImplem wifiNetworkImplem = ML.wifiNetworks.get(connectId);
                    if (wifiNetworkImplem != null) {
                        notifyConnectRsp(wifiNetworkImplem, wifiConnectPacket.getResult());
                    } else {
                        L.e("processPacket BConnectWifiPacket nw not found", connectId);
                    }
                }
                break;
            case BForgetWifiPacket:
                BForgetWifiPacket.Rsp wifiForgetPacket = (BForgetWifiPacket.Rsp) packet;
                int forgetId = wifiForgetPacket.getWifiNetworkId();
                synchronized (ML) {
                    WifiNetworkImplem wifiNetworkImplem = ML.wifiNetworks.get(forgetId);
                    if (wifiNetworkImplem != null) {
                        notifyForgetRsp(wifiNetworkImplem, wifiForgetPacket.getResult());
                    } else {
                        L.e("processPacket BForgetWifiPacket nw not found", forgetId);
                    }
                }
                break;
            case BAllowWifiPacket:
                BAllowWifiPacket allowWifiPacket = (BAllowWifiPacket) packet;
                notifyAllowedRsp(allowWifiPacket.isAllowed());
                break;
            case BConnectHiddenWifiRsp:
                BConnectHiddenWifiCodec.Rsp connectHiddenRsp = (BConnectHiddenWifiCodec.Rsp) packet;
                StdBlobRsp stdBlobRsp = connectHiddenRsp.getStdBlobRsp();
                // Only result codes reporting completion are handled. Any other code is dropped
                // without a callback or log entry.
                if (stdBlobRsp.getStdBlobResultCode().complete()) {
                    synchronized (ML) {
                        int connectHiddenWifiReqId = stdBlobRsp.getRequestId();
                        // This looks up the SSID recorded by sendConnectHiddenWifi. It is missing
                        // if that call's writes failed or the request id is unknown.
                        String ssid = ML.connectHiddenWifiReqs.get(connectHiddenWifiReqId);
                        BConnectResult connectResult = connectHiddenRsp.getConnectResult();
                        if (ssid != null && connectResult != null) {
                            notifyConnectHiddenWifiRsp(connectHiddenWifiReqId, ssid, connectResult);
                        } else {
                            L.e("processPacket", type, "bad ssid/connectResult", ssid,
                                    connectResult);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean sendAllowWifi(boolean allowed) {
        L.i("sendAllowWifi", allowed);
        // The return value reports only whether the write succeeded. The device's answer comes
        // later through processPacket and onAllowWifiRsp.
        return executeWriteCommand(
                BAllowWifiPacket.encodeReqRsp(allowed),
                Packet.Type.BAllowWifiPacket).success();
    }

    @Override
    public boolean sendConnectHiddenWifi(final int requestId, final String ssid, final String pw) {
        L.i("sendConnectHiddenWifi", ssid);

        boolean success = true;
        // The request is split to fit the link's packet size. Each part is written with tag
        // requestId * 100 + i; for example, request 7 in three parts uses 700, 701 and 702.
        // Because &= does not short-circuit, all parts are attempted even after one fails, and the
        // result is true only if each write succeeded.
        int maxPacketSize = getMaxPacketSize();

        Array<byte[]> parts = BConnectHiddenWifiCodec.encodeReqParts(requestId, ssid, pw, maxPacketSize);
        int size = parts.size();
        for (int i = 0; i < size; i++) {
            byte[] part = parts.get(i);
            success &= executeWriteCommand(part,
                    Packet.Type.BConnectHiddenWifiReqPart, requestId * 100 + i).success();
        }

        // The SSID is recorded only after every part was written. If a write fails, a later
        // completion for this id is logged as bad instead of reported.
        if (success) {
            synchronized (ML) {
                ML.connectHiddenWifiReqs.put(requestId, ssid);
            }
        }

        return success;
    }

    @Override
    public boolean sendConnectWifi(BWifiNetwork nw, String password) {
        L.i("sendConnectWifi", nw);

        boolean success = true;

        int wifiNetworkId = nw.getId();

        int maxPacketSize = getMaxPacketSize();

        // Parts are tagged the same way using the network id: network 12 sent in two parts uses
        // 1200 and 1201. The response is matched through wifiNetworks, not through a stored
        // request.
        Array<byte[]> parts = BConnectWifiCodec.encodeReqParts(wifiNetworkId, password, maxPacketSize);
        int size = parts.size();
        for (int i = 0; i < size; i++) {
            byte[] part = parts.get(i);
            success &= executeWriteCommand(part,
                    Packet.Type.BConnectWifiPacket, wifiNetworkId * 100 + i).success();
        }

        return success;
    }

    @Override
    public boolean sendForgetWifi(BWifiNetwork nw) {
        L.i("sendForgetWifi", nw);
        // Only the network id is sent. The result is delivered through onForgetWifiRsp if the id
        // is still cached when the response arrives.
        return executeWriteCommand(BForgetWifiPacket.encodeReq(nw.getId()),
                Packet.Type.BForgetWifiPacket).success();
    }

    @Override
    public boolean sendGetWifiStatus() {
        L.i("sendGetWifiStatus");
        // Also sent from onDeviceConnected. The response refills ML.wifiStatus and reaches
        // listeners through onWifiStatus.
        return executeWriteCommand(BWifiStatusPacket.encodeReq(),
                Packet.Type.BWifiStatusPacket).success();
    }

    @Override
    public boolean sendStartWifiScan() {
        L.i("sendStartWifiScan");
        // Success means the request was written. The scan's outcome arrives as a
        // BStartWifiScanPacket response, and each network arrives as data and name packets.
        return executeWriteCommand(BStartWifiScanPacket.encodeReq(),
                Packet.Type.BStartWifiScanPacket).success();
    }

    @Override
    public boolean sendStopWifiScan() {
        L.i("sendStopWifiScan");
        // The matching response clears the cached networks before onStopWifiScanRsp is posted.
        return executeWriteCommand(BStopWifiScanPacket.encodeReq(),
                Packet.Type.BStopWifiScanPacket).success();
    }

    @Override
    public void addListener(Listener listener) {
        // Listeners added here receive only callbacks posted afterward, because each notify method
        // checks the set before posting.
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
}
