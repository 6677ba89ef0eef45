/*
 * Data for one StatsListViewAdapter row: a statistic name, current and average values already
 * formatted as strings, how the current value compares, a right image id and a premium image id.
 * The adapter shows the values only when the premium image is -1 and otherwise puts that image in
 * their place. A right image of -1 hides the arrow.
 */
package com.pelsatro.golfpad.customviews;

import com.pelsatro.golfpad.stats.common.CompareResult;

public class ListItemStats {
	
	private String mName;
	private String mCurrent;
	private String mAverage;
	private CompareResult mCurrentCompareResult;
	private int mRightImage;	
	private int mPremiumImage;
	
	private ListItem.SimpleListItemOnClickListener mListener;
	
	public ListItemStats(String mName, String mCurrent, String mAverage, CompareResult mCurrentCompareResult, int mRightImage, int premiumImage) {
		this.mName = mName;
		this.mCurrent = mCurrent;
		this.mAverage = mAverage;
		this.mCurrentCompareResult = mCurrentCompareResult;
		this.mRightImage = mRightImage;		
		mPremiumImage = premiumImage;
	}
	
	/**
	 * Forwards the click to the listener and does nothing when none is set; the listener type is
	 * shared with ListItem.
	 */
	public void OnItemClick() {
		if(mListener != null) {
			getListener().onClick();
		}
	}

	public ListItem.SimpleListItemOnClickListener getListener() {
		return mListener;
	}

	public void setListener(ListItem.SimpleListItemOnClickListener mListener) {
		this.mListener = mListener;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getCurrent() {
		return mCurrent;
	}

	public void setCurrent(String mCurrent) {
		this.mCurrent = mCurrent;
	}

	public int getRightImage() {
		return mRightImage;
	}

	public void setRightImage(int mRightImage) {
		this.mRightImage = mRightImage;
	}

	public String getAverage() {
		return mAverage;
	}

	public void setAverage(String mAverage) {
		this.mAverage = mAverage;
	}

	public int getPremiumImage() {
		return mPremiumImage;
	}

	public void setPremiumImage(int mPremiumImage) {
		this.mPremiumImage = mPremiumImage;
	}

	public CompareResult getCurrentCompareResult() {
		return mCurrentCompareResult;
	}

	public void setCurrentCompareResult(CompareResult mCurrentCompareResult) {
		this.mCurrentCompareResult = mCurrentCompareResult;
	}
}
