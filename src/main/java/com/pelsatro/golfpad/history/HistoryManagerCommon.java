/*
 * Keeps the played golf rounds in a map keyed by round id, stores them in one archive file, and
 * keeps them in step with a server through list, download and upload RPCs. The query methods read
 * the map and drop deleted rounds, plus live rounds unless asked for. saveRounds and deleteRound
 * write the whole file and then post startSync to the UI thread. A sync runs startSync, then
 * RoundsDiff, then the download, then the upload, then finishSync. The flags mSyncInProgress and
 * mReSyncRequested, the mDiff field and the listener map are shared across these steps under the
 * instance lock, and finishSync may chain another sync.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.DownloadRoundsReply;
import com.pelsatro.golfpad.proto.DownloadRoundsRequest;
import com.pelsatro.golfpad.proto.ListRoundsReply;
import com.pelsatro.golfpad.proto.ListRoundsRequest;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.RevisionList;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundList;
import com.pelsatro.golfpad.proto.RoundRevision;
import com.pelsatro.golfpad.proto.UploadRoundsReply;
import com.pelsatro.golfpad.proto.UploadRoundsRequest;
import com.pelsatro.golfpad.setup.ClientRpcCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helpers such as getInstallId, getProtoArchive, getPreferencesManager and runOnUiThread are not
 * defined here and come from BaseSingletonCommon.
 */
public class HistoryManagerCommon extends BaseSingletonCommon {

    /**
     * Filter for getRounds and getRoundList, built by chaining setters. A null id or sort order
     * means no filter or no sorting, and live rounds stay excluded until setIncludeLive is called.
     */
    public static final class Options{
        /**
         * Null leaves the results in the map's iteration order.
         */
        private Utils.SortOrder mSortOrder;
        private String mCourseId;
        private String mContactId;
        private boolean mIncludeLive;

        public Options setSortOrder(Utils.SortOrder sortOrder) {
            mSortOrder = sortOrder;
            return this;
        }

        public Options setCourseId(String courseId) {
            mCourseId = courseId;
            return this;
        }

        public Options setContactId(String contactId) {
            mContactId = contactId;
            return this;
        }

        /**
         * There is no setter that turns live rounds back off.
         */
        public Options setIncludeLive() {
            mIncludeLive = true;
            return this;
        }
    }

  /**
   * Called once when a sync ends, with the key the listener was registered under: the userData
   * passed to syncToServer, or the round id from insertRound.
   */
  public interface SyncResultListener {
    void onSyncDone(boolean success, String userData);
  }

  private static final String LOG_TAG = "HistoryManager";

  private static final String ROUNDS_FILE = "played_rounds";

  private static final String LIST_ROUNDS_URL = GlobalConfig.servletUrl("rlist");
  private static final String UPLOAD_ROUNDS_URL = GlobalConfig.servletUrl("rup");
  private static final String DOWNLOAD_ROUNDS_URL = GlobalConfig.servletUrl("rdown");

  /**
   * Upload and download plan of the sync now running; null between syncs and before the list reply
   * arrives.
   */
  private RoundsDiff mDiff;
  /**
   * Set by startSync and cleared first thing in finishSync, so only one RPC chain runs at a time.
   */
  private boolean mSyncInProgress = false;;
  /**
   * Set when a sync is asked for during a running one; checked at each reply so stale results are
   * thrown away and the sync restarts.
   */
  private boolean mReSyncRequested = false;
  /**
   * Keys are unique, so a second listener registered under the same key replaces the first one
   * before it is notified.
   */
  private HashMap<String, SyncResultListener> mSyncListeners =
      new HashMap<String, SyncResultListener>();

  // Map of round id to round
  private HashMap<String, Round>  mRoundMap = new HashMap<>();
  // Queue of install ids whose modified rounds still have to be uploaded
  private LinkedList<String> mInstallIdToSync = new LinkedList<String>();

  protected HistoryManagerCommon() {
  }

