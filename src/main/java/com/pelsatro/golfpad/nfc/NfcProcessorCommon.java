/*
 * Turns scanned tag events, either NFC tags or link-button presses, into round edits such as
 * strokes, penalties, flag marks and sand marks. processAction moves each event to a background
 * thread. There it is checked against a cached server blacklist, the club tags and a remote
 * validation call. It is then applied at once, or, for historical events that don't fit the round
 * by time, collected into groups until the last one arrives and the user is asked whether to
 * import. Applying a batch builds the shot strokes first, then runs each action on the UI thread
 * one at a time while the background thread waits, so strokes are added in scan order. The state,
 * the pending groups and an identity counter are shared by these paths; reset clears them and
 * bumps the identity so that stale lock attempts fail.
 */
package com.pelsatro.golfpad.nfc;

import com.pelsatro.golfpad.autoadvance.trained.AutoAdvanceTrained;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventResult;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundEventType;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.ValidateTagsReply;
import com.pelsatro.golfpad.proto.ValidateTagsRequest;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.utils.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The property cache's value is the set of lowercased blacklisted tag UIDs; refreshing it also
 * fills mActionTagIds as a side effect.
 */
public abstract class NfcProcessorCommon extends ContextObjectCommon implements PropCacheMixin<Set<String>> {
    protected final static String LOG_TAG = "NfcProcessor";
    /**
     * Action codes returned by getActionType. The small ones also act as raw tag numbers, so a tag
     * whose hex id parses to 1, 2, 3 or 4 maps to that action without any assignment.
     */
    public final static int ACTION_UNKNOWN = -1;
    public final static int ACTION_TURN_OFF = 0;
    public final static int ACTION_MARK_FLAG = 1;
    public final static int ACTION_MARK_SAND = 2;
    public final static int ACTION_ADD_PENALTY = 3;
    public final static int ACTION_AUTO_PEN_SAND = 4;
    public final static int ACTION_ADD_SHOT = 256;
    /**
     * Actions a user can bind a custom tag to. The order must match the first entries of
     * PROP_CACHE_KEYS, because updateCache uses a key's index in that array to index this one.
     */
    private static final int[] TAG_ACTIONS = new int[] {
            ACTION_MARK_FLAG,
            ACTION_ADD_PENALTY,
            ACTION_AUTO_PEN_SAND
    };
    /**
     * Yields "tag-id-action-1", "tag-id-action-3", "tag-id-action-4" and then
     * "server-tag-blacklist", so the blacklist key sits at index 3, past the end of TAG_ACTIONS,
     * and is handled separately.
     */
    private static final String[] PROP_CACHE_KEYS = Stream.concat(
            Arrays.stream(TAG_ACTIONS).boxed().map(NfcProcessorCommon::getPropName),
            Stream.of("server-tag-blacklist")
    ).toArray(String[]::new);

    private static final String PROP_ACTION_TAG_ID = "tag-id-action-";

    /**
     * READY handles scans normally, GROUP collects historical actions, and WAIT_USER drops
     * non-direct scans until the import decision is made.
     */
    private State mState = State.READY;
    /**
     * Starts at a random value and is incremented by reset. lock only succeeds for a caller
     * passing the current value, so a holder of a value read before a reset can no longer lock.
     */
    private int mIdentity = (int)(Math.random() * 100000);
    /**
     * onConnected resets only while this set is empty.
     */
    private final Set<Object> mLockedObjects = new HashSet<>();
    private final List<NfcActionGroup> mActions = new ArrayList<>();
    /**
     * Synchronized because updateCache writes it while getActionType reads it from both the
     * background and the UI threads.
     */
    private final Map<Integer, String> mActionTagIds = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * Static, so it is shared by all instances; onInvalidAction adds every tag it reports.
     */
    private static Set<String> sIncompatibleTags = new HashSet<>();
    protected boolean sOpenSettingsOverride = false;
    /**
     * Window after setSkipSetup during which checkGolfTagsSettings stops asking for NFC setup.
     */
    private static final long SKIP_CHECK_TIME_MS = TimeUnit.HOURS.toMillis(20);
    /**
     * Tag ids whose hex value is below this are treated as link-button presses rather than
     * physical tags.
     */
    private static final long MAX_LINK_BTN_PRESS_ACTION = 255;
    /**
     * Auto-advance hole guessing runs only when getDistanceToCourse() is below this value.
     */
    private static final int AUTO_ADVANCE_CUTOFF_DISTANCE = 500;

