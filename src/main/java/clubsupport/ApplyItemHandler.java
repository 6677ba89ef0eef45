package clubsupport;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.clubs.EditClubApplyActivity;
import com.pelsatro.golfpad.proto.Club;

import databinding.ClubApplyItemBinding;
import uihelpers.Recycler;

/** Rows of the "apply to other clubs" list: one check box per club, ticked when it is chosen. */
public final class ApplyItemHandler implements Recycler.Callbacks {

    /** A club of the list and whether the edited club's details are to be copied onto it. */
    public static final class Choice {
        public final Club club;
        public boolean selected;

        public Choice(Club club) {
            this.club = club;
        }
    }

    private final EditClubApplyActivity mActivity;

    public ApplyItemHandler(EditClubApplyActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.club_apply_item;
    }

    @Override
    public void bindPrimary(ViewDataBinding binding, int position, Object item) {
        ClubApplyItemBinding row = (ClubApplyItemBinding) binding;
        Choice choice = (Choice) item;
        row.checkBox.setOnCheckedChangeListener(null);
        row.checkBox.setText(ClubUtils.getTypeName(choice.club));
        row.checkBox.setChecked(choice.selected);
        row.checkBox.setOnCheckedChangeListener((button, checked) -> choice.selected = checked);
    }
}
