/*
 * Shows the round screen as a horizontal pager with one page per hole, where each page is a
 * data-bound layout with hole number, par, score, green distances, layups, shot tracking and
 * plays-like details. GamePage owns a GridViewPager and a HolesAdapter, and the adapter hands out
 * ViewHolder pages from an 18-slot array, reusing detached pages through a pool. updateView reads
 * the current hole from the game helper, moves the pager there and fills that page. Swiping to
 * another column goes the other way and tells the game helper to change hole. updateDisplay and
 * onUpdateAmbient switch the visible page between ambient and interactive rendering and refresh
 * the clock. setup must run before any other instance method, because they all use the pager and
 * adapter it creates.
 */
package com.pelsatro.golfpad.wear.pages;

import android.content.Intent;
import android.graphics.Color;
import android.support.wearable.view.GridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubs.ClubUtilsCommon;
import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.context.ContextObject;
import com.pelsatro.golfpad.databinding.GamePageDataBinding;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.GreenDistancesHolder;
import com.pelsatro.golfpad.location.DeviceLocationProvider;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.wear.MainActivity;
import com.pelsatro.golfpad.wear.ShotActionsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GamePage extends ContextObject {

    private final static String LOG_TAG = "GamePage";

    /**
     * Position i of this array goes with HoleLayup.values()[i] in updateLayups, so the order sets
     * which layup fills which row. The array length caps how many layups are asked for.
     */
    private final static int[] layupIds = {
            R.id.firstLayup,
            R.id.secondLayup,
            R.id.thirdLayup };

    /**
     * Wraps one inflated page and its binding. A holder can be reused for different holes through
     * the adapter's pool, so the update methods set visibility in both branches rather than
     * relying on the layout's starting state.
     */
    private class ViewHolder {

        private final View mRootView;

        private final GamePageDataBinding mDataBinding;

        /**
         * The add button's click is wrapped by the activity's round action around starting
         * ShotActionsActivity. The ambient hole and time labels start without anti-aliasing
         * because updateDisplay shows them only in ambient mode.
         */
        public ViewHolder(GamePageDataBinding dataBinding) {
            mDataBinding = dataBinding;
            mRootView = dataBinding.getRoot();

            final MainActivity activity = getActivity();

            dataBinding.addButton.setOnClickListener(activity.getRoundAction(
                    () -> activity.startActivity(new Intent(activity, ShotActionsActivity.class))));

            updateTextView(mDataBinding.holeAmbient, true);
            updateTextView(mDataBinding.timeAmbient, true);
        }

        /**
         * Compares by identity; the adapter's isViewFromObject uses this to match a pager child to
         * its holder.
         */
        public boolean isFromView(View view) {
            return mRootView == view;
        }

        /**
         * Fills every section from the same game helper. It does not touch ambient styling, so
         * GamePage.updateView calls updateDisplay right after it.
         */
        public void updateView(GameHelper gameHelper) {
            updateMain(gameHelper);
            updateTrackingShot(gameHelper);
            updateLayups(gameHelper);
            updatePlaysLikeDetails(gameHelper);
            updateAbout(gameHelper);
        }

        /**
         * In ambient mode, anti-aliasing is turned off on the distance and club text, the ambient
         * hole and time labels are shown, and the score bar and add button are hidden. Interactive
         * mode reverses each of these. The clock is refreshed in both cases.
         */
        public void updateDisplay() {
            final boolean ambient = getActivity().isAmbient();

            updateTextView(mDataBinding.middleDst, ambient);
            updateTextView(mDataBinding.frontDst, ambient);
            updateTextView(mDataBinding.backDst, ambient);

            updateTextView(mDataBinding.club, ambient);
            updateTextView(mDataBinding.clubHint, ambient);

            mDataBinding.holeAmbient.setVisibility(ambient ? View.VISIBLE : View.GONE);
            mDataBinding.timeAmbient.setVisibility(ambient ? View.VISIBLE : View.GONE);

            final int normalVisibility = ambient ? View.GONE : View.VISIBLE;

            mDataBinding.scoreBar.setVisibility(normalVisibility);
            mDataBinding.addButton.setVisibility(normalVisibility);

            updateTime();
        }

        private void updateTime() {
            // The HH:mm pattern gives 24-hour time, for example 14:05.
            mDataBinding.timeAmbient.setText(sDateFormat.format(Calendar.getInstance().getTime()));
        }

        /**
         * Changing the paint flag alone does not request a redraw, so invalidate makes the view
         * redraw with the new setting.
         */
        private void updateTextView(TextView textView, boolean ambient) {
            textView.getPaint().setAntiAlias(!ambient);
            textView.invalidate();
        }

        /**
         * Element 0 of getLastStrokes is the newest stroke and element 1 the one before; either
         * may be null and hides its own section. The older stroke shows the helper's distance from
         * the last shot, and the newer one shows its stored distance, looked up by its position in
         * the hole's stroke list.
         */
        private void updateTrackingShot(GameHelper gameHelper) {
            final List<Stroke> lastStrokes = gameHelper.getLastStrokes();

            final Stroke lastActiveStroke = lastStrokes.get(1);
            final Stroke newActiveStroke = lastStrokes.get(0);

            final HoleCursor holeCursor = gameHelper.getHoleCursor();

            // indexOf gives -1 when the stroke is not in the list; the result is only used inside
            // the non-null branch below.
            final int strokeIndex = holeCursor.getStrokeList().indexOf(newActiveStroke);

            if (lastActiveStroke != null) {
                mDataBinding.trackingShotHolder.setVisibility(View.VISIBLE);
                updateShotTrackingInfo(
                        mDataBinding.trackingShotClub,
                        lastActiveStroke.getClub().getType(),
                        mDataBinding.trackingShotDistance,
                        gameHelper.getDistanceFromLastShot(DistanceFormat.THREE_DIGITS));
            } else {
                mDataBinding.trackingShotHolder.setVisibility(View.GONE);
            }

            if (newActiveStroke != null) {
                mDataBinding.lastShotLabel.setVisibility(View.VISIBLE);
                updateShotTrackingInfo(
                        mDataBinding.lastShotClub,
                        newActiveStroke.getClub().getType(),
                        mDataBinding.lastShotDistance,
                        holeCursor.getStrokeDistance(strokeIndex, getUnits()));
            } else {
                mDataBinding.lastShotLabel.setVisibility(View.GONE);
            }
        }

        /**
         * The club label is hidden for the UNKNOWN type. The distance is hidden when the string is
         * null or empty, or when the tournament-edition preference is on.
         */
        private void updateShotTrackingInfo(TextView club, Club.ClubType clubType, TextView distance, String dstString) {
            if (!clubType.equals(Club.ClubType.UNKNOWN)) {
                club.setVisibility(View.VISIBLE);
                club.setText(ClubUtilsCommon.getDefaultTypeName(clubType, true));
            } else {
                club.setVisibility(View.GONE);
            }

            if (dstString != null && !dstString.isEmpty() && !getPreferencesManager().getIsTournamentEdition()) {
                distance.setVisibility(View.VISIBLE);
                distance.setText(dstString);
            } else {
                distance.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the start-round, no-GPS, distances, green-scheme and recommendation views first,
         * then shows only those that apply, so a page keeps nothing from an earlier fill. The hole
         * index is zero-based, so index 0 shows "1" and "HOLE 1".
         */
        private void updateMain( GameHelper gameHelper) {
            mDataBinding.timeMain.setText(sDateFormat.format(Calendar.getInstance().getTime()));

            final HoleCursor holeCursor = gameHelper.getHoleCursor();

            mDataBinding.setIsFlagPositionCorrect(holeCursor.isFlagPositionCorrect());

            mDataBinding.hole.setText(String.valueOf(holeCursor.getIndex() + 1));
            mDataBinding.holeAmbient.setText("HOLE " + (holeCursor.getIndex() + 1));
            mDataBinding.par.setText(String.valueOf(holeCursor.getPar()));
            mDataBinding.score.setText(String.valueOf(holeCursor.getScore()));

            mDataBinding.startRound.setVisibility(View.GONE);
            mDataBinding.noGps.setVisibility(View.GONE);
            mDataBinding.distances.setVisibility(View.GONE);
            mDataBinding.imageViewGreenScheme.setVisibility(View.GONE);
            mDataBinding.clubRecommendationsHolder.setVisibility(View.GONE);

            GreenDistancesHolder dstHolder = gameHelper.getGreenDistancesHolder();
            // With no green distances, the message is gps_off when the device has the location
            // feature but it is disabled. In every other case, including no feature or GPS on but
            // no fix yet, it is no_gps.
            if (dstHolder == null) {
                mDataBinding.noGps.setVisibility(View.VISIBLE);
                mDataBinding.noGps.setText(getDeviceLocationProvider().hasFeature() &&
                        !getDeviceLocationProvider().isEnabled() ?
                        R.string.gps_off :
                        R.string.no_gps);
            } else {
                mDataBinding.distances.setVisibility(View.VISIBLE);

                mDataBinding.middleDst.setText(dstHolder.getMiddle(DistanceFormat.THREE_DIGITS));
                mDataBinding.backDst.setText(dstHolder.getBack(DistanceFormat.THREE_DIGITS));
                mDataBinding.frontDst.setText(dstHolder.getFront(DistanceFormat.THREE_DIGITS));

                ClubR12N clubRec = gameHelper.getClubR12N();

                // Plays-like data appears only when the preference is on and a recommendation
                // exists; otherwise the distance block is re-centred. A recommendation without a
                // club hides both the club name and its strength hint.
                if (getPreferencesManager().isClubR12NEnabled() && clubRec != null) {
                    mDataBinding.textViewPlaysLikeDist.setText(Utils.getRoundedDistance(clubRec.getPlaysLikeDistance(),
                            getUnits(), DistanceFormat.THREE_DIGITS, false));

                    showPlaysLikeOnMain();

                    if (clubRec.getClub() != null) {
                        mDataBinding.club.setText(ClubUtilsCommon.getTypeName(clubRec.getClub()));
                        mDataBinding.club.setVisibility(View.VISIBLE);

                        mDataBinding.clubHint.setText(clubRec.getStrengthName());
                        mDataBinding.clubHint.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.club.setVisibility(View.GONE);
                        mDataBinding.clubHint.setVisibility(View.GONE);
                    }
                } else {
                    hidePlaysLikeFromMain();
                }
            }
        }

        /**
         * The second child (index 1) of each layup row is taken as its distance TextView, so the
         * row layout must keep that order. The container is shown only if at least one layup
         * returns a non-null distance.
         */
        private void updateLayups(GameHelper gameHelper) {
            boolean hasLayups = false;
            for (int i = 0; i < layupIds.length; ++i) {
                String distanceString = gameHelper.getLayupDistanceString(HoleLayup.values()[i], DistanceFormat.THREE_DIGITS);
                LinearLayout layupHolder = mDataBinding.layupsHolder.findViewById(layupIds[i]);
                if (distanceString != null) {
                    hasLayups = true;
                    layupHolder.setVisibility(View.VISIBLE);
                    TextView distanceText = (TextView) layupHolder.getChildAt(1);
                    distanceText.setText(distanceString);
                } else {
                    layupHolder.setVisibility(View.GONE);
                }
            }
            if (hasLayups) {
                mDataBinding.layupsHolder.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.layupsHolder.setVisibility(View.GONE);
            }
        }

        /**
         * The details panel needs the preference, a recommendation and its true-distance details.
         * Inside it, the elevation row and the wind/weather rows are decided independently.
         */
        private void updatePlaysLikeDetails(GameHelper gameHelper) {
            ClubR12N clubRec = gameHelper.getClubR12N();
            String units = Utils.getDistanceUnits(getUnits());
            if (getPreferencesManager().isClubR12NEnabled() && clubRec != null &&
                    clubRec.getTrueDistanceDetails() != null) {
                mDataBinding.playsLikeDetailsHolder.setVisibility(View.VISIBLE);
                if (clubRec.getElevationChange() != null) {
                    mDataBinding.elevationDetailsHolder.setVisibility(View.VISIBLE);
                    // A negative elevation change turns the arrow 180 degrees and anything else
                    // sets it to 0. The value is shown as an absolute number, so the arrow alone
                    // carries the sign.
                    if (clubRec.getElevationChange() < 0) {
                        mDataBinding.elevationDirection.animate().rotation(180).start();
                    } else {
                        mDataBinding.elevationDirection.animate().rotation(0).start();
                    }
                    mDataBinding.elevationValue.setText(Utils.getRoundedElevation(Math.abs(clubRec.getElevationChange()),
                            getUnits(), DistanceFormat.THREE_DIGITS, true));
                    String elevationAdjustment = Utils.getRoundedDistance(clubRec.getTrueDistanceDetails().getElevationEffect(),
                            getUnits(), DistanceFormat.THREE_DIGITS, false);
                    decorateTextViewAndSetValue(mDataBinding.elevationEffect, mDataBinding.elevationEffectBg, elevationAdjustment);
                    mDataBinding.elevationEffectUnits.setText(units);
                } else {
                    mDataBinding.elevationDetailsHolder.setVisibility(View.GONE);
                }
                if (clubRec.getWeather() != null) {
                    // The wind row needs the "clubRecommendationsWind" preference, which defaults
                    // to true, plus both wind speed and wind direction. The displayed speed is the
                    // reported speed plus element 1 of the wind adjustment array, converted to
                    // current units.
                    if (getPreferencesManager().getBoolean("clubRecommendationsWind", true) &&
                            clubRec.getWeather().hasWindSpeed() && clubRec.getWeather().hasWindDirection()) {
                        mDataBinding.windDetailsHolder.setVisibility(View.VISIBLE);
                        mDataBinding.windValue.setText(Utils.getSpeedInCurrentUnits(
                                (float) (clubRec.getWeather().getWindSpeed() +
                                        clubRec.getTrueDistanceDetails().getWindAdjustmentsR()[1]), getUnits()));
                        String windAdjustment = Utils.getRoundedDistance(clubRec.getTrueDistanceDetails().getWindEffect(),
                                getUnits(), DistanceFormat.THREE_DIGITS, false);
                        decorateTextViewAndSetValue(mDataBinding.windEffectValue, mDataBinding.windEffectValueBg,
                                windAdjustment);
                        mDataBinding.windEffectUnits.setText(units);
                        // View rotation is in degrees, so the arrow turns by the relative bearing
                        // as a degree value.
                        mDataBinding.windDirection.animate().rotation((float) clubRec.getTrueDistanceDetails()
                                .getWindRelativeBearing()).start();
                    } else {
                        mDataBinding.windDetailsHolder.setVisibility(View.GONE);
                    }
                    // The weather effect is shown whenever weather exists, even when the wind row
                    // is hidden.
                    mDataBinding.weatherAndAltitudeDetailsHolder.setVisibility(View.VISIBLE);
                    String weatherAdjustmentValue = Utils.getRoundedDistance(clubRec.getTrueDistanceDetails().getWeatherEffect(),
                            getUnits(), DistanceFormat.THREE_DIGITS, false);
                    decorateTextViewAndSetValue(mDataBinding.weatherEffect, mDataBinding.weatherEffectBg, weatherAdjustmentValue);
                    mDataBinding.weatherEffectUnits.setText(units);
                } else {
                    // Without weather, both the wind and weather rows are hidden and a warning is
                    // logged. The elevation row above is unaffected.
                    mDataBinding.windDetailsHolder.setVisibility(View.GONE);
                    mDataBinding.weatherAndAltitudeDetailsHolder.setVisibility(View.GONE);
                    Log.w(LOG_TAG, "clubRec.getWeather()=NULL");
                }
            } else {
                mDataBinding.playsLikeDetailsHolder.setVisibility(View.GONE);
            }
        }

        private void updateAbout(GameHelper gameHelper) {
            // The course name is whatever toString of the owner's course container returns.
            mDataBinding.courseName.setText(gameHelper.getOwner().getCourseContainer().toString());
            mDataBinding.appVersion.setText("24");
        }

        /**
         * Centres the distance block by tying both its edges to the parent and dropping its link
         * to the green-scheme image. The front and back rows are centred in the same way. This is
         * the exact reverse of showPlaysLikeOnMain.
         */
        private void hidePlaysLikeFromMain() {
            final ConstraintLayout.LayoutParams distances =
                    (ConstraintLayout.LayoutParams) mDataBinding.distances.getLayoutParams();

            final ConstraintLayout.LayoutParams frontDst =
                    (ConstraintLayout.LayoutParams) mDataBinding.frontDst.getLayoutParams();
            final ConstraintLayout.LayoutParams backDst =
                    (ConstraintLayout.LayoutParams) mDataBinding.backDst.getLayoutParams();

            mDataBinding.clubRecommendationsHolder.setVisibility(View.GONE);
            mDataBinding.imageViewGreenScheme.setVisibility(View.GONE);

            distances.endToStart = ConstraintLayout.LayoutParams.UNSET;
            distances.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            distances.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            frontDst.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            frontDst.endToStart = ConstraintLayout.LayoutParams.UNSET;
            frontDst.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;

            backDst.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            backDst.endToStart = ConstraintLayout.LayoutParams.UNSET;
            backDst.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;

            mDataBinding.distances.setLayoutParams(distances);
        }

        /**
         * Moves the distance block so that it ends at the green-scheme image's start edge. The
         * front and back rows are right-aligned to the middle distance instead of centred, which
         * leaves room for the plays-like column.
         */
        private void showPlaysLikeOnMain() {
            final ConstraintLayout.LayoutParams distances =
                    (ConstraintLayout.LayoutParams) mDataBinding.distances.getLayoutParams();

            final ConstraintLayout.LayoutParams frontDst =
                    (ConstraintLayout.LayoutParams) mDataBinding.frontDst.getLayoutParams();
            final ConstraintLayout.LayoutParams backDst =
                    (ConstraintLayout.LayoutParams) mDataBinding.backDst.getLayoutParams();

            mDataBinding.clubRecommendationsHolder.setVisibility(View.VISIBLE);
            mDataBinding.imageViewGreenScheme.setVisibility(View.VISIBLE);

            distances.startToStart = ConstraintLayout.LayoutParams.UNSET;
            distances.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            distances.endToStart = mDataBinding.imageViewGreenScheme.getId();

            frontDst.endToEnd = mDataBinding.middleDst.getId();
            frontDst.startToStart = ConstraintLayout.LayoutParams.UNSET;

            backDst.endToEnd = mDataBinding.middleDst.getId();
            backDst.startToStart = ConstraintLayout.LayoutParams.UNSET;

            mDataBinding.distances.setLayoutParams(distances);
        }

        /**
         * The background tint follows the first character of the formatted value. For example,
         * "-5" gets dark green and is shown as is, "0" gets gray, and "7" gets dark red and is
         * shown as "+7". Text is always white, so the tint carries the meaning.
         */
        private void decorateTextViewAndSetValue(TextView textView, LinearLayout background, String valueString) {
            textView.setTextColor(Color.WHITE);
            if (valueString.startsWith("-")) {
                background.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.dark_green));
                textView.setText(valueString);
            } else if (valueString.startsWith("0")) {
                background.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.bebebe_gray));
                textView.setText(valueString);
            } else {
                background.getBackground().setTint(ContextCompat.getColor(getContext(), R.color.dark_red));
                textView.setText(String.format("+%s", valueString));
            }
        }

        /**
         * Converts the zero-based index to the shown number, for example index 17 shows 18.
         * getItemAt calls this every time, so a pooled holder shows the right hole number before
         * it is fully filled.
         */
        public void setHole(int hole) {
            mDataBinding.hole.setText(String.valueOf(hole + 1));
        }
    }

    /**
     * A single row of 18 columns, one per hole. mCurrentItems holds the holder attached to each
     * column, and holders released by the pager wait in mPagesPool until a column needs one.
     */
    private class HolesAdapter extends GridPagerAdapter {

        /**
         * Column indices 0 to 17 index mCurrentItems directly.
         */
        private final static int HOLE_COUNT = 18;

        private final int mLayoutId;

        private final List<ViewHolder> mPagesPool = new ArrayList<>();

        private final ViewHolder[] mCurrentItems = new ViewHolder[HOLE_COUNT];

        public HolesAdapter(boolean ambientMode) {
            mLayoutId = R.layout.game_page;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int row, int column) {
            getItemAt(column).updateDisplay();
            container.addView(mCurrentItems[column].mRootView);
            return mCurrentItems[column];
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int row, int column, Object o) {
            ViewHolder viewHolder = (ViewHolder) o;
            viewGroup.removeView(viewHolder.mRootView);
            mCurrentItems[column] = null;
            mPagesPool.add(viewHolder);
        }

        @Override
        public int getColumnCount(int row) {
            return HOLE_COUNT;
        }

        @Override
        public int getRowCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return ((ViewHolder) o).isFromView(view);
        }

        /**
         * Fills the slot lazily and inflates a new binding only when the pool is empty; pooled
         * holders are taken oldest first. It can create a holder for a column the pager has not
         * attached yet, and instantiateItem then reuses that same holder because the slot is no
         * longer null.
         */
        public ViewHolder getItemAt(int index) {
            if (mCurrentItems[index] == null) {
                if (mPagesPool.isEmpty()) {
                    GamePageDataBinding dataBinding = DataBindingUtil.inflate(
                            getActivity().getLayoutInflater(), mLayoutId, null, false);
                    mCurrentItems[index] = new ViewHolder(dataBinding);
                } else {
                    mCurrentItems[index] = mPagesPool.remove(0);
                }
            }

            mCurrentItems[index].setHole(index);
            return mCurrentItems[index];
        }
    }

    private GridViewPager mRootView;

    /**
     * The column set by updateView. onPageSelected compares against it to tell a user swipe from a
     * jump made by updateView.
     */
    private int mLastSelectedPage;

    private HolesAdapter mAdapter;

    private final static DateFormat sDateFormat = new SimpleDateFormat("HH:mm");

    /**
     * Instances come only from getInstance, and setup must follow before the page is used.
     */
    private GamePage() {}

    public static synchronized GamePage getInstance(ContextHelper contextHelper) {
        // Each call builds a new GamePage, even though the method is named getInstance.
        GamePage gamePage = new GamePage();
        gamePage.setContextHelper(contextHelper);
        return gamePage;
    }

    @Override
    protected MainActivity getActivity() {
        // Assumes the context helper supplies a MainActivity; any other activity type would throw
        // ClassCastException here.
        return (MainActivity) super.getActivity();
    }

    @Override
    protected DeviceLocationProvider getDeviceLocationProvider() {
        // Same assumption as getActivity: the provider must be a DeviceLocationProvider.
        return (DeviceLocationProvider) super.getDeviceLocationProvider();
    }

    public GamePage setup(boolean ambientMode) {
        // The pager fills its parent and keeps no pages retained on either side of the current
        // one. Margins of 20 are set in both directions.
        mRootView = new GridViewPager(getActivity());
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.setOffscreenPageCount(0);
        mAdapter = new HolesAdapter(ambientMode);
        mRootView.setOffscreenPageCount(0);
        mRootView.setAdapter(mAdapter);
        mRootView.setPageMargins(20, 20);
        mRootView.setOnPageChangeListener(new GridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
                                       int rowOffsetPixels, int columnOffsetPixels) {
                Log.d(LOG_TAG, "i=" + row + " i2=" + column);
            }

            @Override
            public void onPageSelected(int row, int column) {
                Log.d(LOG_TAG, "row=" + row + " column=" + column);
                // Scrolls the page being left back to the top. The hole changes in the game helper
                // only when the new column differs from the one updateView last set, so the jump
                // in updateView does not feed back into setHoleIndex.
                mAdapter.getItemAt(mLastSelectedPage).mDataBinding.mainPageScroll.smoothScrollTo(0, 0);
                if (mLastSelectedPage != column) {
                    getGameHelper().setHoleIndex(column);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    /**
     * mLastSelectedPage is set before setCurrentItem, so any onPageSelected fired by that jump
     * sees an equal column and does not call setHoleIndex. The jump has no animation, and
     * afterwards the page is filled and then given its ambient styling.
     */
    public void updateView() {
        GameHelper gameHelper = getGameHelper();
        mLastSelectedPage = gameHelper.getHoleCursor().getIndex();
        mRootView.setCurrentItem(0, mLastSelectedPage, false);
        mAdapter.getItemAt(mLastSelectedPage).updateView(gameHelper);
        mAdapter.getItemAt(mLastSelectedPage).updateDisplay();
    }

    /**
     * The x coordinate of the pager's current item is the column, which is the hole index.
     */
    public void updateDisplay() {
        mAdapter.getItemAt(mRootView.getCurrentItem().x).updateDisplay();
    }

    public View getRootView() {
        return mRootView;
    }

    public void onUpdateAmbient() {
        // Only the clock is refreshed here, as a lighter update than updateDisplay while in
        // ambient mode.
        mAdapter.getItemAt(mRootView.getCurrentItem().x).updateTime();
    }

    public void onRoundStartStop() {
        // Makes the pager re-query the adapter after the round starts or stops.
        mAdapter.notifyDataSetChanged();
    }
}
