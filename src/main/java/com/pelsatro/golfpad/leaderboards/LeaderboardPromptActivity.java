/*
 * Shows a form with the name, gender and handicap index of the contact whose id comes in the
 * "contactId" extra. Two boolean extras tell the binding whether gender and index must be asked
 * for. The contact is read through the contact helper, and the screen closes when the extras or
 * the contact are missing. Fields are filled in from the stored contact, and the focus, click and
 * button listeners receive this activity.
 */
package com.pelsatro.golfpad.leaderboards;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import base.BaseActivity2;

import prompt.HandicapFocusListener;
import prompt.NameFocusListener;

import actions.ButtonClickListener;
import actions.NavigationClickListener;

import clicks.FeelingListener;

import bindings.PromptLeaderboardBinding;

public class LeaderboardPromptActivity extends BaseActivity2 {

    public static final int NO_VALUE = 0;

    public PromptLeaderboardBinding binding;

    public LiveRoundService roundService;

    public Contact contact;

    public String contactId;

    public Gender gender;

    public boolean isDirty = false;

    /**
     * Both are read from the extras, and Bundle.getBoolean gives false when a key is absent.
     */
    public boolean requireGender = false;
    public boolean requireIndex = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            Log.error("BaseActivity__AdMob", "NULL extras on create. finish activity.");

            finish();
            return;
        }

        contactId = bundle.getString("contactId");

        requireGender = bundle.getBoolean("requireGender");
        requireIndex = bundle.getBoolean("requireIndex");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_prompt);
        
        binding.setRequireGender(requireGender);
        binding.setRequireIndex(requireIndex);

        contact = getContactHelper().readContact(contactId);

        // Every line after this uses the contact, so the screen closes instead of showing an empty
        // form.
        if (contact == null) {
            Log.error("BaseActivity__AdMob", "NULL contact on create. finish activity.");

            finish();
            return;
        }

        // The name field is filled only when the stored name is non-empty.
        if (contact != null && !contact.getName().isEmpty()) {
            binding.nameInput.setText(contact.getName());
        }

        binding.nameInput.setOnFocusChangeListener(new NameFocusListener(this));

        gender = contact.getGender();

        // A gender number of 0 leaves both radio buttons unchecked. A number of 1 checks "female",
        // and any other number checks "male".
        if (gender.getNumber() != NO_VALUE) {
            RadioButton button = (RadioButton) findViewById(gender.getNumber() == 1 ? R.id.female : R.id.male);
            button.setChecked(true);
        }

        // An index of -10 or above is shown formatted. An index below -10, or no index, with a
        // stored name moves focus to the handicap field and leaves it empty. With no stored name
        // the field shows "N/A".
        if (contact.hasHandicapIndex() && contact.getHandicapIndex() >= -10) {
            binding.handicapInput.setText(Utils.handicapToShow(contact.getHandicapIndex(), true, true));
        } else if (contact.getName().length() > 0) {
            binding.handicapInput.requestFocus();
        } else {
            binding.handicapInput.setText("N/A");
        }

        binding.handicapInput.setOnFocusChangeListener(new HandicapFocusListener(this));
        binding.handicapInput.setOnClickListener(new ButtonClickListener(this, 12));

        binding.cancelButton.setOnClickListener(new FeelingListener(this, 16));
        binding.saveButton.setOnClickListener(new NavigationClickListener(this, 11));
    }
}
