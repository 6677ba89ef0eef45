/*
 * Keeps a live round mirrored on the server. obtainRoundToken posts the owner's round once to get
 * a round token and sync revision. After that, bus signals for round start, holes and shots call
 * handleRoundChange, which snapshots the round when it has changes worth posting and schedules a
 * delayed upload through postRound. Only one upload is pending at a time: mSendUpdate holds it,
 * rerunUpdate reschedules it with backoff, and cancel drops it. A reply reschedules or cancels
 * only when mSendUpdate is still the task that sent it, so a newer snapshot takes over from an
 * older request that is still in flight.
 */
package com.pelsatro.golfpad.share;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.UpdateLiveRoundReply;
import com.pelsatro.golfpad.proto.UpdateLiveRoundRequest;
import com.pelsatro.golfpad.setup.AnalyticsCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.utils.Proto;
import com.google.common.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class LiveSharingControllerCommon extends ContextObjectCommon {
    public static final String LIVE_ROUND_UPDATE_URL = GlobalConfig.servletUrl("ulr");
    protected static final String LOG_TAG = "LiveSharingController";
    private static final int MIN_TIMEOUT_S = 2;
    private static final int MAX_TIMEOUT_S = 60;
    private static final int MAX_SENDING_RATE_S = 10;
    private static final int RETRIES_BEFORE_WARNING = 6;
    private static final long ROUND_SHARING_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(600L);
    /**
     * Delay in seconds for the next scheduled upload; send doubles it after each failed reply,
     * capped at MAX_TIMEOUT_S.
     */
    int mTimeoutSec = MIN_TIMEOUT_S;
    /**
     * Failed replies since the last postRound or retryShare; once it reaches
     * RETRIES_BEFORE_WARNING, send stops without rescheduling.
     */
    int mRetries = 0;
    /**
     * Last round the server acknowledged, stamped with the returned sync revision; cleared on a
     * failed reply.
     */
    private Round mLastRevision;
    /**
     * Snapshot that handleRoundChange last scheduled, set when scheduled rather than when
     * confirmed; isRoundReadyToPostChanges compares against it.
     */
    private Round mRoundSent;
    private long mTimeSentMs;
    /**
     * Pending upload task; its identity tells which postRound call a reply belongs to.
     */
    private Runnable mSendUpdate;

    /**
     * Sends the owner's round without a token. Only a reply carrying a round token counts as
     * success, and then the token and sync revision are stored before onSuccess runs. A null reply
     * runs onError, as does a reply with no token. Both consumers receive null.
     */
    public void obtainRoundToken(Consumer<Void> onSuccess, Consumer<Void> onError) {
        LiveRoundService roundService = getRoundManager().getLiveRoundService();
        Log.d(LOG_TAG, "Obtain Round Token");
        roundService.prepareRoundForSharing();
        Round round = Proto.<Round.Builder>toBuilder(roundService.getOwnerRound()).build();
        UpdateLiveRoundRequest request = UpdateLiveRoundRequest.newBuilder().setRound(round).build();
        makeRequestRpc(LIVE_ROUND_UPDATE_URL, request).execute((UpdateLiveRoundReply reply) -> {
            boolean error = reply == null || !reply.hasRoundToken();
            if (error) {
                Log.w(LOG_TAG, "Failed to start sharing: " + round.getRoundId() + ", " + round.getInstallId());
                onError.accept(null);
            } else {
                getAnalytics()
                        .make(AnalyticsCommon.Event.SHARE)
                        .putString(AnalyticsCommon.Param.METHOD, "Live Round")
                        .putString(AnalyticsCommon.Param.CONTENT, "Live round share")
                        .putString(AnalyticsCommon.Param.CONTENT_TYPE, "live round")
                        .log();
                roundService.updateRoundOnSharingSuccess(reply.getRoundToken(), reply.getSyncRevision());
                onSuccess.accept(null);
            }
        });
    }

    /**
     * Starts the live round: the caller first readies it (prepare gets the start to run once the
     * round is set), then the round starts and onStarted runs.
     */
    public void startLiveRound(Consumer<Runnable> prepare, Runnable onStarted) {
        prepare.accept(() -> {
            getServiceScoreHelper().doStartRound();
            onStarted.run();
        });
    }

    public void startSharing() {
        Log.d(LOG_TAG, "Start sharing");
        getShell().showProgress(null);
        // Either outcome hides the progress shown above; success opens the share sheet for the
        // live round container.
        obtainRoundToken(v -> {
            getShell().hideProgress();
            getSharingHelper().shareRound(getRoundManager().getLiveRoundService().getRoundContainer());
        }, v -> {
            getShell().hideProgress();
            getShell().makeToast("Failed to start sharing", true);
        });
    }

    protected void stopSharing() {
        cancel();
    }

    private void handleRoundChange() {
        getLiveRSop().ifPresent(liveRoundService -> {
            RoundContainer roundContainer = liveRoundService.getRoundContainer();
            // Posts only for a shared live round with changes worth sending; the snapshot and time
            // are recorded before postRound so later checks compare against them.
            if (roundContainer.getIsLiveRound() && roundContainer.getIsShared() && isRoundReadyToPostChanges(roundContainer)) {
                Log.d(LOG_TAG, "On round changed");
                mRoundSent = Proto.<Round.Builder>toBuilder(liveRoundService.getOwnerRound()).build();
                mTimeSentMs = System.currentTimeMillis();
                postRound(mRoundSent);
            }
        });
    }

    /**
     * True when nothing was scheduled yet, or when an owner hole other than the current one
     * differs from the snapshot. A change on the current hole counts only if the last schedule is
     * over 600 s old. Example: scheduled 2 minutes ago and only current hole 4 edited gives false;
     * if hole 3 was edited too, it gives true. A hole past the snapshot's count is compared with
     * null, so it counts as changed.
     */
    private boolean isRoundReadyToPostChanges(RoundContainer roundContainer) {
        Log.d(LOG_TAG, "isRoundHasReadyToPostChanges. Token:" + roundContainer.getRoundToken());
        if (mRoundSent == null) {
            return true;
        }
        for (int i = 0; i < roundContainer.getOwnerHoleCount(); i++) {
            HolePlay hole = roundContainer.getOwnerHole(i);
            HolePlay sentHole = i < mRoundSent.getOwnerHoleCount() ? mRoundSent.getOwnerHole(i) : null;
            Log.d(LOG_TAG, "Check does hole have ready to post changes. holeIndex=" + i);
            if (!hole.equals(sentHole)) {
                // the current hole is not posted if it was synced within ROUND_SHARING_TIMEOUT_MS
                if (roundContainer.getCurrentHoleIndex() != i || mTimeSentMs < (System.currentTimeMillis() - ROUND_SHARING_TIMEOUT_MS)) {
                    Log.d(LOG_TAG, "Hole has ready to post changes. holeIndex=" + i);
                    return true;
                } else {
                    Log.d(LOG_TAG, "Hole has changes but no need to post them. holeIndex=" + i);
                }
            }
        }
        Log.d(LOG_TAG, "Round doesn't have ready to post changes. Token:" + roundContainer.getRoundToken());
        return false;
    }

    /**
     * Debounces: any pending upload is cancelled and the new one waits MAX_SENDING_RATE_S (10 s),
     * so several changes inside that window send only the latest snapshot.
     */
    protected void postRound(Round round) {
        cancel();
        mSendUpdate = () -> shareRound(round);
        mRetries = 0;
        rerunUpdate(MAX_SENDING_RATE_S);
    }

    /**
     * A negative delay means retry soon: retries reset and the delay drops to MIN_TIMEOUT_S (2 s).
     * Otherwise the delay is kept in mTimeoutSec so the next failure can double it, e.g. 10 → 20 →
     * 40 → 60 → 60 after postRound.
     */
    private void rerunUpdate(int delaySec) {
        if (delaySec < 0) {
            mRetries = 0;
            mTimeoutSec = MIN_TIMEOUT_S;
        } else {
            // Increase timeout
            mTimeoutSec = delaySec;
        }
        rerunDelayedOnUiThread(TimeUnit.SECONDS.toMillis(mTimeoutSec), mSendUpdate);
    }

    public void cancel() {
        cancelDelayed(mSendUpdate);
        mSendUpdate = null;
    }

    /**
     * The request carries the round's own token and the current time as its creation timestamp.
     */
    private static UpdateLiveRoundRequest getUpdateRequest(Round lastRevision, Round round) {
        // The whole round is sent, without its super track
        Round updatedRound = round.toBuilder()
                .clearSuperTrack()
                .build();
        Log.d(LOG_TAG, "Replace round");
        return UpdateLiveRoundRequest.newBuilder().setRound(updatedRound)
                .setRoundToken(updatedRound.getRoundToken())
                .setCreationTs(System.currentTimeMillis())
                .build();
    }

    public boolean shareRound(Round round) {
        UpdateLiveRoundRequest request = getUpdateRequest(mLastRevision, round);
        if (request != null) {
            return send(round, request);
        }
        else {
            return true;
        }
    }

    /**
     * Offline, nothing is scheduled and false is returned; otherwise the pending upload reruns at
     * the minimum delay with a fresh retry count.
     */
    protected boolean retryShare() {
        if (!getPlatformHelper().hasInternetConnection()) {
            return false;
        }
        rerunUpdate(-1);
        return true;
    }


    /**
     * Any connectivity signal retries a pending upload; the signal itself is not inspected.
     */
    @Subscribe
    private void onPlatformHelperSignal(PlatformHelperCommon.ConnSignal s) {
        if (mSendUpdate != null) {
            retryShare();
        }
    }

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        // START re-checks the round for changes, PAUSE drops the pending upload, and other signals
        // are ignored.
        switch (signal) {
            case START: handleRoundChange(); break;
            case PAUSE: stopSharing(); break;
            default: break;
        }
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        handleRoundChange();
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        handleRoundChange();
    }

    /**
     * Returns false without sending once the retry limit is hit (nothing is rescheduled) or when
     * offline (rescheduled after 60 s). Otherwise it returns true before the reply arrives.
     */
    private boolean send(Round round, UpdateLiveRoundRequest request) {
        if (mRetries >= RETRIES_BEFORE_WARNING) {
            return false;
        }
        else if (!getPlatformHelper().hasInternetConnection()) {
            rerunUpdate(MAX_TIMEOUT_S);
            return false;
        }
        // Captured so the reply can tell whether postRound replaced this task meanwhile; a
        // superseded reply still updates mLastRevision but leaves the schedule alone.
        Runnable sync = mSendUpdate;
        makeRequestRpc(LIVE_ROUND_UPDATE_URL, request).execute((UpdateLiveRoundReply reply) -> {
            if (reply == null || !reply.hasSyncRevision()) {
                String msg = "Update failed, size " + Proto.sizeOf(request) + " full sync required, wait time " + mTimeoutSec;
                Log.e(LOG_TAG, msg, new Exception(msg));
                mLastRevision = null;
                if (sync == mSendUpdate) {
                    ++mRetries;
                    // Backoff doubles the wait, e.g. 2 → 4 → 8 s after a retryShare, never above
                    // 60 s.
                    rerunUpdate(Math.min(mTimeoutSec * 2, MAX_TIMEOUT_S));
                }
            }
            else {
                Log.d(LOG_TAG, "Update sent, size " + Proto.sizeOf(request) + " rev " + reply.getSyncRevision());
                // Store the previous revision
                mLastRevision = round.toBuilder().setSyncRevision(reply.getSyncRevision()).build();
                if (sync == mSendUpdate) {
                    // Success ends the cycle by clearing the pending task; the next upload must
                    // come through postRound.
                    cancel();
                }
            }
        });
        return true;
    }
}
