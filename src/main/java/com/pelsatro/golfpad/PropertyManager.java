/*
 * Keeps a key/value property map in memory, saves it to a local protobuf file, and synchronizes it
 * with a server through a ManageProfile RPC. A local edit goes into mProps with a modification
 * timestamp, is saved to disk, and starts a debounced sync. While a sync is running, edits wait in
 * mPendingMods, and reads check that map first. The sync request sends modified properties in full
 * and committed ones without values. The reply's commits and updates are merged into mProps, then
 * finishSync applies the waiting edits and either restarts the sync or notifies the waiting
 * listener. Shared state is guarded by the instance lock.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.analysis.uploader.AnalysisController;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper class over CourseData.PropertyList that manages
 * local modifications and communication with the server
 * for synchronizing local and remote PropertyList instances.
 */
public class PropertyManager {
    static final String LOG_TAG = "Properties";
    /**
     * Name of the local file that loadFromFile and saveToFile read and write through ProtoUtils.
     */
    static final String PROPERTIES_FILE = "props";
    static final String MANAGE_PROFILE_URL = GlobalConfig.servletUrl("mp");
    /**
     * Key under which saveToFile stores the current install id; loadFromFile checks it against
     * this install and never copies it into mProps.
     */
    static final String INSTALL_ID_PROP_KEY = "install_id";
    /**
     * Preference holding the time of the last successful sync; finishSync writes it on success,
     * and syncIfNeeded compares it with a 12-hour threshold.
     */
    static final String LAST_PROP_SYNC_PREF = "lastPropSync";

    /**
     * Dropped from mProps at load time when the file carries no install id matching this install.
     */
    public static final String CLIENT_APPSTORE_LICENSE = "client-appstore-license";
    public static final String SERVER_EFFECTIVE_LICENSE = "server-effective-license";

    /**
     * Callback for a caller of sync(); it is invoked once a sync ends with no pending edits left,
     * with onSuccess or onFailure depending on the reply.
     */
    public interface SyncResultListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Invoked after local edits are flushed and after a server reply that carried commits or
     * updates.
     */
    public interface PropertyChangeListener {
        void onPropertyChange();
    }

    /* Properties and the flag for whether sync is in progress are
     * protected by synchronization on the instance, as they can be accessed
     * by GUI thread, background downloaders, and the sync RPC listener. */
    private final String mLocalInstallId;
    /**
     * Set by startSync and cleared by finishSync; while it is true, setters write to mPendingMods
     * instead of mProps.
     */
    private boolean mSyncInProgress = false;
    /**
     * Listener for the running sync; sync() may replace it with a wrapper that chains an earlier
     * listener.
     */
    private SyncResultListener mSyncListener;
    private PropertyChangeListener mChangeListener;
    /**
     * Committed and locally modified properties by key; deletions stay here as entries with
     * deleted set, so they can be sent to the server.
     */
    private Map<String, CourseData.Property> mProps = new HashMap<String, CourseData.Property>();
    /**
     * Edits made during a sync; they shadow mProps for reads and are merged into mProps when the
     * sync finishes.
     */
    private Map<String, CourseData.Property> mPendingMods = new HashMap<String, CourseData.Property>();

