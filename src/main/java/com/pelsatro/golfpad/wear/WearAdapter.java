/*
 * Links the sync controller to the Wearable data layer. setupCommon builds and connects a
 * GoogleApiClient on the UI thread and registers this object as a sync dispatcher. Once connected,
 * it finds a reachable node advertising the main-app capability and loads the data item already
 * stored. Outgoing sync buses are turned into DataMap lists and sent to that node as messages.
 * Incoming bus messages are parsed back and dispatched on the UI thread. mMainAppNode gates
 * sending: losing it during a live round forces a location-lost state, and finding it triggers a
 * round sync.
 */
package com.pelsatro.golfpad.wear;

import static com.pelsatro.golfpad.watch.WatchConstants.ATOM_DATA;
import static com.pelsatro.golfpad.watch.WatchConstants.ATOM_HASH;
import static com.pelsatro.golfpad.watch.WatchConstants.ATOM_NAME;
import static com.pelsatro.golfpad.watch.WatchConstants.BLOCK_ATOMS;
import static com.pelsatro.golfpad.watch.WatchConstants.BLOCK_LABEL;
import static com.pelsatro.golfpad.watch.WatchConstants.BLOCK_STAMP;
import static com.pelsatro.golfpad.watch.WatchConstants.CAPABILITY_MAIN_APP;
import static com.pelsatro.golfpad.watch.WatchConstants.DATA_PATH;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pelsatro.golfpad.context.BaseSingleton;
import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WearAdapter extends BaseSingleton
        implements SyncDispatcher, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = "WearAdapter";

    private static WearAdapter sInstance;

    /**
     * Every call replaces the shared instance's context helper with the one passed in, so the
     * latest caller's helper wins.
     */
    public static synchronized WearAdapter getInstance(ContextHelper helper) {
        if (sInstance == null) {
            sInstance = new WearAdapter();
        }

        sInstance.setContextHelper(helper);
        return sInstance;
    }

    /**
     * Null until setupCommon's UI-thread task runs; sendAction calls into it, so setup must have
     * run first.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Target for outgoing messages; while it is null, sendAction sends nothing.
     */
    private Node mMainAppNode;

    public void setup() {
        // Nothing
    }

    @Override
    protected void setupCommon() {
        // Client creation, connect and dispatcher registration run in one UI-thread task, so the
        // client exists before the sync controller can call dispatch.
        runOnUiThread(() -> {
            mGoogleApiClient =
                    new GoogleApiClient.Builder(getContext())
                            .addApi(Wearable.API)
                            .addConnectionCallbacks(WearAdapter.this)
                            .addOnConnectionFailedListener(WearAdapter.this)
                            .build();

            mGoogleApiClient.connect();

            getSyncController().addDispatcher(WearAdapter.this);
        });
    }


    // #### #### #### #### #### #### #### #### #### #### #### #### #### #### #### #### #### #### ####
    // GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(LOG_TAG, "Connected, searching for the main app");

        // Only reachable nodes are asked for; the result goes to onCapabilityChanged of the
        // instance that getWearAdapter returns.
        Wearable.CapabilityApi.getCapability(mGoogleApiClient, CAPABILITY_MAIN_APP, CapabilityApi.FILTER_REACHABLE)
                .setResultCallback(result -> {
                    if (result.getStatus().isSuccess()) {
                        getWearAdapter().onCapabilityChanged(result.getCapability());
                    } else {
                        Log.d(LOG_TAG, "Failed to get nodes " + result.getStatus().getStatusMessage());
                    }
                });

        // Load the data item that is already present
        Uri uri = new Uri.Builder().scheme("wear")
                .appendPath("data")
                .build();

        Wearable.DataApi.getDataItems(mGoogleApiClient, uri)
                .setResultCallback(dataItems -> {
                    Log.d(LOG_TAG, "onResult dataItems.getStatus().isSuccess()=" + dataItems.getStatus().isSuccess());
                    if (dataItems.getStatus().isSuccess()) {
                        Log.d(LOG_TAG, "onResult dataItems.getCount=" + dataItems.getCount());
                        // Only the first item is handled, as in onDataChanged.
                        if (dataItems.getCount() > 0) {
                            handleDataItem(dataItems.get(0));
                        }
                    } else {
                        Log.d(LOG_TAG, "Status " + dataItems.getStatus().getStatusCode());
                    }
                    // The buffer is released on both branches once its item has been read.
                    dataItems.release();
                });
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(LOG_TAG, "Connection failed: " + result.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Nothing
    }

    public void sendAction(String action, byte[] data) {
        // With no node or no connection, the action is dropped, not queued. connect is called even
        // when only the node is missing, and a reconnect only helps later calls.
        if (mMainAppNode == null || !mGoogleApiClient.isConnected()) {
            Log.d(LOG_TAG, "mGoogleApiClient is NOT connected");
            mGoogleApiClient.connect();

            return;
        }

        // Sending is asynchronous, and failures are only logged.
        Wearable.MessageApi.sendMessage(mGoogleApiClient, mMainAppNode.getId(), action, data)
                .setResultCallback(result -> {
                    Log.d(LOG_TAG, "Result: " + result.getStatus().toString());

                    // TODO Handle an unsuccessful result if need be
                    if (!result.getStatus().isSuccess()) {
                        Log.d(LOG_TAG, "Connection problem");
                    }
                });
    }

    public void onCapabilityChanged(CapabilityInfo info) {
        if (!info.getName().equals(CAPABILITY_MAIN_APP)) {
            Log.d(LOG_TAG, "No matching capabability found");
            return;
        }

        // Any one node advertising the capability is taken; which one is unspecified when several
        // are reachable.
        Node mainAppNode = info.getNodes().stream()
                .findAny()
                .orElse(null);

        // The node is stored and acted on only on the UI thread, where sendAction's callers read
        // it.
        runOnUiThread(() -> {
            mMainAppNode = mainAppNode;
            if (mainAppNode == null) {
                Log.d(LOG_TAG, "No matching nodes found");

                // Report the location as lost while a live round is running
                if (getRoundManager().hasCurrentLiveRound()) {
                    getRoundManager().getLiveRoundService().forceLocationLost();
                }
            } else {
                Log.d(LOG_TAG, "Found node " + mMainAppNode.getDisplayName());

                // A newly found node gets a full round sync.
                getSyncController().syncRound();
            }
        });
    }

    public void onMessageReceived(MessageEvent event) {
        // Incoming messages must use the inbound bus path (getBusPath(false)); dispatch sends on
        // getBusPath(true). A missing payload, map or "bus" list drops the message silently.
        if (!event.getPath().equals(getSyncController().getBusPath(false))) {
            Log.d(LOG_TAG, "Unexpected message");
            return;
        }

        Log.d(LOG_TAG, "Updates on sync bus");
        byte[] data = event.getData();
        if (data == null) {
            return;
        }

        DataMap dataMap = DataMap.fromByteArray(data);
        if (dataMap == null) {
            return;
        }

        ArrayList<DataMap> busList = dataMap.getDataMapArrayList("bus");
        if (busList == null) {
            return;
        }

        // parse runs inside the UI-thread task, just before dispatch.
        runOnUiThread(() -> getSyncController().dispatch(parse(busList)));
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            // Deletions and items off DATA_PATH are skipped.
            if (event.getType() == DataEvent.TYPE_DELETED) {
                continue;
            }

            if (!DATA_PATH.equals(event.getDataItem().getUri().getPath())) {
                continue;
            }

            handleDataItem(event.getDataItem());
            break; // Only deal with the first matching DataEvent
        }
    }

    @Override
    public void dispatch(SyncDispatcher.SyncBus syncBus) {
        // The blocks go under the key "bus", the same key onMessageReceived reads.
        DataMap dataMap = new DataMap();
        dataMap.putDataMapArrayList("bus", serialize(syncBus));

        // Goes out only when a node is known and the client is connected; otherwise sendAction
        // drops it.
        sendAction(getSyncController().getBusPath(true), dataMap.toByteArray());
    }

    /**
     * Rebuilds a SyncBus keyed by block label. A block without an atoms list keeps a null atom
     * list, and an atom with no hash reads as 0. Collectors.toMap throws IllegalStateException if
     * two blocks share a label.
     */
    private static SyncDispatcher.SyncBus parse(ArrayList<DataMap> dataBlocks) {
        return new SyncDispatcher.SyncBus(dataBlocks.stream()
                .map(block -> {
                    String label = block.getString(BLOCK_LABEL);
                    String stamp = block.getString(BLOCK_STAMP);

                    ArrayList<DataMap> atomDataList = block.getDataMapArrayList(BLOCK_ATOMS);
                    List<SyncDispatcher.SyncAtom> atomList = atomDataList == null ? null :
                            atomDataList.stream()
                                    .map(atom -> {
                                        String name = atom.getString(ATOM_NAME);
                                        byte[] data = atom.getByteArray(ATOM_DATA);
                                        long hash = atom.getLong(ATOM_HASH);

                                        return new SyncDispatcher.SyncAtom(name, data, hash);
                                    })
                                    .collect(Collectors.toList());

                    return new Pair<>(label, new SyncDispatcher.SyncBlock(stamp, atomList));
                })
                .collect(Collectors.toMap(Pair::getKey, Pair::getVal)));
    }

    /**
     * Inverse of parse: one DataMap per bus entry holding the label, the stamp and, only when
     * non-null, the atom list. A null atom list comes back from parse as null.
     */
    private static ArrayList<DataMap> serialize(SyncDispatcher.SyncBus syncBus) {
        ArrayList<DataMap> dataBlocks = new ArrayList<>();
        syncBus.entrySet()
                .stream()
                .forEach(entry -> {
                    SyncDispatcher.SyncBlock block = entry.getValue();

                    DataMap dataMap = new DataMap();
                    dataMap.putString(BLOCK_LABEL, entry.getKey());
                    dataMap.putString(BLOCK_STAMP, block.getStamp());

                    List<SyncDispatcher.SyncAtom> atomList = block.getAtoms();
                    if (atomList != null) {
                        ArrayList<DataMap> atomDataList = atomList.stream()
                                .map(atom -> {
                                    DataMap atomData = new DataMap();
                                    atomData.putString(ATOM_NAME, atom.getName());
                                    atomData.putByteArray(ATOM_DATA, atom.getData());
                                    atomData.putLong(ATOM_HASH, atom.getHash());

                                    return atomData;
                                })
                                .collect(Collectors.toCollection(ArrayList::new));

                        // The literal equals BLOCK_ATOMS, which parse reads.
                        dataMap.putDataMapArrayList("atoms", atomDataList);
                    }

                    dataBlocks.add(dataMap);
                });

        return dataBlocks;
    }

    /**
     * Any data item whose map has no "/sync" string only marks the shell as needing an update; its
     * other contents are not read here.
     */
    private void handleDataItem(DataItem item) {
        byte[] data = item == null ? null : item.getData();
        if (data == null) {
            return;
        }

        DataMap map = DataMap.fromByteArray(data);
        if (map.getString("/sync") != null) {
            // Data carrying a sync entry is ignored here.
            return;
        }

        runOnUiThread(() -> {
            ((Shell) getShell()).needUpdate();
        });
    }
}