    @Override
    protected void setupCommon()
    {
        super.setupCommon();
        getClubManager().setup();
        getClientRpc().setup();
        getServiceScoreHelper().setup();
    }

    @Override
    public String[] getPropCacheKeys()
    {
        return PROP_CACHE_KEYS;
    }

    @Override
    public Set<String> makeValueForPropCache(Set<String> value, String key)
    {
        // The first build has no set yet, so a synchronized one is created because it is read from
        // several threads.
        if (value == null)
            value = Collections.synchronizedSet(new HashSet<>());

        // A non-null key refreshes only that entry; null rebuilds every key.
        if (key != null)
        {
            updateCache(value, key);
        }
        else
        {
            final String[] keys = getPropCacheKeys();
            for (String k : keys)
                updateCache(value, k);
        }

        return value;
    }

    private void updateCache(Set<String> value, String k)
    {
        if ("server-tag-blacklist".equals(k))
        {
            // UIDs are lowercased so that isActionValid's lowercased lookup matches, and null UIDs
            // are dropped.
            final Set<String> uids = getProps().getTagConditionList().stream().map(f->f.getUid()).filter(Objects::nonNull).map(String::toLowerCase).collect(Collectors.toSet());
            // Retaining and then adding replaces the contents in place, which keeps the set
            // instance held by the cache. Example: {a,b} with server list {b,c} becomes {b}, then
            // {b,c}.
            value.retainAll(uids);
            value.addAll(uids);
        }
        else if (k != null)
        {
            final List<String> keys = Arrays.asList(getPropCacheKeys());
            // The key's position picks the action. Example: "tag-id-action-3" is at index 1, and
            // TAG_ACTIONS[1] is ACTION_ADD_PENALTY.
            final int indexOf = keys.indexOf(k);
            mActionTagIds.put(TAG_ACTIONS[indexOf], getProps().getString(k));
        }
        else
        {
            Assert.neverCalled();
        }
    }

    public String getActionTagId(int actionNum)
    {
        // Returns null when no tag is bound to the action.
        return mActionTagIds.get(actionNum);
    }

    private Set<String> getTagConditionList()
    {
        return getPropCache().getValue();
    }

    public Set<String> getIncompatibleTags()
    {
        return sIncompatibleTags;
    }

    public void setOpenSettingsOverride(boolean value)
    {
        sOpenSettingsOverride = value;
    }

    public boolean isAutoAdvanceEnabled()
    {
        // Defaults to enabled when the preference was never set.
        return getPrefs().getBoolean("auto-advance-enabled", true);
    }

    public void setSkipSetup()
    {
        // skipSetup compares this stamp with the current time.
        getPrefs().putStamp("skip_nfc_check");
    }

    private boolean skipSetup()
    {
        long lastTime = getPrefs().getLong("skip_nfc_check", 0);
        // Example: a stamp 5 hours old gives true. The default of 0 gives a huge difference, so
        // the result is false.
        return System.currentTimeMillis() - lastTime < SKIP_CHECK_TIME_MS;
    }

    public void processAction(NfcAction nfcAction)
    {
        if (nfcAction == null)
        {
            Log.e(LOG_TAG, "NfcAction is null " + nfcAction, new Exception("NfcAction is null"));
            return;
        }
        // Validation may make a network call, so it runs off the caller's thread.
        runOnBgThread(() -> processActionInner(nfcAction));
    }

    private void processActionInner(final NfcAction nfcAction)
    {
        // While waiting for the import decision, only direct actions get through.
        if (mState == State.WAIT_USER && !nfcAction.isDirect())
        {
            Log.i(LOG_TAG, "skip " + nfcAction + " scan, waiting for user action");
            return;
        }

        Log.i(LOG_TAG, nfcAction + " scanned: " + nfcAction.getFullDesc());

        // The result is stored on the action, and later steps read isValid instead of validating
        // again.
        final boolean valid = isActionValid(nfcAction);
        nfcAction.setValid(valid);

        // Live scans are applied at once; historical ones go through the time check and grouping.
        if (!nfcAction.isHistorical())
            performAndConsumeAction(nfcAction);
        else
            processOfflineAction(nfcAction);
    }

