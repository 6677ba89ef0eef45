/*
 * Runs on the watch as a bound service that forwards actions to the phone app over the Wearable
 * API. onCreate builds and connects a GoogleApiClient, and onConnected then looks up a reachable
 * node advertising the "main_app" capability and stores its id in mMainAppNode. sendAction sends a
 * message to that node only when the client is connected and the node id is known. Otherwise it
 * restarts connection or discovery, drops the message and shows the error confirmation page. Send
 * failures reported later by the message callback show the same page.
 */
package com.pelsatro.golfpad.wear;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.Set;

public class ActionService extends Service implements GoogleApiClient.ConnectionCallbacks,
                                                      GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = "ActionService";

    /**
     * Returned by onBind, so clients in the same process can reach this instance through
     * getService and call sendAction directly.
     */
    private IBinder mBinder = new LocalBinder();

    private GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until a capability lookup finds at least one node, and sendAction will not send
     * while it is null.
     */
    private String mMainAppNode;

    /**
     * Binder class for the service. Basically returns the instance of the service.
     *
     */
    public class LocalBinder extends Binder {

        public ActionService getService() {
            return ActionService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
                                                            .addConnectionCallbacks(this)
                                                            .addOnConnectionFailedListener(this)
                                                            .build();
        // Connection is asynchronous: isConnected stays false until onConnected fires, and a
        // failure only reaches onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Also called directly from sendAction with a null hint to retry discovery; the hint is
        // never read.
        Log.d(LOG_TAG, "Connected, searching for the main app");
        // Now the API is up and running
        Wearable.CapabilityApi.getCapability(
                mGoogleApiClient, "main_app",
                CapabilityApi.FILTER_REACHABLE).setResultCallback(new ResultCallback<CapabilityApi.GetCapabilityResult>() {
            @Override
            public void onResult(CapabilityApi.GetCapabilityResult result) {
                // On a failed lookup, mMainAppNode keeps whatever value it had before.
                if (!result.getStatus().isSuccess()) {
                    Log.d(LOG_TAG, "Failed to get nodes " + result.getStatus().getStatusMessage());
                } else {
                    CapabilityInfo inf = result.getCapability();
                    Set<Node> capableNodes = inf.getNodes();
                    Log.d(LOG_TAG, "Found " + capableNodes.size() + " nodes with capability");
                    // With several reachable nodes, whichever the set's array puts first is used;
                    // with none, mMainAppNode is left unchanged.
                    if (capableNodes.size() != 0) {
                        // We've found the node!
                        Node node = capableNodes.toArray(new Node[capableNodes.size()])[0];
                        mMainAppNode = node.getId();
                        Log.d(LOG_TAG, "Found node " + mMainAppNode);
                    }
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause) { }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only log the error code
        Log.e(LOG_TAG, "Connection failed: " + result.getErrorCode());
    }



    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }

    /**
     * Sends an action message back to the phone for handling.
     *
     * @param message The action/message to send back
     * @param data The bytes of the data bundle representing the action/message
     */
    public void sendAction(final String message, final byte[] data) {
        // Both conditions are needed, so a connected client whose discovery callback has not yet
        // run still takes the else branch.
        if (mGoogleApiClient.isConnected() && mMainAppNode != null) {
            PendingResult<MessageApi.SendMessageResult> result = Wearable.MessageApi.sendMessage(
                    mGoogleApiClient, mMainAppNode, message, data);
            result.setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                @Override
                public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                    Log.d(LOG_TAG, "Result: " + sendMessageResult.getStatus().toString());
                    if (!sendMessageResult.getStatus().isSuccess()) {
                        // A delivery failure is shown by launching the confirmation page with an
                        // error text and no data.
                        ConfirmationPage.show(ActionService.this, "Connection problem", null);
                    }
                }
            });
        } else {
            Log.d(LOG_TAG, "Send on not connected client");

            // Retries the missing piece: rerun discovery when connected, reconnect otherwise;
            // either way this message is not queued.
            if (mGoogleApiClient.isConnected()) {
                Log.d(LOG_TAG, "mGoogleApiClient is connected");
                onConnected(null);
            } else {
                Log.d(LOG_TAG, "mGoogleApiClient is NOT connected");
                mGoogleApiClient.connect();
            }

            ConfirmationPage.show(this, "Connection problem", null);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the client created in onCreate.
        mGoogleApiClient.disconnect();
    }


}
