/*
 * Imports the first import_count_extra pending LINK shot groups into the live round, then offers
 * the scorecard, the map, continue or finish. The import runs on the processor's background thread
 * while a progress dialog stays up until contacts finish loading. If the processor lock fails, the
 * round is discarded and the screen closes. Continue and finish both remove the imported groups
 * first and then either postpone the rest or end the import. Finish also saves the round and
 * reopens the import list if shots remain.
 */
package com.pelsatro.golfpad.link.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.nfc.NfcActionGroup;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.score.ExtendedScorecardActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import base.ContactsLoader;

import databinding.ActivityLinkImportStatusBinding;

import java.util.List;

import link.BaseLinkActivity;

public class LinkImportStatusActivity extends BaseLinkActivity {

    public static final int DEFAULT_COUNT = 0;
    /**
     * A subList view over the processor's pendingShots, later handed to removeActions.
     */
    public List<NfcActionGroup> importedShots;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLinkImportStatusBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_link_import_status);
        int count = getIntent().getIntExtra("import_count_extra", DEFAULT_COUNT);
        // A missing extra defaults to 0, so both a missing and a non-positive count close the
        // screen.
        if (count <= 0) {
            finish();
            return;
        }
        binding.setImportCount(count);
        final Dialog dialog = createProgressDialog();
        if (!getNfcProcessor().lock(this, linkSession)) {
            onImportFinished();
        } else {
            // A count larger than the number of pending groups throws here.
            importedShots = getNfcProcessor().pendingShots.subList(0, count);
            LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
            // The round starts at the first group's start time, and both scoring timestamps take
            // the last group's start. For example, groups starting at 10:00, 10:40 and 11:15 give
            // a start of 10:00 and scoring times of 11:15.
            liveRoundService.setRoundStartTime(importedShots.get(0).getStartTs());
            long lastTs = importedShots.get(importedShots.size() - 1).getStartTs();
            liveRoundService.updateScoringTSs(lastTs, lastTs, RoundEventSource.LINK);
            // the processor hands each shot to the UI thread and waits for it, so it runs off that thread
            getNfcProcessor().runOnBgThread(() -> getNfcProcessor().importToCurrentRound(importedShots));
            // The progress dialog is dismissed when contacts finish loading, not when the
            // background import ends.
            ContactsLoader.load(this, dialog::dismiss);
        }
    }

    @Override
    public final void onImportFinished() {
        // Runs when the lock fails and may also be called back by the base class; it drops the
        // current round before closing.
        getRoundManager().discardCurrentRound(true);
        finish();
    }

    /**
     * Back clears the undo history, then starts a blank round that keeps only the scoring method,
     * net, settings and owner. The course is read before the round is replaced and applied again
     * after it.
     */
    @Override
    public final void onBackPressed() {
        // reset the live round, keeping its course and scoring settings
        LiveRoundService roundService = getRoundManager().getLiveRoundService();
        roundService.getUndoState().clear();
        CourseContainer course = roundService.getCourseContainer();
        RoundOrBuilder round = roundService.getOwnerRound();
        roundService.setRoundBuilder(Round.newBuilder()
                .setScoringMethod(round.getScoringMethod())
                .setScoringNet(round.getScoringNet())
                .setScoringSettings(round.getScoringSettings())
                .setOwnerContact(round.getOwnerContact()), RoundEventSource.APP);
        roundService.setCourse(course);
        finish();
    }

    public void onViewScorecardClick(View view) {
        startActivity(new Intent(this, ExtendedScorecardActivity.class));
    }

    public void onViewMapClick(View view) {
        getShell()
                .mapScreen()
                .putExtra("mapState", "DEFAULT_GPS_VIEW")
                .putExtra("linkShotsImport", true)
                .startForResult(8);
    }

    public void onContinueClick(View view) {
        // The imported groups are removed first, so pendingShots holds only the rest for the
        // emptiness check below.
        getNfcProcessor().removeActions(importedShots);
        getRoundManager().getLiveRoundService().onRoundUpdated();
        startActivity(new Intent(this, ScoreCardActivity.class));
        finish();
        // Leftover groups are postponed for a later import; with none left, the processor is reset
        // and the import ends.
        if (!getNfcProcessor().pendingShots.isEmpty()) {
            getLinkController().postponeImport();
        } else {
            getNfcProcessor().reset();
            getLinkController().finishImport();
        }
    }

    public void onFinishClick(View view) {
        getNfcProcessor().removeActions(importedShots);
        // Unlike continue, finish saves the round and reopens the import list at once when groups
        // remain.
        getRoundManager().finishCurrentRound(true);
        if (!getNfcProcessor().pendingShots.isEmpty()) {
            startActivity(new Intent(this, LinkImportActivity.class));
        } else {
            getNfcProcessor().reset();
            getLinkController().finishImport();
        }
        finish();
    }
}