    private void processOfflineAction(final NfcAction nfcAction)
    {
        // Once grouping has started, every following historical action is collected until the one
        // marked last.
        if (mState == State.GROUP)
        {
            addActionToGroup(nfcAction);
            return;
        }

        // An action that matches the latest stroke time is applied directly. Otherwise a fresh
        // group list is started with this action.
        if (canPerformActionNow(nfcAction))
        {
            performAndConsumeAction(nfcAction);
        }
        else
        {
            mState = State.GROUP;
            mActions.clear();
            addActionToGroup(nfcAction);
        }
    }

    private void addActionToGroup(NfcAction nfcAction)
    {
        // Consecutive matching actions are merged into the last group; anything else opens a new
        // group.
        if (mActions.size() > 0 && mActions.get(mActions.size() - 1).matchToAction(nfcAction))
            mActions.get(mActions.size() - 1).add(nfcAction);
        else
            mActions.add(new NfcActionGroup(nfcAction));

        // The action marked last closes the batch and triggers the import decision.
        if (nfcAction.isLast())
            onLastAction();
    }

    private void onLastAction()
    {
        // Ask the user to import only if some group contains strokes
        boolean isShotsToImport = false;
        // The loop stops at the first visible group, meaning one with at least one shot or unknown
        // action.
        for (NfcActionGroup nfcActionGroup : mActions)
        {
            if (isShotsToImport || isVisible(nfcActionGroup))
            {
                isShotsToImport = true;
                break;
            }
        }

        if (isShotsToImport)
        {
            // WAIT_USER blocks further non-direct scans until reset is called.
            mState = State.WAIT_USER;
            runOnUiThread(this::showLinkImport);
        }
        else
        {
            // There are no strokes to offer, so the batch's last timestamp is recorded and the
            // processor returns to READY.
            removeActions(mActions);
            reset();
        }
    }

    private void performAndConsumeAction(final NfcAction nfcAction)
    {
        // The action is applied before its timestamp is recorded as the last link scan.
        _performAction(nfcAction);
        consumeAction(nfcAction);

        Log.d(LOG_TAG, "Performed nfcAction with " + nfcAction);
    }

    private void consumeAction(NfcAction nfcAction) {
        // Only non-direct link events update the timestamp that getLastActionTimeMs returns.
        if (!nfcAction.isDirect() && nfcAction.getSource() == RoundEventSource.LINK)
            getPrefs().putLong("last_link_tag_scan_pref", nfcAction.getTimestamp());
    }

    public void removeActions(List<NfcActionGroup> actions)
    {
        // Walks backwards to the last non-empty group, records that group's final timestamp, and
        // clears the whole list. A list holding only empty groups is left untouched.
        for (int i = actions.size() - 1; i >= 0; i--)
        {
            final NfcActionGroup nfcActionGroup = actions.get(i);
            final List<NfcAction> nfcActionList = nfcActionGroup.getActions();
            if (nfcActionList.size() > 0)
            {
                consumeAction(nfcActionList.get(nfcActionList.size() - 1));
                actions.clear();
                return;
            }
        }
    }

    public void importToCurrentRound(List<NfcActionGroup> actions)
    {
        final List<NfcAction> actionList = new ArrayList<>();
        for (NfcActionGroup nfcActionGroup : actions)
        {
            // Groups with only flags, penalties or sand marks are dropped from the import.
            if (isVisible(nfcActionGroup))
                actionList.addAll(nfcActionGroup.getActions());
        }
        performActions(actionList);
    }

    public boolean isShotsToImportAvailable()
    {
        return mState == State.WAIT_USER;
    }

    public long getLastActionTimeMs()
    {
        return getPrefs().getLong("last_link_tag_scan_pref", 0);
    }

    public synchronized void reset()
    {
        mState = State.READY;
        mActions.clear();
        // Invalidates the identity handed out before, so later lock calls with it fail.
        mIdentity++;
        mLockedObjects.clear();
        runOnUiThread(this::hideLinkImport);
    }

