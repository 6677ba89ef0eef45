/*
 * Keeps a map of key/value Property protos that is saved to the "props" archive and reconciled
 * with a server through the ManageProfile RPC. Local writes stamp a modTs, save the file and
 * schedule a sync. While a sync is running, writes are held in mPendingMods; when the sync ends
 * they move into mProps and another sync starts. A sync sends every property, with values only for
 * locally modified ones. The reply's commit entries mark properties committed and its update
 * entries replace them. Reads check mPendingMods before mProps, and setupCommon loads the file
 * before the map is used.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.proto.ManageProfileReply;
import com.pelsatro.golfpad.proto.ManageProfileRequest;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.PropertyList;
import com.pelsatro.golfpad.proto.PropertyListOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyManagerCommon extends BaseSingletonCommon {

  /**
   * Well-known property keys; CLIENT_APPSTORE_LICENSE is the one loadFromFile drops when the
   * stored install id does not match.
   */
  public static final String BOOTSTRAP = "bootstrap";
  public static final String HOME_COURSE = "homeCourse";

  public static final String CLUB_BAG = "clubs";

  public static final String CLIENT_APPSTORE_LICENSE = "client-appstore-license";

  public static final String SERVER_EFFECTIVE_LICENSE = "server-effective-license";

  public static final String SENDING_SUPPORT_ID_ALLOWED = "sending-support-id-allowed";

  final private static String MANAGE_PROFILE_URL = com.pelsatro.golfpad.setup.GlobalConfig.servletUrl("mp");

  /**
   * Preference holding the time of the last successful sync; finishSync writes it and syncIfNeeded
   * checks it.
   */
  private static final String LAST_PROP_SYNC_PREF = "lastPropSync";

  public interface SyncResultListener {
    void onSuccess();

    void onFailure();
  }

  /**
   * True from startSync until finishSync; while set, writes go to mPendingMods instead of mProps.
   */
  private boolean mSyncInProgress = false;
  private SyncResultListener mSyncListener;
  private Map<String, Property> mProps = new HashMap<>();
  /**
   * Writes made during a sync are held here so that the reply's commit entries, which clear modTs
   * on the mProps copy, cannot mark an edit made after the request was built as committed.
   */
  private Map<String, Property> mPendingMods = new HashMap<>();

  protected static final String LOG_TAG = "Properties";
  private static final String PROPERTIES_FILE = "props";
  /**
   * The install id record is never held in mProps; saveToFile appends it on every save and
   * loadFromFile compares it with getInstallId.
   */
  private static final String INSTALL_ID_PROP_KEY = "install_id";

  @Override
  protected void setupCommon() {
    loadFromFile();
  }

  public synchronized String getValue(String key) {
    Property prop = getProperty(key);
    if (prop == null || prop.getDeleted()) {
      return null;
    }
    return prop.getValue();
  }

  public synchronized boolean isDeleted(String key) {
    Property prop = getProperty(key);
    return prop != null && prop.getDeleted();
  }

  public boolean getIsOverrideDeleted(String key) {
    Property prop = getProperty(key);
    return prop != null && prop.getOverrideDeleted();
  }

  public synchronized void setValue(String key, String value) {
    setValue(key, value, System.currentTimeMillis(), false);
  }

  protected void putProp(String key, Property newProperty) {
    mProps.put(key, newProperty);
  }

  /**
   * Every write stamps modTs, which marks the property as locally modified until a server commit
   * clears it. Outside a sync the property is saved and a delayed sync is scheduled; during a sync
   * it waits in mPendingMods.
   */
  private synchronized void setValue(String key, String value, long modTs, boolean deleted) {
    Property p = Property.newBuilder()
        .setKey(key)
        .setModTs(modTs)
        .setValue(value)
        .setDeleted(deleted)
        .build();

    if (mSyncInProgress) {
      mPendingMods.put(key, p);
    } else {
      putProp(key, p);
      flushUpdates(false);
    }
    getSyncController().syncProps(key);
  }

  /**
   * A deletion is stored as a Property with deleted set and no value, so it goes through the same
   * save and sync path as an edit.
   */
  public synchronized void deleteValue(String key) {
    Property p = Property.newBuilder()
        .setKey(key)
        .setModTs(System.currentTimeMillis())
        .setDeleted(true)
        .build();

    if (mSyncInProgress) {
      mPendingMods.put(key, p);
    } else {
      putProp(key, p);
      flushUpdates(false);
    }
  }

  /**
   * Drops the key from mProps only and saves without scheduling a sync; a pending write for the
   * same key stays in mPendingMods.
   */
  public synchronized void nukeLocalCopy(String key) {
    mProps.remove(key);
    saveToFile();
  }

  /**
   * Values are expected as base-16 text of the serialized message. If decoding or parsing fails,
   * the raw string is tried as UTF-8 bytes. A successful legacy parse is written back through
   * setProto, which stamps a new modTs, so the re-encoded value gets synced.
   */
  public <T extends MessageLite> T getProto(String key, MessageLite.Builder defaultBuilder) {
    String v = getValue(key);
    if (v == null) {
      return null;
    }

    byte[] bytes = Base16.decode(v);
    if (bytes != null) {
      try {
        defaultBuilder.mergeFrom(bytes);
        return (T) defaultBuilder.build();
      } catch (InvalidProtocolBufferException ignored) {
      }
    }

    // Could not parse as proper base-16 encoded string, assuming legacy data stored as a UTF-8
    // string.
    Log.d(LOG_TAG, "Unable to read proto property " + key + " as base-16, will try to parse as legacy utf-8");
    try {
      defaultBuilder.mergeFrom(ByteString.copyFromUtf8(v));
      MessageLite result = defaultBuilder.build();
      Log.d(LOG_TAG, "Parsed proto property " + key + " as legacy UTF-8, will overwrite in base-16");
      setProto(key, result);
      return (T) result;
    } catch (InvalidProtocolBufferException ex) {
      Log.w(LOG_TAG, "Invalid proto data for key: " + key);
      return null;
    }
  }

  /**
   * Same two-step decode as getProto, applied to a given string, with no property lookup and no
   * write-back.
   */
  public <T extends MessageLite> T getProtoFromEncodedStringDEBUG(String encodedString, MessageLite.Builder defaultBuilder) {
    byte[] bytes = Base16.decode(encodedString);
    if (bytes != null) {
      try {
        defaultBuilder.mergeFrom(bytes);
        return (T) defaultBuilder.build();
      } catch (InvalidProtocolBufferException ignored) {
      }
    }

    //try to parse ASCII as a proto.
    Log.d(LOG_TAG, "Unable to decode as base-16, will try to parse as legacy utf-8");
    try {
      defaultBuilder.mergeFrom(ByteString.copyFromUtf8(encodedString));
      return (T) defaultBuilder.build();
    } catch (InvalidProtocolBufferException ex) {
      Log.w(LOG_TAG, "Invalid proto data!");
      return null;
    }
  }

  public void setProto(String key, MessageLite proto, boolean deleted) {
    setValue(key, Base16.encode(proto.toByteArray()), System.currentTimeMillis(), deleted);
  }

  public void setProto(String key, MessageLite proto) {
    setProto(key, proto, false);
  }

  /**
   * Sets the proto property with an explicitly given modification timestamp.
   */
  public void setProto(String key, MessageLite proto, long modTs) {
    // The caller's timestamp replaces the current time, and the value is never flagged deleted.
    setValue(key, Base16.encode(proto.toByteArray()), modTs, false);
  }

  /**
   * Boolean.parseBoolean gives false for a missing or deleted key, and for any text other than
   * "true" in any letter case.
   */
  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(getValue(key));
  }

  public void setBoolean(String key, boolean value) {
    setValue(key, String.valueOf(value));
  }

  public synchronized Set<String> getAllKeys() {
    return getAllKeysStartsWith("");
  }

  /**
   * Starts from the non-deleted keys in mProps and then applies pending writes. For example, with
   * "clubs" stored and a pending deletion of "clubs", the prefix "cl" yields an empty set; an
   * empty prefix matches every key.
   */
  public synchronized Set<String> getAllKeysStartsWith(String start) {
    Set<String> result = new HashSet<>();

    for (Map.Entry<String, Property> e : mProps.entrySet()) {
      if (!e.getValue().getDeleted() && e.getKey().startsWith(start)) {
        result.add(e.getKey());
      }
    }

    for (Map.Entry<String, Property> e : mPendingMods.entrySet()) {
      if (e.getKey().startsWith(start)) {
        if (e.getValue().getDeleted()) {
          result.remove(e.getKey());
        } else {
          result.add(e.getKey());
        }
      }
    }
    return result;
  }

  public void syncIfNeeded() {
    // The threshold is 12 * 60 * 60 = 43200. The recorded time only advances after a successful
    // sync with no pending writes, so a failed sync leaves the next call free to retry.
    if (getPreferencesManager().isTimePreferenceOlderThan(LAST_PROP_SYNC_PREF, 12 * 60 * 60)) {
      startSync();
    }
  }

  /**
   * If a sync is already running, the earlier listener is called when it finishes and a new sync
   * then runs for this listener.
   */
  public synchronized void sync(final SyncResultListener listener) {
    Log.d(LOG_TAG, "sync() starting...");
    // When a sync is running, the current listener is wrapped so it fires first and then
    // sync(listener) is called again. finishSync clears mSyncInProgress and mSyncListener before
    // calling it, so that call starts a fresh sync. Repeated calls nest, notifying callers in the
    // order they arrived.
    if (mSyncInProgress) {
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
   * Returns true when the stored install id differs from getInstallId, which tells loadFromFile to
   * drop the client license.
   */
  protected boolean needRemoveInstallIdProp(Property p) {
    Log.d(LOG_TAG, "Found install_id property...");
    if (getInstallId().equals(p.getValue())) {
      Log.d(LOG_TAG, "install_id is valid.");
      return false;
    }
    Log.w(LOG_TAG, "install_id is not valid: getInstallId()=" + getInstallId()
        + "but p.getValue()=" + p.getValue());
    return true;
  }

  /**
   * Debounced sync target: flushUpdates schedules it 5000 ms after a local write, and startSync
   * cancels any scheduled run.
   */
  protected Runnable mDelayedSyncRunnable = () -> {
    Log.i(LOG_TAG, "Running delayed property sync");
    startSync();
  };

  private synchronized void loadFromFile() {
    Log.d(LOG_TAG, "Starting read from " + PROPERTIES_FILE);
    PropertyList.Builder builder = PropertyList.newBuilder();
    // If the archive cannot be loaded, mProps stays as it was and no license check is done.
    if (!getProtoArchive().loadFromFile(PROPERTIES_FILE, builder)) {
      Log.d(LOG_TAG, "Failed to load " + PROPERTIES_FILE);
      return;
    }

    Log.d(LOG_TAG, PROPERTIES_FILE + " loaded with " + builder.getPropertyCount() + " properties");
    // Starts true, so a file without an install_id record also loses the client license.
    boolean needRemoveClientLicense = true;
    for (Property p : builder.getPropertyList()) {
      if (INSTALL_ID_PROP_KEY.equals(p.getKey())) {
        needRemoveClientLicense = needRemoveInstallIdProp(p);
        continue;
      }
      putProp(p.getKey(), p);
    }
    if (needRemoveClientLicense) {
      // stored install id is missing or does not match this install, drop the client license
      mProps.remove(CLIENT_APPSTORE_LICENSE);
      Log.e(LOG_TAG, "Client license removed!", new Exception("Licence removed"));

    }
  }

  protected synchronized boolean saveToFile() {
    PropertyList.Builder builder = PropertyList.newBuilder();
    builder.addAllProperty(mProps.values());
    String id = getInstallId();
    builder.addProperty(
        Property.newBuilder().setValue(id).setKey(INSTALL_ID_PROP_KEY).build());
    Log.d(LOG_TAG, "Saving " + PROPERTIES_FILE + " with " + builder.getPropertyCount() + " properties");

    return getProtoArchive().saveToFile(PROPERTIES_FILE, builder.build());
  }

  /**
   * A failed save aborts without syncing; immediateSync starts the sync now, otherwise the delayed
   * runnable is scheduled 5000 ms out.
   */
  private void flushUpdates(boolean immediateSync) {
    if (!saveToFile()) {
      Log.e(LOG_TAG, "Unable to save properties to file, aborting flush");
    } else if (immediateSync) {
      startSync();
    } else {
      rerunDelayedOnUiThread(5000L, mDelayedSyncRunnable);
      Log.i(LOG_TAG, "Scheduled delayed property sync");
    }
  }

  public ManageProfileRequest.Builder createSyncRequest() {
    ManageProfileRequest.Builder builder = ManageProfileRequest.newBuilder()
        .setInstallId(getInstallId())
        .setContext(getRequestContext())
        .addAllClientState(preparePropsForSync())
        .setClientTimeMs(System.currentTimeMillis());
    return builder;
  }

  protected synchronized void startSync() {
    cancelDelayed(mDelayedSyncRunnable);

    if (mSyncInProgress) {
      Log.d(LOG_TAG, "Sync requested while sync is in progress, ignoring.");
      return;
    }
    mSyncInProgress = true;

    // The request snapshot is built here while holding the lock; a null response ends the sync as
    // a failure.
    makeRequestRpc(MANAGE_PROFILE_URL, createSyncRequest().build())
        .setTimeout(20000)
        .execute((ManageProfileReply response) -> {
          if (response == null) {
            Log.w(LOG_TAG, "ManageProfile failed, will not sync properties this time.");
            finishSync(false);
          } else {
            onManageProfileReply(response);
          }
        });
  }

  public synchronized void onManageProfileReply(ManageProfileReply response) {
    for (Property commit : response.getCommitList()) {
      // A commit needs a key and a nonzero commitTs. For a known key it clears modTs and sets
      // commitTs, so the next sync sends that property without its value.
      if (commit.getKey().length() == 0 || commit.getCommitTs() == 0) {
        Log.w(LOG_TAG, "Invalid commit data in server reply, skipping");
        continue;
      }
      Property oldProp = mProps.get(commit.getKey());
      if (oldProp == null) {
        Log.i(LOG_TAG, "Received commit entry for non-existent property " + commit.getKey());
      } else {
        putProp(commit.getKey(), Property.newBuilder(oldProp).clearModTs()
            .setCommitTs(commit.getCommitTs())
            .build());
      }
    }

    // An update must carry a key, a nonzero commitTs, and either a value or the deleted flag.
    // Valid updates replace the local property whole, including any unsent local edit in mProps.
    for (Property update : response.getUpdateList()) {
      if (update.getKey().length() == 0 || update.getCommitTs() == 0 ||
          (!update.hasValue() && !update.getDeleted())) {
        Log.w(LOG_TAG, "Invalid update data in server reply, skipping");
        continue;
      }

      putProp(update.getKey(), update);
    }

    // The counts include skipped entries, so a reply holding only invalid entries still causes a
    // save.
    if (response.getCommitCount() + response.getUpdateCount() > 0) {
      saveToFile();
    }
    finishSync(true);
  }

  /**
   * Applies properties directly, with the same validation as reply updates, without starting a
   * sync or checking mSyncInProgress.
   */
  public synchronized void injectProperties(PropertyListOrBuilder propsList) {
    for (Property update : propsList.getPropertyList()) {
      if (update.getKey().length() == 0 || update.getCommitTs() == 0 ||
          (!update.hasValue() && !update.getDeleted())) {
        Log.w(LOG_TAG, "Invalid update data in server reply, skipping");
        continue;
      }

      putProp(update.getKey(), update);
    }

    if (propsList.getPropertyCount() > 0) {
      saveToFile();
    }
  }

  private synchronized void finishSync(boolean success) {
    // Cleared first so that a listener calling sync, or flushUpdates below, can start a new sync.
    mSyncInProgress = false;

    int pendingModCount = mPendingMods.size();
    // Listeners are notified only when no writes are pending. Otherwise the pending writes move
    // into mProps, are saved, and a new sync starts at once; the same listener then waits for that
    // sync's outcome.
    if (pendingModCount <= 0) {
      if (success) {
        getPreferencesManager().saveTimePreference(LAST_PROP_SYNC_PREF);
        if (mSyncListener != null) {
          SyncResultListener listener = mSyncListener;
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
    } else {
      Log.i(LOG_TAG, pendingModCount + " pending mods at sync end. Starting new sync.");
      for (Property p : mPendingMods.values()) {
        putProp(p.getKey(), p);
      }
      mPendingMods.clear();
      flushUpdates(true);
    }
  }

  /**
   * Locally modified properties (those with modTs) are sent whole, and committed ones are sent
   * without their value. For example, a edited to "x" and b committed at commitTs 5 produce an
   * entry a=x with its modTs and an entry b with commitTs 5 and no value.
   */
  private List<Property> preparePropsForSync() {
    int modCount = 0;
    int committedCount = 0;

    List<Property> propsList = new ArrayList<>(mProps.size());
    for (Property p : mProps.values()) {
      if (p.hasModTs()) {
        ++modCount;
        propsList.add(p);
      } else {
        ++committedCount;
        propsList.add(Property.newBuilder(p).clearValue().build());
      }
    }

    Log.d(LOG_TAG, "Prepared sync with " + modCount + " locally modified and " + committedCount +
        " previously committed properties");
    return propsList;
  }

  /**
   * Return the property from the pending modifications or the local cache, or null if it does
   * not exist.
   */
  public Property getProperty(String key) {
    Property curProp = mPendingMods.get(key);
    if (curProp != null) {
      return curProp;
    }
    return mProps.get(key);
  }
}
