/*
 * Lists the LINK shot groups waiting in the NFC processor and lets the user import, delete or
 * postpone them. The adapter wraps each pending group in an item with an observable flag. The
 * importable shots are the leading run of pendingShots, up to the first item that is unflagged and
 * visible. Import first checks for tags with no club, unless assignChecked is set, then either
 * asks to use the current round or opens a new one. pendingShots is the processor's own list, so
 * advanceImport either shows what remains or ends the import.
 */
package com.pelsatro.golfpad.link.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.nfc.NfcActionGroup;
import com.pelsatro.golfpad.round.settings.RoundSettingsLiteActivity;

import databinding.ActivityLinkImportBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import link.AssignNowListener;
import link.AssignTagsListener;
import link.BaseLinkActivity;
import link.DeleteShotsListener;
import link.DialogCallbacks;
import link.NewRoundListener;

import listeners.DiscardShotsListener;

import rounds.ImportRoundListener;

public class LinkImportActivity extends BaseLinkActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * When true, onImportClick skips the unassigned-tag prompt and goes straight to choosing a
     * round.
     */
    public boolean assignChecked;
    /**
     * This is the same list object as the processor's pendingShots, and getImportableShots returns
     * subList views of it.
     */
    public ArrayList pendingShots;
    public ShotGroupAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLinkImportBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_link_import);
        pendingShots = getNfcProcessor().pendingShots;
        // With nothing pending, the screen closes at once; the return keeps the adapter from being
        // built.
        if (pendingShots.size() == 0) {
            finish();
            return;
        }
        adapter = new ShotGroupAdapter(pendingShots);
        binding.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 32 is handled. On return, any distinct tags still unassigned among the
        // importable shots bring up the assign or discard prompt, but only if the processor lock
        // succeeds for linkSession.
        switch (requestCode) {
            case 32:
                int withoutId = countUnassignedTags(adapter.getImportableShots());
                if (withoutId != 0 && getNfcProcessor().lock(this, linkSession)) {
                    new AlertDialog.Builder(this)
                            .setMessage(withoutId + " tags are still unassigned.")
                            .setPositiveButton("Assign now", new AssignNowListener(this, 0))
                            .setNegativeButton("Discard shots", new DiscardShotsListener(this, 3))
                            .show();
                }
                break;
            default:
                // ignore
        }
    }

    /**
     * Counts distinct tag ids, not shots. For example, three club-less shots from tag A and one
     * from tag B give 2, and an empty list gives 0.
     */
    public final int countUnassignedTags(List<NfcActionGroup> shotGroups) {
        HashSet<Object> tagSet = new HashSet<>();
        for (NfcActionGroup group : shotGroups) {
            for (NfcAction shot : group.getActions()) {
                if (getNfcProcessor().getClubId(shot) == -1) {
                    tagSet.add(shot.getTagId());
                }
            }
        }
        return tagSet.size();
    }

    public final void advanceImport() {
        // When the last groups are gone, the screen closes and the processor and controller are
        // reset. Otherwise the list is rebuilt from what remains.
        if (pendingShots.isEmpty()) {
            finish();
            getNfcProcessor().reset();
            getLinkController().finishImport();
        } else {
            adapter.setShots(pendingShots);
        }
    }

    public final void openImportedRound(List<NfcActionGroup> importedShots) {
        if (getRoundManager().hasActiveRound()) {
            // the LINK shots are imported as a new round, so save the current round
            String savedAt = getRoundManager().getCurrentRoundService().getCourseContainer().getName();
            getRoundManager().finishCurrentRound(true);
            Toast.makeText(this, "Saved round at " + savedAt, Toast.LENGTH_SHORT).show();
        }
        getRoundManager().createNewRoundService(false);
        // finishAffinity clears this task's screens. The main screen is then relaunched, and round
        // settings are started on top of it.
        finishAffinity();
        startActivity(MainActivity.createRelaunchIntent(this));
        Intent intent = new Intent(this, RoundSettingsLiteActivity.class);
        // The first group must exist; an empty list throws here. The count is put under the same
        // key that LinkImportStatusActivity reads.
        intent.putExtra("position_extra", importedShots.get(0).getPos().getPoint().toByteArray());
        intent.putExtra("import_count_extra", importedShots.size());
        intent.putExtra("identity_extra", linkSession);
        startActivity(intent);
    }

    /**
     * Cancel keeps the shots for later by postponing the import and clearing the processor's
     * working state.
     */
    public void onCancelClick(View view) {
        finish();
        getLinkController().postponeImport();
        getNfcProcessor().reset();
    }

    public void onImportClick(View view) {
        List<NfcActionGroup> importableShots = adapter.getImportableShots();

        // check whether tags still need to be assigned
        if (assignChecked || countUnassignedTags(importableShots) <= 0) {
            // check for an existing round that is not a new one
            if (getRoundManager().hasActiveRound()) {
                new AlertDialog.Builder(this)
                        .setMessage("Create a new round or import to the current round?")
                        .setPositiveButton("Current round", new ImportRoundListener(this, importableShots, 1))
                        .setNegativeButton("New round", new NewRoundListener(this, importableShots))
                        .show();
            } else {
                openImportedRound(importableShots);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Your shots from LINK have unassigned tags. Assign them now?")
                    .setPositiveButton("Assign", new AssignTagsListener(this))
                    .setNegativeButton("Cancel", DialogCallbacks.CANCEL)
                    .show();
        }
    }

    public void onDeleteClick(View view) {
        List<NfcActionGroup> importableShots = adapter.getImportableShots();
        new AlertDialog.Builder(this)
                .setMessage("Permanently delete " + getNfcProcessor().getStrokesCount(importableShots) + " shots from LINK?")
                .setPositiveButton("Delete", new DeleteShotsListener(this, importableShots, 0))
                .setNegativeButton("Cancel", DialogCallbacks.CANCEL)
                .show();
    }

    /**
     * Exposes the shot items and a loading flag as observables for the layout binding.
     */
    public final class ShotGroupAdapter {

        public final ObservableArrayList<ShotGroupItem> items = new ObservableArrayList<>();
        public final ObservableBoolean loadingFlag = new ObservableBoolean();

        public ShotGroupAdapter(List<NfcActionGroup> shotGroups) {
            setShots(shotGroups);
        }

        /**
         * Walks the items in order and stops at the first one that is unflagged and that the
         * processor treats as visible. The result is pendingShots from 0 up to that index. For
         * example, flags [on, off and visible, on] give i = 1, so only the first group. If no item
         * stops the loop, every group is returned. This relies on items matching pendingShots in
         * order.
         */
        public List<NfcActionGroup> getImportableShots() {
            int i;
            for (i = 0; i < items.size(); i++) {
                ShotGroupItem item = items.get(i);
                if (!item.stateFlag.get() && getNfcProcessor().isVisible(item.shots)) {
                    break;
                }
            }
            return pendingShots.subList(0, i);
        }

        /**
         * Rebuilds every item from scratch, gives each one the shared items list, and clears the
         * loading flag.
         */
        public void setShots(List<NfcActionGroup> shotGroups) {
            items.clear();
            for (NfcActionGroup shotGroup : shotGroups) {
                items.add(new ShotGroupItem(shotGroup, items));
            }
            loadingFlag.set(false);
        }
    }

    public final class ShotGroupItem {

        public final NfcActionGroup shots;
        public final int shotCount;
        public final String timeLabel;
        public final ObservableBoolean stateFlag = new ObservableBoolean();

        public ShotGroupItem(NfcActionGroup shots, final List<ShotGroupItem> itemList) {
            this.shots = shots;
            // The stroke count of this group alone, done by wrapping it in a one-element list.
            this.shotCount = getNfcProcessor().getStrokesCount(Collections.singletonList(shots));

            final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            // Short locale date and time of the start, then the end time only. A group that runs
            // past midnight therefore shows just its start date.
            timeLabel = dateFormat.format(new Date(shots.getStartTs())) + " "
                    + timeFormat.format(new Date(shots.getStartTs())) + " - "
                    + timeFormat.format(new Date(shots.getEndTs()));

            // The callback gets this item, the activity and the adapter's shared items list
            // whenever the flag changes.
            stateFlag.addOnPropertyChangedCallback(new ShotGroupItemCallback(this, LinkImportActivity.this, itemList));
        }
    }
}
