package screenlisteners;

import android.view.View;

import com.pelsatro.golfpad.proto.Club;

import base.ContextHelper2;
import clubtree.ClubNode;
import layoutbindings.ClubTypeListItemBinding;

/**
 * Ticks or unticks a club type row of the add-clubs screen. A club the bag already holds shows as
 * such, greyed out and not tickable, so it is not added a second time.
 */
public final class ClubTypeClickListener implements View.OnClickListener {
    private final ClubTypeListItemBinding mBinding;

    public ClubTypeClickListener(ClubTypeListItemBinding binding, int flag) {
        mBinding = binding;
        Club type = ((ClubNode) binding.getRoot().getTag()).getClubType();
        for (Club club : ContextHelper2.getInstance(binding.label.getContext()).getClubManager().getClubs(true)) {
            if (club.getType() == type.getType() && (type.getName().isEmpty() || type.getName().equals(club.getName()))) {
                binding.label.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mBinding.label.isEnabled()) {
            mBinding.label.toggle();
        }
    }
}
