/*
 * Pairs each club statistic on the accuracy screen with the ShotStats creator that builds it, the
 * id of the view that draws it and the id of its heading label. FragmentClubAccuracy.showStat
 * reads mViewId and mLabelId to find both views. It then calls updateStats, which casts the
 * generic view and the two IShotStat values to the concrete types each constant expects and hands
 * them to that view.
 */
package com.pelsatro.golfpad.statistics.club.fragments;

import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.statistics.club.views.AccuracyView;
import com.pelsatro.golfpad.statistics.club.views.ApproachView;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;

enum FragmentClubAccuracy$Stat
  {
	ACCURACY(ShotStats.ACCURACY, R.id.distanceAccuracy, R.id.accuracyLabel)
	  {
		@Override
	    public void updateStats(View view, IShotStat firstStat, IShotStat secondStat, boolean expanded)
	    {
	      // The cast throws ClassCastException unless mViewId names an AccuracyView in the
	      // inflated layout.
	      AccuracyView accuracy = (AccuracyView)view;
	      // secondStat (all rounds) and firstStat (the current round) are drawn together; the view
	      // spans the smaller of both distance ranges. Not expanded: demo shots under the premium bar.
	      accuracy.setStats((AccuracyDistribution)secondStat, (AccuracyDistribution)firstStat, expanded);
	    }
	  },
	  APPROACH(ShotStats.APPROACH, R.id.distanceApproach, R.id.approachLabel)
	  {
	    @Override
	    public void updateStats(View view, IShotStat firstStat, IShotStat secondStat, boolean expanded)
	    {
	      ApproachView approach = (ApproachView)view;
	      // Here firstStat goes first and secondStat second, the reverse of the order ACCURACY
	      // hands its pair over.
	      approach.setData((ApproachDistribution)firstStat, (ApproachDistribution)secondStat, expanded);
	    }
	  };

	    final ShotStats.Creator mCreator;
		final int mLabelId;
		/**
		 * Public so showStat can find the view; mLabelId is read the same way to show or hide the
		 * heading.
		 */
		public final int mViewId;

	    private FragmentClubAccuracy$Stat(ShotStats.Creator creator, int viewId, int labelId)
	    {
	      this.mCreator = creator;
	      this.mViewId = viewId;
	      this.mLabelId = labelId;
	    }

	    public abstract void updateStats(View view, IShotStat firstStat, IShotStat secondStat, boolean expanded);
	}
