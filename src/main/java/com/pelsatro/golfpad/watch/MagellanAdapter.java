/*
 * Drives a Bluetooth LE display watch as a remote for a golf round. It shows hole, distance and
 * score values in named fields of a layout loaded onto the watch, and turns the watch's button
 * presses into listener calls. A connection runs from connectInner through the connector's
 * BTLE-ready callback, discovery, the first discovered device, connection confirmation and layout
 * loading, and ends in onLoadComplete, which opens the MAIN or INTRO page. The State enum picks
 * the page and how buttons act: MAIN shows hole data, while SHOT, PUTT and PENALTY are pages for
 * marking a stroke type, which is recorded automatically after a timeout. The shot timer and the
 * score-message timeout share one Handler task slot, mCurrentTask, so scheduling either replaces
 * the other.
 */
package com.pelsatro.golfpad.watch;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.DistanceUtils;
import com.pelsatro.golfpad.settings.MagellanSettings;
import com.ralrevio.common.display.DisplayButtonPosition;
import com.ralrevio.common.display.DisplayConfiguration;
import com.ralrevio.connector.HardwareConnector;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.ConfirmConnection;
import com.ralrevio.connector.capabilities.Rflkt;
import com.ralrevio.connector.conn.connections.SensorConnection;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.packets.dcp.response.DCPR_DateDisplayOptionsPacket;
import com.ralrevio.connector.util.WahooUtilityLauncher;

import java.util.Calendar;
import java.util.UUID;

import org.holoeverywhere.app.AlertDialog;