  @Override
  protected ClientRpcCommon.RequestRpc makeRequestRpc(String url, Message message) {
    // Every RPC built by this class gets a timeout of 20000 on top of the base request setup.
    return super.makeRequestRpc(url, message).setTimeout(20000);
  }

  @Override
  protected void setupCommon() {
    // Setup fills the round map from the archive file before any query or sync can see it.
    loadFromFile();
  }

  /**
   * Returns two counts of completed, non-deleted, non-live rounds: index 0 for the given install
   * and index 1 for the largest count of any other single install. Example: given install 3,
   * install A 5 and install B 2 gives {3, 5}.
   */
  public synchronized int[] getCompletedRoundsCount(String installId) {
    HashMap<String, Integer> roundCounts = new HashMap<>();
    // Seeding the given install with 0 makes the final get non-null even when it owns no completed
    // rounds.
    roundCounts.put(installId, 0);
    for (Round round : mRoundMap.values()) {
      if (!round.getDeleted()
              && !round.getIsLiveRound()
              && Utils.isRoundComplete(round.getHoleList())) {
        String roundInstallId = round.getInstallId();
        int count = roundCounts.get(roundInstallId) != null ?
                roundCounts.get(roundInstallId) : 0;
        roundCounts.put(roundInstallId, ++count);
      }
    }

    // Stays 0 when every counted round belongs to the given install.
    int maxForeignCount = 0;
    for (Map.Entry<String, Integer> countEntry : roundCounts.entrySet()) {
      if (countEntry.getKey().equals(installId)) {
        continue;
      }

      int value = countEntry.getValue();
      if (value > maxForeignCount) {
        maxForeignCount = value;
      }
    }

    return new int[] {roundCounts.get(installId), maxForeignCount};
  }

  public synchronized List<RoundContainer> getRounds(Options options) {
    List<RoundContainer> results = new ArrayList<>();
    List<Round> roundList = getRoundList(options);
    for (Round round: roundList) {
        results.add(RoundContainer.Single(round));
    }
    return results;
  }

  public synchronized List<RoundContainer> getRounds() {
    return getRounds(new Options());
  }

  public synchronized List<RoundContainer> getRoundsSorted() {
    return getRounds(new Options().setSortOrder(Utils.SortOrder.DESC));

  }

  /**
   * A null options argument behaves like new Options(): no course or contact filter, no live
   * rounds, map order.
   */
  public synchronized List<Round> getRoundList(Options options) {
    if (options == null) {
        options = new Options();
    }
    List<Round> results = new ArrayList<>();
    for (Round round: mRoundMap.values()) {
      if (round.getDeleted()) {
        continue;
      }
      // The course filter compares against CourseContainer.fromRound(round).getFullId(), so the
      // caller must pass that full id form.
      if (options.mCourseId != null
              && !CourseContainer.fromRound(round).getFullId().equals(options.mCourseId)) {
        continue;
      }

      if (options.mContactId != null
              && !isPlayerInRound(options.mContactId, round)) {
        continue;
      }
      if (!options.mIncludeLive && round.getIsLiveRound()) {
        continue;
      }
      results.add(round);
    }
    // Sorting happens only after filtering, using the round date comparator in the requested
    // direction.
    if (options.mSortOrder != null) {
      Collections.sort(results, new Utils.RoundDateComparator(options.mSortOrder));
    }
    return results;
  }

  public synchronized List<Round> getRoundListSorted() {
    return getRoundList(new Options().setSortOrder(Utils.SortOrder.DESC));
  }

  /**
   * The key "self" matches every round; any other key must equal the contact id of one of the
   * round's players.
   */
  private boolean isPlayerInRound(String playerKey, Round round) {
    if("self".equals(playerKey)){
      return true;
    }
    List<PlayerScore> players = round.getPlayerList();
    for(int i=0;i<players.size();i++){
      if(players.get(i).getContact().getContactId().equals(playerKey)){
        return true;
      }
    }
    return false;
  }

