/*
 * Shows the user's club bag as a sectioned list and stops the user from leaving without a putter.
 * onCreate wires the list's adapter and layout once. Each onResume puts the screen back into a
 * loading state, sets up the club manager and helper, then hands the work to
 * ContactsLoader.runAsync with an EventClickListener. addSection turns one group of clubs into a
 * header row followed by mapped club rows. Adding a club goes through EditClubBagActivity with
 * request code 28; a returned club opens EditClubActivity, and otherwise this list finishes with
 * RESULT_OK.
 */
package com.pelsatro.golfpad.clubs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import clubsupport.AddPutterClickListener;
import clubsupport.ClubBagItemHandler;
import clubsupport.ClubItemMapper;
import clubsupport.EventClickListener;

import java.util.stream.Collectors;

import base.BaseActivity2;
import base.ContactsLoader;
import base.ProtoBundles;

import java.util.Collection;
import java.util.List;

import databinding.ActivityClubBagListBinding;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

public class ClubBagListActivity extends BaseActivity2 {

    /**
     * Passed as the int argument of the EventClickListener created in onResume.
     */
    public static final int NO_FLAG = 0;
    public HandicapAdapter adapter;
    public ActivityClubBagListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_bag_list);

        // The adapter is assigned inline so the field and the RecyclerView share the same
        // instance; ClubBagItemHandler receives this activity.
        binding.clubList.setAdapter(adapter = new HandicapAdapter(getRecycler(), new ClubBagItemHandler(this)));
        binding.clubList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume starts from the loading state: list and empty view hidden, progress bar
        // shown. Nothing in this method switches them back.
        binding.clubList.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);

        // Both setups run on every resume, before the asynchronous load is started.
        getClubManager().setup();
        getClubHelper().setup();

        ContactsLoader.runAsync(ClubBagListActivity.this, new EventClickListener(this, NO_FLAG));
    }

    /**
     * An empty section adds nothing, not even its header, so empty groups leave no title behind. A
     * section of three clubs appends four items: the header, then one row per club in list order.
     */
    public final void addSection(String title, List<Club> clubSection, List<Recycler.Item> sections) {
        if (clubSection.isEmpty()) {
            return;
        }

        // The header id is derived from title.hashCode(), so two sections with the same title get
        // the same id.
        sections.add(getRecycler().createHeader(title.hashCode(), 0, title));
        // The raw Collection cast lets the mapped stream be added to the list of Recycler.Item.
        sections.addAll((Collection) clubSection.stream().map(new ClubItemMapper(getRecycler(), 0))
                .collect(Collectors.toList()));
    }

    public void onAddClubClick(View view) {
        // Request code 28 is the one matched in onActivityResult.
        startActivityForResult(new Intent(this, EditClubBagActivity.class), 28);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 28: {
                // A null result means no club came back under "extra_club".
                Club club = (Club) ProtoBundles.readFromBundle("extra_club", data.getExtras(), Club.newBuilder());
                if (club != null) {
                    Intent intent = new Intent(this, EditClubActivity.class);
                    // The club is passed on as serialized bytes under the same key
                    // EditClubActivity reads.
                    intent.putExtra("extra_club", club.toByteArray());
                    startActivity(intent);
                } else {
                    // Without a returned club, this screen closes and reports RESULT_OK to its own
                    // caller.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is allowed only if at least one club from getClubs(true) is a putter. The first
        // putter found runs leaveAction, which finishes the activity.
        ClubHelper clubHelper = getClubHelper();
        Runnable leaveAction = this::finish;
        for (Club club : clubHelper.getClubManager().getClubs(true)) {
            if (club.getType() == Club.ClubType.PUTTER) {
                leaveAction.run();
                return;
            }
        }
        // With no putter, an alert is shown instead. "Continue editing" has no listener here, and
        // "Add putter" receives leaveAction so the listener can still close the screen afterwards.
        clubHelper.getShell().makeAlert("Warning", "Putter is missing from the bag").setNegativeButton("Continue editing")
                .setPositiveButton("Add putter", new AddPutterClickListener(clubHelper, leaveAction, 0)).show();
    }
}
