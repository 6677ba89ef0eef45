// Stand-in for com.samsung.android.sdk.accessory.SAAgentV2 of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Accessory agent base. requestAgent() makes one agent per implementation class (its constructor takes a Context).
 * A peer search answers with the stand-in watches in range (StandInWatch), none unless one was put there; a
 * request to connect to a peer in range opens a socket of the class the agent registered, to any other peer it
 * fails. An incoming request (SERVICE_CONNECTION_REQUESTED intent with a "peerId" extra) reaches
 * onServiceConnectionRequested, and accepting it opens such a socket too.
 */
public abstract class SAAgentV2 {
    public static final int CONNECTION_SUCCESS = 0;
    public static final int PEER_AGENT_FOUND = 0;
    public static final int CONNECTION_FAILURE_DEVICE_UNREACHABLE = 1028;
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1025;
    public static final int ERROR_AGENT_CREATION = 2;

    private static final Map<String, SAAgentV2> sAgents = new HashMap<>();

    private final String mName;
    private final Context mContext;
    private final Class<? extends SASocket> mSocketClass;

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        mName = name;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSocketClass = socketClass;
    }

    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    public static void requestAgent(Context context, String agentImplClassName, RequestAgentCallback callback) {
        SAAgentV2 agent;
        synchronized (sAgents) {
            agent = sAgents.get(agentImplClassName);
            if (agent == null) {
                try {
                    agent = (SAAgentV2) Class.forName(agentImplClassName).getConstructor(Context.class).newInstance(context);
                } catch (Exception | LinkageError e) {
                    callback.onError(ERROR_AGENT_CREATION, agentImplClassName + ": " + e);
                    return;
                }
                sAgents.put(agentImplClassName, agent);
            }
        }
        callback.onAgentAvailable(agent);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    protected void findPeerAgents() {
        SAPeerAgent[] peers = StandInWatch.peersInRange();
        if (peers.length == 0) {
            onFindPeerAgentsResponse(null, FINDPEER_DEVICE_NOT_CONNECTED);
        } else {
            onFindPeerAgentsResponse(peers, PEER_AGENT_FOUND);
        }
    }

    protected void requestServiceConnection(SAPeerAgent peerAgent) {
        if (StandInWatch.find(peerAgent) == null) {
            onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE);
        } else {
            acceptServiceConnectionRequest(peerAgent);
        }
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        SASocket socket;
        try {
            java.lang.reflect.Constructor<? extends SASocket> c = mSocketClass.getDeclaredConstructor();
            c.setAccessible(true);
            socket = c.newInstance();
        } catch (Exception e) {
            onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE);
            return;
        }
        socket.connect(peerAgent);
        onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS);
    }

    protected void rejectServiceConnectionRequest(SAPeerAgent peerAgent) {
    }

    public void processConnectionRequest(Intent intent) {
        onServiceConnectionRequested(new SAPeerAgent(intent.getStringExtra("peerId")));
    }

    public void processMessageReceived() {
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected boolean isRunningOnWearable() {
        return false;
    }
}
