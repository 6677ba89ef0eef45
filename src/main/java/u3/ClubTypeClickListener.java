package u3;

import android.view.View;

import u4.ClubTypeListItemBinding;

/** Ticks or unticks a club type row of the add-clubs screen. */
public final class ClubTypeClickListener implements View.OnClickListener {
    private final ClubTypeListItemBinding mBinding;

    public ClubTypeClickListener(ClubTypeListItemBinding binding, int flag) {
        mBinding = binding;
    }

    @Override
    public void onClick(View view) {
        mBinding.label.toggle();
    }
}