  /**
   * Collects the distinct courses from non-deleted rounds, keyed by full id so a course played
   * many times appears once. Uncharted courses are never included. With a contact filter other
   * than "self", only rounds where that contact played count.
   */
  public synchronized List<CourseContainer> getPlayedCourses(String contactFilter, Utils.SortOrder sortOrder) {
    HashMap<String, CourseContainer> courseMap = new HashMap<>();
    for (Round round : mRoundMap.values()) {
      if(round.getDeleted()){
        continue;
      }
      CourseContainer available = CourseContainer.fromRound(round);
      if("self".equals(contactFilter)){
        if(!available.isUncharted()){
          courseMap.put(available.getFullId(), available);
        }
      }else{
        List<PlayerScore> players = round.getPlayerList();
        for(int i=0;i<players.size();i++){
          if(players.get(i).getContact().getContactId().equals(contactFilter) && !available.isUncharted()){
            courseMap.put(available.getFullId(), available);
          }
        }
      }
    }
    List<CourseContainer> result = new ArrayList<>(courseMap.values());
    if (sortOrder != null) {
      Collections.sort(result, new Utils.CourseContainerNameComparator(sortOrder));
    }
    return result;
  }

  /**
   * Deleted rounds are kept in the map as tombstones, so they are filtered out here as well as
   * when the id is unknown. Both cases return null.
   */
  public synchronized Round getRound(String roundId) {
    Round round = mRoundMap.get(roundId);
    if (round != null && round.getDeleted()) {
      Log.d(LOG_TAG, "Received getRound for a deleted round, returning null. Id: " + roundId);
      return null;
    }
    return round;
  }

  /**
   * The round is saved with override on, so saveRounds always returns exactly one id and
   * ids.get(0) is safe. The listener is keyed by that id and fires when the next sync finishes.
   */
  public synchronized String insertRound(Round.Builder round, SyncResultListener syncListener) {
      List<String> ids = saveRounds(Collections.singletonList(round), true);
      if (syncListener != null){
        mSyncListeners.put(ids.get(0), syncListener);
      }
      return ids.get(0);
  }

    /**
     * Rounds without an id get a fresh id and this install's id. A round with an id replaces the
     * stored one when override is set, when it is not stored yet, or when both carry the same sync
     * revision. Example: stored revision 4 and incoming revision 4 replaces it; incoming 3 is
     * skipped and its id is left out of the result.
     */
    public synchronized List<String> saveRounds(List<Round.Builder> rounds, boolean override) {
        List<String> roundIds = new ArrayList<>();
        for (Round.Builder round: rounds) {
            if (round.getRoundId().isEmpty()) {
                String id = Utils.createUniqueId();
                Round newRound =
                        round.setRoundId(id)
                                .setInstallId(getInstallId())
                                .clearSyncRevision()
                                .build();
                mRoundMap.put(id, newRound);
                roundIds.add(id);
                Log.d(LOG_TAG, "Add round: " + id);
            } else {
                Round currentRound = mRoundMap.get(round.getRoundId());
                if (override || currentRound == null || (
                        currentRound.hasSyncRevision()
                                && currentRound.getSyncRevision() == round.getSyncRevision())) {
                    // This clears the revision on the caller's builder too, since the builder
                    // itself is modified before build.
                    mRoundMap.put(round.getRoundId(), round.clearSyncRevision().build());
                    roundIds.add(round.getRoundId());
                    Log.d(LOG_TAG, "Override round: " + round.getRoundId());
                } else {
                    Log.d(LOG_TAG, "Do not override round: " + round.getRoundId());
                }
            }
        }
        // The file is rewritten and a sync is scheduled even when no round in the list was
        // accepted.
        flushUpdates();
        return roundIds;
    }

  /**
   * Deletion is soft: the round stays in the map with deleted set and its revision cleared, so the
   * deletion is uploaded to the server instead of the round just vanishing locally.
   */
  public synchronized void deleteRound(String roundId) {
    if (roundId.length() == 0) {
      Log.d(LOG_TAG, "Received deleteRound with emtpy roundId");
      return;
    }

    Round currentRound = mRoundMap.get(roundId);
    if (currentRound == null) {
      Log.d(LOG_TAG, ("Received request to delete non-existent round " + roundId));
      return;
    }

    Round round = Round.newBuilder(currentRound).setDeleted(true).clearSyncRevision().build();
    mRoundMap.put(roundId, round);
    flushUpdates();
  }

