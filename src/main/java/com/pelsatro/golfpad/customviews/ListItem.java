/*
 * Holds what CustomListViewAdapter draws for one row: a title, an optional subtitle, left and
 * right image resource ids, an optional Button and an optional click callback. The adapter treats
 * an image id of -1 as no image and clears the subtitle when it is null or empty. It only tests
 * the button for null to decide whether the row shows its Edit button.
 */
package com.pelsatro.golfpad.customviews;

import android.widget.Button;

public class ListItem {

	public interface SimpleListItemOnClickListener {
		public void onClick();
	}

	private int mLeftImage;
	private String mTitle;
	private String mSubltile;
	private int mRightImage;
	private Button mButton;

	private SimpleListItemOnClickListener mListener;

	public ListItem(int leftImage, String title, String subltile, int rightImage, Button button) {
		mLeftImage = leftImage;
		mTitle = title;
		mSubltile = subltile;
		mRightImage = rightImage;
		mButton = button;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	public void OnItemClick() {
		if (getListener() != null) {
			getListener().onClick();
		}
	}

	public SimpleListItemOnClickListener getListener() {
		return mListener;
	}

	public void setListener(SimpleListItemOnClickListener mListener) {
		this.mListener = mListener;
	}

	public String getSubltile() {
		return mSubltile;
	}

	public void setSubltile(String mSubltile) {
		this.mSubltile = mSubltile;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mName) {
		this.mTitle = mName;
	}

	public int getLeftImage() {
		return mLeftImage;
	}

	public void setLeftImage(int mImage) {
		this.mLeftImage = mImage;
	}

	public int getRightImage() {
		return mRightImage;
	}

	public void setRightImage(int mRightImage) {
		this.mRightImage = mRightImage;
	}

	public Button getButton() {
		return mButton;
	}

	public void setButton(Button mButton) {
		this.mButton = mButton;
	}
}