    public synchronized void onConnected()
    {
        // A pending holder of a lock keeps the current batch alive.
        if (mLockedObjects.size() == 0)
            reset();
    }

    protected abstract void hideLinkImport();
    protected abstract void showLinkImport();
    public List<NfcActionGroup> getActions()
    {
        // Returns the internal list itself, so a caller's changes, such as removeActions clearing
        // it, affect the pending groups.
        return mActions;
    }

    private enum State
    {
        READY,
        WAIT_USER,
        GROUP
    }

    public synchronized boolean lock(Object lockedObject, int identity)
    {
        // Succeeds only for the identity current since the last reset.
        if (mIdentity == identity)
        {
            mLockedObjects.add(lockedObject);
            return true;
        }
        return false;
    }

    public synchronized void unlock(Object lockedObject)
    {
        mLockedObjects.remove(lockedObject);
    }

    public int getIdentity()
    {
        return mIdentity;
    }

    private static boolean shouldMuteNotifications(List<NfcAction> actions)
    {
        // Mutes batches of more than one action and single historical actions. Example: one live
        // scan gives false.
        return actions.size() > 1 || (actions.size() > 0 && actions.get(0).isHistorical());
    }

    public void performAction(NfcAction nfcAction)
    {
        // Applies the action on the background thread without validation or recording its
        // timestamp.
        runOnBgThread(() -> { _performAction(nfcAction); });
    }

    private void _performAction(NfcAction nfcAction)
    {
        performActions(Collections.singletonList(nfcAction));
    }

    public void assignTag(String tagId, int action)
    {
        // Sets the property for the chosen action and unbinds the tag from the other actions, so a
        // tag stays bound to at most one of them. An action outside TAG_ACTIONS only unbinds the
        // tag.
        for (int a : TAG_ACTIONS)
            if (action == a)
                getProps().setString(getPropName(action), tagId);
            else if (tagId.equals(getActionTagId(a)))
                clearActionTag(a);
    }

    public void clearTag(String tagId)
    {
        for (int a : TAG_ACTIONS)
            if (tagId.equals(getActionTagId(a)))
                clearActionTag(a);
    }

    private void clearActionTag(int action)
    {
        getProps().deleteValue(getPropName(action));
    }

    public int getActionType(NfcAction nfcAction)
    {
        if (!nfcAction.isValid())
            return ACTION_UNKNOWN;

        final String tagId = nfcAction.getTagId();
        // The id is read as hex. Example: "03" gives 3, which matches ACTION_ADD_PENALTY.
        long tagNum = Long.parseLong(tagId, 16);
        // The check order is penalty, flag, auto, raw sand, then club. A tag bound to an action
        // therefore wins over the same tag registered to a club.
        if (tagNum == ACTION_ADD_PENALTY || tagId.equals(getActionTagId(ACTION_ADD_PENALTY)))
            return ACTION_ADD_PENALTY;

        if (tagNum == ACTION_MARK_FLAG || tagId.equals(getActionTagId(ACTION_MARK_FLAG)))
            return ACTION_MARK_FLAG;

        if (tagNum == ACTION_AUTO_PEN_SAND || tagId.equals(getActionTagId(ACTION_AUTO_PEN_SAND)))
            return ACTION_AUTO_PEN_SAND;

        // Sand has no bindable tag and is reached only by its raw number.
        if (tagNum == ACTION_MARK_SAND)
            return ACTION_MARK_SAND;

        if (getClubManager().getClubByNfcTag(tagId) != null)
            return ACTION_ADD_SHOT;

        return ACTION_UNKNOWN;
    }

    private static String getPropName(int action)
    {
        // Example: 4 gives "tag-id-action-4".
        return PROP_ACTION_TAG_ID + action;
    }

    public int getStrokesCount(List<NfcActionGroup> actions)
    {
        int strokeCount = 0;
        for (NfcActionGroup group : actions)
        {
            final List<NfcAction> nfcActionList = group.getActions();
            for (int j = 0; j < nfcActionList.size(); j++)
            {
                int actionType = getActionType(nfcActionList.get(j));
                // Unknown actions, including every invalid one, are counted as strokes too.
                if (actionType == ACTION_ADD_SHOT || actionType == ACTION_UNKNOWN)
                    strokeCount++;
            }
        }
        return strokeCount;
    }

