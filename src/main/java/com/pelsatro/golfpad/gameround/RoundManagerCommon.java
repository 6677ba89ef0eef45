/*
 * Owns the round services and persists round status in preferences so that it survives restarts. A
 * main service holds the live round or a historical round being edited, and an optional second
 * service holds an extra historical round; getCurrentRoundService prefers the second. Three
 * boolean flags record whether a live round was created, whether it is finished, and whether a
 * historical edit is active. reloadService uses these flags to rebuild the main service. Setting a
 * main service while one exists throws, so clearCurrentRound must run before another main round
 * starts.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;

public abstract class RoundManagerCommon extends BaseSingletonCommon {
	protected static final String LOG_TAG = "RoundManager";
	
	protected static final String IS_ROUND_CREATED = "isRoundCreated"; // a live round was created
	public static final String IS_ROUND_FINISHED = "isRoundFinished"; // the live round is finished
	protected static final String IS_EDITING_HISTORICAL = "isEditingHistorical"; // a historical round is being edited

	private RoundService mMainRoundService;
	private RoundService mSecondRoundService;
	
	/**
	 * Throws when there is no main service, and the cast requires the main service to be a live
	 * one.
	 */
	public LiveRoundServiceCommon getLiveRoundService() {
		Log.v(LOG_TAG, "getLiveRoundService() hasSecond=" + hasSecondRound());
		checkServiceExists();
		return (LiveRoundServiceCommon)getMainRoundService();
	}
	
	public RoundService getCurrentRoundService() {
		if (getSecondRoundService() != null) {
			return getSecondRoundService();
		} else {
			checkServiceExists();
			return getMainRoundService();
		}
	} 
	
	protected void checkServiceOverride() {
		if (getMainRoundService() != null) {
			throw new IllegalStateException("Service override");
		}
	} 
	
	protected void checkServiceExists() {
		if (getMainRoundService() == null) {
			throw new IllegalStateException("Service null");
		}
	}

	public boolean hasCurrentRound() {
		return getSecondRoundService() != null || getMainRoundService() != null;
	}

	/**
	 * The finished flag defaults to true, so with no stored flags a round counts as active only
	 * while editing historical or while a second round exists.
	 */
	public boolean hasActiveRound() {
		return !isRoundFinished() 
				|| isEditingHistorical() 
				|| hasSecondRound();
	}
	
	public boolean hasSecondRound() {
		return getSecondRoundService() != null;
	}
	
	public boolean hasCurrentLiveRound() {
		// A second round hides the live round from this check.
		return !hasSecondRound() && hasCurrentRound() && !getCurrentRoundService().isHistoricalRound();
	}

	public boolean isRoundCreated() {
		return getPreferencesManager().getBoolean(IS_ROUND_CREATED, false);
	}
	
	public boolean isRoundFinished() {
		return getPreferencesManager().getBoolean(IS_ROUND_FINISHED, true);
	}
	
	protected void setRoundFinished(boolean isRoundFinished) {
		getPreferencesManager().putBoolean(IS_ROUND_FINISHED, isRoundFinished);
	}
	
	public boolean isEditingHistorical() {
		return getPreferencesManager().getBoolean(IS_EDITING_HISTORICAL, false);
	}
	
	protected abstract HistoricalRoundServiceCommon createHistoricalRoundService(Round round, boolean canEditScore);
	protected abstract LiveRoundServiceCommon createLiveRoundService();
	
	public LiveRoundServiceCommon createNewRoundService(boolean saveRoundCreated) {
		Log.d(LOG_TAG, "createNewRoundService");
		checkServiceOverride();
		if (saveRoundCreated) {
			getPreferencesManager().putBoolean(IS_ROUND_CREATED, true);
		}
        // setup(false) saves the fresh round at once, so a later restore can find it.
        LiveRoundServiceCommon service = createLiveRoundService().setup(false);
		setMainRoundService(service);
        return (LiveRoundServiceCommon)getMainRoundService();
	}
	
	public void startNewRound() {
		Log.d(LOG_TAG, "startNewRound");
		setRoundFinished(false);
		getMainRoundService().startRound();
		getEventManager().onRoundStarted();
	}
	
	public void startHistoricalRound(Round round, boolean startAsSecond) {
		Log.d(LOG_TAG, "startHistoricalRound startAsSecond = " + startAsSecond);
		if (!startAsSecond) {
			checkServiceOverride();
			setMainRoundService(createHistoricalRoundService(round, false));
	    	getMainRoundService().startRound();
	    	getPreferencesManager().putBoolean(IS_EDITING_HISTORICAL, true);
	    } else {
	    	setSecondRoundService(createHistoricalRoundService(round, true));
	    	getSecondRoundService().startRound();
	    }
	}
	
	public void reloadService() {
		// Does nothing while any service is in memory.
		if (hasCurrentRound()) {
			return;
		}
		boolean isRoundFinished = isRoundFinished();
		boolean isRoundCreated = isRoundCreated();
		boolean isEditingHistorical = isEditingHistorical();
		Log.d(LOG_TAG, "reloadService isFinished = " + isRoundFinished 
				+ " isCreated = " + isRoundCreated + " isEditingHistorical = " + isEditingHistorical);
		
		// Outcomes: finished and not created restores only a historical edit; created and finished
		// restores the live round without starting it; not finished restarts the saved live round
		// and syncs it.
		if (isRoundFinished && !isRoundCreated) {
			if (isEditingHistorical) {
				startSavedHistoricalRound();
			}
		} else {
			if (isRoundCreated && isRoundFinished) {
				// Restore the created round without starting it
		        checkServiceOverride();
		        LiveRoundServiceCommon service = createLiveRoundService().setup(true);
		        setMainRoundService(service);
			} else {
				startSavedRound();
			}
		}
	}
	
	private void startSavedHistoricalRound() {
		checkServiceOverride();
		setMainRoundService(createHistoricalRoundService(null, false));
		getMainRoundService().startRound();
	}
	
	protected void startSavedRound() {
		checkServiceOverride();
        LiveRoundServiceCommon service = createLiveRoundService().setup(true);
        setMainRoundService(service);
    	getMainRoundService().startRound();
		getSyncController().syncRound();
    }

	public void clearCurrentRound() {
		if (getMainRoundService() != null) {
			// A live main service pauses and saves its track inside destroyService before the
			// reference is dropped.
			getMainRoundService().destroyService();
		}
        setMainRoundService(null);
        
		// With finished true and the other two flags false, a later reloadService restores
		// nothing.
		setRoundFinished(true);
		getPreferencesManager().putBoolean(IS_EDITING_HISTORICAL, false);
		getPreferencesManager().putBoolean(IS_ROUND_CREATED, false);
        clearSecondRound();
        getFeaturesController().clearRoundFeatures();
        getRemoteConfig().setKey("has_active_round", "no");
        getRemoteConfig().setKey("course_name", "");
		Log.d(LOG_TAG, "Current round is cleared");
	}
	
	public void clearSecondRound() {
		Log.d(LOG_TAG, "Second round cleared");
		if (getSecondRoundService() != null) {
			getSecondRoundService().destroyService();
		}
		setSecondRoundService(null);
	}

	protected void setMainRoundService(RoundService service) {
		mMainRoundService = service;
	}
	
	/**
	 * Both getters re-attach the current context helper on every read.
	 */
	protected RoundService getMainRoundService() {
		if (mMainRoundService != null) {
			mMainRoundService.setContextHelper(getContextHelper());
		}
		return mMainRoundService;
	}

	protected void setSecondRoundService(RoundService service) {
		mSecondRoundService = service;
	}
	
	protected RoundService getSecondRoundService() {
		if (mSecondRoundService != null) {
			mSecondRoundService.setContextHelper(getContextHelper());
		}
		return mSecondRoundService;
	}
}
