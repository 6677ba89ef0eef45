/*
 * Replaces Play services' Wearable clients with in-memory ones through Robolectric shadows, so the
 * app talks to one fixed node instead of a real data layer. ShadowWearable hands out new Messages,
 * Nodes, Capabilities and Data clients, and all of them share the static sent and listeners lists:
 * sendMessage appends to sent, and addListener collects the listeners that phoneSends later calls.
 * That state is static and outlives a test, so reset has to run before each test, as the app tests
 * do in their @Before. Calls this code does not model return a task that never completes, so
 * callers get neither a result nor an error.
 */
package com.pelsatro.golfpad.wear;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Wear data layer (Play services' Wearable clients need the Play services app): one phone node that
 * offers the "main_app" capability. What the watch sends is kept in {@link #sent}; {@link #phoneSends} hands the
 * watch's message listeners a message from the phone. Install with
 * {@code @Config(shadows = {WearDataLayer.ShadowWearable.class, WearDataLayer.ShadowPlayServices.class})}.
 */
public final class WearDataLayer {
    /**
     * The one node every client reports: connected, nearby and the only holder of "main_app". Its
     * id is also the source node of every message phoneSends delivers.
     */
    public static final Node PHONE = new Node() {
        @Override public String getDisplayName() { return "phone"; }
        @Override public String getId() { return "phone"; }
        @Override public boolean isNearby() { return true; }
    };
    /** Messages the watch sent: path and data. */
    public static final List<Map.Entry<String, byte[]>> sent = new ArrayList<>();
    /**
     * Listeners registered through any Messages client, in registration order; phoneSends delivers
     * each message to them.
     */
    static final List<MessageClient.OnMessageReceivedListener> listeners = new ArrayList<>();

    private WearDataLayer() { }

    /**
     * Clears both lists. Without it, messages and listeners left over from an earlier test,
     * including those of destroyed activities, would carry into the next one.
     */
    public static void reset() {
        sent.clear();
        listeners.clear();
    }

    /** The phone sends a message to the watch. */
    public static void phoneSends(String path, byte[] data) {
        MessageEvent event = new MessageEvent() {
            @Override public int getRequestId() { return 0; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return PHONE.getId(); }
            @Override public byte[] getData() { return data; }
        };
        // Iterates over a copy so that a listener which adds or removes a listener while handling
        // the message cannot break the loop. Delivery is synchronous: every listener has run
        // before phoneSends returns.
        new ArrayList<>(listeners).forEach(l -> l.onMessageReceived(event));
    }

    /**
     * Nothing ever completes this source, so the task stays pending forever and its success and
     * failure listeners are never called.
     */
    private static <T> Task<T> never() {
        return new TaskCompletionSource<T>().getTask();
    }

    /**
     * The Context and Activity overloads both build a fresh client. The clients hold no state of
     * their own, so every one of them sees the same static lists.
     */
    @Implements(Wearable.class)
    public static class ShadowWearable {
        @Implementation protected static MessageClient getMessageClient(Context c) { return new Messages(c); }
        @Implementation protected static MessageClient getMessageClient(Activity c) { return new Messages(c); }
        @Implementation protected static NodeClient getNodeClient(Context c) { return new Nodes(c); }
        @Implementation protected static NodeClient getNodeClient(Activity c) { return new Nodes(c); }
        @Implementation protected static CapabilityClient getCapabilityClient(Context c) { return new Capabilities(c); }
        @Implementation protected static CapabilityClient getCapabilityClient(Activity c) { return new Capabilities(c); }
        @Implementation protected static DataClient getDataClient(Context c) { return new Data(c); }
        @Implementation protected static DataClient getDataClient(Activity c) { return new Data(c); }
    }

    /** The data layer lives in Play services, so with this stand-in Play services count as present. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class ShadowPlayServices {
        /**
         * Reports Play services as available for any context and minimum version, so code that
         * checks first goes on to use the Wearable clients.
         */
        @Implementation protected static int isGooglePlayServicesAvailable(Context c, int minApkVersion) { return ConnectionResult.SUCCESS; }
    }

    static class Messages extends MessageClient {
        Messages(Context c) { super(c, GoogleApi.Settings.DEFAULT_SETTINGS); }
        /**
         * Listeners are not deduplicated: one added twice receives each message twice.
         * removeListener takes out one occurrence and reports whether it was there.
         */
        @Override public Task<Void> addListener(OnMessageReceivedListener l) { listeners.add(l); return Tasks.forResult(null); }
        /**
         * The URI filter is ignored, so this listener receives messages on every path.
         */
        @Override public Task<Void> addListener(OnMessageReceivedListener l, Uri uri, int filter) { return addListener(l); }
        @Override public Task<Boolean> removeListener(OnMessageReceivedListener l) { return Tasks.forResult(listeners.remove(l)); }
        /**
         * The node id is ignored. The result is the new size of sent, for example 1 for the first
         * message after reset.
         */
        @Override public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
            sent.add(new java.util.AbstractMap.SimpleEntry<>(path, data));
            return Tasks.forResult(sent.size());
        }
        /**
         * Requests get no reply.
         */
        @Override public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) { return never(); }
        @Override public Task<Void> addRpcService(RpcService s, String path) { return Tasks.forResult(null); }
        @Override public Task<Void> addRpcService(RpcService s, String path, String node) { return Tasks.forResult(null); }
        @Override public Task<Boolean> removeRpcService(RpcService s) { return Tasks.forResult(true); }
    }

    static class Nodes extends NodeClient {
        Nodes(Context c) { super(c, GoogleApi.Settings.DEFAULT_SETTINGS); }
        /**
         * The phone node, every time.
         */
        @Override public Task<List<Node>> getConnectedNodes() { return Tasks.forResult(Collections.singletonList(PHONE)); }
        /**
         * The watch's own node is never given.
         */
        @Override public Task<Node> getLocalNode() { return never(); }
        /**
         * Maps any address to the phone's id.
         */
        @Override public Task<String> getNodeId(String address) { return Tasks.forResult(PHONE.getId()); }
        @Override public Task<String> getCompanionPackageForNode(String nodeId) { return never(); }
    }

    static class Capabilities extends CapabilityClient {
        Capabilities(Context c) { super(c, GoogleApi.Settings.DEFAULT_SETTINGS); }
        /**
         * Only "main_app" has a node. Any other name gives an info with an empty node set, so a
         * search for that capability finds no phone.
         */
        private static CapabilityInfo info(String name) {
            return new CapabilityInfo() {
                @Override public String getName() { return name; }
                @Override public Set<Node> getNodes() {
                    return "main_app".equals(name) ? Collections.singleton(PHONE) : Collections.emptySet();
                }
            };
        }
        @Override public Task<CapabilityInfo> getCapability(String name, int filter) { return Tasks.forResult(info(name)); }
        /**
         * Lists "main_app" alone, whatever the filter.
         */
        @Override public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) {
            return Tasks.forResult(Collections.singletonMap("main_app", info("main_app")));
        }
        /**
         * Capability listeners are accepted but kept nowhere, so no capability change is ever
         * reported.
         */
        @Override public Task<Void> addListener(OnCapabilityChangedListener l, String name) { return Tasks.forResult(null); }
        @Override public Task<Void> addListener(OnCapabilityChangedListener l, Uri uri, int filter) { return Tasks.forResult(null); }
        @Override public Task<Boolean> removeListener(OnCapabilityChangedListener l) { return Tasks.forResult(true); }
        @Override public Task<Boolean> removeListener(OnCapabilityChangedListener l, String name) { return Tasks.forResult(true); }
        @Override public Task<Void> addLocalCapability(String name) { return Tasks.forResult(null); }
        @Override public Task<Void> removeLocalCapability(String name) { return Tasks.forResult(null); }
    }

    /** The phone publishes no data item here, so the watch finds none (its "/data" check stays quiet). */
    static class Data extends DataClient {
        Data(Context c) { super(c, GoogleApi.Settings.DEFAULT_SETTINGS); }
        /**
         * Data listeners are dropped, so no data-changed event is ever delivered.
         */
        @Override public Task<Void> addListener(OnDataChangedListener l) { return Tasks.forResult(null); }
        @Override public Task<Void> addListener(OnDataChangedListener l, Uri uri, int filter) { return Tasks.forResult(null); }
        @Override public Task<Boolean> removeListener(OnDataChangedListener l) { return Tasks.forResult(true); }
        /**
         * Writing or reading data items never completes.
         */
        @Override public Task<DataItem> putDataItem(PutDataRequest request) { return never(); }
        @Override public Task<DataItem> getDataItem(Uri uri) { return never(); }
        @Override public Task<DataItemBuffer> getDataItems() { return never(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri) { return never(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri, int filter) { return never(); }
        /**
         * Deletions report zero items removed.
         */
        @Override public Task<Integer> deleteDataItems(Uri uri) { return Tasks.forResult(0); }
        @Override public Task<Integer> deleteDataItems(Uri uri, int filter) { return Tasks.forResult(0); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { return never(); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { return never(); }
    }
}