    private static PropertyManager sInstance = null;
    private final Context mContext;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * the delayed sync runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mDelayedSyncRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(LOG_TAG, "Running delayed property sync");
            startSync();
        }
    };

    /**
     * Uses the application context so the singleton does not hold an Activity; class-level
     * synchronization ensures concurrent first calls create only one instance.
     */
    public static synchronized PropertyManager getInstance(Context ctx) {
        Log.v(LOG_TAG, "getInstance() ");
        if (sInstance == null) {
            sInstance = new PropertyManager(ctx.getApplicationContext());
        }
        return sInstance;
    }

    private PropertyManager(Context context) {
        mContext = context;
        mLocalInstallId = InstallContext.getInstance(context).getInstallId();
        loadFromFile();
    }

    /**
     * A pending edit wins over mProps even when it is a deletion: if mProps has "a"="1" and a
     * pending edit deletes "a", the result is null. Missing keys also give null.
     */
    public synchronized String getValue(String key) {
        String result = null;
        CourseData.Property pmod = mPendingMods.get(key);
        if (pmod != null) {
            if (!pmod.getDeleted()) {
                result = pmod.getValue();
            }
        } else {
            CourseData.Property p = mProps.get(key);
            if (p != null && !p.getDeleted()) {
                result = p.getValue();
            }
        }
        return result;
    }

    /**
     * Record a local modification to a property.
     * If PropertyManager is currently syncing properties with server,
     * this change will be saved and applied atomically at the end of sync.
     */
    public synchronized void setValue(String key, String value) {
        // The modification timestamp marks the property as locally changed, so preparePropsForSync
        // sends its value.
        CourseData.Property prop = CourseData.Property.newBuilder()
                .setKey(key)
                .setModTs(System.currentTimeMillis())
                .setValue(value)
                .build();
        // Writing to mProps now could be overwritten by the incoming reply, so the edit waits
        // until finishSync applies it on top.
        if (mSyncInProgress) {
            mPendingMods.put(key, prop);
        } else {
            mProps.put(key, prop);
            flushUpdates(false);  // will schedule delayed sync
        }
    }

    /**
     * Unlike getValue, which returns null for both cases, this tells a deleted key (true) from one
     * never set (false).
     */
    public synchronized boolean isDeleted(String key) {
        boolean isDeleted = false;
        CourseData.Property pmod = mPendingMods.get(key);
        if (pmod != null) {
            isDeleted = pmod.getDeleted();
        } else {
            CourseData.Property p = mProps.get(key);
            isDeleted = (p != null && p.getDeleted());
        }
        return isDeleted;
    }

    /**
     * Record a local modification to a property with a specified modification timestamp.
     */
    public synchronized void setValue(String key, String value, long modTs) {
        // Identical to the two-argument setValue except that the caller's modTs is stored instead
        // of the current time.
        CourseData.Property prop = CourseData.Property.newBuilder()
                .setKey(key)
                .setModTs(modTs)
                .setValue(value)
                .build();
        if (mSyncInProgress) {
            mPendingMods.put(key, prop);
        } else {
            mProps.put(key, prop);
            flushUpdates(false);  // will schedule delayed sync
        }
    }

    public synchronized void deleteValue(String key) {
        // A deletion is stored as a deleted-flagged entry without a value, not as a removal, so
        // the next sync request carries it to the server.
        CourseData.Property prop = CourseData.Property.newBuilder()
                .setKey(key)
                .setModTs(System.currentTimeMillis())
                .setDeleted(true)
                .build();
        if (mSyncInProgress) {
            mPendingMods.put(key, prop);
        } else {
            mProps.put(key, prop);
            flushUpdates(false);
        }
    }

    /**
     * Unlike deleteValue, this rewrites the file without notifying the change listener.
     */
    public synchronized void nukeLocalCopy(String key) {
        // Removes the property locally only, without scheduling a sync.
        mProps.remove(key);
        saveToFile();
    }

    /**
     * Decodes the value as Base16 and parses it into the caller's builder. If that fails, it
     * parses the raw UTF-8 bytes; on success it rewrites the property in Base16 through setProto,
     * which also schedules a sync. Returns null when the key is absent, deleted or unparseable.
     * The unchecked cast requires T to match the builder's message type.
     */
    public <T extends MessageLite> T getProto(
            String key, MessageLite.Builder defaultInstance) {
        T result = null;
        String prop = getValue(key);
        if (prop == null) {
            return null;
        }
        byte[] data = Base16.decode(prop);
        if (data != null) {
            try {
                // mergeFrom changes the caller's builder, and the UTF-8 fallback below merges into
                // that same builder.
                defaultInstance.mergeFrom(data);
                result = (T)defaultInstance.build();
            } catch (InvalidProtocolBufferException e) { }
        }

        if (result == null) {
            Log.d(LOG_TAG, "Unable to read proto property " + key +
                  " as base-16, will try to parse as legacy utf-8");

            try {
                ByteString bytes = ByteString.copyFromUtf8(prop);
                defaultInstance.mergeFrom(bytes);
                result = (T)defaultInstance.build();
                Log.d(LOG_TAG, "Parsed proto property " + key +
                        " as legacy UTF-8, will overwrite in base-16");
                // Store the property back in a new encoding.
                setProto(key, result);
            } catch (InvalidProtocolBufferException e) {
                Log.w(LOG_TAG, "Invalid proto data for key: " + key);
                result = null;
            }
        }
        return result;
    }

    /**
     * Used for an incoming server property that is not yet in the map; it parses Base16 only, with
     * no legacy fallback and no rewrite.
     */
    private <T extends MessageLite> T getProto(
            CourseData.Property prop, MessageLite.Builder defaultInstance) {
        T result = null;
        if (prop == null || prop.getValue() == null) {
            return result;
        }
        byte[] data = Base16.decode(prop.getValue());
        if (data != null) {
            try {
                defaultInstance.mergeFrom(data);
                result = (T)defaultInstance.build();
            } catch (InvalidProtocolBufferException e) { }
        }
        return result;
    }

    /**
     * Serializes the message to Base16 text so it fits a string property; setValue stamps it as a
     * local change and schedules a sync.
     */
    public void setProto(String key, MessageLite value) {
        setValue(key, Base16.encode(value.toByteArray()));
    }

    public void setProto(String key, MessageLite value, long modTs) {
        setValue(key, Base16.encode(value.toByteArray()), modTs);
    }

    public synchronized Set<String> getAllKeys() {
        return getAllKeysStartsWith("");
    }

    /**
     * Collects non-deleted keys from mProps, then applies pending edits: a pending deletion
     * removes the key whatever the prefix, and a pending value adds it when the prefix matches. An
     * empty prefix matches every key, which getAllKeys relies on.
     */
    public synchronized  Set<String> getAllKeysStartsWith(String prefix) {
        Set<String> result = new HashSet<String>();
        for (Map.Entry<String, CourseData.Property> entry : mProps.entrySet()) {
            if (!entry.getValue().getDeleted() && entry.getKey().startsWith(prefix)) {
                result.add(entry.getKey());
            }
        }
        for (Map.Entry<String, CourseData.Property> entry : mPendingMods.entrySet()) {
            if (entry.getValue().getDeleted()) {
                result.remove(entry.getKey());
            } else if (entry.getKey().startsWith(prefix)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    public void syncIfNeeded() {
        // 12 hours in seconds (43200).
        final long MIN_SYNC_SEC = 60*60*12;
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

        String prevVersion, version;

        // Force startSync() on the first run of each version.
        boolean versionChanged = false;
        version = UsageTracker.getInstance(mContext).getVersion();
        prevVersion = pref.getString("version_name", "");
        // A version that differs from the stored one forces a sync even if the 12-hour window has
        // not passed. The new version is stored at once, so the forced sync is attempted only on
        // the first call for each version.
        if (!prevVersion.equals(version)) {
            versionChanged = true;
            PrefUtil.putString(mContext, "version_name", version);
        }

        if (UtilsGolfPad.isTimePreferenceOlderThan(
                mContext, LAST_PROP_SYNC_PREF, MIN_SYNC_SEC) || versionChanged) {
            startSync();
        }
    }

    // Starts sync with success/failure listener.
    public synchronized void sync(final SyncResultListener listener) {
        Log.d(LOG_TAG, "sync() starting...");
        // If a sync is already running, this one waits. Example: A is waiting and B calls sync();
        // when the running sync ends, A is notified first and then sync(B) starts a fresh sync.
        if (mSyncInProgress) {
            // Notify the earlier listener of the running sync, then run a new sync for this one.
            final SyncResultListener previous = mSyncListener;
            mSyncListener = new SyncResultListener() {
                @Override
                public void onSuccess() {
                    if (previous != null) previous.onSuccess();
                    sync(listener);
                }

                @Override
                public void onFailure() {
                    if (previous != null) previous.onFailure();
                    sync(listener);
                }
            };
            return;
        }
        mSyncListener = listener;
        startSync();
    }

    /**
     * Only one listener is held; a new call replaces the earlier one and null disables
     * notification.
     */
    public void setChangeListener(PropertyChangeListener listener) {
        Log.d(LOG_TAG, "Set PropertyChangeListener " + listener);
        mChangeListener = listener;
    }

    /**
     * Loads properties data from a device.
     */
    private synchronized boolean loadFromFile() {
        Log.d(LOG_TAG, "Starting read from " + PROPERTIES_FILE);
        CourseData.PropertyList.Builder builder =
                CourseData.PropertyList.newBuilder();

        if (ProtoUtils.loadFromFile(mContext, PROPERTIES_FILE, builder)) {
            Log.d(LOG_TAG, PROPERTIES_FILE + " loaded with " + builder.getPropertyCount() + " properties");
            // Stays false unless an install id entry is found and matches.
            boolean isEgvInstall = false;
            for (CourseData.Property p : builder.getPropertyList()) {
                if (INSTALL_ID_PROP_KEY.equals(p.getKey())) {
                    Log.d(LOG_TAG, "Found install_id property...");
                    isEgvInstall = InstallContext.getInstance(mContext.getApplicationContext())
                            .getInstallId().equals(p.getValue());
                    if (!isEgvInstall) {
                        Log.w(LOG_TAG, "install_id is not valid.");
                    } else {
                        Log.d(LOG_TAG, "install_id is valid.");
                    }
                } else {
                    mProps.put(p.getKey(), p);
                }
            }

            if (!isEgvInstall) {
                // If there's no valid install ID property, then this data could have been
                // tampered with. Don't allow premium is such case.
                mProps.remove(CLIENT_APPSTORE_LICENSE);
            }
            return true;
        } else {
            Log.d(LOG_TAG, "Failed to load " + PROPERTIES_FILE);
            return false;
        }
    }

    // Saves all properties plus the current install id to the local file.
    private synchronized boolean saveToFile() {
        CourseData.PropertyList.Builder builder =
                CourseData.PropertyList.newBuilder();
        builder.addAllProperty(mProps.values());
        CourseData.Property p = CourseData.Property.newBuilder()
                .setValue(InstallContext.getInstance(mContext.getApplicationContext()).getInstallId())
                .setKey(INSTALL_ID_PROP_KEY)
                .build();
        builder.addProperty(p);

        Log.d(LOG_TAG, "Saving " + PROPERTIES_FILE + " with " + builder.getPropertyCount() + " properties");
        return ProtoUtils.saveToFile(mContext, PROPERTIES_FILE, builder.build());
    }

    private void scheduleDelayedSync() {
        // Delays syncing a bit for the case there will be multiple property modifications in a short time span.
        mHandler.removeCallbacks(mDelayedSyncRunnable);
        mHandler.postDelayed(mDelayedSyncRunnable, 5000);
        Log.i(LOG_TAG, "Scheduled delayed property sync");
    }

    private void removeDelayedSync() {
        mHandler.removeCallbacks(mDelayedSyncRunnable);
    }

    /**
     * Save latest updates to a local file in a synchronized fashion
     * and restarts sync process when requested.
     */
    private void flushUpdates(boolean doResync) {
        if (mChangeListener != null) {
            // Do notification first to give listeners a chance to remove properties
            // locally (although it's a bad idea to do that while sync is in progress).
            mChangeListener.onPropertyChange();
        }
        if (!saveToFile()) {
            Log.e(LOG_TAG, "Unable to save properties to file, aborting flush");
            return;
        }
        if (doResync) {
            startSync();
        } else {
            scheduleDelayedSync();
        }
    }

    /**
     * Reads mProps without taking the lock; startSync calls it while holding the lock.
     */
    public CourseData.ManageProfileRequest.Builder createSyncRequest() {
        return CourseData.ManageProfileRequest.newBuilder()
                .setInstallId(mLocalInstallId)
                .setContext(UsageTracker.getInstance(mContext).getRequestContext())
                .addAllClientState(preparePropsForSync())
                .setClientTimeMs(System.currentTimeMillis());
    }

    private synchronized void startSync() {
        // An explicit start replaces any debounced one, so that one is cancelled even when this
        // call is ignored.
        removeDelayedSync();
        if (mSyncInProgress) {
            Log.d(LOG_TAG, "Sync requested while sync is in progress, ignoring.");
            return;
        }
        mSyncInProgress = true;

        ClientRpc clientRpc = new ClientRpc(MANAGE_PROFILE_URL);
        // 20 seconds, in milliseconds.
        clientRpc.setTimeout(20000);
        final CourseData.ManageProfileRequest req = createSyncRequest().build();
        Log.d(LOG_TAG, "Starging ManageProfile property sync, request:\n" +
                 ProtoPrinter.manageProfileRequest(req));

        clientRpc.executeAsync(req,
                CourseData.ManageProfileReply.newBuilder(),
                new ClientRpc.ReplyHandler<CourseData.ManageProfileReply>() {
            @Override
            public void onReply(CourseData.ManageProfileReply reply) {
                // A null reply is the RPC failure case; it still clears the in-progress flag
                // through finishSync.
                if (reply == null) {
                    Log.w(LOG_TAG, "ManageProfile failed, will not sync properties this time.");
                    finishSync(false);
                } else {
                    onManageProfileReply(reply);
                }
            }});
    }


    /**
     * Each commit keeps the local value, clears modTs and sets commitTs, so the next request sends
     * that property without its value. Commits with an empty key, zero commitTs or an unknown key
     * are skipped. Updates must have a key, a commitTs and a value or deleted flag, and then
     * replace the local entry whole. The save and notify step counts skipped entries too.
     */
    public synchronized void onManageProfileReply(CourseData.ManageProfileReply reply) {
        Log.d(LOG_TAG, "Received ManageProfileReply with commits: " + propStr(reply.getCommitList()) +
                ", updates: " + propStr(reply.getUpdateList()));

        for (CourseData.Property p : reply.getCommitList()) {
            if (p.getKey().length() == 0 || p.getCommitTs() == 0) {
                Log.w(LOG_TAG, "Invalid commit data in server reply, skipping");
                continue;
            }
            CourseData.Property prop = mProps.get(p.getKey());
            if (prop == null) {
                Log.i(LOG_TAG, "Received commit entry for non-existent property " + p.getKey());
                continue;
            }
            mProps.put(p.getKey(), CourseData.Property.newBuilder(prop)
                    .clearModTs()  // Assume that if server is said to commit
                                   // our local change, then everything is OK.
                    .setCommitTs(p.getCommitTs()).build());
        }

        for (CourseData.Property p : reply.getUpdateList()) {
            if (p.getKey().length() == 0 || p.getCommitTs() == 0 ||
                    !(p.hasValue() || p.getDeleted())) {
                Log.w(LOG_TAG, "Invalid update data in server reply, skipping");
                continue;
            }
            // Runs before the put so the old session can still be read through getValue.
            onPropertyGoingToUpdate(p);
            mProps.put(p.getKey(), p);
        }

        if (reply.getCommitCount() + reply.getUpdateCount() > 0) {
            saveToFile();
            if (mChangeListener != null) {
                mChangeListener.onPropertyChange();
            }
        }
        finishSync(true);
    }

    /**
     * For keys starting with "analysis_", decodes the old and new values as SwingSession and hands
     * both to AnalysisController. Either may be null, for example when the key was absent or the
     * update is a deletion.
     */
    private void onPropertyGoingToUpdate(CourseData.Property newProperty) {
        if (newProperty.getKey().startsWith("analysis_")) {
            CourseData.SwingSession oldSession =
                    getProto(newProperty.getKey(), CourseData.SwingSession.newBuilder());

            CourseData.SwingSession newSession =
                    getProto(newProperty, CourseData.SwingSession.newBuilder());
            AnalysisController.getInstance(mContext).onSessionUpdated(
                    newProperty.getKey(), oldSession, newSession);
        }
    }

    private synchronized void finishSync(boolean success) {
        // Cleared first so the flushUpdates(true) below can start a new sync.
        mSyncInProgress = false;
        if (mPendingMods.size() > 0) {
            Log.i(LOG_TAG, mPendingMods.size() + " pending mods at sync end. Starting new sync.");
            // Pending edits overwrite whatever the reply just stored. The listener stays attached
            // to the follow-up sync, and the last-sync time is not recorded yet.
            for (CourseData.Property p : mPendingMods.values()) {
                mProps.put(p.getKey(), p);
            }
            mPendingMods.clear();
            flushUpdates(true);
        } else if (success) {
            UtilsGolfPad.saveTimePreference(mContext, LAST_PROP_SYNC_PREF);
            if (mSyncListener != null) {
                SyncResultListener listener = mSyncListener;
                // Cleared before the call because a listener may call sync() again (the chaining
                // wrapper does). That call sets a new mSyncListener, which clearing afterwards
                // would wipe out.
                mSyncListener = null;
                listener.onSuccess();
            }
        } else {
            if (mSyncListener != null) {
                SyncResultListener listener = mSyncListener;
                mSyncListener = null;
                listener.onFailure();
            }
        }
    }

    /**
     * A property with modTs was changed locally and is sent whole. Any other property is sent with
     * its value cleared but with its key, commitTs and deleted flag. Example: {a:"1", mod@5} is
     * sent as is, while {b:"2", commit@9} is sent as {b, commit@9}.
     */
    private List<CourseData.Property> preparePropsForSync() {

        ArrayList<CourseData.Property> syncProps =
                new ArrayList<CourseData.Property>(mProps.size());

        int updateCount = 0;
        int commitCount = 0;
        for (CourseData.Property p : mProps.values()) {
            if (p.hasModTs()) {
                updateCount++;
                syncProps.add(p);
            } else {
                commitCount++;
                syncProps.add(CourseData.Property.newBuilder(p).clearValue().build());
            }
        }

        Log.d(LOG_TAG, "Prepared sync with " + updateCount + " locally modified and " +
                commitCount + " previously committed properties");
        return syncProps;
    }

    /**
     * Log form "{key: value, commit@ts, mod@ts, deleted}", showing only the parts that are
     * present.
     */
    private static String propStr(CourseData.Property p) {
        StringBuilder b = new StringBuilder();
        b.append("{" + p.getKey() + ": " + p.getValue());
        if (p.hasCommitTs()) {
            b.append(", commit@" + p.getCommitTs());
        }
        if (p.hasModTs()) {
            b.append(", mod@" + p.getModTs());
        }
        if (p.getDeleted()) {
            b.append(", deleted");
        }
        b.append("}");
        return b.toString();
    }

    private static String propStr(Iterable<CourseData.Property> props) {
        StringBuilder b = new StringBuilder();
        b.append("[ ");
        for (CourseData.Property p : props) {
            b.append(propStr(p) + " ");
        }
        b.append("]");
        return b.toString();
    }
}
