package com.pelsatro.golfpad.statistics.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import shared.util.ClubLabels;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.score.ScoringSettingsActivity;
import com.pelsatro.golfpad.statistics.course.map.ShotsMapActivity;

import app.util.text.outline.LogMessageBuilder;
import app.golf.core.screens.course.CourseActivityBase;
import app.golf.core.screens.course.map.MapMode;
import app.golf.core.stats.shots.ClubUsageStats;
import app.golf.core.stats.shots.ClubUsageStats.ClubUsageEntry;
import app.golf.core.stats.shots.filter.ShotFilterSpec;
import app.golf.core.stats.shots.filter.ShotStatValue;
import app.golf.core.stats.shots.metric.ShotCollector;
import app.golf.core.stats.shots.metric.StatMetric;
import app.golf.core.stats.common.StatDisplayValue;
import app.golf.core.stats.common.StatFilter;
import app.golf.core.stats.common.RoundFilters.ClubFilter;
import app.golf.core.stats.common.RoundFilters.HoleFilter;
import app.golf.core.stats.common.format.FormattedStat;
import app.golf.core.stats.hero.StatResult;
import app.golf.core.stats.hero.collect.StatCollector;
import app.golf.core.stats.hero.collect.StatType;
import app.golf.core.premium.PremiumChecker;
import app.golf.core.settings.ScoringSettingsProvider;
import app.golf.core.context.StatContext;
import d.b.a.u1.ActivityHelper;
import app.golf.core.model.Course2;
import app.golf.core.model.round.Round2;
import app.golf.core.model.round.RoundSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HoleStatisticsActivity extends CourseActivityBase
{
  public Course2 course;
  public String courseId;
  public int holeIndex;
  public List<RoundSummary> rounds;
  public ScoringSettings scoringSettings;

  public final View.OnClickListener upgradeClickListener = (v)-> {
    // Guards against a null view, since the listener needs its context to build the intent.
    if( v == null ) return;
    final Intent intent = new Intent( v.getContext(), UpgradeActivity.class );
    startActivity( intent );
  };

  @Override
  public void loadCourseData() {
    final Intent intent = getIntent();

    this.courseId = intent.getStringExtra( "course_id" );
    this.rounds = this.loadRounds( this.courseId, true );
    // With no rounds there is no course to read, so the screen closes instead of showing an empty
    // page.
    if( this.rounds.size() == 0 ) {
      this.finish();
      return;
    }

    // The course is taken from the first round, and all rounds are loaded for the same course id.
    this.course = ( (Round2) this.rounds.get( 0 ) ).getCourse();

    this.refreshHole();
  }

  public interface StatRow {
    void addTo( ViewGroup container );

    boolean hasValue();
  }

  /**
   * A row with one value, shown in the second column. It is skipped entirely when the value is
   * empty.
   */
  public class SingleStatRow implements StatRow {
    public final FormattedStat formatter;
    public final String label;
    public final StatDisplayValue value;

    public SingleStatRow( final String label, final StatType stat, final StatResult result ) {
      this.formatter = stat.getFormat();
      this.label = label;
      this.value = result;
    }

    public SingleStatRow( final String label, final StatMetric stat, final ShotStatValue result,
        final StatContext ctx ) {
      this.formatter = stat.getFormat( ctx );
      this.label = label;
      this.value = result;
    }

    @Override
    public void addTo( final ViewGroup container ) {
      if( !this.hasValue() ) return;
      final String value = this.formatter.format( this.value, true );
      HoleStatisticsActivity.addRow( HoleStatisticsActivity.this, container, this.label,
          null, value, null, false );
    }

    @Override
    public boolean hasValue() {
      return this.value.hasValue();
    }
  }

  /**
   * A row comparing two values, one for each of the top two clubs. When only one club was used,
   * the first column is left blank.
   */
  public class ComparisonStatRow implements StatRow {
    public final StatDisplayValue firstValue, secondValue;
    public final FormattedStat formatter;
    public final String label;

    public ComparisonStatRow( final String label, final StatType stat, final StatResult firstResult,
        final StatResult secondResult ) {
      this.formatter = stat.getFormat();
      this.label = label;
      this.firstValue = firstResult;
      this.secondValue = secondResult;
    }

    public ComparisonStatRow( final String label, final StatMetric stat,
      final ShotStatValue firstResult, final ShotStatValue secondResult,
      final StatContext ctx ) {
      this.formatter = stat.getFormat( ctx );
      this.label = label;
      this.firstValue = firstResult;
      this.secondValue = secondResult;
    }

    @Override
    public void addTo( final ViewGroup container ) {
      if( !this.hasValue() ) return;
      // An empty string rather than null, so the single-club layout leaves the first column blank.
      final String firstValue = ( this.firstValue == null ) ? ""
          : this.formatter.format( this.firstValue, true );
      final String secondValue = this.formatter.format( this.secondValue, true );

      HoleStatisticsActivity.addRow( HoleStatisticsActivity.this, container, this.label,
          firstValue, secondValue, null, false );
    }

    @Override
    public boolean hasValue() {
      // The row shows when either side has data. firstValue may be null in the single-club case,
      // but secondValue must not be.
      return this.secondValue.hasValue() || ( ( this.firstValue != null )
          && this.firstValue.hasValue() );
    }
  }

  public class LockedStatRow implements StatRow {
    public final String label;

    public LockedStatRow( final String label ) {
      this.label = label;
    }

    @Override
    public void addTo( final ViewGroup container ) {
      HoleStatisticsActivity.addRow( HoleStatisticsActivity.this, container, this.label,
          null, null, HoleStatisticsActivity.this.upgradeClickListener, true );
    }

    @Override
    public boolean hasValue() {
      // A locked row always counts as data, so its section is shown even when nothing was
      // recorded. For non-premium users the scoring section always holds a locked putts row, so
      // the "no shots" message below never appears for them.
      return true; // show the locked rows
    }
  }

  /**
   * A 'link' row is a row that just has arrow on the right and single text cell in the middle. When
   * clicked, fires the provided on click listener.
   */
  public class LinkRow implements StatRow {
    public final View.OnClickListener clickListener;
    public final String label;

    public LinkRow( final String label, final View.OnClickListener clickListener ) {
      this.label = label;
      this.clickListener = clickListener;
    }

    @Override
    public void addTo( final ViewGroup container ) {
      HoleStatisticsActivity.addRow( HoleStatisticsActivity.this, container, this.label,
          null, null, this.clickListener, false );
    }

    @Override
    public boolean hasValue() {
      // A link row alone never makes its section visible. The approach section, which always
      // starts with "Map view", is skipped unless one of its stats has a value.
      return false;
    }
  }

  /**
   * Pairs a club's usage count with the hole total so the share can be shown as a percent.
   */
  public static class ClubShareEntry extends ClubUsageEntry {
    public int total;

    public ClubShareEntry( final ClubUsageEntry c, final int total ) {
      super( c.club, c.count );
      this.total = total;
    }

    public int percent() {
      // Share rounded to the nearest whole percent. For example, count 3 of total 7 gives 300 / 7
      // = 42.86, plus 0.5 is 43.36, truncated to 43.
      return (int) ( ( (float) ( this.count * 100 ) ) / this.total + 0.5 );
    }
  }

  public class ClubChoiceRow implements StatRow {
    public final ClubShareEntry firstClub, secondClub;

    public ClubChoiceRow( final ClubShareEntry first, final ClubShareEntry second ) {
      this.firstClub = first;
      this.secondClub = second;
    }

    public final String describeClub( final ClubShareEntry club ) {
      final String clubName = ClubLabels.getName( club.club );
      final String clubDist = ClubLabels.getDistanceText( club.club,
          ScoringSettingsProvider.get( getApplicationContext() ) );

      String s = clubName;
      // The distance is appended only when ClubLabels has one, so the name does not end in a
      // dangling " - ".
      if( !clubDist.isEmpty() ) {
        s = LogMessageBuilder.concat( clubName, " - ", clubDist );
      }
      // Percent on the first line, then the club text, matching the row's three-line maximum.
      return club.percent() + "%\n" + s;
    }

    @Override
    public void addTo( final ViewGroup container ) {
      final String firstClubDescription = ( this.firstClub == null ) ? null
          : this.describeClub( this.firstClub );
      final String secondClubDescription = this.describeClub( this.secondClub );

      // Tapping the club choice row opens the full club usage view for the same course and hole.
      final OnClickListener clubChoiceChartCB = (v)-> {
        final Intent intent = new Intent( HoleStatisticsActivity.this,
            ClubsUsageActivity.class );
        intent.putExtra( "course_id", courseId );
        intent.putExtra( "hole_number", holeIndex );
        startActivity( intent );
      };

      HoleStatisticsActivity.addRow( HoleStatisticsActivity.this, container, "Club choice",
          firstClubDescription, secondClubDescription,
          clubChoiceChartCB, false );
    }

    @Override
    public boolean hasValue() {
      // secondClub holds the only or the second most used club. The first club is null when just
      // one club was used.
      return this.secondClub != null;
    }
  }

  public final void refreshHole() {
    final TextView holeView = this.findViewById( R.id.textViewHole );
    // holeIndex is zero-based. Hole 0 is shown as "1".
    holeView.setText( LogMessageBuilder.builder( "" ).append( this.holeIndex + 1 ).toString() );

    final TextView parView = this.findViewById( R.id.textViewPar );
    parView.setText( LogMessageBuilder.builder( "" ).append( this.course.getHole(
        this.holeIndex ).getPar() ).toString() );

    final TextView titleView = this.findViewById( R.id.textViewTitle );
    titleView.setText( this.course.toString() );

    final Context appCtx = this.getApplicationContext();
    final boolean premiumFeatures = PremiumChecker.get( appCtx )
        .isPremium();

    final Map<String, List<StatRow>> sections = new LinkedHashMap<>();

    final StatCollector heroStatCollector = new StatCollector();
    final ShotCollector shotStatCollector = new ShotCollector();

    final StatFilter allClubsFilter = new StatFilter( false );

    List<StatRow> rows = new ArrayList<>();
    this.addStat( StatType.AVERAGE_SCORE, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.EAGLES_OR_BETTER, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.BIRDIES, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.PARS, allClubsFilter, rows, heroStatCollector,
        false );
    this.addStat( StatType.BOGEYS, allClubsFilter, rows, heroStatCollector,
        false );
    this.addStat( StatType.DOUBLE_BOGEYS, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.TRIPLES, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.PUTTS, allClubsFilter, rows, heroStatCollector,
        !premiumFeatures );
    this.addStat( StatType.PENALTIES, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.SAND, allClubsFilter, rows, heroStatCollector,
        !premiumFeatures );
    this.addStat( StatType.PARS_FROM_SANDS, allClubsFilter, rows,
        heroStatCollector, !premiumFeatures );
    sections.put( "scoring", rows );

    // Driving

    {
      final ShotCollector clubsShotCollector = new ShotCollector();
      // This uses its own collector so club usage is counted for this hole before the driving rows
      // are chosen. The shared collectors only run at the end of refreshHole.
      final ClubUsageStats clubs = new ClubUsageStats(
          new ShotFilterSpec.CombinedFilter(
              new ShotFilterSpec.AllClubsFilter(),
              new ShotFilterSpec.ClubTypeFilter( Club.ClubType.UNKNOWN ) ) );
      clubsShotCollector.stats.add( clubs );
      clubsShotCollector.collect( this.rounds, -1, new HoleFilter( this.holeIndex ) );

      final List<ClubUsageEntry> usage = clubs.entries;
      // Sorted in reverse natural order so the most used clubs come first. The loop below picks at
      // most the top two.
      Collections.sort( usage, Collections.reverseOrder() );
      final int total = clubs.total;

      final List<ClubShareEntry> clubUsage = new ArrayList<>();
      for( final ClubUsageEntry club : usage ) {
        // This break relies on the descending sort leaving no non-zero entry after the first zero.
        // Clubs with no shots are never shown.
        if( club.count == 0 ) break;
        if( clubUsage.size() == 2 ) break; // show at most the top two clubs
        clubUsage.add( new ClubShareEntry( club, total ) );
      }

      // The driving section is added only if some club was used on this hole.
      if( clubUsage.size() != 0 ) {
        rows = new ArrayList<>();
        final StatContext context = ActivityHelper.getStatContext( this );

        final OnClickListener drivingMapCB = (v) -> this.openMap( MapMode.DRIVING );

        rows.add( new LinkRow( "Map view", drivingMapCB ) );

        final StatFilter firstClubFilter;
        final StatFilter secondClubFilter;
        final ShotFilterSpec.ClubUsageFilter firstClubUsageFilter;
        final ShotFilterSpec.ClubUsageFilter secondClubUsageFilter;
        // With a single club it goes in the second slot and the first stays null.
        // ComparisonStatRow and addNamedPairedStat both treat a null first value or filter as "one
        // club only", while the second is never null.
        if( clubUsage.size() == 1 ) {
          final ClubShareEntry club = clubUsage.get( 0 );
          rows.add( new ClubChoiceRow( null, club ) );
          firstClubFilter = null;
          firstClubUsageFilter = null;
          secondClubFilter = new StatFilter( false,
              new ClubFilter( club.club ) );
          secondClubUsageFilter = new ShotFilterSpec.ClubUsageFilter( club.club );
        } else {
          final ClubShareEntry first = clubUsage.get( 0 );
          final ClubShareEntry second = clubUsage.get( 1 );
          rows.add( new ClubChoiceRow( first, second ) );
          firstClubFilter = new StatFilter( false, new ClubFilter( first.club ) );
          firstClubUsageFilter = new ShotFilterSpec.ClubUsageFilter( first.club );
          secondClubFilter = new StatFilter( false, new ClubFilter( second.club ) );
          secondClubUsageFilter = new ShotFilterSpec.ClubUsageFilter( second.club );
        }

        this.addNamedPairedStat( "Fairways hit", StatType.FAIRWAY_HIT, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, false );
        this.addPairedStat( StatType.FAIRWAY_LEFT, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, !premiumFeatures );
        this.addPairedStat( StatType.FAIRWAY_RIGHT, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, !premiumFeatures );
        this.addPairedStat( StatType.FAIRWAY_SHORT, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, !premiumFeatures );
        this.addPairedStat( StatType.FAIRWAY_LONG, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, !premiumFeatures );

        final StatMetric distanceStat = StatMetric.AVERAGE_DISTANCE;
        {
          final String label = "Average distance";
          if( !premiumFeatures ) {
            rows.add( new LockedStatRow( label ) );
          } else if( clubUsage.size() == 1 ) {
            final ShotStatValue shotsStatResult = distanceStat.createValue(
                secondClubUsageFilter, context );
            rows.add( new ComparisonStatRow( label, distanceStat, null,
                shotsStatResult, context ) );
            shotStatCollector.stats.add( shotsStatResult );
          } else {
            final ShotStatValue shotsStatResult = distanceStat.createValue(
                firstClubUsageFilter, context );
            final ShotStatValue shotsStatResult2 = distanceStat.createValue(
                secondClubUsageFilter, context );
            rows.add( new ComparisonStatRow( label, distanceStat,
                shotsStatResult, shotsStatResult2, context ) );
            shotStatCollector.stats.add( shotsStatResult );
            shotStatCollector.stats.add( shotsStatResult2 );
          }
        }

        this.addPairedStat( StatType.AVERAGE_SCORE, firstClubFilter,
            secondClubFilter, rows, heroStatCollector, !premiumFeatures );
        sections.put( "driving", rows );
      }
    }

    // Approach

    rows = new ArrayList<>();

    final OnClickListener approachMapCB = (v) -> this.openMap( MapMode.APPROACH );

    rows.add( new LinkRow( "Map view", approachMapCB ) );

    final StatContext appContext = ActivityHelper.getStatContext( this );
    final ShotFilterSpec allShots = new ShotFilterSpec.AnyShotFilter();
    {
      final StatMetric distanceStat = StatMetric.DISTANCE_TO_GREEN;
      final String label = distanceStat.getLabel();
      this.addDistanceStat( label, distanceStat, allShots, appContext,
          rows, shotStatCollector, false );
    }
    {
      final StatMetric distanceStat = StatMetric.AVERAGE_DISTANCE;
      this.addDistanceStat( "Shot distance", distanceStat, allShots,
          appContext, rows, shotStatCollector, !premiumFeatures );
    }
    this.addStat( StatType.GIR_OVERALL, allClubsFilter, rows,
        heroStatCollector, false );
    this.addStat( StatType.GREEN_OR_FRINGE, allClubsFilter, rows,
        heroStatCollector, !premiumFeatures );

    sections.put( "approach", rows );

    // Short game & putting

    rows = new ArrayList<>();

    this.addStat( StatType.ONE_PUTT, allClubsFilter, rows,
        heroStatCollector, !premiumFeatures );
    this.addStat( StatType.TWO_PUTTS, allClubsFilter, rows,
        heroStatCollector, !premiumFeatures );
    this.addStat( StatType.THREE_PUTTS, allClubsFilter, rows,
        heroStatCollector, !premiumFeatures );

    {
      // Putt length is a premium stat. Free users see a locked row in its place.
      if( premiumFeatures ) {
        final StatContext ctx = ActivityHelper.getStatContext( this );
        final ShotFilterSpec averagePuttFilterSpec = new ShotFilterSpec.AveragePuttFilter();

        final ShotStatValue shotsStatResult = StatMetric.AVERAGE_PUTT_DISTANCE.createValue(
            averagePuttFilterSpec, ctx );
        shotStatCollector.stats.add( shotsStatResult );
        rows.add( new SingleStatRow( "First putt length",
            StatMetric.AVERAGE_PUTT_DISTANCE, shotsStatResult, ctx ) );
      } else {
        rows.add( new LockedStatRow( "First putt length" ) );
      }
    }

    sections.put( "short game and putting", rows );

    final HoleFilter slopeFilter = new HoleFilter( this.holeIndex );
    // Every row built above holds a result object that is registered with heroStatCollector or
    // shotStatCollector but is still empty. The two collect calls fill those objects for this hole
    // only, so they must run after all rows are added and before the hasValue checks below. Moving
    // them earlier would leave later stats empty.
    heroStatCollector.collect( this.rounds, -1, slopeFilter, this.scoringSettings );

    shotStatCollector.collect( this.rounds, -1, slopeFilter );

    final ViewGroup container = (ViewGroup) this.findViewById( R.id.container );
    // refreshHole runs again on every hole change, so old rows are removed before new ones are
    // added.
    container.removeAllViews();

    boolean anySectionFound = false;
    // A section gets a header only if at least one row reports hasValue. Sections keep their
    // insertion order from the LinkedHashMap, and each key is shown as the header text.
    for( final Entry<String, List<StatRow>> e : sections.entrySet() ) {
      boolean hasData = false;
      for( final StatRow r : e.getValue() ) {
        if( r.hasValue() ) {
          hasData = true;
          break;
        }
      }
      if( !hasData ) continue;
      anySectionFound = true;
      final String sectionName = e.getKey();

      final TextView header = new TextView( this );
      header.setLayoutParams( new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT ) );
      header.setGravity( Gravity.BOTTOM );
      header.setPadding( ActivityHelper.dpToPx( this, 5 ), 0, 0, 0 );
      header.setMinHeight( ActivityHelper.dpToPx( this, 50 ) );
      header.setTextColor( this.getResources().getColor(
          R.color.light_gray ) );
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the header size follows the user's font scale.
      header.setTextSize( 2, 16 );
      header.setTypeface( null, Typeface.BOLD );
      header.setText( sectionName );
      container.addView( header );

      final View delimiter = new View( this );
      delimiter.setLayoutParams( new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ActivityHelper.dpToPx( this, 2 ) ) );
      delimiter.setBackgroundResource( R.color.stat_row_delimiter );
      container.addView( delimiter );

      for( final StatRow row : e.getValue() ) {
        row.addTo( container );
      }
    }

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
  public void onActivityResult( final int requestCode, final int resultCode,
      final Intent data ) {
    super.onActivityResult( requestCode, resultCode, data );

    if( resultCode != Activity.RESULT_OK ) return;

    switch( requestCode ) {
      // This is the same request code that openMap passes to startActivityForResult. The map
      // reports the hole it ended on, and the view is rebuilt only when that hole differs.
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
    // Stops at the last hole. Indexes run from 0 to getHoleCount() - 1.
    if( this.holeIndex >= this.course.getHoleCount() - 1 ) return;
    this.holeIndex++;
    this.refreshHole();
  }

  public void onButtonPrevClick( final View v ) {
    // Stops at the first hole, index 0.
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
    // Without a course id nothing can be loaded, so the activity closes before requesting a load.
    if( ( extras == null ) || ( extras.getString( "course_id" ) == null ) ) {
      this.finish();
      return;
    }

    // A restored state takes precedence over the launch extras, so rotation keeps the hole the
    // user moved to. getInt falls back to 0, the first hole, when the key is absent.
    if( savedInstanceState != null ) {
      this.holeIndex = savedInstanceState.getInt( "hole_number" );
    } else {
      this.holeIndex = extras.getInt( "hole_number" );
    }

    this.scoringSettings = ScoringSettingsActivity.loadSettings( this );

    this.requestLoad();
  }

  @Override
  public void onSaveInstanceState( final Bundle outState ) {
    super.onSaveInstanceState( outState );
    outState.putInt( "hole_number", this.holeIndex );
  }

  public final void addStat( final StatType statType, final StatFilter filter,
      final List<StatRow> rows, final StatCollector collector, final boolean lock ) {
    final String statLabel = statType.getLabel();

    // A locked stat creates no result and registers nothing with the collector, so it costs no
    // collection work.
    if( lock ) {
      rows.add( new LockedStatRow( statLabel ) );
      return;
    }

    final StatResult statResult = statType.createResult( filter, false );
    rows.add( new SingleStatRow( statLabel, statType, statResult ) );
    collector.results.add( statResult );
  }

  public final void addPairedStat( final StatType stat, final StatFilter firstFilter,
      final StatFilter secondFilter, final List<StatRow> rows, final StatCollector collector,
      final boolean lock ) {
    final String statLabel = stat.getLabel();
    this.addNamedPairedStat( statLabel, stat, firstFilter, secondFilter, rows, collector, lock );
  }

  public final void addNamedPairedStat( final String label, final StatType stat,
      final StatFilter firstFilter, final StatFilter secondFilter, final List<StatRow> rows,
      final StatCollector collector, final boolean lock ) {
    if( lock ) {
      rows.add( new LockedStatRow( label ) );
      return;
    }

    // A null first filter means only one club is shown, so only the second result is created and
    // collected.
    if( firstFilter == null ) {
      final StatResult statResult2 = stat.createResult( secondFilter, false );
      collector.results.add( statResult2 );
      rows.add( new ComparisonStatRow( label, stat, null,
          statResult2 ) );
      return;
    }

    final StatResult statResult = stat.createResult( firstFilter, false );
    final StatResult statResult2 = stat.createResult( secondFilter, false );

    collector.results.add( statResult );
    collector.results.add( statResult2 );
    rows.add( new ComparisonStatRow( label, stat, statResult,
        statResult2 ) );
  }

  public final void addDistanceStat( final String label, final StatMetric metric,
      final ShotFilterSpec filter, final StatContext ctx, final List<StatRow> rows,
      final ShotCollector collector, final boolean lock ) {
    if( lock ) {
      rows.add( new LockedStatRow( label ) );
      return;
    }

    final ShotStatValue stat = metric.createValue( filter, ctx );
    rows.add( new SingleStatRow( label, metric, stat, ctx ) );
    collector.stats.add( stat );
  }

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

    // Locked rows hide both values and show the premium bar instead. Any text passed in is
    // ignored.
    if( lock ) {
      currentValueView.setVisibility( View.GONE );
      avgValueView.setVisibility( View.GONE );
      row.findViewById( R.id.premiumBar ).setVisibility( View.VISIBLE );
    } else {
      // Null values become empty text, so a half-empty comparison still lays out both columns.
      currentValueView.setText( ( currentValue == null ) ? "" : currentValue );
      avgValueView.setText( ( avgValue == null ) ? "" : avgValue );
      currentValueView.setMaxLines( 3 );
      avgValueView.setMaxLines( 3 );
    }

    // Locked rows still take a listener, the upgrade handler, so tapping them opens the upgrade
    // screen.
    if( clickListener != null ) {
      row.setOnClickListener( clickListener );
    }

    // The arrow is kept only on rows that can be tapped and are not locked. INVISIBLE keeps its
    // space so columns stay aligned.
    if( ( clickListener == null ) || lock ) {
      row.findViewById( R.id.arrowImg ).setVisibility( View.INVISIBLE );
    }

    container.addView( row );

    final View delimiter = new View( p );
    // A 1 px line between rows. Section headers use a 2 dp line instead.
    delimiter.setLayoutParams( new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
        1 ) );
    delimiter.setBackgroundResource( R.color.stat_row_delimiter );
    container.addView( delimiter );
  }

  public final void openMap( final MapMode mapMode ) {
    final Intent intent = new Intent( this, ShotsMapActivity.class );
    intent.putExtra( "course_id", this.courseId );
    intent.putExtra( "selected_hole", this.holeIndex );
    // The mode is sent as its ordinal, so the receiver depends on MapMode keeping its constant
    // order.
    intent.putExtra( "map_mode", mapMode.ordinal() );
    // Request code 12 is matched in onActivityResult to pick up "selected_hole".
    startActivityForResult( intent, 12 );
  }
}
