/*
 * Builds share content and runs the round sharing flows. The share methods compose a subject, an
 * HTML body with anchors and a plain-text body ending in a hashtag, then pass them to the shell's
 * share sheet. The recipient helpers build a default SharingConfig from the players, the self
 * contact and the contact manager, and sum it up as a short label. saveAndShareRound schedules
 * progress steps, the round finish and an error timeout on the UI thread at cumulative delays.
 * When the save succeeds, it e-mails the stored round through share.
 */
package com.pelsatro.golfpad.share;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.EmailShareReply;
import com.pelsatro.golfpad.proto.EmailShareRequest;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.SharingConfig;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.AnalyticsCommon;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.ShellUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.func.Pair;
import com.pelsatro.golfpad.utils.func.Triplet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public class SharingHelper extends ContextObjectCommon {
    private static final String LOG_TAG = "SaveShareHelper";
    private static final String EMAIL_SENDER_URL = GlobalConfig.servletUrl("email");

    /**
     * Private, so other classes cannot create instances with new.
     */
    private SharingHelper() { }


    /**
     * Callbacks into the screen that shows round saving: updateStatus gets a title, the step text
     * and a progress percentage, and setupCancelButton gets null to remove the cancel action once
     * the round is shared.
     */
    public interface RoundSavingDelegate {
        void updateStatus(String text, String cancelText, int progress);
        void finishRoundAndLeave();
        void setupCancelButton(Runnable cancel);
    }

    /**
     * A live round invites others to follow in real time; a finished round states the owner's
     * total score, marked "(net)" when net scoring is on. Both anchors and the plain text use one
     * web link built from the owner's round token and the live flag. The anchor text mentions the
     * map only when the owner has GPS shots.
     */
    public void shareRound(RoundContainer roundContainer) {
        PlayerCursor owner = roundContainer.getOwner();

        String tag = owner.getCourseContainer() + " - Scorecard";
        String desc;

        if (roundContainer.getIsLiveRound()) {
            desc = "I'm playing golf at " + owner.getCourseContainer() + ". Click to follow my game in real-time!";
        }else {
            desc = "Scored " + owner.getTotalScoresAll() +
                    (roundContainer.getScoringNet() ? "(net) " : "") +
                    " at " + owner.getCourseContainer();
        }

        String link = GlobalConfig.roundWebLink(roundContainer.getOwner().getRoundToken(), roundContainer.getIsLiveRound());
        String content =  "<html>" + desc + "<br/> " +
                ShellUtils.makeAnchor(link, owner.hasGpsShots() ?
                        "Click to see shots on map, scorecard and stats" :
                        "Click to see scorecard and statistics")
                + "<br/> " + ShellUtils.makeAnchor(link, link) + "<br/> </html>";

        String plainTextContent = desc + " " + link + " #GolfPadGPS";

        getShell().shareHtml(tag, plainTextContent, content, "Share golf round", link);
    }

    /**
     * Throws IllegalStateException when the round has no leaderboard, and a null or empty
     * leaderboardName falls back to "my leaderboard". Both store anchors point at the same base
     * dynamic link, and the join link is the leaderboard template filled with the round's
     * leaderboard id.
     */
    public void inviteLL(RoundContainer roundContainer, String leaderboardName) {
        if (!roundContainer.hasLeaderboardId()) {
            throw new IllegalStateException("No leaderboards associated");
        }
        String tag = "Join my Live Leaderboard at "+ roundContainer.getOwner().getCourseContainer();
        String desc = String.format("View and post scores in real time to %s, using the free Golf Pad app.\n",
                Strings.isNullOrEmpty(leaderboardName)? "my leaderboard" : leaderboardName);
        String link = String.format(GlobalConfig.LEADERBOARDS_DYNAMICS_LINK_TEMP(), roundContainer.getLeaderboardId());
        String content =  "<html>" + desc + "<br/> <br/> "
                + String.format("1) Download the free Golf Pad app from the %s or %s",
                ShellUtils.makeAnchor(GlobalConfig.BASE_DYNAMIC_LINK(), "Google Play"),
                ShellUtils.makeAnchor(GlobalConfig.BASE_DYNAMIC_LINK(), "AppleStore"))
                + "<br/> " + String.format("2) Tap %s  to join the leaderboard", ShellUtils.makeAnchor(link, "this link"))
                + "<br/> </html>";

        String plainTextContent = desc + " " + link + " #GolfPadGPS";

        getShell().shareHtml(tag, plainTextContent, content, "Invite golfers", link);
    }

    /**
     * Takes no input; the same events address serves as HTML anchor, plain text and share link.
     */
    public void shareEvents() {
        String content =  "<html>Check out Golf Pad Events, the free golf tournament management software:<br/> <br/> "
                + String.format("%s", ShellUtils.makeAnchor("https://tournaments.example/events", "https://tournaments.example/events"))
                + "<br/> </html>";

        String plainTextContent = "Check out Golf Pad Events, the free golf tournament management software:" + "\n" +
                "https://tournaments.example/events" + " #GolfPadEvents";

        getShell().shareHtml("Check out Golf Pad Events", plainTextContent, content, "Golf Pad Events sharing",
                "https://tournaments.example/events");
    }

    /**
     * Throws IllegalStateException for a null or empty leaderboardId; the standings link fills the
     * event template with that id, and eventName appears only in the subject.
     */
    public void shareLL(String eventName, String leaderboardId) {
        if (Strings.isNullOrEmpty(leaderboardId)) {
            throw new IllegalStateException("Leaderboard is not available");
        }
        String tag = "Check out " + eventName;
        String link = String.format(GlobalConfig.GOLFPAD_EVENTS_URL_EVENT_STANDINGS_TEMPLATE, leaderboardId);
        String content =  "<html>Use this link to follow along and view all golfers live scores:\n<br/> <br/> "
                + String.format("%s", ShellUtils.makeAnchor(link, link))
                + "<br/> </html>";

        String plainTextContent = "Use this link to follow along and view all golfers live scores:\n "
                + link + " #GolfPadGPS";

        getShell().shareHtml(tag, plainTextContent, content, "Live Leaderboards sharing", link);
    }

    /**
     * Names at most two recipients. Examples: none gives "Select recipients", one gives "Send to
     * A", two give "Send to A and B", and five give "Send to A and 4 more people", the last branch
     * overwriting the first. A self contact is named "yourself".
     */
    public String getSharingMessage(SharingConfig sharingConfig) {
        int count = sharingConfig.getRecipientCount();

        String message = "";
        if (count != 0) {
            message = "Send to " + getContactToShareName(sharingConfig.getRecipient(0));
        }

        if (count == 2) {
            message += " and " + getContactToShareName(sharingConfig.getRecipient(1));
        }

        if (count > 2) {
            message = "Send to " + getContactToShareName(sharingConfig.getRecipient(0)) + " and " + (count - 1) + " more people";
        }

        return message.length() == 0 ? "Select recipients" : message;
    }

    private String getContactToShareName(Contact c) {
        if (PlayerCursor.isSelf(c)) return "yourself";
        else return getContactHelper().getContactDisplayName(c);
    }

    /**
     * Contact setup
     **/
    private List<? extends Contact> getDefaultSharingRecipients(List<? extends Contact> playersContacts) {
        // Returns an empty list when the share_by_default preference is off (it defaults to on).
        // Otherwise the self contact comes first if it has an e-mail, then each player with a
        // non-empty e-mail. Last come the active contacts that the contact manager returns for a
        // list of those already chosen plus all players.
        List<Contact> activeContactsWithEmails = new ArrayList<>();

        if (!getPrefs().getBoolean("share_by_default", true)) {
            return activeContactsWithEmails;
        }

        Contact self = getSelfContact();
        if (self.getEmail().length() > 0) {
            activeContactsWithEmails.add(0, self);
        }

        for (Contact c : playersContacts) {
            String email = c.getEmail();
            if (email.length() > 0) {
                Log.d(LOG_TAG, "fillActionsList() add contact withEmail=" + email);
                activeContactsWithEmails.add(c);
            }
        }

        List<Contact> recentActiveContacts = new ArrayList<>(activeContactsWithEmails);
        recentActiveContacts.addAll(playersContacts);
        activeContactsWithEmails.addAll(getContactManager().getActiveContacts(recentActiveContacts));

        return activeContactsWithEmails;
    }

    /**
     * Reads every player except self through the contact manager and adds the default recipients
     * in order; the builder is returned so the caller can still edit it.
     */
    public SharingConfig.Builder getDefaultSharingConfig() {
        List<Contact> players = new ArrayList<>();
        getCurrentRoundService().getOwnerRoundContainer().forEachPlayer(cursor -> {
            if (!cursor.isSelf()) {
                players.add(getContactManager().readContact(cursor.getContact()));
            }
        });
        List<? extends Contact> defaultSharingRecipients = getDefaultSharingRecipients(players);

        SharingConfig.Builder sharingConfig = SharingConfig.newBuilder();
        for (Contact c : defaultSharingRecipients) {
            sharingConfig.addRecipient(c);
        }

        return sharingConfig;
    }

    /**
     * The token arrives asynchronously, and a null or empty token shows a toast instead of
     * sharing. With inBrowser the non-live round page opens; otherwise the share sheet is built
     * from the current round container.
     */
    public void shareRound(boolean inBrowser) {
        getShell().showProgress(null);
        RoundService currentRoundService = getRoundManager().getCurrentRoundService();
        currentRoundService.getRoundToken(token -> {
            getShell().hideProgress();
            if(Strings.isNullOrEmpty(token)) {
                getShell().makeToast(R.string.round_not_yet_available_online(), true);
            } else {
                Log.d(LOG_TAG, "shareRound() in browser " + inBrowser);
                if (inBrowser) {
                    getShell().openBrowser(GlobalConfig.roundWebLink(token, false));
                } else {
                    shareRound(currentRoundService.getRoundContainer());
                }
            }
        });
    }

    /**
     * Finishes the current round while showing progress steps, then e-mails it to the configured recipients.
     */
    public void saveAndShareRound(SharingConfig config, RoundSavingDelegate delegate) {
        // Each entry pairs a delay, counted from the previous entry, with an action; all are
        // scheduled together at the end.
        List<Pair<Integer, Runnable>> updateElements = new ArrayList<>();
        BiConsumer<Integer, Runnable> createUpdateElement = (t, d) -> updateElements.add(Pair.of(t, d));

        final int firstDelay = 500;
        boolean premium = isPremium();
        // Each triplet holds a delay in ms, a progress percentage and step text; premium users see
        // two steps, others four.
        List<Triplet<Integer, Integer, String>> steps = premium ? Arrays.asList(
                Triplet.of(firstDelay, 30, "Saving scorecard......"),
                Triplet.of(1000, 60, "Uploading to online backup...")
        ) : Arrays.asList(
                Triplet.of(firstDelay, 20, "Finalizing the round..."),
                Triplet.of(1500, 40, "Saving scorecard..."),
                Triplet.of(1500, 60, "Updating statistics..."),
                Triplet.of(2000, 80, "Preparing for sharing...")
        );

        steps.stream().forEach(s ->
                createUpdateElement.accept(s.alpha, () -> delegate.updateStatus("Finishing round", s.gamma, s.betta)));

        // Set once the flow is settled by success, cancel or timeout, so a late save result is
        // dropped instead of shared.
        AtomicBoolean done = new AtomicBoolean(false);

        Runnable leaveRound = () -> {
            getRoundManager().clearCurrentRound();
            delegate.finishRoundAndLeave();
        };

        // Timeout path, also used when the save fails: it marks the flow done and shows a premium-
        // or free-specific alert whose close button clears the round and leaves.
        Runnable showSyncErrorDialog = () -> {
            done.set(true);
            final String txt = isPremium() ? R.string.share_prem() : R.string.share_free();
            getShell().makeAlert(txt).setNegativeButton(R.string.close(), (dialog, which) -> {
                Log.d(LOG_TAG, "showSyncErrorDialog dismissed");
                leaveRound.run();
            }).show();
        };

        // Marks the flow done and cancels the pending timeout; the cancel finds it because this
        // same runnable instance was scheduled.
        Runnable syncSuccess = () -> {
            done.set(true);
            cancelDelayed(showSyncErrorDialog);
        };

        // Stops the timeout first. Premium users then get an alert before leaving; others leave at
        // once.
        Runnable cancel = () -> {
            syncSuccess.run();
            if (isPremium()) {
                getShell().makeAlert(R.string.share_cancel())
                        .setNegativeButton(R.string.close(), (dialog, which) -> {
                            Log.d(LOG_TAG, "close clicked in dialog");
                            leaveRound.run();
                        }).show();
            } else {
                Log.d(LOG_TAG, "cancel clicked");
                leaveRound.run();
            }
        };

        // Runs 100 ms after the last step. The round id is read before finishing because the
        // callback clears the current round and then looks up the saved round in history by this
        // id.
        createUpdateElement.accept(100, () -> {
            delegate.setupCancelButton(cancel);
            String roundId = getLiveRoundService().getRoundContainer().getRoundId();
            getRoundManager().finishCurrentRound(false).listenOnce(r -> {
                getRoundManager().clearCurrentRound();
                Log.d(LOG_TAG, "round saved, sync success: " + r.success);
                if (done.get()) {
                    Log.d(LOG_TAG, "but not shared, cause canceled or ran out of time");
                    return;
                }
                syncSuccess.run();
                // The round was already cleared above; the error dialog marks the flow done again
                // and only offers leaving.
                if (!r.success) {
                    showSyncErrorDialog.run();
                    return;
                }
                share(getHistoryManager().getRound(roundId), config);
                delegate.setupCancelButton(null);
                delegate.updateStatus("Round is finished and saved", "Thanks for playing!", 100);
            });
        });
        // Fires 15 s after finishing starts unless syncSuccess cancels it first.
        createUpdateElement.accept(15000, showSyncErrorDialog);
        getLivePrefs().putBoolean("is_round_sync_in_progress", true);
        // The reduce turns relative delays into absolute ones; the combiner is not used on this
        // sequential stream. Premium example: steps at 500 and 1500 ms, finish at 1600 ms, timeout
        // at 16600 ms. For others the finish runs at 5600 ms and the timeout at 20600 ms.
        updateElements.stream().reduce(0, (delay, e) -> {
            delay += e.key;
            runDelayedOnUiThread(delay, e.val);
            return delay;
        }, Integer::sum);
    }


    /**
     * Does nothing without a round, a config or at least one recipient. A round with an empty
     * token gets a toast and no e-mail. Otherwise the config is copied with the self contact as
     * sender and sent together with the round and request context. A null reply or non-empty error
     * text is only logged, and success is recorded in analytics.
     */
    private void share(Round round, SharingConfig sharingConfig) {
        if (round == null || sharingConfig == null || sharingConfig.getRecipientCount() == 0) {
            return;
        }
        if (round.getRoundToken().isEmpty()) {
            getShell().makeToast("Automatic notifications were not send this time", true);
            return;
        }

        SharingConfig.Builder config = sharingConfig.toBuilder();
        config.setSender(getContactManager().readContact("self"));
        EmailShareRequest emailRequest = EmailShareRequest.newBuilder()
                .setConfig(config)
                .setRound(round)
                .setContext(getRequestContext())
                .build();
        makeRequestRpc(EMAIL_SENDER_URL, emailRequest).execute((EmailShareReply reply) -> {
            if (reply == null || !reply.getErrorText().isEmpty()) {
                Log.d(LOG_TAG, "Unable to send email " + (reply == null ? "" : reply.getErrorText()));
            } else {
                getAnalytics().make(AnalyticsCommon.Event.SHARE)
                        .putString(AnalyticsCommon.Param.ITEM_ID, "email")
                        .putString(AnalyticsCommon.Param.CONTENT_TYPE, "email sharing")
                        .log();
                Log.d(LOG_TAG, "saveRound() Email was sent! ");
            }
        });
    }

}
