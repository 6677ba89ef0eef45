/*
 * Drives a Pebble watch app during a round. connect launches the watch app, pushes hole, par and
 * green distances through PebbleKit dictionaries, and registers a receiver for watch commands.
 * Incoming commands run a small state machine: in the default state they change holes or open a
 * stroke-type menu; in the menu they cycle between shot, putt and penalty; and select or five idle
 * seconds adds the chosen stroke through the WatchListener. A result then shows for two seconds
 * before distances return. All timers share one Handler and one pending Runnable, so starting a
 * timer cancels the previous one.
 */
package com.pelsatro.golfpad.watch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.DistanceUtils;
import com.pelsatro.golfpad.settings.PebbleSettings;
import com.getpebble.android.kit.Constants;
import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Adapter for Pebble.
 */
public class PebbleAdapter implements WatchAdapter {
	private static final String LOG_TAG = "PebbleAdapter";

	private static final UUID APP_UUID = Constants.GOLF_UUID;

	/**
	 * Milliseconds a shot result stays on the watch before distances return.
	 */
	private static final int RESULT_TIMEOUT = 2000;

	/**
	 * Milliseconds a menu may stay idle before its highlighted stroke type is added automatically.
	 */
	private static final int MENU_TIMEOUT = 5000;

	/**
	 * Command value for select; values 1 and 2 step between holes or menu entries.
	 */
	private static final int CMD_SELECT = 3;

	/**
	 * DEFAULT shows distances, the three ADDING states are menu entries, and RESULT_SHOWING holds
	 * a shot result; distance updates are pushed only in DEFAULT.
	 */
	private enum State { DEFAULT_STATE, SHOT_ADDING_STATE, PENALTY_ADDING_STATE, PUTT_ADDING_STATE, RESULT_SHOWING_STATE
	}

	private Context mContext;
	private State mState = State.DEFAULT_STATE;
	/**
	 * Bound to the looper of the thread that creates the adapter, so delayed tasks run there.
	 */
	private Handler mHandler = new Handler();
	private PebbleDialogs mIntroDialog;
	private Bitmap mIcon;
	/**
	 * The single pending menu or result timeout, replaced by each restartTimer or
	 * restartScoreTimer call.
	 */
	private Runnable mCurrentTask;
	private PebbleKit.PebbleDataReceiver mDataReceiver;
	private boolean mEnabled;
	private boolean mPuttPositionEnabled;

	private WatchListener mListener;

