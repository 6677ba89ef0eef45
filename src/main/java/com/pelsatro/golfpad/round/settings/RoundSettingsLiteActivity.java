package com.pelsatro.golfpad.round.settings;

import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.link.ui.LinkImportStatusActivity;
import com.pelsatro.golfpad.proto.Position;

import shared.RoundSummary;

import base.ProtoBundles;

import actions.ActionListener;

import settingsui.RoundBaseActivity;

public class RoundSettingsLiteActivity extends RoundBaseActivity {

    public int identity;

    @Override
    public final boolean confirmDiscard() {
        // The identity is passed to LinkImportActivity before the base discard runs.
        getShell().intentFor(LinkImportActivity.class)
                .putExtra("identity_extra", identity)
                .start();

        super.confirmDiscard();
        return true;
    }

    /**
     * Its round is always the import's new one (the status screen's back empties it again), so
     * back hands back to LINK import.
     */
    @Override
    public final void onBackPressed() {
        confirmDiscard();
    }

    @Override
    public final void onFlowFinished(boolean cancelled) {
        if (!cancelled) {
            // This does not call super. The import count is forwarded, defaulting to 0 when
            // absent.
            getShell().intentFor(LinkImportStatusActivity.class)
                    .putExtra("import_count_extra", getIntent().getIntExtra("import_count_extra", 0))
                    .putExtra("identity_extra", identity)
                    .start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or unreadable position finishes the activity before identity is read or a
        // course is loaded.
        final Position position = (Position) ProtoBundles.getMessage("position_extra", getIntent().getExtras(), Position.newBuilder());
        if (position == null) {
            finish();
            return;
        }

        identity = getIntent().getIntExtra("identity_extra", 0);

        getCourseLoader().loadCourseForPosition(position, createCourseCallback(this));

        binding.courseCard.setVisibility(View.GONE); // NEVER show the course card.
        binding.scoringCard.setVisibility(View.GONE);
        binding.playersCard.setVisibility(View.GONE);
        binding.teamCard.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Uncharted rounds get empty text and no new click listener.
        if (!roundService.isUncharted()) {
            RoundSummary settings = new RoundSummary(roundService, new ActionListener(this, 15), !roundService.isEventsRound());
            binding.roundCard.setText(settings.title + ", " + settings.subtitle);
            binding.roundCard.setOnCardClickListener(settings.onClick);
        } else {
            binding.roundCard.setText("");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The activity is kept only while the NFC processor still holds the import it was opened
        // for (locked so a new connection does not drop it). Otherwise the round is discarded.
        // unlock in onStop pairs with this call.
        if (!getNfcProcessor().lock(this, identity)) {
            getRoundManager().discardCurrentRound(true);
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        getNfcProcessor().unlock(this);
    }

    @Override
    public final void onCourseSettingsChosen(boolean isScoring) {
        // This always passes false, whatever isScoring was.
        super.onCourseSettingsChosen(false);
    }
}
