package holes;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.tee.HandicapOverrideActivity;

import databinding.HoleHandicapOverrideItemBinding;
import uihelpers.Recycler;

/**
 * One handicap choice of the hole being edited: taken by an earlier hole, it is disabled; the
 * hole's own free handicap is framed; a tap gives the hole that handicap.
 */
public final class HoleItemBinder implements Recycler.Callbacks {
    private final HandicapOverrideActivity mActivity;

    public HoleItemBinder(HandicapOverrideActivity activity) {
        mActivity = activity;
    }

    @Override
    public int layoutFor(int viewType) {
        return R.layout.hole_handicap_override_item;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object item) {
        int handicap = (Integer) item;
        boolean available = mActivity.isHandicapAvailable(handicap);
        TextView text = ((HoleHandicapOverrideItemBinding) binding).text;
        text.setText(String.valueOf(handicap));
        text.setEnabled(available);
        boolean chosen = available && mActivity.holeInfos.get(mActivity.currentHole).getHandicapOverride() == handicap;
        text.setBackgroundResource(chosen ? R.drawable.border_selected : 0);
        text.setOnClickListener(available ? (View view) -> {
            mActivity.holeInfos.get(mActivity.currentHole).setHandicapOverride(handicap);
            mActivity.showHole(mActivity.currentHole);
        } : null);
    }
}