  public synchronized void syncToServer(SyncResultListener listener, String userData) {
    if (listener != null) {
      // A null userData is stored under the empty string, which is also the key passed back to the
      // listener.
      mSyncListeners.put(userData == null? "" : userData, listener);
    }
    startSync();
  }

  /**
   * Starts a sync only when the lastHistorySync time preference is older than 60*60*12; finishSync
   * sets that preference after each successful sync.
   */
  public void syncToServerIfNeeded() {
    if (getPreferencesManager()
        .isTimePreferenceOlderThan("lastHistorySync", 60*60*12L)) {
      startSync();
    }
  }

  /**
   * Adds the archived rounds to the map without clearing it first. Rounds saved without an id get
   * a new id and a cleared revision so the next sync uploads them, and only then is the file
   * rewritten. Returns false and leaves the map untouched when the archive cannot be loaded.
   */
  protected synchronized boolean loadFromFile() {
    RoundList.Builder roundList = RoundList.newBuilder();
    boolean result = getProtoArchive().loadFromFile(ROUNDS_FILE, roundList);
    if (!result) {
      Log.d(LOG_TAG, "Failed to load " + ROUNDS_FILE);
      return false;
    }

    Log.d(LOG_TAG, ROUNDS_FILE + " loaded with " + roundList.getRoundCount() + " rounds");
    boolean updateFile = false;
    for (Round round: roundList.getRoundList()) {
      if (round.getRoundId().length() == 0) {
        String roundId = Utils.createUniqueId();
        Round newRound = Round.newBuilder(round).setRoundId(roundId).clearSyncRevision().build();
        mRoundMap.put(roundId, newRound);
        updateFile = true;
      } else {
        mRoundMap.put(round.getRoundId(), round);
      }
    }

    if (updateFile) {
      flushUpdates();
    }

    return true;
  }

  /**
   * A sync is scheduled only after the file has been written; it is posted to the UI thread rather
   * than called directly.
   */
  private boolean flushUpdates() {
    if (!saveToFile()) {
      return false;
    }
    runOnUiThread(this::startSync);
    return true;
  }

  /**
   * Writes every entry of the map, deleted tombstones included, replacing the whole file.
   */
  protected boolean saveToFile() {
    RoundList.Builder roundList = RoundList.newBuilder();
    roundList.addAllRound(mRoundMap.values()).build();
    RoundList r = roundList.build();
    if (!getProtoArchive().saveToFile(ROUNDS_FILE, r)) {
      Log.e(LOG_TAG, "Failed to save " + ROUNDS_FILE);
      return false;
    }

    Log.d(LOG_TAG, "Saved " + ROUNDS_FILE + " with " + r.getRoundCount() + " rounds");
    return true;
  }

  /**
   * If a sync is already running, this only flags a re-sync for the running chain to act on.
   * Otherwise it resets the flags and plan and asks the server for its round revisions for this
   * install.
   */
  private synchronized void startSync() {
    if (mSyncInProgress) {
      Log.d(LOG_TAG, "Sync requested while sync is in progress, scheduling re-sync");
      mReSyncRequested = true;
      return;
    }

    mSyncInProgress = true;
    mReSyncRequested = false;
    mDiff = null;
    ListRoundsRequest request = ListRoundsRequest.newBuilder()
        .setInstallId(getInstallId())
        .setContext(getRequestContext())
        .build();
    // A null reply is how a failed RPC shows up, and it ends the sync as unsuccessful.
    makeRequestRpc(LIST_ROUNDS_URL, request).execute((ListRoundsReply reply) -> {
      if (reply == null) {
        Log.w(LOG_TAG, "ListRounds failed, will not sync with server this time.");
        finishSync(false);
      } else {
        onListRoundsReply(reply);
      }
    });
  }

