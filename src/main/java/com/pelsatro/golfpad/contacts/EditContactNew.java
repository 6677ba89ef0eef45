/*
 * Edits or creates one contact, held as a protobuf CourseData.Contact that arrives and leaves as
 * serialized bytes in intent extras. onCreate reads the contact id, mode and flags, then picks one
 * of three setup paths (sender, round player, contact to share), and each path ends in
 * setContactData filling the form. The working contact survives recreation through
 * onSaveInstanceState, and handicap editing goes through a child activity with request code 4.
 * Saving or deleting writes the contact back into the launching intent and returns it with
 * RESULT_OK, and the back key saves existing contacts silently but asks before saving a new one.
 */
package com.pelsatro.golfpad.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactsNew.ActivityMode;
import com.google.protobuf.InvalidProtocolBufferException;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.Toast;

public class EditContactNew extends Activity {

    private static final String LOG_TAG = "EditContactNew";

    /**
     * These keys serve both as input and as output, because saveContactAndFinish and
     * onDeleteButtonClick put their results into the same intent that started the activity.
     */
    public static final String EXTRA_CONTACT_ID = "contact_id";
    public static final String EXTRA_SHARE_WITH = "share_with";
    public static final String EXTRA_DELETE_FLAG = "delete";
    public static final String EXTRA_CAN_DELETE_FLAG = "can_delete";
    public static final String EXTRA_CONTACT = "contact";
    /**
     * Output only: it is set on the returned intent when the saved contact had no id on entry.
     */
    public static final String ADDING_NEW_FLAG = "is_adding_new";

    /**
     * True when the contact id extra is exactly "self"; it lets the sender save with both fields
     * empty and blocks delete.
     */
    private boolean mIsEditingSender = false;

    /**
     * True when no contact id was passed, which turns on the save button and the confirm-on-back
     * dialog.
     */
    private boolean mIsAddingNewContact = false;

    /**
     * Initial state of the share checkbox, read from extras on the sender and share paths only.
     */
    private boolean mShareWith = false;

    /**
     * Working copy, replaced by parsing, by restored state, by the handicap result and on save;
     * parseContact keeps it non-null.
     */
    private CourseData.Contact mContact;

    /**
     * An empty string marks a new contact, and getCurrentContact copies this value into every
     * contact it builds.
     */
    private String mContactId = "";

    /**
     * Stays at this default when the "state_mode_new" extra is absent.
     */
    private ActivityMode mActivityMode = ActivityMode.EMAIL_RECIPIENTS;

