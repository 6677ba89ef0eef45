/*
 * Holds one row of a stats list: title, subtitle, left and right image ids, an integer key and an
 * optional click listener. Setters return the row, so calls can be chained while building a list.
 */
package com.pelsatro.golfpad.stats;

public class SimpleStatRow {
    private String mTitle;
    private String mSubtitle;

    // -1 -> do not draw image
    private int mLeftImage; // image id
    private int mRightImage; // image id

    // value you define to track item unique identity
    private int mKey;

    public interface SimpleListItemOnClickListener {
        void onClick();
    }

    private SimpleListItemOnClickListener mListener;

    /**
     * Passes -1 for both images, so neither is drawn.
     */
    public SimpleStatRow(String title, String subtitle, int key) {
        this(title, subtitle, -1, -1, key);
    }

    /**
     * The right image comes before the left one in the parameter order, unlike the field order.
     */
    public SimpleStatRow(String title, String subtitle, int rightImage, int leftImage, int key) {
        if (title != null) {
            mTitle = title;
        }

        if (subtitle != null) {
            mSubtitle = subtitle;
        }

        mLeftImage = leftImage;
        mRightImage = rightImage;
        mKey = key;
    }


    /**
     * Does nothing when no listener is set, so rows without a listener can still be clicked.
     */
    public void onClick() {
        if (mListener != null) {
            mListener.onClick();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns clicks off.
     */
    public SimpleStatRow setListener(SimpleListItemOnClickListener listener) {
        mListener = listener;
        return this;
    }

    public int getKey() {
        return mKey;
    }

    public SimpleStatRow setKey(int key) {
        mKey = key;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public SimpleStatRow setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public SimpleStatRow setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        return this;
    }

    public int getLeftImage() {
        return mLeftImage;
    }

    public SimpleStatRow setLeftImage(int leftImage) {
        mLeftImage = leftImage;
        return this;
    }

    public int getRightImage() {
        return mRightImage;
    }

    public SimpleStatRow setRightImage(int rightImage) {
        mRightImage = rightImage;
        return this;
    }
}