    public boolean isVisible(NfcActionGroup nfcActionGroup)
    {
        return (getStrokesCount(Collections.singletonList(nfcActionGroup)) > 0);
    }

    private boolean isLinkBtnPress(NfcAction nfcAction)
    {
        // Example: "0A" gives 10, which counts as a button press; "FF" gives 255, which does not.
        return Long.parseLong(nfcAction.getTagId(), 16) < MAX_LINK_BTN_PRESS_ACTION;
    }

    protected boolean isActionValid(NfcAction nfcAction)
    {
        // Button presses skip the blacklist and the server check.
        if (isLinkBtnPress(nfcAction))
            return true;

        final Set<String> conditionList = getTagConditionList();
        // Stored UIDs are lowercase, so the scanned id is lowercased before the lookup.
        if (conditionList.contains(nfcAction.getTagId().toLowerCase()))
        {
            Log.i(LOG_TAG, "this " + nfcAction + " is in blacklist");
            return false;
        }

        // A known club tag is accepted without a server call.
        if (getClubManager().getClubByNfcTag(nfcAction.getTagId()) != null)
            return true;

        // The progress indicator is shown only for live scans.
        if (!nfcAction.isHistorical())
            runOnUiThread(() -> getShell().showProgress(null));

        boolean result = false;

        try
        {
            final ValidateTagsRequest request = ValidateTagsRequest.newBuilder().addUid(nfcAction.getTagId()).build();
            final ValidateTagsReply reply = makeRequestRpc(GlobalConfig.servletUrl("tags/validate"), request)
                    .setTimeout(1000).execute();
            // A null reply counts as valid. Otherwise the first legit flag decides, and a reply
            // with no entries gives false.
            result = reply == null || reply.getLegitCount() > 0 && reply.getLegit(0);

            Log.i(LOG_TAG, nfcAction + " validated with result: " + result);
        }
        catch (Exception e)
        {
            // Any failure of the call counts as valid, so scans still go through when the check
            // can't complete.
            result = true;
        }
        finally
        {
            // Runs on every path, including historical actions where no progress was shown.
            runOnUiThread(() -> getShell().hideProgress());
        }
        return result;
    }

