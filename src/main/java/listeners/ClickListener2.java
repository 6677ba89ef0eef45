package listeners;

import android.view.View;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

import tips.TipsHelper;

/** The round map's tips button: shows the tips of the current view, even when seen before. */
public final class ClickListener2 implements View.OnClickListener {
    private final RoundMapActivity mActivity;
    private final TipsHelper mTips;

    public ClickListener2(RoundMapActivity activity, TipsHelper tips, int id) {
        mActivity = activity;
        mTips = tips;
    }

    @Override
    public void onClick(View view) {
        mActivity.getIntroTipsManager().show(mTips, true);
    }
}