  /**
   * mSyncInProgress must be cleared before the chained startSync calls, or they would only set the
   * re-sync flag again. A restart returns before notifying, so listeners stay registered until the
   * last sync of the chain ends, with that sync's result.
   */
  private synchronized void finishSync(boolean success) {
    mSyncInProgress = false;
    if (mReSyncRequested) {
      Log.i(LOG_TAG, "Re-sync requested, starting sync over");
      startSync();
      return;
    }

    // A plan that left rounds of another install unuploaded restarts the sync, so the next
    // RoundsDiff picks up the install queued in mInstallIdToSync.
    if (success && mDiff != null && mDiff.needMultipleUploads()) {
      Log.i(LOG_TAG, "Multiple uploads required, starting new sync");
      startSync();
      return;
    }

    // Update last sync time
    if (success) {
      Log.d(LOG_TAG, "finishSync() Saving last sync time");
      // lastSync is only stamped once the login id has been synced, while lastHistorySync is
      // stamped on every success.
      if (getLoginHelper().isLoginIdSynced()) {
        getPreferencesManager().saveTimePreference("lastSync");
      }
      getPreferencesManager().saveTimePreference("lastHistorySync");
    }

    Log.i(LOG_TAG, "Sync completed, notifying listeners...");
    // Each listener is called exactly once per finished chain and then dropped, whether the sync
    // succeeded or failed.
    for (String userData : mSyncListeners.keySet()) {
      mSyncListeners.get(userData).onSyncDone(success, userData);
    }
    mSyncListeners.clear();
    mDiff = null;
  }

  /**
   * The re-sync flag can be cleared here because RoundsDiff reads the map as it is now, so local
   * changes made while the list request was in flight are still part of this plan.
   */
  private synchronized void onListRoundsReply(ListRoundsReply reply) {
    Log.d(LOG_TAG, "ListRounds returned " + reply.getList().getRoundRevisionCount() + " rounds");
    if (mReSyncRequested) {
      Log.d(LOG_TAG, ("Re-sync was requested during ListRounds, ignoring and resetting"));
      mReSyncRequested = false;
    }

    mDiff = new RoundsDiff(reply);
    startDownload();
  }

  /**
   * With nothing to download, control goes straight to the upload step, which may in turn finish
   * the sync at once.
   */
  private void startDownload() {
    if (mDiff == null || mDiff.getDownloadList().getRoundRevisionCount() == 0) {
      Log.i(LOG_TAG, "Nothing to download, proceeding to uploads");
      startUpload();
      return;
    }

    Log.d(LOG_TAG, "Starting download of "
        +  mDiff.getDownloadList().getRoundRevisionCount() + " rounds");

    DownloadRoundsRequest request = DownloadRoundsRequest.newBuilder()
        .setContext(getRequestContext())
        .setRevisionList(mDiff.getDownloadList())
        .build();

    makeRequestRpc(DOWNLOAD_ROUNDS_URL, request).execute((DownloadRoundsReply reply) -> {
      if (reply == null) {
        Log.w(LOG_TAG, "DownloadRounds failed, will not sync rounds this time");
        finishSync(false);
      } else {
        onDownloadRoundsReply(reply);
      }
    });
  }

  /**
   * If a re-sync was asked for meanwhile, finishSync(false) sees the flag and restarts, so the
   * downloaded rounds are dropped and fetched again by the new plan.
   */
  private synchronized void onDownloadRoundsReply(DownloadRoundsReply reply) {
    Log.d(LOG_TAG, "Received DownloadRoundsReply with "
        + reply.getRoundList().getRoundCount() + " rounds");

    if (mReSyncRequested) {
      Log.w(LOG_TAG, "Re-sync requested while DownloadRounds was in progress."
          + " Discarding last DownloadRounds results and starting sync over");
      finishSync(false);
      return;
    }

    // Server copies replace local entries whole, carrying the server's sync revision, token and
    // install id.
    for (Round round: reply.getRoundList().getRoundList()) {
      putDownloadedRound(round);
      Log.i(LOG_TAG, "Downloaded round " + round.getRoundId()
          + ", token: " + round.getRoundToken()
          + ", revision: " + round.getSyncRevision()
          + ", install: " + round.getInstallId());
    }

    // saveToFile is used rather than flushUpdates, because flushUpdates would call startSync
    // during this sync, flag a re-sync and restart the chain.
    saveToFile();
    startUpload();
  }

