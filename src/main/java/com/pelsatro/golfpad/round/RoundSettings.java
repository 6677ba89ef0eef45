/*
 * Sets up a golf round's course, players and scoring method, all held on one Round shared through
 * RoundManager. onCreate picks an in-progress, pending or new round; a new round is a GpsTracker
 * seeded with the self contact. While no course is chosen, onResume starts location-based course
 * lookup with a 4-second timeout, then redraws the course section, player rows and scoring button.
 * A course arrives either through onLocationResolved and CourseLocator callbacks or from
 * SelectCourseActivity via onActivityResult.
 */
package com.pelsatro.golfpad.round;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$CourseList;
import com.pelsatro.golfpad.CourseData$CourseTeeSet;
import com.pelsatro.golfpad.CourseData$PlayerScore;
import com.pelsatro.golfpad.CourseData$Round$ScoringMethod;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.CourseListBuilder;
import com.pelsatro.golfpad.HandicapCalculator;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.contacts.Contacts;
import com.pelsatro.golfpad.contacts.avatar.AvatarLoader;
import com.pelsatro.golfpad.course.lookup.CourseLocator;
import com.pelsatro.golfpad.course.selection.CourseSelectionListener;
import com.pelsatro.golfpad.course.selection.CourseSelector;
import com.pelsatro.golfpad.course.selection.SelectCourseActivity;
import com.pelsatro.golfpad.customviews.PlayerRow;
import com.pelsatro.golfpad.play.GpsTracker;
import com.pelsatro.golfpad.play.Round;
import com.pelsatro.golfpad.play.RoundManager;
import com.pelsatro.golfpad.round.tee.TeeUtils;
import com.pelsatro.golfpad.score.ScoringMethodSelection;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.LatLngUtils;
import com.pelsatro.golfpad.utils.Utils;

public class RoundSettings extends BaseActivity implements CourseSelectionListener {

    /**
     * The same object as RoundManager's current round; every view here reads from it and writes to
     * it.
     */
    Round round;
    /**
     * Set once the screen starts leaving; click handlers return early while it is true.
     */
    boolean finishing;
    /**
     * True only when opened for a round already in progress. It hides PLAY, keeps the round's
     * scoring method and hides the uncharted option.
     */
    boolean roundStarted = false;
    /**
     * Survives recreation through the saved-state bundle. While it is false, onResume starts the
     * location lookup.
     */
    boolean courseSelected = false;

    CourseListBuilder pendingCourse;
    CourseSelector courseSelector;

    /**
     * Once true, later location fixes are ignored.
     */
    boolean locationDone;

    private Handler handler;
    /**
     * Posted 4000 ms after resume while no course is selected. It is removed when a location
     * resolves and on pause.
     */
    private Runnable locationTimeout = new LocationTimeoutTask(this);
    private CourseLocator courseLocator;

    /**
     * Refreshes course section contents
     */
    final void updateCourseSection() {
        LinearLayout courseSelectionStub = (LinearLayout)findViewById(R.id.courseSelectionStub);
        Button courseSelectionButton = (Button)findViewById(R.id.buttonCourseSelection);
        Button bottomPlayButton = (Button)findViewById(R.id.buttonBottomBarOk);
        // With a course, the button shows the course's text and PLAY turns white. Without one, the
        // stub shows and PLAY is grey.
        if (this.courseSelected) {
            courseSelectionButton.setVisibility(View.VISIBLE);
            courseSelectionStub.setVisibility(View.GONE);
            courseSelectionButton.setText(this.round.getCourseInfo().toString());
            courseSelectionButton.setTypeface(null, Typeface.NORMAL);
            bottomPlayButton.setTextColor(Color.WHITE);
        } else {
            courseSelectionButton.setVisibility(View.GONE);
            courseSelectionStub.setVisibility(View.VISIBLE);
            bottomPlayButton.setTextColor(Color.LTGRAY);
        }
    }

    final void loadCourse(CourseListBuilder course) {
        CourseLocator.loadCourse(this, course, new CourseLoadedCallback(this));
    }

