/*
 * Builds and drives a horizontal, snap-to-cell stroke picker inside a layout found by id in the
 * activity. The constructor measures the cell width and the number of blank stub cells. redrawUI
 * then fills the holder with one leading blank, itemsCount+1 selectable cells filled by the
 * QuickScoreCellFiller, and trailing blanks. Taps and finger lifts both update mSelectedIndex,
 * scroll to that index, and notify the OnChangeListener, while setSelectedIndex scrolls without
 * notifying. Every scroll position is an index times mWidth, so layout, snapping and scrolling
 * must all use the same width.
 */
package com.pelsatro.golfpad.score.quickscore;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.customviews.OnChangeListener;

import org.holoeverywhere.widget.TextView;

public class QuickScoreSelector {
    private final int mLayoutId;
    private final HorizontalScrollView mScoreScroller;
    /**
     * Pixel width of every cell, 65 dp scaled by density; for example, 130 px at density 2.
     */
    private final int mWidth;
    private final float density;
    private int mItemsCount;
    /**
     * Number of blank trailing cells, fixed at construction and reused by every redrawUI.
     */
    private final int mStubItemsCount;
    /**
     * Code here only sets this within 0..mItemsCount, but it can exceed a smaller count later
     * passed to redrawUI, which getSelectedIndex clamps.
     */
    private int mSelectedIndex;
    private QuickScoreCellFiller mCellFiller;
    private Activity mContext;
    private OnChangeListener mOnChangeListener;

    public QuickScoreSelector(QuickScoreCellFiller cellFiller, Activity context, int layoutId, int itemsCount) {
        mLayoutId = layoutId;
        mItemsCount = itemsCount;
        mCellFiller = cellFiller;
        mContext = context;
        density = context.getResources().getDisplayMetrics().density;

        int screenItemsWidth = 65;
        mWidth = (int) (density * screenItemsWidth);
        mScoreScroller = (HorizontalScrollView) mContext.findViewById(layoutId).findViewById(R.id.horizontalScrollView1);

        // calculate number of stubs to be added to the left and right side of the picker
        Display display = context.getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        // Divides the display width by the unscaled 65; for example, 1080 / 65 gives 16 stubs.
        mStubItemsCount = displayWidth / screenItemsWidth;

        // Builds the cells immediately, so the holder and scroller views must already exist in the
        // activity.
        redrawUI(mItemsCount);
    }

    public void setOnChangeListener(OnChangeListener onChangeListenerTmp) {
        mOnChangeListener = onChangeListenerTmp;
    }

    public int getSelectedIndex() {
        // Clamps into 0..mItemsCount; for example, 12 after a redraw to 10 items returns 10.
        return (mSelectedIndex < 0) ? 0 : ((mSelectedIndex > mItemsCount) ? mItemsCount : mSelectedIndex);
    }

    public void setSelectedIndex(final int i, boolean showAnimation) {
        // Values outside 0..mItemsCount are ignored, and neither the index nor the scroll changes.
        if ((i >= 0) && (i <= mItemsCount)) {
            mSelectedIndex = i;
            if (showAnimation) {
                // The scroll is posted rather than run at once. Unlike taps and drags, this path
                // does not notify the listener.
                mScoreScroller.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScoreScroller.smoothScrollTo(i * mWidth, 0);
                    }
                }, 100);
            } else {
                mScoreScroller.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScoreScroller.scrollTo(i * mWidth, 0);
                    }
                }, 10);
            }
        }
    }

    public void redrawUI(int itemsCount) {
        mItemsCount = itemsCount;

        LinearLayout scoreHolder = (LinearLayout) mContext.findViewById(mLayoutId).findViewById(R.id.scoreHolder);
        // Removes the previous cells so that a redraw replaces them rather than appending.
        scoreHolder.removeAllViews();

        int totalItemsCount = itemsCount + mStubItemsCount;
        final QuickScoreSelector selector = this;

        // Each redraw replaces the earlier listener. mItemsCount is read when the snap runs, so
        // snapping follows the latest count.
        mScoreScroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift triggers snapping. Returning false lets the scroller still
                // handle every event itself.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // Runs 300 ms after the lift and reads the scroll position at that moment.
                mScoreScroller.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int scrollPos = mScoreScroller.getScrollX();
                        // Snap trace with mWidth 130: scrollX 150 gives rest 20 and quotient 1, so
                        // it snaps back to 130 and index 1. scrollX 200 gives rest 70, which is
                        // above 65, so it moves up to 260 and index 2 unless the quotient already
                        // equals mItemsCount.
                        int rest = scrollPos % mWidth;
                        int quotient = scrollPos / mWidth;
                        if ((rest > mWidth / 2) && (quotient < mItemsCount)) {
                            scrollPos = quotient * mWidth + mWidth;
                            mSelectedIndex = quotient + 1;
                        } else {
                            // Caps the index when trailing blanks were scrolled into; for example,
                            // quotient 14 with 10 items becomes 10.
                            if (quotient > mItemsCount) {
                                quotient = mItemsCount;
                            }
                            scrollPos = quotient * mWidth;
                            mSelectedIndex = quotient;
                        }
                        mScoreScroller.smoothScrollTo(scrollPos, 0);
                        if (mOnChangeListener != null) {
                            mOnChangeListener.onChange(selector);
                        }
                    }
                }, 300);
                return false;
            }
        });

        // Starts at -1 to add one leading blank, so holder child k shows value k-1. With 10 items
        // and 16 stubs this makes 27 cells: one blank, values 0 to 10, then 15 blanks.
        for (int i = -1; i < totalItemsCount; i++) {
            TextView textView = new TextView(mContext);

            // Height is 56 dp, and width must equal mWidth for the index-times-width scroll math
            // to hold.
            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(mWidth, (int) (56 * density));

            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            textView.setTypeface(null, Typeface.BOLD);

            if ((i >= 0) && (i < itemsCount + 1)) {
                // The filler receives i, which is also the index this cell selects when tapped.
                mCellFiller.fillCell(textView, i);
                final int index = i;
                final QuickScoreSelector selectorRef = this;
                textView.setClickable(true);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap selects and notifies at once, without the delayed snap used after
                        // a drag.
                        mSelectedIndex = index;
                        mScoreScroller.smoothScrollTo(index * mWidth, 0);
                        if (mOnChangeListener != null) {
                            mOnChangeListener.onChange(selectorRef);
                        }
                    }
                });
            } else {
                textView.setText("");
            }
            scoreHolder.addView(textView);
        }
    }
}