  /**
   * Overridable hook for storing a server copy of a round; the default simply replaces the map
   * entry.
   */
  protected void putDownloadedRound(Round round) {
    mRoundMap.put(round.getRoundId(), round);
  }

  private void startUpload() {
    // With nothing to upload, the sync ends as a success.
    if (mDiff == null || mDiff.getUploadList().getRoundCount() == 0) {
      Log.d(LOG_TAG, "No rounds to upload, sync done.");
      finishSync(true);
      return;
    }

    Log.d(LOG_TAG, "Starting upload of " + mDiff.getUploadList().getRoundCount() + " rounds");
    UploadRoundsRequest request = UploadRoundsRequest.newBuilder()
        .setInstallId(getInstallId())
        .setRoundList(mDiff.getUploadList())
        .setContext(getRequestContext())
        .build();

    makeRequestRpc(UPLOAD_ROUNDS_URL, request).execute((UploadRoundsReply reply) -> {
      if (reply == null) {
        Log.w(LOG_TAG, "UploadRounds failed, will not sync rounds this time");
        finishSync(false);
      } else {
        onUploadRoundsReply(reply);
      }
    });
  }

  /**
   * For each uploaded round, the server returns its new token and sync revision. Storing them here
   * makes the next RoundsDiff treat the round as unchanged. Ids not found in the map are logged
   * and skipped.
   */
  private synchronized void onUploadRoundsReply(UploadRoundsReply reply) {
    Log.d(LOG_TAG, "Received UploadRoundsReply with "
        + reply.getResultList().getRoundRevisionCount() + " entries");

    if (mReSyncRequested) {
      Log.w(LOG_TAG, "Re-sync requested while UploadRounds was in progress."
          + " Discarding last UploadRounds results and starting sync over");
      finishSync(false);
      return;
    }

    for (RoundRevision reveal: reply.getResultList().getRoundRevisionList()) {
      String roundId = reveal.getRoundId();
      if (!mRoundMap.containsKey(roundId)) {
        Log.w(LOG_TAG, "Received bad round id in UploadReply: " + roundId);
        continue;
      }

      Round round =
          Round.newBuilder(mRoundMap.get(roundId))
              .setRoundToken(reveal.getRoundToken())
              .setSyncRevision(reveal.getSyncRevision()).build();
      mRoundMap.put(roundId, round);
      Log.d(LOG_TAG, "onUploadRoundsReply: updated revision for round "
          + roundId + " to "  + reveal.getSyncRevision()
          + ", token: " + reveal.getRoundToken());
    }
    // saveToFile rather than flushUpdates, for the same reason as after the download step:
    // scheduling a sync here would loop.
    saveToFile();
    finishSync(true);
  }

  /**
   * Gathers the distinct contacts that played in non-deleted, non-live rounds, reading each
   * contact id from the contact manager once. Ids it cannot read are skipped.
   */
  protected ArrayList<Contact> getAllContacts() {
    ArrayList<Contact> result = new ArrayList<>();
    HashMap<String, Contact> contactMap = new HashMap<String, Contact>();
    for (RoundContainer round : getRounds()) {
      for(int i=0;i<round.getPlayerCount();i++){
        String contactId = round.getPlayerCursor(i).getContactId();
        if(!contactMap.containsKey(contactId)){
          Contact contact = getContactManager().readContact(contactId);
          if(contact != null){
            contactMap.put(contactId, contact);
          }
        }
      }
    }
    result.addAll(contactMap.values());
    return result;
  }