public class MagellanAdapter implements WatchAdapter, HardwareConnector.Callback, DiscoveryListener, SensorConnection.Listener,
        Rflkt.Listener, ConfirmConnection.Listener
{
    /**
     * mName is the label shown on the watch for the three shot states; the other states have empty
     * labels. Only the first three ordinals take part in cycling, so the shot states must stay
     * first in declaration order.
     */
    private enum State
    {
        SHOT("shot"), PUTT("putt"), PENALTY("penalty"), DISCONNECTED(""), MAIN(""), INTRO("");
        private final String mName;

        State(String name)
        {
            mName = name;
        }

        // Cycles only through the three shot states (SHOT, PUTT, PENALTY)
        public State getNextState(int inc)
        {
            // Java's % keeps the sign of a negative dividend, so the added 3 keeps the result in
            // range for inc of -1. From SHOT (0) with -1: (0-1+3)%3 = 2, which is PENALTY; from
            // PENALTY (2) with +1: (2+1+3)%3 = 0, which is SHOT.
            final int ind = (ordinal() + inc + 3) % 3;
            return values()[ind];
        }
    }

    /**
     * Milliseconds a temporary score message stays on the watch before updateScore redraws the
     * score.
     */
    private static final long MESSAGE_TIMEOUT = 1000;
    /**
     * Milliseconds a shot page waits without button input before the shot of the shown type is
     * recorded.
     */
    private static final long SHOT_TIMEOUT = 5000;
    private static final String LOG_TAG = "MagellanAdapter";
    /**
     * Sent with each connection confirmation request to identify the app to the watch.
     */
    private static final UUID APP_UUID = UUID.fromString("0CDEB962-930F-4FA6-A606-F401D2A8B6CE");
    /**
     * Preference key, so the per-round disable survives restarts until newRoundStarted clears it.
     */
    private static final String DISABLED_FOR_ROUND = "magellanDisabledForRound";

    /**
     * Created on the first connection attempt and reused by later ones; disconnect shuts it down
     * and sets it to null.
     */
    private HardwareConnector mConnector;
    private State mState = State.DISCONNECTED;
    /**
     * The single pending delayed task, either the automatic shot or a message timeout; null when
     * nothing is pending.
     */
    private Runnable mCurrentTask;
    private boolean mPuttPositionEnabled;
    private boolean mEnabled;
    private boolean mSoundEnabled;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so all
     * delayed tasks run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Assigned when the sensor reports connected; every display write, page change and sound goes
     * through it.
     */
    private Rflkt mRflkt;
    /**
     * Null until the layout is loaded for the current connection; the ACCEPTED branch uses this to
     * load it only once.
     */
    private DisplayConfiguration mDisplayConfig;
    /**
     * True when the connection was started by showWatchIntro: it selects the INTRO page over MAIN
     * and lets connecting proceed even when disabled for the round.
     */
    private boolean mShowIntro;
    private MagellanDialogs mIntroDialog;
    private AlertDialog mConnectionDialog;
    private Context mContext;
    private WatchListener mListener;
    private boolean mDisabledForRound;
    /**
     * Set after asking the system to turn Bluetooth on, so HARDWARE_NOT_ENABLED reports that
     * arrive before HARDWARE_READY do not reopen the dialog.
     */
    private boolean mWaitingForBluetooth;

    @Override
    public boolean connect(Context context, WatchListener listener)
    {
        // A normal connection clears any intro request left from an earlier showWatchIntro.
        mShowIntro = false;
        return connectInner(context, listener);
    }

    public boolean connectInner(Context context, WatchListener listener)
    {
        // Both are stored before refreshPreferences, which reads preferences through mContext.
        mContext = context;
        mListener = listener;
        refreshPreferences();
        // Returns false without touching the watch. The disabled-for-round check is skipped when
        // the intro was requested.
        if (!mEnabled || (mDisabledForRound && !mShowIntro))
        {
            return false;
        }
        // An existing session is reused: the watch just returns to the main page, or to the intro
        // page for the intro, and no new connection is made.
        if (mState != State.DISCONNECTED)
        {
            switchToState(mShowIntro ? State.INTRO : State.MAIN);
        }
        else
        {
            // On the first attempt the connector is created, and discovery starts later from the
            // HARDWARE_READY callback; once a connector exists, discovery starts here at once.
            showConnectionDialog();
            if (mConnector == null)
            {
                mIntroDialog = new MagellanDialogs(mContext);
                mConnector = new HardwareConnector(mContext, this);
            }
            else
            {
                startDiscovery();
            }
        }
        return true;
    }

    /**
     * Preferences are reread on every connection attempt, so changed settings take effect on the
     * next connect. Every flag defaults to false, so the watch stays unused until it is enabled in
     * settings.
     */
    private void refreshPreferences()
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mEnabled = prefs.getBoolean(MagellanSettings.IS_MAGELLAN_ENABLED, false);
        mPuttPositionEnabled = prefs.getBoolean(MagellanSettings.IS_PUTT_POSITION_ENABLED, false);
        mSoundEnabled = prefs.getBoolean(MagellanSettings.IS_SOUND_ENABLED, false);
        mDisabledForRound = prefs.getBoolean(DISABLED_FOR_ROUND, false);
    }

    /**
     * mState is set before updateAll because each update method checks it to decide which fields
     * exist on the current page. The three shot states share one page and differ only in their
     * labels.
     */
    private void switchToState(State state)
    {
        mState = state;
        updateAll();
        switch (mState)
        {
            case DISCONNECTED:
                break;
            case MAIN:
                // Page names must match those in the loaded layout resource.
                mRflkt.sendSetPageIndex(mDisplayConfig.getPage("MainPage").getPageIndex());
                break;
            case INTRO:
                mRflkt.sendSetPageIndex(mDisplayConfig.getPage("IntroPage").getPageIndex());
                break;
            default:
                mRflkt.sendSetPageIndex(mDisplayConfig.getPage("ShotPage").getPageIndex());
                // Each entry into a shot state restarts the full timeout, so cycling through
                // stroke types with the buttons postpones the automatic shot.
                setAddShotTimer();
                updateShotsTypes();
                break;
        }
    }

    /**
     * No-op when nothing is pending; clearing the field lets the next task take the slot.
     */
    private void cancelTask()
    {
        if (mCurrentTask != null)
        {
            mHandler.removeCallbacks(mCurrentTask);
            mCurrentTask = null;
        }
    }

    private void setAddShotTimer()
    {
        // Any pending task is replaced, including a message timeout that would otherwise redraw
        // the score.
        cancelTask();
        mCurrentTask = new Runnable()
        {
            @Override
            public void run()
            {
                addShot();
            }
        };
        mHandler.postDelayed(mCurrentTask, SHOT_TIMEOUT);
    }

    private void updateShotsTypes()
    {
        // Example: in PUTT, next is PENALTY and prev is SHOT, so the watch shows "mark putt" with
        // "penalty" at the top and "shot" at the bottom. This matches NORTH_EAST moving to next
        // and SOUTH_EAST moving to previous in onButtonClickedShotsState.
        final State next = mState.getNextState(1);
        final State prev = mState.getNextState(-1);
        mRflkt.setValue("ShotLabel.value", "mark " + mState.mName);
        mRflkt.setValue("TopLabel.value", next.mName);
        mRflkt.setValue("BottomLabel.value", prev.mName);
    }

    /**
     * Each update returns early or does nothing in states whose page lacks its fields, so calling
     * all three is always allowed.
     */
    private void updateAll()
    {
        updateHole();
        updateDistance();
        updateScore();
    }

    @Override
    public void updateHole()
    {
        if (mState != State.MAIN)
        {
            return;
        }
        // The listener's hole index starts at zero, so one is added for display.
        int holeIndex = mListener.getHole() + 1;
        // Two-digit values go to a separate long field, and the other field is blanked. Hole 12
        // sets HoleIndex to "" and HoleIndexLong to "12"; hole 9 sets HoleIndex to "9".
        if (holeIndex > 9)
        {
            mRflkt.setValue("HoleIndex.value", "");
            mRflkt.setValue("HoleIndexLong.value", Integer.toString(holeIndex));
        }
        else
        {
            mRflkt.setValue("HoleIndex.value", Integer.toString(holeIndex));
            mRflkt.setValue("HoleIndexLong.value", "");
        }
        mRflkt.setValue("HolePar.value", Integer.toString(mListener.getPar()));
    }

    @Override
    public void updateDistance()
    {
        switch (mState)
        {
            case DISCONNECTED:
            case INTRO:
                break;
            case MAIN:
                updateDistanceMainState();
                break;
            default:
                updateDistanceShotStates();
                break;
        }
    }

    /**
     * Null distances mean no GPS fix: the middle field shows "---", front and back are blank, and
     * the label says so.
     */
    private void updateDistanceMainState()
    {
        final Units units = mListener.getUnits();
        final DistanceUtils.ComputedDistances dst = mListener.getDistances();
        String label = "no GPS signal";
        String toMiddle = "---";
        String toBack = "";
        String toFront = "";
        if (dst != null)
        {
            label = "to green";
            toMiddle = Utils.getRoundedDistanceInCurrentUnits(dst.greenMiddle, units, Utils.CutDistanceFormat.THREE_DIGITS,false);
            toBack = Utils.getRoundedDistanceInCurrentUnits(dst.greenBack, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
            toFront = Utils.getRoundedDistanceInCurrentUnits(dst.greenFront, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
        }
        mRflkt.setValue("MidDistance.value", toMiddle);
        mRflkt.setValue("FrontDistance.value", toFront);
        mRflkt.setValue("BackDistance.value", toBack);
        mRflkt.setValue("DistanceLabel.value", label);
        final Double fromLastShot = mListener.getDistanceFromLastShot();
        // Null means no shot is being tracked, so both shot fields are blanked instead of showing
        // a value.
        if (fromLastShot == null)
        {
            mRflkt.setValue("ShotDistance.value", "");
            mRflkt.setValue("ShotDistanceLabel.value", "");
        }
        else
        {
            final String val = Utils.getRoundedDistanceInCurrentUnits(fromLastShot, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
            mRflkt.setValue("ShotDistance.value", val);
            mRflkt.setValue("ShotDistanceLabel.value", "tracking shot");
        }
    }

    private void updateDistanceShotStates()
    {
        final Double fromLastShot = mListener.getDistanceFromLastShot();
        if (fromLastShot == null)
        {
            // The shot page shows "n/a" instead of a length when no previous shot is known.
            mRflkt.setValue("ShotLength.value", "n/a");
        }
        else
        {
            final Units units = mListener.getUnits();
            final String val = Utils.getRoundedDistanceInCurrentUnits(fromLastShot, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
            mRflkt.setValue("ShotLength.value", val);
        }
    }

    /**
     * The three text lines share the score area with the numeric fields, so those are blanked
     * while a message shows. With setTimer, updateScore redraws the real score after
     * MESSAGE_TIMEOUT, and any pending automatic shot is cancelled.
     */
    private void showScoreMessage(String line1, String line2, String line3, boolean setTimer)
    {
        mRflkt.setValue("HoleScoreLabel1.value", line1);
        mRflkt.setValue("HoleScoreLabel2.value", line2);
        mRflkt.setValue("HoleScoreLabel3.value", line3);
        mRflkt.setValue("HoleScore.value", "");
        mRflkt.setValue("HoleScoreLong.value", "");
        mRflkt.setValue("HolePutts.value", "");
        mRflkt.setValue("HolePenalties.value", "");
        if (setTimer)
        {
            cancelTask();
            mCurrentTask = new Runnable()
            {
                @Override
                public void run()
                {
                    updateScore();
                }
            };
            mHandler.postDelayed(mCurrentTask, MESSAGE_TIMEOUT);
        }

    }
    @Override
    public void updateScore()
    {
        // Score fields exist only on the main page.
        if (mState != State.MAIN)
        {
            return;
        }
        final WatchListener.Scores score = mListener.getScores();
        // No timer here: the message stays until a later updateScore finds a nonzero shot count.
        if (score.mShots == 0) {
            showScoreMessage("no", "hole", "score", false);
            return;
        }

        // Clears any earlier message lines before the numeric fields are filled.
        showScoreMessage("", "", "", false);
        // Same split as the hole index: 11 shots go to HoleScoreLong, and HoleScore is blanked.
        if (score.mShots > 9)
        {
            mRflkt.setValue("HoleScore.value", "");
            mRflkt.setValue("HoleScoreLong.value", Integer.toString(score.mShots));
        }
        else
        {
            mRflkt.setValue("HoleScore.value", Integer.toString(score.mShots));
            mRflkt.setValue("HoleScoreLong.value", "");
        }
        mRflkt.setValue("HolePutts.value", Integer.toString(score.mPutts));
        // A zero penalty count leaves the field blank instead of showing "0".
        if (score.mPenalties > 0)
        {
            mRflkt.setValue("HolePenalties.value", Integer.toString(score.mPenalties));
        }
        else
        {
            mRflkt.setValue("HolePenalties.value", "");
        }
        // Distances are redrawn too, so the message timeout refreshes the whole main page.
        updateDistance();
    }

    @Override
    public boolean isPuttPositionEnabled()
    {
        return mPuttPositionEnabled;
    }

    @Override
    public void disconnect()
    {
        // Resetting mState and mDisplayConfig makes the next connectInner take the new-connection
        // path and reload the layout after confirmation.
        if (mConnector != null)
        {
            mConnector.disconnectAllSensors();
            mConnector.shutdown();
            mConnector = null;
            cancelTask();
            mState = State.DISCONNECTED;
            mDisplayConfig = null;
        }
    }

    @Override
    public void showWatchIntro(Context context) {
        // A null listener is passed here; in INTRO, updateHole, updateDistance, updateScore and
        // the button handler all return without reading it.
        mShowIntro = true;
        connectInner(context, null);
    }

    @Override
    public void newRoundStarted(Context context) {
        setDisabledForRound(context, false);
    }

    private void setDisabledForRound(Context context, boolean disabled) {
        // commit writes synchronously, so the flag is on disk before connectInner next reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(DISABLED_FOR_ROUND, disabled).commit();
        mDisabledForRound = disabled;
    }

    @Override
    public void showPhoneIntroIfNeeded(Activity activity) {
        // The dialog helper is created in connectInner together with the connector.
        mIntroDialog.showIfNeeded(activity);
    }

    @Override
    public void connectorStateChanged(HardwareConnectorTypes.NetworkType networkType,
                                      HardwareConnectorEnums.HardwareConnectorState hardwareConnectorState) {
        // Only BTLE connector events matter, since discovery searches only that network.
        if(networkType == HardwareConnectorTypes.NetworkType.BTLE) {
            switch(hardwareConnectorState) {
                case HARDWARE_READY:
                    // This is where the first connection attempt continues after the connector has
                    // been created.
                    mWaitingForBluetooth = false;
                    startDiscovery();
                    break;
                case HARDWARE_NOT_ENABLED:
                    // Asks to enable Bluetooth unless the system was already asked and its ready
                    // report is still pending.
                    if (!mWaitingForBluetooth) {
                        showEnableBluetoothDialog();
                    }
                    break;
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Choosing "Yes" waits for
     * HARDWARE_READY to start discovery; with no default adapter it disconnects instead.
     */
    private void showEnableBluetoothDialog() {
        new AlertDialog.Builder(mContext)
            .setMessage("Bluetooth is not enabled.\nWould you like to enable it?")
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining during the intro does not disable the watch for the round;
                    // declining a normal connection does.
                    setDisabledForRound(mContext, !mShowIntro);
                    closeConnectionDialog();
                    disconnect();
                }
            })
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (BluetoothAdapter.getDefaultAdapter() != null) {
                        BluetoothAdapter.getDefaultAdapter().enable();
                        mWaitingForBluetooth = true;
                    } else {
                        disconnect();
                    }
                }
            })
            .setCancelable(false)
            .show();
    }

    /**
     * Connection changes are handled in onSensorConnectionStateChanged; these three callbacks take
     * no action.
     */
    @Override
    public void connectedSensor(SensorConnection sensorConnection) {
    }

    @Override
    public void disconnectedSensor(SensorConnection sensorConnection) {
    }

    @Override
    public void hasData() {
    }

    /**
     * "Yes" launches the connector library's update utility for this connection; "No" only
     * dismisses the dialog and leaves the connection as it is.
     */
    @Override
    public void onFirmwareUpdateRequired(final SensorConnection sensorConnection, String s, String s1) {
        new AlertDialog.Builder(mContext)
            .setMessage("Your Echo needs an update. Would you like to update it now?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    WahooUtilityLauncher.launch(mContext, sensorConnection);
                    dialog.dismiss();
                }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    private void startDiscovery() {
        // Does nothing once disconnect has cleared the connector. The dialog is reopened because
        // discovery can be restarted from the ready callback after the dialog closed.
        if (mConnector != null) {
            showConnectionDialog();
            mConnector.startDiscovery(HardwareConnectorTypes.SensorType.DISPLAY,
                    HardwareConnectorTypes.NetworkType.BTLE, this);
        }
    }

    private void closeConnectionDialog() {
        // Clearing the field lets showConnectionDialog create a fresh dialog next time.
        if (mConnectionDialog != null) {
            mConnectionDialog.dismiss();
            mConnectionDialog = null;
        }
    }

    private void showConnectionDialog() {
        // At most one connection dialog exists. Its cancel action stops discovery, closes it,
        // disables the watch for the round unless this is the intro, and disconnects.
        if (mConnectionDialog == null) {
            mConnectionDialog = MagellanDialogs.showConnectionDialog(mContext, mShowIntro, new Runnable() {
                @Override
                public void run() {
                    if(mConnector != null) {
                        mConnector.stopDiscovery(HardwareConnectorTypes.NetworkType.UNSPECIFIED);
                    }
                    closeConnectionDialog();
                    setDisabledForRound(mContext, !mShowIntro);
                    disconnect();
                }
            });
        }
    }

    @Override
    public void onDeviceDiscovered(ConnectionParams connectionParams) {
        Log.d(LOG_TAG, "Device discovered");
        // The first display found is used: discovery stops so no other device is reported, and a
        // connection is requested to it.
        if (mConnector != null) {
            mConnector.stopDiscovery(HardwareConnectorTypes.NetworkType.UNSPECIFIED);
            mConnector.requestSensorConnection(connectionParams, this);
        }
    }

    @Override
    public void onDiscoveredDeviceLost(ConnectionParams connectionParams) {
    }

    @Override
    public void onDiscoveredDeviceRssiChanged(ConnectionParams connectionParams, int i) {
    }

    @Override
    public void onSensorConnectionStateChanged(SensorConnection sconn, HardwareConnectorEnums.SensorConnectionState s) {
        // mRflkt is stored before confirmation starts, so the ACCEPTED callback can load the
        // layout into it.
        if (sconn.isConnected()) {
            final ConfirmConnection confirmedConnection = (ConfirmConnection) sconn.getCurrentCapability(Capability.CapabilityType.ConfirmConnection);
            mRflkt = (Rflkt) sconn.getCurrentCapability(Capability.CapabilityType.Rflkt);
            confirmConnection(confirmedConnection);
        } else {
            // The state is reset and any pending task dropped here; the connector stays alive
            // until disconnect() is called.
            cancelTask();
            mState = State.DISCONNECTED;
            mDisplayConfig = null;
        }
    }

    @Override
    public void onSensorConnectionError(SensorConnection sconn, HardwareConnectorEnums.SensorConnectionError error) {
    }

    @Override
    public void onNewCapabilityDetected(SensorConnection sconn, Capability.CapabilityType type) {
    }

    private void confirmConnection(final ConfirmConnection confirmConnection) {
        // The listener is added before the request so the confirmation result reaches
        // onConfirmationProcedureStateChange. The local Bluetooth name is shown on the watch as
        // the connecting device.
        confirmConnection.addListener(this);
        confirmConnection.requestConfirmation(ConfirmConnection.Role.MASTER, getLocalBluetoothName(), APP_UUID,
                "Golf Pad");
    }

    @Override
    public void onAutoPageScrollRecieved() {
    }

    @Override
    public void onBacklightPercentReceived(int i) {
    }

    @Override
    public void onButtonStateChanged(DisplayButtonPosition displayButtonPosition, boolean b) {
		// Only calls with a true flag are dispatched, and presses do nothing while disconnected or
		// on the intro page.
		if (!b) {
			return;
		}
        switch (mState)
        {
            case DISCONNECTED:
            case INTRO:
                break;
            case MAIN:
                onButtonClickStateMain(displayButtonPosition);
                break;
            default:
                onButtonClickedShotsState(displayButtonPosition);
                break;
        }
    }

    @Override
    public void onButtonPressed(DisplayButtonPosition displayButtonPosition, Rflkt.ButtonPressType buttonPressType) {
    }

    @Override
    public void onColorInvertedReceived(boolean b) {
    }

    @Override
    public void onConfigVersionsReceived(int[] ints) {
    }

    @Override
    public void onDateReceived(Calendar calendar) {
    }

    @Override
    public void onDisplayOptionsReceived(DCPR_DateDisplayOptionsPacket.DisplayDateFormat displayDateFormat,
                                         DCPR_DateDisplayOptionsPacket.DisplayTimeFormat displayTimeFormat,
                                         DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek displayDayOfWeek,
                                         DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle displayWatchFaceStyle) {
    }

    @Override
    public void onLoadComplete() {
        // The layout is loaded at this point, so its pages can be looked up. The watch is also
        // told to sleep when the phone disconnects.
        closeConnectionDialog();
        switchToState(mShowIntro ? State.INTRO : State.MAIN);
        mRflkt.sendSetSleepOnDisconnect(true);
    }

    @Override
    public void onLoadFailed(Rflkt.LoadConfigResult loadConfigResult) {
    }

    @Override
    public void onLoadProgressChanged(int i) {
    }

    @Override
    public void onPageIndexReceived(int i) {
    }

    @Override
    public void onSleepOnDisconnectReceived(boolean b) {
    }

    /**
     * NORTH_WEST undoes, NORTH_EAST and SOUTH_EAST change hole, and SOUTH_WEST opens shot marking
     * in SHOT, which also starts the automatic-shot timer.
     */
    private void onButtonClickStateMain(DisplayButtonPosition displayButtonPosition)
    {
        switch (displayButtonPosition)
        {
            case NORTH_WEST:
				// A failed undo shows "no undo" for MESSAGE_TIMEOUT, then the score is redrawn; a
				// successful one only plays the button sound.
				if (!mListener.undo()) {
					showScoreMessage("no", "undo", "", true);
                    playSound("systemSoundNotApplicable");
                    return;
                } else {
                    playSound("systemSoundButton");
                }
                break;
            case NORTH_EAST:
                mListener.nextHole();
                break;
            case SOUTH_EAST:
                mListener.prevHole();
                break;
            case SOUTH_WEST:
                switchToState(State.SHOT);
                break;
        }
    }

    private void onButtonClickedShotsState(DisplayButtonPosition displayButtonPosition)
    {
        switch (displayButtonPosition)
        {
            case NORTH_WEST:
                // switchToState does not cancel the timer itself, so without this the pending shot
                // would still be recorded after returning to main.
                cancelTask();
                switchToState(State.MAIN);
                break;
            case NORTH_EAST:
                switchToState(mState.getNextState(1));
                break;
            case SOUTH_EAST:
                switchToState(mState.getNextState(-1));
                break;
            case SOUTH_WEST:
                // Cancelled first so the timer cannot record a second shot.
                cancelTask();
                addShot();
                break;
        }
    }

    /**
     * The stroke type comes from the current state, so it must be read before switching to MAIN.
     * Entering MAIN runs updateScore, which would overwrite a message, so the failure message is
     * posted 100 ms later to land after it. isMaxScore is read now, when the add fails.
     */
    private void addShot() {
        if (mListener.addShot(getStrokeType())) {
            // Reports the recorded shot to the intro dialog helper.
            mIntroDialog.onShotAdded(mContext);
            playSound("systemSoundButton");
        } else {
            playSound("systemSoundNotApplicable");
            final boolean isMaxScore = mListener.isMaxScore();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isMaxScore) {
                        showScoreMessage("max", "score", "", true);
                    } else {
                        showScoreMessage("no", "gps", "", true);
                    }

                }
            }, 100);
        }
        // Reached both from a button press and from the automatic-shot timer; either way the watch
        // returns to the main page.
        switchToState(State.MAIN);
    }

    /**
     * Only the three shot states map to real stroke types; any other state yields UNKNOWN.
     */
    private CourseData.Stroke.StrokeType getStrokeType()
    {
        CourseData.Stroke.StrokeType type ;
        switch (mState) {
            case SHOT:
                type = CourseData.Stroke.StrokeType.REGULAR;
                break;
            case PUTT:
                type = CourseData.Stroke.StrokeType.PUTT;
                break;
            case PENALTY:
                type = CourseData.Stroke.StrokeType.PENALTY;
                break;
            default:
                type = CourseData.Stroke.StrokeType.UNKNOWN;
                break;
        }
        return type;
    }

    @Override
    public void onConfirmationProcedureStateChange(ConfirmConnection.State state, ConfirmConnection.Error error) {
        switch (state) {
            case ACCEPTED:
                // The null check keeps a repeated ACCEPTED from loading the layout twice on one
                // connection. Loading finishes in onLoadComplete, which opens the first page.
                if (mDisplayConfig == null) {
                    // This layout defines every page and field name written elsewhere in the
                    // class.
                    mDisplayConfig = DisplayConfiguration.fromRawResource(mContext.getResources(),
                            R.raw.echo);
                    mRflkt.loadConfig(mDisplayConfig);
                    mRflkt.addListener(this);
                }
                break;
            case REJECTED:
                // A rejected confirmation disconnects without disabling the watch for the round.
                closeConnectionDialog();
                disconnect();
                break;
        }
    }

    @Override
    public void onUserAccept() {
    }

    private void playSound(String key)
    {
        // Sounds play only when enabled in settings; the keys name sounds built into the watch.
        if (mSoundEnabled) mRflkt.sendPlaySound(key);
    }
    private static String getLocalBluetoothName() {
        String name = null;
        // Any exception is logged, for example a null adapter on a device without Bluetooth, and
        // the device model is used as the fallback.
        try {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // requires BLUETOOTH permission
            name = bluetoothAdapter.getName();
            // Trimming makes a whitespace-only name count as empty, so it also falls back to the
            // device model.
            name = name.trim();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        if (name == null || name.isEmpty()) name = Build.MODEL;
        return name;
    }
}
