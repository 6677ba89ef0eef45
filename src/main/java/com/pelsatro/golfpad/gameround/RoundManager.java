/*
 * Coordinates a context's current round, which is a live round service, a historical round
 * service, or both. Each service is a context-held minion, and its presence decides which one is
 * current. Three preference keys record whether a live round was created, whether it was finished,
 * and which historical round is being edited. reloadService reads them to rebuild services after a
 * restart. The finish, pause and discard paths do their work and then, if asked, call
 * clearCurrentRound, even when that work throws.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.Strings;

public class RoundManager extends ContextObjectCommon {
	protected static final String LOG_TAG = "RoundManager";
	public static final String IS_ROUND_CREATED = "isRoundCreated";
	public static final String IS_EDITING_HIST_ROUND_ID = "isEditingHistRoundId";
	public static final String IS_ROUND_FINISHED = "isRoundFinished";

	private LiveRoundService createLiveRoundService() {
		return LiveRoundService.getInstance(getContextHelperCommon());
	}

	private HistoricalRoundService createHistRoundService(){
		return HistoricalRoundService.getInstance(getContextHelperCommon());
	}

	@Override
	public LiveRoundService getLiveRoundService() {
		Log.v(LOG_TAG, "getLiveRoundService() hasSecond=" + hasSecondRound());
		// Throws when no live round exists, unless checkServiceExists skips the check.
		checkServiceExists();
		return createLiveRoundService();
	}

	/**
	 * The event side of the current round; one per context, dropped with the round on reset.
	 */
	public EventRoundServiceCommon getEventRoundService() {
		return getContextHelperCommon().singlePerInstance(EventRoundServiceCommon.class, true);
	}

	private HistoricalRoundService getHistRoundService() {
		Log.v(LOG_TAG, "getLiveRoundService() hasSecond=" + hasSecondRound());
		return createHistRoundService();
	}

	@Override
	public RoundService getCurrentRoundService() {
		// A historical round takes precedence, so while one is open, calls reach it even if a live
		// round runs in the background.
		return hasHistRound() ? getHistRoundService() : getLiveRoundService();
	}

	/**
	 * Only an existing live service blocks this; a historical service alone passes.
	 */
	protected void checkServiceOverride() {
		if (hasLiveRound()) {
			throw new IllegalStateException("Service override");
		}
	}

	protected void checkServiceExists() {
		// Off the wearable, remote config can switch this check off
		if (!isRunningOnWearable() && getRemoteConfig().getBoolean("skip_general_service_null_exception")) {
			return;
		}
		if (!hasLiveRound()) {
			throw new IllegalStateException("Service null");
		}
	}

	public boolean hasCurrentRound() {
		return hasHistRound() || hasLiveRound();
	}

	public boolean hasActiveRound() {
		// A live round counts only once it was started, while a historical one counts as soon as
		// its service exists.
		return hasHistRound() || getLiveRSop().map(LiveRoundService::wasStarted).orElse(false);
	}

	/** A started live round that plays an event. */
	public boolean isEventRoundRunning() {
		// hasCurrentLiveRound is checked first, so the later getLiveRoundService calls cannot hit
		// a missing service.
		return hasCurrentLiveRound() && getLiveRoundService().wasStarted() && getLiveRoundService().getRoundContainer().isNewEventRound();
	}

	public boolean hasSecondRound() {
		// A history round counts as second only when it was opened without setting the editing id,
		// that is, alongside play.
		return hasHistRound() && !isEditingHistorical();
	}

	public boolean hasCurrentLiveRound() {
		return !hasHistRound() && hasLiveRound();
	}

	public boolean hasLiveRound() {
		return hasMinion(LiveRoundService.class);
	}

	public boolean hasHistRound() {
		return hasMinion(HistoricalRoundService.class);
	}

	public boolean isRoundCreated() {
		return getPrefs().getBoolean(IS_ROUND_CREATED, false);
	}

	public boolean isRoundFinished() {
		// Defaults to true, so when nothing is stored there is no unfinished round to resume.
		return getPrefs().getBoolean(IS_ROUND_FINISHED, true);
	}

	public boolean isEditingHistorical() {
		// An empty stored id, which clearCurrentRound writes, means no edit is in progress.
		return !Strings.isNullOrEmpty(getPrefs().getString(IS_EDITING_HIST_ROUND_ID, ""));
	}

	/**
	 * The live round was finished and handed to history; its upload may still be running (the
	 * round is cleared once it ends).
	 */
	public boolean isRoundSaved() {
		return hasLiveRound() && getLiveRoundService().getOwnerRound().getFinishTimestampMs() != 0;
	}

	/**
	 * Sets the service up with setup(false), whereas startSavedLiveRound uses setup(true).
	 * startNewRound must follow to mark the round unfinished and start it.
	 */
	public LiveRoundService createNewRoundService(boolean isRoundCreated) {
		Log.d(LOG_TAG, "createNewRoundService");
		checkServiceOverride();
		if (isRoundCreated) {
			getPrefs().putBoolean(IS_ROUND_CREATED, true);
		}
		LiveRoundService service = createLiveRoundService();
		service.setup(false);
		return service;
	}

	public void startNewRound() {
		Log.d(LOG_TAG, "startNewRound");
		getPrefs().putBoolean(IS_ROUND_FINISHED, false);
		getLiveRoundService().startRound();
	}

	public void startHistoricalRound(Round round, boolean startAsSecond) {
		Log.d(LOG_TAG, "startHistoricalRound startAsSecond = " + startAsSecond);
		// A second round leaves the live round in place and sets no editing id, so reloadService
		// never restores it.
		if (!startAsSecond) {
			checkServiceOverride();
			getPrefs().putString(IS_EDITING_HIST_ROUND_ID, round.getRoundId());
		}
		createHistRoundService().setup(round);
		getHistRoundService().startRound();
	}

	public void reloadService() {
		if (hasCurrentRound()) {
			//We are already running
			return;
		}
		Log.d(LOG_TAG,"reloadService isFinished = " + isRoundFinished() + " isCreated = " + isRoundCreated() + " isEditingHistorical = " + isEditingHistorical());
		// A live round is restored when it was created or left unfinished; only otherwise is an
		// edited history round reopened. For example, created=false, finished=true and id r1
		// reopens round r1.
		if (isRoundCreated() || !isRoundFinished()) {
			startSavedLiveRound();
		} else {
			if (isEditingHistorical()) {
				startSavedHistRound(getPrefs().getString(IS_EDITING_HIST_ROUND_ID, ""));
			}
		}
	}

	private void startSavedLiveRound() {
		checkServiceOverride();
		LiveRoundService service = createLiveRoundService();
		// A failed load clears all round state. A round that loads but was already finished is set
		// up without being started.
		if (!service.setup(true)) {
			clearCurrentRound();
		} else {
			if (!isRoundFinished()) {
				service.startRound();
			}
		}
	}

	private void startSavedHistRound(String id) {
		checkServiceOverride();
		HistoricalRoundService service = createHistRoundService();
		// setup(null) is tried first. When it returns false, the round is fetched from history by
		// id, and a missing round clears everything.
		if (!service.setup(null)) {
			Round round = getHistoryManager().getRound(id);
			if (round == null) {
				clearCurrentRound();
				return;
			}
			service.setup(round);
		}
		service.startRound();
	}

	public HistoryManager finishCurrentRound(final boolean shouldClear) {
		// The Defer runs when try-with-resources closes, after finishRound returns or throws, so
		// the clear always follows the finish work.
		Defer defer = () -> {
			if (shouldClear) {
				clearCurrentRound();
			}
		};
		try (defer) {
			return getCurrentRoundService().finishRound();
		}
	}

	/**
	 * Leaves the current round unfinished: a live round stops its play (saved, location off) and can
	 * be resumed later.
	 */
	public void pauseRound(final boolean shouldClear) {
		Defer defer = () -> {
			if (shouldClear) {
				clearCurrentRound();
			}
		};
		try (defer) {
			// With only a history round, nothing is paused and only the optional clear runs.
			if (hasLiveRound()) {
				getLiveRoundService().pauseService(/* keepLocation= */ false);
			}
		}
	}

	public void discardCurrentRound(final boolean shouldClear) {
		Defer defer = () -> {
			if (shouldClear) {
				clearCurrentRound();
			}
		};
		try (defer) {
			getCurrentRoundService().discardRound();
		}

	}

	/**
	 * Writes the same values the getters treat as no round, then resets the context helper.
	 */
	public void clearCurrentRound() {
		getPrefs().putBoolean(IS_ROUND_FINISHED, true);
		getPrefs().putString(IS_EDITING_HIST_ROUND_ID, "");
		getPrefs().putBoolean(IS_ROUND_CREATED, false);
		getContextHelperCommon().reset();
		// The remote config keys are updated only off the wearable.
		if (!isRunningOnWearable()) {
			getRemoteConfig().setKey("has_active_round", "no");
			getRemoteConfig().setKey("course_name", "");
		}
		Log.d(LOG_TAG,"Current round is cleared");
		if (GlobalConfig.DEBUG) {
			rerunDelayedOnUiThread(4_000, System::gc);
		}
	}

	public void clearHistoryRound() {
		Log.d(LOG_TAG, "Second round cleared");
		// With a live round behind it, only the historical service is reset, so the live round and
		// its preferences survive.
		if (hasLiveRound()) {
			//We have live round in the background, clear current
			clearSecondRound();
		} else {
			clearCurrentRound();
		}
	}

	private void clearSecondRound() {
		getContextHelperCommon().reset(HistoricalRoundService.class);
	}
}