  /**
   * The "self" contact comes first, followed by the players of the given round, or by every
   * contact from history when no round is given.
   */
  public ArrayList<Contact> getStatContacts(RoundContainer currentRound) {
    ArrayList<Contact> contactList = new ArrayList<>();
    Contact self = getContactManager().readContact("self");
    contactList.add(self);
    if(currentRound != null){
      for(int i=0;i<currentRound.getPlayerCount();i++){
        contactList.add(currentRound.getPlayerCursor(i).getContact());
      }
    }else{
      contactList.addAll(getAllContacts());
    }
    return contactList;
  }

  /**
   * Counts non-deleted, non-live, charted rounds per course, using the course's toString as the
   * key. Holder orders by descending count, and the first entry of the map returned by
   * Utils.sortByValue is taken as the most played. Returns null when there is no history and no
   * suitable active round.
   */
  public CourseContainer getMostPlayedCourse() {
    List<RoundContainer> rounds = getRoundsSorted();
    Map<String, Holder> holderMap = new HashMap<>();
    for(RoundContainer rc: rounds){
      CourseContainer cc = rc.getOwnerCourseContainer();
      if(cc.isUncharted()){
        continue;
      }

      if (holderMap.get(cc.toString()) != null) {
        Holder h = holderMap.get(cc.toString());
        h.count++;
      } else {
        Holder h = new Holder();
        h.cc = cc;
        h.count = 1;
        holderMap.put(cc.toString(), h);
      }
    }

    Map<String, Holder> sorted = Utils.sortByValue(holderMap);
    for (Map.Entry<String, Holder> hstring : sorted.entrySet()) {
      Log.d(LOG_TAG, hstring.getKey() + " - " + hstring.getValue().count);
    }
    CourseContainer cc = null;
    if (sorted.size() > 0) {
      Map.Entry<String, Holder> first = sorted.entrySet()
          .iterator().next();
      cc = first.getValue().cc;
      Log.d(LOG_TAG, "most played course=" + cc.toString());
    } else if (!(getRoundManager().hasActiveRound() == false || getRoundManager().
            getCurrentRoundService().isPlayingUncharted())) {
      cc = getRoundManager().getCurrentRoundService().getRoundContainer()
              .getOwnerCourseContainer();
    }

    return cc;
  }

  /**
   * Returns one single-course builder per distinct course, walking rounds in getRoundsSorted order
   * so the first round seen for a course supplies the Course message.
   */
  public List<CourseList.Builder> getPlayedCourses() {
    List<RoundContainer> rounds = getRoundsSorted();
    HashSet<String> courseIdSet = new HashSet<String>();
    HashSet<String> courseNameSet = new HashSet<String>();
    List<CourseList.Builder> result = new ArrayList<>();
    for(RoundContainer rc: rounds){
      Course c = rc.getCourse();
      String newCourseId = c.getNewCourseId().toLowerCase();
      String name = c.getName().toLowerCase();
      // A course is skipped if either its lowercased new course id or its lowercased name was seen
      // already, so two courses sharing a name collapse into one entry.
      if(!courseIdSet.contains(newCourseId) && !courseNameSet.contains(name)){
        result.add(CourseList.newBuilder().addCourse(c));
        courseNameSet.add(name);
        courseIdSet.add(newCourseId);
      }
    }
    return result;
  }

  /**
   * Per-course play counter used by getMostPlayedCourse; compareTo puts higher counts first.
   */
  class Holder implements Comparable<Holder> {
    CourseContainer cc;
    int count;

    // Descending by play count
    @Override
    public int compareTo(Holder o) {
      return Integer.compare(o.count, count);
    }
  }

  /**
   * Plan for one sync, built from the server's list reply against the local map. It lists the
   * revisions to download, the rounds to upload, and whether rounds of another install were held
   * back for a later sync.
   */
  private class RoundsDiff {
    private RoundList.Builder mToUpload = RoundList.newBuilder();
    private RevisionList.Builder mToDownload = RevisionList.newBuilder();
    private boolean mNeedMultipleUploads = false;

    public RoundList getUploadList() {
      return mToUpload.build();
    }

    public RevisionList getDownloadList() {
      return mToDownload.build();
    }

    public boolean needMultipleUploads() {
      return mNeedMultipleUploads;
    }

