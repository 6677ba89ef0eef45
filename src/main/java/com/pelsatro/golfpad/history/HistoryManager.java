/*
 * Keeps the device's history of played rounds in a synchronized map keyed by round id, saves it to
 * a proto file and syncs it with a server. Local writes (saveRounds, insertRound, deleteRound)
 * change the map, then flushUpdates saves the file and starts a sync. A sync runs as a chain of
 * callbacks: list the server's round revisions, build a RoundsDiff, download the rounds the server
 * has newer, upload locally changed rounds of one install, and end in finishSync. That method may
 * restart the chain or post a HistSignal. mSyncInProgress and mReSyncRequested make a sync
 * requested mid-run restart once the current run ends, and the query methods read only non-deleted
 * rounds, filtered by Options.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.PlayerCursor;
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
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.ClientRpc;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.SignalBus;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.base.Strings;
import com.google.common.eventbus.Subscribe;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class HistoryManager extends ContextObjectCommon {
  private static final String LOG_TAG = "HistoryManager";
  private static final String ROUNDS_FILE = "played_rounds";
  /**
   * Endpoints for the three sync steps, in the order they are called: list revisions, download
   * rounds, upload rounds.
   */
  private static final String LIST_ROUNDS_URL = GlobalConfig.servletUrl("rlist");
  private static final String UPLOAD_ROUNDS_URL = GlobalConfig.servletUrl("rup");
  private static final String DOWNLOAD_ROUNDS_URL = GlobalConfig.servletUrl("rdown");

  /**
   * Filter and sort settings for getRoundList. A null field means no filtering on that criterion.
   * An unset sort order leaves the map's iteration order. Live rounds are left out unless
   * setIncludeLive is called.
   */
  public final static class Options {
    private Utils.SortOrder mSortOrder;
    private String mCourseId;
    private String mContactId;
    private boolean mIncludeLive;
    private String mRoundToken;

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

    public Options setIncludeLive() {
      mIncludeLive = true;
      return this;
    }

    public Options setRoundToken(String roundToken) {
      mRoundToken = roundToken;
      return this;
    }
  }

  /**
   * Posted from finishSync only when no restart follows. success is false when a list, download or
   * upload reply came back null, or when a re-sync request discarded a reply.
   */
  public static class HistSignal {
    public final boolean success;

    private HistSignal(boolean success) {
      this.success = success;
    }
  }

  /**
   * Diff for the current sync. It is built when the list reply arrives and cleared at the start of
   * each sync and after the final signal.
   */
  private RoundsDiff mDiff;
  /**
   * mSyncInProgress stops overlapping syncs. mReSyncRequested records that a sync was asked for
   * while one was running, so finishSync starts another.
   */
  private boolean    mSyncInProgress = false;
  private boolean    mReSyncRequested = false;
  private Map<String, Round> mRoundMap = Collections.synchronizedMap(new HashMap<String, Round>());
  /**
   * Queue of install ids whose changed rounds still wait for upload. The next RoundsDiff uploads
   * only the install at its head.
   */
  private LinkedList<String> mInstallIdToSync = new LinkedList<String>();

  private HistoryManager() {
  }

  /**
   * Every RPC this manager makes gets its timeout set to 20*1000.
   */
  @Override
  public <T extends MessageLite> ClientRpc.RequestRpc<T> makeRequestRpc(String url, T request) {
    return super.makeRequestRpc(url, request).setTimeout(20*1000);
  }

  @Override
  protected void setupCommon() {
    super.setupCommon();
    getPreferenceStore().setName("history");
    // Loading may repair rounds and call flushUpdates, which saves the file and starts a sync
    // right away.
    loadFromFile();
  }

  /**
   * Count per course for getMostPlayedCourse. compareTo swaps its arguments, so a higher count
   * orders first: count 5 against count 3 gives Integer.compare(3, 5) = -1.
   */
  class Holder implements Comparable<Holder> {
    CourseContainer cc;
    int count;

    @Override
    public int compareTo(Holder o) {
      return Integer.compare(o.count, count);
    }
  }

  /**
   * returns a list of 3 numbers:
   * [0] the totalSelfRounds
   * [1] the max totalRounds among all other players.
   * [2] all totalRounds among all players (including self)
   */
  public int[] getCompletedRoundsCount(String self_install_id) {
    // Counts, per install id, the rounds that are not deleted, not live and complete. Self is
    // seeded with 0 so that data.get(self_install_id) below is never null. Example: self 3,
    // install A 2, install B 5 gives [3, 5, 10].
    Map<String, Integer> data = new HashMap<>();
    int totalMaxRounds = 0;
    data.put(self_install_id, 0);
    mRoundMap.values().forEach((r) -> {
      if(!r.getDeleted() && !r.getIsLiveRound()) {
        if(ScoringHelper.isRoundComplete(r.getOwnerHoleList(), true)) {
          String install_id = r.getInstallId();
          Integer previous_count = data.get(install_id);
          if(previous_count == null) previous_count = 0;
          data.put(install_id, previous_count+1);
        }
      }
    });

    // Self is skipped, so the maximum is 0 when only self has rounds.
    for(Map.Entry<String, Integer> pair : data.entrySet()){
      if(pair.getKey().equals(self_install_id)) continue;
      Integer count = pair.getValue();
      if(count > totalMaxRounds) totalMaxRounds = count;
    }

    return new int[] {data.get(self_install_id),
                      totalMaxRounds,
                      data.values().stream().reduce(0, Integer::sum)}; // compute total sum of int value
  }

  public List<RoundContainer> getRounds(Options options) {
    List<RoundContainer> result = new ArrayList<>();
    for(Round r : getRoundList(options)) {
      result.add(RoundContainer.Single(r));
    }
    return result;
  }

  public List<RoundContainer> getRounds() {
    return getRounds(new Options());
  }

  public List<RoundContainer> getRoundsSorted() {
    return getRounds(new Options().setSortOrder(Utils.SortOrder.DESC));
  }

  /**
   * A null options value acts like new Options(): non-deleted, non-live rounds, unsorted. The
   * options are copied into a final local because the filter lambdas can only capture effectively
   * final variables.
   */
  public List<Round> getRoundList(Options options) {
    if(options == null) {
      options = new Options();
    }

    final Options finalOptions = options;
    List<Round> result = mRoundMap.values().stream()
        .filter((r) -> !r.getDeleted()) // remove all deleted
        .filter((r) -> filterByCourseId(r, finalOptions.mCourseId)) // filter by course id
        .filter((r) -> filterByContactId(r, finalOptions.mContactId)) // filter by contact id
        .filter((r) -> filterByLiveStatus(r, finalOptions.mIncludeLive)) // filter by round status
        .filter((r) -> filterByRoundToken(r, finalOptions.mRoundToken)) // filter by roundToken status
        .collect(Collectors.toList());

    if(options.mSortOrder != null) {
      // Sorts the collected list in place by round date.
      result.sort(new Utils.RoundDateComparator(options.mSortOrder));
    }

    return result;
  }

  public List<Round> getRoundListSorted() {
    return getRoundList(new Options().setSortOrder(Utils.SortOrder.DESC));
  }

  /**
   * Returns true if the player with contact id <b>contactId</b> is in the round.
   * Returns true if contactId is SELF.
   */
  private boolean isPlayerInRound(String contactId, Round round) {
    // Every round counts as containing self, without looking at its players.
    if(PlayerCursor.isSelf(contactId))
    	return true;
    
    List<PlayerScore> players = round.getPlayerList();
    
    for(int i = 0;i<players.size();i++) {
      PlayerScore score = players.get(i);

      if(score.getContact().getContactId().equals(contactId)) {
        return true;
      }
    }

    return false;
  }

  public List<CourseContainer> getPlayedCourses(String contactId, Utils.SortOrder sortOrder) {
    // Keyed by full course id, so each course appears once; a later round of the same course
    // replaces the earlier container. Uncharted courses are never added.
    HashMap<String, CourseContainer> courses = new HashMap<>();

    mRoundMap.values().forEach((r) -> {
      if(!r.getDeleted()) {
        CourseContainer cc = CourseContainer.fromRound(r);

        if(PlayerCursor.isSelf(contactId)) {
          if(!cc.isUncharted()) {
            courses.put(cc.getFullId(), cc);
          }
        } else {
          // For any other contact, a round adds its course when any player in it carries the given
          // contact id.
          List<PlayerScore> players = r.getPlayerList();
          for(int i = 0;i<players.size();i++) {
            PlayerScore p = players.get(i);
            
            if(p.getContact().getContactId().equals(contactId)) {
              if(!cc.isUncharted()) {
                courses.put(cc.getFullId(),cc);
              }
            }
          }
        }
      }
    });

    ArrayList<CourseContainer> result = new ArrayList<>(courses.values());
    if(sortOrder != null) {
      Collections.sort(result, new Utils.CourseContainerNameComparator(sortOrder));
    }

    return result;
  }

  /**
   * Fetch round by its id.
   * Round will be returned only if it exists in the store and is not deleted
   */
  public Round getRound(String roundId) {
    Round round = mRoundMap.get(roundId);

    // deleteRound keeps deleted rounds in the map as flagged entries, so they still sync; this
    // method hides them.
    if(round != null && round.getDeleted()) {
      Log.d(LOG_TAG, "Received getRound for a deleted round, returning null. Id: " + roundId);
      round = null;
    }

    return round;
  }

  /**
   * Find round with matching roundToken. If multiple rounds match the criteria
   * any one may be returned.
   *
   * @param roundToken - unique roundToken of the desired round.
   * @return First round that matches the criteria
   */
  public Round getRoundByToken(String roundToken) {
    Log.w(LOG_TAG, String.format("Find round with roundToken %s...", roundToken));

    // Uses the default Options, so deleted and live rounds are not found even when their token
    // matches.
    List<Round> result = getRoundList(new Options().setRoundToken(roundToken));
    if(!result.isEmpty()) {
      return result.get(0);
    }

    Log.w(LOG_TAG, String.format("No round with roundToken %s found.", roundToken));
    return null;
  }

  /**
   * Insert single round into the history and sync.
   */
  public HistoryManager insertRound(Round.Builder round) {
    // replaceIfExists is true, so an existing round with the same id is always overwritten.
    saveRounds(Collections.singletonList(round), true);
    return this;
  }

  /**
   * Add/replace rounds to the local history.
   */
  public void saveRounds(List<Round.Builder> roundsList, boolean replaceIfExists) {
    // A builder without an install id is treated as a new round: it gets a round id and this
    // device's install id, loses any sync revision, and is stored without further checks.
    for (Round.Builder r : roundsList) {
      if(!r.hasInstallId()) {
        // first time we see this round, it needs key to be set and install id
        RoundContainer.setupRoundId(r)
         .setInstallId(getInstallId())
         .clearSyncRevision();

        String rid = r.getRoundId();
        mRoundMap.put(rid, r.build());
        Log.d(LOG_TAG, "Add round: " + rid);
        continue;
      }

      Round current_round = mRoundMap.get(r.getRoundId());

      // With replaceIfExists false, an existing round is replaced only if it holds a sync revision
      // equal to the incoming one. Example: stored revision 7 with incoming 7 is replaced,
      // incoming 8 is skipped, and a stored round with no revision is skipped.
      if(!replaceIfExists && current_round != null) {
        if(!current_round.hasSyncRevision() || current_round.getSyncRevision() != r.getSyncRevision()) {
          // Can not replace the round without caution!
          Log.d(LOG_TAG, "Do not override round: " + r.getRoundId());
          continue;
        }
      }

      // The stored copy always has its sync revision cleared, which makes RoundsDiff treat it as
      // locally changed and upload it.
      mRoundMap.put(r.getRoundId(), r.clearSyncRevision().build());
      Log.d(LOG_TAG, "Override round: " + r.getRoundId());
    }

    // One save and one sync start for the whole batch, not one per round.
    flushUpdates();
  }

  public void deleteRound(String roundId) {
    // An empty id, or an id not in the map, returns without saving or syncing.
    if(roundId.length() == 0) {
      Log.d(LOG_TAG, "Received deleteRound with emtpy roundId");
      return;
    }

    Round current = mRoundMap.get(roundId);
    if(current == null) {
      Log.d(LOG_TAG, "Received request to delete non-existent round " + roundId);
      return;
    }

    // The round stays in the map with the deleted flag set. With its revision cleared, the next
    // sync uploads the deletion.
    Round updated = Round.newBuilder(current)
                         .setDeleted(true)
                         .clearSyncRevision()
                         .build();

    mRoundMap.put(roundId, updated);

    flushUpdates();
  }

  public HistoryManager syncToServer() {
    startSync();
    return this;
  }

  /**
   * Called on each local round while the diff is built; the round it returns is the one checked
   * and uploaded. Here it returns its input unchanged.
   */
  public Round checkRoundOnUpload(Round r) {
    return r;
  }

  /**
   * Load history from file into memory.
   */
  protected boolean loadFromFile() {
    RoundList.Builder roundList = RoundList.newBuilder();

    // If loading fails, the map is left as it was and no sync starts.
    if(!getProtoFile().setup(ROUNDS_FILE)
                      .load(roundList)) {
      Log.d(LOG_TAG, "Failed to load " + ROUNDS_FILE);
      return false;
    }

    Log.d(LOG_TAG, ROUNDS_FILE + " loaded with " + roundList.getRoundCount() + " rounds");

    // Every round goes through loadRound before the OR is reduced, so all rounds get stored. The
    // file is rewritten, and a sync started, only if at least one round was repaired.
    boolean flush = roundList.getRoundList().stream()
                                            .map((r) -> loadRound(r))
                                            .reduce(false, (a,b) -> a || b);

    if(flush) {
      flushUpdates();
    }

    return true;
  }

  protected boolean loadRound(Round round) {
    // The deferred action stores the (possibly fixed) round when leaving this method
    final Round[] loaded = {round};
    try(Defer dh = () -> mRoundMap.put(loaded[0].getRoundId(), loaded[0])) {
      // Only a round without an id is repaired: it gets an id and loses its sync revision, so it
      // will be uploaded. The method returns true only in that case.
      if(Strings.isNullOrEmpty(round.getRoundId())) {
        loaded[0] = RoundContainer.setupRoundId(round.toBuilder())
                                  .clearSyncRevision().build();
        return true;
      }
    }

    return false;
  }

  /**
   * Save all rounds to file and start sync sequence.
   */
  private boolean flushUpdates() {
    // If the save fails, no sync is started and false is returned.
    if(!saveToFile()) {
      return false;
    }

    startSync();
    return true;
  }

  /**
   * Save entire local history to a file.
   */
  protected boolean saveToFile() {
    // Writes every round in the map, deleted ones included, as one list.
    RoundList.Builder builder = RoundList.newBuilder();
    builder.addAllRound(mRoundMap.values())
           .build();

    RoundList roundList = builder.build();

    if(!getProtoFile().setup(ROUNDS_FILE)
                      .save(roundList)) {
      Log.e(LOG_TAG, "Failed to save " + ROUNDS_FILE);
      return false;
    }

    Log.d(LOG_TAG, "Saved " + ROUNDS_FILE + " with " + roundList.getRoundCount() + " rounds");
    return true;
  }

  private void startSync() {
    // A call made while a sync runs only sets the flag. The running chain sees it in a reply
    // handler or in finishSync and starts over.
    if(mSyncInProgress) {
      Log.d(LOG_TAG, "Sync requested while sync is in progress, scheduling re-sync");
      mReSyncRequested = true;
      return;
    }
    mSyncInProgress = true;
    mReSyncRequested = false;
    mDiff = null;
    final ListRoundsRequest request =
                    ListRoundsRequest.newBuilder().setInstallId(getInstallId())
                                                  .setContext(getRequestContext())
                                                  .build();

    // A null reply means the list request failed; the sync ends unsuccessfully, and no diff is
    // built.
    makeRequestRpc(LIST_ROUNDS_URL, request).execute((ListRoundsReply reply) -> {
      if(reply != null) {
        onListRoundsReply(reply);
      }
      else {
        Log.w(LOG_TAG, "ListRounds failed, will not sync with server this time.");
        finishSync(false);
      }
    });
  }

  private void finishSync(boolean success) {
    // Cleared first so the startSync calls below are not turned into re-sync requests. A pending
    // re-sync wins over everything. A successful run that left installs queued starts again. Only
    // the final branch stamps times, signals listeners and drops the diff.
    mSyncInProgress = false;
    if(mReSyncRequested) {
      Log.i(LOG_TAG, "Re-sync requested, starting sync over");
      startSync();
    } else if(success && mDiff != null && mDiff.needMultipleUploads()) {
      Log.i(LOG_TAG, "Multiple uploads required, starting new sync");
      startSync();
    } else {
      if(success) {
        Log.d(LOG_TAG, "finishSync() Saving last sync time");

        //update timestamp ONLY if sync was successful
        if(isLoggedIn()) {
          getPrefs().putStamp("lastSync");
        }

        getPrefs().putStamp("lastHistorySync");
      }
      Log.i(LOG_TAG, "Sync completed, notifying listeners...");
      sendSignal(new HistSignal(success));
      mDiff = null;
    }
  }

  private void onListRoundsReply(ListRoundsReply reply) {
    Log.d(LOG_TAG, "ListRounds returned " + reply.getList().getRoundRevisionCount() + " rounds");

    // The diff built next reads the map as it is now, so edits made while the list was pending are
    // already included and the flag can be dropped.
    if(mReSyncRequested) {
      Log.d(LOG_TAG, "Re-sync was requested during ListRounds, ignoring and resetting");
      mReSyncRequested = false;
    }

    mDiff = new RoundsDiff(reply);
    startDownload();
  }

  private void startDownload() {
    // An empty download list goes straight to the upload step.
    if(mDiff == null || mDiff.getDownloadList().getRoundRevisionCount() == 0) {
      Log.i(LOG_TAG, "Nothing to download, proceeding to uploads");
      startUpload();
      return;
    }

    Log.d(LOG_TAG, "Starting download of " + mDiff.getDownloadList().getRoundRevisionCount() + " rounds");

    final DownloadRoundsRequest request =
              DownloadRoundsRequest.newBuilder().setContext(getRequestContext())
                                                .setRevisionList(mDiff.getDownloadList())
                                                .build();
    makeRequestRpc(DOWNLOAD_ROUNDS_URL, request).execute((DownloadRoundsReply reply) -> {
      if(reply == null) {
        Log.w(LOG_TAG, "DownloadRounds failed, will not sync rounds this time");
        finishSync(false);
        return;
      }
      onDownloadRoundsReply(reply);
    });
  }

  private void onDownloadRoundsReply(DownloadRoundsReply reply) {
    Log.d(LOG_TAG, "Received DownloadRoundsReply with " + reply.getRoundList().getRoundCount() + " rounds");

    // The downloaded rounds are not stored. finishSync sees the pending flag and restarts the
    // whole sync.
    if(mReSyncRequested) {
      Log.w(LOG_TAG, "Re-sync requested while DownloadRounds was in progress. Discarding last DownloadRounds results and starting sync over");
      finishSync(false);
      return;
    }

    // Each downloaded round replaces the local entry with the same id.
    for(Round r : reply.getRoundList().getRoundList()) {
      putDownloadedRound(r);
      Log.i(LOG_TAG, "Downloaded round " + r.getRoundId() + ", token: " + r.getRoundToken() +
                     ", revision: " + r.getSyncRevision() + ", install: " + r.getInstallId());
    }

    // saveToFile rather than flushUpdates, so storing downloads does not start another sync.
    saveToFile();
    startUpload();
  }

  /**
   * Storage step for a downloaded round: it replaces the map entry whole.
   */
  protected void putDownloadedRound(Round round) {
    mRoundMap.put(round.getRoundId(), round);
  }

  private void startUpload() {
    // With nothing to upload, the sync counts as successful.
    if(mDiff == null || mDiff.getUploadList().getRoundCount() == 0) {
      Log.d(LOG_TAG, "No rounds to upload, sync done.");
      finishSync(true);
      return;
    }

    Log.d(LOG_TAG, "Starting upload of " + mDiff.getUploadList().getRoundCount() + " rounds");

    final UploadRoundsRequest request =
                UploadRoundsRequest.newBuilder().setInstallId(getInstallId())
                                                .setRoundList(mDiff.getUploadList())
                                                .setContext(getRequestContext())
                                                .build();
    makeRequestRpc(UPLOAD_ROUNDS_URL, request).execute((UploadRoundsReply reply) -> {
      if(reply == null) {
        Log.w(LOG_TAG, "UploadRounds failed, will not sync rounds this time");
        finishSync(false);
        return;
      }

      onUploadRoundsReply(reply);
    });
  }

  private void onUploadRoundsReply(UploadRoundsReply reply) {
    Log.d(LOG_TAG, "Received UploadRoundsReply with " + reply.getResultList().getRoundRevisionCount() + " entries");

    // A local edit during the upload calls startSync and so sets this flag. Dropping the reply
    // keeps a stale revision from being stamped on a newer edit, and the restart uploads it.
    if(mReSyncRequested) {
      Log.w(LOG_TAG, "Re-sync requested while UploadRounds was in progress. Discarding last UploadRounds results and starting sync over");
      finishSync(false);
      return;
    }

    // Each result stamps the server token and revision onto the stored round. Setting the revision
    // keeps the next diff from uploading it again. Ids no longer in the map are skipped.
    for(RoundRevision rr : reply.getResultList().getRoundRevisionList()) {
      String rid = rr.getRoundId();
      if(!mRoundMap.containsKey(rid)) {
        Log.w(LOG_TAG, "Received bad round id in UploadReply: " + rid);
        continue;
      }

      Round updated = Round.newBuilder(mRoundMap.get(rid)).setRoundToken(rr.getRoundToken())
                                                          .setSyncRevision(rr.getSyncRevision())
                                                          .build();
      mRoundMap.put(rid, updated);
      Log.d(LOG_TAG, "onUploadRoundsReply: updated revision for round " + rid + " to " + rr.getSyncRevision() +
          ", token: " + rr.getRoundToken());
    }

    // Saved without starting a sync, then the run finishes successfully.
    saveToFile();
    finishSync(true);
  }

  /**
   * Collects player contacts from non-deleted, non-live rounds. Each id is looked up once, and ids
   * the contact manager returns null for are left out. The order follows the HashMap.
   */
  protected ArrayList<Contact> getAllContacts() {
    ArrayList<Contact> contacts = new ArrayList<>();
    HashMap<String,Contact> idContactMap = new HashMap<>();

    for(RoundContainer r : getRounds()) {
      for(int i=0;i<r.getPlayerCount();i++)
      {
        String id = r.getPlayerCursor(i).getContactId();
        if(!idContactMap.containsKey(id)) {
          Contact c = getContactManager().readContact(id);
          if(c != null) {
            idContactMap.put(id, c);
          }
        }
      }
    }

    contacts.addAll(idContactMap.values());

    return contacts;
  }

  /**
   * Return all (or selected) contacts as well as Self contact.
   * Self contact is always first on the list.
   *
   * @param rc - single round. If null, return all played contacts.
   */
  public ArrayList<Contact> getStatContacts(RoundContainer rc) {
    ArrayList<Contact> contacts = new ArrayList<>();
    // With a round given, its players' contacts are appended as the round holds them, without a
    // lookup through the contact manager.
    contacts.add(getSelfContact());

    if(rc != null) {
      for(int i=0;i<rc.getPlayerCount();i++)
      {
        PlayerCursor p = rc.getPlayerCursor(i);
        contacts.add(p.getContact());
      }
    } else {
      contacts.addAll(getAllContacts());
    }

    return contacts;
  }

  /**
   * See which course was played the most across all stored rounds.
   *
   * @return - course container for the most played course.
   */
  public CourseContainer getMostPlayedCourse() {
    List<RoundContainer> rounds = getRoundsSorted();
    // Counts charted rounds per course, keyed by the container's string form. The first entry of
    // the map returned by Utils.sortByValue is taken as the most played.
    Map<String, Holder> course_count = new HashMap<>();
    for(RoundContainer r : rounds) {
      CourseContainer cc = r.getOwnerCourseContainer();
      if(cc.isUncharted()) {
        continue;
      }
      if(course_count.get(cc.toString()) != null) {
        Holder h = course_count.get(cc.toString());
        h.count++;
      }
      else {
        Holder h = new Holder();
        h.cc = cc;
        h.count = 1;
        course_count.put(cc.toString(), h);
      }
    }

    Map<String, Holder> sorted = Utils.sortByValue(course_count);
    for(Map.Entry<String,Holder> entry : sorted.entrySet()) {
      Log.d(LOG_TAG, entry.getKey() + " - " + entry.getValue().count);
    }

    CourseContainer result = null;
    if(sorted.size() > 0) {
      result = sorted.entrySet().iterator().next().getValue().cc;
      Log.d(LOG_TAG, "most played course=" + result.toString());
    }
    // If a charted round is in progress and we don't have the most played
    // course from the history, then use the one in progress.
    else if(getRoundManager().hasActiveRound()
        && !getRoundManager().getCurrentRoundService().isPlayingUncharted()) {
      result = getRoundManager().getCurrentRoundService().getRoundContainer().getOwnerCourseContainer();
    }
    return result;
  }

  /**
   * get a list of all courses played by this user.
   * Only return unique items.
   */
  public List<CourseList.Builder> getPlayedCourses() {
    // Rounds come newest first, so each kept course is taken from its most recent round.
    List<RoundContainer> rounds = getRoundsSorted();
    HashSet<String> uniqIds = new HashSet<>();
    HashSet<String> uniqNames = new HashSet<>();
    ArrayList<CourseList.Builder> courses = new ArrayList<>();

    for(RoundContainer r : rounds) {
      Course course = r.getCourse();
      String id = course.getNewCourseId().toLowerCase();
      String name = course.getName().toLowerCase();

      // A course is skipped when either its lowercase id or its lowercase name was seen before.
      // Example: "Pine" with id a, then "PINE" with id b, keeps only the first. Each entry is a
      // CourseList builder holding one course.
      if(!uniqIds.contains(id) && !uniqNames.contains(name)) {
        courses.add(CourseList.newBuilder()
                .addCourse(course));
        uniqNames.add(name);
        uniqIds.add(id);
      }
    }

    return courses;
  }

  public HistoryManager listenOnce(Consumer<HistSignal> action) {
    // Registers a hook on the signal bus; the hook passes the next HistSignal to action through
    // accept.
    getSignalBus().listenOnce(new SignalHook().setup(action));
    return this;
  }

  private class SignalHook extends SignalBus.Hook<HistSignal> {
    @Subscribe
    void onHistoryManagerSignal(HistSignal hs) {
      accept(hs);
    }
  }

  /**
   * In each filter, a null criterion lets every round pass.
   */
  private boolean filterByCourseId(Round round, String filterCourseId) {
    return filterCourseId == null || CourseContainer.fromRound(round).getFullId().equals(filterCourseId);
  }

  private boolean filterByContactId(Round round, String filterContactId) {
    return filterContactId == null || isPlayerInRound(filterContactId, round);
  }

  private boolean filterByLiveStatus(Round round, boolean includeLiveRound) {
    // Live rounds pass only when the options include them.
    return includeLiveRound || !round.getIsLiveRound();
  }

  private boolean filterByRoundToken(Round round, String filterRoundToken) {
    // A round without a token set never matches a token filter.
    return filterRoundToken == null ||
        (round.hasRoundToken() && round.getRoundToken().equals(filterRoundToken));
  }

  /**
   * Built once per sync from the server's revision list. It decides which rounds to download and
   * which local rounds of a single install to upload, and flags when other installs still wait.
   */
  private class RoundsDiff {
    private RoundList.Builder mToUpload;
    private RevisionList.Builder mToDownload;
    private boolean mNeedMultipleUploads;

    public RoundsDiff(ListRoundsReply remoteList) {
      mToUpload = RoundList.newBuilder();
      mToDownload = RevisionList.newBuilder();
      mNeedMultipleUploads = false;

      final Map<String, Long> revisionMap = new HashMap<>();
      for(RoundRevision rr : remoteList.getList().getRoundRevisionList()) {
        String rid = rr.getRoundId();
        revisionMap.put(rid, (long) rr.getSyncRevision());

        boolean needDownload = false;

        // A round is downloaded when it is missing locally or its nonzero local revision is lower
        // than the server's. Example: server revision 5 and local 3 downloads, while a local round
        // with no revision is kept and considered for upload instead.
        if(!mRoundMap.containsKey(rid)) {
          Log.i(LOG_TAG, "Will download round that does not exist locally: " + rid);
          needDownload = true;
        }
        else {
          Round local_round = mRoundMap.get(rr.getRoundId());
          if(local_round.hasSyncRevision() &&
            local_round.getSyncRevision() != 0 &&
            local_round.getSyncRevision() < rr.getSyncRevision()) {

            Log.i(LOG_TAG, "Local revision older than server. Local: " + local_round.getSyncRevision() +
                ", server: " + rr.getSyncRevision() + ", round id: " + rr.getRoundId());
            needDownload = true;
          }
        }

        if(needDownload) {
          mToDownload.addRoundRevision(rr);
        }
      }

      // Seeded with the queue head, so an install queued by an earlier sync is uploaded first. It
      // is an array so the lambda can assign it.
      final String[] reSyncInstall = {mInstallIdToSync.peek()};

      mRoundMap.values().forEach((localRound) -> {
      	localRound = checkRoundOnUpload(localRound);
      	
        boolean needUpload = false;
        String rid = localRound.getRoundId();
        if(revisionMap.containsKey(rid)) {
          // This round is in both local and remote collections.
          if(localRound.hasSyncRevision() && localRound.getSyncRevision() != 0) {
            // Local round already carries a server revision, nothing to upload.
          } else {
            // Live rounds are only uploaded if they haven't been uploaded yet (no roundToken).
            needUpload = (!localRound.getIsLiveRound() || localRound.getRoundToken().isEmpty());
            if(needUpload) {
              Log.i(LOG_TAG, "Round " + rid + " exists on server, but updated locally, marked for upload");
            }
          }
        } else {
          // Ok, this local round is not in remote set

          if(localRound.getInstallId().length() == 0 ||
             localRound.getInstallId().equals(getInstallId())) {
            // This round belongs to this device (or has no install id). Mark for upload.
            Log.i(LOG_TAG, "New local round " + rid + ", marked for upload");
            needUpload = true;
          } else {
            // This is a round that arrived from other device, but does NOT exist on server.
            Log.i(LOG_TAG, "Found non-local round " + rid + " that doesn't exist on server, " +
                           "will not upload. Round install: " + localRound.getInstallId() +
                           ", local install: " + getInstallId());
            needUpload = false;
          }
        }

        if(needUpload) {
          // Only upload rounds of one install per session: the install pending re-sync,
          // or the first one found. Other installs are queued for another sync.
          if(reSyncInstall[0] == null) {
            // With nothing queued, the first install that needs an upload is chosen. It is also
            // queued so that the pop at the end removes it.
            reSyncInstall[0] = localRound.getInstallId();
            mInstallIdToSync.add(localRound.getInstallId());
          }

          // Example: rounds of installs X, Y, X need upload with an empty queue. X is chosen and
          // uploaded, Y is queued and the multiple-uploads flag is set, so finishSync starts
          // another sync for Y.
          if(!reSyncInstall[0].equals(localRound.getInstallId())) {
            Log.i(LOG_TAG, "Detected modified rounds for multiple different installs. Will upload " +
                           "install " + reSyncInstall[0] + ", install " + localRound.getInstallId() +
                           " marked for re-sync");
            mNeedMultipleUploads = true;

            if(!mInstallIdToSync.contains(localRound.getInstallId())) {
              mInstallIdToSync.add(localRound.getInstallId());
            }

            // Returns from the lambda only, skipping this round and moving on to the next.
            return;
          }

          mToUpload.addRound(localRound);
        }
      });

      if(!mInstallIdToSync.isEmpty()) {
        // Removes the head, the install handled in this sync, and leaves any others for the next
        // run.
        mInstallIdToSync.pop();
      }
    }

    public RoundList getUploadList() {
      // Builds a fresh message from the builder on each call.
      return mToUpload.build();
    }

    public RevisionList getDownloadList() {
      return mToDownload.build();
    }

    public boolean needMultipleUploads() {
      return mNeedMultipleUploads;
    }
  }
}
