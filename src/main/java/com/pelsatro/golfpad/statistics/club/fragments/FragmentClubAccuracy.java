/*
 * Shows per-club accuracy and approach charts in a fragment whose layout is inflated in
 * onCreateView. Stats are requested again each time the fragment resumes or becomes visible to the
 * user. The StatLoadCallback built in loadStats later hands each StatResult to showStat, which
 * shows or hides that stat's view and label and fills it.
 */
package com.pelsatro.golfpad.statistics.club.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;

public final class FragmentClubAccuracy
extends BaseStatFragment
{
	String title;
	Club.ClubType clubType;
	
    @Override
    public final View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
      return inflater.inflate(R.layout.fragment_club_accuracy, container, false);
    }
	@Override
	public final void onResume() {
		super.onResume();
		loadStats();
	}
	
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadStats();
		}
	}
	
	private void loadStats() {
		// setUserVisibleHint can arrive before attachment or before onCreateView has run; in that
		// case nothing loads here, and onResume loads once the view exists.
		if (getActivity() == null || getView() == null) {
			return;
		}
		// The cast throws unless the host activity is a ClubStatisticsActivity.
		ClubStatisticsActivity statsActivity = (ClubStatisticsActivity) getActivity();
		requestStats(new StatLoadCallback(this, statsActivity));
	}

	// Shows the stat's view filled with its data, or hides the view and its label when neither side has data.
	static void showStat(FragmentClubAccuracy fragment, StatResult result, boolean expanded) {
		// root is used without a null check, so this must run while the fragment's view exists.
		View root = fragment.getView();
		View statView = root.findViewById(result.stat.mViewId);
		if (!result.secondStat.isAvailable() && !result.firstStat.isAvailable()) {
			statView.setVisibility(View.GONE);
			root.findViewById(result.stat.mLabelId).setVisibility(View.GONE);
		} else {
			statView.setVisibility(View.VISIBLE);
			root.findViewById(result.stat.mLabelId).setVisibility(View.VISIBLE);
			result.stat.updateStats(statView, result.firstStat, result.secondStat, expanded);
			// Only collapsed stats get the shared statClickListener; an expanded view keeps
			// whatever listener it already had.
			if (!expanded) {
				statView.setOnClickListener(fragment.statClickListener);
			}
			// Once any stat has data the no-shots message is hidden, and this method never shows
			// it again.
			root.findViewById(R.id.textViewNoShotsMessage).setVisibility(View.GONE);
		}
	}
}
