/*
 * Holds a title, an optional subtitle and an optional click callback for one text row;
 * SimpleListAdapter greys out rows without a callback and hides a null subtitle.
 */
package com.pelsatro.golfpad.customviews;

public class TextListItem {

	public interface SimpleListItemOnClickListener {
		public void onClick();
	}

	private String mTitle;
	private String mSubltile;

	private SimpleListItemOnClickListener mListener;

	public TextListItem(String title, String subltile) {
		mTitle = title;
		mSubltile = subltile;
	}

	/**
	 * Does nothing when no listener has been set.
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
}
