package clubtree;

import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.clubs.EditClubBagActivity;

import layoutbindings.ExpandableListItemHeaderBinding;

/** Opens or closes a group of the club type tree when its header is tapped. */
public final class ExpandClickListener implements View.OnClickListener {
    private final EditClubBagActivity mActivity;
    private final ClubNode mNode;
    private final ExpandableListItemHeaderBinding mHeader;
    private final ViewGroup mParent;
    private final int mLevel;

    public ExpandClickListener(EditClubBagActivity activity, ClubNode node,
            ExpandableListItemHeaderBinding header, ViewGroup parent, int level) {
        mActivity = activity;
        mNode = node;
        mHeader = header;
        mParent = parent;
        mLevel = level;
    }

    @Override
    public void onClick(View view) {
        if (mNode.isExpanded()) {
            // The header stays; only the rows below it go.
            mActivity.removeRows(mParent, mNode, true);
            mNode.expanded = false;
        } else {
            mNode.expanded = true;
            // The children go right below the header, which draws no second header here.
            mActivity.addRows(mParent, mNode, mLevel, mActivity.indexOfRow(mParent, mNode) + 1, true);
        }
        mHeader.arrow.setRotation(mNode.isExpanded() ? 0 : -90);
    }
}