    private void performActions(List<NfcAction> actions)
    {
        // Build strokes for all shot actions up front
        final List<Stroke> strokes = new ArrayList<>();
        // Shot strokes are built up front so that addStroke can pick them by running count.
        for (NfcAction nfcAction : actions)
        {
            final int actionType = getActionType(nfcAction);
            if (actionType == ACTION_ADD_SHOT)
            {
                final Stroke stroke = getServiceScoreHelper().buildStroke(nfcAction, actionType);
                strokes.add(stroke);
            }
        }

        boolean mute = NfcProcessorCommon.shouldMuteNotifications(actions);
        if (mute)
            runOnUiThread(() -> getLiveRoundService().mute());

        // An array so the UI lambda can change the count; it also serves as the monitor for the
        // thread handshake below.
        final int[] currentStrokeCount = {0};

        // The last action's source is reported to the features controller; it is null for an empty
        // list.
        final RoundEventSource eventSource = actions.isEmpty() ? null : actions.get(actions.size() - 1).getSource();

        for (final NfcAction action : actions)
        {
            // The background thread holds the monitor while posting, and wait then releases it.
            // The UI lambda can only enter after that, applies the action and calls notify, so
            // each action finishes before the next is posted.
            synchronized(currentStrokeCount)
            {
                runOnUiThread(() ->
                {
                    synchronized(currentStrokeCount)
                    {
                        _performAction(action, strokes, currentStrokeCount[0]);

                        final int actionType = getActionType(action);
                        // Only shots advance the index. Example: shot, penalty, shot uses prebuilt
                        // strokes 0 and 1.
                        currentStrokeCount[0] += actionType == ACTION_ADD_SHOT ? 1 : 0;
                        currentStrokeCount.notify();
                        return;
                    }
                });

                try
                {
                    // An interrupt is ignored and the loop moves on to the next action.
                    currentStrokeCount.wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }

        if (mute)
            runOnUiThread(() -> getLiveRoundService().unmute());

        runOnUiThread(() -> getFeaturesController().setFeatureExist(eventSource));
    }

    private void _performAction(NfcAction nfcAction, List<Stroke> strokes, int currentStroke)
    {
        // Invalid actions go only to the incompatible-tag handling.
        if (!nfcAction.isValid())
        {
            Log.i(LOG_TAG, "skip " + nfcAction + ": action is invalid");
            onInvalidAction(nfcAction);
            return;
        }

        // true means the first-time tag activation prompt took over this scan.
        if (activateTags(nfcAction))
        {
            Log.i(LOG_TAG, "skip " + nfcAction + ": tags not activated");
            return;
        }

        if (checkGolfTagsSettings(nfcAction))
        {
            Log.i(LOG_TAG, "skip " + nfcAction + ": settings check failed");
            return;
        }

        final int actionType = getActionType(nfcAction);

        // Historical actions, and live non-direct ones while the override is off, are checked
        // against the round. Direct actions, or live ones with the override on, go to the settings
        // or club dialog instead.
        if (nfcAction.isHistorical() || (!sOpenSettingsOverride && !nfcAction.isDirect()))
        {
            final RoundEventResult actionStatus = getActionStatus(nfcAction, false);
            if (actionStatus == RoundEventResult.UNCHARTED)
            {
                Log.i(LOG_TAG, "skip " + nfcAction + ": result is uncharted");
                // An uncharted course is reported as a SHOT error whatever the action type.
                notifyCantPerformAction(RoundEventType.SHOT, nfcAction.getSource(), RoundEventResult.UNCHARTED);
                return;
            }

            if (actionStatus != RoundEventResult.SUCCESS)
            {
                Log.i(LOG_TAG, "skip " + nfcAction + ": result is not success=" + actionStatus);
                openSettingsOrNotifyError(nfcAction, actionType, actionStatus);
                return;
            }
        }
        else
        {
            Log.i(LOG_TAG, "skip " + nfcAction + ": openning settings override=" + sOpenSettingsOverride);
            openSettingsOrNotifyError(nfcAction, actionType, RoundEventResult.UNKNOWN);
            return;
        }

        switch (actionType)
        {
            case ACTION_MARK_FLAG:
                Log.i(LOG_TAG, nfcAction + " ++> flag");
                setFlag(nfcAction);
                break;

            case ACTION_ADD_PENALTY:
                Log.i(LOG_TAG, nfcAction + " ++> penalty");
                addPenalty(nfcAction);
                break;

            case ACTION_ADD_SHOT:
                Log.i(LOG_TAG, nfcAction + " ++> stroke");
                addStroke(nfcAction, strokes, currentStroke);
                break;

            case ACTION_MARK_SAND:
                Log.i(LOG_TAG, nfcAction + " ++> sand");
                setSand(nfcAction);
                break;

            case ACTION_AUTO_PEN_SAND:
                Log.i(LOG_TAG, nfcAction + " ++> auto penalty or flag");
                autoPenaltyOrFlag(nfcAction);
                break;

            default:
                Log.i(LOG_TAG, "skip " + nfcAction + ": inactive type=" + actionType);
        }
    }

    /** @return true if the incompatible tag alert was shown
     */
    protected boolean onInvalidAction(NfcAction nfcAction)
    {
        // An NFC scan while tags are not activated gets neither the error nor the alert.
        if (nfcAction.getSource() == RoundEventSource.NFC &&
                !getNfcHelper().isTagsActivated()) {
            return false;
        }

        notifyCantPerformAction(RoundEventType.SHOT, nfcAction.getSource(), RoundEventResult.UNKNOWN_TAG);
        sIncompatibleTags.add(nfcAction.getTagId());

        // Non-interactive callers record the tag and error without any alert.
        if (!isInteractive())
            return false;

        // Offers a help page and a support email about the incompatible tag.
        getShell()
                .makeAlert(R.string.incompatible_tag_title(), R.string.incompatible_tag_message())
                .setPositiveButton(getResString(R.string.learn_more),
                        (dialog) -> getShell().openBrowser("https://help.example/tags"))
                .setNeutralButton(getResString(R.string.contact_support_button_text),
                        (dialog) -> getShell().sendSupportEmail(R.string.incompatible_tag_subject()))
                .show();

        return true;
    }

    protected abstract void openClubSelectionDialogInteractive(NfcAction nfcAction, boolean roundRequired);
    protected abstract void openLinkButtonSettingsActivityInteractive(RoundEventSource source);

    private void openSettingsOrNotifyError(NfcAction nfcAction, int actionType, RoundEventResult status)
    {
        if (isInteractive() && !nfcAction.isHistorical())
        {
            // Button presses open the link-button settings. Tags open club selection, which
            // requires a round only when the override is off, the action is non-direct and a live
            // round exists.
            if (isLinkBtnPress(nfcAction))
                openLinkButtonSettingsActivityInteractive(nfcAction.getSource());
            else
                openClubSelectionDialogInteractive(nfcAction, !sOpenSettingsOverride && !nfcAction.isDirect() && getRoundManager().hasCurrentLiveRound());

            getUserNotificationController().confirmNfcAction(nfcAction.getSource());
        }
        else
        {
            Log.i(LOG_TAG, "skip open prefs: interactive=" + isInteractive());
            // Maps the int action to an event type through the private overload at the end of the
            // class.
            notifyCantPerformAction(getActionType(actionType), nfcAction.getSource(), status);
        }
    }

    protected void notifyCantPerformAction(RoundEventType type, RoundEventSource source, RoundEventResult status) {
        // Does nothing when no live round service is present.
        getLiveRSop().ifPresent(s -> s.notifyError(type, source, status));
    }


    private void addPenalty(NfcAction nfcAction)
    {
        final Stroke stroke = getServiceScoreHelper().buildStroke(nfcAction, ACTION_ADD_PENALTY);
        getServiceScoreHelper().addStroke(stroke, getDefaultHole(), nfcAction.getSource(), 0);
    }

    private void setFlag(NfcAction nfcAction)
    {
        getServiceScoreHelper().setFlag(nfcAction, nfcAction.getSource(), getDefaultHole());
    }

    private void setSand(NfcAction nfcAction)
    {
        getServiceScoreHelper().setSand(nfcAction.getSource(), getDefaultHole());
    }

    private void autoPenaltyOrFlag(NfcAction nfcAction)
    {
        // Choosing between a flag and a penalty needs a position, so without GPS an error is
        // reported.
        if (nfcAction.getLocation() == null) {
            getLiveRoundService().notifyError(RoundEventType.FLAG_POS, nfcAction.getSource(), RoundEventResult.NO_GPS);
            return;
        }

        final int holeIndex = getDefaultHole();

        final Position position = GeoUtils.toPosition(nfcAction.getLocation());
        // On the green this marks the flag; anywhere else it adds a penalty.
        if (getLiveRoundService().getRoundOwnerHoleCursor(holeIndex).isOnGreen(position))
            setFlag(nfcAction);
        else
            addPenalty(nfcAction);
    }

    private void addStroke(NfcAction nfcAction, List<Stroke> actions, int currentStrokeCount)
    {
        final LiveRoundService liveRoundService = getLiveRoundService();
        int holeIndex = liveRoundService.getCurrentHoleIndex();

        // The hole is guessed for historical strokes, or for live ones when auto-advance is on and
        // the course is within the cutoff.
        if (nfcAction.isHistorical() ||
                (isAutoAdvanceEnabled() && liveRoundService.getDistanceToCourse() < AUTO_ADVANCE_CUTOFF_DISTANCE))
        {
            // Guess the hole from the stroke sequence, falling back to the default hole
            holeIndex = AutoAdvanceTrained.getHoleForStroke(
                    actions,
                    currentStrokeCount,
                    liveRoundService.getRoundContainer(),
                    liveRoundService.getLastHolePlayed());
            // A negative guess means no hole was found, so the last played or current hole is
            // used.
            if (holeIndex < 0)
                holeIndex = getDefaultHole();
        }

        // Adds the prebuilt stroke at the running index rather than building one from nfcAction.
        getServiceScoreHelper().addStroke(actions.get(currentStrokeCount), holeIndex, nfcAction.getSource(), 3);
    }

    private int getDefaultHole()
    {
        final LiveRoundService liveRoundService = getLiveRoundService();
        // Uses the last hole played when there is one (0 or more), otherwise the current hole.
        return liveRoundService.getLastHolePlayed() < 0 ? liveRoundService.getCurrentHoleIndex() : liveRoundService.getLastHolePlayed();
    }

    private boolean canPerformActionNow(NfcAction nfcAction)
    {
        return getActionStatus(nfcAction, true) == RoundEventResult.SUCCESS;
    }

    private RoundEventResult getActionStatus(NfcAction nfcAction, boolean checkTime)
    {
        // Checks run in order: validity, live round, uncharted course, known action type, then
        // optionally time.
        if (!nfcAction.isValid())
            return RoundEventResult.INVALID_TAG;

        if (!getRoundManager().hasCurrentLiveRound())
        {
            Log.d(LOG_TAG, "No current course, show dialog");
            return RoundEventResult.UNKNOWN;
        }

        final RoundService roundService = getRoundManager().getCurrentRoundService();
        if (roundService.isPlayingUncharted())
        {
            Log.d(LOG_TAG, "Uncharted course, show error");
            return RoundEventResult.UNCHARTED;
        }

        final int action = getActionType(nfcAction);
        if (action == ACTION_UNKNOWN)
            return RoundEventResult.UNKNOWN_TAG;

        // Only canPerformActionNow asks for the time check.
        if (!checkTime)
            return RoundEventResult.SUCCESS;

        long actionTimestamp = 0;
        // Finds the newest stroke GPS timestamp across holes 0 to 17.
        for (int holeId = 0; holeId < 18; holeId++)
        {
            List<Stroke> strokes = roundService.getStrokeList(holeId);
            for (Stroke stroke : strokes)
                actionTimestamp = Math.max(actionTimestamp, stroke.getGpsState().getTimestampMs());
        }

        // A round with no strokes passes. Otherwise the action's time must match the newest stroke
        // according to isTimeMatch.
        if (actionTimestamp != 0 && !NfcHelperCommon.isTimeMatch(nfcAction.getTimestamp(), actionTimestamp))
            return RoundEventResult.UNKNOWN;

        return RoundEventResult.SUCCESS;
    }

    protected abstract boolean isInteractive();

    protected boolean activateTags(NfcAction nfcAction)
    {
        // The prompt applies only to NFC scans and only the first time.
        if (nfcAction.getSource() != RoundEventSource.NFC)
            return false;

        final boolean isPromptShown = getPrefs().getBoolean("is_prompt_shown", false);
        if (isPromptShown)
            return false;

        // The flag is set before activation, so a later scan never repeats the prompt.
        getPrefs().putBoolean("is_prompt_shown", true);
        getNfcHelper().activateTags();

        if (!isInteractive())
            return false;

        getUserNotificationController().confirmNfcAction(RoundEventSource.NFC);
        return true;
    }

    protected boolean checkGolfTagsSettings(NfcAction nfcAction)
    {
        // Returns true to stop the action only for an interactive NFC scan with no adapter, no
        // recent skip and no finished setup.
        if (nfcAction.getSource() == RoundEventSource.NFC && isInteractive())
        {
            if (isNfcAdapterAvailable())
            {
                return false;
            }

            if (skipSetup()) {
                // Setup was skipped recently
                return false;
            }

            if (alreadySetup()) {
                // Tags is ready
                return false;
            }

            if (!isInteractive()) {
                return false;
            }
            return true;
        }
        return false;
    }

    protected abstract boolean isNfcAdapterAvailable();

    /**
     * Subclasses override this to report that tag setup is done.
     */
    protected boolean alreadySetup() {
        return false;
    }

    /**
     * Maps an action code to an event type. Example: penalty and shot both give SHOT, and sand
     * gives OTHER.
     */
    private RoundEventType getActionType(int action) {
        switch (action) {
            case ACTION_ADD_PENALTY:
            case ACTION_ADD_SHOT:
                return RoundEventType.SHOT;

            case ACTION_MARK_FLAG:
                return RoundEventType.FLAG_POS;

            default:
                return RoundEventType.OTHER;
        }
    }
}
