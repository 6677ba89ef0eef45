/*
 * Saves a round to history and then shares it by email, Facebook and Twitter, keeping one status
 * per channel. saveAndShare2 records which channels are wanted and then inserts a new round, syncs
 * a historical round that has no token, or calls shareRound directly when the round is already
 * saved. shareRound starts every wanted channel that has not yet succeeded and passes this helper
 * to each channel's callback object. allJobsDone reports when email and Facebook have left
 * NOT_READY, and onSharingDone then reports successes through messages posted to the handler and
 * failures as system notifications.
 */
package com.pelsatro.golfpad.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.pelsatro.golfpad.AuthProvider;
import com.pelsatro.golfpad.CourseData.EmailShareReply;
import com.pelsatro.golfpad.CourseData.EmailShareRequest;
import com.pelsatro.golfpad.CourseData.RequestContext;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.SharingConfig;
import com.pelsatro.golfpad.EmailShareRequestBuilder;
import com.pelsatro.golfpad.HelpUrls;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.NetworkClient;
import com.pelsatro.golfpad.NotificationActivity;
import com.pelsatro.golfpad.RoundBuilder;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.facebook.FacebookSupport;
import com.pelsatro.golfpad.facebook.FeedPostCallback;
import com.pelsatro.golfpad.facebook.RoundPostListener;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.twitter.TwitterSupport;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final public class SaveShareHelper  {
    /**
     * Resolved once, when the class loads, and reused for every email request.
     */
    private static final String emailServiceName = HelpUrls.resolve("email");

    /**
     * The three channel flags are set by saveAndShare2 and read by shareRound, allJobsDone and
     * onSharingDone, so saveAndShare2 must run first.
     */
    private boolean needToSendEmail = false;
    /**
     * Each status starts at NOT_READY, and volatile makes a write on one thread visible to readers
     * on another.
     */
    volatile ShareStatus emailStatus = ShareStatus.NOT_READY;

    private boolean needToShareToFacebook = false;
    private FacebookSupport facebookSession;

    boolean needToShareToTwitter = false;
    private TwitterSupport twitterHelper;

    Activity activity= null;
    /**
     * Replaced in saveAndShare2 by a finished copy, so later shares use the stamped round.
     */
    Round round = null;
    Handler handler;
    private boolean isHistorical;

    volatile ShareStatus facebookStatus = ShareStatus.NOT_READY;
    volatile ShareStatus twitterStatus = ShareStatus.NOT_READY;
    private Units units;

    public SaveShareHelper(
        Activity activityIn,
        Handler handlerIn,
        Round thisRound,
        boolean isHistorical,
        FacebookSupport facebookSession,
        TwitterSupport twitterHelper,
        Units units) {
        activity = activityIn;
        this.isHistorical = isHistorical;
        this.facebookSession = facebookSession;
        this.twitterHelper = twitterHelper;
        round = thisRound;
        handler = handlerIn;
        this.units = units;
    }

    /**
     * Posting to the handler runs the message on the handler's thread, so this can be called from
     * any callback thread.
     */
    public static void showMessage(final Activity activity, Handler handler, final String message) {
        handler.post(new ShowMessageRunnable(activity, message));
    }

    /**
     * A channel whose status is already SUCCESS is skipped, so calling this again retries only the
     * channels that are still pending or have failed.
     */
    final void shareRound(final SharingConfig sharingConfig) {
        Logger2.log("SaveShareHelper", "share()");
        if (needToShareToFacebook && !facebookStatus.equals(ShareStatus.SUCCESS)) {
            final FacebookSupport facebookHelper = facebookSession;
            final Round localRound = round;
            final RoundPostListener callback = new FacebookPostListener(this);
            Logger2.log("FacebookHelper", "postRound()");
            String params = "round/" + localRound.getRoundToken();
            // URLEncoder turns a path like "round/abc" into "round%2Fabc" so it fits in one query
            // value; if encoding throws, the unescaped path is kept.
            try { params = URLEncoder.encode(params, "UTF-8"); }
            catch (UnsupportedEncodingException e) {
                Crashlytics.log(5, "FacebookHelper", "UnsupportedEncodingException in url encoder, will not escape lp");
            }
            // Without publish permissions no request is sent, and the failure is reported through
            // the listener right away.
            if (!FacebookSupport.hasPublishPermissions()) {
                Logger2.log("FacebookHelper", "postRound() no permissions!");
                callback.onFailure();
            }
            else {
                Logger2.log("FacebookHelper", "postRound() session not null and opened");
                final Bundle postParams = new Bundle();
                // The caption mentions the map only when the round has at least one shot, that is,
                // when the index is 0 or higher.
                String caption = AppUtils.indexOfFirstShot(localRound) >= 0
                        ? "Click to see shots on map, scorecard and stats"
                        : "Click to see scorecard and statistics";

                postParams.putString("name", RoundFormatter.getTitle(localRound));
                postParams.putString("caption", caption);
                // The encoded round path goes in as the "to" parameter of the shared link.
                postParams.putString("link",
                        HelpUrls.resolve("app?utm_source=facebook&utm_medium=round_share&utm_campaign=none&to=" + params));
                postParams.putString("picture", HelpUrls.resolve("i/fb_score.png"));

                final FeedPostCallback requestCallback = new FeedPostCallback(facebookHelper, callback);
                // The POST to me/feed uses the current access token and runs asynchronously; its
                // result reaches FeedPostCallback, which wraps both the session and the listener.
                final GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", postParams, HttpMethod.POST, requestCallback);
                request.executeAsync();
            }
        }
        if (needToSendEmail && !emailStatus.equals(ShareStatus.SUCCESS)) {
            Logger2.log("SaveShareHelper", "shareViaEmail  roundToken=" + round.getRoundToken()
                    + ", recipients count: " + sharingConfig.getRecipientCount());
            final EmailShareRequestBuilder requestBuilder = EmailShareRequest.newBuilder();
            if (sharingConfig == null) {
                throw new NullPointerException();
            }
            // The builder fields are set directly, and each required value is null-checked first;
            // bitField0_ marks which fields are present: 2 for the config, 4 for the round and 1
            // for the request context.
            requestBuilder.sharingConfig_ = sharingConfig;
            requestBuilder.bitField0_ |= 2;
            final Round sharedRound = round;
            if (sharedRound == null) {
                throw new NullPointerException();
            }
            requestBuilder.round_ = sharedRound;
            requestBuilder.bitField0_ |= 4;
            // The request context comes from the AuthProvider instance obtained through the
            // application context.
            final RequestContext requestContext = AuthProvider.getInstance(this.activity.getApplicationContext()).getRequestContext();
            if (requestContext == null) {
                throw new NullPointerException();
            }
            requestBuilder.requestContext_ = requestContext;
            requestBuilder.bitField0_ |= 1;
            final EmailShareRequest request = requestBuilder.build();
            // A new client is made for each send; the reply is parsed into an EmailShareReply
            // builder and passed to EmailShareCallback together with this helper and the config.
            final NetworkClient client = new NetworkClient(emailServiceName);
            client.send(request,
                EmailShareReply.newBuilder(), new EmailShareCallback(this, sharingConfig));
        }
        if (needToShareToTwitter && !twitterStatus.equals(ShareStatus.SUCCESS)) {
            // Twitter posting is handed entirely to the Twitter helper, and its outcome comes back
            // through TwitterPostListener.
            twitterHelper.postRound(round, new TwitterPostListener(this));
        }
    }

    /**
     * Builds a notification that opens NotificationActivity for this round when tapped.
     */
    private void showNotification(final String tickerText, final String title, final String text) {
        Bundle extras = activity.getIntent().getExtras();
        Intent intent = new Intent(activity.getApplicationContext(), NotificationActivity.class);
        // paceOfPlay is copied only when the launching intent has extras; if the key is missing,
        // getLong yields 0.
        if (extras != null) { intent.putExtra("paceOfPlay", extras.getLong("paceOfPlay")); }
        intent.putExtra("roundId", round.getRoundId());
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // extras of the latest call are the ones used.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        final NotificationManager notificationManager = (NotificationManager)
                activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        builder.mContentIntent = pendingIntent;
        builder.mNotification.icon = android.R.drawable.stat_sys_warning;
        builder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(tickerText);
        builder.mNotification.when = System.currentTimeMillis();
        builder.mNotification.flags |= 16;
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(text);
        Notification notification = builder.build();
        notification.flags |= 16;
        // Every call uses id 42, so each new notification replaces the one shown before it.
        notificationManager.notify(42, notification);
    }

    /**
     * Twitter is not checked here. For example, if email is wanted and SUCCESS but Facebook is
     * wanted and still NOT_READY, the result is false; once Facebook becomes SUCCESS or FAIL, it
     * is true.
     */
    final synchronized boolean allJobsDone() {
        boolean done = !((needToSendEmail && emailStatus.equals(ShareStatus.NOT_READY)) ||
            (needToShareToFacebook && facebookStatus.equals(ShareStatus.NOT_READY)));
        if (done) {
            Logger2.log("SaveShareHelper", "all jobs done!");
        }
        return done;
    }

    /**
     * Reports a success message for each wanted channel that succeeded, then raises notifications
     * for the ones that failed.
     */
    public final void onSharingDone(){
        Logger2.log("SaveShareHelper", "sharingDone");
        if (needToSendEmail && emailStatus.equals(ShareStatus.SUCCESS)) {
            showMessage(activity, handler, "Successfully sent email");
        }
        if (needToShareToFacebook && facebookStatus.equals(ShareStatus.SUCCESS)) {
            showMessage(activity, handler, "Successfully posted to Facebook");
        }
        if (needToShareToTwitter && twitterStatus.equals(ShareStatus.SUCCESS)) {
            showMessage(activity, handler, "Successfully posted to Twitter");
        }
        boolean needToShowEmailErrorNotification = needToSendEmail && emailStatus.equals(ShareStatus.FAIL);
        boolean needToShowFacebookErrorNotification = needToShareToFacebook && facebookStatus.equals(ShareStatus.FAIL);
        boolean needToShowTwitterErrorNotification = needToShareToTwitter && twitterStatus.equals(ShareStatus.FAIL);
        Logger2.log("SaveShareHelper", "sharingDone email="+needToShowEmailErrorNotification+" fb="+needToShowFacebookErrorNotification+" tw="+needToShowTwitterErrorNotification);
        // A single combined notification appears only when all three channels were wanted and all
        // failed. If email and Facebook fail but Twitter succeeds, two notifications are raised,
        // and the second replaces the first because they share the same id.
        if (needToShowEmailErrorNotification &&
            needToShowFacebookErrorNotification &&
            needToShowTwitterErrorNotification) {
            showNotification("Fairway Pro", "Sharing error", "Fairway Pro encountered an error while sharing the round");
        } else {
            if (needToShowEmailErrorNotification) {
                showNotification("Fairway Pro", "Sharing error", "Fairway Pro was unable to share the round via email");
            }
            if (needToShowFacebookErrorNotification) {
                showNotification("Fairway Pro", "Sharing error", "Fairway Pro was unable to post the round to Facebook");
            }
            if (needToShowTwitterErrorNotification) {
                showNotification("Fairway Pro", "Sharing error", "Fairway Pro was unable to post the round to Twitter");
            }
        }
    }

    /**
     * This is the entry point: it stores the wanted channels, then saves the round if needed, and
     * sharing follows the save.
     */
    public final void saveAndShare2(boolean needToSendEmail, boolean needToShareToFacebook, boolean needToShareToTwitter,
        final SharingConfig sharingConfig) {
        this.needToSendEmail = needToSendEmail;
        this.needToShareToFacebook = needToShareToFacebook;
        this.needToShareToTwitter = needToShareToTwitter;

        Logger2.log("SaveShareHelper",
            "saveAndShare() mNeedToSendEmail="+this.needToSendEmail+
                " mNeedToShareToFb="+this.needToShareToFacebook+" mNeedToShareToTw="+this.needToShareToTwitter);

        final HistoryManager historyManager = HistoryManager.getInstance(activity.getApplicationContext());
        Logger2.log("SaveShareHelper", "saveAndShare token="+round.getRoundToken()+"  isHistorical="+isHistorical);
        // A round is saved when it is new, or when it is historical but has no token; a historical
        // round that has a token counts as already saved and is shared at once.
        if (!isHistorical || round.getRoundToken().isEmpty()) {
            // The save callback receives only the email and Facebook flags along with the config.
            final RoundSaveCallback saveCallback = new RoundSaveCallback(this, historyManager, sharingConfig, needToSendEmail, needToShareToFacebook);

            if (!(isHistorical)) {
                Logger2.log("SaveShareHelper", "saveAndShare finishing and inserting round...") ;

                final RoundBuilder roundBuilder = round.toBuilder();
                // A finish time of 0 means none is set, so the current time is stamped; an
                // existing finish time is kept.
                if (roundBuilder.finishTime_ == 0) { roundBuilder.setFinishTime(System.currentTimeMillis()); }
                // The metric flag is true only when the units are METERS.
                round = roundBuilder.setMetric(units.equals(Units.METERS)).build();

                historyManager.insertRound(round, saveCallback);

            } else {
                Logger2.log("SaveShareHelper", "saveAndShare try to sync rounds...") ;
                // The historical round is synced by its id rather than inserted again.
                historyManager.syncRound(saveCallback, round.getRoundId());
            }
        } else {
            Logger2.log("SaveShareHelper", "saveAndShare() round already saved!");
            shareRound(sharingConfig);
        }
    }
}
