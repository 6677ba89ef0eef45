/*
 * Drives a Bluetooth golf display as a WatchAdapter. A start creates a HardwareConnector, and its
 * callbacks then run discovery, connect to the first device found, request pairing confirmation
 * and load the display configuration. Finally onLoadComplete moves the State machine out of
 * DISCONNECTED. From then on, round events from the app (shot results, hole changes, distance
 * refreshes) are written into named display fields, and button presses on the device change holes,
 * undo shots, or step through the shot-type pages and add a shot to the shared RoundState. A
 * main-looper Handler holds one tracked five-second timeout at a time for the shot and message
 * pages, and rflkt and displayConfig are set before any state other than DISCONNECTED is entered.
 */
package com.pelsatro.golfpad.watch.magellan;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.clubrecommendation.services.RecommendedClub;
import com.pelsatro.golfpad.distance.DistanceInfo;
import com.pelsatro.golfpad.feature.Component;
import com.pelsatro.golfpad.feature.FeatureUsage;
import com.pelsatro.golfpad.settings.WatchesSettings;
import com.pelsatro.golfpad.utils.PreferenceWriter;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.watch.FirstShotState;
import com.pelsatro.golfpad.watch.HoleScore;
import com.pelsatro.golfpad.watch.RoundState;
import com.pelsatro.golfpad.watch.ShotInfo;
import com.pelsatro.golfpad.watch.WatchAdapter;
import com.crashlytics.android.Crashlytics;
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
import com.ralrevio.connector.util.Features;

import java.util.Calendar;
import java.util.UUID;

/**
 * Rflkt adapter.
 */
