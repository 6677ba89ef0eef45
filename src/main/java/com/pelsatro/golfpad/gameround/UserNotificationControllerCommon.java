/*
 * Turns round-service events delivered through the event bus (hole, shot and game signals) into
 * user feedback: haptics, tag sounds and toasts on the phone, and popups through a PopupDelegate
 * on a wearable. Handlers for shot and game signals hand their work to setPopupOnLastSignal, which
 * runs it at once on the phone. On a wearable it parks the work in mPopupOnLastSignal until a
 * delegate is present. showMessage separately builds a title and detail text for externally
 * sourced events and hands them to a caller's callback, and markSeen persists a per-type
 * preference flag.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.base.Strings;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public class UserNotificationControllerCommon extends ContextObjectCommon {
    private static final String LOG_TAG = "UserNotificationController";

    /**
     * Every method here is reached only from the wearable branches of the signal handlers, so it
     * runs only after a non-null delegate has been set.
     */
    public interface PopupDelegate {
        void showPuttOut(String title, String info);

        void showAction(String title, String rightInfo);

        void showError(String error);

        boolean isPopupAllowed();               //< may a popup be shown now? if false, the popup is dropped
    }

    // called when an nfc tag was scanned - base class options (haptic, sound etc.)
    protected void performNfcFeedback(RoundEventResult result) {
        // Any result other than SUCCESS, such as NO_GPS, gives error-style haptics and sound.
        final boolean success = result == RoundEventResult.SUCCESS;
        if (getNfcHelper().isVibrationEnabled()) {
            getPlatformHelper().performHaptic(success, false);
        }
        if (getNfcHelper().isTagSoundEnabled()) {
            performSound(success);
        }
    }

    protected void performSound(boolean success) {
        //< play - success, error
    }

    private PopupDelegate mPopupDelegate;

    public void setPopupDelegate(PopupDelegate delegate) {
        mPopupDelegate = delegate;

        // Setting a delegate replays the parked signal, if any, while passing null leaves it
        // parked for a later call.
        if (mPopupDelegate != null) {
            mPopupOnLastSignal.run();
        }
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        // Hole changes skip setPopupOnLastSignal, so this haptic fires at once and only on the
        // phone, for sources that are not NFC, the watch or quick score.
        if (!signal.source.isNfc() && !isRunningOnWearable() && signal.source != RoundEventSource.WATCH &&
                signal.source != RoundEventSource.APP_QUICK_SCORE) {
            getPlatformHelper().performHaptic(true, true);
        }
    }

    @Subscribe
    protected void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        setPopupOnLastSignal(signal, () -> {
            if (isRunningOnWearable()) {
                // On a wearable, only shots entered on the watch or strokes recorded from a tag
                // produce a popup.
                if (signal.source != RoundEventSource.WATCH && !Utils.isNfc(signal.stroke))
                    return;

                if (!signal.type.isAnyOf(RoundEventType.SHOT, RoundEventType.FLAG_POS, RoundEventType.OTHER)) {
                    return;
                }
                if (!mPopupDelegate.isPopupAllowed()) {
                    return;
                }

                // OTHER is handled as a putt-out: the game moves to the next hole unless the
                // cursor is on the last hole of the range, and the info names getIndex() + 2, so
                // index 3 reads "Switching to hole 5...".
                if (signal.type == RoundEventType.OTHER) {
                    String info = "";
                    final HoleCursor holeCursor = getGameHelper().getHoleCursor();
                    if (holeCursor.getIndex() < getGameHelper().getHoleRange().getEndIndex() - 1) {
                        getGameHelper().toNextHole();
                        info = String.format("Switching to hole %1d...", holeCursor.getIndex() + 2);
                    }
                    int strokeCount = holeCursor.getStrokeCount();
                    // A count of 1 gives "Recorded 1 stroke" and a count of 4 gives "Recorded 4
                    // strokes"; 0 also gets the singular form because only counts above 1 add "s".
                    mPopupDelegate.showPuttOut(String.format("Recorded %1d stroke%s", strokeCount,
                            (strokeCount > 1) ? "s" : ""), info);
                    return;
                } else {
                    getPlatformHelper().performHaptic(true, true);

                    // arrays so the deferred popup sees the values set below
                    final String[] title = {""};
                    final String[] rightInfo = {""};
                    final RoundEventType signalType = signal.type;
                    // The try block closes this on every exit, including the early returns below,
                    // so the popup always appears with whatever title and right info were set by
                    // then.
                    final Defer deferShowPopup = () -> {
                        mPopupDelegate.showAction(title[0], rightInfo[0]);
                    };
                    try (deferShowPopup) {
                        if (signalType == RoundEventType.FLAG_POS) {
                            title[0] = "Flag";
                            return;
                        }

                        // Shot data is read for this signal's type, and it also carries the
                        // previous shot's club and distance used for the right info.
                        final GameHelper.ShotData shotData = getGameHelper().getLastShotData(signalType);
                        if (shotData.shotType == Stroke.StrokeType.PENALTY) {
                            title[0] = "Penalty";
                            return;
                        }

                        boolean hasTitle = false;
                        // A non-putter club with a non-empty default type name becomes the title;
                        // otherwise the stroke type picks "Putt" or "Shot".
                        if (shotData.shotClub != null && shotData.shotClub.getType() != Club.ClubType.PUTTER) {
                            String clubName = ClubUtils.getDefaultTypeName(shotData.shotClub.getType(), true);
                            if (!Strings.isNullOrEmpty(clubName)) {
                                hasTitle = true;
                                title[0] = clubName;
                            }
                        }
                        if (!hasTitle) {
                            title[0] = (shotData.shotType == Stroke.StrokeType.PUTT) ? "Putt" : "Shot";
                        }
                        // If there is neither a previous club nor a previous distance, the right
                        // info stays empty.
                        if (shotData.prevShotClub == null && shotData.prevShotDistance == null)
                            return;

                        // After a putter, the previous distance is shown as an elevation value
                        // with elevation units instead of a rounded distance; with no previous
                        // distance, extra is null.
                        final String extra = shotData.prevShotDistance != null ?
                                (shotData.prevShotClub != null && shotData.prevShotClub.getType() == Club.ClubType.PUTTER ?
                                        Utils.getRoundedValue(Utils.getElevation(shotData.prevShotDistance, getUnits()), DistanceFormat.THREE_DIGITS) +
                                                Utils.getElevationUnits(getUnits()) :
                                        Utils.getRoundedDistance(shotData.prevShotDistance, getUnits(), DistanceFormat.THREE_DIGITS, true)) : null;
                        final String club = shotData.prevShotClub != null ? ClubUtils.getTypeName(shotData.prevShotClub) : null;
                        // Both parts give "club - extra", a club alone gives just the club name,
                        // and otherwise the distance text is used by itself.
                        if (!Strings.isNullOrEmpty(club) && !Strings.isNullOrEmpty(extra)) {
                            rightInfo[0] = String.format("%s - %s", club, extra);
                        } else if (!Strings.isNullOrEmpty(club)) {
                            rightInfo[0] = club;
                        } else {
                            rightInfo[0] = extra;
                        }
                    }
                }
            } else if (!signal.source.isNfc()) {
                if (signal.source != RoundEventSource.WATCH && signal.source != RoundEventSource.APP_QUICK_SCORE) {
                    // The second haptic flag is true only for sources that are not external.
                    getPlatformHelper().performHaptic(true, !signal.source.isExternal());
                }
            } else if (signal.type == RoundEventType.SHOT) {
                performNfcShotConfirmation(signal.stroke);
            } else {
                performNfcConfirmation(signal.type, RoundEventResult.SUCCESS);
            }
        });
    }

    @Subscribe
    private void onRoundServiceGameSignal(RoundService.GameSignal signal) {
        // Game signals report failures, so the haptics here pass false for success; on a wearable,
        // non-external sources other than a flag position get no popup and no haptic.
        setPopupOnLastSignal(signal, () -> {
            if (!isRunningOnWearable()) {
                if (signal.source.isNfc()) {
                    performNfcConfirmation(signal.type, signal.result);
                } else {
                    getPlatformHelper().performHaptic(false, !signal.source.isExternal());
                }
            } else {
                if (signal.type == RoundEventType.FLAG_POS) {
                    mPopupDelegate.showError("You are not on green");
                } else if (signal.source.isExternal()) {
                    mPopupDelegate.showError(getPopupAddShotError(signal.result));
                } else {
                    return;
                }
                getPlatformHelper().performHaptic(false, true);
            }
        });
    }

    // if a scanned tag initiated some action, we should confirm the action to the user
    public void confirmNfcAction(RoundEventSource source) {
        // With OTHER, getSuccessText returns null, so no toast is shown and only the vibration or
        // sound runs, as enabled in the NFC settings.
        if (source.isNfc()) {
            performNfcConfirmation(RoundEventType.OTHER, RoundEventResult.SUCCESS);
        }
    }

    private void performNfcShotConfirmation(Stroke stroke) {
        performNfcFeedback(RoundEventResult.SUCCESS);

        // A stroke type other than these three still produces a toast call, with an empty message.
        String msg = "";
        if (stroke.getType() == Stroke.StrokeType.PENALTY) {
            msg = "Penalty added";
        }
        if (stroke.getType() == Stroke.StrokeType.PUTT) {
            msg = "Putt added";
        }
        if (stroke.getType() == Stroke.StrokeType.REGULAR) {
            msg = "Added shot with " + ClubUtils.getTypeFullName(stroke.getClub());
        }
        getShell().makeToast(msg, false);
    }

    // feedback for scanned tag: action completion (shot, flag, sand) or failure
    private void performNfcConfirmation(RoundEventType actionType, RoundEventResult result) {
        showToast(actionType, result);
        performNfcFeedback(result);
    }

    public void showToast(RoundEventType actionType, RoundEventResult result) {
        String toastText;
        // UNKNOWN_TAG and NO_CLUB share one text, and results without a case fall to the generic
        // "Can't perform action now".
        switch (result) {
            case SUCCESS:
                toastText = getSuccessText(actionType);
                break;
            case NO_GPS:
                toastText = "No gps";
                break;
            case MAX_SCORE:
                toastText = "Max score";
                break;
            case UNKNOWN_TAG:
            case NO_CLUB:
                toastText = "Unknown tag";
                break;
            case NO_UNDO:
                toastText = "No undo";
                break;
            case INVALID_TAG:
                toastText = "Invalid tag";
                break;
            case NO_SHOT:
                toastText = "Mark sand after shot";
                break;
            case UNCHARTED:
                toastText = "Tags are not supported in uncharted round";
                break;
            default:
                toastText = "Can't perform action now";
                break;
        }

        // A null toastText comes only from a SUCCESS whose action type is not SHOT, FLAG_POS or
        // SAND.
        if (toastText != null) {
            getShell().makeToast(toastText, false);
        }
    }

    private String getSuccessText(RoundEventType actionType) {
        String msg = null;
        switch (actionType) {
            case SHOT:
                msg = "Shot added";
                break;
            case FLAG_POS:
                msg = "Flag set";
                break;
            case SAND:
                msg = "Sand set";
                break;
        }
        return msg;
    }

    public void showMessage(RoundEventType type, RoundEventSource source, RoundEventResult result,
                            BiConsumer<String, String> callback) {
        // Only external sources get a message. The callback is skipped for successful types other
        // than SHOT or FLAG_POS, and also for a shot hole that has no strokes.
        if (!source.isExternal()) {
            return;
        }
        if (result != RoundEventResult.SUCCESS) {
            String reason;
            switch (result) {
                case NO_GPS:
                    reason = "NO GPS";
                    break;
                case MAX_SCORE:
                    reason = "MAX SCORE";
                    break;
                case UNKNOWN_TAG:
                    reason = "UNKNOWN TAG";
                    break;
                default:
                    reason = "ERROR";
            }
            callback.accept("", reason);
        } else if (type == RoundEventType.SHOT) {
            int holeIndex = getLiveRoundService().getCurrentHoleIndex();
            List<Stroke> strokeList = getLiveRoundService().getStrokeList(holeIndex);
            if (strokeList.size() == 0) {
                return;
            }
            Stroke stroke = strokeList.get(strokeList.size() - 1);
            String title = ClubUtils.getTypeFullName(stroke.getClub());
            // A penalty overrides the club name as the title.
            if (stroke.getType() == Stroke.StrokeType.PENALTY) {
                title = "Penalty added";
            }

            // When a last-shot distance is available, it is prefixed with the club name of the
            // stroke before the last one, giving "club - distance".
            String extra = getGameHelper().getLastShotDistance(DistanceFormat.FOUR_DIGITS);
            if (extra != null) {
                stroke = strokeList.get(strokeList.size() - 2);
                String club = ClubUtils.getTypeFullName(stroke.getClub());
                if (!club.isEmpty()) {
                    extra = club + " - " + extra;
                }
            } else {
                extra = "";
            }
            callback.accept(title, extra);
        } else if (type == RoundEventType.FLAG_POS) {
            callback.accept("Flag set", "");
        }
    }

    private String getPopupAddShotError(RoundEventResult result) {
        switch (result) {
            case NO_GPS:
                return "No GPS";
            case MAX_SCORE:
                return "Max score";
            case UNKNOWN_TAG:
                return "Unknown tag";
            case NO_UNDO:
                return "Undo action is not available at this time";
            default:
                return "Error";
        }
    }

    /**
     * On a wearable, the work is stored as the single parked runnable and replayed through
     * setPopupDelegate, so it runs at once when a delegate exists and otherwise waits for one.
     */
    protected void setPopupOnLastSignal(RoundSignal signal, Runnable runnable) {
        if (!isRunningOnWearable()) {
            runnable.run();
            return;
        }

        // With a delegate already set, Long.MAX_VALUE makes the elapsed time negative, so the
        // signal is never stale; without one, the ten-second window starts now.
        long startSignalMs = mPopupDelegate == null ? System.currentTimeMillis() : Long.MAX_VALUE;
        mPopupOnLastSignal = () -> {
            final Defer defer = () -> {
                // Resetting to a no-op after running means each parked signal runs at most once,
                // even if the delegate is set again.
                mPopupOnLastSignal = () -> {
                };
            };
            try (defer) {
                // stale shot signals are not shown
                if (System.currentTimeMillis() - startSignalMs <= TimeUnit.SECONDS.toMillis(10) ||
                        !(signal instanceof RoundService.ShotSignal)) {
                    runnable.run();
                }
            }
        };
        setPopupDelegate(mPopupDelegate);
    }

    /**
     * Only one runnable is held, so a newer signal replaces an older one that has not been shown.
     */
    private Runnable mPopupOnLastSignal = () -> {
    };

    /** Remembers that the user has acted on the hint of this type, so it is not shown again. */
    public void markSeen(notifications.NotificationType type) {
        // The key is the type's enum name prefixed with "notification_seen_".
        getPrefs().putBoolean("notification_seen_" + type.name(), true);
    }
}
