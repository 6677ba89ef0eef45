/*
 * Builds default email-sharing recipient lists, turns them into a short label, and sends a
 * finished round to them through an RPC to the email servlet. saveAndShareRound drives the
 * end-of-round flow. A background thread posts timed progress steps to a RoundSavingDelegate, then
 * asks the current round service on the UI thread to save the round to history. When sync succeeds
 * it shares the saved round; on failure, or after a 15-second timeout, it reports a sync error.
 * Subclasses supply onMailSent, which runs only after a reply without error text.
 */
package com.pelsatro.golfpad.share;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.EmailShareReply;
import com.pelsatro.golfpad.proto.EmailShareRequest;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.SharingConfig;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class SharingHelperCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "SaveShareHelper";
    /**
     * Resolved once when the class loads, so every share request goes to this same URL.
     */
    private static final String EMAIL_SENDER_URL = GlobalConfig.servletUrl("email");

    public static final int NOTIFICATION_ID = 1;

    /**
     * Callback for share; onFinish receives the RPC reply, which may be null or carry error text.
     */
    public interface RoundSharingDelegate {
        void onFinish(EmailShareReply reply);
    }

    public void share(Round round, SharingConfig config, RoundSharingDelegate delegate) {
        // Nothing to send: returns without calling the delegate, so callers get no onFinish in
        // this case or in the empty-token case below.
        if (round == null || config == null || config.getRecipientCount() == 0) {
            return;
        }
        if (round.getRoundToken().isEmpty()) {
            // the round has no token, so it cannot be shared - notify the user
            getShell().makeToast("Automatic notifications were not send this time", true);
            return;
        }
        // Works on a copy, so the caller's config is left as it was; onMailSent later gets the
        // original config, which has no sender.
        SharingConfig.Builder configBuilder = config.toBuilder();

        // fill the sender
        configBuilder.setSender(getContactManager().readContact("self"));

        EmailShareRequest request = EmailShareRequest.newBuilder()
                .setConfig(configBuilder)
                .setRound(round)
                .setContext(getRequestContext())
                .build();
        // The delegate is called for every reply, including null, and only after onMailSent has
        // run for a successful one.
        makeRequestRpc(EMAIL_SENDER_URL, request).execute((EmailShareReply reply) -> {
            if (reply != null && reply.getErrorText().isEmpty()) {
                onMailSent(config);
            }
            delegate.onFinish(reply);
        });
    }

    /**
     * Called from the RPC callback only when the reply is non-null and its error text is empty.
     */
    protected abstract void onMailSent(SharingConfig config);

    // generates the string to display on this view
    public String getSharingMessage(SharingConfig config) {
        String message="";
        // Examples: 0 recipients gives "Select recipients", 1 gives "Send to X", 2 gives "Send to
        // X and Y", and 4 gives "Send to X and 3 more people".
        int recepientCount = config.getRecipientCount();
        if (recepientCount != 0) {
            message = "Send to " + getContactToShareName(config.getRecipient(0));
        }
        // exactly 2 recipients
        if (recepientCount == 2) {
            message = message + " and " + getContactToShareName(config.getRecipient(1));
        }

        // 3 or more recepients
        if (recepientCount > 2) {
            // Rebuilds the whole message, replacing the one set above, and counts every recipient
            // after the first.
            message = "Send to " + getContactToShareName(config.getRecipient(0)) + " and " +
                    (recepientCount-1) + " more people";
        }

        if (message.length() == 0) {
            message = "Select recipients";
        }
        return message;
    }

    /**
     * The contact with id "self" is shown as "yourself"; all others use the contact helper's
     * display name.
     */
    private String getContactToShareName(Contact contact) {
        if (contact.getContactId().equals("self")) {
            return "yourself";
        }
        return getContactHelper().getContactDisplayName(contact);
    }

    /**
     * Returns an empty list when the share_by_default preference is off; the preference defaults
     * to on.
     */
    private List<? extends Contact> getDefaultSharingRecipients(List<? extends Contact> newContacts) {
        List<Contact> outputList = new ArrayList<>();

        boolean useDefaultRecepients = getPreferencesManager().getBoolean("share_by_default", true);
        if (!useDefaultRecepients) {
            return outputList;
        }

        // place self at the first position
        Contact self = getContactManager().readContact("self");
        // The self contact is only used when it has an email, and then it always comes first.
        if (self.getEmail().length() > 0) {
            outputList.add(0, self);
        }

        // add the round's players that have an email
        for (Contact contact : newContacts) {
            if (contact.getEmail().length() > 0) {
                Log.d(LOG_TAG, "fillActionsList() add contact withEmail=" + contact.getEmail());
                outputList.add(contact);
            }
        }

        // append the active contacts, excluding the ones already known
        List<Contact> mergedRoundContacts = new ArrayList<>(outputList);
        // The list passed on holds everyone picked so far plus every round player, including those
        // without an email.
        mergedRoundContacts.addAll(newContacts);

        List<? extends Contact> recentContacts = getContactManager().getActiveContacts(mergedRoundContacts);
        outputList.addAll(recentContacts);
        return outputList;
    }

    /**
     * Collects the contact of every local player in the current round except self and derives the
     * recipients from them. Returns an unbuilt builder so callers can still change it.
     */
    public SharingConfig.Builder getDefaultSharingConfig() {
        List<Contact> fellows = new ArrayList<>();
        getRoundManager().getCurrentRoundService().getRoundContainer().forEachLocalPlayer(p -> {
            if (!p.isSelf()) {
                fellows.add(getContactManager().readContact(p.getContact()));
            }
        });

        List<? extends Contact> recepients = getDefaultSharingRecipients(fellows);
        SharingConfig.Builder configBuilder = SharingConfig.newBuilder();
        for (Contact contact : recepients) {
            configBuilder.addRecipient(contact);
        }
        return configBuilder;
    }

    // saves the round to history and emails it to the configured recipients
    public void saveAndShareRound(final SharingConfig sharingConfig,
            final RoundSavingDelegate delegate) {
        // check if user is premium

        boolean isPremium = isPremium();

        // Runs the timed status steps and the timeout wait off the UI thread, so its sleeps do not
        // block it.
        new Thread() {
            public void run() {
                try {
                    String errorText = "Unable to prepare the round for sharing at this time: connection problem.\n\n" +
                            "The data is safe. You can share the round from Playing History once Internet connection is available.";

                    if (isPremium) {
                        errorText = "Unable to upload the round to online backup at this time: connection problem.\n\n" +
                                "The data is safe, Golf Pad will auto-retry upload later. You can check backup status " +
                                "and share the round from Playing History once Internet connection is available.";
                    }
                    // errorText is reassigned above, so this final copy is what the lambda below
                    // can capture.
                    final String errorTextU = errorText;

                    // Status steps are timed by sleeps only. Premium users see two steps over 1.5
                    // s, reaching 60 percent; others see four steps over 5.5 s, reaching 80
                    // percent.
                    if (isPremium) {
                        sleep((long) (0.5 * 1000));
                        delegate.updateStatus("Finishing round", "Saving scorecard......", 30);
                        sleep(1 * 1000);
                        delegate.updateStatus("Finishing round", "Uploading to online backup...", 60);
                    } else {
                        sleep((long) (0.5 * 1000));
                        delegate.updateStatus("Finishing round", "Finalizing the round...", 20);
                        sleep(1500);
                        delegate.updateStatus("Finishing round", "Saving scorecard...", 40);
                        sleep(1500);
                        delegate.updateStatus("Finishing round", "Updating statistics...", 60);
                        sleep(2000);
                        delegate.updateStatus("Finishing round", "Preparing for sharing...", 80);
                    }

                    // From here the delegate is handed this thread; inside the lambdas below, this
                    // still means the thread, because lambdas do not rebind it.
                    delegate.showCancelButton(this);

                    // The save is started on the UI thread; its callback reports sync success and
                    // the saved round's token.
                    SharingHelperCommon.this.runOnUiThread(() -> getRoundManager().getCurrentRoundService().saveRoundToHistory(true, (syncSuccess, roundToken) -> {
                        Log.d(LOG_TAG, "Round saved, sync success: " + syncSuccess);
                        if (syncSuccess) {
                            interrupt(); // prevent showing the sync error after the timeout

                            // this is a best-effort approach - we just send the mail and do not care if
                            // it comes or not
                            share(getHistoryManager().getRound(roundToken), sharingConfig, reply -> {
                                // The outcome is only logged; the status shown to the user does
                                // not wait for it.
                                boolean success = reply != null && reply.getErrorText().length() == 0;
                                if (success) {
                                    Log.d(LOG_TAG, "saveRound() Email was sent! ");
                                } else {
                                    Log.d(LOG_TAG, "Unable to send email " + (reply == null ? "" : reply.getErrorText()));
                                }
                            });

                            delegate.hideCancelButton(this);
                            delegate.updateStatus("Round is finished and saved", "Thanks for playing!", 100);


                        } else {
                            // On a failed sync the error is shown at once, while this thread keeps
                            // sleeping.
                            delegate.showSyncError(errorTextU, this);
                        }
                    }));

                    // Timeout: if a successful sync does not interrupt this sleep within 15 s, the
                    // error is shown. An interrupt skips the error by landing in the empty catch.
                    sleep(15 * 1000);
                    delegate.showSyncError(errorText, this);
                } catch (InterruptedException ignored) {}
            }
        }.start();
    }

    /**
     * Receives progress from saveAndShareRound, where progress values run from 20 to 100. The
     * thread passed is the worker that sleeps for the timeout.
     */
    public interface RoundSavingDelegate {
        void updateStatus(String header, String description, int progress);
        void showSyncError(String description, Thread thread);
        void showCancelButton(Thread thread);
        void hideCancelButton(Thread thread);
    }
}
