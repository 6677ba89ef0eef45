/*
 * MainActivity runs the watch's round screen as a ViewPager of 19 pages. Page 0 is a pre-exit
 * page, and each page from 1 to 18 shows the hole at index position minus 1. Guava @Subscribe
 * handlers for round, shot, GPS and permission events call updateView, which reads the hole cursor
 * from the game helper, moves the pager to that hole's page and redraws it. Swiping to a hole page
 * sends that hole index back to the game helper. Ambient callbacks switch the current page between
 * full and low-power rendering. HolesAdapter recycles page holders through a pool so pages are not
 * inflated again.
 */
package com.pelsatro.golfpad.wear;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.wear.ambient.AmbientLifecycleObserver;
import androidx.wear.ambient.AmbientModeSupport;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.BaseActivity;
import com.pelsatro.golfpad.context.BaseActivityEngine;
import com.pelsatro.golfpad.databinding.ActivityMainBinding;
import com.pelsatro.golfpad.databinding.HolePageDataBinding;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.GreenDistancesHolder;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.pelsatro.golfpad.utils.ShellItem;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.wear.hazards.HazardsActivity;
import com.pelsatro.golfpad.wear.pages.PopupPage;
import com.pelsatro.golfpad.wear.shotactions.ShotActionsActivity;
import com.google.common.eventbus.Subscribe;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public class MainActivity extends BaseActivity implements DialogInterface.OnDismissListener, AmbientModeSupport.AmbientCallbackProvider {

    /**
     * Tag for every Log call in this activity and its inner classes.
     */
    private static final String LOG_TAG = "MainActivity";

    private ActivityMainBinding mBinding;
    private HolesAdapter mHolesAdapter;
    /**
     * Pager index of the current hole's page, always the hole index plus 1, so hole index 0 is
     * page 1. Only updateView sets it, and getCurrentPage reads it.
     */
    private int mLastSelectedPage;
    /**
     * Created in onCreate from the user's 12- or 24-hour setting; used only to print the time of
     * the last GPS fix on the debug panel.
     */
    private DateFormat mTimeFormat;

    /**
     * Set by AmbientModeSupport.attach in onCreate; until then isAmbient reports false.
     */
    private AmbientModeSupport.AmbientController mAmbientController;
    /**
     * Built with an empty callback and added to the lifecycle in onCreate; the ambient changes
     * themselves reach this activity through mAmbientCallback.
     */
    private final AmbientLifecycleObserver mAmbientLifecycleObserver = MainActivityKt.getAmbientLifecycleObserver(this, new AmbientLifecycleObserver.AmbientLifecycleCallback() {});

    /**
     * Goes through getItemAt, so it can create or recycle a holder for a page the pager has not
     * attached yet, and it resets that holder's hole number on each call.
     */
    private HoleViewHolder getCurrentPage() {
        return mHolesAdapter.getItemAt(mLastSelectedPage);
    }

    /**
     * The null check keeps calls made before onCreate reaches attach from failing; they are
     * treated as interactive mode.
     */
    public boolean isAmbient() {
        return mAmbientController != null && mAmbientController.isAmbient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the pager and pages exist, because the debug panel in updateMain formats
        // with mTimeFormat.
        mTimeFormat = android.text.format.DateFormat.getTimeFormat(getApplicationContext());
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mHolesAdapter = new HolesAdapter();
        mBinding.holesPager.setAdapter(mHolesAdapter);
        mBinding.holesPager.setPageMargin(20);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one stay
        // attached.
        mBinding.holesPager.setOffscreenPageLimit(0);

        PopupPage.getInstance(getContextHelper()).setup(mBinding.holesPager);

        getLifecycle().addObserver(mAmbientLifecycleObserver);
        // attach asks this activity for its callback through getAmbientCallback, so
        // mAmbientCallback must be usable here.
        mAmbientController = AmbientModeSupport.attach(this);
        Log.d(LOG_TAG, "end of onCreate()");
    }

    /**
     * Opened when the stroked area of a page's hazards view is clicked; getItemAt sets that
     * listener on each new page.
     */
    public void openHazardsActivity() {
        Intent i = new Intent(this, HazardsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NotificationPermissionActivity.shouldShow(this, getPrefs())) {
            Log.d(LOG_TAG, "Showing notification permission");
            Intent intent = new Intent(this, NotificationPermissionActivity.class);
            startActivity(intent);
        }
        // The listener is added here and removed in onPause, so swipes only change the hole while
        // the screen is in front.
        mBinding.holesPager.addOnPageChangeListener(mPageChangeListener);
        // Brings the pager back to the current hole, which may have changed while the activity was
        // paused.
        updateView(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "onPause()");
        mBinding.holesPager.removeOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing any dialog that reports to this listener also closes the activity.
        finish();
    }

    @Override
    public AmbientModeSupport.AmbientCallback getAmbientCallback() {
        return mAmbientCallback;
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        // Page 0 is the pre-exit page and never changes the hole. Any other page maps to hole
        // index position minus 1, so swiping to page 5 sets hole index 4. updateView sets
        // mLastSelectedPage before it calls setCurrentItem, so a jump made by the code matches
        // here and does not send the same hole back to the game helper.
        @Override
        public void onPageSelected(int position) {
            Log.d(LOG_TAG,"pageIndex=" + position);
            // The selected page is resolved through position, since mLastSelectedPage may still lag.
            mHolesAdapter.getItemAt(position).mHolePageBinding.mainPageScroll.smoothScrollTo(0, 0);
            mHolesAdapter.getItemAt(position).handleAmbientOnOff(isAmbient());
            if (mLastSelectedPage != position && position != 0) {
                int hole = position - 1;
                Log.d(LOG_TAG,"will switch to hole=" + hole);
                getGameHelper().setHoleIndex(hole);
            } else {
                Log.d(LOG_TAG,"page 0, do nothing");
            }
        }
    };


    /**
     * The system calls these as the watch enters, refreshes in and leaves ambient mode; each one
     * acts only on the page for mLastSelectedPage.
     */
    private AmbientModeSupport.AmbientCallback mAmbientCallback = new AmbientModeSupport.AmbientCallback() {
        @Override
        public void onEnterAmbient(Bundle ambientDetails) {
            Log.d(LOG_TAG, "onEnterAmbient()");
            super.onEnterAmbient(ambientDetails);
            getCurrentPage().handleAmbientOnOff(true);
        }

        @Override
        public void onUpdateAmbient() {
            super.onUpdateAmbient();
            // In ambient mode the screen is redrawn only on these periodic updates, so the clock
            // and distances are refreshed here.
            getCurrentPage().updateView(getGameHelper(), true);
        }

        @Override
        public void onExitAmbient() {
            Log.d(LOG_TAG, "onExitAmbient()");
            super.onExitAmbient();
            getCurrentPage().handleAmbientOnOff(false);
        }
    };


    /**
     * After the foreground location permission is granted, the background location request is made
     * as a second, separate step.
     */
    @Subscribe
    private void onPermissionHelperSignal(PermissionHelper.PermSignal signal) {
        if (signal.onGrantedAny(PermissionHelper.Permissions.FN_LOCATION)) {
            getDeviceLocationProvider().requestBackgroundPermission();
        }
    }

    /**
     * A START signal makes the adapter refresh its pages for the new round. Every signal scrolls
     * the current page back to its top.
     */
    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        if (signal == LiveRoundService.ServiceSignal.START) {
            mHolesAdapter.notifyDataSetChanged();
        }
        getCurrentPage().mHolePageBinding.mainPageScroll.scrollTo(0, 0);
    }

    /**
     * After the hole changes, updateView may jump to a page holder that never got ambient styling.
     * Calling handleAmbientOnOff again turns off its anti-aliasing and sets its ambient flag.
     */
    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        updateView(true);
        if (isAmbient())
            getCurrentPage().handleAmbientOnOff(true);
    }

    /**
     * Same as the hole signal: redraw, move to the hole's page, then restyle that page if the
     * watch is in ambient mode.
     */
    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        updateView(true);
        if (isAmbient())
            getCurrentPage().handleAmbientOnOff(true);
    }

    /**
     * GPS fixes only refresh distances. setPage is false so a fix does not pull the pager away
     * from a page the user has swiped to.
     */
    @Subscribe
    private void onLiveRoundServiceGpsEvent(GpsEvent event) {
        updateView(false);
    }

    /**
     * Does nothing until a live round exists. setPage chooses whether the pager also jumps to the
     * current hole; the jump is made without animation.
     */
    private void updateView(boolean setPage) {
        if (getRoundManager().hasCurrentLiveRound()) {
            mLastSelectedPage = getGameHelper().getHoleCursor().getIndex() + 1;
            if (setPage)
                mBinding.holesPager.setCurrentItem(mLastSelectedPage, false);
            getCurrentPage().updateView(getGameHelper(), isAmbient());
            getCurrentPage().mHolePageBinding.mainPageScroll.requestFocus();
        }
    }

    /**
     * Wraps one inflated hole_page binding. Its root view is the object the adapter uses to match
     * pages to views.
     */
    private class HoleViewHolder {
        private final HolePageDataBinding mHolePageBinding;
        private final View mRootView;

        public HoleViewHolder(HolePageDataBinding holePageDataBinding) {
            this.mHolePageBinding = holePageDataBinding;
            mRootView = holePageDataBinding.getRoot();
            // handleAmbientOnOff never changes holeAmbient, so the ambient hole label stays drawn
            // without anti-aliasing.
            setTextViewAntiAlias(holePageDataBinding.holeAmbient, false);
        }

        public boolean isFromView(View view) {
            return mRootView == view;
        }
        /**
         * In ambient mode anti-aliasing is turned off for the clock and the three green distances,
         * then the page is redrawn in the matching mode.
         */
        public void handleAmbientOnOff(boolean ambientOn) {
            mHolePageBinding.setIsInAmientMode(ambientOn);

            boolean antiAliasingNeeded = !ambientOn;

            setTextViewAntiAlias(mHolePageBinding.timeMain, antiAliasingNeeded);
            setTextViewAntiAlias(mHolePageBinding.frontDst, antiAliasingNeeded);
            setTextViewAntiAlias(mHolePageBinding.middleDst, antiAliasingNeeded);
            setTextViewAntiAlias(mHolePageBinding.backDst, antiAliasingNeeded);
            updateView(getGameHelper(),ambientOn);
        }

        private void updateAmbient(GameHelper helper) {
            // The hole_ambient resource gets the 1-based hole number, so hole index 0 prints as
            // hole 1.
            mHolePageBinding.holeAmbient.setText(String.format(getResources().getString(R.string.hole_ambient), helper.getHoleCursor().getIndex() + 1));
        }

        private void setTextViewAntiAlias(TextView holeAmbient, boolean needed) {
            // Changing the paint flag does not redraw the view by itself, so invalidate is needed
            // to show the change.
            holeAmbient.getPaint().setAntiAlias(needed);
            holeAmbient.invalidate();
        }

        /**
         * updateMain always runs. In ambient mode only the short hole label is added. Otherwise
         * the watch items are drawn group by group: each apply call takes a set of keys and a
         * lambda, and the calls chain. The lambdas switch on item.key within those keys.
         */
        public void updateView(GameHelper gameHelper, boolean isAmbient) {
            updateMain(gameHelper, isAmbient);
            if (isAmbient) {
                updateAmbient(gameHelper);
            } else {

                gameHelper.getWatchItems()
                        .apply(new int[]{0, 1, 2},
                                items -> process(mHolePageBinding.layupsHolder, items, item -> {
                                            // Keys 0 to 2 index layupIds, so a key outside that
                                            // range would go out of the array's bounds. Children 2
                                            // and 3 of each layup row are its value and its units.
                                            ViewGroup holder = mHolePageBinding.layupsHolder.findViewById(layupIds[item.key]);
                                            return process1(item,
                                                    holder,
                                                    (TextView) holder.getChildAt(2),
                                                    (TextView) holder.getChildAt(3),
                                                    null,
                                                    () -> {});
                                        }
                                ))
                        .apply(new int[]{3, 4},
                                items -> process(mHolePageBinding.trackingShotHolder, items, item -> {
                                    switch (item.key) {
                                        case 3:
                                            return process(mHolePageBinding.trackingShotHolder, items,
                                                    new TextView[]{mHolePageBinding.trackingShotClub,
                                                    mHolePageBinding.trackingShotDistance});
                                        case 4:
                                            // The unit label is filled only when process reports
                                            // that the distance item was shown.
                                            if (
                                                    process(item, mHolePageBinding.trackingShotDistanceHolder, () -> mHolePageBinding.trackingShotDistance)) {
                                                mHolePageBinding.trackingShotUnits.setText(Utils.getDistanceUnits(getUnits()));
                                                return true;
                                            }
                                            return false;
                                    }
                                    return false;
                                })
                        )
                        .apply(new int[]{5, 6},
                                items -> process(mHolePageBinding.lastShotLabel, items,
                                        new TextView[]{mHolePageBinding.lastShotClub,
                                        mHolePageBinding.lastShotDistance}
                                )
                        )
                        .apply(new int[]{7, 8, 9, 10, 11}, items -> process(mHolePageBinding.playsLikeDetailsHolder, items, item -> {
                            switch (item.key) {
                                case 7:
                                    return process1(item, mHolePageBinding.weatherAndAltitudeDetailsHolder,
                                            mHolePageBinding.weatherEffect,
                                            mHolePageBinding.weatherEffectUnits,
                                            mHolePageBinding.weatherEffectBg,
                                            null);
                                case 8:
                                    // Wind: item.value is used as the arrow's rotation in degrees,
                                    // so a value of 90 turns the arrow a quarter turn.
                                    return process1(item, mHolePageBinding.windDetailsHolder,
                                            mHolePageBinding.windValue,
                                            mHolePageBinding.windValueUnits,
                                            null,
                                            () -> mHolePageBinding.windDirection.animate().rotation((float) item.value).start());
                                case 9:
                                    return process1(item, mHolePageBinding.windDetailsHolder,
                                            mHolePageBinding.windEffectValue,
                                            mHolePageBinding.windEffectUnits,
                                            mHolePageBinding.windEffectValueBg,
                                            null);
                                case 10:
                                    return process1(item, mHolePageBinding.elevationDetailsHolder,
                                            mHolePageBinding.elevationValue,
                                            null,
                                            null,
                                            () -> mHolePageBinding.elevationDirection.animate().rotation(item.selected ? 180 : 0).start());
                                case 11:
                                    return process1(item, mHolePageBinding.elevationDetailsHolder,
                                            mHolePageBinding.elevationEffect,
                                            mHolePageBinding.elevationEffectUnits,
                                            mHolePageBinding.elevationEffectBg,
                                            null);
                                default:
                                    return Assert.neverCalled();
                            }
                        }))
                        .apply(new int[]{12, 13, 14, 16},
                                items -> items.stream().forEach(item -> {
                                    Function<TextView, Boolean> process = (view) -> process(item, view, () -> view);
                                    switch (item.key) {
                                        case 12:
                                            process.apply(mHolePageBinding.totalStrokesValue);
                                            break;
                                        case 13:
                                            process.apply(mHolePageBinding.scoreValue);
                                            // The total score label is shown only when the score
                                            // item has a subtitle, and it uses that subtitle as
                                            // its text.
                                            BaseActivityEngine.displayIf(mHolePageBinding.totalScoreLabel, !Strings.isAnyNullOrEmpty(item.subtitle), () -> mHolePageBinding.totalScoreLabel.setText(item.subtitle));
                                            break;
                                        case 14:
                                            process.apply(mHolePageBinding.trackingToValue);
                                            break;
                                        case 16:
                                            process.apply(mHolePageBinding.paceValue);
                                            break;
                                        default:
                                            Assert.neverCalled();
                                            break;
                                    }
                                }));
                updateAbout(gameHelper);

            }
        }


        /**
         * The extras are applied only when process shows the item. It then runs the animation,
         * sets the units text from item.subtitle and tints the background with item.color. A null
         * argument skips that step. It returns process's result.
         */
        private boolean process1(ShellItem item, View view, TextView titleView, TextView unitsView, View bgView, Runnable animation) {
            if (process(item, view, () -> titleView)) {
                if (animation != null)
                    animation.run();
                if (unitsView != null)
                    unitsView.setText(item.subtitle);
                if (bgView != null)
                    bgView.getBackground().setTint(item.color);
                return true;
            }
            return false;
        }

        private boolean processTrackingShot(ShellItem item, View view, TextView titleView, TextView unitsView, TextView bgView, Runnable animation) {
            if (process(item, view, () -> titleView)) {
                if (animation != null) animation.run();
                if (bgView != null) unitsView.setText(String.valueOf(item.value));
                if (bgView != null) bgView.setText(item.subtitle);
                return true;
            }
            return false;
        }

        /**
         * Draws the parts of the page used in both modes: clock, hole number, par, strokes,
         * handicap strokes, the action button, the debug panel and the green distances.
         */
        private void updateMain(GameHelper gameHelper, boolean isAmbient) {
            // A new time format is built on each redraw, so a change to the user's 12- or 24-hour
            // setting appears on the next update.
            String userTimeFormat = android.text.format.DateFormat.getTimeFormat(getApplicationContext()).format(Calendar.getInstance().getTime());
            mHolePageBinding.timeMain.setText(userTimeFormat);
            HoleCursor holeCursor = gameHelper.getHoleCursor();

            mHolePageBinding.setIsFlagPositionCorrect(holeCursor.isFlagPositionCorrect());
            mHolePageBinding.hole.setText(String.valueOf(holeCursor.getIndex() + 1));

            int pressure = holeCursor.getHandicapStrokes(false, true);
            mHolePageBinding.setIsBallPickedUp(holeCursor.isBallPickedUp());
            mHolePageBinding.setHandicapStokes(pressure);
            // A negative handicap stroke count is tinted red; zero or more is white.
            mHolePageBinding.setHandicapStokesTint(pressure < 0 ? getColor(R.color.wear_red) : getColor(R.color.white));

            mHolePageBinding.par.setText(String.valueOf(holeCursor.getPar()));
            mHolePageBinding.score.setText(String.valueOf(holeCursor.getStrokes()));

            // The start, no-GPS and distance blocks are all hidden first, and the code below shows
            // just one of noGps or distances.
            mHolePageBinding.startRound.setVisibility(View.GONE);
            mHolePageBinding.noGps.setVisibility(View.GONE);
            mHolePageBinding.distances.setVisibility(View.GONE);
            mHolePageBinding.setShowClubRec(false);

            // With the total-scores setting the button opens score entry through PuttOutActivity;
            // any other setting opens shot actions.
            if (getPrefs().getWatchShotTrackingSettings() == Prefs.WatchShotTrackingSettings.TOTAL_SCORES) {
                mHolePageBinding.addButton.setText(getResources().getText(R.string.score));
                mHolePageBinding.addButton.setOnClickListener(view -> {
                    Intent i = new Intent(MainActivity.this, PuttOutActivity.class);
                    startActivity(i);
                });
            } else {
                mHolePageBinding.addButton.setText(getResources().getText(R.string.track));
                mHolePageBinding.addButton.setOnClickListener(view -> {
                    Intent i = new Intent(MainActivity.this, ShotActionsActivity.class);
                    startActivity(i);
                });
            }
            if (GlobalConfig.DEBUG) {
                mHolePageBinding.debugPanel.setVisibility(View.VISIBLE);
                Location location = getLocationManager().getLastKnownLocation();
                if (location != null) {
                    final float accuracy = location.getAccuracy();
                    String time = mTimeFormat.format(new Date(location.getTimestamp()));
                    mHolePageBinding.locationInfo.setText(String.format(Locale.getDefault(), "Accuracy, m: %.1f \n Location time: %s", accuracy, time));
                } else {
                    mHolePageBinding.locationInfo.setText(String.format(Locale.getDefault(), "No gps info available"));
                }
            } else {
                mHolePageBinding.debugPanel.setVisibility(View.GONE);
            }

            GreenDistancesHolder ds = gameHelper.getGreenDistancesHolder();
            // A null distances holder means there is nothing to measure from, so the GPS error
            // text replaces the distances.
            if (ds == null) {
                mHolePageBinding.noGps.setVisibility(View.VISIBLE);
                setGpsErrorMessage(mHolePageBinding.noGps);
            } else {
                mHolePageBinding.distances.setVisibility(View.VISIBLE);
                mHolePageBinding.middleDst.setText(ds.getMiddle(DistanceFormat.THREE_DIGITS));
                mHolePageBinding.backDst.setText(ds.getBack(DistanceFormat.THREE_DIGITS));
                mHolePageBinding.frontDst.setText(ds.getFront(DistanceFormat.THREE_DIGITS));

                ClubR12N clubRec = gameHelper.getClubR12N();

                // The plays-like distance and club tip need the setting on, a recommendation
                // present and interactive mode. Otherwise the layout goes back to distances only.
                if (getPrefs().isClubR12NEnabled() && clubRec != null && !isAmbient) {
                    mHolePageBinding.textViewPlaysLikeDist.setText(Utils.getRoundedDistance(clubRec.getPlaysLikeDistance(), getUnits(), DistanceFormat.THREE_DIGITS, false));
                    showPlaysLikeOnMain();
                    // If no club is recommended, only the plays-like distance is shown.
                    if (clubRec.getClub() != null) {
                        mHolePageBinding.club.setText(ClubUtils.getTypeName(clubRec.getClub()));
                        mHolePageBinding.club.setVisibility(View.VISIBLE);
                        mHolePageBinding.clubHint.setText(clubRec.getStrengthName());
                        mHolePageBinding.clubHint.setVisibility(View.VISIBLE);
                    } else {
                        mHolePageBinding.club.setVisibility(View.GONE);
                        mHolePageBinding.clubHint.setVisibility(View.GONE);
                    }
                } else {
                    hidePlaysLikeFromMain();
                }
            }
        }

        /**
         * The click listener is cleared first because pages are reused, and only the permission
         * case makes the text clickable again.
         */
        private void setGpsErrorMessage(TextView noGps) {
            noGps.setClickable(false);
            noGps.setOnClickListener(null);
            // Three cases: a provider is available but there is no data, location permission is
            // missing so a tap requests it, or location is switched off.
            if (getLocationManager().isProviderAvailable()) {
                noGps.setText(R.string.no_gps);
            } else {
                // Check permissions
                if (!getDeviceLocationProvider().checkSelfPermission()) {
                    noGps.setText(R.string.no_gps_permissions);
                    noGps.setOnClickListener(view -> getPermissionHelper().request(PermissionHelper.Permissions.FN_LOCATION));
                    noGps.setClickable(true);
                } else {
                    noGps.setText(R.string.gps_off);
                }
            }
        }

        private void updateAbout(GameHelper gameHelper) {
            // The course name comes from the course container's toString.
            mHolePageBinding.courseName.setText(gameHelper.getOwner().getCourseContainer().toString());
            mHolePageBinding.appVersion.setText("116");
        }

        /**
         * Centres the distances block and the front and back texts on the parent. A value of 0 is
         * ConstraintLayout's parent id, and UNSET removes the link to the green image.
         */
        private void hidePlaysLikeFromMain() {
            ConstraintLayout.LayoutParams distLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.distances.getLayoutParams();
            ConstraintLayout.LayoutParams frontDstLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.frontDst.getLayoutParams();
            ConstraintLayout.LayoutParams backDstLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.backDst.getLayoutParams();

            mHolePageBinding.setShowClubRec(false);
            distLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            distLayoutParams.startToStart = 0;
            distLayoutParams.endToEnd = 0;
            frontDstLayoutParams.endToEnd = 0;
            frontDstLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            frontDstLayoutParams.startToStart = 0;
            backDstLayoutParams.endToEnd = 0;
            backDstLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            backDstLayoutParams.startToStart = 0;
            mHolePageBinding.distances.setLayoutParams(distLayoutParams);
        }

        /**
         * Puts the distances block to the left of the green scheme image and right-aligns the
         * front and back texts with the middle distance, leaving room for the plays-like details.
         */
        private void showPlaysLikeOnMain() {
            ConstraintLayout.LayoutParams distLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.distances.getLayoutParams();
            ConstraintLayout.LayoutParams frontDstLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.frontDst.getLayoutParams();
            ConstraintLayout.LayoutParams backDstLayoutParams = (ConstraintLayout.LayoutParams)mHolePageBinding.backDst.getLayoutParams();

            mHolePageBinding.setShowClubRec(true);
            distLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            distLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            distLayoutParams.endToStart = mHolePageBinding.imageViewGreenScheme.getId();
            frontDstLayoutParams.endToEnd = mHolePageBinding.middleDst.getId();
            frontDstLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            backDstLayoutParams.endToEnd = mHolePageBinding.middleDst.getId();
            backDstLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            mHolePageBinding.distances.setLayoutParams(distLayoutParams);
        }

        /**
         * Takes the pager position, not the hole index. Position 0 shows the pre-exit page.
         * Position 3 shows hole 3 and gives the hazards view the 0-based index 2.
         */
        public void setHole(int hole) {
            if(hole > 0) {
                mHolePageBinding.hole.setText(String.valueOf(hole));
                mHolePageBinding.hazardsComposeView.setHoleIndex(hole - 1);
                preparePreExitPage(false);
            } else {
                preparePreExitPage(true);
            }
        }
        private void preparePreExitPage(boolean show) {
            if (show) {
                mHolePageBinding.preExitPage.setVisibility(View.VISIBLE);
                mHolePageBinding.holeHolder.setVisibility(View.GONE);
                mHolePageBinding.courseNamePreExit.setText(getGameHelper().getOwner().getCourseContainer().toString());
                // Tapping the course name on the pre-exit page jumps back to the current hole's
                // page.
                mHolePageBinding.courseNamePreExit.setOnClickListener(view -> MainActivity.this.updateView(true));
                mHolePageBinding.appVersionPreExit.setText("116");
            } else {
                mHolePageBinding.preExitPage.setVisibility(View.GONE);
                mHolePageBinding.holeHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Indexed by watch item keys 0 to 2, one row for each layup.
     */
    private static final int[] layupIds = new int[]{R.id.firstLayup, R.id.secondLayup, R.id.thirdLayup};

    /**
     * Holds 19 pages: the pre-exit page plus 18 holes. mCurrentItems keeps the holder at each
     * position, and mPagesPool keeps detached holders for reuse.
     */
    private class HolesAdapter extends PagerAdapter {

        private static final int HOLE_COUNT = 19;
        private final List<HoleViewHolder> mPagesPool = new ArrayList<>();
        private final HoleViewHolder[] mCurrentItems = new HoleViewHolder[HOLE_COUNT];
        private final int mLayoutId;

        public HolesAdapter() {
            mLayoutId =  R.layout.hole_page;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // getItemAt fills the slot if it is empty. The holder, not its view, is returned as
            // the page's key.
            getItemAt(position);
            collection.addView(mCurrentItems[position].mRootView);
            return mCurrentItems[position];
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            HoleViewHolder holder = (HoleViewHolder) view;
            // The slot is cleared and the holder is pooled, so the next getItemAt for any position
            // reuses it without inflating.
            collection.removeView(holder.mRootView);
            mCurrentItems[position] = null;
            mPagesPool.add(holder);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager matches each view to a holder by checking that it is that holder's root
            // view.
            return ((HoleViewHolder) object).isFromView(view);
        }
        /**
         * The position must be 0 to 18 or the array access fails. A holder made here for a page
         * that is not attached, for example through getCurrentPage, is added to the pager later by
         * instantiateItem.
         */
        public HoleViewHolder getItemAt(int position) {
            Log.d(LOG_TAG, "getItemAt() position=" + position);
            if (mCurrentItems[position] == null) {
                if (mPagesPool.isEmpty()) {
                    final HolePageDataBinding holePageDataBinding = DataBindingUtil.inflate(getLayoutInflater(), mLayoutId, null, false);
                    // Only newly inflated pages get this listener; recycled holders already have
                    // it.
                    holePageDataBinding.hazardsComposeView.setOnStrokedAreaClickListener(view -> openHazardsActivity());
                    mCurrentItems[position] = new HoleViewHolder(holePageDataBinding);
                } else {
                    // Recycle a previously destroyed page
                    mCurrentItems[position] = mPagesPool.remove(0);
                }
            }
            // Update hole number
            mCurrentItems[position].setHole(position);
            // setHole has already run for this position, so a recycled holder shows its new hole
            // or the pre-exit page.
            return mCurrentItems[position];
        }
        @Override
        public int getCount() {
            return HOLE_COUNT;
        }
    }
}
