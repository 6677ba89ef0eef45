/*
 * Scoring helpers that add a stroke to the current round and bind score, extras, sand and GIR
 * icons to views. addStroke2 checks the stroke limit, picks the club, the source and an optional
 * GPS position, and then hands the built stroke to the round. girStatus decides the GIR icon from
 * score, par and putts, and bindHoleIcons passes it along with the fairway extras and sand to
 * bindScoreIcons. fillScore fills one player's cell for a hole: avatar, penalties, undo, and
 * either the icons or a scoring message.
 */
package com.pelsatro.golfpad.score;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData$Club;
import com.pelsatro.golfpad.CourseData$Club$ClubType;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$GpsEvent;
import com.pelsatro.golfpad.CourseData$HolePlay$FairwayStatus;
import com.pelsatro.golfpad.CourseData$Stroke;
import com.pelsatro.golfpad.CourseData$Stroke$StrokeSource;
import com.pelsatro.golfpad.CourseData$Stroke$StrokeType;
import com.pelsatro.golfpad.CourseInfo;
import com.pelsatro.golfpad.ExtrasState;
import com.pelsatro.golfpad.HoleScores;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.ScoreCalculator;
import com.pelsatro.golfpad.StrokeBuilder;
import com.pelsatro.golfpad.contacts.avatar.AvatarLoader;
import com.pelsatro.golfpad.location.GpsFix;
import com.pelsatro.golfpad.round.GpsTracker;
import com.pelsatro.golfpad.round.Round;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

public final class ScoreUtils {

    // Must return:
    // 0 for success
    // 1 for maximum strokes
    // 2 for no GPS
    public static int addStroke2(
            CourseData$Stroke$StrokeType strokeType,
            boolean addLocation,
            CourseData$Club$ClubType clubType,
            ScoreUtils$PuttPosition puttPosition,
            int source,
            String note) {
        Logger2.log("ScoreUtils", "addStroke() clubType=" + clubType + " stroke type= " + strokeType);

        Round round = RoundManager.getCurrentRound();
        final int holeIdx = round.getCurrentHole();
        // source 0 counts as manual entry, 1 maps to WEARABLE and 2 to NFC_TAG; any other value
        // leaves strokeSource null, so a default is chosen below.
        final boolean manualEntry = source == 0;

        // Counts the strokes already on the current hole; at 20 or more the stroke is rejected
        // with code 1, negative feedback and a rejection notice, and nothing is added.
        int strokesUsed = ScoreCalculator.getScore(round.getHoleScores(), -1, holeIdx);
        if (strokesUsed >= 20) {
            AppUtils.strokeFeedback(round.getContext(), false, manualEntry);
            round.notifyStrokeRejected(1, source);
            return 1;
        }

        CourseData$Stroke$StrokeSource strokeSource = null;
        switch (source) {
        case 1:
            strokeSource = CourseData$Stroke$StrokeSource.WEARABLE;
            break;
        case 2:
            strokeSource = CourseData$Stroke$StrokeSource.NFC_TAG;
            break;
        }
        StrokeBuilder strokeBuilder = CourseData$Stroke.newBuilder();
        strokeBuilder.setType(strokeType);

        // Clear location flag in a few cases, and then set the club
        if (strokeType.equals(CourseData$Stroke$StrokeType.PUTT)) {
            strokeBuilder.setClub(CourseData$Club.newBuilder().setType(CourseData$Club$ClubType.PUTTER).build());
            switch (puttPosition) {
            case NONE:
                addLocation = false;
                break;
            case FIRST_ONLY:
                 if (ScoreCalculator.getPutts(round.getHoleScores(), -1, holeIdx) > 0)
                    addLocation = false;
                 break;
            }
        } else if (clubType != null) {
            strokeBuilder.setClub(CourseData$Club.newBuilder().setType(clubType).build());
        }

        // Penalty strokes never get a location, even when one is requested.
        if (addLocation && strokeType != CourseData$Stroke$StrokeType.PENALTY) {
            GpsTracker tracker = RoundManager.getGpsTracker();
            // Without a GPS fix the whole stroke is rejected with code 2; it is not added without
            // a location.
            if (!tracker.hasFix()) {
                String message = "Trying to add supershot but no gps fix available. Will not add stroke";
                Crashlytics.log(Log.WARN, "ScoreUtils", message);
                AppUtils.strokeFeedback(round.getContext(), false, manualEntry);
                round.notifyStrokeRejected(2, source);
                return 2;
            }
            // Prefer the wearable/NFC source if there is one.
            strokeBuilder.setSource(strokeSource != null ? strokeSource : CourseData$Stroke$StrokeSource.MAP_LOCATION);
            GpsFix currentGpsFix = tracker.getFix();
            // The event time is the device clock at the moment the stroke is added, not the time
            // of the fix.
            strokeBuilder.setGpsEvent(currentGpsFix == null ? null
                    : CourseData$GpsEvent.newBuilder()
                    .setPosition(currentGpsFix.position)
                    .setAccuracy(currentGpsFix.accuracy)
                    .setTime(System.currentTimeMillis())
                    .build());
        } else {
            // Strokes without a location keep a wearable or NFC source, and otherwise get
            // SCORECARD.
            strokeSource = strokeSource != null ? strokeSource : CourseData$Stroke$StrokeSource.SCORECARD;
            strokeBuilder.setSource(strokeSource);
        }

        // Add note if any.
        if (note != null && !note.isEmpty()) {
            if (note == null) {
                throw new NullPointerException();
            }
            strokeBuilder.bitField0 |= 0x20;
            strokeBuilder.note = note;
        }

        // Done creating stroke, now really add to round.
        round.addStroke(
                strokeBuilder.build(),
                holeIdx,
                source);
        // Positive feedback comes only after the stroke is added; manualEntry is true only for
        // source 0.
        AppUtils.strokeFeedback(round.getContext(), true, manualEntry);

        return 0;
    }

