/*
 * Shows per-hole statistics for one course over its loaded rounds and lets the user move between
 * holes. onCreate picks the hole number, preferring saved state over the intent, and calls the
 * inherited refresh. loadCourseList loads the rounds and takes the course from the first one, then
 * calls refreshHole. refreshHole clears the shared container and hands this activity to the stats
 * helper as a row constructor. The helper's header and row callbacks append views to that
 * container, and markAdded records that some section had data. The next and previous buttons and a
 * hole picked on the shots map change holeIndex, and each change rebuilds the view.
 */
package com.pelsatro.golfpad.statistics.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.statistics.course.map.MapMode;
import com.pelsatro.golfpad.statistics.course.map.ShotsMapActivity;
import com.pelsatro.golfpad.stats.StatsHelper;

import helpers.ActivityHelper;

import java.util.List;

public class HoleStatisticsActivity extends CourseActivityBase
    implements StatsHelper.IHoleDetailsStatRowConstructor
{
  /**
   * Taken from the first loaded round, so it is only set once loadCourseList has found at least
   * one round.
   */
  public CourseContainer course;
  public String courseId;
  /**
   * Zero-based: index 0 is shown as hole "1", and the next and previous handlers keep it between 0
   * and getHoleCount() - 1.
   */
  public int holeIndex;
  public List<RoundContainer> rounds;
  public ScoringSettings scoringSettings;
  /** Where refreshHole puts the rows of the hole shown; set while the rows are made. */
  public ViewGroup container;
  /**
   * Reset before each rebuild and set through markAdded; if it is still false afterwards,
   * refreshHole shows the no-shots message instead of rows.
   */
  public boolean anySectionFound;

  public final View.OnClickListener upgradeClickListener = (v)-> {
    // The view's context is needed to build the intent, so a null view does nothing.
    if( v == null ) return;
    final Intent intent = new Intent( v.getContext(), UpgradeActivity.class );
    startActivity( intent );
  };

  @Override
  public void loadCourseList() {
    final Intent intent = getIntent();

    this.courseId = intent.getStringExtra( "course_id" );
    this.rounds = this.loadRounds( this.courseId, true );
    // With no rounds the activity closes here, before rounds.get(0) below could fail on an empty
    // list.
    if( this.rounds.size() == 0 ) {
      this.finish();
      return;
    }

    this.course = this.rounds.get( 0 ).getOwnerCourseContainer();

    this.refreshHole();
  }

  public final void refreshHole() {
    final TextView holeView = this.findViewById( R.id.textViewHole );
    holeView.setText( "" + ( this.holeIndex + 1 ) );

    final TextView parView = this.findViewById( R.id.textViewPar );
    parView.setText( "" + this.course.getHole(
        this.holeIndex ).getPar() );

    final TextView titleView = this.findViewById( R.id.textViewTitle );
    titleView.setText( this.course.toString() );

    // Must be assigned before makeHoleDetailsRows runs, because every add callback appends to this
    // field rather than to a local.
    this.container = (ViewGroup) this.findViewById( R.id.container );
    container.removeAllViews();

    // The hole's sections (scoring, driving with the two most used tee clubs, approach, short game
    // and putting) over the rounds, for this hole only. A section gets a header only if one of its
    // rows has a value; locked rows count, map links do not.
    anySectionFound = false;
    // Passing this makes the helper call back into the add methods below, in the order it builds
    // the sections.
    getStatsHelper().makeHoleDetailsRows( this.holeIndex, this.rounds, this );

    if( !anySectionFound ) {
      // display message
      final TextView msgText = new TextView( this );
      msgText.setLayoutParams( new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT ) );
      msgText.setPadding( 0, ActivityHelper.dpToPx( this, 50 ), 0, 0 );
      msgText.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
      msgText.setText( "There are no shots on this hole" );
      container.addView( msgText );
    }
  }

  @Override
  public void addHeader( final String sectionName ) {
    final TextView header = new TextView( this );
    header.setLayoutParams( new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT ) );
    header.setGravity( Gravity.BOTTOM );
    header.setPadding( ActivityHelper.dpToPx( this, 5 ), 0, 0, 0 );
    header.setMinHeight( ActivityHelper.dpToPx( this, 50 ) );
    header.setTextColor( this.getResources().getColor(
        R.color.light_gray ) );
    header.setTextSize( 2, 16 );
    header.setTypeface( null, Typeface.BOLD );
    header.setText( sectionName );
    container.addView( header );

    final View delimiter = new View( this );
    delimiter.setLayoutParams( new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ActivityHelper.dpToPx( this, 2 ) ) );
    delimiter.setBackgroundResource( R.color.stat_row_delimiter );
    container.addView( delimiter );
  }

  @Override
  public void addClubUsageRow( final String name, final String value1, final String value2 ) {
    // The lambda reads courseId and holeIndex when clicked, so it opens the club usage chart for
    // whichever hole is shown at that moment.
    final OnClickListener clubChoiceChartCB = (v)-> {
      final Intent intent = new Intent( HoleStatisticsActivity.this,
          ClubsUsageActivity.class );
      intent.putExtra( "course_id", courseId );
      intent.putExtra( "hole_number", holeIndex );
      startActivity( intent );
    };
    // The values go in swapped, as in addValueRow: value2 fills the first (currentValue) column
    // and value1 the second (avgValue) column.
    HoleStatisticsActivity.addRow( this, container, name, value2, value1, clubChoiceChartCB, false );
  }

  /**
   * value1 is the only value or the second most used club's, shown in the second column; value2
   * the most used club's, in the first column (blank with one club or for a single value).
   */
  @Override
  public void addValueRow( final String name, final String value1, final String value2 ) {
    HoleStatisticsActivity.addRow( this, container, name, value2, value1, null, false );
  }

  @Override
  public void addPremiumRow( final String name ) {
    // A locked row hides both value cells and shows the premium bar; addRow also hides its arrow,
    // although a tap still opens the upgrade screen.
    HoleStatisticsActivity.addRow( this, container, name, null, null, this.upgradeClickListener, true );
  }

  /**
   * A 'link' row is a row that just has arrow on the right and single text cell in the middle. When
   * clicked, it opens the map of the drives (driving section) or of the approaches.
   */
  @Override
  public void addMapRow( final String txt, final boolean driving ) {
    // The mode is chosen from the driving flag: true opens the drives map, false the approaches
    // map.
    final OnClickListener mapCB = (v) -> this.openMap( driving ? MapMode.DRIVING : MapMode.APPROACH );
    HoleStatisticsActivity.addRow( this, container, txt, null, null, mapCB, false );
  }

  @Override
  public void markAdded() {
    anySectionFound = true;
  }

  @Override
  public void onActivityResult( final int requestCode, final int resultCode,
      final Intent data ) {
    super.onActivityResult( requestCode, resultCode, data );

    // A cancelled or failed map result leaves the current hole as it is.
    if( resultCode != Activity.RESULT_OK ) return;

    switch( requestCode ) {
      // 12 is the request code openMap uses, so this case handles only ShotsMapActivity results.
      case 12: {
        // from map
        final int newHole = data.getIntExtra( "selected_hole", this.holeIndex );
        if( newHole == this.holeIndex ) break;
        this.holeIndex = newHole;
        this.refreshHole();
        break;
      }
    }
  }

  public void onButtonNextClick( final View v ) {
    // Stops on the last hole; with 18 holes, index 17 is the limit.
    if( this.holeIndex >= this.course.getHoleCount() - 1 ) return;
    this.holeIndex++;
    this.refreshHole();
  }

  public void onButtonPrevClick( final View v ) {
    // Stops on the first hole, index 0.
    if( this.holeIndex <= 0 ) return;
    this.holeIndex--;
    this.refreshHole();
  }

  @Override
  public void onCreate( final Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    this.setContentView( R.layout.activity_statistics_hole );

    final Intent intent = this.getIntent();
    final Bundle extras = intent.getExtras();
    // Without a course id there is nothing to load, so the activity closes before reading the hole
    // number.
    if( ( extras == null ) || ( extras.getString( "course_id" ) == null ) ) {
      this.finish();
      return;
    }

    // Saved state takes priority, so after recreation the hole the user moved to is shown, not the
    // one first passed in the intent.
    if( savedInstanceState != null ) {
      this.holeIndex = savedInstanceState.getInt( "hole_number" );
    } else {
      this.holeIndex = extras.getInt( "hole_number" );
    }

    this.scoringSettings = getProps().getScoringSettings();

    this.refresh();
  }

  @Override
  public void onSaveInstanceState( final Bundle outState ) {
    super.onSaveInstanceState( outState );
    // Stored under the same key as the intent extra; onCreate reads it back.
    outState.putInt( "hole_number", this.holeIndex );
  }

  /**
   * Inflates one stat_row and fills its label and two value cells, then appends it to the
   * container followed by a thin delimiter.
   */
  public static void addRow( final HoleStatisticsActivity p,
      final ViewGroup container, final String rowLabel, final String currentValue,
      final String avgValue, final View.OnClickListener clickListener,
      final boolean lock ) {
    final View row = p.getLayoutInflater().inflate( R.layout.stat_row, container,
        false );

    final TextView labelView = row.findViewById( R.id.rowLabel );
    labelView.setText( rowLabel );

    final TextView currentValueView = row.findViewById( R.id.currentValue );
    final TextView avgValueView = row.findViewById( R.id.avgValue );

    if( lock ) {
      currentValueView.setVisibility( View.GONE );
      avgValueView.setVisibility( View.GONE );
      row.findViewById( R.id.premiumBar ).setVisibility( View.VISIBLE );
    } else {
      // A null value shows as an empty cell, as for the first column of single-value rows.
      currentValueView.setText( ( currentValue == null ) ? "" : currentValue );
      avgValueView.setText( ( avgValue == null ) ? "" : avgValue );
      currentValueView.setMaxLines( 3 );
      avgValueView.setMaxLines( 3 );
    }

    if( clickListener != null ) {
      row.setOnClickListener( clickListener );
    }

    // The arrow shows only on unlocked rows that have a listener, so plain value rows and premium
    // rows show none.
    if( ( clickListener == null ) || lock ) {
      row.findViewById( R.id.arrowImg ).setVisibility( View.INVISIBLE );
    }

    container.addView( row );

    final View delimiter = new View( p );
    delimiter.setLayoutParams( new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
        1 ) );
    delimiter.setBackgroundResource( R.color.stat_row_delimiter );
    container.addView( delimiter );
  }

  public final void openMap( final MapMode mapMode ) {
    final Intent intent = new Intent( this, ShotsMapActivity.class );
    intent.putExtra( "course_id", this.courseId );
    intent.putExtra( "selected_hole", this.holeIndex );
    // The mode is sent as its ordinal, so the map screen must decode it with the same MapMode
    // order.
    intent.putExtra( "map_mode", mapMode.ordinal() );
    startActivityForResult( intent, 12 );
  }
}
