/*
 * Shows the rating, par and hole handicaps of one tee set for each course in a serialized course
 * list and hands the tee id back to its caller. onCreate reads the tee id, preferring saved state,
 * and the course list, and finishes when the extras or the courses are missing. multiTee is set
 * when there is more than one course. onResume sets the title and rebuilds the rows through
 * populateTees, which looks up the tee set in each course and adds a hole, par and handicap grid
 * per nine. Back returns the current teeSetId with RESULT_OK, including a value changed by an
 * editor's result.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData.CourseList;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.HoleScores;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.AppUtils;

public class TeeSummary extends BaseActivity {
    /**
     * True when the list holds more than one course; then the title names tee and facility, and
     * each row is labelled with its course name.
     */
    private boolean multiTee;
    /**
     * Can be replaced by a request-5 result and is kept across recreation under "tee_set_id".
     */
    String teeSetId;
    CourseList courseList;

    /**
     * The weight sum of 120 is split into a title cell of 30 plus nine hole cells of 10 each, so
     * the label takes a quarter of the width. equalSize pulls the row up by one pixel against the
     * row above.
     */
    private LinearLayout createHeaderRow(String titleText, boolean equalSize){
        LinearLayout ll_r = new LinearLayout(this);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);

        if(equalSize) {
            linearParams.setMargins(0,-1,0,0);
        }

        ll_r.setLayoutParams( linearParams );

        Drawable divider = getResources().getDrawable(R.color.list_divider_color);
        ll_r.setDividerDrawable(divider);
        ll_r.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        ll_r.setWeightSum(120);

        TextView cellTextView = new TextView(this);
        cellTextView.setPadding(5, 3, 0, 3);
        LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 30.0f);
        cellTextView.setLayoutParams(cellLayoutParams);
        cellTextView.setBackgroundResource(R.drawable.header_cell_tees);
        cellTextView.setText(titleText);
        cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


        ll_r.addView(cellTextView);

        return ll_r;
    }

    private TextView createHeaderCell(String textData){
        TextView cellTextView = new TextView(this);
        // Weight 10 out of the row's 120 gives each of the nine cells one twelfth of the width.
        LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                10.0f);


        cellTextView.setLayoutParams(cellLayoutParams);
        cellTextView.setPadding(0, 3, 0, 3);
        cellTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        cellTextView.setBackgroundResource(R.drawable.header_cell_tees);
        cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cellTextView.setText(textData);

        return cellTextView;
    }

    /**
     * Builds one row per course. The edit-tee listener gets the course index, and a course lacking
     * the tee set shows a red notice with no handicap grid or edit-handicaps listener.
     */
    private void populateTees(){

        LinearLayout teeHolder = (LinearLayout) findViewById(R.id.teesHolder);
        teeHolder.removeAllViews();


        for(int i = 0; i < courseList.getCourseCount(); i++) {

            ViewGroup teeRow = (ViewGroup)getLayoutInflater().inflate(R.layout.course_tee_row, teeHolder, false);

            TextView teeColorTextView = (TextView) teeRow.findViewById(R.id.textViewTeeName);
            TextView ratingSlopeTextView = (TextView) teeRow.findViewById(R.id.textViewRatingSlope);


            CourseInfo courseInfo = CourseInfo.fromCourse(courseList.getCourse(i));

            CourseTeeSet teeSet = TeeUtils.getInstance(this).findTeeSet(courseInfo, teeSetId, false);


            View buttonEditTee = teeRow.findViewById(R.id.buttonEditTee);
            buttonEditTee.setOnClickListener(new EditTeeClickListener(this, i));

            // Several courses are told apart by course name; a single course shows the tee name
            // and gender instead.
            if(multiTee) {
                teeColorTextView.setText(courseInfo.getCourseName());
            } else if(teeSet != null) {
                teeColorTextView.setText(TeeUtils.getTeeName(teeSet)+ " " + AppUtils.getGenderName(teeSet.gender_));
            }

            if(teeSet == null) {
                ratingSlopeTextView.setText("Tee details not available");
                ratingSlopeTextView.setTextColor(Color.RED);
            } else {
                ratingSlopeTextView.setText(AppUtils.getTeeRatingText(teeSet));

                ratingSlopeTextView.setTextColor(Color.BLACK);

                ViewGroup holder = (ViewGroup)teeRow.findViewById(R.id.handicapHolder);
                holder.setVisibility(View.VISIBLE);

                // The front nine goes at index 0, and the back nine at index 1 is added only for
                // an eighteen-hole course.
                addHandicapRows(holder, 0, courseInfo, teeSet);
                if(!courseInfo.isNineHoles())
                    addHandicapRows(holder, 1, courseInfo, teeSet);

                View buttonEditHandicaps = teeRow.findViewById(R.id.buttonEditHandicaps);
                buttonEditHandicaps.setOnClickListener(new EditHandicapClickListener(this, i));
            }

            teeHolder.addView(teeRow);
        }
    }

    // adds the hole, par and handicap rows of one nine at position nineHole
    private void addHandicapRows(ViewGroup holder, int nineHole, CourseInfo courseInfo, CourseTeeSet c) {
        LinearLayout holeInfoLayout = new LinearLayout(this);
        holeInfoLayout.setOrientation( LinearLayout.VERTICAL );
        LinearLayout.LayoutParams linearMarginParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
        linearMarginParams.setMargins(0, AppUtils.dpToPx(this, 10), 0, 0);
        // Inserting at index nineHole places the back nine's grid directly after the front nine's.
        holder.addView(holeInfoLayout, nineHole, linearMarginParams);

        LinearLayout ll_r = createHeaderRow("Hole", false);
        LinearLayout ll_m = createHeaderRow("Par", true);
        LinearLayout ll_h = createHeaderRow("Handicap", true);

        // Covers hole indices 9*nineHole through 9*nineHole+8; for nineHole 1 that is 9 to 17,
        // shown as holes 10 to 18.
        for (int i = 9*nineHole; i < 9*(nineHole+1); i++) {
            int teePar = HoleScores.getPar(courseInfo, c, i);
            int l_ndx = HoleScores.getHandicap(courseInfo, c, i);

            TextView cellTextView = createHeaderCell(String.valueOf(i+ 1));
            ll_r.addView(cellTextView);

            TextView cellTextView2 = createHeaderCell(String.valueOf(teePar));
            ll_m.addView(cellTextView2);

            TextView cellTextView3 = createHeaderCell(String.valueOf(l_ndx));
            ll_h.addView(cellTextView3);
        }
        holeInfoLayout.addView(ll_r);
        holeInfoLayout.addView(ll_m);
        holeInfoLayout.addView(ll_h);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Logger2.log("TeeSummary", "onActivityResult()");

        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 5 and extras updates teeSetId; onResume then
        // rebuilds the rows with it.
        if(resultCode == RESULT_OK){
            if(requestCode == 5){

                Bundle b = data.getExtras();
                if(b != null) {

                    teeSetId = b.getString("tee_set_id");
                }

            }
        }
    }


    @Override
    public void onBackPressed(){
        Logger2.log("TeeSummary", "onBackPressed()");

        // The result is always RESULT_OK with the current id; the caller applies it only when it
        // opened its selected tee.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("tee_set_id", teeSetId);
        setResult(RESULT_OK, returnIntent);

        finish();
    }

    @Override
    public void onButtonBackClick(View view) {
        Logger2.log("TeeSummary", "onButtonBackClick()");

        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("tee_set_id", teeSetId);
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_tee_summary);

        Bundle b = getIntent().getExtras();
        if(b == null)
        {
            finish();
            return;
        }

        // Saved state takes precedence over the intent, so an id changed by an editor survives
        // recreation.
        if(bundle != null) {
            teeSetId = bundle.getString("tee_set_id");
        } else
            teeSetId = b.getString("tee_set_id");

        courseList = (CourseList)AppUtils.parseMessage("course_list", b, CourseList.newBuilder());

        // A null or empty course list leaves nothing to show, so the screen closes.
        if(courseList == null || courseList.getCourseCount() == 0) {
            finish();
            return;
        }

        this.multiTee = courseList.getCourseCount() > 1;

    }

    @Override
    public void onResume(){
        super.onResume();

        Logger2.log("TeeSummary", "onResume() mTeeSetUniqueId=" + teeSetId);

        TextView titleTV = (TextView)findViewById(R.id.textViewTeeTitle);
        // With several courses the title uses the first course's tee set and facility name.
        if(this.multiTee){
            CourseInfo courseInfo = CourseInfo.fromCourse(courseList.getCourse(0));
            CourseTeeSet teeSet = TeeUtils.getInstance(this).findTeeSet(courseInfo, teeSetId, true);

            String teeColorText = TeeUtils.getTeeName(teeSet)  + " " + AppUtils.getGenderName(teeSet.gender_);
            String headerText = teeColorText + " - " + courseInfo.getFacilityName();
            titleTV.setText(headerText);
        }
        else titleTV.setText("Tee summary");

        populateTees();
    }
}