    /**
     * Returns null when the fairway status has no icon here, NONE included; auto-detected statuses
     * get the arrow layered under the auto badge.
     */
    public static Drawable getExtrasDrawable(Resources resources, ExtrasState extras) {
        Drawable drawable = null;
        int iconId = 0;
        switch(extras.fairway) {
        case SHORT:
            iconId = R.drawable.extras_arrows_ext_down;
            break;
        case LEFT:
            iconId = R.drawable.extras_arrows_ext_left;
            break;
        case RIGHT:
            iconId = R.drawable.extras_arrows_ext_right;
            break;
        case LONG:
            iconId = R.drawable.extras_arrows_ext_up;
            break;
        case HIT:
            iconId = R.drawable.extras_arrows_ext_fairway;
            break;
        }
        if (iconId == 0) {
            // Nothing
        } else if (extras.auto && extras.fairway != CourseData$HolePlay$FairwayStatus.NONE) {
            // Auto
            Drawable[] drawables = new Drawable[] {
                    resources.getDrawable(iconId),
                    resources.getDrawable(R.drawable.extras_auto)
            };
            drawable = new LayerDrawable(drawables);
        } else {
            // Manual
            drawable = resources.getDrawable(iconId);
        }
        return drawable;
    }

    /**
     * Example: par 4, score 4, putts 2 gives 4 - 2 = 2, within par - 2, so CHECKED; par 4, score
     * 5, putts 2 gives 3, so UNCHECKED; any score at least two under par with no putts, including
     * an unplayed score of 0, gives HIDDEN.
     */
    public static ScoreUtils$GirIconStatus girStatus(int score, int par, int putts) {
        if (putts == 0 && score <= par - 2) {
            return ScoreUtils$GirIconStatus.HIDDEN;
        } else if (score - putts <= par - 2) {
            return ScoreUtils$GirIconStatus.CHECKED;
        } else {
            return ScoreUtils$GirIconStatus.UNCHECKED;
        }
    }

