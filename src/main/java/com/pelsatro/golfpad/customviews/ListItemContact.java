/*
 * Data holder for one contact row: avatar resource id, name, email, tees and handicap labels,
 * whether a right arrow should show, and an optional click callback. All values except the contact
 * id come in through the constructor, and setters can replace them later. OnItemClick lets
 * whatever handles the list's item clicks forward them to the callback without checking it first.
 */
package com.pelsatro.golfpad.customviews;

public class ListItemContact {
	
	public interface ListItemContactOnClickListener {
		public void onClick();
	}
	
	/**
	 * A drawable resource id, not a view, stored as given.
	 */
	private int mAvatarResourceId;
	private String mContactName;
	private String mContactEmail;
	private String mTeesLabel;
	private String mHandicapLabel;
	
	/**
	 * Not a constructor argument, so it stays null until setContactId is called.
	 */
	private String mContactId;
	
	private boolean mShowRightArrow;
	
	private ListItemContactOnClickListener mListItemContactOnClickListener;

	public ListItemContact(int avatarResourceId, String contactName, String contactEmail, String teesLabel, String handicapLabel,
						 boolean showRightArrow, ListItemContactOnClickListener listener) {
		mAvatarResourceId = avatarResourceId;
		mContactName = contactName;
		mContactEmail = contactEmail;
		mTeesLabel = teesLabel;
		mHandicapLabel = handicapLabel;
		mShowRightArrow = showRightArrow;
		mListItemContactOnClickListener = listener;
	}
	
	/**
	 * When the listener is null the click is dropped.
	 */
	public void OnItemClick() {
		if(mListItemContactOnClickListener != null) {
			mListItemContactOnClickListener.onClick();
		}
	}

	public ListItemContactOnClickListener getListItemContactOnClickListener() {
		return mListItemContactOnClickListener;
	}

	public boolean isShowRightArrow() {
		return mShowRightArrow;
	}

	public void setShowRightArrow(boolean mShowRightArrow) {
		this.mShowRightArrow = mShowRightArrow;
	}

	public void setListItemContactOnClickListener(
			ListItemContactOnClickListener mListItemContactOnClickListener) {
		this.mListItemContactOnClickListener = mListItemContactOnClickListener;
	}

	public String getContactId() {
		return mContactId;
	}

	public void setContactId(String mContactId) {
		this.mContactId = mContactId;
	}

	public int getAvatarResourceId() {
		return mAvatarResourceId;
	}

	public void setAvatarResourceId(int mAvatarResourceId) {
		this.mAvatarResourceId = mAvatarResourceId;
	}

	public String getContactName() {
		return mContactName;
	}

	public void setContactName(String mContactName) {
		this.mContactName = mContactName;
	}

	public String getContactEmail() {
		return mContactEmail;
	}

	public void setContactEmail(String mContactEmail) {
		this.mContactEmail = mContactEmail;
	}

	public String getTeesLabel() {
		return mTeesLabel;
	}

	public void setTeesLabel(String mTeesLabel) {
		this.mTeesLabel = mTeesLabel;
	}

	public String getHandicapLabel() {
		return mHandicapLabel;
	}

	public void setHandicapLabel(String mHandicapLabel) {
		this.mHandicapLabel = mHandicapLabel;
	}
}