public final class MagellanAdapter implements WatchAdapter, HardwareConnector.Callback,
        ConfirmConnection.Listener, Rflkt.Listener, SensorConnection.Listener, DiscoveryListener {

    private static final String TAG = "MagellanAdapter";
    /**
     * Golf Pad App UUID on Echo.
     */
    private static final UUID APP_UUID = UUID.fromString("0CDEB962-930F-4FA6-A606-F401D2A8B6CE");
    /**
     * Set by each start call and used later by the callbacks for preferences, dialogs and
     * resources.
     */
    Context context;
    /**
     * Starts as DISCONNECTED and leaves it only through transitionTo, so any other value means the
     * display configuration was loaded and rflkt can be written to.
     */
    State state = State.DISCONNECTED;
    /**
     * Null when started through startIntro, since the intro runs without a round.
     */
    private RoundState roundState;
    /**
     * Read again from the watch settings on every start; when false, start does not connect at
     * all.
     */
    private boolean echoEnabled;
    /**
     * When false, playSound sends nothing to the device.
     */
    private boolean soundEnabled;
    /**
     * Persisted flag; while it is set, start does not connect except in intro mode.
     */
    private boolean disabledForRound;
    /**
     * Bound to the main looper, created on the first enabled start and then reused; timeouts and
     * the delayed rejection task are posted to it.
     */
    private Handler handler;
    /**
     * The one timeout currently posted for the shot or message page; it is cancelled before a new
     * one is posted, so at most one is tracked.
     */
    private Runnable pendingTimeout;
    /**
     * Main API to access Echo.
     */
    private Rflkt rflkt;
    /**
     * Echo connector.
     */
    HardwareConnector hardwareConnector;
    /**
     * Dialog shown while connecting to Echo.
     */
    private AlertDialog dialog;
    /**
     * Reset when Bluetooth reports ready; while true, a HARDWARE_NOT_ENABLED report does not open
     * the enable-Bluetooth prompt again.
     */
    boolean promptShown;
    /**
     * Display configuration loaded on the Echo.
     */
    private DisplayConfiguration displayConfig;

    /**
     * Created together with each new connector in start; recordShot and onActivityResumed advance
     * and persist its first-shot state.
     */
    private FirstShotTracker firstShotTracker;

    /**
     * Selects INTRO instead of MAIN as the page shown after loading, and lets start connect even
     * when the round is disabled.
     */
    boolean introMode;

    static {
        // Runs once when the class loads, so the feature is enabled before this class creates any
        // HardwareConnector.
        Features.enable("WAHOO_FEATURE_KEY");
    }

    /**
     * commit writes synchronously, so the flag is stored before the method returns; the field copy
     * keeps this instance in step with what the next start reads.
     */
    private void setDisabledForRound(Context context, boolean disabled) {
        // remember that user disabled Echo for this particular round.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putBoolean("magellanDisabledForRound", disabled).commit();
        disabledForRound = disabled;
    }

    @Override
    public boolean start(final Activity activity, RoundState roundState) {
        // Marks a round start, so once the device is ready, MAIN is shown rather than INTRO.
        introMode = false;
        return start((Context) activity, roundState);
    }

    @Override
    public void startIntro(Activity activity) {
        // The round state passed on is null and the boolean result is dropped, since the intro has
        // no round to report on.
        introMode = true;
        start((Context) activity, null);
    }

    /**
     * Returns true when a page change was made, an existing connector was restarted, or a new
     * connector was built. Returns false when the watch is disabled in settings, disabled for the
     * round outside intro mode, or when building the connector throws.
     */
    private boolean start(Context context, RoundState roundState) {
        this.context = context;
        this.roundState = roundState;
        // read preferences to check if user wants to enable/disable Echo for this round
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        echoEnabled = WatchesSettings.isWatchEnabled(this.context, WatchesSettings.Watch.ECHO);
        soundEnabled = prefs.getBoolean("isMagellanSoundEnabled", false);
        disabledForRound = prefs.getBoolean("magellanDisabledForRound", false);
        boolean newState = false;
        if(echoEnabled && (disabledForRound == false || introMode)) {
            if (handler == null) {
                // Kept across restarts, so runnables posted earlier can still be removed through
                // the same handler.
                handler = new Handler(context.getMainLooper());
            }
            // state leaves DISCONNECTED only through transitionTo, first reached from
            // onLoadComplete after the display config was loaded. A connected Echo is therefore
            // only sent back to the main page, or to the intro page for the intro.
            if (state != State.DISCONNECTED) {
                transitionTo(introMode ? State.INTRO : State.MAIN);
                newState = true;
            } else {
                // The prompt is only created when none is open, so repeated starts do not stack
                // dialogs.
                showConnectDialog();
                // A connector already exists, so no second one is created. Discovery starts
                // again, since a dropped connection leaves the connector without it.
                if (hardwareConnector != null) {
                    hardwareConnector.startDiscovery(this);
                    newState = true;
                } else {
                    // A fresh tracker goes with each new connector: on the first start, or after
                    // disconnect has dropped the previous connector.
                    firstShotTracker = new FirstShotTracker(this.context);
                    // Any Throwable from the connector constructor is logged and shown as a toast;
                    // hardwareConnector then stays null, so the next start tries again and the
                    // result is false.
                    try {
                        // start connecting to the Echo device.
                        hardwareConnector = new HardwareConnector(this.context, this);
                        newState = true;
                    } catch (Throwable e) {
                        Logger2.log(TAG, "", e);
                        Toast.makeText(context,
                                "Golf Pad has encountered an error while connecting to the watch",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return newState;
    }

    /**
     * For shotType 0 with notifyMode 1 or 2, it shows what was added. Every other combination only
     * refreshes the hole stats, which writes nothing outside MAIN.
     */
    @Override
    public void onShotResult(int shotType, int notifyMode) {
        if(state != State.DISCONNECTED) {
            if (shotType == 0 && (notifyMode == 2 || notifyMode == 1)) {
                String line1 = "";
                String line2 = "";
                ShotInfo shotInfo = roundState.getLastShot();
                // A regular stroke with a known club is labelled with the club name. Otherwise the
                // stroke type picks a fixed word, and stroke types not listed in the switch leave
                // line1 empty.
                if (shotInfo.strokeType == CourseData.Stroke.StrokeType.REGULAR && shotInfo.club != CourseData.Club.ClubType.UNKNOWN) {
                    line1 = Utils.clubName(shotInfo.club);
                } else {
                    switch (shotInfo.strokeType) {
                        case REGULAR:
                            line1 = "Shot";
                            break;
                        case PUTT:
                            line1 = "Putt";
                            break;
                        case PENALTY:
                            line1 = "Penalty";
                            break;
                    }
                }
                // Line two joins the previous club and the previous shot length. With both known
                // it reads club, " - ", length; with only one known it holds just that one.
                if (shotInfo.lastClub != CourseData.Club.ClubType.UNKNOWN) {
                    line2 = Utils.clubName(shotInfo.lastClub);
                }
                if (shotInfo.lastShotLength != null) {
                    String len = Utils.formatDistance(shotInfo.lastShotLength, roundState.getUnits(), Utils.CutDistanceFormat.THREE_DIGITS, true);
                    line2 += line2.isEmpty() ? len : " - " + len;
                }
                // When neither line has text, nothing is shown and no sound plays.
                if(line1.isEmpty() == false || line2.isEmpty() == false) {
                    // some shot details are available
                    playSound("systemSoundButton");
                    // Without a previous-shot line, the message is centred: "Added:" on the second
                    // line and the shot label on the third.
                    if (line2.isEmpty()) {
                        showMessage("", "Added:", line1, "");
                    } else {
                        showMessage("Added:", line1, "Last:", line2);
                    }
                }
            } else {
                updateHoleStats();
            }
        }
    }

    @Override
    public void onShotRejected(int shotType, int notifyMode) {
        // Rejections are shown for notifyMode 2 or 0, while results use 2 or 1. The sound plays at
        // once and ShotRejectedTask runs 100 ms later on the main handler.
        if (state != State.DISCONNECTED && (notifyMode == 2 || notifyMode == 0)) {
            playSound("systemSoundNotApplicable");
            handler.postDelayed(new ShotRejectedTask(this, shotType), 100);
        }
    }

    /**
     * Plays sound on Echo.
     * @param name name of the playable sound.
     */
    private void playSound(String name) {
        // Every caller runs only outside DISCONNECTED, so rflkt is already set when this sends.
        if(soundEnabled) {
            rflkt.sendPlaySound(name);
        }
    }

    /**
     * Disconnects from Echo device and shuts down the connector.
     */
    @Override
    public void disconnect() {
        // Setting DISCONNECTED first makes the other handlers stop writing to the display. Nulling
        // the connector makes the next start build a new one, along with a new FirstShotTracker.
        Logger2.log(TAG, "Disconnecting state " + state);
        state = State.DISCONNECTED;
        if(hardwareConnector != null) {
            hardwareConnector.disconnectAllSensors();
            hardwareConnector.shutdown();
            hardwareConnector = null;
        }
    }

    /**
     * Refreshes target distances.
     */
    @Override
    public void refreshDistances() {
        // Only MAIN and the three shot states write anything; the shot states, reached through
        // default, refresh just the shot length field.
        switch(state) {
            case MAIN:
                Units units = roundState.getUnits();
                DistanceInfo di = roundState.getDistances();
                String dtxt = "no GPS signal";
                String frontdistance = "";
                String middledistance = "---";
                String backdistance = "";
                // Without distance info, the middle field shows "---", front and back are blank,
                // and the label reports that there is no GPS signal.
                if(di != null) {
                    // middle of the green is available
                    dtxt = "to green";
                    middledistance = Utils.formatDistance(di.middle, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
                    backdistance = Utils.formatDistance(di.back, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
                    frontdistance = Utils.formatDistance(di.front, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
                }
                rflkt.setValue("MidDistance.value", middledistance);
                rflkt.setValue("FrontDistance.value", frontdistance);
                rflkt.setValue("BackDistance.value", backdistance);
                rflkt.setValue("DistanceLabel.value", dtxt);
                Double shotLength = roundState.getShotLength();
                RecommendedClub recommendedClub = roundState.getRecommendedClub();
                // A recommended club takes priority over the tracked shot length; when there is
                // neither, both shot fields are cleared.
                if (recommendedClub != null) {
                    // recommended club is available
                    rflkt.setValue("ShotDistance.value", Utils.clubName(recommendedClub.club));
                    rflkt.setValue("ShotDistanceLabel.value", recommendedClub.getStrengthLabel());
                } else if(shotLength == null) {
                    // no info about current shot
                    rflkt.setValue("ShotDistance.value", "");
                    rflkt.setValue("ShotDistanceLabel.value", "");
                } else {
                    // current shot length is available
                    String len = Utils.formatDistance(shotLength, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
                    rflkt.setValue("ShotDistance.value", len);
                    rflkt.setValue("ShotDistanceLabel.value", "tracking shot");
                }
                break;
            case DISCONNECTED:
                break;
            case INTRO:
                break;
            case MESSAGE:
                break;
            default:
                updateShotLength();
        }
    }

    @Override
    public void updateHoleIndex(int holeIndex) {
        // The hole shown comes from roundState, whose zero-based index is turned into a one-based
        // number.
        if(state == State.MAIN) {
            int holeNo = roundState.getHoleIndex() + 1;
            // Index 9 gives hole 10, which goes into the long field with the short one blanked;
            // index 8 gives hole 9 in the short field. Exactly one of the two fields carries text.
            if(holeNo > 9) {
                // two-digit numbers use the long label
                rflkt.setValue("HoleIndex.value", "");
                rflkt.setValue("HoleIndexLong.value", Integer.toString(holeNo));
            } else {
                rflkt.setValue("HoleIndex.value", Integer.toString(holeNo));
                rflkt.setValue("HoleIndexLong.value", "");
            }
            rflkt.setValue("HolePar.value", Integer.toString(roundState.getHolePar()));
            // Refreshing the stats also refreshes the distances, so a hole change redraws every
            // field of the main page.
            updateHoleStats();
        }
    }

    /**
     * Transition state machine to new state.
     * @param newState new state.
     */
    private void transitionTo(State newState) {
        // The state is assigned before updateHoleIndex runs, so entering MAIN fills the hole,
        // score and distance fields, while every other state skips that update.
        Logger2.log(TAG, "State from " + state + " to " + newState);
        state = newState;
        updateHoleIndex(3);
        // Each state selects its page by name from displayConfig, which must already be loaded
        // when any non-DISCONNECTED state is entered.
        switch(state) {
            case DISCONNECTED:
                break;
            case MAIN:
                rflkt.sendSetPageIndex(displayConfig.getPage("MainPage").getPageIndex());
                break;
            case INTRO:
                rflkt.sendSetPageIndex(displayConfig.getPage("IntroPage").getPageIndex());
                break;
            case MESSAGE:
                rflkt.sendSetPageIndex(displayConfig.getPage("ConfirmationPage").getPageIndex());
                break;
            // Reached for SHOT, PUTT and PENALTY, the three shot-type pages.
            default:
                rflkt.sendSetPageIndex(displayConfig.getPage("ShotPage").getPageIndex());
                // cancel any previously queued pendingTimeout
                cancelPendingTimeout();
                // plan timeout for the shot page.
                pendingTimeout = new ShotPageTimeout(this);
                // Every move between shot types posts this again, so the five seconds restart with
                // each button press.
                handler.postDelayed(pendingTimeout, 5000);
                // For PUTT the labels read "mark putt", with "penalty" above and "shot" below,
                // because shift wraps around the three shot types.
                State nextState = state.shift(1);
                State prevState = state.shift(-1);
                String shottype = "mark " + state.mName;
                String moveUp = nextState.mName;
                String moveDown = prevState.mName;
                rflkt.setValue("ShotLabel.value", shottype);
                rflkt.setValue("TopLabel.value", moveUp);
                rflkt.setValue("BottomLabel.value", moveDown);
                updateShotLength();
        }
    }

    /**
     * Cancels the pending timeout, if any.
     */
    private void cancelPendingTimeout() {
        // The field is cleared after removal, so a later cancel does nothing and a new timeout can
        // be tracked.
        if(pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    /**
     * Updates distance label on Shot page.
     */
    private void updateShotLength() {
        // A null length means no shot is being tracked, shown as "n/a".
        Double length = roundState.getShotLength();
        if(length == null) {
            // no shot length available, show 'n/a'
            rflkt.setValue("ShotLength.value", "n/a");
        } else {
            Units units = roundState.getUnits();
            String len = Utils.formatDistance(length, units, Utils.CutDistanceFormat.THREE_DIGITS, false);
            rflkt.setValue("ShotLength.value", len);
        }
    }

    /**
     * Dismisses Echo connection prompt.
     */
    void dismissDialog() {
        // Clearing the field lets showConnectDialog create a new prompt later.
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows prompt to connect to Echo.
     */
    private void showConnectDialog() {
        // The listener receives this adapter, so dialog actions can call back into it.
        if(dialog == null) {
            dialog = FirstShotTracker.createDialog(context, introMode, new ConnectDialogListener(this));
        }
    }

    @Override
    public void onLoadComplete() {
        // Loading has completed, transition the state machine.
        Logger2.log(TAG, "Loading completed");
        // Loading is the last step of connecting, so the connection prompt closes before the first
        // page is shown.
        dismissDialog();
        transitionTo(introMode ? State.INTRO : State.MAIN);
    }

    public void updateHoleStats() {
        // Writes only while the main page is showing. A score above 9 uses the long field: 10
        // strokes fill HoleScoreLong and blank HoleScore.
        if(state == State.MAIN) {
            // hole score
            HoleScore holeScore = roundState.getHoleScore();
            if(holeScore.score > 9) {
                // two-digit scores use the long label
                rflkt.setValue("HoleScore.value", "");
                rflkt.setValue("HoleScoreLong.value", Integer.toString(holeScore.score));
            } else {
                rflkt.setValue("HoleScore.value", Integer.toString(holeScore.score));
                rflkt.setValue("HoleScoreLong.value", "");
            }
            // hole putt count
            rflkt.setValue("HolePutts.value", Integer.toString(holeScore.putts));
            // hole penalties
            if(holeScore.penalties > 0) {
                rflkt.setValue("HolePenalties.value", Integer.toString(holeScore.penalties));
            } else {
                rflkt.setValue("HolePenalties.value", "");
            }
            // Distances are redrawn with the stats, so a score change also refreshes the green and
            // shot fields.
            refreshDistances();
        }
    }

    /**
     * Called from the shot pages, where the current state picks the stroke type; any other state
     * would leave it as UNKNOWN.
     */
    void recordShot() {
        if(state != State.DISCONNECTED) {
            CourseData.Stroke.StrokeType type = CourseData.Stroke.StrokeType.UNKNOWN;
            RoundState rs = roundState;
            switch(state) {
                case SHOT:
                    type = CourseData.Stroke.StrokeType.REGULAR;
                    break;
                case PUTT:
                    type = CourseData.Stroke.StrokeType.PUTT;
                    break;
                case PENALTY:
                    type = CourseData.Stroke.StrokeType.PENALTY;
                    break;
            }
            // An addShot result of 0 is what starts first-shot tracking; other results leave the
            // tracker untouched.
            boolean firstFrontNine = rs.addShot(type) == 0;
            if (firstFrontNine == true) {
                // remember when the first shot was added from the Echo
                if (firstShotTracker.firstShotState == FirstShotState.NEVER_ADDED) {
                    PreferenceWriter.put(context, FirstShotTracker.STATE_KEY, FirstShotState.JUST_ADDED.name());
                    PreferenceWriter.put(context, FirstShotTracker.TIME_KEY, System.currentTimeMillis());
                    firstShotTracker.firstShotState = FirstShotState.JUST_ADDED;
                }
            }
        }
    }

    /**
     * Shows message on Echo display.
     * @param line1 first line.
     * @param line2 second line.
     * @param line3 third line.
     * @param line4 fourth line.
     */
    void showMessage (String line1, String line2, String line3, String line4) {
        // Fills the four message fields, then swaps any pending timeout for a message timeout
        // before switching pages. Cancelling first removes a running shot-page timeout, so only
        // the message timeout remains.
        if(state != State.DISCONNECTED) {
            // named 'FirstLine' is the first line of message.
            rflkt.setValue("FirstLine.value", line1);
            // named 'SecondLine' is the second line of message.
            rflkt.setValue("SecondLine.value", line2);
            // named 'ThirdLine' is the third line of message.
            rflkt.setValue("ThirdLine.value", line3);
            // named 'FourthLine' is the fourth line of message.
            rflkt.setValue("FourthLine.value", line4);
            cancelPendingTimeout();
            // plan timeout in 5 seconds.
            pendingTimeout = new MessageTimeout(this);
            handler.postDelayed(pendingTimeout, 5000);
            // transitionTo leaves pendingTimeout alone for MESSAGE, so the timeout just posted
            // stays active.
            transitionTo(State.MESSAGE);
        }
    }

    /**
     * Marks a just added first shot as already added.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Moves JUST_ADDED to ALREADY_ADDED both in memory and in preferences, on the first resume
        // after the shot was added; the other states are left as they are.
        if(state != State.DISCONNECTED) {
            if (firstShotTracker.firstShotState==FirstShotState.JUST_ADDED) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                long firstShotAddedTimeStamp = prefs.getLong(FirstShotTracker.TIME_KEY, 0);
                long currentTimeStamp = System.currentTimeMillis();
                firstShotTracker.firstShotState = FirstShotState.ALREADY_ADDED;
                PreferenceWriter.put(activity, FirstShotTracker.STATE_KEY, firstShotTracker.firstShotState.name());
            }
        }
    }

    /**
     * Handles single-click on Echo's button.
     * @param buttonPosition button position
     * @param buttonPressType button press type.
     */
    @Override
    public void onButtonPressed(DisplayButtonPosition buttonPosition, Rflkt.ButtonPressType buttonPressType) {
        // Only single presses act; other press types are ignored in every state.
        if(buttonPressType == Rflkt.ButtonPressType.SINGLE) {
            // single click is handled
            switch(state) {
                case DISCONNECTED:
                    break;
                case MAIN:
                    // hardware buttons perform the following actions on main screen:
                    switch(buttonPosition) {
                        case NORTH_WEST:
                            // undo shot if shots are recorded
                            if(roundState.undoShot() == false) {
                                showMessage("", "no", "undo", "");
                                playSound("systemSoundNotApplicable");
                            } else {
                                playSound("systemSoundButton");
                            }
                            break;
                        case NORTH_EAST:
                            // advance to next hole
                            roundState.nextHole();
                            break;
                        case SOUTH_EAST:
                            // return to previous hole
                            roundState.previousHole();
                            break;
                        case SOUTH_WEST:
                            // move to shot selection state
                            transitionTo(State.SHOT);
                            break;
                    }
                    break;
                case INTRO:
                    // no-op
                    break;
                case MESSAGE:
                    // no-op
                    break;
                // Reached only from SHOT, PUTT and PENALTY, whose shift stays within the three
                // shot types.
                default:
                    // when recording a shot the buttons perform the following actions:
                    switch(buttonPosition) {
                        case NORTH_WEST:
                            // stop marking the shot
                            cancelPendingTimeout();
                            transitionTo(State.MAIN);
                            break;
                        case NORTH_EAST:
                            // move to shot type above
                            transitionTo(state.shift(1));
                            break;
                        case SOUTH_EAST:
                            // move to shot type below
                            transitionTo(state.shift(-1));
                            break;
                        case SOUTH_WEST:
                            // add shot
                            cancelPendingTimeout();
                            recordShot();
                            break;
                    }
            }
        }
    }

    /**
     * The display status callbacks that follow are left empty; none of them changes the adapter.
     */
    @Override
    public void onBacklightPercentReceived(int backlightPercent) {
    }

    @Override
    public void onColorInvertedReceived(boolean isColorInverted) {
    }

    @Override
    public void onAutoPageScrollRecieved() {
    }

    @Override
    public void onPageIndexReceived(int pageIndex) {
    }

    @Override
    public void onDisplayOptionsReceived(DCPR_DateDisplayOptionsPacket.DisplayDateFormat displayDateFormat, DCPR_DateDisplayOptionsPacket.DisplayTimeFormat displayTimeFormat, DCPR_DateDisplayOptionsPacket.DisplayDayOfWeek displayDayOfWeek, DCPR_DateDisplayOptionsPacket.DisplayWatchFaceStyle displayWatchFaceStyle) {
    }

    @Override
    public void onDateReceived(Calendar dateTime) {
    }

    /**
     * Hole data reported by the device is not used; the hole always follows roundState.
     */
    @Override
    public void onHoleDataChanged(int currentHole, int currentPar) {
    }

    /**
     * Handles Echo connection state.
     * @param sensorConnection Wahoo connection.
     * @param state new Wahoo connection state.
     */
    @Override
    public void onSensorConnectionStateChanged (SensorConnection sensorConnection,
                                                HardwareConnectorEnums.SensorConnectionState state) {
        Logger2.log(TAG, "onSensorConnectionStateChanged: " + state);
        // When connected, both capabilities must be present before pairing is requested as MASTER
        // under the phone's name, APP_UUID and the app label. Otherwise the device is logged as
        // unsupported and the state becomes DISCONNECTED.
        if(sensorConnection.isConnected()) {
            // Connected to Echo, pair it
            ConfirmConnection confirmConnection = (ConfirmConnection)sensorConnection.
                    getCurrentCapability(Capability.CapabilityType.ConfirmConnection);
            rflkt = (Rflkt)sensorConnection.
                    getCurrentCapability(Capability.CapabilityType.Rflkt);
            if (confirmConnection != null && rflkt != null) {
                confirmConnection.addListener(this);
                confirmConnection.requestConfirmation(
                        ConfirmConnection.Role.MASTER, getWatchName(), APP_UUID, "Golf Pad");
            } else {
                // hardware not compatible
                Crashlytics.log(Log.ERROR, TAG, "Unsupported features : " + confirmConnection + " " + rflkt);
                this.state = State.DISCONNECTED;
            }
        } else {
            // Clearing displayConfig makes the next accepted confirmation load the configuration
            // again.
            this.state = State.DISCONNECTED;
            displayConfig = null;
        }
    }

    /**
     * Makes up a name for the device for Echo.
     * @return name for the device.
     */
    private static String getWatchName() {
        // A missing adapter or name makes the chained call throw; the exception is logged and
        // service stays null.
        String service = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            service = adapter.getName().trim();
        } catch(Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
        // Falls back to the device model when no usable Bluetooth name was read; a name of only
        // spaces trims to empty and also falls back.
        return (service==null || service.isEmpty()) ? Build.MODEL : service;
    }

    @Override
    public void connectorStateChanged(HardwareConnectorTypes.NetworkType networkType,
                                      HardwareConnectorEnums.HardwareConnectorState hardwareConnectorState) {
        Logger2.log(TAG, "connectorStateChanged " + networkType + " " + hardwareConnectorState);
        // Only Bluetooth LE states are handled; other network types are logged and ignored.
        if (networkType==HardwareConnectorTypes.NetworkType.BTLE) {
            if (hardwareConnectorState==HardwareConnectorEnums.HardwareConnectorState.HARDWARE_READY) {
                // A ready radio resets promptShown, so a later report of disabled Bluetooth can
                // prompt again.
                promptShown = false;
                // disconnect may already have cleared the connector; then neither the dialog nor
                // discovery is started.
                if (hardwareConnector != null) {
                    showConnectDialog();
                    // start listening to available hardware
                    hardwareConnector.startDiscovery(this);
                }
            } else if (hardwareConnectorState==HardwareConnectorEnums.HardwareConnectorState.HARDWARE_NOT_ENABLED) {
                if(promptShown == false) {
                    // The dialog cannot be cancelled, so the user must choose Yes or No; both
                    // listeners receive this adapter.
                    new AlertDialog.Builder(context).setMessage("Bluetooth is not enabled.\nWould you like to enable it?").
                            setNegativeButton("No", new BluetoothDeclinedClickListener(this)).
                            setPositiveButton("Yes", new EnableBluetoothClickListener(this)).
                            setCancelable(false).show();
                }
            }
        }
    }

    /**
     * Sensor connection changes are handled in onSensorConnectionStateChanged; these connector
     * callbacks are left empty.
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

    @Override
    public void onDeviceDiscovered(ConnectionParams connectionParams) {
        Logger2.log(TAG, "Device discovered");
        // Callbacks arriving after disconnect has cleared the connector are ignored. Stopping
        // discovery before the request means no further device is picked.
        if(hardwareConnector != null) {
            // connect to the first discovered device and stop discovery
            hardwareConnector.stopDiscovery();
            hardwareConnector.requestSensorConnection(connectionParams, this);
        }
    }

    /**
     * RSSI changes and lost devices are ignored, since discovery stops at the first device.
     */
    @Override
    public void onDiscoveredDeviceRssiChanged(ConnectionParams connectionParams, int i) {

    }

    @Override
    public void onDiscoveredDeviceLost(ConnectionParams connectionParams) {

    }

    /**
     * Connection errors take no action here; the state changes only through
     * onSensorConnectionStateChanged.
     */
    @Override
    public void onSensorConnectionError(SensorConnection sensorConnection, HardwareConnectorEnums.SensorConnectionError sensorConnectionError) {

    }

    /**
     * The pairing outcome is handled in onConfirmationProcedureStateChange instead.
     */
    @Override
    public void onUserAccept() {
    }

    /**
     * Handles pairing with Echo device.
     * @param state pairing state.
     * @param error error in pairing.
     */
    @Override
    public void onConfirmationProcedureStateChange(ConfirmConnection.State state, ConfirmConnection.Error error) {
        Logger2.log(TAG, "onConfirmationProcedureStateChange " + state + " " + error);
        switch(state) {
            // The configuration is loaded once per connection; displayConfig stays set until the
            // sensor reports that it is no longer connected.
            case ACCEPTED:
                // Accepted. Load the desired display configuration.
                if(displayConfig == null) {
                    displayConfig = DisplayConfiguration.fromRawResource(context.getResources(), R.raw.echo);
                    rflkt.loadConfig(displayConfig);
                    rflkt.addListener(this);
                    // remember that Echo has been used.
                    FeatureUsage.markUsed(context, Component.ECHO);
                    Logger2.log(TAG, "mDisplayConfig" + displayConfig);
                }
                break;
            case REJECTED:
                // A rejected pairing closes the prompt and shuts the connector down, so only a new
                // start tries again.
                dismissDialog();
                disconnect();
                break;
        }
    }

    /**
     * Capabilities are read once when the connection is made; later detections are ignored.
     */
    @Override
    public void onNewCapabilityDetected(SensorConnection sensorConnection, Capability.CapabilityType capabilityType) {
    }

    /**
     * Only logged; neither dismissDialog nor transitionTo runs, so the prompt stays open and the
     * state stays DISCONNECTED.
     */
    @Override
    public void onLoadFailed(Rflkt.LoadConfigResult result) {
        Logger2.log(TAG, "Load failed " + result);
    }

    @Override
    public void onConfigVersionsReceived(int[] ints) {
    }

    @Override
    public void onLoadProgressChanged(int i) {
    }

    @Override
    public void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String requiredVersion) {
        Logger2.log(TAG, "onFirmwareUpdateRequired");
        // Asks before updating the firmware; both answers go to listeners holding this adapter,
        // and the Yes listener also holds the connection.
        new AlertDialog.Builder(context).setMessage("Your Echo needs an update. Would you like to update it now?").setPositiveButton("Yes", new FirmwareUpdateClickListener(this, sensorConnection)).
                setNegativeButton("No", new FirmwareUpdateDeclinedClickListener(this)).show();
    }

    @Override
    public void disableForRound(Context context) {
        // Persists the choice, so later starts skip connecting outside intro mode until the flag
        // is cleared.
        setDisabledForRound(context, true);
    }

    /**
     * The first three constants are the shot types cycled on the shot page, and shift relies on
     * them staying first and in this order; the others have empty display names.
     */
    enum State {
        SHOT("shot"),
        PUTT("putt"),
        PENALTY("penalty"),
        DISCONNECTED(""),
        MAIN(""),
        INTRO(""),
        MESSAGE("");
        /**
         * Shown in the shot page labels, as in "mark putt".
         */
        final String mName;

        State(String name) {
            this.mName = name;
        }

        /**
         * Meant for the shot types only; a shift from any other state would still land on one of
         * the first three constants.
         */
        public State shift(int delta) {
            // only the first three states are shot types
            int nStates = 3;
            // Adding nStates keeps the sum non-negative for delta -1. From SHOT (0), (0 - 1 + 3) %
            // 3 = 2 gives PENALTY; from PENALTY (2), shift(1) gives (2 + 1 + 3) % 3 = 0, which is
            // SHOT.
            int index = (ordinal() + delta + nStates) % nStates;
            return values()[index];
        }
    }
}
