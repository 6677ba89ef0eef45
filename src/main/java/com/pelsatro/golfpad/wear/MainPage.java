/*
 * Shows a horizontal pager of 18 hole pages on a watch screen, with one row and one column per
 * hole. Each page is a data-bound layout. updateData maps holeIndex 1–18 to column 0–17, jumps to
 * that page, and fills and restyles only that page. When the user selects a different column,
 * "/set_hole" is sent through the activity with the zero-based column as a single byte. Page views
 * are recycled: HolesAdapter keeps an array of live holders per column and a pool of detached
 * ones, and getItemAt reuses a pooled holder before inflating a new one. Ambient mode turns off
 * text anti-aliasing, shows the hole label and clock, and hides the score bar and add button.
 */
package com.pelsatro.golfpad.wear;

import android.content.Intent;
import android.support.wearable.view.GridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.databinding.MainPageDataBinding;
import com.pelsatro.golfpad.setup.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainPage {
    private static final String LOG_TAG = "MainPage";
    /**
     * The "HH:mm" pattern gives a 24-hour clock such as 14:05 for the ambient time label.
     */
    private static final DateFormat sDateFormat = new SimpleDateFormat("HH:mm");

    private final MainActivity mActivity;
    private final GridViewPager mRootView;
    private final HolesAdapter mAdapter;
    /**
     * Zero-based column of the hole last pushed in by updateData. onPageSelected compares against
     * it so that landing on that hole's own page does not send /set_hole.
     */
    private int mLastSelectedPage;

    public MainPage(MainActivity activity, boolean ambient) {
        mActivity = activity;
        mRootView = new GridViewPager(activity);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRootView.setOffscreenPageCount(0);

        mAdapter = new HolesAdapter(ambient);
        mRootView.setOffscreenPageCount(0);
        mRootView.setAdapter(mAdapter);

        mRootView.setPageMargins(20, 20);

        mRootView.setOnPageChangeListener(new GridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels) {
                Log.d(LOG_TAG, "i=" + row + " i2=" + column);
            }

            @Override
            public void onPageSelected(int row, int column) {
                Log.d(LOG_TAG, "row=" + row + " column=" + column);
                // Example: updateData with holeIndex 5 sets this field to 4. A selection of column
                // 4 then sends nothing, while swiping to column 5 sends the byte 5. The byte cast
                // is exact for the 0–17 column range.
                if (mLastSelectedPage != column) {
                    mActivity.sendAction("/set_hole", new byte[]{(byte) column}, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateData(DataHelper.Data data, boolean ambient) {
        Log.d(LOG_TAG, "updateData, data.hasDistances=" + data.hasDistances);

        // Hole indexes outside 1..18 are ignored entirely, so neither the current page nor any
        // page content changes.
        if (data.holeIndex >= 1 && data.holeIndex <= 18) {
            mLastSelectedPage = data.holeIndex - 1;
            // The row is always 0 because the adapter has a single row; false jumps without
            // animation.
            mRootView.setCurrentItem(0, mLastSelectedPage, false);
            // getItemAt fills the column's slot even if the pager has not instantiated that page
            // yet, so instantiateItem later attaches the same holder that received this data.
            mAdapter.getItemAt(mLastSelectedPage).updateData(data);
            mAdapter.getItemAt(mLastSelectedPage).updateDisplay(ambient);
        }
    }

    public void updateDisplay(boolean ambient) {
        // getCurrentItem() returns a Point whose x is the column, i.e. the zero-based hole.
        mAdapter.getItemAt(mRootView.getCurrentItem().x).updateDisplay(ambient);
    }

    public View getRootView() {
        return mRootView;
    }

    public void onUpdateAmbient() {
        // Refreshes only the clock text of the visible page; anti-aliasing and visibility are left
        // as they are.
        mAdapter.getItemAt(mRootView.getCurrentItem().x).updateTime();
    }

    /**
     * Supplies one page per hole and recycles page holders: destroyItem moves a holder into the
     * pool, and getItemAt takes from the pool before inflating a new layout.
     */
    private class HolesAdapter extends GridPagerAdapter {
        private static final int HOLE_COUNT = 18;

        private final int mLayoutId;
        /**
         * Holders whose views were removed from the pager, waiting to be reused by getItemAt.
         */
        private final List<ViewHolder> mPagesPool = new ArrayList<>();
        /**
         * Holder currently assigned to each column, or null; the index is the zero-based hole.
         */
        private final ViewHolder[] mCurrentItems = new ViewHolder[HOLE_COUNT];


        public HolesAdapter(boolean ambient) {
            mLayoutId = R.layout.main_page_round;
        }

        @Override
        public int getRowCount() {
            return 1;
        }

        @Override
        public int getColumnCount(int row) {
            return HOLE_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int row, int column) {
            // Ensures mCurrentItems[column] is filled, from the pool or a fresh inflation, before
            // it is used below.
            getItemAt(column);
            // Applies the activity's current ambient state, since a pooled holder may still carry
            // the look it had when last shown.
            mCurrentItems[column].updateDisplay(mActivity.isAmbient());
            container.addView(mCurrentItems[column].mRootView);
            return mCurrentItems[column];
        }

        @Override
        public void destroyItem(ViewGroup container, int row, int column, Object object) {
            // The object is the ViewHolder that instantiateItem returned for this column.
            ViewHolder holder = (ViewHolder) object;
            container.removeView(holder.mRootView);
            // Clearing the slot before pooling lets getItemAt hand this holder to any column
            // later.
            mCurrentItems[column] = null;
            mPagesPool.add(holder);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((ViewHolder)object).isFromView(view);
        }

        /**
         * Returns the column's holder. If the slot is empty, it takes the oldest pooled holder
         * (index 0) or inflates a new binding when the pool is empty. It then resets the large
         * hole number to position + 1. Other text a pooled holder showed for an earlier hole stays
         * until updateData runs on it.
         */
        public ViewHolder getItemAt(int position) {
            if (mCurrentItems[position] == null) {
                if (mPagesPool.isEmpty()) {
                    // Inflated with no parent and not attached; the pager adds the root view later
                    // in instantiateItem.
                    MainPageDataBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), mLayoutId, null, false);
                    mCurrentItems[position] = new ViewHolder(binding);
                } else {
                    mCurrentItems[position] = mPagesPool.remove(0);
                }
            }
            mCurrentItems[position].setHole(position);
            return mCurrentItems[position];
        }

    }

    /**
     * Wraps one inflated page binding. It fills the page from hole data and switches the page
     * between the interactive and ambient looks.
     */
    private class ViewHolder {
        private final View mRootView;
        private final MainPageDataBinding mDataBinding;

        public ViewHolder(final MainPageDataBinding binding) {
            mDataBinding = binding;
            mRootView = mDataBinding.getRoot();

            // Opens the shot actions screen for a result, which comes back to MainActivity with
            // request code 123.
            mDataBinding.addButton.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, ShotActionsActivity.class);
                mActivity.startActivityForResult(intent, 123);

            });

            // The ambient-only labels are visible only in ambient mode, so they start with
            // anti-aliasing off.
            updateTextView(mDataBinding.holeAmbient, true);
            updateTextView(mDataBinding.timeAmbient, true);
        }

        public boolean isFromView(View view) {
            return mRootView == view;
        }

        /**
         * Fills the page from one data snapshot; each optional block (distances, club, plays-like)
         * is shown or hidden depending on whether its data is present.
         */
        public void updateData(DataHelper.Data data) {
            // Without distances, the green image and distance block are hidden and the no-GPS
            // message is shown instead.
            if (data.hasDistances) {
                mDataBinding.distances.setVisibility(View.VISIBLE);
                mDataBinding.imageViewGreenScheme.setVisibility(View.VISIBLE);
                mDataBinding.noGps.setVisibility(View.GONE);
                mDataBinding.middleDst.setText(data.middle);
                mDataBinding.backDst.setText(data.back);
                mDataBinding.frontDst.setText(data.front);
            } else {
                mDataBinding.imageViewGreenScheme.setVisibility(View.GONE);
                mDataBinding.distances.setVisibility(View.GONE);
                mDataBinding.noGps.setVisibility(View.VISIBLE);
            }

            // A null club hides both the club and its hint; otherwise both are shown, with
            // clubStrength as the hint text.
            if (data.club != null) {
                mDataBinding.club.setText(data.club);
                mDataBinding.club.setVisibility(View.VISIBLE);
                mDataBinding.clubHint.setText(data.clubStrength);
                mDataBinding.clubHint.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.club.setVisibility(View.GONE);
                mDataBinding.clubHint.setVisibility(View.GONE);
            }

            mDataBinding.courseName.setText(data.courseName);
            mDataBinding.appVersion.setText("19");

            // These params objects are edited in place. -1 is ConstraintLayout's UNSET, which
            // clears a constraint, and 0 is PARENT_ID, which constrains to the parent's edges.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDataBinding.distances.getLayoutParams();

            ConstraintLayout.LayoutParams fp = (ConstraintLayout.LayoutParams) mDataBinding.frontDst.getLayoutParams();
            ConstraintLayout.LayoutParams bp = (ConstraintLayout.LayoutParams) mDataBinding.backDst.getLayoutParams();

            // With a plays-like value, the distance block sits to the left of the green image, and
            // the front and back distances end-align with the middle distance. Without it, the
            // image is hidden and the block and both distances are constrained between the
            // parent's start and end.
            if (data.playsLike != null) {
                mDataBinding.textViewPlaysLikeDist.setText(data.playsLike);
                mDataBinding.clubRecommendationsHolder.setVisibility(View.VISIBLE);
                mDataBinding.imageViewGreenScheme.setVisibility(View.VISIBLE);
                params.startToStart = -1;
                params.endToEnd = -1;
                params.endToStart = mDataBinding.imageViewGreenScheme.getId();

                fp.endToEnd = mDataBinding.middleDst.getId();
                fp.startToStart = -1;

                bp.endToEnd = mDataBinding.middleDst.getId();
                bp.startToStart = -1;
            } else {
                mDataBinding.clubRecommendationsHolder.setVisibility(View.GONE);
                mDataBinding.imageViewGreenScheme.setVisibility(View.GONE);
                params.endToStart = -1;
                params.startToStart = 0;
                params.endToEnd = 0;

                fp.endToEnd = 0;
                fp.endToStart = -1;
                fp.startToStart = 0;

                bp.endToEnd = 0;
                bp.endToStart = -1;
                bp.startToStart = 0;
            }

            mDataBinding.distances.setLayoutParams(params);



            // Both labels use the 1-based holeIndex from the data; for example, 7 gives "7" and
            // "HOLE 7".
            mDataBinding.hole.setText("" + data.holeIndex);
            mDataBinding.holeAmbient.setText("HOLE " + data.holeIndex);

            mDataBinding.par.setText(data.par);
            mDataBinding.score.setText(data.score);
        }

        /**
         * Switches between looks: ambient turns off anti-aliasing on the distance and club texts,
         * shows the hole label and clock, and hides the score bar and add button. Non-ambient
         * reverses each of these. The clock text is refreshed in both cases.
         */
        public void updateDisplay(boolean ambient) {
            updateTextView(mDataBinding.middleDst, ambient);
            updateTextView(mDataBinding.frontDst, ambient);
            updateTextView(mDataBinding.backDst, ambient);
            updateTextView(mDataBinding.club, ambient);
            updateTextView(mDataBinding.clubHint, ambient);

            mDataBinding.holeAmbient.setVisibility(ambient ? View.VISIBLE : View.GONE);
            mDataBinding.timeAmbient.setVisibility(ambient ? View.VISIBLE : View.GONE);

            final int visibility = ambient ? View.GONE : View.VISIBLE;
            mDataBinding.scoreBar.setVisibility(visibility);
            mDataBinding.addButton.setVisibility(visibility);

            updateTime();

        }

        private void updateTime() {
            mDataBinding.timeAmbient.setText(sDateFormat.format(Calendar.getInstance().getTime()));
        }

        /**
         * Anti-aliasing is disabled in ambient. invalidate() makes the view redraw with the
         * changed paint.
         */
        private void updateTextView(TextView textView, boolean ambient) {
            textView.getPaint().setAntiAlias(!ambient);
            textView.invalidate();
        }

        /**
         * Converts a zero-based column to the shown hole number; for example, column 0 shows "1".
         */
        public void setHole(int position) {
            mDataBinding.hole.setText("" + (position + 1));
        }
    }
}