    public static void bindScoreIcons(
            View cell,
            int score,
            ExtrasState extras,
            boolean sand,
            ScoreUtils$GirIconStatus girIconStatus,
            boolean pitcAllowed) {

        // Fairway - text view on top.
        TextView tv = (TextView)cell.findViewById(R.id.textViewFairWay);
        // The second argument is compared with 3; bindHoleIcons passes the hole's par here, so the
        // fairway icon shows on holes of par 4 or more and is INVISIBLE, keeping its space,
        // otherwise.
        if (score > 3) {
            tv.setVisibility(View.VISIBLE);

            Resources resources = cell.getResources();
            int iconId = 0;
            // NONE maps to a transparent icon, so an unset fairway keeps the slot's size; any
            // unlisted status leaves iconId 0 and clears the top drawable.
            switch(extras.fairway) {
            case SHORT:
                iconId = R.drawable.extras_arrows_down_sm;
                break;
            case LEFT:
                iconId = R.drawable.extras_arrows_left_sm;
                break;
            case RIGHT:
                iconId = R.drawable.extras_arrows_right_sm;
                break;
            case LONG:
                iconId = R.drawable.extras_arrows_up_sm;
                break;
            case HIT:
                iconId = R.drawable.extras_arrows_fairway_sm;
                break;
            case NONE:
                iconId = R.drawable.extras_arrows_fairway_sm_tr;
                break;
            }
            Drawable[] drawables = null;
            if (iconId == 0) {
                // Nothing
            } else if (extras.auto && extras.fairway != CourseData$HolePlay$FairwayStatus.NONE) {
                // Auto
                drawables = new Drawable[] {
                        resources.getDrawable(iconId),
                        resources.getDrawable(R.drawable.extras_auto_sm)
                };
            } else {
                // Manual
                drawables = new Drawable[] {
                        resources.getDrawable(iconId)
                };
            }
            Drawable d = null;
            // Two drawables become a LayerDrawable with the small auto badge drawn on top; a
            // single drawable is used as it is.
            if (drawables == null) {
            } else if (drawables.length == 2) {
                d = new LayerDrawable(drawables);
            } else {
                d = drawables[0];
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }

        // Sand.
        tv = (TextView)cell.findViewById(R.id.textViewSand);
        if (sand) {
            // The transparent variant keeps the same space when the hole had no sand.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sand_icon_30, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sand_icon_30_transparent, 0, 0);
        }
        // GIR
        tv = (TextView)cell.findViewById(R.id.textViewGIR);
        // GIR is hidden when pitcAllowed is true or the status is HIDDEN; otherwise CHECKED shows
        // green and UNCHECKED shows gray.
        if (pitcAllowed || girIconStatus.equals(ScoreUtils$GirIconStatus.HIDDEN)) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            if (girIconStatus.equals(ScoreUtils$GirIconStatus.CHECKED)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gir_green_icon, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gir_gray_icon, 0, 0);
            }
        }
    }

    public static void bindHoleIcons(View cell, HoleScores scores, int playerIndex, int holeIdx) {
        // GIR is suppressed for course formats where CourseInfo.hidesGir is true; par is read
        // twice, once for the fairway check and once for girStatus.
        bindScoreIcons(
                cell,
                scores.getPar(playerIndex, holeIdx),
                ScoreCalculator.getExtras(scores, playerIndex, holeIdx),
                ScoreCalculator.hasSand(scores, playerIndex, holeIdx),
                girStatus(
                        ScoreCalculator.getScore(scores, playerIndex, holeIdx),
                        scores.getPar(playerIndex, holeIdx),
                        ScoreCalculator.getPutts(scores, playerIndex, holeIdx)),
                CourseInfo.hidesGir(scores.info.format));
    }

    /**
     * rootView must contain the avatar, penalty, undo, GIR, extras and holder views looked up
     * below, for one player on one hole.
     */
    public static void fillScore(
            Round round,
            int playerIndex,
            int holeIdx,
            View rootView,
            boolean showAvatars) {
        HoleScores scores = round.getHoleScores();
        Logger2.log("ScoreUtils", "fillScore playerIndex=" + playerIndex + " hole=" + holeIdx);

        TextView textViewHolePenalties = (TextView) rootView.findViewById(R.id.textViewHolePenalties);
        TextView textViewGIR = (TextView) rootView.findViewById(R.id.textViewGIR);

        // Avatar.
        CourseData$Contact contact = round.getHoleScores().getContact(playerIndex);
        AvatarLoader avaterLoader = AvatarLoader.getInstance(round.getContext());
        ImageView imageViewAvatar = (ImageView)rootView.findViewById(R.id.imageViewAvatar);
        Drawable avatar = avaterLoader.getAvatar(contact, true, false, false);
        // The stored avatar shows only when it exists and showAvatars is true; otherwise the
        // silhouette is shown.
        if (avatar != null && showAvatars) {
            imageViewAvatar.setImageDrawable(avatar);
         } else {
            imageViewAvatar.setImageResource(R.drawable.silhouette);
        }

        final int penalties = ScoreCalculator.getPenalties(scores, playerIndex, holeIdx);
        // Zero penalties remove the count from the layout entirely (GONE).
        if (penalties == 0) {
            textViewHolePenalties.setVisibility(View.GONE);
        } else {
            textViewHolePenalties.setVisibility(View.VISIBLE);
            textViewHolePenalties.setText(String.valueOf(penalties));
        }

        // The undo control uses INVISIBLE, so its space stays reserved.
        if (round.canUndo(playerIndex, holeIdx)) {
            (rootView.findViewById(R.id.textViewUndo)).setVisibility(View.VISIBLE);
        } else {
            (rootView.findViewById(R.id.textViewUndo)).setVisibility(View.INVISIBLE);
        }

        LinearLayout linearLayoutExtra = (LinearLayout)rootView.findViewById(R.id.extrasHolder);
        // A hole with strokes shows the stroke, putt and penalty holder and the icons; an empty
        // hole shows the scoring message and hides the extras and GIR.
        if (ScoreCalculator.getScore(scores, playerIndex, holeIdx) > 0) {
            ((View)rootView.findViewById(R.id.StrokePuttsPenaltiesHolder)).setVisibility(View.VISIBLE);
            ((View)rootView.findViewById(R.id.ScoringMessageHolder)).setVisibility(View.GONE);
            linearLayoutExtra.setVisibility(View.VISIBLE);
            bindHoleIcons(rootView, scores, playerIndex, holeIdx);
        } else {
            (rootView.findViewById(R.id.StrokePuttsPenaltiesHolder)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.ScoringMessageHolder)).setVisibility(View.VISIBLE);
            linearLayoutExtra.setVisibility(View.INVISIBLE);
            textViewGIR.setVisibility(View.INVISIBLE);
        }
        Logger2.log("ScoreUtils","fillScore playerIndex=" + playerIndex + " hole=" + holeIdx
                        + " penalties=" + penalties
                        + " holeScore=" + ScoreCalculator.getScore(scores, playerIndex, holeIdx));
    }
}
