/*
 * Backs the settings screen for club recommendations. It binds three toggles, shows an accuracy
 * bar based on the number of tracked shots, shows when club lengths were last updated, and shows a
 * course with its altitude. onCreate counts the shots, creates the observables and fills in the
 * info. onResume reloads the toggle states from prefs and the stored bootstrap, and outside
 * regulation mode it attaches callbacks that write every change back. Course selection returns
 * under request code 7 and club-length entry under request code 16, and onActivityResult refreshes
 * the screen for each.
 */
package com.pelsatro.golfpad.clubr12n;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.elevation.ElevationProvider;
import com.pelsatro.golfpad.history.HistoryUpdater;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ClubDistance;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.HomeCourse;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.utils.UtilsShared;

import clubs.ScanClickListener;
import clubs.SettingsLongClickListener;
import clubs.EnterLengthsListener;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.Objects;

import bindings.ActivityClubRecommendationSettingsBinding;

public class ClubRecommendationSettingsActivity extends BaseActivity2 {
    public static final int defaultPosition = 0;

    public ActivityClubRecommendationSettingsBinding binding;

    public SettingsObservables settingsObservables;
    /**
     * Counted once in onCreate from the controller's shots. It drives the accuracy thresholds and
     * the not-enough-data dialog.
     */
    public int shotsTracked;

