/*
 * Lets the user create a leaderboard from the live round. It shows an editable name, the course
 * and the scoring format, and has buttons that open a course picker and a format picker. When a
 * picker returns an OK result, onActivityResult updates the current round service and refreshes
 * the labels from it. The name field gets a default from the extras or the self contact. The
 * create button receives the live round service and the token from the extras.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import clicks.CourseClickListener;
import clicks.FeelingListener;

import base.ProtoBundles;

import actions.ActionListener;

import bindings.LeaderboardCreationBinding;

public class LeaderboardCreationActivity extends base.BaseActivity2 {
    public static final int defaultFlag = 0;
    public LeaderboardCreationBinding binding;
    public String leaderboardName;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        RoundService currentRoundService = getRoundManager().getCurrentRoundService();
        if (requestCode == GlobalCodes.SELECT_COURSE_ACTIVITY) {
            Log.debug("LeaderboardCreationActivity", "onActivityResult() came from course selection");
            // A null list means the extras held no readable course list. The course and both
            // labels are then left as they were.
            CourseList courseList = (CourseList) ProtoBundles.read("courses", data.getExtras(), CourseList.newBuilder());
            if (courseList != null) {
                Log.debug("LeaderboardCreationActivity", "onActivityResult() extras not null");
                currentRoundService.setCourse(CourseContainer.fromList(courseList));
                // Runs after setCourse so the tee is chosen against the newly set course.
                getTeeManager().updateTee(currentRoundService, true);
                this.binding.courseText.setText(currentRoundService.getCourseContainer().toString());
                this.binding.formatText.setText(getString(R.string.individual_template, new Object[]{Utils.getScoringMethodName(currentRoundService.getScoringMethod(), currentRoundService.getScoringNet(), currentRoundService.getIsTournament(), true)}));
                Log.debug("LeaderboardCreationActivity", String.format("onActivityResult() will play %s %s %s", new Object[]{currentRoundService.getCourseContainer().toString(), currentRoundService.getScoringMethod().name(), getString(currentRoundService.getScoringNet() ? R.string.net : R.string.gross)}));
            }
        }
        if (requestCode == GlobalCodes.SELECT_SCORING_ACTIVITY) {
            this.binding.formatText.setText(getString(R.string.individual_template, new Object[]{Utils.getScoringMethodName(currentRoundService.getScoringMethod(), currentRoundService.getScoringNet(), currentRoundService.getIsTournament(), true)}));
            Log.debug("LeaderboardCreationActivity", String.format("onActivityResult() will play %s %s", new Object[]{currentRoundService.getScoringMethod().name(), currentRoundService.getScoringNet() ? "Net" : "Gross"}));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.error("LeaderboardCreationActivity", "NULL extras on create. finish activity.");
            finish();
            return;
        }
        String tokenId = extras.getString("tokenId");
        this.leaderboardName = extras.getString("leaderboardName");
        // binding is assigned here, and onActivityResult writes to it later, so a result handled
        // without this step would hit a null binding.
        this.binding = (LeaderboardCreationBinding) DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_creation);
        final RoundService liveRoundService = getRoundManager().getLiveRoundService();
        this.binding.formatText.setText(getString(R.string.individual_template, new Object[]{Utils.getScoringMethodName(liveRoundService.getScoringMethod(), liveRoundService.getScoringNet(), liveRoundService.getIsTournament(), true)}));
        this.binding.courseText.setText(liveRoundService.getCourseContainer().toString());
        this.binding.courseButton.setOnClickListener(new CourseClickListener(this, liveRoundService, 6));
        this.binding.formatButton.setOnClickListener(new FeelingListener(this, 6));
        Contact currentContact = getContactManager().getSelfContact();
        // With no self contact or an empty contact name, the generic title is used even when a
        // leaderboard name came in the extras.
        if (currentContact == null || currentContact.getName().isEmpty()) {
            this.binding.nameEdit.setText(R.string.golf_leaderboard);
        } else {
            Contact contact = getContactManager().getSelfContact();
            String savedName = this.leaderboardName;
            String title;
            // A non-empty name from the extras takes priority over the contact's name.
            if (savedName != null && !savedName.isEmpty()) {
                title = this.leaderboardName;
            } else if (!contact.getName().isEmpty()) {
                // Only the text before the first space is used, so a two-word contact name
                // contributes just its first word to the template.
                title = getString(R.string.ll_name_template, new Object[]{contact.getName().split(" ")[0]});
            } else {
                title = getString(R.string.golf_leaderboard);
            }
            this.binding.nameEdit.setText(title);
        }
        // The focus listener is attached after the text is set, so the default title above is
        // already in the field.
        this.binding.nameEdit.setOnFocusChangeListener(new boards.NameFocusListener(this, 0));
        this.binding.closeButton.setOnClickListener(new ActionListener(this, 9));
        this.binding.createButton.setOnClickListener(new boards.CreateClickListener(this, liveRoundService, tokenId, 0));
    }
}
