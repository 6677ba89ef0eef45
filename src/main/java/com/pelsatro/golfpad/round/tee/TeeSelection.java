/*
 * Lets the user pick a tee set for one player in the current round, edit or remove that player,
 * and add or inspect tees. onCreate loads the round, the player entry and the tee repository. It
 * can copy a handicap index and gender from the saved contact, and can start a course download or
 * update behind a cancelable progress dialog. onResume rebuilds the tee rows through initTees.
 * Results from the contact editor (request 1), TeeSummary (9) and the tee editor (5) update
 * selectedTeeId, which saveAndClose writes to the repository when back is pressed.
 */
package com.pelsatro.golfpad.round.tee;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelsatro.golfpad.AuthProvider;
import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.Contact;
import com.pelsatro.golfpad.CourseData.CourseList;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.Gender;
import com.pelsatro.golfpad.CourseDownloadRequestBuilder;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.HelpUrls;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.NetworkClient;
import com.pelsatro.golfpad.PlayerEntry;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.ScoreCalculator;
import com.pelsatro.golfpad.ScoreType;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.contacts.EditContact;
import com.pelsatro.golfpad.contacts.avatar.AvatarLoader;
import com.pelsatro.golfpad.round.CourseDownloader;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.TeeKeys;
import com.pelsatro.golfpad.utils.Utils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeeSelection extends BaseActivity {
    /**
     * Read from the "extra_player_id" extra; -1 hides the Remove button, and
     * onRemoveFromRoundClick returns early for any negative id.
     */
    int playerId;
    /**
     * Key built by TeeKeys.getKey for the chosen tee set, or null when none is chosen; kept across
     * recreation under "selected_tee".
     */
    String selectedTeeId = null;
    /**
     * Read once in onCreate from the round; when true, a delete from the contact editor removes
     * only the player and leaves the stored contact.
     */
    private boolean hasSelfContact;
    List<RadioButton> teeRadioButtons = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Set by openTeeSummary only when the selected tee is opened, and cleared by every request-9
     * result; it decides whether the tee id returned by TeeSummary replaces selectedTeeId.
     */
    private boolean awaitingTeeResult;
    TeeUtils teeRepository;
    com.pelsatro.golfpad.AppComponents.Round roundStore;

    /**
     * The round's entry for playerId, loaded in onCreate on a first start or in
     * onRestoreInstanceState on recreation; initTees, onResume and onActivityResult all read it.
     */
    private PlayerEntry playerEntry;

    /**
     * Sends the whole course list serialized to bytes plus the tee key; the answer arrives in
     * onActivityResult under request code 9.
     */
    public final void openTeeSummary(String teeSetId){
        Logger2.log("TeeSelection", "openTeeSummary() " + teeSetId);
        Intent i = new Intent(this, TeeSummary.class);
        CourseList courseList = getCourseList();
        i.putExtra("course_list", courseList.toByteArray());
        i.putExtra("tee_set_id", teeSetId);

        // the tee id returned by TeeSummary replaces the selection only when the selected tee was opened
        if(teeSetId.equals(selectedTeeId)){
            awaitingTeeResult = true;
        }

        startActivityForResult(i, 9);
    }

    /**
     * The map holds at most one entry, playerId to selectedTeeId; when the flag is false or
     * nothing is selected, an empty map is passed to saveTees. Nothing is saved when the round has
     * no first course, but the result is still RESULT_OK and the activity finishes.
     */
    private void saveAndClose(boolean hasTeeSelectionScreenRead) {

        CourseInfo courseInfo = roundStore.getCourseInfo();

        if(!CourseInfo.isEmpty(courseInfo.firstCourse)) {
            Logger2.log("TeeSelection", "saving mTees");
            Map<Integer, String> teeMap = new HashMap<>();

            if(hasTeeSelectionScreenRead && selectedTeeId != null)
                teeMap.put(playerId, selectedTeeId);

            teeRepository.saveTees(teeMap);

        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Supplies the course list that is serialized into the intents for TeeSummary and
     * EditTeeSettings.
     */
    private CourseList getCourseList(){
        CourseList courseList = com.pelsatro.golfpad.course.CourseManager.courseStore.getCourseList(this, roundStore.getCourseInfo(), true);
        return courseList;
    }

    /**
     * Passes false so that no tee is stored for a player who has just left the round.
     */
    final void removePlayer(){
        roundStore.removePlayer(playerId);
        saveAndClose(false);
    }

    /**
     * Called from every onResume, so the rows reflect changes made in the activities this screen
     * starts. It hides the tee section for a round without a first course, preselects the player's
     * stored tee, builds one row per gender-matching tee, then schedules a scroll to the selected
     * row.
     */
    public final void initTees(){
        Logger2.log("TeeSelection", "initTees()");

        View teesHolder = findViewById(R.id.teesHolder);
        CourseInfo courseInfo = roundStore.getCourseInfo();

        if(CourseInfo.isEmpty(courseInfo.firstCourse))
        {
            teesHolder.setVisibility(View.GONE);
            return;
        }
        else {
            teesHolder.setVisibility(View.VISIBLE);
        }

        // preselect the player's tee set when its gender fits the player
        if(selectedTeeId == null && playerEntry.teeSetId > 0) {

            CourseTeeSet currentTeeSet = courseInfo.findTeeSet(playerEntry.teeSetId);

            Gender defaultGender = playerEntry.contact.gender_;

            if(currentTeeSet != null &&
                    (defaultGender == Gender.UNKNOWN || defaultGender == currentTeeSet.gender_)) {
                selectedTeeId = TeeKeys.getKey(currentTeeSet);
            }
        }

            // The tees are ordered by Utils.sortTees before any rows are built; an empty sorted
            // map shows the no-tees message instead.
            Map<String, TeeEntry> mTees;
            mTees = teeRepository.getTees(courseInfo, true);

        LinearLayout teeHolder = (LinearLayout) findViewById(R.id.teeHolder);
        teeHolder.removeAllViews();
        teeRadioButtons.clear();

        Map<String, TeeEntry> sortedTeeList = Utils.sortTees(mTees);

            View teeHolderView = findViewById(R.id.textViewNoTeesMessage);

            findViewById(R.id.selectTeeHeader).setVisibility(View.VISIBLE);

            if(sortedTeeList.size() == 0)
                teeHolderView.setVisibility(View.VISIBLE);
            else teeHolderView.setVisibility(View.GONE);

        int teeRowPos = 0;
        int scrollPos = 0;

        // Rows are built only for tee sets that TeeUtils.matchesGender accepts for this gender,
        // and teeRowPos counts only those rows, so scroll offsets ignore the skipped tees.
        Gender defaultGender = playerEntry.contact.gender_;

        for (Map.Entry<String, TeeEntry> mTeeArrE: sortedTeeList.entrySet()) {

            final TeeEntry teeSet = mTeeArrE.getValue();

            if(TeeUtils.matchesGender(defaultGender, teeSet.courseTeeSet)) {

                View teeRow = getLayoutInflater().inflate(R.layout.tee_row, teeHolder, false);

                TextView textViewTeeRow = (TextView) teeRow.findViewById(R.id.textViewTeeColor);
                String colorText = TeeUtils.getTeeName(teeSet.courseTeeSet);

                // Only for a player of unknown gender is the tee set's gender name appended to the
                // label.
                if(playerEntry.contact.gender_.equals(Gender.UNKNOWN))
                    colorText += " " + AppUtils.getGenderName(teeSet.courseTeeSet.gender_);

                textViewTeeRow.setText(colorText);

                TextView textViewTeeLength = (TextView) teeRow.findViewById(R.id.textViewTeeRating);

                boolean isTeeComplete = teeSet.courseTeeSet.isComplete();

                // An incomplete tee gets a disabled radio button, and the row click listener below
                // is skipped, so it cannot be picked from this row.
                if(!isTeeComplete) {
                    textViewTeeLength.setText("Tee details incomplete");
                    textViewTeeLength.setTextColor(Color.RED);
                    teeRow.findViewById(R.id.radioButtonTee).setEnabled(false);

                } else {
                    // The course handicap comes from the round's scores for this tee set, contact
                    // and player; a contact without a handicap index shows N/A instead.
                    if(playerEntry.contact.hasHandicapIndex()) {
                        double playingHandicap = roundStore.getScores().getCourseHandicap(teeSet.courseTeeSet, playerEntry.contact, playerId);

                        String handicapText = Utils.formatHandicap(playingHandicap, false);

                        textViewTeeLength.setText(AppUtils.getTeeRatingText(teeSet.courseTeeSet) + "\n" +
                                "Course Handicap: " + handicapText);
                    } else
                        textViewTeeLength.setText(AppUtils.getTeeRatingText(teeSet.courseTeeSet) + "\n" +
                                "Course Handicap: " + "N/A");
                }

                Button buttonTeeDetails = (Button) teeRow.findViewById(R.id.buttonTeeDetails);
                buttonTeeDetails.setOnClickListener(new TeeDetailsClickListener(this, teeSet));

                RadioButton teeSelectRadioButton = (RadioButton) teeRow.findViewById(R.id.radioButtonTee);
                String currentTeeName = TeeKeys.getKey(teeSet.courseTeeSet);
                // Row tops are estimated at 340 dp plus 60 dp per shown row. For the third shown
                // row (teeRowPos 2) that is dpToPx(460); if that exceeds the display height in
                // pixels, the view scrolls to dpToPx(120 + 120) = dpToPx(240).
                if (currentTeeName.equals(selectedTeeId)) {

                    teeSelectRadioButton.setChecked(true);

                    Display display = getWindowManager().getDefaultDisplay();
                    int height = display.getHeight();

                    int pos = AppUtils.dpToPx(this, 340 + teeRowPos * 60);

                    Logger2.log("TeeSelection","initTees height=" + height + " pos=" + pos);

                    // the selected row lies below the visible screen area
                    if (height - pos < 0) {
                        scrollPos = AppUtils.dpToPx(this, 120 + teeRowPos * 60);
                    }
                }

                // teeRadioButtons is cleared before the loop, so it holds exactly the radios of
                // the rows now shown, disabled ones included.
                teeRadioButtons.add(teeSelectRadioButton);

                if (isTeeComplete) {
                    teeRow.setOnClickListener(new TeeRowClickListener(this, teeSelectRadioButton, teeSet));
                }

                teeHolder.addView(teeRow);

                // divider line
                View lineView = new View(this);
                lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                lineView.setBackgroundColor(Color.parseColor("#B3B2B0"));
                teeHolder.addView(lineView);

                teeRowPos++;
            }
        }

        // scrollPos stays 0 when no selected row is shown or the selected row fits on screen, so
        // the view scrolls to the top; the scroll runs 100 ms after being posted.
        Logger2.log("TeeSelection", "initTees scroll to " + scrollPos);
        final ScrollView v = (ScrollView) this.findViewById(R.id.scrollView);
        final int scrollPos2 = scrollPos;
        v.postDelayed(new ScrollToTeeRunnable(this, v, scrollPos2), 100);
    }

    /**
     * Opens the contact editor in ROUND_PLAYERS mode with the contact id and the serialized
     * contact; the result comes back under request code 1.
     */
    public void onEditButtonClick(View view){
        Intent i = new Intent(getApplicationContext(), EditContact.class);
            i.putExtra("contact_id", playerEntry.contact.getContactId());
        i.putExtra("contact", playerEntry.contact.toByteArray());
        i.putExtra("state_mode_new", EditContact.ActivityMode.ROUND_PLAYERS.name());

        startActivityForResult(i, 1);

    }


    /**
     * Removal is confirmed in a dialog only when the player already has stroke scores in this
     * round; otherwise the player is removed at once.
     */
    public void onRemoveFromRoundClick(View view){
        if(playerId < 0)
            return;

        int numScores = ScoreCalculator.countScores(roundStore.getScores(), playerId, ScoreType.STROKES);

        if(numScores > 0)
        {
            new AlertDialog.Builder(this)
                    .setTitle("Remove golfer")
                    .setMessage(AppUtils.getContactName(this, playerEntry.contact) +" has score(s) recorded in this round")
                    .setCancelable(true)
                    .setPositiveButton("Remove anyways", new RemovePlayerConfirmListener(this))
                    .setNegativeButton("Cancel", new KeepRoundPlayerListener(this))
                    .show();
        }
        else
            removePlayer();

    }

    /**
     * Opens the tee editor with the serialized course list; a created tee comes back under request
     * code 5.
     */
    public void onAddTeeClick(View view){
        CourseList courseList = getCourseList();

        Intent i = new Intent(this, EditTeeSettings.class);
        byte[] courseList2 = courseList.toByteArray();
        i.putExtra("extra_courses", courseList2);

        startActivityForResult(i, 5);

    }

    @Override
    public void onBackPressed(){
        // Passes true so that the current selection is saved before closing.
        saveAndClose(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The round is saved here, so onRestoreInstanceState can read the player entry back from
        // it.
        super.onSaveInstanceState(outState);

        outState.putString("selected_tee", selectedTeeId);

        roundStore.save();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        // onCreate skips loading playerEntry when it gets a saved bundle, so the entry is reloaded
        // here, before onResume reads it.
        super.onRestoreInstanceState(savedInstanceState);
        playerEntry = roundStore.getPlayer(playerId).getEntry();

        selectedTeeId = savedInstanceState.getString("selected_tee");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tee_selection);
        Bundle extras = getIntent().getExtras();

        // Without extras there is no player id, so the screen closes at once.
        if(extras == null){
            finish();
            return;
        }

        roundStore = com.pelsatro.golfpad.AppComponents.RoundManager.getCurrentRound();
        teeRepository = TeeUtils.getInstance(this);

        playerId = extras.getInt("extra_player_id");

        findViewById(R.id.buttonRemove).setVisibility(playerId == -1 ? View.GONE : View.VISIBLE);


        hasSelfContact = roundStore.hasSelfContact();

        // The handicap copy and the course refresh run only on a first start, not when the
        // activity is recreated from saved state.
        if(bundle == null) {
            playerEntry = roundStore.getPlayer(playerId).getEntry();

            if(hasSelfContact && (!playerEntry.contact.hasHandicapIndex())){

                // copy handicap index and gender from the saved contact into the round
                Contact c = ContactManager.getInstance(this).findContact(playerEntry.contact);
                // The copy happens only when the round has a self contact, the player lacks a
                // handicap index, and the matching saved contact has one.
                if(c != null && c.hasHandicapIndex()){

                    PlayerEntry entry = playerEntry;
                    entry.contact = playerEntry.contact.toBuilder().setHandicapIndex(c.handicapIndex_).setGender(c.gender_).build();
                    entry.bitField |= 1;
                    playerEntry = entry;
                    roundStore.setPlayer(playerId, playerEntry);

                }
            }

            CourseInfo courseInfo = roundStore.getCourseInfo();

            if(!CourseInfo.isEmpty(courseInfo.firstCourse))
            {

                boolean updateNeeded = false;

                // A download is needed only for a round with a second course whose courses are not
                // stored locally; otherwise an outdated round gets an in-place update of its
                // courses.
                boolean isDownloadNeeded = courseInfo.hasSecondCourse() && (!com.pelsatro.golfpad.course.CourseManager.courseStore.isCourseDownloaded(this, courseInfo));

                // rounds started before 2014-10-01 UTC get their course details refreshed
                if (roundStore.getStartTime() > 0 && roundStore.getStartTime() < 1412121600000L && (!TeeUtils.isUpToDate(courseInfo)))
                    updateNeeded = true;


                if (updateNeeded || isDownloadNeeded) {

                    Crashlytics.log(Log.ERROR, "TeeSelection", "Updating course details..");

                    if (isDownloadNeeded) {

                        CourseUpdateCallback downloadListener = new CourseUpdateCallback(this, true, updateNeeded);

                        String facility_id = courseInfo.firstCourse.getFacilityId();

                        CourseDownloadRequestBuilder requestBuilder = CourseData.CourseDownloadRequest.newBuilder();
                        // A missing facility id throws NullPointerException before any request is
                        // built.
                        if (facility_id == null) {
                            throw new NullPointerException();
                        }
                        requestBuilder.bitField |= 4;
                        requestBuilder.facilityId = facility_id;

                        CourseData.CourseDownloadRequest request = requestBuilder
                                .setAccount(AuthProvider.getInstance(this).getAccount())
                                .build();

                        Logger2.log("RoundUtils", "downloading course...");

                        NetworkClient networkclient = new NetworkClient(HelpUrls.getUrl("down"));
                        networkclient.send(request, CourseData.CourseDownloadReply.newBuilder(), downloadListener);
                    } else {

                        // Both courses of a two-course round are passed to the update together.
                        List<CourseData.Course> courses = new ArrayList();
                        courses.add(courseInfo.firstCourse);
                        if(courseInfo.hasSecondCourse())
                            courses.add(courseInfo.secondCourse);

                        CourseDownloader.updateCourses(this, courses, new CourseUpdateCallback(this, false, true));
                    }

                    // The dialog is shown after the request has been started; the Cancel button
                    // and the cancel listener both handle the user leaving the wait.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Updating course details..");
                    progressDialog.setCancelable(true);

                    progressDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new CancelUpdateListener(this));

                    progressDialog.setOnCancelListener(new CancelUpdateDismissListener(this));

                    progressDialog.show();
                }
            }

        }

    }

    @Override
    public void onResume(){
        // Besides rebuilding the tees, this refreshes the name, handicap index text and avatar,
        // which can change after the contact editor returns.
        super.onResume();

        initTees();

        TextView name = (TextView) findViewById(R.id.textViewContactName);

        name.setText(AppUtils.getContactName(this, playerEntry.contact));


        TextView handicapIndex = (TextView)findViewById(R.id.handicapIndex);

        String textHandicapIndex = "Handicap index: " + AppUtils.getHandicapIndexText(playerEntry.contact);

        handicapIndex.setText(textHandicapIndex);


        ImageView imageViewAvatar = (ImageView)findViewById(R.id.imageViewAvatar);

        AvatarLoader avatarLoader = AvatarLoader.getInstance(this);
        Drawable avatar = avatarLoader.getAvatar(playerEntry.contact, true);

        imageViewAvatar.setImageDrawable(avatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("TeeSelection", "onActivityResult...");
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from TeeSummary other than RESULT_OK clears the wait flag here; OK results
        // are handled below.
        if(requestCode == 9 && resultCode != RESULT_OK)
            awaitingTeeResult = false;

        if(resultCode == RESULT_OK){
            if (requestCode == 1){
                Logger2.log("TeeSelection", "onActivityResult came from edit contact");

                // For request 1 the returned intent is read without a null check.
                Bundle extras = data.getExtras();
                final Contact contact = (Contact) AppUtils.parseMessage("contact", extras, Contact.newBuilder());

                if(contact != null) {

                    // A self contact returned with an empty email and name, while no stored self
                    // contact exists, leaves the screen through onBackPressed, which saves the
                    // selection.
                    if(contact.getContactId() .equals("self")) {
                        if("".equals(contact.getEmail()) &&
                                "".equals(contact.getName())){
                            Contact c = ContactManager.getInstance(this.getApplicationContext()).getContact("self", true);
                            if(c == null)
                            {
                                Logger2.log("TeeSelection", "Self contact is empty, nothing to save...");
                                onBackPressed();
                            }
                        }
                    }

                    // The stored contact is deleted only when the round has no self contact; the
                    // player is removed from the round either way.
                    if(data.getBooleanExtra("delete", false)){
                        Logger2.log("TeeSelection", "deleting contact...");

                        if(!hasSelfContact)
                            ContactManager.getInstance(this).deleteContact(contact.getContactId());

                        removePlayer();

                    } else {
                        // The resolved contact replaces the one in the player entry, and the tee
                        // check below uses its gender.
                        final Contact current_contact = AppUtils.resolveContact(this, contact, playerId);
                        playerEntry.setContact(current_contact);

                        // keep the selected tee only while it still fits the contact's gender
                        if(selectedTeeId != null) {
                            CourseInfo courseInfo = roundStore.getCourseInfo();
                            CourseTeeSet teeSet = teeRepository.findTeeSet(courseInfo, selectedTeeId, false);

                            if (teeSet == null || (!TeeUtils.matchesGender(current_contact.gender_, teeSet))) {
                                selectedTeeId = teeRepository.getDefaultTeeId(roundStore, playerId, true);
                            }
                        } else {
                            selectedTeeId = teeRepository.getDefaultTeeId(roundStore, playerId, true);
                        }

                    }
                }

            }
            else if(requestCode == 9){
                // The returned id replaces the selection only when the selected tee was opened.
                // Opening another tee and changing it in TeeSummary leaves selectedTeeId
                // unchanged.
                String teeSetId = data.getStringExtra("tee_set_id");

                if(awaitingTeeResult){
                    selectedTeeId = teeSetId;

                    awaitingTeeResult = false;
                }
            }
            else if(requestCode == 5 && data != null){

                // A new tee becomes the selection only when none is selected and its gender fits.
                // In that case it now equals selectedTeeId, so the openTeeSummary call below also
                // sets awaitingTeeResult.
                String teeSetId = data.getStringExtra("tee_set_id");

                if(selectedTeeId == null && teeSetId != null) {
                    CourseInfo courseInfo = roundStore.getCourseInfo();

                    CourseTeeSet teeSet = teeRepository.findTeeSet(courseInfo, teeSetId, false);
                    if(teeSet != null && TeeUtils.matchesGender(playerEntry.contact.gender_, teeSet))
                        selectedTeeId = teeSetId;
                }

                if(teeSetId != null)
                    openTeeSummary(teeSetId);
            }

        }

    }

}
