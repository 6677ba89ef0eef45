package settingsui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.score.ScoringSettingsActivity;

import java.util.List;


import base.BaseActivity2;
import base.ProtoBundles;
import courses.CourseOrdering;
import databinding.ActivityRoundSettingsBinding;

/**
 * Base of the new-round screens: the round being set up (the current round, or a new one), its
 * course and scoring cards, the players, and the start flow. Starting without a course first asks
 * for one; the flow ends in onFlowFinished (cancelled when no course was chosen).
 */
public class RoundBaseActivity extends BaseActivity2 {
    public static final int REQUEST_COURSE = 7;

    public ActivityRoundSettingsBinding binding;
    public RoundService roundService;
    /** The course step is settled: a course was chosen, or the nearest one was looked for. */
    public boolean hasCourse;
    private boolean mCourseSelected;
    private boolean mScoringNext;
    private boolean mStartAfterCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundManager roundManager = getRoundManager();
        roundService = roundManager.hasCurrentRound() ? roundManager.getCurrentRoundService()
                : roundManager.createNewRoundService(true);
        mCourseSelected = roundManager.hasActiveRound();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_round_settings);
        binding.courseCard.setOnCardClickListener(view -> onCourseSettingsChosen(false));
        binding.scoringCard.setOnCardClickListener(view -> onScoringSettingsChosen());
        binding.startButton.setOnClickListener(view -> startRound());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCourseCard();
        refreshViews();
    }

    public void refreshViews() {
        updateTeamView();
    }

    public final void updateCourseCard() {
        CourseContainer course = roundService.getCourseContainer();
        binding.courseCard.setText(!mCourseSelected ? "" : course.isUncharted() ? "Uncharted" : course.toString());
        binding.scoringCard.setText(CourseOrdering.scoringMethodTitle(roundService.getScoringMethod()));
    }

    /** Lists the round's golfers by name. */
    public void updateTeamView() {
        List<Object> players = binding.teamPlayers;
        players.clear();
        roundService.getRoundContainer().forEachPlayer(player -> players.add(player.getName()));
    }

    public boolean isCourseSelected() {
        return mCourseSelected;
    }

    public boolean canAddGolfer() {
        return !isFinishing();
    }

    public DialogManager getDialogManager() {
        return new DialogManager(getContextHelper());
    }

    public void dismissPendingDialog() {
        dismissProgress();
    }

    public void clearLeaderboard() {
        binding.leaderboardCard.setText("");
    }

    /** Loads the nearest course onto the round; a failed lookup settles the course step too. */
    public static CourseLoader.Delegate createCourseCallback(RoundBaseActivity activity) {
        return new CourseLoader.Delegate() {
            @Override
            public void onCourseLoaderDataReceived(CourseList.Builder courses) {
                activity.setCourses(courses.build());
                activity.onCourseLoaded();
            }

            @Override
            public void onCourseLoaderFailed() {
                activity.onCourseLoaded();
            }
        };
    }

    public void onCourseLoaded() {
        hasCourse = true;
        dismissPendingDialog();
        updateCourseCard();
        refreshViews();
    }

    /** Puts the courses on the round (none: uncharted) and gives each player the default tee. */
    public final void setCourses(CourseList courses) {
        roundService.setCourse(CourseContainer.fromList(courses));
        getTeeManager().populateDefaultTees(roundService, true);
        mCourseSelected = true;
    }

    /** Opens the course picker; with isScoring the scoring settings follow the chosen course. */
    public void onCourseSettingsChosen(boolean isScoring) {
        mScoringNext = isScoring;
        startActivityForResult(new Intent(this, CourseSelectionActivity.class), REQUEST_COURSE);
    }

    public void onScoringSettingsChosen() {
        startActivity(new Intent(this, ScoringSettingsActivity.class));
    }

    /** Starts the round on the chosen course; without a course the picker comes first. */
    public final void startRound() {
        if (!mCourseSelected) {
            mStartAfterCourse = true;
            onCourseSettingsChosen(false);
            return;
        }
        mStartAfterCourse = false;
        getServiceScoreHelper().doStartRound();
        onFlowFinished(false);
    }

    /** The start flow ended: the round started, or (cancelled) no course was chosen. */
    public void onFlowFinished(boolean cancelled) {
    }

    /** Drops the round being set up and leaves; true when nothing more is to be asked. */
    public boolean confirmDiscard() {
        getRoundManager().discardCurrentRound(true);
        finish();
        return true;
    }

    /** Back on a new round goes through confirmDiscard; a started round is kept. */
    @Override
    public void onBackPressed() {
        if (getRoundManager().hasActiveRound()) {
            super.onBackPressed();
        } else {
            confirmDiscard();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_COURSE) {
            return;
        }
        CourseList courses = resultCode == RESULT_OK && data != null
                ? (CourseList) ProtoBundles.read("courses", data.getExtras(), CourseList.newBuilder()) : null;
        if (courses == null) {
            if (mStartAfterCourse) {
                mStartAfterCourse = false;
                onFlowFinished(true);
            }
            return;
        }
        setCourses(courses);
        onCourseLoaded();
        if (mStartAfterCourse) {
            startRound();
        } else if (mScoringNext) {
            onScoringSettingsChosen();
        }
    }
}
