package com.pelsatro.golfpad.statistics.club.fragments;

import android.view.View;

import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.statistics.club.views.AccuracyView;
import com.pelsatro.golfpad.statistics.club.views.ApproachView;
import com.pelsatro.golfpad.stats.club.AccuracyStat;
import com.pelsatro.golfpad.stats.club.ApproachStat;
import com.pelsatro.golfpad.stats.club.ShotStat;
import com.pelsatro.golfpad.stats.club.computer.ShotStatCreator;

/**
 * Per-stat binding of the creator that computes it, the view that shows it and that view's label.
 */
enum FragmentClubAccuracy$Stat
  {
	ACCURACY(ShotStatCreator.ACCURACY, R.id.distanceAccuracy, R.id.accuracyLabel)
	  {
		@Override
	    public void updateStats(View view, ShotStat firstStat, ShotStat secondStat, boolean expanded)
	    {
	      AccuracyView accuracy = (AccuracyView)view;
	      // secondStat is always drawn on the left and firstStat on the right.
	      AccuracyStat left = (AccuracyStat)secondStat;
	      AccuracyStat right = (AccuracyStat)firstStat;
	      accuracy.leftStat = left;
	      accuracy.rightStat = right;
	      accuracy.expanded = expanded;

	      // Both bounds take the smaller value. For example, starts 50 and 80 with ends 200 and
	      // 150 give start 50, end 150, range 100.
	      accuracy.start = Math.min(left.getDistanceRange().start, right.getDistanceRange().start);
	      accuracy.end = Math.min(left.getDistanceRange().end, right.getDistanceRange().end);
	      accuracy.range = (accuracy.end - accuracy.start);
	      
	      Logger2.log("DistanceAccuracyView", "updateStats start=" + accuracy.start + " end=" + accuracy.end);
	      view.invalidate();
	    }
	  },
	  APPROACH(ShotStatCreator.APPROACH, R.id.distanceApproach, R.id.approachLabel)
	  {
	    @Override
	    public void updateStats(View view, ShotStat firstStat, ShotStat secondStat, boolean expanded)
	    {
	      ApproachView approach = (ApproachView)view;
	      ApproachStat right = (ApproachStat)firstStat;
	      ApproachStat left = (ApproachStat)secondStat;
	      approach.leftStat = left;
	      approach.rightStat = right;
	      approach.expanded = expanded;
	      // Sizes are reset only for the compact view; an expanded view keeps its current sizes.
	      if (!expanded)
	      {
	        approach.outerSize = ApproachView.toPixels(25);
	        approach.innerSize = ApproachView.toPixels(5);
	      }
	      view.invalidate();
	    }
	  };

	    final ShotStatCreator mCreator;
		final int mLabelId;
		public final int mViewId;

	    /**
	     * The view id comes before the label id; swapping them in a constant would show or hide
	     * the wrong view.
	     */
	    private FragmentClubAccuracy$Stat(ShotStatCreator creator, int viewId, int labelId)
	    {
	      this.mCreator = creator;
	      this.mViewId = viewId;
	      this.mLabelId = labelId;
	    }

	    public abstract void updateStats(View view, ShotStat firstStat, ShotStat secondStat, boolean expanded);
	}
