package tags;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.nfc.ClubTagAssignmentActivity;

import databinding.ClubBagItemBinding;
import uihelpers.Recycler;

/**
 * Rows of the tag assignment list: a club or a tag action, with its details; tapping one gives it
 * the scanned tag.
 */
public final class ClubTagListener implements Recycler.Callbacks {
    private final ClubTagAssignmentActivity mActivity;

    public ClubTagListener(ClubTagAssignmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.club_bag_item;
    }

    @Override
    public void bindPrimary(ViewDataBinding binding, int position, Object item) {
        ClubBagItemBinding row = (ClubBagItemBinding) binding;
        ClubHelper.ActionItem actionItem = (ClubHelper.ActionItem) item;
        row.title.setText(actionItem.getTitle());
        row.subtitle.setText(actionItem.getSubTitle());
        row.getRoot().setOnClickListener((View view) -> mActivity.assignTagAndFinish(actionItem));
    }
}
