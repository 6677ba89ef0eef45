/*
 * Binds the club bag list's rows for the recycler. Each Recycler.Item is either a header or a
 * club; the view type picks the layout, and the matching bind method fills it. Tapping a club row
 * starts the club editor with the club passed as serialized bytes under "extra_club".
 */
package clubsupport;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubBagListActivity;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.clubs.EditClubActivity;
import com.pelsatro.golfpad.proto.Club;

import databinding.ClubBagItemBinding;
import uihelpers.Recycler;

/**
 * Rows of the club bag list: section headers, and clubs with their details; a tapped club opens in
 * the club editor.
 */
public final class ClubBagItemHandler implements Recycler.Callbacks {
    private final ClubBagListActivity mActivity;

    public ClubBagItemHandler(ClubBagListActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getViewType(Object item) {
        // Headers get view type 1 and clubs get 0; getLayoutId relies on this mapping.
        return ((Recycler.Item) item).header ? 1 : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.club_bag_header : R.layout.club_bag_item;
    }

    /**
     * Header rows show only the item's title.
     */
    @Override
    public void bindSecondary(ViewDataBinding binding, int position, Object item) {
        ((ClubBagItemBinding) binding).title.setText(((Recycler.Item) item).title);
    }

    @Override
    public void bindPrimary(ViewDataBinding binding, int position, Object item) {
        ClubBagItemBinding row = (ClubBagItemBinding) binding;
        Club club = (Club) ((Recycler.Item) item).data;
        row.title.setText(ClubUtils.getTypeFullName(club));
        row.subtitle.setText(ClubUtils.getProvidedClubDetails(club));
        // The click listener is set again on every bind, so a recycled row opens the club it now
        // shows.
        row.getRoot().setOnClickListener((View view) -> {
            Intent intent = new Intent(mActivity, EditClubActivity.class);
            intent.putExtra("extra_club", club.toByteArray());
            mActivity.startActivity(intent);
        });
    }
}
