/*
 * Keeps one session per process. from() builds it from the application context on first call, and
 * getInstance() returns it afterwards but throws if from() never ran. The score session is made on
 * first request and reused, while each getHoleTracker() call builds a new tracker; both use the
 * context helper's round manager.
 */
package scoresession;

import android.content.Context;

import base.ContextHelper2;

/**
 * The app's session: one per process, made from the application context by from().
 */
public final class AppSession {
    private static AppSession sInstance;

    private final ContextHelper2 mContextHelper;

    private ScoreSession mScoreSession;

    private AppSession(Context context) {
        mContextHelper = ContextHelper2.getInstance(context);
    }

    public static synchronized AppSession from(Context context) {
        if (sInstance == null) {
            // The application context is stored, not the caller's, so the process-wide instance
            // does not hold on to an activity.
            sInstance = new AppSession(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized AppSession getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppSession.from(context) was not called");
        }
        return sInstance;
    }

    public synchronized ScoreSession getScoreSession() {
        if (mScoreSession == null) {
            mScoreSession = new ScoreSession(mContextHelper.getRoundManager());
        }
        return mScoreSession;
    }

    public HoleTracker getHoleTracker() {
        return new HoleTracker(mContextHelper.getRoundManager());
    }
}
