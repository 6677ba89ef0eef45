/*
 * Keeps a cached, lock-guarded picture of the device's configuration and relays configuration
 * traffic for one BTLE characteristic. Inbound packets arrive through processPacket, which caches
 * some values under the ML lock, reassembles multi-packet blobs through per-transfer receivers and
 * the two shared receivers, and then fans each result out to registered listeners. Outbound send
 * methods encode a request, or a list of parts for large payloads, and hand each to
 * executeWriteCommand, which reports success or failure. Getters read only the cache, so they
 * return null until the matching packet has arrived.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltCfg;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.Packet.Type;
import com.ralrevio.connector.packets.bolt.blob.BlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResult;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.cfg.BBoltCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BCompCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BDisplayCfgCodec;
import com.ralrevio.connector.packets.bolt.cfg.BDisplayCfgResetPacket;
import com.ralrevio.connector.packets.bolt.cfg.BGetAllBoltOwnedCfgPacketV2;
import com.ralrevio.connector.packets.bolt.cfg.BGetPlanIdReq;
import com.ralrevio.connector.packets.bolt.cfg.BGetRouteInfoReq;
import com.ralrevio.connector.packets.bolt.cfg.BGetSensorCfgPacketV2;
import com.ralrevio.connector.packets.bolt.cfg.BMapActionCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BMapStatusCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BPartitionInfoCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BPlanIdCodec;
import com.ralrevio.connector.packets.bolt.cfg.BRouteInfoCodec;
import com.ralrevio.connector.packets.bolt.cfg.BSensorCfgPacket;
import com.ralrevio.connector.packets.bolt.cfg.BUpgradeActionPacket;
import com.ralrevio.connector.packets.bolt.cfg.CruxBoltPrefsCodec;
import com.ralrevio.connector.util.Features;
import com.ralrevio.crux.codecs.bolt.CruxBoltUpgradeAction;
import com.ralrevio.crux.plan.CruxPlanId;
import com.ralrevio.crux.plan.CruxPlanManager.CruxPlanManagerSelectPlanResult;
import com.ralrevio.crux.product_specific.bolt.CruxBoltPrefs;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class BCfgHelper extends ControlPointHelper implements BoltCfg {

    private static final Logger L = new Logger("BCfgHelper");

    /**
     * Groups every piece of mutable state that must only be read or written while holding the
     * monitor of the single ML instance. The private constructor means only BCfgHelper can create
     * it, so no other object can hold this lock.
     */
    public static class MustLock {
        public final Map<BBoltCfg, Object> boltValues = new HashMap<BBoltCfg, Object>();
        public final Map<BCompCfg, Object> compValues = new HashMap<BCompCfg, Object>();

        /**
         * Display-config blob transfers still in progress, keyed by blob ID. An entry is added
         * when sequence 0 arrives and removed by DisplayCfgReceiver.done().
         */
        public final SparseArray<DisplayCfgReceiver> displayReceivers = new SparseArray<DisplayCfgReceiver>();
        /**
         * CruxBoltPrefs blob transfers still in progress, keyed by blob ID.
         * CruxBoltPrefsReceiver.onComplete removes each one.
         */
        public final SparseArray<CruxBoltPrefsReceiver> cfgSetReceivers = new SparseArray<CruxBoltPrefsReceiver>();

        /**
         * Latest status per tile pack ID. Each incoming status replaces the previous entry, so at
         * most one status is held per ID.
         */
        public final LongSparseArray<BMapTilePackStatus> tilePackStatuses =
                new LongSparseArray<BMapTilePackStatus>();

        /**
         * Holds the whole last packet per partition, so the free and total byte counts are always
         * read as a pair from the same report.
         */
        public final Map<BPartitionInfoCfg, BPartitionInfoCfgPacket> partitionInfos =
                new EnumMap<BPartitionInfoCfg, BPartitionInfoCfgPacket>(BPartitionInfoCfg.class);

        /**
         * Starts as NOT_SYNCED. It moves to SYNC_IN_PROGRESS when a get-all-statuses request is
         * written or acknowledged, to SYNCED when the finished response arrives, and back to
         * NOT_SYNCED on disconnect or a failed write.
         */
        public BMapTilePackSyncState tilePackSyncState = BMapTilePackSyncState.NOT_SYNCED;

        /**
         * Last plan ID decoded by mPlanIdReceiver. It is null before any plan ID arrives and also
         * when the device reports that no plan is set.
         */
        public CruxPlanId planId;

        private MustLock() {}
    }

    /**
     * This is both the state holder and the lock object; every access to its fields in this class
     * is wrapped in synchronized (ML).
     */
    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set lets listeners be added or removed while a posted callback is iterating,
     * without a ConcurrentModificationException, and it ignores duplicate registrations.
     */
    private final CopyOnWriteArraySet<Listener> mListeners =
            new CopyOnWriteArraySet<BoltCfg.Listener>();

    /**
     * Binds this helper to the BOLT_CFG characteristic type, so the base class routes that
     * characteristic's packets to processPacket.
     */
    public BCfgHelper(Observer observer) {
        super(observer, BTLECharacteristic.Type.BOLT_CFG);
    }

    // //////////////////////////////////////////////////////////
    // BoltCfg.Listener notify methods
    // //////////////////////////////////////////////////////////

    private void notifyBoltCfg(final BBoltCfg type, final Object value) {
        // Each notify method follows the same pattern. It logs, returns early when nobody is
        // listening so no Runnable is posted, and otherwise posts one Runnable to the inherited
        // callback handler. The posted Runnable loops over the listener set as it is when it runs,
        // not as it was when posted. Arguments are captured as finals so the posted code sees the
        // values passed in.
        L.v("notifyBoltCfg", type, value);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onBoltCfg_V1(type, value);
                }
            }
        });
    }

    /**
     * updateTime is forwarded as received from the packet. This method does not check it for null.
     */
    private void notifyCompCfg(final BCompCfg type, final Object value, final TimeInstant updateTime) {
        L.v("notifyCompCfg", type, value);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onCompCfg_V1(type, value, updateTime);
                }
            }
        });
    }

    /**
     * Called from CruxBoltPrefsReceiver.onBlob once a reassembled blob decodes. requestId here is
     * the ID passed to onBlob by the blob receiver.
     */
    private void notifyCruxBoltPrefs(final int requestId, final CruxBoltPrefs cruxBoltPrefs) {
        L.v("notifyCruxBoltPrefs", requestId);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onCruxBoltPrefs_V2(requestId, cruxBoltPrefs);
                }
            }
        });
    }

    /**
     * Reports the device's answer to a sendSetCruxBoltPrefs transfer. Only SUCCESS, DECODING_ERROR
     * and OUT_OF_SEQUENCE reach this method; other codes are dropped in processPacket.
     */
    private void notifyCruxBoltPrefsRsp(final int requestId, final StdBlobResultCode result) {
        L.v("notifyCruxBoltPrefsRsp", requestId, result);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onCruxBoltPrefsRsp_V2(requestId, result);
                }
            }
        });
    }

    /**
     * The data array is passed to listeners as it is, without copying, so a listener that modifies
     * it affects any other listener that reads it afterwards.
     */
    private void notifyDisplayCfg(final int requestId, final byte[] data) {
        L.v("notifyDisplayCfg", requestId, data.length);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onCruxDisplayCfg_V1(requestId, data);
                }
            }
        });
    }

    private void notifyDisplayCfgReset(final StdBlobResultCode result) {
        L.v("notifyDisplayCfgReset", result);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onDisplayCfgResetRsp(result);
                }
            }
        });
    }

    /**
     * result is passed on untyped from BMapActionCfgPacket.Rsp.result(); its meaning depends on
     * the action.
     */
    private void notifyMapActionRsp(final BMapAction action, final long tilePackId,
            final Object result) {
        L.v("notifyMapActionRsp", action, tilePackId, result);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onMapActionRsp(action, tilePackId, result);
                }
            }
        });
    }

    /**
     * This is sometimes called while ML is held, which is safe because it only posts work and
     * never calls listeners directly.
     */
    private void notifyMapSyncStateChanged(final BMapTilePackSyncState state) {
        L.v("notifyMapSyncStateChanged", state);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onMapTileSyncStateChanged(state);
                }
            }
        });
    }

    /**
     * prevStatus is null the first time a status arrives for a tile pack ID.
     */
    private void notifyMapTilePackStatusRsp(final BMapTilePackStatus prevStatus,
            final BMapTilePackStatus newStatus) {
        L.v("notifyMapTilePackStatusRsp", newStatus);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onMapTilePackStatus(prevStatus, newStatus);
                }
            }
        });
    }

    private void notifyPartitionInfoRsp(final BPartitionInfoCfg partition,
            final long freeSpaceBytes, final long totalSpaceBytes) {
        L.v("notifyPartitionInfoRsp", partition, freeSpaceBytes, totalSpaceBytes);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onPartitionInfoRsp(partition, freeSpaceBytes, totalSpaceBytes);
                }
            }
        });
    }

    /**
     * planId may be null, which signals that the device reported no plan, not that decoding
     * failed.
     */
    private void notifyPlanId(final int requestId, final CruxPlanId planId) {
        L.v("notifyPlanId", requestId, planId);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onPlanId(requestId, planId);
                }
            }
        });
    }

    private void notifyRouteInfo(final int requestId, final byte[] data) {
        L.v("notifyRouteInfo", requestId, data.length);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onRouteInfo(requestId, data);
                }
            }
        });
    }

    /**
     * The listener receives the arguments in a different order (type, sensorId, value) from this
     * method's parameters.
     */
    private void notifySensorCfg(final int sensorId, final BSensorCfg type, final Object value) {
        L.v("notifySensorCfg", type, value);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSensorCfg_V1(type, sensorId, value);
                }
            }
        });
    }

    private void notifySetDisplayCfgRsp(final int requestId, final StdBlobResultCode result) {
        L.v("notifySetDisplayCfgRsp", requestId, result);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSetDisplayCfgRsp_V1(requestId, result);
                }
            }
        });
    }

    private void notifySetPlanIdRsp(final int requestId,
            final CruxPlanManagerSelectPlanResult result) {
        L.v("notifySetPlanIdRsp", requestId, result);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSetPlanIdRsp(requestId, result);
                }
            }
        });
    }

    /**
     * resultCode is 0xFF for every failure path in processPacket, otherwise the device's
     * route-info result.
     */
    private void notifySetRouteInfoRsp(final int requestId, final int resultCode) {
        L.v("notifySetRouteInfoRsp", requestId, resultCode);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSetRouteInfoRsp(requestId, resultCode);
                }
            }
        });
    }

    private void notifyUpgradeActionRsp(final int upgradeAction, final boolean success) {
        L.v("notifyUpgradeActionRsp", upgradeAction, success);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onUpgradeActionRsp(upgradeAction, success);
                }
            }
        });
    }

    // //////////////////////////////////////////////////////////
    // BoltCfg METHODS
    // //////////////////////////////////////////////////////////

    @Override
    public Set<Long> getActiveMapTilePackIds() {
        // The result set is built outside the lock and filled under it, so callers get a snapshot
        // they can iterate after the lock is released.
        final Set<Long> activeMapTilePacks = new HashSet<Long>();
        synchronized (ML) {
            int size = ML.tilePackStatuses.size();
            for (int i = 0; i < size; i++) {
                long key = ML.tilePackStatuses.keyAt(i);
                // keyAt gives the key at each index of the LongSparseArray, which is then used to
                // look up the status. The null check protects against a stored null status.
                BMapTilePackStatus mapTilePackStatus = ML.tilePackStatuses.get(key);
                if (mapTilePackStatus != null && mapTilePackStatus.isActive()) {
                    activeMapTilePacks.add(key);
                }
            }
        }
        return activeMapTilePacks;
    }

    @Override
    public Object getBoltCfg(BBoltCfg type) {
        synchronized (ML) {
            // Returns null if this type has never been received since the helper was created.
            // Values are not cleared on disconnect.
            return ML.boltValues.get(type);
        }
    }

    @Override
    public Object getCompCfg(BCompCfg type) {
        synchronized (ML) {
            return ML.compValues.get(type);
        }
    }

    @Override
    public Long getFreeSpaceBytes(BPartitionInfoCfg type) {
        synchronized (ML) {
            BPartitionInfoCfgPacket packet = ML.partitionInfos.get(type);
            // Returns null until a partition-info packet for this partition has been received,
            // because the packet, not a default, is what gets cached.
            return packet != null ? packet.getFreeSpaceBytes() : null;
        }
    }

    @Override
    public BMapTilePackStatus getMapTilePackStatus(long tilePackId) {
        synchronized (ML) {
            return ML.tilePackStatuses.get(tilePackId);
        }
    }

    @Override
    public BMapTilePackSyncState getMapTilePackSyncState() {
        synchronized (ML) {
            return ML.tilePackSyncState;
        }
    }

    @Override
    public Long getTotalSpaceBytes(BPartitionInfoCfg type) {
        synchronized (ML) {
            BPartitionInfoCfgPacket packet = ML.partitionInfos.get(type);
            return packet != null ? packet.getTotalSpaceBytes() : null;
        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // Registers the BoltCfg capability only when feature flag 16 is enabled; otherwise the
        // capability stays unregistered and only an error is logged.
        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltCfg);
        } else {
            L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
    }

    @Override
    public void onDeviceNotConnected() {
        // Only the tile sync state is reset. Cached cfg values, tile statuses, partition info and
        // the plan ID survive the disconnect, and any in-progress blob receivers stay in their
        // maps.
        super.onDeviceNotConnected();

        synchronized (ML) {
            ML.tilePackSyncState = BMapTilePackSyncState.NOT_SYNCED;
            notifyMapSyncStateChanged(ML.tilePackSyncState);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        // Dispatches on the packet type that the packet object reports about itself; each case
        // casts to the concrete class that carries that type. A packet whose class does not match
        // its type would throw ClassCastException here. Types with no case are ignored silently.
        final Type type = packet.getType();

        switch (type) {
        case BBoltCfgPacketV1:
            BBoltCfgPacket bBoltCfgPacket = (BBoltCfgPacket) packet;
            BBoltCfg boltCfgType = bBoltCfgPacket.getCfgType();
            Object boltValue = bBoltCfgPacket.getValue();

            // A null value is never cached or notified, so getBoltCfg keeps returning the last
            // good value.
            if (boltValue != null) {
                synchronized (ML) {
                    // The lock covers only the map write, and the notification is posted after the
                    // lock is released.
                    ML.boltValues.put(boltCfgType, boltValue);
                }
                notifyBoltCfg(boltCfgType, boltValue);
            } else {
                L.e("processPacket unexpected null value", boltCfgType);
            }
            break;
        case BCompCfgPacketV1:
            BCompCfgPacket bCompCfgPacket = (BCompCfgPacket) packet;
            BCompCfg compCfgType = bCompCfgPacket.getCfgType();
            Object compValue = bCompCfgPacket.getValue();

            if (compValue != null) {
                synchronized (ML) {
                    ML.compValues.put(compCfgType, compValue);
                }
                notifyCompCfg(compCfgType, compValue,
                        bCompCfgPacket.getUpdateTime());
            } else {
                L.e("processPacket unexpected null value", compCfgType);
            }
            break;
        // Sensor values are not cached, so there is no getter for them; they are only forwarded to
        // listeners.
        case BSensorCfgPacket:
            BSensorCfgPacket bDeviceCfgPacket = (BSensorCfgPacket) packet;
            BSensorCfg deviceCfgType = bDeviceCfgPacket.getCfgType();
            int deviceId = bDeviceCfgPacket.getSensorId();
            Object deviceValue = bDeviceCfgPacket.getValue();

            if (deviceValue != null) {
                notifySensorCfg(deviceId, deviceCfgType, deviceValue);
            } else {
                L.e("processPacket unexpected null value", deviceCfgType);
            }
            break;
        case BDisplayCfgPacket:
            // One packet type carries both directions: an incoming request part is fed into blob
            // reassembly, while a response reports the outcome of an earlier sendSetDisplayCfg_V1.
            if (packet instanceof BDisplayCfgCodec.SendPacketReq) {
                BDisplayCfgCodec.SendPacketReq req = (BDisplayCfgCodec.SendPacketReq) packet;
                synchronized (ML) {
                    Integer blobId = req.getBlobId();
                    if (blobId == null) {
                        L.e("processPacket", type, "missing blob ID");
                        // This return leaves processPacket entirely, not just this case, and
                        // releases ML on the way out.
                        return;
                    }

                    DisplayCfgReceiver displayCfgReceiver = ML.displayReceivers.get(blobId);
                    // A transfer already in progress takes every later part, and the receiver
                    // itself checks the sequence order.
                    if (displayCfgReceiver != null) {
                        displayCfgReceiver.addPacket(req);
                    } else {
                        int sequence = req.getSequence();
                        // Only a sequence-0 part can open a new transfer. For example, if blob 4
                        // has no receiver and a part with sequence 2 arrives, it is logged and
                        // discarded, and no receiver is created.
                        if (sequence == 0) {
                            displayCfgReceiver = new DisplayCfgReceiver(blobId, sequence);
                            ML.displayReceivers.put(blobId, displayCfgReceiver);
                            displayCfgReceiver.addPacket(req);
                        } else {
                            L.e("processPacket", type, "new blob transfers must start with seq 0",
                                    sequence);
                        }
                    }
                }
            } else if (packet instanceof BDisplayCfgCodec.SendPacketRsp) {
                BDisplayCfgCodec.SendPacketRsp sendCfgReqRsp = (BDisplayCfgCodec.SendPacketRsp) packet;
                StdBlobResultCode result = sendCfgReqRsp.getResult();
                // Only these three result codes are passed to listeners; any other code is dropped
                // without logging.
                switch (result) {
                case SUCCESS:
                case DECODING_ERROR:
                case OUT_OF_SEQUENCE:
                    notifySetDisplayCfgRsp(sendCfgReqRsp.getRequestId(), result);
                    break;
                default:
                    break;
                }
            }
            break;
        case BDisplayCfgResetPacket:
            BDisplayCfgResetPacket resetDisplayCfgPacket = (BDisplayCfgResetPacket) packet;
            notifyDisplayCfgReset(resetDisplayCfgPacket.getResult());
            break;
        case BMapActionCfgPacket:
            // Only the Rsp variant is expected for this type. The cast fails if any other
            // BMapActionCfgPacket subtype arrives.
            BMapActionCfgPacket.Rsp bMapActionCfgPacket = (BMapActionCfgPacket.Rsp) packet;
            BMapAction action = bMapActionCfgPacket.getAction();
            switch (action) {
            case GET_ALL_STATUSES:
                synchronized (ML) {
                    // The device acknowledging GET_ALL_STATUSES marks the sync as in progress,
                    // matching the state sendMapAction already set after a successful write.
                    ML.tilePackSyncState = BMapTilePackSyncState.SYNC_IN_PROGRESS;
                    notifyMapSyncStateChanged(ML.tilePackSyncState);
                }
                break;
            case FINISHED_GET_ALL_STATUSES:
                synchronized (ML) {
                    // Statuses that arrived between these two responses now make up the full
                    // tile-pack picture.
                    ML.tilePackSyncState = BMapTilePackSyncState.SYNCED;
                    notifyMapSyncStateChanged(ML.tilePackSyncState);
                }
                break;

            default:
                break;
            }

            // Every map action, including the two sync markers above, is also reported to
            // listeners with its tile pack ID and result.
            notifyMapActionRsp(action, bMapActionCfgPacket.getTilePackId(),
                    bMapActionCfgPacket.result());
            break;
        case BMapStatusCfgPacket:
            // The tile pack ID comes from the status itself, so a status with a new ID adds an
            // entry and one with a known ID overwrites it.
            BMapTilePackStatus status = ((BMapStatusCfgPacket) packet).getStatus();

            BMapTilePackStatus prevStatus;
            synchronized (ML) {
                long tilePackId = status.getTilePackId();
                // The previous value is read and replaced inside one locked block, so two
                // concurrent statuses for the same ID cannot both see the same previous status.
                prevStatus = ML.tilePackStatuses.get(tilePackId);
                ML.tilePackStatuses.put(tilePackId, status);
            }

            notifyMapTilePackStatusRsp(prevStatus, status);
            break;
        case BPartitionInfoCfgPacket:
            BPartitionInfoCfgPacket partitionInfoCfgPacket = (BPartitionInfoCfgPacket) packet;
            BPartitionInfoCfg partition = partitionInfoCfgPacket.getPartition();
            synchronized (ML) {
                // Storing the whole packet lets getFreeSpaceBytes and getTotalSpaceBytes answer
                // from the same report.
                ML.partitionInfos.put(partition, partitionInfoCfgPacket);
            }
            notifyPartitionInfoRsp(partition, partitionInfoCfgPacket.getFreeSpaceBytes(),
                    partitionInfoCfgPacket.getTotalSpaceBytes());
            break;
        case CruxBoltPrefsPacket:
            // This handles the same blob reassembly as display config, but it creates
            // CruxBoltPrefsReceiver instances tracked in cfgSetReceivers.
            if (packet instanceof CruxBoltPrefsCodec.BlobPart) {
                CruxBoltPrefsCodec.BlobPart blobPart = (CruxBoltPrefsCodec.BlobPart) packet;
                synchronized (ML) {
                    Integer blobId = blobPart.getBlobId();

                    if (blobId == null) {
                        L.e("processPacket", type, "missing blob ID");
                        return;
                    }

                    CruxBoltPrefsReceiver blobReceiver = ML.cfgSetReceivers.get(blobId);
                    if (blobReceiver != null) {
                        blobReceiver.addPacket(blobPart);
                    } else {
                        int sequence = blobPart.getSequence();
                        if (sequence == 0) {
                            // The blob ID is stored as the receiver's requestId, and onComplete
                            // uses it to remove this entry.
                            blobReceiver = new CruxBoltPrefsReceiver(blobId);
                            ML.cfgSetReceivers.put(blobId, blobReceiver);
                            blobReceiver.addPacket(blobPart);
                        } else {
                            L.e("processPacket", type, "new blob transfers must start with seq 0",
                                    sequence);
                        }
                    }
                }
            } else if (packet instanceof CruxBoltPrefsCodec.BlobRsp) {
                CruxBoltPrefsCodec.BlobRsp blobRsp = (CruxBoltPrefsCodec.BlobRsp) packet;
                StdBlobResultCode result = blobRsp.getResult();

                switch (result) {
                case SUCCESS:
                case DECODING_ERROR:
                case OUT_OF_SEQUENCE:
                    notifyCruxBoltPrefsRsp(blobRsp.getRequestId(), result);
                    break;
                default:
                    break;
                }
            }
            break;
        case BSendRouteInfoReqPart:
            BRouteInfoCodec.ReqPart routeInfoReqPart = (BRouteInfoCodec.ReqPart) packet;
            // Route-info parts all go to one shared receiver, so there is no per-blob map or
            // sequence-0 check here. Ordering is left to the StdBlobReceiver.
            mRouteInfoReceiver.addPacket(routeInfoReqPart);
            break;
        case BSendRouteInfoRsp:
            BRouteInfoCodec.Rsp routeInfoRsp = (BRouteInfoCodec.Rsp) packet;
            // The blob result code is checked first; only SUCCESS carries a route-info result of
            // its own.
            switch (routeInfoRsp.getStdBlobResultCode()) {
            case SUCCESS:
                int result = routeInfoRsp.getBRouteInfoResult();
                // 0xFF is treated as "no result present". Listeners then get 0xFF in this case and
                // for decoding and sequence errors alike.
                if (result == 0xFF) {
                    L.e("processPacket", type, "unexpected missing result");
                    notifySetRouteInfoRsp(routeInfoRsp.getRequestId(), 0xFF);
                } else {
                    notifySetRouteInfoRsp(routeInfoRsp.getRequestId(), result);
                }
                break;
            case DECODING_ERROR:
            case OUT_OF_SEQUENCE:
                notifySetRouteInfoRsp(routeInfoRsp.getRequestId(), 0xFF);
                break;
            default:
                break;
            }
            break;
        case BUpgradeActionPacket:
            BUpgradeActionPacket.Rsp bUpgradeActionRspPacket = (BUpgradeActionPacket.Rsp) packet;
            notifyUpgradeActionRsp(bUpgradeActionRspPacket.getUpgradeAction(),
                    bUpgradeActionRspPacket.isSuccess());
            break;
        case BSendPlanIdReqPart:
            BPlanIdCodec.ReqPart planIdReqPart = (BPlanIdCodec.ReqPart) packet;
            // Plan-ID parts also use a single shared receiver, mPlanIdReceiver, which updates
            // ML.planId when the blob is complete.
            mPlanIdReceiver.addPacket(planIdReqPart);
            break;
        case BSendPlanIdRsp:
            BPlanIdCodec.Rsp planIdRsp = (BPlanIdCodec.Rsp) packet;
            switch (planIdRsp.getStdBlobResultCode()) {
            case SUCCESS:
                // A missing select-plan result in an otherwise successful response is reported as
                // FAILED rather than passing null to listeners.
                CruxPlanManagerSelectPlanResult result = planIdRsp.getResult();
                if (result == null) {
                    L.e("processPacket", type, "unexpected missing result");
                    notifySetPlanIdRsp(planIdRsp.getRequestId(),
                            CruxPlanManagerSelectPlanResult.FAILED);
                } else {
                    notifySetPlanIdRsp(planIdRsp.getRequestId(), result);
                }
                break;
            case DECODING_ERROR:
            case OUT_OF_SEQUENCE:
                notifySetPlanIdRsp(planIdRsp.getRequestId(),
                        CruxPlanManagerSelectPlanResult.FAILED);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean sendDisplayCfgReset() {
        L.i("sendResetDisplayCfg");
        byte[] encodeResetDisplayCfgReq = BDisplayCfgResetPacket.encodeReq();
        // Each send method returns only whether the write was issued successfully. The device's
        // answer arrives later through processPacket and the listeners.
        return executeWriteCommand(encodeResetDisplayCfgReq, Type.BDisplayCfgResetPacket).success();
    }

    @Override
    public boolean sendGetAllBoltOwnedCfg_V2(int requestId) {
        L.i("sendGetAllBoltOwnedCfg_V2", requestId);
        byte[] bGetAllBoltOwnedCfgPacketV2 = BGetAllBoltOwnedCfgPacketV2.encodeReq(requestId);
        return executeWriteCommand(bGetAllBoltOwnedCfgPacketV2, Type.BGetAllBoltOwnedCfgPacketV2)
                .success();
    }

    @Override
    public boolean sendGetBoltCfg_V1(BBoltCfg boltCfg) {
        L.i("sendGetBoltCfg_V1", boltCfg);
        // A null value encodes a get request; the set variant passes a real value to the same
        // encoder.
        byte[] encodeBoltCfgPacket = BBoltCfgPacket.encodeReqRsp(boltCfg, null);

        // The cfg code is used as the write's request ID. For example, a type with code 5 gets
        // reqId 5 for a get and -5 for the matching set in sendSetBoltCfg_V1.
        int reqId = boltCfg.getCode();
        return executeWriteCommand(encodeBoltCfgPacket, Type.BBoltCfgPacketV1, reqId).success();
    }

    @Override
    public boolean sendGetCompCfg_V1(BCompCfg compCfgType) {
        L.i("sendGetCompCfg_V1", compCfgType);
        byte[] encodeCompCfgPacket = BCompCfgPacket.encodeReqRspV1(compCfgType, null, null);

        int reqId = compCfgType.getCode();
        return executeWriteCommand(encodeCompCfgPacket, Type.BCompCfgPacketV1, reqId).success();
    }

    @Override
    public boolean sendGetDisplayCfg_V1(int requestId) {
        L.i("sendGetDisplayCfg_V1", requestId);
        // This only requests the display config; the reply arrives as a multi-part blob handled by
        // the BDisplayCfgPacket case in processPacket.
        byte[] getDisplayCfgReq = BDisplayCfgCodec.encodeGetCfgReq(requestId);

        return executeWriteCommand(getDisplayCfgReq, Type.BDisplayCfgPacket).success();
    }

    @Override
    public boolean sendGetPartitionInfo(BPartitionInfoCfg partition) {
        L.i("sendGetPartitionInfo", partition);
        byte[] encodePartitionInfoCfgReq = BPartitionInfoCfgPacket.encodeReq(partition);
        return executeWriteCommand(encodePartitionInfoCfgReq, Type.BPartitionInfoCfgPacket)
                .success();
    }

    @Override
    public boolean sendGetPlanId(int requestId) {
        L.i("sendGetPlanId", requestId);
        byte[] encodeReq = BGetPlanIdReq.encodeReq(requestId);
        return executeWriteCommand(encodeReq, Type.BGetPlanIdReq).success();
    }

    @Override
    public boolean sendGetRouteInfo(int requestId) {
        L.i("sendGetRouteInfo", requestId);
        byte[] encodeReq = BGetRouteInfoReq.encodeReq(requestId);
        return executeWriteCommand(encodeReq, Type.BGetRouteInfoReq).success();
    }

    @Override
    public boolean sendGetSensorCfg_V1(BSensorCfg sensorCfgType, int sensorId) {
        L.i("sendGetDeviceCfg", sensorCfgType);
        byte[] encodeBDeviceCfgPacket = BSensorCfgPacket.encodeReqRspV1(sensorCfgType, sensorId,
                null);

        // The sensor ID is folded into the request ID so the same cfg type on different sensors
        // gets different IDs. For example, code 7 on sensor 3 gives 7 + 3 * 1000 = 3007, and the
        // matching set uses -3007.
        int reqId = sensorCfgType.getCode() + sensorId * 1000;
        return executeWriteCommand(encodeBDeviceCfgPacket, Type.BSensorCfgPacket, reqId).success();
    }

    @Override
    public boolean sendGetSensorCfg_V2(int sensorId, int index) {
        L.i("sendGetSensorCfg_V2", sensorId);
        return executeWriteCommand(BGetSensorCfgPacketV2.encodeReq(sensorId, index),
                Type.BGetSensorCfgPacketV2).success();
    }

    /**
     * Map actions do not take a caller request ID, so this counter gives each write a new ID. The
     * first call uses 1.
     */
    private final AtomicInteger mMapActionRequestId = new AtomicInteger(0);

    @Override
    public boolean sendMapAction(BMapAction action, long tilePackId) {
        L.i("sendMapAction", action, tilePackId);
        byte[] encodeReq = BMapActionCfgPacket.encodeReq(action, tilePackId);

        // incrementAndGet is atomic, so concurrent callers never get the same ID.
        boolean success =
                executeWriteCommand(encodeReq, Type.BMapActionCfgPacket,
                        mMapActionRequestId.incrementAndGet()).success();

        // Only a full status sync changes local state. A successful write enters SYNC_IN_PROGRESS
        // at once, before the device responds, and a failed write drops back to NOT_SYNCED, so the
        // state does not get stuck in progress.
        if (action == BMapAction.GET_ALL_STATUSES) {
            synchronized (ML) {
                ML.tilePackSyncState =
                        success ? BMapTilePackSyncState.SYNC_IN_PROGRESS
                                : BMapTilePackSyncState.NOT_SYNCED;

                notifyMapSyncStateChanged(ML.tilePackSyncState);
            }
        }

        return success;
    }

    @Override
    public boolean sendSetBoltCfg_V1(BBoltCfg boltCfg, Object value) {
        L.i("sendSetBoltCfg_V1", boltCfg, value);
        byte[] encodeBoltCfgPacket = BBoltCfgPacket.encodeReqRsp(boltCfg, value);

        // A negative code keeps set requests apart from get requests of the same type, which use
        // the positive code.
        int reqId = boltCfg.getCode() * -1;
        return executeWriteCommand(encodeBoltCfgPacket, Type.BBoltCfgPacketV1, reqId).success();
    }

    @Override
    public boolean sendSetCompCfg_V1(BCompCfg compCfgType, Object value, TimeInstant updateTime) {
        L.i("sendSetCompCfg_V1", compCfgType, value, updateTime);
        byte[] encodeCompCfgPacket = BCompCfgPacket.encodeReqRspV1(compCfgType, value, updateTime);

        // The same sign rule applies as for bolt cfg: the negative cfg code is the request ID for
        // a set.
        int reqId = compCfgType.getCode() * -1;
        return executeWriteCommand(encodeCompCfgPacket, Type.BCompCfgPacketV1, reqId).success();
    }

    @Override
    public boolean sendSetCruxBoltPrefs(int requestId, CruxBoltPrefs cruxBoltPrefs) {
        L.i("sendSetCruxBoltPrefs", requestId);
        // It starts as true and is ANDed with each part's result, so one failed part makes the
        // whole call return false, but the remaining parts are still written. For example, with
        // three parts where the second fails, all three are attempted and the call returns false.
        boolean success = true;

        // The payload is split into parts that each fit in getMaxPacketSize(), so the part count
        // depends on the negotiated packet size.
        Array<byte[]> sendCruxBoltPrefsParts =
                CruxBoltPrefsCodec.encodeCruxBoltPrefsParts(requestId, cruxBoltPrefs,
                        getMaxPacketSize());

        // A null parts list means encoding failed, and nothing is written.
        if (sendCruxBoltPrefsParts == null) {
            L.e("sendSetCruxBoltPrefs encodeCruxBoltPrefsParts FAILED");
            return false;
        }

        // expectedBytes is only used in the log below and totals the encoded part sizes, including
        // any per-part overhead the codec adds.
        int expectedBytes = 0;
        for (int partNum = 0, partsSize = sendCruxBoltPrefsParts.size(); partNum < partsSize; partNum += 1) {
            byte[] part = sendCruxBoltPrefsParts.get(partNum);

            expectedBytes += part.length;

            // Each part gets a request ID derived from the caller's ID and its index; for example,
            // requestId 7 with part index 2 gives 702.
            int reqId = requestId * 100 + partNum;

            success &=
                    executeWriteCommand(part, Type.CruxBoltPrefsPacket, reqId).success();
        }

        L.v("sendSetCruxBoltPrefs", expectedBytes, "bytes over", sendCruxBoltPrefsParts.size(),
                "packets");

        return success;
    }

    @Override
    public boolean sendSetDisplayCfg_V1(int requestId, byte[] cfg) {
        L.i("sendSetDisplayCfg_V1", requestId);
        boolean success = true;

        // The parts list is used without a null check here, unlike sendSetCruxBoltPrefs. Like the
        // other multi-part sends, an empty list writes nothing and returns true.
        Array<byte[]> sendCfgReqParts = BDisplayCfgCodec.encodeSendCfgReqPackets(requestId, cfg,
                getMaxPacketSize());
        for (int reqNum = 0, reqSize = sendCfgReqParts.size(); reqNum < reqSize; reqNum += 1) {
            byte[] part = sendCfgReqParts.get(reqNum);

            // The request ID scheme matches sendSetCruxBoltPrefs, requestId * 100 + part index,
            // and the parts are written in order.
            int reqId = requestId * 100 + reqNum;
            success &=
                    executeWriteCommand(part, Type.BDisplayCfgPacket, reqId).success();
        }

        return success;
    }

    @Override
    public boolean sendSetPlanId(int requestId, CruxPlanId planId) {
        L.i("sendSetPlanId", requestId, planId);
        boolean success = true;

        // The plan ID is split into parts using the current max packet size. The device's answer
        // comes back as a BSendPlanIdRsp packet.
        Array<byte[]> reqParts =
                BPlanIdCodec.encodeReqParts(requestId, planId, getMaxPacketSize());
        for (int partNum = 0, partsSize = reqParts.size(); partNum < partsSize; partNum += 1) {
            byte[] part = reqParts.get(partNum);

            int reqId = requestId * 100 + partNum;

            // Each part is written even after an earlier failure, and the overall result is true
            // only when every write succeeded.
            success &= executeWriteCommand(part, Type.BSendPlanIdReqPart, reqId).success();
        }

        return success;
    }

    @Override
    public boolean sendSetRouteInfo(int requestId, byte[] routeInfo) {
        L.i("sendSetRouteInfo", requestId, routeInfo);
        boolean success = true;

        // Route info follows the same multi-part write and request ID scheme as the plan ID. The
        // reply is handled in the BSendRouteInfoRsp case.
        Array<byte[]> reqParts =
                BRouteInfoCodec.encodeReqParts(requestId, routeInfo, getMaxPacketSize());
        for (int partNum = 0, partsSize = reqParts.size(); partNum < partsSize; partNum += 1) {
            byte[] part = reqParts.get(partNum);

            int reqId = requestId * 100 + partNum;

            success &= executeWriteCommand(part, Type.BSendRouteInfoReqPart, reqId).success();
        }

        return success;
    }

    @Override
    public boolean sendSetSensorCfg_V1(int sensorId, BSensorCfg sensorCfgType, Object value) {
        L.i("sendSetDeviceCfg", sensorCfgType, value);
        byte[] encodeBSensorCfgPacket = BSensorCfgPacket.encodeReqRspV1(sensorCfgType, sensorId,
                value);

        // The sensor request ID negated for a set: code 7 on sensor 3 gives -(7 + 3000) = -3007.
        int reqId = (sensorCfgType.getCode() + sensorId * 1000) * -1;
        return executeWriteCommand(encodeBSensorCfgPacket, Type.BSensorCfgPacket, reqId).success();
    }

    @Override
    public boolean sendUpgradeAction(int upgradeAction) {
        // The action int is logged through CruxBoltUpgradeAction.toString but sent as it is. The
        // outcome arrives as a BUpgradeActionPacket response.
        L.i("sendUpgradeAction", CruxBoltUpgradeAction.toString(upgradeAction));
        byte[] upgradeActionReq = BUpgradeActionPacket.encodeReq(upgradeAction);

        return executeWriteCommand(upgradeActionReq, Type.BUpgradeActionPacket).success();
    }

    @Override
    public void addListener(Listener listener) {
        // Adding a listener that is already registered has no effect, because the set rejects
        // duplicates.
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        // Runnables already posted still run, but they iterate the now empty set and reach no one.
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    // /////////////////////////////////////////////
    // StdBlobReceiver for CruxBoltPrefs
    // /////////////////////////////////////////////
    public class CruxBoltPrefsReceiver extends StdBlobReceiver {

        /**
         * Per-receiver logger returned from L() so that the base receiver's log lines carry this
         * receiver's tag.
         */
        private final Logger L = new Logger("BCfgHelper-CruxBoltPrefsReceiver");
        /**
         * Holds the blob ID used as the key in ML.cfgSetReceivers, not the requestId that onBlob
         * receives.
         */
        public final int requestId;

        public CruxBoltPrefsReceiver(int requestId) {
            super(BCfgPacket.OpCode.SEND_DISPLAY_CFG_REQ_V1.getCode(),
                    BCfgPacket.OpCode.SEND_DISPLAY_CFG_REQ_V1_LAST.getCode(), null);
            this.requestId = requestId;
        }

        /**
         * Decodes the reassembled blob into a fresh CruxBoltPrefs. A decode failure returns
         * DECODING_ERROR and notifies no one, and success notifies listeners with the requestId
         * carried by the blob.
         */
        @Override
        public StdBlobResult onBlob(int requestId, int sequence, IBlob blob) {
            byte[] cfgPayload = blob.getData();
            CruxBoltPrefs cruxBoltPrefs = new CruxBoltPrefs();
            if (!cruxBoltPrefs.decode(cfgPayload)) {
                L.e("onBlob decode FAILED");
                return StdBlobResult.DECODING_ERROR;
            }
            notifyCruxBoltPrefs(requestId, cruxBoltPrefs);
            return StdBlobResult.SUCCESS;
        }

        /**
         * The superclass's completion handling runs first, then this transfer is removed from the
         * map, so a later sequence-0 part with the same blob ID starts a new receiver.
         */
        @Override
        public void onComplete(int requestId, int blobId, StdBlobResult result) {
            super.onComplete(requestId, blobId, result);
            synchronized (ML) {
                ML.cfgSetReceivers.remove(this.requestId);
            }
        }

        @Override
        public Logger L() {
            return L;
        }

    }

    // /////////////////////////////////////////////
    // StdBlobReceiver for RouteInfo
    // /////////////////////////////////////////////
    private final StdBlobReceiver mRouteInfoReceiver =
            new StdBlobReceiver(BCfgPacket.OpCode.ROUTE_INFO_REQ.getCode(),
                    BCfgPacket.OpCode.ROUTE_INFO_REQ_LAST.getCode(), null) {

                // Logger returned from L() for messages logged by this receiver.
                private final Logger L = new Logger("BCfgHelper-RouteInfoReceiver");

                // The payload is passed to listeners as raw bytes without decoding or caching, so
                // this always reports SUCCESS.
                @Override
                public StdBlobResult onBlob(int requestId, int sequence, IBlob blob) {
                    byte[] cfgPayload = blob.getData();
                    notifyRouteInfo(requestId, cfgPayload);
                    return StdBlobResult.SUCCESS;
                }

                @Override
                public Logger L() {
                    return L;
                }
            };

    // /////////////////////////////////////////////
    // StdBlobReceiver for PlanId
    // /////////////////////////////////////////////
    private final StdBlobReceiver mPlanIdReceiver =
            new StdBlobReceiver(BCfgPacket.OpCode.PLAN_ID_REQ.getCode(),
                    BCfgPacket.OpCode.PLAN_ID_REQ_LAST.getCode(), null) {

                private final Logger L = new Logger("BCfgHelper-PlanIdReceiver");

                // Turns the reassembled payload into a plan ID, caches it in ML and notifies
                // listeners. A decode failure returns DECODING_ERROR without changing the cached
                // value.
                @Override
                public StdBlobResult onBlob(int requestId, int sequence, IBlob blob) {
                    byte[] payload = blob.getData();

                    CruxPlanId planId;

                    // A payload of exactly one zero byte means "no plan", which is stored and
                    // reported as null. Any other payload, including an empty one, goes to
                    // CruxPlanId.decode.
                    if (payload.length == 1 && payload[0] == 0) {
                        planId = null;
                    } else {
                        planId = CruxPlanId.decode(new Decoder(payload));

                        if (planId == null) {
                            L.e("onBlob CruxPlanId.decode FAILED");
                            return StdBlobResult.DECODING_ERROR;
                        }
                    }

                    // The cache is updated under the lock before listeners are notified, so a
                    // listener that calls back into this helper sees the new value.
                    synchronized (ML) {
                        ML.planId = planId;
                    }

                    notifyPlanId(requestId, planId);
                    return StdBlobResult.SUCCESS;
                }

                @Override
                public Logger L() {
                    return L;
                }
            };

    // /////////////////////////////////////////////
    // BlobReceiver for DisplayCfg
    // /////////////////////////////////////////////
    public class DisplayCfgReceiver extends BlobReceiver {

        /**
         * Logger returned from L() for messages logged by this receiver.
         */
        private final Logger L = new Logger("BCfgHelper-DisplayCfgReceiver");
        /**
         * The key in ML.displayReceivers; processPacket passes the blob ID here, and listeners
         * receive it as the request ID.
         */
        public final int requestId;

        /**
         * processPacket always passes sequence 0 here, because only a sequence-0 part may create a
         * receiver.
         */
        public DisplayCfgReceiver(int requestId, int sequence) {
            super(sequence);
            this.requestId = requestId;
        }

        /**
         * Removes this receiver from the map so the next sequence-0 part with the same ID starts a
         * new transfer. Each terminal callback below calls it.
         */
        public void done() {
            synchronized (ML) {
                ML.displayReceivers.remove(requestId);
            }
        }

        /**
         * The reassembled bytes go to listeners without being decoded here, and then the transfer
         * is ended.
         */
        @Override
        public void onBlob(IBlob blob) {
            byte[] cfgJsonPayload = blob.getData();

            notifyDisplayCfg(this.requestId, cfgJsonPayload);

            // This must run after the notification has been posted. Without it, later parts with
            // this blob ID would keep going to this finished receiver.
            done();

        }

        /**
         * A failed decode is logged and nothing is sent to listeners. The entry is still removed
         * so the device can retry from sequence 0.
         */
        @Override
        public void onBlobDecodeFailed() {
            L.e("onBlobDecodeFailed", this.requestId);

            done();
        }

        /**
         * An out-of-order part ends the whole transfer rather than waiting for the missing part,
         * so the sender has to restart at sequence 0.
         */
        @Override
        public void onOutOfSequence(IBlobPacket packet, int receivedSequence) {
            L.e("onOutOfSequence", this.requestId);

            done();
        }

        @Override
        public Logger L() {
            return L;
        }

    }

}
