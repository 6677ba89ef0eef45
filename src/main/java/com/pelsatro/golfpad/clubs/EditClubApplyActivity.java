/*
 * Lets the user pick clubs that should take on the details of a club just edited. The edited club
 * comes from the "extra_club" extra, and the activity finishes if it is missing. Each onResume
 * refills the list from getSortedClubs(true, null) through EventMapper. Back or the Save item
 * saves a copy of the edited club onto each selected club, keeping that club's own identity and
 * applying the loft rules.
 */
package com.pelsatro.golfpad.clubs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import handlers.ItemToClub;

import clubsupport.ApplyItemHandler;
import clubsupport.EventMapper;
import clubsupport.SelectedFilter;

import java.util.stream.Collectors;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.List;

import databinding.ActivityEditClubApplyBinding;

import recycler.HandicapAdapter;

public class EditClubApplyActivity extends BaseActivity2 {

    public static final int NO_FLAG = 0;
    public HandicapAdapter adapter;
    public Club club;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityEditClubApplyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_club_apply);
        club = (Club) ProtoBundles.readFromBundle("extra_club", getIntent().getExtras(), Club.newBuilder());
        if (club == null) {
            finish();
            return;
        }

        binding.title.setText(getString(R.string.apply_to_other_clubs, ClubUtils.getTypeName(club)));
        binding.clubList.setAdapter(adapter = new HandicapAdapter(getRecycler(), new ApplyItemHandler(this)));
        binding.clubList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter's items are replaced on every resume.
        adapter.setItems((List) getClubHelper().getSortedClubs(true, null).stream()
                        .map(new EventMapper(this, NO_FLAG))
                        .collect(Collectors.toList())
        );
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Any selected menu item goes to onBackPressed, which saves the selection.
        android.view.MenuItem item = menu.add(NO_FLAG, NO_FLAG, NO_FLAG, "Save");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_done_white);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Keeps only the selected rows and turns each back into its Club.
        List<Club> clubs = adapter.streamItems().filter(SelectedFilter.INSTANCE)
                .map(ItemToClub.INSTANCE)
                .collect(Collectors.toList());
        ClubHelper clubHelper = getClubHelper();
        // Copy the edited club's make, model, shaft and grip onto every selected club
        for (Club other : clubs) {
            // toBuilder copies every detail of the edited club; type, name and uid are then taken
            // from the target. The NFC id is cleared so the edited club's tag is not copied, and
            // it is restored only if the target had its own.
            Club.Builder builder = club.toBuilder().setType(other.getType()).setName(other.getName())
                    .setUid(other.getUid()).clearNfcId();
            if (other.hasNfcId()) {
                builder.setNfcId(other.getNfcId());
            }
            // Only drivers keep a loft. A driver target gets the edited loft when the edited club
            // is also a driver, and keeps its own otherwise; any other type has its loft cleared.
            if (other.getType() == Club.ClubType.DRIVER) {
                builder.setLoft(club.getType() == Club.ClubType.DRIVER ? club.getLoft() : other.getLoft());
            } else {
                builder.clearLoft();
            }
            clubHelper.getClubManager().saveClub(builder.build());
        }
        // Finishes even when nothing was selected, in which case nothing is saved.
        finish();
    }
}
