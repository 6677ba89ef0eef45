package actions;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import android.view.View;
import android.widget.RadioButton;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.leaderboards.LeaderboardExplanationActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardInviteActivity;
import com.pelsatro.golfpad.leaderboards.LeaderboardPromptActivity;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.settings.AutoAdvancePrefsActivity;
import com.pelsatro.golfpad.settings.HelpActivity;
import com.pelsatro.golfpad.setup.GlobalConfig;

/**
 * The auto-advance row of the settings list: opens the auto-advance settings. The video row of
 * the help screen: the demo video. The leaderboard explanation's navigation button closes it; the
 * leaderboard prompt's save button saves the player's details.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object mTarget;

    public NavigationClickListener(Object target, int id) {
        mTarget = target;
    }

    @Override
    public void onClick(View view) {
        if (mTarget instanceof PreferencesActivity) {
            PreferencesActivity activity = (PreferencesActivity) mTarget;
            activity.startActivity(new Intent(activity, AutoAdvancePrefsActivity.class));
        } else if (mTarget instanceof HelpActivity) {
            ((HelpActivity) mTarget).openUrl(GlobalConfig.VIDEO_URL);
        } else if (mTarget instanceof LeaderboardExplanationActivity) {
            ((LeaderboardExplanationActivity) mTarget).finish();
        } else if (mTarget instanceof LeaderboardPromptActivity) {
            savePlayer((LeaderboardPromptActivity) mTarget);
        } else if (mTarget instanceof BluetoothAdapter) {
            // "Enable" on the LINK status dialog while Bluetooth is off.
            ((BluetoothAdapter) mTarget).enable();
        } else if (mTarget instanceof LinkStatusDialogActivity) {
            // "Search again" on the LINK status dialog.
            ((LinkStatusDialogActivity) mTarget).linkController.startDiscovery();
        } else if (mTarget instanceof LeaderboardInviteActivity) {
            join((LeaderboardInviteActivity) mTarget);
        }
    }

    /**
     * The yes button of a leaderboard invitation: the player prompt (request 37), as joining by
     * code asks it; the invitation stays open for its answer.
     */
    private static void join(LeaderboardInviteActivity activity) {
        boolean net = EventUtils.isNetMode(activity.leaderboard);
        activity.isLaunchingSettings = true;
        activity.startActivityForResult(new Intent(activity, LeaderboardPromptActivity.class)
                .putExtra("contactId", "self").putExtra("requireGender", net).putExtra("requireIndex", net), 37);
    }

    /**
     * A name is needed, and a gender when the prompt asks for one. The index is read as typed,
     * '+' for a plus handicap and ',' as the decimal point ("+2,5" is -2.5); "N/A" or nothing
     * keeps the contact's index. The contact is saved (and so updated in the round) and the
     * prompt answers RESULT_OK.
     */
    private static void savePlayer(LeaderboardPromptActivity activity) {
        String name = activity.binding.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            activity.binding.nameInput.setError(activity.getString(R.string.round_participant_has_no_name));
            return;
        }
        Contact.Builder contact = activity.contact.toBuilder().setName(name);
        if (((RadioButton) activity.findViewById(R.id.female)).isChecked()) {
            contact.setGender(Gender.FEMALE);
        } else if (((RadioButton) activity.findViewById(R.id.male)).isChecked()) {
            contact.setGender(Gender.MALE);
        } else if (activity.requireGender) {
            return;
        }
        String index = activity.binding.handicapInput.getText().toString().trim();
        if (!index.isEmpty() && !index.equals("N/A")) {
            try {
                contact.setHandicapIndex(Float.parseFloat(index.replace('+', '-').replace(',', '.')));
            } catch (NumberFormatException e) {
                activity.binding.handicapInput.setError(index);
                return;
            }
        }
        activity.contact = activity.getContactHelper().saveContact(contact.build(), false, false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
