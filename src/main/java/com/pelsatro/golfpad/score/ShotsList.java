/*
 * Shows the strokes recorded for one hole of the current round as a list and lets the user remove
 * the last stroke, set a stroke's club or open a stroke's position on the map. The activity binds
 * to the game round service in onResume and unbinds in onPause. Once bound, it registers as a
 * game-state listener and fills the top bar and the list. The list adapter is rebuilt after every
 * state change or removal. The hole index comes from the "currentHoleIndex" intent extra and is
 * passed on to the map, club selection and quick score screens. When the hole has no strokes left,
 * the activity finishes itself.
 */
package com.pelsatro.golfpad.score;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.ClubSelection;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.gameround.GameRoundServiceConnection;
import com.pelsatro.golfpad.map.Map;
import com.pelsatro.golfpad.map.MapViewStates;
import com.pelsatro.golfpad.score.quickscore.QuickScore;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import java.util.List;

/**
 * Acts as both the service-connected callback and the game-state listener, so every screen update
 * happens while the service is bound.
 */
public class ShotsList extends Activity implements
        GameRoundServiceConnection.OnServiceConnectedListener,
        GameRoundInterface.GameStateUpdateListener {

    public static final String LOG_TAG = "ShotsList";

    /**
     * Created once in onCreate and bound on each resume. getServiceIfConnected can return null
     * before binding completes or after disconnect, so every caller checks for null.
     */
    private GameRoundServiceConnection mConnection;
    /**
     * Starts as YARDS and is replaced from the settings on each resume; it sets the units of the
     * distance shown in each club row.
     */
    private Units mUnits = Units.YARDS;
    /**
     * A zero-based index, shown to the user plus one (index 0 reads "Hole 1"). It stays 0 when the
     * intent has no extras.
     */
    private int mCurrentHoleIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set before setContentView so the window surface uses 32-bit RGBA.
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
        setContentView(R.layout.activity_shots_list);

        UtilsGolfPad.showAdsIfNecessary(this);

        // Only creates the connection object. Binding starts in onResume, and onServiceConnected
        // runs when it completes.
        mConnection = new GameRoundServiceConnection(this, this);
    }

    /*
     * (non-Javadoc)
     * @see com.pelsatro.golfpad.gameround.GameRoundInterface.GameStateUpdateListener#onGameStateChanged()
     */
    @Override
    public void onGameStateChanged() {
        Log.i(LOG_TAG, "onGameStateChanged()");
        // Any change to the round rebuilds the whole list, which also closes the screen if the
        // hole's strokes are now gone.
        fillShotsList();
    }

    /**
     * OnButtonClickListener.
     */
    public void onRemoveLastButtonClick(View view) {
        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.d(LOG_TAG, "Service is null ignoring onRemoveLastButtonClick");
        } else {
            // Removal only happens when at least one stroke exists. With one stroke, removing it
            // drops the count to 0, and fillShotsList then finishes the activity.
            if (service.getStrokeCount(mCurrentHoleIndex) > 0) {
                service.removeLastStroke(mCurrentHoleIndex);
            }

            fillShotsList();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        // get the current default units from the settings
        mUnits = UtilsGolfPad.getUnits(getApplicationContext());

        // While this screen is shown, the watch may edit the score but may not switch holes.
        WatchService.setCanEditScore(true);
        WatchService.setCanSwitchHoles(false);

        // get the hole index
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the bundle exists but has no such key, getInt returns 0, which selects the first
            // hole.
            mCurrentHoleIndex = extras.getInt("currentHoleIndex");
            Log.i(LOG_TAG, "onResume(), received currentHoleIndex=" + mCurrentHoleIndex);
        } else {
            Log.w(LOG_TAG, "onResume(): missing extras");
        }

        // Make the top bar clickable again.
        findViewById(R.id.ExtrasHolder).setClickable(true);

        // Binds again on every resume, because onPause always disconnects. Listener registration
        // and UI filling follow in onServiceConnected.
        mConnection.connectToService(true);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener added in onServiceConnected while the service is still reachable.
        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service != null) {
            // The listener is removed before unbinding, while the service reference can still be
            // reached, so a paused activity gets no state callbacks.
            service.removeGameStateUpdateListener(this);
        }
        mConnection.disconnectFromService();
    }

    /*
     * (non-Javadoc)
     * @see com.pelsatro.golfpad.gameround.GameRoundServiceConnection.OnServiceConnectedListener#onServiceConnected()
     */
    @Override
    public void onServiceConnected() {
        Log.d(LOG_TAG, "onServiceConnected()");

        // listen for game state changes
        final GameRoundService service = mConnection.getServiceIfConnected();
        if (service != null) {
            // This registration pairs with the removal in onPause.
            service.addGameStateUpdateListener(this);
        }

        fillTopBar();
        fillShotsList();
        WatchService.connect(this, service);
    }

    /**
     * This function inits UI.
     */
    public void fillTopBar() {
        // Returns without touching any view when the service is not bound.
        final GameRoundService boundService = mConnection.getServiceIfConnected();
        if (boundService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring initUI()");
            return;
        }

        final CourseData.Contact selfContact = ContactManager
                .getInstance(getApplicationContext()).readContact("self");

        // set the player name
        final TextView playerName = (TextView) findViewById(R.id.textViewPlayerName);
        playerName.setText(
                UtilsGolfPad.getContactDisplayName(getApplicationContext(), selfContact));

        final RoundContainer rc = boundService.getRoundContainer();

        // init the Extras fields
        ScoreUtils.fillExtras(findViewById(R.id.ExtrasHolder), rc, -1, mCurrentHoleIndex);

        // get UI elements
        final TextView holeText = (TextView) findViewById(R.id.textViewHole);
        final TextView parText = (TextView) findViewById(R.id.textViewPar);

        // set fields data
        holeText.setText("Hole " + (mCurrentHoleIndex + 1));

        // A par of zero or less hides the label. INVISIBLE is used rather than GONE, so the label
        // keeps its space in the layout.
        final int par = rc.getHolePar(mCurrentHoleIndex);
        if (par > 0) {
            parText.setVisibility(View.VISIBLE);
            parText.setText("Par " + par);
        } else {
            parText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This function inits shots list.
     */
    public void fillShotsList() {
        final GameRoundInterface service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.d(LOG_TAG, "Service is null...");
            return;
        }

        // finish only schedules closing, so the rest of the method still runs and sets an adapter
        // over the empty list.
        if (service.getStrokeCount(mCurrentHoleIndex) == 0) {
            finish();
        }

        // Strokes
        final ListView gameRoundListView = (ListView) findViewById(R.id.listViewStokes);
        final List<CourseData.Stroke> shotsList = service.getStrokes(mCurrentHoleIndex);

        // Create an array adapter to display the game round strokes to the list
        StrokesActionsAdapter checkableAdapter = new StrokesActionsAdapter(this, shotsList);

        // Each call installs a new adapter over the list returned by the service, so every row is
        // rebuilt. No adapter is updated in place.
        gameRoundListView.setAdapter(checkableAdapter);
    }

    /*
     * OnClick for Map button.
     */
    public void onMapButtonClick(View v) {
        Log.d(LOG_TAG, "onMapButtonClick() onMapButtonClick=" + mCurrentHoleIndex);
        Intent map = new Intent(ShotsList.this, Map.class);

        // Stores DEFAULT_GPS_VIEW as the "mapState" preference before opening the map. The stroke
        // rows store SHOT_LOCATION_VIEW instead.
        PrefUtil.putString(this, "mapState", MapViewStates.DEFAULT_GPS_VIEW.name());
        startActivity(map);
    }

    /**
     * OnClickListener. The function launches the activity for editing Extras.
     */
    public void onExtrasClick(View view) {
        GameRoundService service = mConnection.getServiceIfConnected();
        if (service == null) {
            Log.d(LOG_TAG, "Service is null ignoring onExtrasClick()");
            return;
        }
        // ignore repeated clicks
        view.setClickable(false);

        // The clicked view was just made unclickable. onResume makes ExtrasHolder clickable again
        // when this screen returns.
        Intent extrasScoreEntry = new Intent(ShotsList.this, QuickScore.class);

        // Make sure we are displaying the current player and hole.
        extrasScoreEntry.putExtra("playerIndex", -1);
        extrasScoreEntry.putExtra("currentHoleIndex",
                mCurrentHoleIndex);

        // If we are selecting extras, scroll to extras segment
        extrasScoreEntry.putExtra("scroll_to_extras", true);
        extrasScoreEntry.putExtra("lock_on_extras", true);
        startActivity(extrasScoreEntry);
    }

    /*
     * OnClick for Back button.
     */
    public void onButtonBackClick(View v) {
        finish();
    }

    /**
     * Chooses each row's form from its stroke type. Penalties and putts get a colored text row;
     * all other strokes get a club button, a distance and a GPS button.
     */
    private class StrokesActionsAdapter extends ArrayAdapter<CourseData.Stroke> {

        private Activity context;
        private List<CourseData.Stroke> strokes;

        /**
         * Set for each row from the strokes before it.
         */
        private boolean isFirstPuttFound;

        StrokesActionsAdapter(Activity context, List<CourseData.Stroke> strokes) {
            super(context, 0, strokes);
            this.context = context;
            this.strokes = strokes;
        }

        /**
         * Shows the text row and hides the button row. For a putt, the map button appears only
         * when no earlier stroke was a putt. For strokes [drive, putt, putt], row 1 gets the
         * button and row 2 does not.
         */
        private void addTextToRow(ViewHolder holder, String text, int color, int pos, boolean isAddingPutt) {
            holder.textRow.setVisibility(View.VISIBLE);
            holder.buttonRow.setVisibility(View.GONE);

            if (isAddingPutt && !isFirstPuttFound) {
                Log.d(LOG_TAG, "addTextToRow() first PUTT found! ");

                holder.gpsPositionButtonPutts.setVisibility(View.VISIBLE);
                // The putt button shows a GPS icon when the putt has a recorded position and a
                // flag icon otherwise. Either way, it opens the map on this stroke.
                if (strokes.get(pos).hasGpsState()) {
                    holder.gpsPositionButtonPutts.setImageResource(R.drawable.gps_shot);
                } else {
                    holder.gpsPositionButtonPutts.setImageResource(R.drawable.flag_dark);
                }
                holder.gpsPositionButtonPutts.setBackgroundResource(R.drawable.club_selection_button);
                holder.gpsPositionButtonPutts.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d(LOG_TAG, "getView on gps putt click!");
                        PrefUtil.putString(context, "mapState", MapViewStates.SHOT_LOCATION_VIEW.name());
                        final Intent map = new Intent(context, Map.class);
                        map.putExtra("skipDefaultGpsView", true);
                        map.putExtra("selectedStrokeIndex", pos);
                        map.putExtra("currentHoleIndex", mCurrentHoleIndex);
                        startActivity(map);
                    }
                });

                // getView resets this flag before each row, so setting it here does not carry over
                // to the next row.
                isFirstPuttFound = true;
            } else {
                // INVISIBLE rather than GONE keeps the text aligned across putt rows that have and
                // don't have the button.
                holder.gpsPositionButtonPutts.setVisibility(View.INVISIBLE);
            }

            holder.strokeTypeText.setText(text);
            holder.strokeRect.setBackgroundColor(color);
        }

        /**
         * Shows the button row and hides the text row. It then sets the club button's look and
         * action, the distance to the next GPS position, and the GPS button.
         */
        private void addButtonsToRow(GameRoundService service, ViewHolder viewHolder, CourseData.Stroke stroke, final int pos) {
            viewHolder.buttonRow.setVisibility(View.VISIBLE);
            viewHolder.textRow.setVisibility(View.GONE);

            // This numeric club type chooses both the button background and the text color below.
            int clubTypeValue = stroke.getClub().getType().getNumber();

            viewHolder.clubButton
                    .setBackgroundResource(UtilsGolfPad.getClubResId(clubTypeValue));

            // black text for these club types, white for the others
            if ((clubTypeValue >= 31)
                    && (clubTypeValue <= 34)
                    || (clubTypeValue == 50)
                    || (clubTypeValue == 0)) {
                // A type of 32 falls in the range and gets black text; a type of 5 matches none of
                // the checks and gets white text.
                viewHolder.clubButton.setTextColor(Color.BLACK);
            } else {
                viewHolder.clubButton.setTextColor(Color.WHITE);
            }

            // A stroke with no club chosen shows a prompt in smaller text; any known club uses 18.
            if (stroke.getClub().getType().equals(CourseData.Club.ClubType.UNKNOWN)) {
                viewHolder.clubButton.setTextSize(15.0F);
                viewHolder.clubButton.setText("Set club");
            } else {
                viewHolder.clubButton.setTextSize(18.0F);

                if (stroke.getClub().getType().equals(CourseData.Club.ClubType.PUTTER)) {
                    // A putter used on a stroke that is not a PUTT type is labeled as a fringe
                    // shot.
                    viewHolder.clubButton.setText(Html.fromHtml("Putter<br><small>(fringe)</small>"));
                } else {
                    viewHolder.clubButton.setText(Utils.getClubName(stroke.getClub()));
                }
            }

            viewHolder.clubButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Intent clubSelection = new Intent(context, ClubSelection.class);
                    clubSelection.putExtra("strokeCandidate",
                            strokes.get(pos).toByteArray());
                    clubSelection.putExtra("selectedStrokeIndex", pos);
                    clubSelection.putExtra("currentHoleIndex", mCurrentHoleIndex);
                    // Unbinds before opening club selection. The stroke is passed serialized with
                    // toByteArray, together with its list index and the hole index.
                    mConnection.disconnectFromService();
                    startActivity(clubSelection);
                }
            });

            // Stays as dashes when the stroke has no GPS state or when no next GPS position is
            // found.
            String distanceStr = "----";
            // distance from the next position
            if (stroke.hasGpsState()) {
                final CourseData.Position nextPos = Utils.getNextGpsShotPosition(
                        service.getHole(mCurrentHoleIndex),
                        service.getHoleList().get(mCurrentHoleIndex),
                        pos);

                if (nextPos != null) {
                    // The distance runs from this stroke's GPS position to the next GPS shot
                    // position on the hole. It is then rounded in the current units with the
                    // four-digit format.
                    double dist = Utils.distance(nextPos, stroke.getGpsState().getPos());
                    distanceStr = Utils.getRoundedDistanceInCurrentUnits(dist, mUnits,
                            Utils.CutDistanceFormat.FOUR_DIGITS, true);
                }
            }
            viewHolder.distanceText.setText(distanceStr);
            viewHolder.distanceText.setTextColor(Color.BLACK);

            // The icon tells whether this stroke has a recorded position. The button always opens
            // the map on this stroke, with the default GPS view skipped.
            if (strokes.get(pos).hasGpsState()) {
                viewHolder.gpsPositionButton.setImageResource(R.drawable.gps_shot);
            } else {
                viewHolder.gpsPositionButton.setImageResource(R.drawable.no_gps_shot);
            }
            viewHolder.gpsPositionButton.setBackgroundResource(R.drawable.club_selection_button);
            viewHolder.gpsPositionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(LOG_TAG, "getView on gps shot click!");
                    PrefUtil.putString(context, "mapState", MapViewStates.SHOT_LOCATION_VIEW.name());
                    final Intent map = new Intent(context, Map.class);
                    map.putExtra("skipDefaultGpsView", true);
                    map.putExtra("selectedStrokeIndex", pos);
                    map.putExtra("currentHoleIndex", mCurrentHoleIndex);
                    startActivity(map);
                }
            });
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {

            // Returns a bare placeholder View when unbound, since distances and GPS positions need
            // the service.
            final GameRoundService service = mConnection.getServiceIfConnected();
            if (service == null) {
                Log.d(LOG_TAG, "Service is null...");
                return new View(context);
            }

            // Only the first putt row gets a map button. The flag tells whether an earlier row is
            // already a putt.
            isFirstPuttFound = false;
            // Only rows before pos are scanned, so the answer does not depend on the order in
            // which the ListView asks for rows or on which row is being recycled.
            for (int i = 0; i < pos; i++) {
                if (strokes.get(i).getType().equals(CourseData.Stroke.StrokeType.PUTT)) {
                    isFirstPuttFound = true;
                    break;
                }
            }

            ViewHolder viewHolder;
            // Reuses a recycled row only if it carries a holder; otherwise it inflates a new row
            // and caches its child views in the tag.
            if (convertView == null || convertView.getTag() == null) {

                LayoutInflater inflater = context.getLayoutInflater();

                // inflate the row layout
                convertView = inflater.inflate(R.layout.list_shots, null);
                viewHolder = new ViewHolder();
                viewHolder.buttonRow = convertView.findViewById(R.id.buttonRow);
                viewHolder.clubButton = (Button) convertView.findViewById(R.id.buttonClub);
                viewHolder.distanceText = (TextView) convertView.findViewById(R.id.textViewDistance);
                viewHolder.gpsPositionButton = (ImageButton) convertView.findViewById(R.id.imageButtonGpsPos);
                viewHolder.gpsPositionButtonPutts = (ImageButton) convertView.findViewById(R.id.imageButtonPuttGps);
                viewHolder.textRow = convertView.findViewById(R.id.textRow);
                viewHolder.strokeRect = convertView.findViewById(R.id.strokeTypeRect);
                viewHolder.strokeTypeText = (TextView) convertView.findViewById(R.id.textViewStrokeType);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CourseData.Stroke stroke = strokes.get(pos);

            // Penalties get a red text row, putts a green text row with the first-putt map button,
            // and every other type gets the club button row.
            if (stroke.getType().equals(CourseData.Stroke.StrokeType.PENALTY)) {
                addTextToRow(viewHolder, "Penalty", Color.parseColor("#E74848"), pos, false);

            } else if (stroke.getType().equals(CourseData.Stroke.StrokeType.PUTT)) {
                addTextToRow(viewHolder, "Putt", Color.parseColor("#49AC26"), pos, true);

            } else {
                addButtonsToRow(service, viewHolder, stroke, pos);
            }

            return convertView;
        }
    }

    /**
     * Holds the child views of one inflated row. Both row forms are in the same layout, and only
     * one of buttonRow and textRow is visible at a time.
     */
    private static class ViewHolder {
        View buttonRow;
        Button clubButton;
        TextView distanceText;
        ImageButton gpsPositionButton;
        ImageButton gpsPositionButtonPutts;

        View textRow;
        View strokeRect;
        TextView strokeTypeText;
    }

}