    /**
     * Refreshes the scoring method button
     */
    final void updateScoringMethod() {
        Button scoringMethodButton = (Button)findViewById(R.id.buttonScoringMethod);
        scoringMethodButton.setEnabled(true);
        // Uncharted courses always use gross stroke play, whatever was chosen before.
        if (CourseInfo.isUncharted(this.round.getCourseInfo().courses)) {
            this.round.setScoringMethod(CourseData$Round$ScoringMethod.STROKE_PLAY, false);
        } else if (!this.roundStarted) {
            this.round.setScoringMethod(
                    ScoringMethodSelection.getScoringMethod(this),
                    ScoringMethodSelection.isNetScoringEnabled(this));
        }
        // getPlayerCount() excludes index -1 (see populatePlayers), so a count of 1 means two
        // golfers. With any other count, match play becomes stroke play and the net flag is kept.
        if (this.round.getPlayerCount() != 1
                && this.round.getScoringMethod() == CourseData$Round$ScoringMethod.MATCH_PLAY) {
            this.round.setScoringMethod(CourseData$Round$ScoringMethod.STROKE_PLAY, this.round.isNetScoring());
        }
        String label = Utils.getScoringLabel(
                this.round.getScoringMethod(),
                this.round.isNetScoring(),
                this.round.isPremiumUnlocked(),
                true);
        scoringMethodButton.setText(label);
    }

    /**
     * Shows the course button with a "Select course" prompt while no course is selected
     */
    final void showSelectCourseButton() {
        // Does nothing once a course is selected, so a late lookup cannot overwrite the chosen
        // course text.
        if (!this.courseSelected) {
            LinearLayout courseSelectionStub = (LinearLayout)findViewById(R.id.courseSelectionStub);
            Button courseSelectionButton = (Button)findViewById(R.id.buttonCourseSelection);
            courseSelectionButton.setVisibility(View.VISIBLE);
            courseSelectionStub.setVisibility(View.GONE);
            courseSelectionButton.setTypeface(null, Typeface.BOLD);
            courseSelectionButton.setText("Select course");
        }
    }

