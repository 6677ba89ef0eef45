package com.pelsatro.golfpad.statistics.course;

import android.content.Intent;
import android.view.View;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.statistics.options.StatisticsOptionsActivity;

import internal.golf.app.stats.screens.common.BaseStatsActivity;

import java.util.List;

/**
 * Base of the course statistics screens (course list, hole list, hole statistics, club usage): a load
 * reads the statistics choices again, shows the filter line and has the screen fill itself from the
 * rounds of a course.
 */
public abstract class CourseActivityBase extends BaseStatsActivity {

    /** Fills the screen; loadRounds gives it the player's rounds of a course. */
    public abstract void loadCourseList();

    /** (Re)loads the screen with the statistics choices as they are stored now. */
    public void refresh() {
        startLoading();
        refreshFilterLabel();
        loadCourseList();
    }

    /** Shows the statistics choices in the screen's header, where it has one. */
    public void refreshFilterLabel() {
        setupHeader();
    }

    /** The player's rounds on the course (by its full id), the statistics interval applied when asked. */
    public List<RoundContainer> loadRounds(String courseId, boolean applyIntervalFilter) {
        return getStatsHelper().getRounds(courseId, applyIntervalFilter, playerId);
    }

    /** Opens the statistics options; the screen reloads with the choices made there when they close. */
    public void onChangeButtonClick(View view) {
        startActivityForResult(new Intent(this, StatisticsOptionsActivity.class), GlobalCodes.STATISTICS_OPTIONS_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GlobalCodes.STATISTICS_OPTIONS_ACTIVITY) {
            refresh();
        }
    }
}
