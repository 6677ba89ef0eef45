/*
 * Lets the user choose which club, or which extra action item, a newly read NFC tag belongs to.
 * The tag's NfcAction comes from the "action" extra: onCreate finishes at once without it, and
 * onNewIntent replaces it. Tapping "add club" opens EditClubBagActivity with request code 28, and
 * a club it returns is assigned at once. assignTagAndFinish closes the screen, assigns the tag id
 * to the chosen item, and then either runs the NFC action on a background thread when the
 * "add_shot" extra is set or shows a toast.
 */
package com.pelsatro.golfpad.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.EditClubBagActivity;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.setup.Log;

import com.pelsatro.golfpad.clubs.ClubHelper;

import tags.ClubTagListener;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.ArrayList;

import bindings.ActivityClubTagAssignmentBinding;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

/**
 * Allows the user to select a club for a newly registered tag.
 */
public class ClubTagAssignmentActivity extends BaseActivity2 {

    public static final int UNSET = 0;
    public ActivityClubTagAssignmentBinding binding;
    public NfcAction action;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_tag_assignment);

        binding.clubList.setLayoutManager(new LinearLayoutManager(this));

        action = (NfcAction) getIntent().getSerializableExtra("action");
        if (action == null) {
            finish();
            return;
        }

        populateClubList();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without an action is ignored, and the current tag and list stay as they are.
        NfcAction newAction = (NfcAction) intent.getSerializableExtra("action");
        if (newAction != null) {
            action = newAction;
            // Replacing the stored intent makes assignTagAndFinish read "add_shot" from the newest
            // intent.
            setIntent(intent);
            populateClubList();
        }
    }

    public final void populateClubList() {
        RecyclerView recyclerView = binding.clubList;
        Recycler recycler = getRecycler();
        // Each call builds a new adapter with a fresh item list; item taps go to ClubTagListener.
        Recycler.ListAdapter adapter = new HandicapAdapter(recycler, new ClubTagListener(this));
        ClubHelper clubHelper = getClubHelper();
        // the bag's clubs followed by the special actions
        ArrayList<Object> items = new ArrayList<>(clubHelper.getActionItems());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 28 matches the request code used in onAddClubClick; a result other than RESULT_OK
            // leaves the list unchanged.
            case 28:
                if (resultCode == RESULT_OK) {
                    Club club = (Club) ProtoBundles.readProto("extra_club", intent.getExtras(),
                            Club.newBuilder());
                    if (club != null) {
                        ClubHelper clubHelper = getClubHelper();
                        assignTagAndFinish(clubHelper.createClubActionItem(club));
                    } else {
                        populateClubList();
                    }
                }
                break;
        }
    }

    public void onAddClubClick(View ignored) {
        startActivityForResult(
                new Intent(this, EditClubBagActivity.class),
                28);
    }

    @Override
    public final void onPause() {
        Log.debug("ClubTagAssignmentActivity", "ClubTagAssignmentActivity onPause()");
        super.onPause();
    }

    public final void assignTagAndFinish(ClubHelper.ActionItem callback) {
        // finish() only schedules the close; the rest of the method still runs and can use the
        // intent and helpers.
        finish();
        Bundle extras = getIntent().getExtras();

        ClubHelper clubHelper = getClubHelper();
        // A local copy keeps the background lambda on this tag even if onNewIntent later replaces
        // the field.
        NfcAction currentAction = action;

        // getBoolean returns false when the extra is absent, which leads to the toast branch.
        boolean addShot = extras.getBoolean("add_shot");
        callback.assign(currentAction.getTagId());
        if (addShot) {
            NfcProcessorCommon nfcProcessor = clubHelper.getNfcProcessor();
            nfcProcessor.runOnBgThread(() -> nfcProcessor.performAction(currentAction));
        } else {
            clubHelper.getShell().makeToast("Tag successfully assigned", false);
        }
    }
}
