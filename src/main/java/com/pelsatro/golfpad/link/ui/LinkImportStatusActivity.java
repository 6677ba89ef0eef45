package com.pelsatro.golfpad.link.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import callbacks.RoundStatusCallback;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.score.ExtendedScorecardActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import base.ContactsLoader;

import course.CourseWrapper;

import databinding.ActivityLinkImportStatusBinding;

import java.util.List;
import java.util.TimeZone;

import link.BaseLinkActivity;

import liveround.CurrentRoundService;
import liveround.RoundTimeZoneEvent;
import liveround.ScoreUpdateEvent;

import shots.ShotGroup;

/**
 * Shows the result of importing the first count pending groups into the live round.
 */
public class LinkImportStatusActivity extends BaseLinkActivity {

    public static final int DEFAULT_COUNT = 0;
    public List<ShotGroup> importedShots;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLinkImportStatusBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_link_import_status);
        int count = getIntent().getIntExtra("import_count_extra", DEFAULT_COUNT);
        // A missing or non-positive count closes the screen at once.
        if (count <= 0) {
            finish();
            return;
        }
        binding.setImportCount(count);
        final Dialog dialog = createProgressDialog();
        // If the import is no longer pending, the round is closed and the screen finishes.
        if (!getNfcProcessor().isImportPending(this, linkSession)) {
            onImportFinished();
        } else {
            // The imported groups are a view over the first count pending groups, so count must
            // not exceed the pending size.
            importedShots = getNfcProcessor().pendingShots.subList(0, count);
            CurrentRoundService liveRoundService = getRoundManager().getLiveRoundService();
            // The round time zone uses the first group's time with the device zone. The score
            // update is stamped with the last group's time.
            liveRoundService.applyUpdate(new RoundTimeZoneEvent(importedShots.get(0).getPosition().time, TimeZone.getDefault()));
            liveRoundService.applyUpdate(new ScoreUpdateEvent(importedShots.get(importedShots.size() - 1).getPosition().time, 1));
            ContactsLoader.load(this, new RoundStatusCallback(this, dialog, 1));
        }
    }

    @Override
    public final void onImportFinished() {
        getRoundManager().closeRound(true);
        finish();
    }

    /**
     * Back clears the history and the selection, then starts a blank round that keeps only the
     * scoring method, net, settings and owner. The course is read before setRound and applied
     * again after it.
     */
    @Override
    public final void onBackPressed() {
        // reset the live round, keeping its course and scoring settings
        CurrentRoundService roundService = getRoundManager().getLiveRoundService();
        roundService.history.entries.clear();
        roundService.selectedIndex = -1;
        CourseWrapper course = roundService.getCourse();
        roundService.setRound(Round.newBuilder()
                .setScoringMethod(roundService.roundSource.round.getScoringMethod())
                .setScoringNet(roundService.roundSource.round.getScoringNet())
                .setScoringSettings(roundService.roundSource.round.getScoringSettings())
                .setOwnerContact(roundService.roundSource.round.getOwnerContact()));
        roundService.setCourse(course);
        finish();
    }

    public void onViewScorecardClick(View view) {
        startActivity(new Intent(this, ExtendedScorecardActivity.class));
    }

    public void onViewMapClick(View view) {
        getShell()
                .createMapLauncher()
                .putExtra("mapState", "DEFAULT_GPS_VIEW")
                .putExtra("linkShotsImport", true)
                .startForResult(8);
    }

    /**
     * Any groups still pending are postponed for later instead of being shown now.
     */
    public void onContinueClick(View view) {
        getNfcProcessor().removeShots(importedShots);
        getRoundManager().updateRound();
        startActivity(new Intent(this, ScoreCardActivity.class));
        finish();
        if (!getNfcProcessor().pendingShots.isEmpty()) {
            getLinkController().postponeImport();
        } else {
            getNfcProcessor().clearImport();
            getLinkController().finishImport();
        }
    }

    /**
     * Here, groups still pending reopen the import list right away.
     */
    public void onFinishClick(View view) {
        getNfcProcessor().removeShots(importedShots);
        getRoundManager().saveRound(true);
        if (!getNfcProcessor().pendingShots.isEmpty()) {
            startActivity(new Intent(this, LinkImportActivity.class));
        } else {
            getNfcProcessor().clearImport();
            getLinkController().finishImport();
        }
        finish();
    }
}