    public void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.LIGHT | ThemeManager.NO_ACTION_BAR, false);
        super.onCreate(savedInstanceState);

        getWindow().getAttributes().format= PixelFormat.RGBA_8888;
        setContentView(R.layout.activity_edit_contact_new);

        //if the contact manager is not instantiated yet it will be created
        ContactManager.getInstance(this);

        // Without extras there is no mode or contact to work on, so the activity closes with no
        // result.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.e(LOG_TAG, "Extras are null");
            finish();
            return;
        }

        // The mode arrives as the name of an ActivityMode constant.
        if(extras.getString("state_mode_new") != null) {
            mActivityMode = ActivityMode.valueOf(extras.getString("state_mode_new"));
        }

        // Defaults to true and is only passed on the contact-to-share path.
        boolean canDelete = extras.getBoolean(EXTRA_CAN_DELETE_FLAG, true);

        // get contact id from input.
        mContactId = extras.getString(EXTRA_CONTACT_ID);
        // A null or empty id is normalised to "" so later equals and length calls are safe and the
        // contact starts blank.
        if (mContactId == null || mContactId.length() == 0) {
            Log.w(LOG_TAG, "Missing contact_id extra param. Assuming new contact");
            mContactId = ""; //if apparently no contact id was passed this is going to be a new contact
            mContact = CourseData.Contact.newBuilder().build();
        } else {
            Log.i(LOG_TAG, "Received contact id " + mContactId);
            mContact = parseContact(extras, EXTRA_CONTACT);
        }

        // After recreation the saved working copy wins over the intent's contact, so a handicap
        // picked before a rotation is kept.
        if (savedInstanceState != null) {
            mContact = parseContact(savedInstanceState, EXTRA_CONTACT);
        }

        // This must follow the normalisation above, since both flags are derived from mContactId.
        mIsEditingSender = mContactId.equals("self");
        mIsAddingNewContact = mContactId.length() == 0;

        Log.d(LOG_TAG, "onResume() mActivityMode=" + mActivityMode);
        Log.d(LOG_TAG, "onResume() mIsEditingSender=" + mIsEditingSender);
        Log.d(LOG_TAG, "onResume() mIsAddingNewContact=" + mIsAddingNewContact);

        // The sender path is taken whatever the mode; editSelf only shows the checkbox and hides
        // the handicap row in EMAIL_RECIPIENTS mode.
        if (mIsEditingSender) {
            mShareWith = extras.getBoolean(EXTRA_SHARE_WITH, false);
            editSelf();
        }
        else {
            if (mActivityMode.equals(ActivityMode.ROUND_PLAYERS)) {
                editRoundPlayer();
            }
            else {
                mShareWith = extras.getBoolean(EXTRA_SHARE_WITH, false);
                Log.d(LOG_TAG, "onResume() mShareWith=" + mShareWith);
                editContactToShare(canDelete);
            }
        }
    }

    /**
     * Never returns null: missing or malformed bytes give the protobuf default instance, so
     * callers can read fields and call toBuilder without checks.
     */
    private CourseData.Contact parseContact(Bundle bundle, String key) {
        CourseData.Contact contact;
        byte[] serializedContact = bundle.getByteArray(key);
        if (serializedContact == null) {
            Log.e(LOG_TAG, "Contact extra is null");
            contact = CourseData.Contact.getDefaultInstance();
        } else {
            try {
                contact = CourseData.Contact.parseFrom(serializedContact);
            } catch (InvalidProtocolBufferException e) {
                Log.e(LOG_TAG, "Contact parse contact");
                contact = CourseData.Contact.getDefaultInstance();
            }
        }

        return contact;
    }

    /**
     * Only the contact is stored; the flags and mode are recomputed from the intent extras in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByteArray(EXTRA_CONTACT, mContact.toByteArray());
    }

    private void editSelf() {
        Log.d(LOG_TAG, "editSelf() ");

        if (mActivityMode.equals(ActivityMode.EMAIL_RECIPIENTS)) {
            CheckBox share = (CheckBox) findViewById(R.id.checkBoxShareWith);
            share.setVisibility(View.VISIBLE);
            share.setChecked(mShareWith);

            Log.d(LOG_TAG, "editSelf() hide handicap");
            View handicapIndexHolder = findViewById(R.id.handicapIndexHolder);
            handicapIndexHolder.setVisibility(View.GONE);
        }
        setContactData(mContact, false);
    }

    /**
     * A new contact always starts with sharing checked, whatever the share extra says.
     */
    private void editContactToShare(boolean canDelete) {
        Log.d(LOG_TAG, "editContactToShare()");
        CheckBox share = (CheckBox) findViewById(R.id.checkBoxShareWith);
        share.setVisibility(View.VISIBLE);
        share.setChecked(mShareWith);

        if (mIsAddingNewContact) {
            share.setChecked(true);
        }

        View handicapIndexHolder = findViewById(R.id.handicapIndexHolder);
        handicapIndexHolder.setVisibility(View.GONE);

        setContactData(mContact, canDelete);
    }

    /**
     * The checkbox is hidden but still carries the contact's active flag, so saving a player with
     * a valid email keeps its previous active value; with an empty email it becomes inactive.
     */
    private void editRoundPlayer() {
        Log.d(LOG_TAG, "editRoundPlayer");
        CheckBox share = (CheckBox) findViewById(R.id.checkBoxShareWith);
        share.setVisibility(View.GONE);
        share.setChecked(mContact.getActive());

        setContactData(mContact, true);
    }

    /**
     * canDelete is a boxed Boolean so that null means "leave the delete button as it is", which is
     * how onActivityResult refreshes the form.
     */
    private void setContactData(CourseData.Contact contact, Boolean canDelete) {
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        View buttonDelete = (View) findViewById(R.id.ImageButtonDel);

        //"save" button does not make sense when showing known contacts - just "back" will do
        if (mIsAddingNewContact) {
            buttonSave.setVisibility(View.VISIBLE);
            buttonDelete.setVisibility(View.GONE);
        }
        else {
            buttonSave.setVisibility(View.GONE);
        }

        EditText nameView = (EditText) findViewById(R.id.editTextName);
        EditText emailView = (EditText) findViewById(R.id.editTextEmail);
        Button handicapView = (Button) findViewById(R.id.editHandicapIndex);

        if (contact != null) {
            emailView.setText(contact.getEmail());
            nameView.setText(contact.getName());
                // Without a handicap the button shows a bold prompt instead of a value.
                if (contact.hasHandicapIndex()) {
                    handicapView.setText(Utils.handicapToShow(contact.getHandicapIndex(), true));
                    handicapView.setTypeface(null, Typeface.NORMAL);
                } else {
                    handicapView.setText("Please select");
                    handicapView.setTypeface(null, Typeface.BOLD);
                }
        }
        else {
            Log.d(LOG_TAG, "Could not read contact " + mContactId + ", will show emtpy name/email");
        }

        // Only an explicit false hides delete; for a new contact it was already hidden above.
        if (canDelete != null && !canDelete) {
            buttonDelete.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a snapshot from the form for the handicap screen; an invalid email falls back to the
     * stored one so the child never sees a malformed address. getValue also rewrites both fields
     * with their cleaned text.
     */
    public void onHandicapIndexClick(View v) {
        String email = getValue(R.id.editTextEmail);
        if(!isValidEmail(email)) {
            email = mContact.getEmail();
        }

        String name = getValue(R.id.editTextName);

        CourseData.Contact contact = getCurrentContact(name, email, mContact.getActive());

        Intent intent = new Intent(this, EditHandicapActivity.class);
        intent.putExtra("extra_contact", contact.toByteArray());
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child's contact replaces the working copy, including the name and email it returns,
        // and the form is refilled from it.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            mContact = parseContact(data.getExtras(), "extra_contact");

            setContactData(mContact, null);
        }
    }

    public void onButtonBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Log.d(LOG_TAG, "onBackPressed mIsAddingNewContact=" + mIsAddingNewContact);
        EditText nameView = (EditText) findViewById(R.id.editTextName);
        EditText emailView = (EditText) findViewById(R.id.editTextEmail);

        // A new contact with both fields empty leaves with no result; any text triggers the
        // save-or-discard dialog.
        if (mIsAddingNewContact) {
            if (emailView.getText().length() == 0 && nameView.getText().length() == 0) {
                super.onBackPressed();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Save new contact?")
                        .setCancelable(true)
                        .setPositiveButton(
                                "Save",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        onSaveButtonClick(null);
                                    }
                                })
                        .setNegativeButton(
                                "Discard",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                builder.setTitle("Edit email");
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        else {
            // An existing contact goes through the same validation as the save button, so an
            // invalid email shows a toast and the screen stays open.
            onSaveButtonClick(null);// Don't ask, just save.
        }
    }


    /**
     * Checks run in order: both fields empty (allowed only for the sender), missing email when
     * sharing matters, then email validity. Example: EMAIL_RECIPIENTS, name "Ann", email empty,
     * share checked shows the warning, and OK saves Ann with email "" and active false.
     */
    public void onSaveButtonClick(View v) {
        Log.d(LOG_TAG, "onSaveButtonClick() mIsEditingSender=" + mIsEditingSender);

        CheckBox share = (CheckBox) findViewById(R.id.checkBoxShareWith);
        String email = getValue(R.id.editTextEmail);
        final String name = getValue(R.id.editTextName);
        if (!mIsEditingSender && (email.length() == 0 && name.length() == 0)) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
        } else if(mActivityMode == ActivityMode.EMAIL_RECIPIENTS
                && email.length() == 0
                && (share.isChecked() || mIsEditingSender)) {
            AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
            String message = "Missing email address. You will not be able to share round with this contact.";
            if (mIsEditingSender) {
                message = "Missing email address.  You will not be able to share rounds via email.";
            }
            dlgAlert.setMessage(message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            saveContactAndFinish(name, "", false);
                        }
                    })
                    .setNegativeButton(
                            "Edit Email",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    dialog.cancel();
                                }
                            });
            dlgAlert.setTitle("Edit email");
            AlertDialog alert = dlgAlert.create();
            alert.show();
        } else if (email.length() == 0 || isValidEmail(email)) {
            // An empty email always saves the contact as inactive, so a contact without an address
            // is never marked for sharing.
            if (email.isEmpty()) {
                saveContactAndFinish(name, email, false);
            }
            else {
                saveContactAndFinish(name, email, share.isChecked());
            }
        } else {
            Toast.makeText(this, "Invalid email", Toast.LENGTH_SHORT).show();
        }

    }

    private String getValue(int textBoxId) {
        EditText text = (EditText) findViewById(textBoxId);
        String res = text.getText().toString().replace(">", "").replace("<", "").trim();
        text.setText(res);

        return res;
    }

    /**
     * The launching intent is reused, so the caller gets back its own extras plus the results; the
     * share flag is only added in EMAIL_RECIPIENTS mode.
     */
    private void saveContactAndFinish(String name, String email, boolean isActive) {
        Log.d(LOG_TAG, "saveContactAndFinish() name=" + name + " email=" + email);
        mContact = getCurrentContact(name, email, isActive);
        Log.d(LOG_TAG, "saveContactAndFinish() isActive=" + mContact.getActive());
        Intent i = getIntent();
        if(mIsAddingNewContact) {
            i.putExtra(ADDING_NEW_FLAG, true);
        }

        if (mActivityMode.equals(ActivityMode.EMAIL_RECIPIENTS)) {
            i.putExtra(EXTRA_SHARE_WITH, isActive);
        }

        i.putExtra(EXTRA_CONTACT, mContact.toByteArray());
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Copying through toBuilder keeps fields not set here, such as the handicap index, and a new
     * contact gets the empty id.
     */
    private CourseData.Contact getCurrentContact(String name, String email, boolean isActive) {
        return mContact.toBuilder()
            .setEmail(email)
            .setName(name)
            .setContactId(mContactId)
            .setActive(isActive)
            .build();
    }

    /**
     * A new contact or the sender has nothing stored to delete, so the call does nothing.
     */
    public void onDeleteButtonClick(View vew) {
        if (mIsAddingNewContact || mIsEditingSender) {
            Log.d(LOG_TAG, "onDeleteButtonClick() nothing to delete...");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Intent i = getIntent();
        builder.setMessage("Are you sure you want to delete this contact?")
                .setCancelable(true)
                .setPositiveButton(
                        "Delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                Log.d(LOG_TAG, "onDelete(): deleting contact id: " + mContactId);
                                // The contact sent back is the working copy as last loaded or
                                // saved, not the current form text, together with the delete flag.
                                i.putExtra(EXTRA_CONTACT, mContact.toByteArray());
                                i.putExtra(EXTRA_DELETE_FLAG, true);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        })
                .setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Null is rejected; otherwise the whole text must match Android's Patterns.EMAIL_ADDRESS.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

}
