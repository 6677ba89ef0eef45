/*
 * Adds, repeats and undoes strokes on the current hole of a game round through the service that
 * the connection returns, and estimates how long the round will take. addShotAtCurrentLocation
 * either adds a plain scorecard stroke at once or first shows a dialog offering a GPS-located
 * stroke, a copy of the last GPS shot, or a plain stroke. Every stroke change made here ends in
 * handleScoreChange, which sets the persisted editing flag and then notifies the listener. That
 * flag is restored in onResume and decides whether the current hole counts as finished in the pace
 * estimate. The units string and GPS stroke label set by callers only feed the dialog title.
 */
package com.pelsatro.golfpad.score;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData.Club;
import com.pelsatro.golfpad.CourseData.Club.ClubType;
import com.pelsatro.golfpad.CourseData.Stroke;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.map.Map;
import com.pelsatro.golfpad.map.MapViewStates;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;

public class ShotUtils {
    static private final String LOG_TAG = "ShotUtils";
    /**
     * Cap on strokes per hole: addStroke and repeatStroke return silently once the current hole
     * has this many, without notifying the listener.
     */
    static public final int MAX_HOLE_SCORE = 20;

    public interface OnScoreChangeListener {
        void onScoreChanged();
    }

    private final LayoutInflater mInflater;

    /**
     * Becomes true after any stroke change here and is stored under "is_editing_current_hole";
     * while true, the pace estimate treats the current hole as unfinished even if it has strokes.
     */
    private boolean mEditingCurrentHole;

    private final GameRoundServiceConnection mConnection;
    private final Context mContext;
    private final OnScoreChangeListener mOnScoreChangeListener;

    /**
     * When non-empty, the dialog title starts with this label followed by mUnitsStr.
     */
    private String mLastGpsStrokeLabel = "";
    private String mUnitsStr = "yd";

    public ShotUtils(GameRoundServiceConnection connection, Activity context, OnScoreChangeListener scoreChangeListener) {
        mConnection = connection;
        mContext = context;
        mOnScoreChangeListener = scoreChangeListener;
        mInflater = context.getLayoutInflater();
    }

    /**
     * Offers the shot dialog only for a charted round whose current hole already has strokes and
     * whose latest relevant stroke is a GPS-located non-putt shot; otherwise it adds a plain
     * scorecard stroke without prompting.
     */
    public void addShotAtCurrentLocation(final View v) {
        final GameRoundService service = mConnection.connectToService(false);
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring addShotAtCurrentLocation");
            return;
        }

        final int currHoleIndex = service.getCurrentHoleIndex();

        final int score = service.getStrokeCount(currHoleIndex);

        boolean show = false;
        List<Stroke> strokesToShow = getLastStrokes(currHoleIndex);
        // getLastStrokes always returns two entries, possibly null: index 0 is the stroke before
        // the latest one and index 1 is the latest one, so only index 1 is tested here.
        if (strokesToShow.size() >= 2 && strokesToShow.get(1) != null && strokesToShow.get(1).hasGpsState() && !strokesToShow.get(1).getType().equals(Stroke.StrokeType.PUTT) )
            show = true;

        if (service.isPlayingUncharted() || score <= 0 || !show) {
            addStroke(Stroke.StrokeType.REGULAR, false, v);
            return;
        }

        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        final View view = mInflater.inflate(R.layout.custom_dialog_alert_shots, null);

        alert.setView(view);