	@Override
	public boolean connect(Context context, WatchListener listener) {
		// Returns true only when the watch is enabled in preferences and PebbleKit reports it
		// connected; otherwise nothing is sent.
		boolean connectionStarted = false;
		mContext = context.getApplicationContext();
		refreshPreferences();
		if (!mEnabled) {
			Log.i(LOG_TAG, "Pebble not enabled");
		} else if (!PebbleKit.isWatchConnected(mContext)) {
			Log.i(LOG_TAG, "Pebble is not connected");
		} else {
			connectionStarted = true;
			mIntroDialog = new PebbleDialogs(mContext);

			if (mIcon == null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Decoded once and reused, at its resource pixel size rather than scaled for
				// screen density.
				opts.inScaled = false;
				mIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pebble, opts);
			}

			PebbleKit.customizeWatchApp(mContext, Constants.PebbleAppType.GOLF, "Golf Pad GPS", mIcon);
			PebbleKit.startAppOnPebble(mContext, APP_UUID);

			mListener = listener;
			if (mListener != null) {	// listener can be null for the init ("watch welcome" message only)
				update();	// immediately...
				// and once again, in 2 seconds
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						update();
					}
				}, 2000);

				setupListener();
			}
		}
		return connectionStarted;
	}

	/**
	 * updates the display (hole + distance)
	 */
	private void update() {
		updateHole();
		updateDistance();
	}

	@Override
	public void updateHole() {
		// One is added to the listener's hole, so hole 0 shows as 1; a par of 0 or less shows as
		// -.
		int currentHole = mListener.getHole() + 1;
		int currentPar = mListener.getPar();

		PebbleDictionary data = new PebbleDictionary();
		// Keys 3 and 4 hold hole and par; keys 0 to 2 hold the three text lines that showMessage
		// also uses.
		data.addString(3, Integer.toString(currentHole));
		data.addString(4, currentPar > 0 ? Integer.toString(currentPar) : "-");
		PebbleKit.sendDataToPebble(mContext, APP_UUID, data);
	}

	@Override
	public void updateDistance() {
		// Skipped while a menu or result is on screen, so those messages are not overwritten; the
		// return to DEFAULT redraws distances.
		if (mState == State.DEFAULT_STATE) {

			PebbleDictionary data = new PebbleDictionary();

			// Without distances, the middle line reads no loc and front and back stay blank.
			String toMiddle = "no loc";
			String toBack = "";
			String toFront = "";

			DistanceUtils.ComputedDistances dst = mListener.getDistances();
			if (dst != null) {
				Units units = mListener.getUnits();
				toMiddle = Utils.getRoundedDistanceInCurrentUnits(dst.greenMiddle, units, Utils.CutDistanceFormat.FOUR_DIGITS, false);
				toBack = Utils.getRoundedDistanceInCurrentUnits(dst.greenBack, units, Utils.CutDistanceFormat.FOUR_DIGITS, false);
				toFront = Utils.getRoundedDistanceInCurrentUnits(dst.greenFront, units, Utils.CutDistanceFormat.FOUR_DIGITS, false);
			}

			// Key 2 carries back, 1 middle and 0 front, matching line2, line3 and line4 in
			// showMessage.
			data.addString(2, toBack);
			data.addString(1, toMiddle);
			data.addString(0, toFront);

			PebbleKit.sendDataToPebble(mContext, APP_UUID, data);
		}
	}

	@Override
	public void updateScore() {
		// No running score is pushed, so a score change only refreshes the distance lines.
		if (mState == State.DEFAULT_STATE) {
			updateDistance();
		}
	}

	@Override
	public void showPhoneIntroIfNeeded(Activity activity) {
		// mIntroDialog is created only by a connect call that found the watch enabled and
		// connected.
		mIntroDialog.showIfNeeded(activity);
	}

	@Override
	public void showWatchIntro(Context context) {
		// Proceeds only if connect succeeded; the null listener skips distance updates and the
		// command receiver.
		if (connect(context, null)) {	// can be called before a round (so listener is null)
			Log.d(LOG_TAG, "showWatchIntro()");
			PebbleAdapter adapter = new PebbleAdapter();
			adapter.connect(context, null);

			// shows a welcome message on the watch after a second
			java.util.Timer timer = new java.util.Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					PebbleDictionary data = new PebbleDictionary();
					data.addString(3, "");
					data.addString(4, "");
					data.addString(2, "");
					data.addString(1, "it's on");
					data.addString(0, "");

					PebbleKit.sendDataToPebble(context, APP_UUID, data);
					Log.d(LOG_TAG, "Welcome message sent to Pebble");
					timer.cancel();
				}
			}, 1000);
		}
	}

	@Override
	public void newRoundStarted(Context context) {
		// do nothing
	}

	private void updateShotAdded(CourseData.Stroke.StrokeType lastShotType) {
		String line2 = "";
		String line3 = null;
		String line4 = "";

		if (lastShotType == CourseData.Stroke.StrokeType.REGULAR) {
			Double distFromPrevious = mListener.getLastShotDistance();
			if (distFromPrevious != null) {
				line3 = Utils.getRoundedDistanceInCurrentUnits(distFromPrevious, mListener.getUnits(), Utils.CutDistanceFormat.THREE_DIGITS, false);
				line3 += (mListener.getUnits() == Units.YARDS) ? "Yd" : "m";
			}
		}
		if (line3 == null) {
			WatchListener.Scores scores = mListener.getScores();
			line2 = Integer.toString(scores.mPenalties);
			line3 = Integer.toString(scores.mShots);
			line4 = Integer.toString(scores.mPutts);
		}

		// RESULT_SHOWING blocks distance pushes until the two-second score timer or the next watch
		// command returns to DEFAULT.
		mState = State.RESULT_SHOWING_STATE;
		showMessage(line2, line3, line4, true);
	}

	private void showMessage(String line2, String line3, String line4, boolean scoreTimeout) {
		PebbleDictionary data = new PebbleDictionary();
		data.addString(2, line2);
		data.addString(1, line3);
		data.addString(0, line4);
		PebbleKit.sendDataToPebble(mContext, APP_UUID, data);
		// Menu screens pass false because their callers keep the five-second menu timer running
		// instead.
		if (scoreTimeout) {
			restartScoreTimer();
		}
	}

	@Override
	public boolean isPuttPositionEnabled() {
		return mPuttPositionEnabled;
	}

	// =============================================================
	//	Events from Pebble
	// =============================================================

	private void setupListener() {
		if (mDataReceiver == null) {
			// The null check keeps repeated connect calls from registering a second receiver.
			mDataReceiver = new PebbleKit.PebbleDataReceiver(APP_UUID) {
				@Override
				public void receiveData(Context context, int transactionId, PebbleDictionary data) {
					// Key 5 carries the command number; the message is acknowledged to the watch
					// before it is handled.
					int command = data.getUnsignedInteger(5).intValue();

					Log.i(LOG_TAG, "Received Pebble event, command: " + command);

					PebbleKit.sendAckToPebble(context, transactionId);
					processCommand(command);
				}
			};
			PebbleKit.registerReceivedDataHandler(mContext, mDataReceiver);
		}
	}

	/**
	 * processes pebble event
	 */
	private void processCommand(int command) {
		Log.d(LOG_TAG, "processCommand() mState=" + mState.name());
		switch (mState) {
			// Any command while a result is shown only dismisses it, whatever its value.
			case RESULT_SHOWING_STATE:
				cancelCurrentTask();
				mState = State.DEFAULT_STATE;
				updateDistance();
				break;
			case DEFAULT_STATE:
				processCommandStateDefault(command);
				break;
			default:	// if we're in a menu, a timer is running to keep the menu open for a few seconds...
				// Each command in a menu restarts the five-second idle timer, so browsing delays
				// the automatic add.
				restartTimer();
				switch (mState) {
					case SHOT_ADDING_STATE:
						processCommandStateShot(command);
						break;
					case PUTT_ADDING_STATE:
						processCommandStatePutt(command);
						break;
					case PENALTY_ADDING_STATE:
						processCommandStatePenalty(command);
						break;
				}
				break;
		}
	}

	/**
	 * In the default state, 1 and 2 change holes through the listener, and select opens the menu
	 * on +Shot with the idle timer running.
	 */
	private void processCommandStateDefault(int command) {
		switch (command) {
			case 1:
				mListener.prevHole();
				break;
			case 2:
				mListener.nextHole();
				break;
			case CMD_SELECT:
				mState = State.SHOT_ADDING_STATE;
				showMessage("", "+Shot", "", false);
				restartTimer();
				break;
		}
	}

	/**
	 * Command 2 cycles Shot, Putt, Penalty, Shot, and command 1 goes the other way; select adds
	 * the stroke matching the current state.
	 */
	private void processCommandStateShot(int command) {
		switch (command) {
			case 1:
				mState = State.PENALTY_ADDING_STATE;
				showMessage("", "+Pen", "", false);
				break;
			case 2:
				mState = State.PUTT_ADDING_STATE;
				showMessage("", "+Putt", "", false);
				break;
			case CMD_SELECT:
				addShot();
				break;
		}
	}

	private void processCommandStatePutt(int command) {
		switch (command) {
			case 1:
				mState = State.SHOT_ADDING_STATE;
				showMessage("", "+Shot", "", false);
				break;
			case 2:
				showMessage("", "+Pen", "", false);
				mState = State.PENALTY_ADDING_STATE;
				break;
			case CMD_SELECT:
				addShot();
				break;
		}
	}

	private void processCommandStatePenalty(int command) {
		switch (command) {
			case 1:
				mState = State.PUTT_ADDING_STATE;
				showMessage("", "+Putt", "", false);
				break;
			case 2:
				mState = State.SHOT_ADDING_STATE;
				showMessage("", "+Shot", "", false);
				break;
			case CMD_SELECT:
				addShot();
				break;
		}
	}


	/**
	 * mCurrentTask stays set after removal; removing a task that already ran has no effect.
	 */
	private void cancelCurrentTask() {
		if (mCurrentTask != null) {
			mHandler.removeCallbacks(mCurrentTask);
		}
	}

	/**
	 * Five seconds after the last menu command, addShot adds whichever stroke type is highlighted.
	 */
	private void restartTimer() {
		cancelCurrentTask();
		mCurrentTask = new Runnable() {
			@Override
			public void run() {
				addShot();
			}
		};
		mHandler.postDelayed(mCurrentTask, MENU_TIMEOUT);
	}

	/**
	 * Two seconds after a result appears, this returns to DEFAULT and redraws distances.
	 */
	private void restartScoreTimer() {
		cancelCurrentTask();
		mCurrentTask = new Runnable() {
			@Override
			public void run() {
				mState = State.DEFAULT_STATE;
				updateDistance();
			}
		};
		mHandler.postDelayed(mCurrentTask, RESULT_TIMEOUT);
	}

	/**
	 * Called from select or the menu timeout. The current state maps to a stroke type; outside a
	 * menu the type stays null and the adapter just returns to DEFAULT. If the listener rejects
	 * the stroke, the distance screen returns; on success the result is shown and the first shot
	 * is recorded.
	 */
	private void addShot() {
		cancelCurrentTask();

		CourseData.Stroke.StrokeType type = null;
		switch (mState) {
			case SHOT_ADDING_STATE:
				type = CourseData.Stroke.StrokeType.REGULAR;
				break;
			case PUTT_ADDING_STATE:
				type = CourseData.Stroke.StrokeType.PUTT;
				break;
			case PENALTY_ADDING_STATE:
				type = CourseData.Stroke.StrokeType.PENALTY;
				break;
			default:
				mState = State.DEFAULT_STATE;	// some error....
				break;
		}


		if (type != null && mListener.addShot(type)) {
			updateShotAdded(type);
			// Records the first shot so the phone intro can appear at the next app start.
			mIntroDialog.onShotAdded(mContext);
		} else {
			mState = State.DEFAULT_STATE;
			updateDistance();
		}
	}

	@Override
	public void disconnect() {
		// A null context means connect never ran, so there is nothing to close.
		if (mContext != null) {
			Log.i(LOG_TAG, "Closing pebble app");
			PebbleKit.closeAppOnPebble(mContext, APP_UUID);

			if (mDataReceiver != null) {
				mContext.unregisterReceiver(mDataReceiver);
				// Cleared so a later connect can register a new receiver.
				mDataReceiver = null;
			}
		}
	}

	private void refreshPreferences() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The watch counts as enabled unless the user turned it off; putt position defaults to
		// off.
		mEnabled = prefs.getBoolean(PebbleSettings.IS_PEBBLE_ENABLED, true);
		mPuttPositionEnabled = prefs.getBoolean(PebbleSettings.IS_PUTT_POSITION_ENABLED, false);
	}
}
