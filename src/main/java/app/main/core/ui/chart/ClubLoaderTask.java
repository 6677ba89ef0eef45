package app.main.core.ui.chart;

import android.os.AsyncTask;

import androidx.viewpager.widget.ViewPager;

import app.main.core.ui.chart.pager.ChartPagerAdapter;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;

import java.util.List;

/**
 * Works out in the background which clubs the chart screen pages through (those used in the
 * rounds, and the selected one), then shows one chart page per club, starting at the selected club.
 */
public class ClubLoaderTask extends AsyncTask<Void, Void, List<Club>> {
    private final ChartActivity mActivity;
    private final List<RoundContainer> mRounds;

    public ClubLoaderTask(ChartActivity activity, List<RoundContainer> rounds) {
        mActivity = activity;
        mRounds = rounds;
    }

    @Override
    protected List<Club> doInBackground(Void... params) {
        return ChartActivity.computeClubs(mActivity, mRounds);
    }

    @Override
    protected void onPostExecute(List<Club> clubs) {
        if (mActivity.isFinishing()) {
            return;
        }
        mActivity.mClubs = clubs;
        ViewPager pager = ChartActivity.getChartPager(mActivity);
        pager.setAdapter(new ChartPagerAdapter(mActivity, mActivity.mType, clubs));
        for (int i = 0; i < clubs.size(); i++) {
            if (ClubUtils.equals(clubs.get(i), mActivity.mSelectedClub)) {
                pager.setCurrentItem(i);
            }
        }
    }
}