        // Title cases: label "150" with units "yd" and a club gives "150yd - " plus the full club
        // name; a club with no label gives the club name alone; neither gives "Shot Tracker".
        String title = "Shot Tracker";
        final Stroke lastStroke = getLastGpsShot(currHoleIndex);
        if (mLastGpsStrokeLabel != null && !mLastGpsStrokeLabel.equals("")) {
            title = mLastGpsStrokeLabel + mUnitsStr;
        }
        if (lastStroke != null && lastStroke.hasClub()) {
            if (!title.equals("Shot Tracker"))
                title += " - " + Utils.getFullClubName(lastStroke.getClub().getType());
            else
                title = Utils.getFullClubName(lastStroke.getClub().getType());
        }
        alert.setTitle(title);
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {dialog.dismiss();}
        });
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupShot);
                int radioButtonId = radioGroup.getCheckedRadioButtonId();

                // With no radio button checked, the default case adds nothing and the dialog is
                // only dismissed.
                switch (radioButtonId) {
                case R.id.radio0:
                    Log.d(LOG_TAG, "selected 0");
                    // Unlike addStroke, this also requires GPS to be enabled; without a usable fix
                    // the map is opened instead, with the map state preference written first and
                    // extras naming the current hole.
                    if (service.isGpsEnabled() && service.isGpsFixAvailable() && service.isAverageGpsFixAvailable()) {
                        addStroke(Stroke.StrokeType.REGULAR, true, v);
                    }
                    else {
                        PrefUtil.putString(mContext, "mapState", MapViewStates.SHOT_LOCATION_VIEW.name());
                        final Intent intentMap = new Intent(mContext, Map.class);
                        intentMap.putExtra("skipDefaultGpsView", true);
                        intentMap.putExtra("currentHoleIndex", service.getCurrentHoleIndex());
                        mContext.startActivity(intentMap);
                    }
                    break;
                case R.id.radio1:
                    Log.d(LOG_TAG, "selected 1");
                    // Copies the stroke that getLastGpsShot found when the dialog was built, not
                    // one looked up at click time.
                    repeatStroke(lastStroke);
                    break;
                case R.id.radio2:
                    Log.d(LOG_TAG, "selected 2");
                    addStroke(Stroke.StrokeType.REGULAR, false, v);
                    break;
                default:
                    break;
                }

                dialog.dismiss();
            }
        });

        TextView hintText = (TextView) view.findViewById(R.id.textView1);

        // The text is 42 characters and ends in two spaces; the span over index 41 draws the
        // button bitmap in place of the last space, and the space at index 40 stays as a gap
        // before it.
        SpannableStringBuilder ssb = new SpannableStringBuilder("You can always edit positions by tapping  ");
        Bitmap gpsShotButton = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.gps_shot_button_circle);
        ssb.setSpan(new ImageSpan(gpsShotButton), 41, 42, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        hintText.setText(ssb, TextView.BufferType.SPANNABLE);


        alert.show();
    }

	/**
	 * Adds one stroke of the given type to the current hole, sourced either from the averaged GPS
	 * state or from the scorecard, then reports the change.
	 */
	public void addStroke(Stroke.StrokeType strokeType, boolean useCurrentLocation, final View v) {

        final GameRoundService service = mConnection.connectToService(false);
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onPlusButtonClick");
            return;
        }

        // Haptic feedback comes before the cap check, so a tap on a full hole still vibrates.
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        final int currentHoleIndex = service.getCurrentHoleIndex();

        if (service.getStrokeCount(currentHoleIndex) >= MAX_HOLE_SCORE) {
            return;
        }

        final Stroke.Builder stroke = Stroke.newBuilder();
        stroke.setType(strokeType);

        if (strokeType.equals(Stroke.StrokeType.PUTT)) {
            // Putts always carry a putter club; other types are added with no club set.
            stroke.setClub(Club.newBuilder().setType(ClubType.PUTTER).build());
        }

        if (useCurrentLocation) {
            // Both the current and the averaged fix must be present; otherwise nothing is added
            // and the listener is not called.
            if (service.isGpsFixAvailable() && service.isAverageGpsFixAvailable()) {
                stroke.setSource(Stroke.StrokeSource.MAP_LOCATION);
                stroke.setGpsState(UtilsGolfPad.makeGpsEvent(service.getAveragedGpsState()));
            } else {
                Log.w(LOG_TAG, "Trying to add supershot but no gps fix available. Will not add stroke");
                return;
            }
        }
        else {
            stroke.setSource(Stroke.StrokeSource.SCORECARD);
        }

        service.addStroke(stroke.build(), currentHoleIndex);

        handleScoreChange();

    }

    /**
     * Adds a builder copy of origStroke, with the same type, source, club and GPS state, to the
     * current hole, under the same stroke cap as addStroke.
     */
    private void repeatStroke(Stroke origStroke) {

        final GameRoundService service = mConnection.connectToService(false);
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring onPlusButtonClick");
            return;
        }

        final int currentHoleIndex = service.getCurrentHoleIndex();

        if (service.getStrokeCount(currentHoleIndex) >= MAX_HOLE_SCORE) {
            return;
        }

        service.addStroke(Stroke.newBuilder(origStroke).build(), currentHoleIndex);
        handleScoreChange();

    }

    /**
     * Undoes the last change on the current hole only when the service reports an undo is
     * available; -1 is passed unchanged as the first argument of both calls.
     */
    public void undo() {
        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.d(LOG_TAG, "Service is null ignoring onUndoClick");
            return;
        }

        if (service.isUndoAvailable(-1, service.getCurrentHoleIndex())) {
            service.undo(-1, service.getCurrentHoleIndex());
            handleScoreChange();
        }
    }

    /**
     * The flag is saved before the listener runs, so a listener that reads isEditingCurrentHole or
     * the pace already sees true.
     */
    private void handleScoreChange() {
        setEditingCurrentHole(true);
        mOnScoreChangeListener.onScoreChanged();
    }

	/**
	 * Returns 0 when the service is missing, which looks the same as a hole with no strokes.
	 */
	public int getCurrentStrokeCount() {
		int numStrokes = 0;

		final GameRoundService service = mConnection.getServiceIfConnected();
		if (service == null) {
			Log.w(LOG_TAG, "Service not running, ignoring getCurrentStrokeCount");
			return numStrokes;
		}

		final int holeNumber = service.getCurrentHoleIndex();

		numStrokes = service.getStrokeCount(holeNumber);
		
		return numStrokes;
	}

    /**
     * Scans the hole's strokes from the newest, skipping putts and penalties, and stops at the
     * first other stroke; that stroke is returned only if it has GPS state, else null. Example:
     * tee GPS shot, scorecard approach, putt gives null, because the approach has no GPS state.
     */
    private Stroke getLastGpsShot(int holeIndex) {

        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getLastGpsShot");
            return null;
        }

        List<Stroke> strokes = service.getStrokes(holeIndex);
        Stroke ret = null;

        for(int i=strokes.size()-1; i>=0; i--) {
            Stroke stroke = strokes.get(i);
            if (stroke.getType().equals(Stroke.StrokeType.PUTT) || stroke.getType().equals(Stroke.StrokeType.PENALTY))
                continue;
            if (stroke.hasGpsState())
                ret = stroke;
            break;
        }

        return ret;
    }

    /**
     * Returns [before-last, last] from a backward scan that skips penalties. Traces: GPS A, GPS B
     * gives [A, B]; GPS A, GPS B, putt C gives [B, C]; scorecard A, putt P gives [null, null];
     * stroke X, putt P, GPS G gives [null, G].
     */
    public List<Stroke> getLastStrokes(int holeIndex) {

        Log.d(LOG_TAG, "getLastStrokes()");

        Stroke lastStrokeToShow = null;
        Stroke beforeLastStrokeToShow = null;
        List<Stroke> ret = new ArrayList<Stroke>(2);

        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getLastStrokes");
            ret.add(null);
            ret.add(null);
            return ret;
        }

        Log.d(LOG_TAG, "getLastStrokes()");

        List<Stroke> strokes = service.getStrokes(holeIndex);
        for(int i=strokes.size()-1; i>=0; i--) {
            Log.d(LOG_TAG, "getLastStrokes() i="+i);
            Stroke stroke = strokes.get(i);
            if (stroke.getType().equals(Stroke.StrokeType.PUTT)) {
                if (lastStrokeToShow == null) {
                    lastStrokeToShow = stroke;
                    Log.d(LOG_TAG, "getLastStrokes() last stroke is putt");
                }
                else if (lastStrokeToShow.hasGpsState()) {
                    break;
                }
            }
            else if (stroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                Log.d(LOG_TAG, "getLastStrokes() skipping penalty");
            }
            else if (!stroke.hasGpsState()) {
                // A trailing putt is only shown together with a preceding gps shot.
                if (lastStrokeToShow != null && lastStrokeToShow.getType().equals(Stroke.StrokeType.PUTT))
                    lastStrokeToShow = null;
                break;
            }
            else {
                // The first GPS shot found becomes the latest; a second one fills the earlier slot
                // and ends the scan.
                if (lastStrokeToShow == null) {
                    lastStrokeToShow = stroke;
                    Log.d(LOG_TAG, "getLastStrokes() last stroke is gps shot");
                }
                else {
                    beforeLastStrokeToShow = stroke;
                    Log.d(LOG_TAG, "getLastStrokes() before last gps stroke found");
                    break;
                }
            }
        }

        ret.add(beforeLastStrokeToShow);
        ret.add(lastStrokeToShow);

        return ret;
    }

    /**
     * Restores the editing flag from the key that setEditingCurrentHole writes, defaulting to
     * false.
     */
    public void onResume() {
        mEditingCurrentHole = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("is_editing_current_hole", false);
    }

    public boolean isEditingCurrentHole() {
        return mEditingCurrentHole;
    }

    public void setEditingCurrentHole(boolean val) {
        mEditingCurrentHole = val;
        PrefUtil.putBoolean(mContext, "is_editing_current_hole", val);
    }

    /**
     * Formats the pace as hours and minutes plus a finish clock time. Example: 7,530,000 ms is 125
     * minutes, giving "2:05", and the ETA is the round start time plus the same milliseconds.
     */
    public String getTrackingToTime() {

        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getTrackingToTime");
            return "N/A";
        }

        String ret = "N/A";

        long estimatedPaceMillis = getTrackingToTimeMs();
        Log.d(LOG_TAG, "String estimatedPaceMillis="+estimatedPaceMillis);


        // Only show pace if the round is less than 7 hours.
        final long SEVEN_HOURS_MS = 7 * 60 * 60 * 1000;
        // getTrackingToTimeMs already returns -1 outside this range, so such values fall through
        // to "N/A".
        if (estimatedPaceMillis > 0 && estimatedPaceMillis < SEVEN_HOURS_MS) {
            // Round to minutes.
            long estimatedPaceMins = estimatedPaceMillis / (60 * 1000);

            String paceStr = String.format(
                    "%d:%02d",
                    (estimatedPaceMins / 60),
                    (estimatedPaceMins % 60)
            );
            String estimatedTime = UtilsGolfPad.getFormatedTime(service.getRoundStartTime() + estimatedPaceMillis);
            ret =  paceStr + " (ETA: " + estimatedTime + ")";
        }

        return ret;
    }

    /**
     * Estimates the total round duration in milliseconds from the round start, or -1 when the
     * service is missing, the round is interrupted, no hole counts as finished, or the result
     * reaches seven hours.
     */
    public long getTrackingToTimeMs() {

        long now = System.currentTimeMillis();
        int parFinishedHoles = 0;
        int numFinishedHoles = 0;
        int parNotFinishedHoles = 0;
        int numNotFinishedHoles = 0;
        long pace = 0;

        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getTrackingToTimeMs");
            return -1;
        }

        if (!service.isRoundInterrupted()) {
            // Not interrupted.
            int holeCount = service.getHoleCount();
            for (int i = 0; i < holeCount; i++) {
                // A hole counts as finished when it has strokes, unless it is the current hole
                // while editing is in progress.
                if (service.getStrokeCount(i) != 0 &&
                        (i != service.getCurrentHoleIndex() || !mEditingCurrentHole ) ) {
                    parFinishedHoles += service.getHole(i).getPar();
                    numFinishedHoles++;
                } else {
                    parNotFinishedHoles += service.getHole(i).getPar();
                    numNotFinishedHoles++;
                }
            }

            long elapsed = now - service.getRoundStartTime();

            // Example: 60 minutes elapsed over finished par 36 gives 100,000 ms per par; 36
            // remaining par adds 60 minutes, for a pace of 120 minutes.
            if (numFinishedHoles > 0) {
                if (parFinishedHoles == 0) {
                    // Fallback when the finished holes' par sums to zero: each unfinished hole is
                    // given the average time per finished hole.
                    long averageHoleTime = elapsed / numFinishedHoles;
                    pace = elapsed + numNotFinishedHoles * averageHoleTime;
                }
                else {
                    long millisPerPar = elapsed / parFinishedHoles;
                    // Don't permit paces less than one minute per par.
                    millisPerPar = Math.max(millisPerPar, 1000 * 60);
                    pace = elapsed + parNotFinishedHoles * millisPerPar;
                }

            }

            Log.d(LOG_TAG, "started at " + new Date(service.getRoundStartTime()));
            Log.d(LOG_TAG, "now " + new Date(now));
            Log.d(LOG_TAG, "spent " + (elapsed / (60 * 1000)) + " minutes");
            Log.d(LOG_TAG, "estimated pace " + (pace / (60 * 1000)) + " minutes");
        }

        // Only show pace if the round is less than 7 hours.
        final long SEVEN_HOURS_MS = 7 * 60 * 60 * 1_000;
        // A pace still at 0 means nothing was estimated and becomes -1, as does any estimate of
        // seven hours or more.
        if (pace <= 0 || pace >= SEVEN_HOURS_MS) {
            pace = -1;
        }
        else {
            Log.d(LOG_TAG, "estimatedPaceMillis="+pace);
        }

        return pace;
    }

    /**
     * Appended to the GPS stroke label when the shot dialog title is built.
     */
    public void setUnitsString (String u) {
        mUnitsStr = u;
    }

    public String getUnitString () {
        return mUnitsStr;
    }

    public void setGpsStrokeLabel(String label) {
        mLastGpsStrokeLabel = label;
    }
}
