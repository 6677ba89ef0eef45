package handicapui;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.handicap.HandicapDetailActivity;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;

import bindings.RoundItemHandicapsBinding;
import uihelpers.Recycler;

/**
 * Rows of the handicap detail screen's records: one round each, with its title, date and
 * subtitle; a round the index leaves out is shown greyed.
 */
public final class RecordClickHandler implements Recycler.Callbacks {
    private final HandicapDetailActivity mActivity;

    public RecordClickHandler(HandicapDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.round_item_handicaps;
    }

    @Override
    public void bindPrimary(ViewDataBinding binding, int position, Object item) {
        RoundItemHandicapsBinding row = (RoundItemHandicapsBinding) binding;
        HandicapRoundItem record = (HandicapRoundItem) item;
        row.title.setText(record.getTitle());
        row.date.setText(record.getDate());
        row.subtitle.setText(record.getSubtitle());
        row.getRoot().setAlpha(record.isExcluded() || !record.isCorrect() ? 0.5f : 1f);
    }
}
