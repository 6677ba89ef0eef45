/*
 * Shows a title and an explanation for one scoring choice named in the launching intent's extras.
 * A positive scoring_team_mode takes priority and picks a team-mode text. Otherwise scoring_method
 * selects a method text from string resources, and when that extra is absent the scoring_net flag
 * chooses between fixed gross and net explanations.
 */
package com.pelsatro.golfpad.score;

import android.os.Bundle;
import android.text.Html;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Round;

import base.BaseActivity2;

import bindings.ActivityScoringDescriptionBinding;

import courses.CourseOrdering;

public class ScoringDescription extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ActivityScoringDescriptionBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_scoring_description);

        // read which scoring option to describe
        Bundle bundle = getIntent().getExtras();


        // Without extras there is nothing to describe, so the screen closes; the return keeps the
        // rest of onCreate from running after finish.
        if (bundle == null) {
            finish();
            return;
        }

        // try to parse a team mode
        int teamMode = bundle.getInt("scoring_team_mode", -1);
        // The -1 default means the key is missing, and zero is skipped too, so only positive team
        // modes reach this branch.
        if (teamMode > 0) {
            Round.TeamMode mode = Round.TeamMode.forNumber(teamMode);
            setTitle(CourseOrdering.teamModeTitle(mode));
            int rid = -1;
            switch (mode) {
                case TEAM_BEST_BALL:
                    rid = R.string.best_ball_desc;
                    break;
                case TEAM_SCRAMBLE:
                    rid = R.string.scramble_desc;
                    break;
            }
            // Html.fromHtml turns the markup in the string resource into styled text for the view.
            activityBinding.descriptionText.setText(Html.fromHtml(getString(rid)));
            // Returning here ignores any scoring_method extra sent along with the team mode.
            return;
        }

        // try to parse a scoring method
        int scoringMethod = bundle.getInt("scoring_method", -1);
        boolean useNetScore = bundle.getBoolean("scoring_net", false);
        // -1 means no scoring_method extra was sent, so only the net flag decides the text; that
        // flag defaults to false, which gives the gross explanation.
        if (scoringMethod == -1) {
            if (useNetScore) {
                setTitle("Net");
                activityBinding.descriptionText.setText("Net score is determined by subtracting the player's course handicap " +
                        "from the gross score (the number of strokes actually taken).");
            } else {
                setTitle("Gross");
                activityBinding.descriptionText.setText("Gross score is the number of strokes actually taken, without handicap adjustments.");
            }
        } else {
            // The number is mapped to the enum, the title comes from CourseOrdering, and the
            // switch picks the matching description resource.
            Round.ScoringMethod method = Round.ScoringMethod.forNumber(scoringMethod);
            setTitle(CourseOrdering.scoringMethodTitle(method));
            int rid = -1;
            switch (method) {
                case STROKE_PLAY:
                    rid = R.string.stoke_play_desc;
                    break;
                case STABLEFORD:
                    rid = R.string.stableford_desc;
                    break;
                case MATCH_PLAY:
                    rid = R.string.match_play_desc;
                    break;
                case SKINS:
                    rid = R.string.skins_desc;
                    break;
                case NINES:
                    rid = R.string.nines_desc;
                    break;
                case CHAIRMAN:
                    rid = R.string.chairman_desc;
                    break;
            }
            activityBinding.descriptionText.setText(Html.fromHtml(getString(rid)));
        }

    }
}