    public RoundsDiff(ListRoundsReply reply) {
      HashMap<String, Long> remoteRevisions = new HashMap<String, Long>();
      for (RoundRevision revision: reply.getList().getRoundRevisionList()) {
        String roundId = revision.getRoundId();
        remoteRevisions.put(roundId, revision.getSyncRevision());
        boolean shouldDownload = false;
        if (!mRoundMap.containsKey(roundId)) {
          Log.i(LOG_TAG, "Will download round that does not exist locally: " + roundId);
          shouldDownload = true;
        } else {
          Round localRound = mRoundMap.get(revision.getRoundId());
          // Only rounds with a nonzero local revision below the server's are fetched. Example:
          // local 3 and server 5 is downloaded; local 0 or no revision means an unsynced local
          // edit, which is not downloaded and goes to the upload branch instead.
          if (localRound.hasSyncRevision()
              && localRound.getSyncRevision() != 0
              && localRound.getSyncRevision() < revision.getSyncRevision()) {
            Log.i(LOG_TAG, "Local revision older than server."
                + " Local: " + localRound.getSyncRevision()
                + ", server: " + revision.getSyncRevision()
                + ", round id: " + revision.getRoundId());
            shouldDownload = true;
          }
        }

        if (shouldDownload) {
          mToDownload.addRoundRevision(revision);
        }
      }

      // Only rounds of a single install are uploaded per sync
      String expectedInstall = mInstallIdToSync.peek();
      for (Round round: mRoundMap.values()) {
        // Whatever the hook returns is what gets uploaded; the map entry itself is not replaced.
        round = HistoryManagerCommon.this.checkRoundOnUpload(round);
        String roundId = round.getRoundId();


        boolean shouldUpload = false;
        if (remoteRevisions.containsKey(roundId)) {
          // A round known to the server is uploaded when its revision was cleared by a local
          // change, unless it is a live round that already has a token.
          if ((!round.hasSyncRevision() || round.getSyncRevision() == 0)
                  && (!round.getIsLiveRound() || round.getRoundToken().isEmpty())) {
              Log.i(LOG_TAG, "Round " + roundId + " exists on server, but updated locally, marked for upload");
              shouldUpload = true;
          }
        } else {
          // A round the server does not know is uploaded only when it belongs to this install or
          // has no install id; other installs' rounds are left alone.
          if (round.getInstallId().length() == 0
              || round.getInstallId().equals(getInstallId())) {
            Log.i(LOG_TAG, "New local round "+ roundId + ", marked for upload");
            shouldUpload = true;
          } else {
            Log.i(LOG_TAG, "Found non-local round "+ roundId
                + " that doesn't exist on server, will not upload. Round install: "
                + round.getInstallId()
                + ", local install: " + getInstallId()
                );
          }
        }

        if (shouldUpload) {
          // With an empty queue, the first round found for upload fixes the install for this sync
          // and is queued.
          if (expectedInstall == null) {
            expectedInstall = round.getInstallId();
            mInstallIdToSync.add(round.getInstallId());
          }

          if (expectedInstall.equals(round.getInstallId())) {
            mToUpload.addRound(round);
          } else {
            Log.i(LOG_TAG, "Detected modified rounds for multiple different installs. Will upload install "
                + expectedInstall + ", install " + round.getInstallId() + " marked for re-sync");
            // Rounds of a different install are held back, and their install is queued once for a
            // later sync.
            mNeedMultipleUploads = true;
            if (!mInstallIdToSync.contains(round.getInstallId())) {
              mInstallIdToSync.add(round.getInstallId());
            }
          }
        }
      }

      // Removes the install handled now. Example: empty queue with rounds of installs A and B
      // gives queue [A, B], A is uploaded, and after the pop [B] remains for the next sync to
      // peek.
      if (!mInstallIdToSync.isEmpty()) {
        mInstallIdToSync.pop();
      }
    }
  }

    /**
     * Overridable hook applied to each round while the upload plan is built; the default returns
     * the round unchanged.
     */
    public Round checkRoundOnUpload(Round round) {
        return round;
    }
}
