package review;

import java.util.concurrent.TimeUnit;

/** The main menu's review prompt. */
public final class ReviewPrompt {
    /** A prompt put off with "not now" comes back after two weeks at the earliest. */
    public static final long REMIND_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(14);

    /** Stored under it: 0 never shown, -1 never again, else when it last showed. */
    static final String LAST_WARNING_KEY = "lastPostReviewWarning";

    private ReviewPrompt() {
    }

    /** Never prompts again and opens the feedback screen for the feeling chosen. */
    static void openFeedback(android.app.Activity activity, com.pelsatro.golfpad.setup.Prefs2 prefs,
            android.app.Dialog dialog, com.pelsatro.golfpad.feedback.FeedbackActivity.UserFeeling feeling) {
        prefs.putLong(LAST_WARNING_KEY, -1L);
        dialog.dismiss();
        activity.startActivity(new android.content.Intent(activity, com.pelsatro.golfpad.feedback.FeedbackActivity.class)
                .putExtra("UserFeelings", feeling.name()));
    }
}
