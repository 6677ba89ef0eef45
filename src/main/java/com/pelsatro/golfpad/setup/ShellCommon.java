/*
 * Base shell that sets up the platform services in a fixed order and supplies the UI actions other
 * code calls: alerts, toasts, sharing, email and progress. Most actions here do nothing, and
 * makeAlert must be overridden, so a platform subclass supplies the real behaviour. It builds the
 * support and feedback email bodies as HTML and passes them to sendEmail. It listens on the signal
 * bus for preference and live-round signals and turns round START and PAUSE into onRoundStartStop
 * calls, debounced on a wearable. signalAppState posts AppSignal so listeners can branch on
 * foreground or background.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubr12n.ClubR12NController;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.OrElse;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.eventbus.Subscribe;

import java.util.function.Consumer;

public class ShellCommon extends ContextObjectCommon {
    protected static final String LOG_TAG = "Shell";

    protected ShellCommon() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        getPlatformHelper().setup();
        getLogStream().setup();
        getPropertyManager().setup();

        // Resources and remote config are only set up when isRunningOnWearable is false; a
        // subclass that returns true skips both, while location is set up either way.
        if(!isRunningOnWearable()) {
            getResources().setup();
            getRemoteConfig().setup();
        }

        getLocationManager().setup();
    }

    /**
     * T is the concrete builder type, so every chained setter returns that subclass rather than
     * the bare interface.
     */
    public interface AlertMaker<T extends AlertMaker<T>> {
        enum ButtonType { NEGATIVE, POSITIVE, NEUTRAL }
        interface DismissInterface {
            interface OnClickListener {
                void onClick(DismissInterface dialog, int which);
            }

            void dismiss();
        }

        T setTitle(String title);
        T setMessage(String msg);
        T setButton(ButtonType buttonType, String buttonText, DismissInterface.OnClickListener clickListener);
        Object show();

        T setCancelable(Boolean cancelable);
        T setDismissOnClick(Boolean dismissOnClick);

        /**
         * Sets cancelable and then shows, in one call.
         */
        default Object show(boolean cancelable) {
            return setCancelable(cancelable).show();
        }
        default T setNegativeButton(String buttonText, DismissInterface.OnClickListener clickListener) {
            return setButton(ButtonType.NEGATIVE, buttonText, clickListener);
        }

        /**
         * The Consumer and Runnable overloads wrap the callback in an OnClickListener that drops
         * the which argument.
         */
        default T setNegativeButton(String buttonText, Consumer<DismissInterface> clickListener) {
            return setNegativeButton(buttonText, (d, which) -> clickListener.accept(d));
        }

        default T setNegativeButton(String buttonText, Runnable clickListener) {
            return setNegativeButton(buttonText, (d, which) -> clickListener.run());
        }

        default T setNegativeButton(String buttonText) {
            // The cast is needed because a bare null would match all three listener overloads and
            // fail to compile.
            return setNegativeButton(buttonText, (DismissInterface.OnClickListener) null);
        }

        default T setPositiveButton(String buttonText, DismissInterface.OnClickListener clickListener) {
            return setButton(ButtonType.POSITIVE, buttonText, clickListener);
        }

        default T setPositiveButton(String buttonText, Consumer<DismissInterface> clickListener) {
            return setPositiveButton(buttonText, (d, which) -> clickListener.accept(d));
        }

        default T setPositiveButton(String buttonText, Runnable clickListener) {
            return setPositiveButton(buttonText, (d, which) -> clickListener.run());
        }

        default T setPositiveButton(String buttonText) {
            return setPositiveButton(buttonText, (DismissInterface.OnClickListener) null);
        }

        default T setNeutralButton(String buttonText, DismissInterface.OnClickListener clickListener) {
            return setButton(ButtonType.NEUTRAL, buttonText, clickListener);
        }

        default T setNeutralButton(String buttonText, Consumer<DismissInterface> clickListener) {
            return setNeutralButton(buttonText, (d, which) -> clickListener.accept(d));
        }

        default T setNeutralButton(String buttonText) {
            return setNeutralButton(buttonText, (DismissInterface.OnClickListener) null);
        }
    }

    /**
     * Subclasses must override this; the base version goes straight to Assert.needOverride.
     */
    public AlertMaker<?> makeAlert(String title, String message) {
        return Assert.needOverride();
    }

    /**
     * Builds an alert with a null title.
     */
    public AlertMaker<?> makeAlert(String message) {
        return makeAlert(null, message);
    }

    /**
     * This and the other UI actions below do nothing here unless a subclass overrides them.
     */
    public void makeToast(String message, boolean longDuration) {
    }

    public void makeSnack(String message, boolean longDuration, String actionTitle, Runnable action) {
    }

    public void showProgress(String message) {
    }

    public void hideProgress() {
    }

    public void openBrowser(String url) {
    }

    public void openLocationSettings() {
    }

    public void openPlayStore() {
    }

    public void shareHtml(String s, String s1, String s2, String s3, String s4) {
    }

    /** Shares the text and its HTML form under the subject, the way shareHtml shares. */
    public void share(String subject, String text, String html) {
        shareHtml(subject, text, html, subject, null);
    }

    public void sendEmail(String recipient, String subject, String intro, String chooserTitle) {
    }

    /**
     * Uses the fixed chooser title "Choose mail application".
     */
    public void sendEmail(String recipient, String subject, String intro) {
        sendEmail(recipient, subject, intro, "Choose mail application");
    }

    /**
     * A null subject or intro is replaced with a default text; the body is then built by
     * sendEmailInner.
     */
    public void sendSupportEmail(String subject, String intro, String additionalInfo) {
        sendEmailInner("support@app-support.example", subject == null ? "Golf Pad support request" : subject,
                intro == null ? "Message:" : intro, additionalInfo);
        // Logs an error-level entry with a marker exception once the email has been handed off.
        Log.e(LOG_TAG, "", new Exception("Logs_for_email"));
    }

    public void sendSupportEmail(String subject) {
        sendSupportEmail(subject, null, null);
    }

    public void sendSupportEmail() {
        sendSupportEmail(null);
    }

    /**
     * NA becomes "N/A" and any other value becomes its enum name; feedback must be non-null.
     */
    private String getFeedbackStatus(ClubR12NController.Feedback feedback) {
        return feedback == ClubR12NController.Feedback.NA ? "N/A" : feedback.name();
    }

    /**
     * Builds an HTML body from both feedback values, the current course and hole, and the
     * recommendation; recommendation must be non-null.
     */
    public void sendPlaysLikeFeedback(
            ClubR12NController.Feedback greenFeedback, ClubR12NController.Feedback fwyFeedback, ClubR12N recommendation) {
        String round;
        if(getRoundManager().hasCurrentLiveRound()) {
            LiveRoundService service = getRoundManager().getLiveRoundService();
            round = "Course: " + service.getRoundContainer().getOwnerCourseContainer().toString();
            // The hole index is zero-based, so index 0 shows as "Hole: 1".
            round += "<br>Hole: " + (service.getCurrentHoleIndex() + 1);
        }
        else {
            round = "Course info not available";
        }

        // Only the recommendation text has its newlines turned into <br>, because the replace
        // applies to recommendation.toString() alone, not to the whole string.
        String message = "<br>Recommendation details:" + getFeedbackStatus(greenFeedback)
                + "<br>" + getFeedbackStatus(fwyFeedback) + "<br>" + round + "<br>" + recommendation.toString()
                .replace("\n", "<br>");
        sendEmailInner("info@app-support.example", "PLAYS LIKE feedback",
                "Comments:<br>** PLEASE ADD YOUR COMMENTS HERE **", message);
    }

    public void onCourseChanged() {
        // The course text is read now and captured, so the toast shows the course as it was when
        // the signal arrived, even if it changes before the delayed toast runs.
        final String round = getRoundManager().getLiveRoundService().getCourseContainer().toString();
        runDelayedOnUiThread(() -> makeToast("New course:\n" + round, true));
    }

    public void onScoringChanged() {
        final Round.ScoringMethod scoringMethod = getRoundManager().getLiveRoundService().getScoringMethod();
        // The scoring method is captured in the same way before the toast is scheduled.
        runDelayedOnUiThread(() -> makeToast("You are playing\n" + Utils.getScoringMethodName(scoringMethod), true));
    }

    public boolean isRunningOnWearable() {
        return false;
    }

    public void startUpgradeActivity() {
    }

    /**
     * A null additionalInfo becomes empty. For intro "Message:" and info "X", the body is
     * "Message:<br><br>" + support info + "X<br/><br/>".
     */
    private void sendEmailInner(String recipient, String subject, String intro, String additionalInfo) {
        if(additionalInfo == null) additionalInfo = "";
        String message = intro + "<br><br>" + getMiscHelper().getSupportInfo()
                + additionalInfo + "<br/><br/>";
        sendEmail(recipient, subject, message);
    }

    /**
     * Hook called with true when a round starts and false when it stops; it does nothing here.
     */
    protected void onRoundStartStop(boolean started) {
    }

    /**
     * Replays the current state, calling onRoundStartStop(true) only if a live round is current.
     */
    public void updateUI() {
        onRoundStartStop(getRoundManager().hasCurrentLiveRound());
    }

    @Subscribe
    private void onPreferenceManagerSignal(PreferenceManager.PrefSignal signal) {
        // Acts only on a wearable, only for an update to "isRoundFinished", and only while a live
        // round is current.
        if (signal.prefKey.equals("isRoundFinished") && isRunningOnWearable()
                && signal.updated && getRoundManager().hasCurrentLiveRound()) {
            // If the round manager reports the round as not finished, a new round is started;
            // otherwise the current round is cleared.
            if (!getRoundManager().isRoundFinished()) {
                getRoundManager().startNewRound();
            } else {
                getRoundManager().clearCurrentRound();
            }
        }
    }

    @Subscribe
    protected void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        // On a wearable the signal goes through the debounced path, elsewhere it is handled at
        // once.
        if(isRunningOnWearable()) {
            onLiveRoundServiceSignalThrottled(signal);
        }
        else {
            onLiveRoundServiceSignalPlain(signal);
        }
    }

    protected void onLiveRoundServiceSignalPlain(LiveRoundService.ServiceSignal signal) {
        // Only START and PAUSE are handled; any other signal is ignored.
        switch (signal) {
            case START:         onRoundStartStop(true); break;
            case PAUSE:         onRoundStartStop(false); break;
        }
    }

    /**
     * These hold the runnable most recently queued for a start or stop, so a later signal can
     * cancel it before it runs.
     */
    private Runnable mOnRoundStart = () -> {};
    private Runnable mOnRoundStop = () -> {};
    protected void onLiveRoundServiceSignalThrottled(LiveRoundService.ServiceSignal signal) {
        switch (signal) {
            // START and PAUSE both cancel any queued start and stop, then queue their own runnable
            // and store it in the field, so the last of a quick burst of signals is the one
            // expected to run.
            case START:         cancelDelayed(mOnRoundStart); cancelDelayed(mOnRoundStop);
                                runAsyncOnUiThread(mOnRoundStart = () -> onRoundStartStop(true)); break;
            case PAUSE:         cancelDelayed(mOnRoundStart); cancelDelayed(mOnRoundStop);
                                runAsyncOnUiThread(mOnRoundStop = () -> onRoundStartStop(false)); break;
            // CREATE cancels a queued stop; for example, a PAUSE followed quickly by CREATE should
            // not reach onRoundStartStop(false) if the cancel lands before the stop runs.
            case CREATE:        cancelDelayed(mOnRoundStop); break;
            // DESTROY cancels a queued start in the same way.
            case DESTROY:       cancelDelayed(mOnRoundStart); break;
        }
    }

    /**
     * Posts an AppSignal on the signal bus; with the bus's immediate dispatch, listeners run
     * before this returns.
     */
    protected void signalAppState(boolean background) {
        getSignalBus().send(new AppSignal(background));
    }
    /**
     * Carries whether the app went to the background, and is read only through onForeground.
     */
    public static class AppSignal {
        private final boolean background;

        private AppSignal(boolean background) {
            this.background = background;
        }

        /**
         * Runs r at once when in the foreground. The returned OrElse runs its fallback only when
         * in the background, so for any one signal at most one of the two runs.
         */
        public OrElse onForeground(Runnable r) {
            if(!background) r.run();
            return fallback -> {
                if(background) fallback.run();
            };
        }
    }
}