    /**
     * On Lollipop and later the bar is tinted through tint lists, with a gray secondary tint.
     * Older versions apply a color filter to the progress drawable instead. accuracyGood becomes
     * true only for progress 75 or more, which means the Good and Excellent levels.
     */
    public static void applyAccuracyBar(ClubRecommendationSettingsActivity activity, String color, int progress, String text) {
        activity.binding.accuracyText.setText(text);
        int targetColor = Color.parseColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.binding.accuracyProgress.setProgressTintList(ColorStateList.valueOf(targetColor));
            activity.binding.accuracyProgress.setSecondaryProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.disabled_gray)));
        } else {
            activity.binding.accuracyProgress.getProgressDrawable().setColorFilter(targetColor, PorterDuff.Mode.SRC_IN);
        }
        activity.binding.accuracyProgress.setProgress(progress);
        activity.binding.setAccuracyGood(progress >= 75);
    }

    /**
     * Null and uncharted courses are ignored, so the screen keeps what it was showing before.
     * Elevations load asynchronously: status messages go to the altitude text, and a successful
     * load refreshes the last-updated and accuracy views. A failure changes nothing.
     */
    public final void showRoundCourse(CourseContainer courseWrapper) {
        if (courseWrapper != null && !courseWrapper.isUncharted()) {
            binding.courseName.setText(courseWrapper.toString());

            getElevationProvider().loadElevations(courseWrapper, new ElevationProvider.Listener() {
                @Override
                public final void onCenterLineElevationsLoaded(ElevationCurve elevations, int holeIndex) {
                    Bootstrap bootstrap = getProps().getBootstrapDefaults();
                    updateLastUpdatedText(bootstrap);
                    updateAccuracyLevel(bootstrap);
                }

                @Override
                public final void onCenterLineElevationsStatus(String status, int holeIndex) {
                    binding.altitudeText.setText(status);
                }

                @Override
                public final void onCenterLineElevationsFailed(int holeIndex) {
                }
            });
        }
    }

    /**
     * When the compute flag is absent or true, the bootstrap modification time is used. Otherwise
     * the time is the newest lastUpdateTs among clubs that have a distance, or 0 if there are
     * none. A time of 0 or less clears the text.
     */
    public final void updateLastUpdatedText(Bootstrap bootstrap) {
        long ts;
        if (!bootstrap.hasComputeClubLength() || bootstrap.getComputeClubLength()) {
            ts = bootstrap.getModificationTime();
        } else {
            ts = getClubManager().getClubs(true).stream().filter(Club::hasClubDistance).map(Club::getClubDistance).mapToLong(ClubDistance::getLastUpdateTs).max().orElse(0);
        }

        if (ts > 0) {
            binding.setLastUpdated(getString(R.string.plays_like_last_updated, getPlatformHelper().getFormattedDate(ts)));
        } else {
            binding.setLastUpdated(null);
        }
    }

    /**
     * Thresholds are checked in order. With fewer than 20 shots and no bootstrap modification
     * time, the level is N/A: progress 25 if any shot exists, 0 if none. Otherwise under 40 shots
     * gives Fair (50), under 99 gives Good (75), and 99 or more gives Excellent (100). So 10 shots
     * with entered lengths shows Fair, and 30 shots also shows Fair.
     */
    public final void updateAccuracyLevel(Bootstrap bootstrap) {
        binding.shotsTrackedText.setText(getString(R.string.plays_like_shots_tracked, shotsTracked));

        ClubR12NController clubR12nController = getClubR12NController();
        int shots = shotsTracked;
        Objects.requireNonNull(clubR12nController);
        if (shots < 20 && !bootstrap.hasModificationTime()) {
            applyAccuracyBar(this, "#CCCCCC", shots != 0 ? 25 : 0, "N/A");
        } else if (shots < 40) {
            applyAccuracyBar(this, "#E6B614", 50, "Fair");
        } else if (shots < 99) {
            applyAccuracyBar(this, "#50BD80", 75, "Good");
        } else {
            applyAccuracyBar(this, "#097237", 100, "Excellent");
        }
    }

    /**
     * The dialog appears only when requested, with fewer than 20 shots, recommendations enabled
     * and no bootstrap modification time. Its positive button opens club-length entry.
     */
    public final void refreshPlaysLikeInfo(boolean showNotEnoughDataDialog) {
        Bootstrap bootstrap = getProps().getBootstrapDefaults();
        updateLastUpdatedText(bootstrap);
        updateAccuracyLevel(bootstrap);

        if (showNotEnoughDataDialog) {
            long modificationTime = bootstrap.getModificationTime();
            if (shotsTracked < 20 && Boolean.TRUE.equals(settingsObservables.clubRecommendationsEnabled.get()) && modificationTime == 0) {
                getShell().makeAlert(getString(R.string.plays_like_not_enough_data_for_recommendations))
                        .setPositiveButton(getString(R.string.enter_typical_club_lengths_button), new EnterLengthsListener(this, 0))
                        .setNegativeButton(getString(R.string.not_now)).show();
            }
        }

        // Without a home course, the most played course is shown through the asynchronous
        // elevation load. A home course with a name and altitude fills in the text directly. A
        // home course missing either field leaves both views unchanged.
        HomeCourse rawCourse = getProps().getHomeCourse();
        if (rawCourse == null) {
            showRoundCourse(getHistoryManager().getMostPlayedCourse());
        } else if (rawCourse.hasName() && rawCourse.hasAltitude()) {
            String altText = UtilsShared.getDistance(rawCourse.getAltitude(), getUnits(), true);
            binding.altitudeText.setText(getString(R.string.plays_like_altitude, altText));
            binding.courseName.setText(rawCourse.getName());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result returns early and leaves the screen as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        // After club lengths are entered, the info is refreshed without the dialog, and rounds are
        // reprocessed on a background thread.
        if (requestCode == 16) {
            refreshPlaysLikeInfo(false);

            HistoryUpdater historyUpdater = getHistoryUpdater();
            Objects.requireNonNull(historyUpdater);
            historyUpdater.runOnBgThread(historyUpdater::processRounds);
        }

        // If the result has no courses proto, an uncharted container is built, which
        // showRoundCourse then ignores.
        if (requestCode == 7) {
            Log.d("ClubRecommendationSettingsActivity", "onActivityResult() came from course selection");
            CourseList.Builder builder = CourseList.newBuilder();

            Bundle extras = data.getExtras();
            CourseList courses = (CourseList) ProtoBundles.readProto("courses", extras, builder);
            CourseContainer wrapped;

            if (courses != null) {
                Log.d("ClubRecommendationSettingsActivity", "onActivityResult() extras not null");
                wrapped = CourseContainer.fromList(courses);
            } else {
                Log.d("ClubRecommendationSettingsActivity", "onActivityResult() will play uncharted");
                wrapped = CourseContainer.uncharted();
            }

            showRoundCourse(wrapped);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bindings must exist before any observable or text is set below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_recommendation_settings);
        binding.mainLayout.getLayoutTransition().enableTransitionType(4);
        binding.optionsLayout.getLayoutTransition().enableTransitionType(4);

        shotsTracked = getClubR12NController().getShots(false).size();
        settingsObservables = new SettingsObservables();
        binding.setSettings(settingsObservables);
        binding.setAccuracyGood(false);
        // In regulation mode the raw pref is read, defaulting to true. Otherwise the prefs helper
        // decides.
        settingsObservables.clubRecommendationsEnabled.set(getPrefs().isRegulationMode()
                ? getPrefs().getBoolean("clubRecommendations", Boolean.TRUE)
                : getPrefs().isClubRecommendationsEnabled());

        // Passing true lets the not-enough-data dialog appear once when the screen opens.
        refreshPlaysLikeInfo(true);

        binding.longPressTarget.setLongClickable(true);
        binding.longPressTarget.setOnLongClickListener(new SettingsLongClickListener(this));
    }

    public void onEditCourseClick(View view) {
        // Regulation mode blocks course editing with a toast. Otherwise course selection opens
        // with show_uncharted set to false, and its result returns under code 7.
        if (binding.regulationMode) {
            Toast.makeText(this, getString(R.string.toast_regulation_mode_warning), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, CourseSelectionActivity.class);
            intent.putExtra("show_uncharted", false);
            startActivityForResult(intent, 7);
        }
    }

    public void onEnterClubLengthClick(View view) {
        // Opens club-length entry under request code 16, unless regulation mode blocks it with a
        // toast.
        if (binding.regulationMode) {
            Toast.makeText(this, getString(R.string.toast_regulation_mode_warning), Toast.LENGTH_LONG).show();
        } else {
            startActivityForResult(new Intent(this, ClubRecommendationBootstrapActivity.class), 16);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.setPremium(isPremium());
        binding.setRegulationMode(getPrefs().isRegulationMode());

        ObservableField<Boolean> windEnabled = settingsObservables.windEnabled;
        Prefs2 prefs = getPrefs();
        Objects.requireNonNull(prefs);
        // The wind toggle defaults to true when the pref is unset.
        windEnabled.set(prefs.getBoolean("clubRecommendationsWind", Boolean.TRUE));

        Bootstrap bootstrap = getProps().getBootstrap();
        // Uses the same default as updateLastUpdatedText: computing is on when there is no
        // bootstrap or its flag is absent or true.
        settingsObservables.computeClubLengthEnabled.set(bootstrap == null || !bootstrap.hasComputeClubLength() || bootstrap.getComputeClubLength());

        // In regulation mode the notice is shown and the recommendations toggle is reloaded from
        // prefs, but this branch attaches no callbacks.
        if (binding.regulationMode) {
            binding.regulationNotice.setVisibility(View.VISIBLE);
            binding.regulationNotice.setOnClickListener(new ScanClickListener(this, 0));
            ObservableField<Boolean> recommendationsEnabled = settingsObservables.clubRecommendationsEnabled;
            Prefs2 prefs2 = getPrefs();
            Objects.requireNonNull(prefs2);
            recommendationsEnabled.set(prefs2.getBoolean("clubRecommendations", Boolean.TRUE));
        } else {
            settingsObservables.clubRecommendationsEnabled.set(getPrefs().isClubRecommendationsEnabled());

            // Outside regulation mode each toggle change is written straight to prefs under the
            // key the screen reads back.
            settingsObservables.clubRecommendationsEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    Prefs2 prefs = getPrefs();
                    boolean enabled = settingsObservables.clubRecommendationsEnabled.get();
                    Objects.requireNonNull(prefs);
                    prefs.putBoolean("clubRecommendations", enabled);
                }
            });

            settingsObservables.windEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    Prefs2 prefs = getPrefs();
                    boolean enabled = settingsObservables.windEnabled.get();
                    Objects.requireNonNull(prefs);
                    prefs.putBoolean("clubRecommendationsWind", enabled);
                }
            });

            settingsObservables.computeClubLengthEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    // Rebuilds the stored bootstrap, or a new one when none is stored, changing
                    // only the compute flag so other fields stay as they were. It then saves it
                    // under "bootstrap" and refreshes the views that depend on that flag.
                    Bootstrap stored = getProps().getBootstrap();
                    Bootstrap.Builder builder;
                    if (stored == null) {
                        builder = Bootstrap.newBuilder();
                    } else {
                        builder = stored.toBuilder();
                    }

                    Bootstrap build = builder.setComputeClubLength(Boolean.TRUE.equals(settingsObservables.computeClubLengthEnabled.get())).build();
                    getProps().setProto("bootstrap", build);
                    updateLastUpdatedText(build);
                    updateAccuracyLevel(build);
                }
            });

            binding.regulationNotice.setVisibility(View.GONE);
        }
    }

    public void onPremiumLinkClick(View view) {
        showUpgrade();
    }

    /**
     * Observable state for the layout's toggles. Each field stays null until onCreate or onResume
     * sets it, which is why some readers use Boolean.TRUE.equals.
     */
    public static final class SettingsObservables {
        public final ObservableField<Boolean> clubRecommendationsEnabled;
        public final ObservableField<Boolean> windEnabled;
        public final ObservableField<Boolean> computeClubLengthEnabled;

        public SettingsObservables() {
            this.clubRecommendationsEnabled = new ObservableField<>();
            this.windEnabled = new ObservableField<>();
            this.computeClubLengthEnabled = new ObservableField<>();
        }
    }
}