    /**
     * Updates player rows. Shows tees selected or not
     */
    final void populatePlayers() {
        LinearLayout layoutList = (LinearLayout)findViewById(R.id.roundPlayersHolder);
        // Rows are rebuilt from scratch on each call, so repeated resumes never duplicate them.
        layoutList.removeAllViews();
        HandicapCalculator handicapCalculator = this.round.getHandicapCalculator();
        // Runs from -1, so getPlayerCount() + 1 rows are drawn. For example, a count of 3 gives
        // rows for indexes -1, 0, 1 and 2.
        for (int i = -1; i < round.getPlayerCount(); i++) {
            CourseData$PlayerScore ps = round.getPlayerScore(i);
            String teeText = null;
            String handicapText = null;

            CourseInfo selectedCourse = round.getCourseInfo();
            // On uncharted courses the tee and handicap texts stay null, and their views are
            // hidden below.
            if (!CourseInfo.isUncharted(selectedCourse.courses)) {
                teeText = "Tee not selected";
                handicapText = "Handicap: N/A";
                CourseData$CourseTeeSet selectedTees = selectedCourse.getTeeSet(ps.teeId_);
                // A handicap is computed only when the tee set exists and the contact has a
                // handicap index; otherwise the N/A text remains.
                if (selectedTees != null) {
                    teeText = TeeUtils.getTeeName(selectedTees) + " tees";
                    if (ps.contact_.hasHandicapIndex()) {
                        int courseHandicap = handicapCalculator.calculateHandicap(selectedTees,
                                ps.contact_, i);
                        handicapText = "Handicap: " + Utils.formatHandicap(courseHandicap, false);
                    }
                }
            }

            Drawable avatar = AvatarLoader.getInstance(this)
                    .loadAvatar(ps.contact_, true);
            String name = AppUtils.getDisplayName(this, ps.contact_);

            // Stays null, so the email view is always hidden below.
            String email = null;
            PlayerRow p = new PlayerRow(avatar, name, email, teeText, handicapText, true);

            Logger2.log("RoundSettings", "initRoundPlayers() email="+ps.contact_.getEmail());

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.contacts_list_item, null);
            TextView contactName = (TextView)v.findViewById(R.id.textViewContactName);
            TextView teeDetails = (TextView)v.findViewById(R.id.textViewTees);
            TextView contactHandicap = (TextView)v.findViewById(R.id.textViewCourseHandicap);
            contactName.setText(p.name);
            ImageView imageView = (ImageView)v.findViewById(R.id.imageAvatar);
            imageView.setImageDrawable(p.avatar);
            email = p.email;
            TextView contactEmail = (TextView)v.findViewById(R.id.textViewEmail);
            if (email != null && email.length() > 0)
                contactEmail.setText(email);
            else
                contactEmail.setVisibility(View.GONE);

            if (!p.showArrow)
                v.findViewById(R.id.imageViewRightArrow).setVisibility(View.GONE);

            if (p.handicapText == null) {
                contactHandicap.setVisibility(View.GONE);
            } else {
                // The exact placeholder text set above is compared here, so it is bolded only when
                // net scoring is on and no handicap could be computed.
                if (this.round.isNetScoring() && p.handicapText.equals("Handicap: N/A")) {
                    contactHandicap.setTypeface(null, Typeface.BOLD);
                } else {
                    contactHandicap.setTypeface(null, Typeface.NORMAL);
                }
                contactHandicap.setText(p.handicapText);
            }

            if (p.teeText == null) {
                teeDetails.setVisibility(View.GONE);
            } else {
                if (this.round.isNetScoring() && p.teeText.equals("Tee not selected")) {
                    teeDetails.setTypeface(null, Typeface.BOLD);
                } else {
                    teeDetails.setTypeface(null, Typeface.NORMAL);
                }
                teeDetails.setText(p.teeText);
            }

            v.setClickable(true);
            // The listener gets the score and loop index, so index -1 reaches it like any other
            // row.
            v.setOnClickListener(new PlayerClickListener(this, ps, i));
            layoutList.addView(v);

            // A separator 1 pixel high follows every row, including the last.
            LinearLayout lineSeperator = new LinearLayout(this);
            lineSeperator.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            lineSeperator.setBackgroundColor(Color.parseColor("#B3B2B0"));
            layoutList.addView(lineSeperator);
        }
    }

    @Override
    public final void onLocationResolved(Location location) {
        // Null fixes, and any fix after locationDone is set, are dropped. An accepted fix stops
        // the selector and cancels the timeout before nearby courses are looked up.
        if (location == null || this.locationDone) {
            return;
        }
        this.courseSelector.stop();
        this.handler.removeCallbacks(this.locationTimeout);
        this.courseLocator.locate(LatLngUtils.toLatLng(location), new CourseLocateCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("RoundSettings", "onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled course selection, change nothing and skip the tee
        // refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        boolean refreshTees = false;
        // Request 7 comes from onCourseClick; request 21 from onAddGolferClick only reaches the
        // tee refresh below.
        if (requestCode == 7) {
            Logger2.log("RoundSettings", "onActivityResult() came from course selection");
            // came back from course selection
            final Button courseSelectionButton = (Button) findViewById(R.id.buttonCourseSelection);
            courseSelectionButton.setVisibility(View.VISIBLE);
            final LinearLayout courseSelectionStub = (LinearLayout) findViewById(R.id.courseSelectionStub);
            courseSelectionStub.setVisibility(View.GONE);

            // A courses extra with zero courses means uncharted, and one or two courses build the
            // course info. Three or more throw IllegalArgumentException.
            CourseData$CourseList courseList = (CourseData$CourseList) AppUtils.readProto("courses",
                    data.getExtras(), CourseData$CourseList.newBuilder());
            CourseInfo info;
            if (courseList != null) {
                Logger2.log("RoundSettings", "onActivityResult() extras not null");
                if (courseList.getCourseCount() == 0) {
                    info = CourseInfo.uncharted();
                } else if (courseList.getCourseCount() == 1) {
                    info = CourseInfo.of(courseList.getCourse(0));
                } else if (courseList.getCourseCount() == 2) {
                    info = CourseInfo.of(courseList.getCourse(0), courseList.getCourse(1));
                } else {
                    throw new IllegalArgumentException("Wrong course count");
                }
            } else {
                // Without a courses extra, the round goes uncharted with gross stroke play.
                Logger2.log("RoundSettings", "onActivityResult() will play uncharted");
                info = CourseInfo.uncharted();
                this.round.setScoringMethod(CourseData$Round$ScoringMethod.STROKE_PLAY, false);
            }
            this.round.setCourseInfo(info);
            this.courseSelected = true;
            refreshTees = true;
            // courseSelected is set here before onResume runs, so onResume skips the location
            // lookup.
            this.pendingCourse = null;
        }
        // if returned back from course selection - refresh & fetch tees
        // otherwise - refresh tees
        TeeUtils.getInstance(this).refresh(this.round, refreshTees);
    }

    public void onAddGolferClick(View v) {
        if (this.finishing) {
            return;
        }
        Logger2.log("RoundSettings", "onAddGolferClick()");
        // Premium allows 8 golfers and free allows 4. Because index -1 is outside
        // getPlayerCount(), the caps are counts of 7 and 3.
        if (BillingManager.getInstance(this).isPremium()) {
            if (round.getPlayerCount() == 7) {
                Toast.makeText(
                        this,
                        "Sorry, maximum number of players is 8",
                        Toast.LENGTH_LONG)
                        .show();
                return;
            }
        } else {
            if (round.getPlayerCount() == 3) {
                new AlertDialog.Builder(this)
                    .setMessage("This version only supports scoring for 4 golfers. Please upgrade to Premium to keep score for up to 8.")
                    .setCancelable(true)
                    .setPositiveButton("Upgrade", new UpgradeClickListener(this, this))
                    .setNegativeButton("Cancel", new CancelUpgradeListener(this))
                    .show();
                return;
            }
        }
        Intent launchContactsList = new Intent(this, Contacts.class);
        // The result returns as request 21, which only triggers a tee refresh without fetching.
        startActivityForResult(launchContactsList, 21);
    }

    @Override
    public void onBackPressed() {
        // A started round leaves through the same scoring check as OK. An unstarted round is
        // abandoned only once, since finishing guards repeat presses, and locationDone blocks
        // later fixes.
        if (this.roundStarted) {
            onOkClick(null);
        } else {
            if (!this.finishing) {
                this.finishing = true;
                this.locationDone = true;
                RoundManager.abandonRound(this);
                this.finish();
            }
        }
    }

    public void onCourseClick(View v) {
        if (this.finishing) {
            return;
        }
        Intent launchCourseList = new Intent(this, SelectCourseActivity.class);
        // Uncharted play is offered only before the round starts.
        launchCourseList.putExtra(
                "show_uncharted",
                !this.roundStarted);
        startActivityForResult(launchCourseList, 7);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_settings);

        // An in-progress round counts as started with a course; a pending round keeps its state;
        // otherwise a fresh round is created.
        if (RoundManager.hasRoundInProgress(this)) {
            // round already in progress
            this.round = RoundManager.getCurrentRound();
            this.courseSelected = true;
            this.roundStarted = true;
        } else if (RoundManager.hasPendingRound(this)) {
            // just a pending round
            this.round = RoundManager.getCurrentRound();
        } else {
            // new round
            RoundManager.clear();
            // apply() writes the isRoundCreated flag asynchronously.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("isRoundCreated", true)
                .apply();
            this.round = new GpsTracker(this);
            // Registering the new round lets RoundManager hand it to other screens.
            RoundManager.currentRound = this.round;
            this.courseSelected = false;
            CourseData$Contact self = ContactManager.getInstance(this).getContact("self", true);
            this.round.addContact(self);
        }
        this.handler = new Handler();
        // The selector and locator are created after the round exists, and onResume and onPause
        // rely on them being non-null.
        this.courseSelector = new CourseSelector(this, this);
        this.courseLocator = new CourseLocator(this);

        Button bottomPlayButton = (Button)findViewById(R.id.buttonBottomBarOk);
        if (this.roundStarted) {
            // round already started, no PLAY button
            bottomPlayButton.setVisibility(View.INVISIBLE);
        } else {
            bottomPlayButton.setVisibility(View.VISIBLE);
            bottomPlayButton.setText("PLAY");
        }    
    }

    public void onOkClick(View v) {
        if (this.finishing)
            return;

        // Proceeding is left to ScoringCheckCallback once the net-scoring availability check
        // completes.
        ScoringMethodSelection.checkNetScoringAvailable(this, new ScoringCheckCallback(this), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location work and the pending timeout so neither runs while paused; onResume
        // restarts both if still needed.
        this.courseSelector.stop();
        this.handler.removeCallbacks(this.locationTimeout);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and before onResume, so onResume sees the restored flag.
        this.courseSelected = savedInstanceState.getBoolean("course_selected", false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!this.courseSelected) {
            this.courseSelector.start();
            this.handler.postDelayed(this.locationTimeout, 4000);
        }
        // updateScoringMethod runs last, after the course and players it depends on are redrawn.
        updateCourseSection();
        populatePlayers();
        updateScoringMethod();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("course_selected", this.courseSelected);
    }

    public void onScoringMethodClick(View v) {
        if (this.finishing)
            return;

        Intent launchSettings = new Intent(RoundSettings.this,
                ScoringMethodSelection.class);
        // Sets skip_check_extra on the selection screen. Because onResume calls
        // updateScoringMethod, the new choice shows on return.
        launchSettings.putExtra("skip_check_extra", true);
        startActivity(launchSettings);
    }
}
