/*
 * Links this app to its peer device through the Wearable Data Layer, and behaves differently
 * depending on isRunningOnWearable(). On the watch it finds the peer through the main_app
 * capability and reads the peer's data item to check the protocol. On the phone it polls connected
 * nodes on a timer and publishes a data item that carries the sync traits. Sync buses from the
 * sync controller are converted to DataMap lists and sent as messages to every node in mNodes.
 * Incoming bus messages are converted back and dispatched. mMsgClient being non-null marks the
 * engine as started, so setup() must come before reset().
 */
package com.pelsatro.golfpad.wear;

import android.net.Uri;
import android.util.Log;

import com.pelsatro.golfpad.context.ContextObjectEngine;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncAtom;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncBlock;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncBus;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class WearConnect extends ContextObjectEngine {
    private static final String LOG_TAG = "WearConnect";
    private static final String CAPABILITY_MAIN_APP = "main_app";
    /**
     * Both sides use the path "/data": the phone writes the item there and the watch reads and
     * filters by it.
     */
    private static final Uri DATA_ITEM_URI = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).path("/data").build();
    /**
     * Splits into two elements, "sync" and "2.0", which are stored in the data item as key "/sync"
     * with value "2.0".
     */
    private static final String[] SYNC_TRAITS = "sync/2.0".split("/");
    /**
     * Sentinel meaning no version guard has been armed yet. The dispatcher checks for it by
     * identity.
     */
    private static final Runnable SKIP = () -> { };

    private MessageClient mMsgClient;
    /**
     * Peers that outgoing messages go to. On the watch it holds at most one node. On the phone it
     * holds every connected node.
     */
    private List<Node> mNodes = new ArrayList<>();
    private Timer mConnectTimer = null;

    /**
     * Registered only on the watch. It receives changes in the reachable nodes that advertise
     * main_app.
     */
    private final CapabilityClient.OnCapabilityChangedListener mOnCapabilityChanged = capabilityInfo -> {
        if(!capabilityInfo.getName().equals(CAPABILITY_MAIN_APP)) {
            Log.d(LOG_TAG, "no matching capability found");
        } else {
            handleNodes(Lists.newArrayList(capabilityInfo.getNodes()));
            handleConnect(!mNodes.isEmpty());
        }
    };

    private final MessageClient.OnMessageReceivedListener mOnMessageReceived = messageEvent -> {
        // Incoming messages are matched against getBusPath(false), while outgoing ones use
        // getBusPath(true).
        if(!messageEvent.getPath().equals(getSyncController().getBusPath(false))) {
            Log.d(LOG_TAG, "unexpected message");
            return;
        }
        Log.d(LOG_TAG, "got updates on sync bus");
        byte[] data = messageEvent.getData();
        // If the payload, the DataMap or the "bus" list is missing, the message is dropped without
        // any reply.
        if(data == null) { return; }
        DataMap dataMap = DataMap.fromByteArray(data);
        if(dataMap == null) { return; }
        ArrayList<DataMap> bus = dataMap.getDataMapArrayList("bus");
        if(bus == null) { return; }
        getSyncController().dispatch(convert(bus));
        // On the phone, any bus reply shows the peer speaks this protocol, so the pending guard is
        // cancelled. Node polling restarts if a failed send has emptied the node list.
        if(!isRunningOnWearable()) {
            killGuard();
            if (mNodes.isEmpty()) {
                reconnect(2);
            }
        }
    };

    // Fires a protocol change request if the peer never answers on the sync bus
    private Runnable mVersionGuard = SKIP;

    private final SyncDispatcher mDispatch = bus -> {
        DataMap dataBus = new DataMap();
        dataBus.putDataMapArrayList("bus", convert(bus));
        if(sendMessage(getSyncController().getBusPath(true), dataBus.toByteArray())) {
            // A guard is armed only while the field still holds SKIP. After the guard fires or
            // killGuard runs, the field is null, so no further guard is armed.
            if(!isRunningOnWearable() && mVersionGuard == SKIP) {
                mVersionGuard = () -> {
                    // The field is cleared before the shell is called, so killGuard will not try
                    // to cancel a guard that has already run.
                    mVersionGuard = null;
                    getShell().handleWearProtocolChange();
                };
                runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(30), mVersionGuard);
            }
        }
    };

    private final DataClient.OnDataChangedListener mOnDataChanged = dataEventBuffer -> {
        // Deleted events are skipped, and at most one item whose path is "/data" is handled per
        // buffer.
        Funcs.makeStream(dataEventBuffer)
                .filter(event -> event.getType() != DataEvent.TYPE_DELETED)
                .map(DataEvent::getDataItem)
                .filter(item -> DATA_ITEM_URI.getPath().equals(item.getUri().getPath()))
                .findAny()
                .ifPresent(this::handleDataItem);
    };

    private WearConnect() { }

    @Override
    public void setup() {
        // setupMessaging sets mMsgClient and reset clears it, so calling setup a second time does
        // nothing.
        if(mMsgClient != null) {
            Log.w(LOG_TAG, "already started");
            return;
        }

        getSyncController().addDispatcher(mDispatch);
        setupMessaging();
        setupCapability();
        setupDataItems();
    }

    public void reset() {
        if(mMsgClient == null) {
            Log.w(LOG_TAG, "already stopped");
            return;
        }
        // An empty list clears mNodes. On the phone, if nodes were present, this also posts
        // handleConnect(false).
        handleNodes(Lists.newArrayList());
        // Posted after any handleConnect(false) from the line above, so it cancels the polling
        // timer that call restarts.
        runAsyncOnUiThread(() -> reconnect(-1));
        final DataClient dataClient = Wearable.getDataClient(getContext());
        dataClient.removeListener(mOnDataChanged);
        if(!isRunningOnWearable()) {
            // Only the phone publishes the data item, so only the phone deletes it.
            dataClient.deleteDataItems(DATA_ITEM_URI);
        }
        Wearable.getCapabilityClient(getContext()).removeListener(mOnCapabilityChanged, CAPABILITY_MAIN_APP);
        mMsgClient.removeListener(mOnMessageReceived);
        mMsgClient = null;
        getSyncController().removeDispatcher(mDispatch);
        if(!isRunningOnWearable()) {
            killGuard();
        }
    }

    public boolean isUp() { return mMsgClient != null; }

    public boolean isConnected() { return isUp() && !mNodes.isEmpty(); }

    private void setupCapability() {
        Log.d(LOG_TAG, "searching for the main app");
        if(isRunningOnWearable()) {
            final CapabilityClient capabilityClient = Wearable.getCapabilityClient(getContext());
            capabilityClient.addListener(mOnCapabilityChanged, CAPABILITY_MAIN_APP);
            // The listener reports only changes, so the current reachable nodes are also queried
            // once and fed into the same listener.
            capabilityClient.getCapability(CAPABILITY_MAIN_APP, CapabilityClient.FILTER_REACHABLE)
                    .addOnSuccessListener(mOnCapabilityChanged::onCapabilityChanged)
                    .addOnFailureListener(e -> Log.d(LOG_TAG, "failed to get nodes"));
        } else {
            // On the phone, node polling starts with no delay.
            reconnect(0);
        }
    }

    /**
     * A negative delay only cancels polling. Any other delay replaces the timer with one that
     * first runs after delayMillis and then every 10 s, each time passing the connected nodes to
     * handleNodes. For example, reconnect(5000) queries after 5 s, then at 15 s, 25 s and so on.
     */
    private void reconnect(long delayMillis) {
        if(delayMillis < 0) {
            if(mConnectTimer != null) {
                mConnectTimer.cancel();
                mConnectTimer = null;
            }
        } else {
            final NodeClient nodeClient = Wearable.getNodeClient(getContext());
            if(mConnectTimer != null) {
                mConnectTimer.cancel();
            }
            mConnectTimer = startTimerOnUiThread(delayMillis, TimeUnit.SECONDS.toMillis(10), () -> nodeClient.getConnectedNodes()
                    .addOnSuccessListener(this::handleNodes)
                    .addOnFailureListener(e -> Log.d(LOG_TAG, "failed to get connected nodes, " + e.getLocalizedMessage()))
            );
        }
    }

    /**
     * On the watch it keeps the first nearby node, or else the first node of any kind, or nothing
     * when the list is empty. On the phone it keeps every node and calls handleConnect only when
     * the list changes between empty and non-empty. For example, going from 0 to 2 nodes posts
     * handleConnect(true), while going from 2 to 3 posts nothing.
     */
    private void handleNodes(List<Node> nodes) {
        if(isRunningOnWearable()) {
            mNodes = nodes.stream().filter(Node::isNearby).limit(1).collect(Collectors.toList());
            if(mNodes.isEmpty()) {
                mNodes = nodes.stream().limit(1).collect(Collectors.toList());
            }
        } else {
            if(nodes.isEmpty() != mNodes.isEmpty()) {
                final boolean state = !nodes.isEmpty();
                runAsyncOnUiThread(() -> handleConnect(state));
            }
            mNodes = nodes;
        }
    }

    private void handleConnect(boolean state) {
        // When connected, the round is synced and the phone stops polling. When disconnected, the
        // watch forces a lost location during a live round, and the phone polls again in 5 s.
        if(state) {
            Log.d(LOG_TAG, "found nodes: " + mNodes.stream()
                    .map(Node::getDisplayName)
                    .collect(Collectors.joining(", ")));
            getSyncController().syncRound();
            if(!isRunningOnWearable()) {
                reconnect(-1);
            }
        } else {
            Log.d(LOG_TAG, "no matching nodes found");
            if(isRunningOnWearable()) {
                if(getRoundManager().hasCurrentLiveRound()) {
                    getRoundManager().getLiveRoundService().forceLocationLost();
                }
            } else {
                reconnect(TimeUnit.SECONDS.toMillis(5));
            }
        }
        // On the phone, the paired location provider is told the new state for both outcomes.
        if(!isRunningOnWearable())  {
            getPairedLocationProvider().reportLocationProviderState(state);
        }
    }

    private void setupMessaging() {
        mMsgClient = Wearable.getMessageClient(getContext());
        mMsgClient.addListener(mOnMessageReceived);
    }

    private void killGuard() {
        if(mVersionGuard != null) {
            cancelDelayed(mVersionGuard);
            mVersionGuard = null;
        }
    }

    /**
     * Returns true as soon as there is a node to send to. Delivery runs asynchronously, so true
     * does not mean the message arrived.
     */
    private boolean sendMessage(String path, byte[] data) {
        if(mNodes.isEmpty()) {
            Log.d(LOG_TAG, "unable to send msg, no nodes connected");
            return false;
        }
        mNodes.stream().forEach(node -> sendMessage(node, path, data));
        return true;
    }

    private void sendMessage(Node node, String path, byte[] data) {
        mMsgClient.sendMessage(node.getId(), path, data)
            .addOnSuccessListener(result -> Log.d(LOG_TAG, "message sent to " + node.getId() + ", result code: " + result))
            .addOnFailureListener(e -> {
                Log.w(LOG_TAG, "sending msg to " + node.getId() + " failed, error code: " + e);
                // On the phone, a failed send clears the nodes. This posts handleConnect(false),
                // which restarts polling.
                if(!isRunningOnWearable()) {
                    handleNodes(Lists.newArrayList());
                }
            });
    }

    /**
     * Each DataMap block becomes a label mapped to a SyncBlock. When the "atoms" key is missing,
     * the atoms list is null. Collectors.toMap throws IllegalStateException if two blocks share a
     * label.
     */
    private static SyncBus convert(ArrayList<DataMap> bus) {
        return new SyncBus(bus.stream().map(dataMap -> {
            String label = dataMap.getString("label");
            String stamp = dataMap.getString("stamp");
            ArrayList<DataMap> dataAtoms = dataMap.getDataMapArrayList("atoms");
            List<SyncAtom> atoms = dataAtoms == null ? null : dataAtoms.stream().map(dataAtom -> {
                String name = dataAtom.getString("name");
                byte[] data = dataAtom.getByteArray("data");
                long hash = dataAtom.getLong("hash");
                return new SyncAtom(name,data,hash);
            }).collect(Collectors.toList());
            return Pair.of(label, new SyncBlock(stamp, atoms));
        }).collect(Collectors.toMap(p -> p.key, p -> p.val)));
    }

    private static ArrayList<DataMap> convert(SyncBus bus) {
        final ArrayList<DataMap> dataBus = new ArrayList<>();
        bus.entrySet().stream().forEach(blockEntry -> {
            final SyncBlock block = blockEntry.getValue();
            final DataMap dataBlock = new DataMap();
            dataBlock.putString("label", blockEntry.getKey());
            dataBlock.putString("stamp", block.getStamp());
            List<SyncAtom> atoms = block.getAtoms();
            // Null atoms leave the "atoms" key out, which the reverse conversion reads back as
            // null.
            if(atoms != null) {
                dataBlock.putDataMapArrayList("atoms", atoms.stream().map(atom -> {
                    final DataMap dataAtom = new DataMap();
                    dataAtom.putString("name", atom.getName());
                    dataAtom.putByteArray("data", atom.getData());
                    dataAtom.putLong("hash", atom.getHash());
                    return dataAtom;
                }).collect(Collectors.toCollection(ArrayList::new)));
            }
            dataBus.add(dataBlock);
        });
        return dataBus;
    }

    private void setupDataItems() {
        final DataClient dataClient = Wearable.getDataClient(getContext());
        if(isRunningOnWearable()) {
            // The watch listens for changes and also reads the items that already exist.
            dataClient.addListener(mOnDataChanged);
            dataClient.getDataItems(DATA_ITEM_URI)
                      .addOnSuccessListener(dataItemBuffer -> {
                              Funcs.makeStream(dataItemBuffer).forEach(this::handleDataItem);
                              // The buffer is released once every item in it has been handled.
                              dataItemBuffer.release();
                      });
        } else {
            final PutDataMapRequest request = PutDataMapRequest.create(DATA_ITEM_URI.getPath());
            final DataMap dataMap = request.getDataMap();
            // The phone publishes the key "/sync" with the value "2.0" at "/data".
            dataMap.putString("/" + SYNC_TRAITS[0], SYNC_TRAITS[1]);
            dataClient.putDataItem(request.asPutDataRequest());
        }
    }

    private void handleDataItem(DataItem item) {
        Log.i(LOG_TAG, "proper data item found");
        if(item.getData() == null) return;
        final DataMap dataMap = DataMap.fromByteArray(item.getData());
        // Only the presence of the "/sync" key is checked, not its value. An item without that key
        // triggers the protocol change flow.
        if(dataMap.getString("/" + SYNC_TRAITS[0]) == null) {
            Log.i(LOG_TAG, "data item is deprecated, requesting update");
            getShell().handleWearProtocolChange();
        }
    }
}
