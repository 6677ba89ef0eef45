/*
 * Keeps profile properties in memory, saves them to a local proto file and syncs them with the
 * server through a ManageProfile RPC. Writes go through setProperty. Outside a sync they land in
 * mProps, the file is saved and a sync is scheduled 5000 ms later. During a sync they wait in
 * mPendingMods, which reads prefer, and finishSync merges them and starts another sync at once.
 * Each change made through putProp or removeProp emits a PropSignal. A server reply stamps commit
 * timestamps on the properties that were sent and applies the server's own updates.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.proto.ManageProfileReply;
import com.pelsatro.golfpad.proto.ManageProfileRequest;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.PropertyList;
import com.pelsatro.golfpad.proto.PropertyListOrBuilder;
import com.pelsatro.golfpad.resources.R;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyManager extends ContextObjectCommon {
    private static final String LOG_TAG = "PropertyManager";

    private static final String PROPERTIES_FILE = "props";

    private static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");

    /**
     * Set by startSync and cleared first thing in finishSync; while it is true, setProperty writes
     * to mPendingMods instead of mProps.
     */
    private boolean mSyncInProgress;
    /**
     * Locally modified entries carry a modTs; entries confirmed by the server carry only a
     * commitTs.
     */
    private Map<String, Property> mProps;

    /**
     * Writes made during a sync; only mProps is saved and sent, so these stay out of the file and
     * the request until finishSync moves them over.
     */
    private Map<String, Property> mPendingMods;

    protected PropertyManager() {
        mSyncInProgress = false;
        mProps = Collections.synchronizedMap(new HashMap<String, Property>());
        mPendingMods = Collections.synchronizedMap(new HashMap<String, Property>());
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        // always load immediately
        loadFromFile();
    }

    /**
     * Stores the property and signals it, but neither saves nor syncs; callers do that.
     */
    protected void putProp(Property p) {
        mProps.put(p.getKey(), p);

        sendSignal(new PropSignal(p.getKey(), PropSignal.Code.PROP_UPDATE));
    }

    /**
     * Removes only from mProps, so a pending modification for the same key survives.
     */
    protected void removeProp(String key) {
        mProps.remove(key);

        sendSignal(new PropSignal(key, PropSignal.Code.PROP_REMOVE));
    }

    protected void setProperty(Property p) {
        String key = p.getKey();
        if (mSyncInProgress) {
            // while a sync is running, modifications are kept separately
            // and merged into the main map when the sync finishes
            mPendingMods.put(key, p);

            sendSignal(new PropSignal(key, PropSignal.Code.PROP_UPDATE));
        } else {
            putProp(p);
            // Passing false, false saves now and defers the sync instead of starting it.
            flushUpdates(false, false);
        }
    }

    /**
     * Returns the pending modification for the key if any, otherwise the stored property.
     */
    public Property getProperty(String key) {
        Property p = mPendingMods.get(key);
        return (p != null) ? p : mProps.get(key);
    }

    /**
     * The proto stored under key (base-16 of its bytes, as PropertyManagerCommon writes it), merged
     * into defaultBuilder; null when the key is missing, deleted or does not parse.
     */
    @SuppressWarnings("unchecked")
    public <T extends MessageLite> T getProto(String key, MessageLite.Builder defaultBuilder) {
        Property p = getProperty(key);
        // A deleted property gives null without being decoded.
        byte[] bytes = (p == null || p.getDeleted()) ? null : Base16.decode(p.getValue());
        if (bytes == null) {
            return null;
        }
        try {
            return (T) defaultBuilder.mergeFrom(bytes).build();
        } catch (InvalidProtocolBufferException ex) {
            Log.w(LOG_TAG, "Invalid proto data for key: " + key);
            return null;
        }
    }

    /**
     * Removal is local only: the keys drop out of the file and out of later sync requests, and no
     * sync is scheduled.
     */
    public void nukeLocalCopy(String... keys) {

        Arrays.stream(keys).forEach(this::removeProp);

        saveToFile();
    }

    /**
     * Pending modifications override stored entries. For example, with "c-a" stored as live and
     * pending as deleted, excludeDeleted true leaves it out, while false keeps it. The prefix ""
     * matches every key.
     */
    protected Set<String> getAllKeysStartsWith(String prefix, boolean excludeDeleted) {
        Set<String> result = new HashSet<>();

        for (Map.Entry<String, Property> e : mProps.entrySet()) {
            if (e.getValue().getDeleted() && excludeDeleted) continue;

            if (e.getKey().startsWith(prefix)) {
                result.add(e.getKey());
            }
        }

        for (Map.Entry<String, Property> e : mPendingMods.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                if (e.getValue().getDeleted() && excludeDeleted) {
                    result.remove(e.getKey());
                } else {
                    result.add(e.getKey());
                }
            }
        }

        return result;
    }

    public void syncToServer() {
        syncToServer(true);
    }

    public void syncToServer(boolean syncFailedNotification) {
        Log.d(LOG_TAG, "sync() starting...");

        startSync(syncFailedNotification);
    }

    /**
     * Returns true when the stored install id differs from the current one, which makes
     * loadFromFile drop the client license.
     */
    protected boolean needRemoveInstallIdProp(Property p) {
        Log.d(LOG_TAG, "Found install_id property...");

        if (getInstallId().equals(p.getValue())) {
            Log.d(LOG_TAG, "install_id is valid.");

            return false;
        } else {
            Log.w(LOG_TAG, "install_id is not valid: getInstallId()=" + getInstallId() + "but p.getValue()=" + p.getValue());

            return true;
        }
    }

    /**
     * Runs from setupCommon before anything else. A failed load returns before the license check,
     * so nothing is removed.
     */
    protected void loadFromFile() {
        Log.d(LOG_TAG, "Starting read from " + PROPERTIES_FILE);

        PropertyList.Builder pl = PropertyList.newBuilder();

        boolean success = getProtoFile().setup(PROPERTIES_FILE).load(pl);

        if (!success) {
            Log.d(LOG_TAG, "Failed to load " + PROPERTIES_FILE);
            return;
        }

        Log.d(LOG_TAG, PROPERTIES_FILE + " loaded with " + pl.getPropertyCount() + " properties");

        // Starts as true, so a file with no install_id entry also loses the client license.
        boolean needRemoveLicense = true;

        for (Property p : pl.getPropertyList()) {
            if (PropKeys.INSTALL_ID.equals(p.getKey())) {
                // The install_id entry is never put into mProps; saveToFile writes a fresh one
                // each time.
                needRemoveLicense = needRemoveInstallIdProp(p);
            } else {
                putProp(p);
            }
        }

        if (needRemoveLicense) {
            removeProp(PropKeys.CLIENT_APPSTORE_LICENSE);

            Log.e(LOG_TAG, "Client license removed!", new Exception("Licence removed"));
        }
    }

    /**
     * Writes mProps only, not pending modifications, and adds an install_id entry holding the
     * current install id.
     */
    protected boolean saveToFile() {
        PropertyList.Builder pl = PropertyList.newBuilder();

        pl.addAllProperty(mProps.values());

        pl.addProperty(Property.newBuilder()
                .setValue(getInstallId())
                .setKey(PropKeys.INSTALL_ID)
                .build());

        Log.d(LOG_TAG, "Saving " + PROPERTIES_FILE + " with " + pl.getPropertyCount() + " properties");

    	return getProtoFile().setup(PROPERTIES_FILE).save(pl.build());
    }

    private void flushUpdates(boolean syncNow, boolean syncFailedNotification) {
        boolean success = saveToFile();

        // When the save fails, no sync is started or scheduled.
        if (!success) {
            Log.e(LOG_TAG, "Unable to save properties to file, aborting flush");

            return;
        }

        if (syncNow) {
            startSync(syncFailedNotification);
        } else {
            // startSync cancels this runnable, so an explicit sync before the delay ends takes the
            // place of the delayed one.
            rerunDelayedOnUiThread(5000L, mDelayedSyncRunnable);
            Log.i(LOG_TAG, "Scheduled delayed property sync");
        }
    }

    /**
     * Passes false, so a delayed sync that fails shows no toast.
     */
    protected Runnable mDelayedSyncRunnable = () -> {
        Log.i(LOG_TAG, "Running delayed property sync");

        startSync(false);
    };

    /**
     * Built from mProps only; modifications still pending are not part of the request.
     */
    public ManageProfileRequest.Builder createSyncRequest() {
        return ManageProfileRequest.newBuilder()
                .setInstallId(getInstallId())
                .setContext(getRequestContext())
                .addAllClientState(preparePropsForSync())
                .setClientTimeMs(System.currentTimeMillis());
    }

    protected void startSync(boolean syncFailedNotification) {
        // Cancelled before the other checks, so even an ignored or wearable call drops the
        // scheduled sync.
        cancelDelayed(mDelayedSyncRunnable);

        if (isRunningOnWearable()) {
            return;
        }

        // A second request is dropped here, but writes made meanwhile still trigger a new sync
        // from finishSync.
        if (mSyncInProgress) {
            Log.d(LOG_TAG, "Sync requested while sync is in progress, ignoring.");
            return;
        }

        mSyncInProgress = true;

        ManageProfileRequest.Builder sr = createSyncRequest();

        makeRequestRpc(MANAGE_PROFILE_URL, sr.build())
            .setTimeout(20000)
            .execute((ManageProfileReply reply) -> {
                // A null reply is treated as a failed sync.
                if (reply == null) {
                    Log.w(LOG_TAG, "ManageProfile failed, will not sync properties this time.");

                    finishSync(false, syncFailedNotification);
                } else {
                    onManageProfileReply(reply, syncFailedNotification);
                }
            });
    }

    /**
     * Commit entries keep the stored value but swap its modTs for the server's commitTs, so the
     * next sync sends that property without its value. Update entries replace the stored property
     * outright.
     */
    public void onManageProfileReply(ManageProfileReply reply, boolean syncFailedNotifications) {
        for (Property p : reply.getCommitList()) {
            if (p.getKey().length() != 0 && p.getCommitTs() != 0) {
                Property orig = mProps.get(p.getKey());

                // A commit for a key with no stored entry (for example one removed by
                // nukeLocalCopy) is skipped.
                if (orig == null) {
                    Log.i(LOG_TAG, "Received commit entry for non-existent property " + p.getKey());

                    continue;
                }

                // Written straight into mProps without a signal, because the value is unchanged.
                mProps.put(p.getKey(), orig.toBuilder().clearModTs().setCommitTs(p.getCommitTs()).build());
            } else {
                Log.w(LOG_TAG, "Invalid commit data in server reply, skipping");
            }
        }

        for (Property p : reply.getUpdateList()) {
            // An update must have a key, a commit time, and either a value or the deleted flag.
            if (p.getKey().length() != 0 && p.getCommitTs() != 0 && (p.hasValue() || p.getDeleted())) {
                putProp(p);
            } else {
                Log.w(LOG_TAG, "Invalid update data in server reply, skipping");
            }
        }

        // The counts include entries skipped as invalid, so the file is saved whenever the reply
        // held any entries.
        if (reply.getCommitCount() + reply.getUpdateCount() > 0) {
            saveToFile();
        }

        finishSync(true, syncFailedNotifications);
    }

    /**
     * Applies server-style property data outside the RPC path, with the same checks as reply
     * updates; it does not touch sync state.
     */
    public void injectProperties(PropertyListOrBuilder pl) {
        for (Property p : pl.getPropertyList()) {
            if (p.getKey().length() != 0 && p.getCommitTs() != 0 && (p.hasValue() || p.getDeleted())) {
                putProp(p);
            } else {
                Log.w(LOG_TAG, "Invalid update data in server reply, skipping");
            }
        }

        if (pl.getPropertyCount() > 0) {
            saveToFile();
        }
    }

    /**
     * Clears the flag first so flushUpdates(true, …) can start the follow-up sync. When
     * modifications are pending, the stamp, toast and SYNC signal wait until that follow-up sync
     * ends.
     */
    private void finishSync(boolean success, boolean syncFailedNotification) {
        mSyncInProgress = false;

        if (mPendingMods.size() > 0) {
            Log.i(LOG_TAG, mPendingMods.size() + " pending mods at sync end. Starting new sync.");

            for (Property p : mPendingMods.values()) {
                putProp(p);
            }

            mPendingMods.clear();
            flushUpdates(true, syncFailedNotification);
        } else {
            if (success) {
                // TODO: create stamp in event handler
                getPrefs().putStamp("lastPropSync");
            } else if (syncFailedNotification) {
                // The toast appears only for a failure with the notification flag set and no
                // pending modifications.
                getShell().makeToast(R.string.sync_properties_internet_connection_error(), true);
            }

            Log.i(LOG_TAG, "user started property sync " + (success ? "done" : "failed"));
            sendSignal(new PropSignal(null, success ?
                    PropSignal.Code.SYNC_SUCCESS :
                    PropSignal.Code.SYNC_FAILED));
        }
    }

    /**
     * Locally modified properties are sent with their values,
     * previously committed ones are sent without values.
     */
    private List<Property> preparePropsForSync() {
        List<Property> subset = new ArrayList<>(mProps.size());

        int modified = 0;
        int committed = 0;

        for (Property p : mProps.values()) {
            if (p.hasModTs()) {
                ++modified;
                subset.add(p);
            } else {
                ++committed;
                // clearValue keeps the key, commitTs and deleted flag.
                subset.add(p.toBuilder().clearValue().build());
            }
        }

        Log.d(LOG_TAG, "Prepared sync with " + modified + " locally modified and " + committed + " previously committed properties");

        return subset;
    }

    /**
     * Carries the affected key for PROP_UPDATE and PROP_REMOVE, and null for the two sync codes.
     */
    public static class PropSignal {

        public enum Code {
            SYNC_SUCCESS, // propKey is ignored
            SYNC_FAILED,
            PROP_UPDATE,
            PROP_REMOVE
        }

        public final String propKey;
        public final Code code;

        private PropSignal(String propKey, Code code) {
            this.propKey = propKey;
            this.code = code;
        }

        /**
         * Depends on declaration order: the two SYNC codes (ordinals 0 and 1) come before
         * PROP_UPDATE (2). A new code inserted before PROP_UPDATE would count as a sync code.
         */
        public boolean isSync() {
            return code.ordinal() < Code.PROP_UPDATE.ordinal();
        }
    }
}
