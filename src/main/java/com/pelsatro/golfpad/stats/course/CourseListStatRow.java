/*
 * Holds one course row for a list: display title and subtitles, the course id, and an optional
 * click listener that onClick forwards to when set. Round count and last-round time are fixed at
 * construction and used only for ordering.
 */
package com.pelsatro.golfpad.stats.course;

public class CourseListStatRow implements Comparable<CourseListStatRow> {
  private String mTitle;
  private String[] mSubtitles;
  private String mCourseFullId;
  private final int mRoundCount;
  private final long mLastRoundTimeMs;
  private SimpleListItemOnClickListener mListener;

  public CourseListStatRow(String title, String[] subtitles, String courseFullId,
      int roundCount, long lastRoundTimeMilliseconds) {
    mTitle = title;
    mSubtitles = subtitles;
    mCourseFullId = courseFullId;
    mRoundCount = roundCount;
    mLastRoundTimeMs = lastRoundTimeMilliseconds;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String mTitle) {
    this.mTitle = mTitle;
  }

  public String getCourseFullId(){
    return mCourseFullId;
  }

  public String[] getSubtitles() {
    return mSubtitles;
  }

  public void onClick() {
    if (mListener != null) {
      mListener.onClick();
    }
  }

  public SimpleListItemOnClickListener getListener() {
    return mListener;
  }

  public void setListener(
      SimpleListItemOnClickListener listener) {
    this.mListener = listener;
  }

  /**
   * Orders by round count ascending, then by last-round time ascending; e.g. a 3-round row sorts
   * before a 5-round row, and with equal counts the earlier last round comes first.
   */
  @Override
  public int compareTo(CourseListStatRow other) {
    if (mRoundCount != other.mRoundCount) {
      return mRoundCount - other.mRoundCount;
    } else {
      return (int) Math.signum(mLastRoundTimeMs - other.mLastRoundTimeMs);
    }
  }

  public interface SimpleListItemOnClickListener {
    void onClick();
  }
}
