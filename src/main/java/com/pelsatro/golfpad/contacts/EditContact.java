/*
 * Shows one contact form for creating, editing or deleting a golfer. The form is shaped by three
 * things: the mode in state_mode_new, whether contact_id is empty (a new contact) or "self" (the
 * sender), and can_delete. onCreate builds the working contact from the extras or the saved state,
 * sets up the share check box and handicap row for the mode, and fills the views through
 * populateForm. The contact field is the shared working copy: handicap editing, photo cropping and
 * saving each replace it with a rebuilt proto. Saving checks the name and email, then returns the
 * contact bytes with is_adding_new and share_with flags as RESULT_OK.
 */
package com.pelsatro.golfpad.contacts;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.photo.AvatarLoader;
import com.pelsatro.golfpad.utils.Utils;
import com.crashlytics.android.Crashlytics;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity contains different versions of the same form based on a mode in which it is opened.
 * User can create, edit or delete contact.  Extras of this activity make it behave differently:
 *  - can_delete -- whether current contact can be deleted
 *  - state_mode_new -- see {@link com.pelsatro.golfpad.contacts.EditContact.ActivityMode}
 */
public class EditContact extends BaseActivity {
    /**
     * Working copy of the contact. Each change replaces it with a new proto built from it, and
     * onSaveInstanceState stores it so it survives recreation.
     */
    CourseData.Contact contact;

    /**
     * Modes in which the contact form is opened.
     */
    public enum ActivityMode {
        /**
         * Editing contacts that can receive rounds by email; the "Share with" check box is shown.
         */
        EMAIL_RECIPIENTS,

        /**
         * Editing a player of the round; the "Share with" check box is hidden.
         */
        ROUND_PLAYERS
    }

    private boolean isEditingSender = false;
    private boolean isAddingNewContact = false;
    /**
     * Initial state of the "Share with" check box.
     */
    private boolean shareWith = false;
    /**
     * Empty for a new contact; "self" marks the sender. buildContact writes this id into every
     * contact it returns.
     */
    String contactId = "";
    private ActivityMode activityMode = ActivityMode.EMAIL_RECIPIENTS;
    /**
     * Destination for camera and crop output. It is kept across recreation under file_uri.
     */
    Uri photoUri;

    /**
     * Missing or unparsable bytes are logged and give the default empty Contact instead of null,
     * so callers can use the result without checks.
     */
    private static CourseData.Contact getContactExtra(Bundle extras, String extra_name) {
        final byte[] contact_extra = extras.getByteArray(extra_name);
        if (contact_extra == null) {
            Crashlytics.log(Log.ERROR, "EditContact", "Contact extra is null");
            return CourseData.Contact.getDefaultInstance();
        } else {
            try {
                return CourseData.Contact.parseFrom(contact_extra);
            } catch (InvalidProtocolBufferException e) {
                Crashlytics.log(Log.ERROR, "EditContact", "Contact parse contact");
                return CourseData.Contact.getDefaultInstance();
            }
        }
    }

    /**
     * Removes every < and > and trims. It then writes the cleaned text back into the field, so the
     * user sees what will be saved. Example: " <Ann> " becomes "Ann".
     */
    private String readText(int id) {
        final EditText view = (EditText) findViewById(id);
        final String text = view.getText().toString();
        // remove <>
        String cleanedText = text.replace(">", "").replace("<", "").trim();

        // Show the cleaned text
        view.setText(cleanedText);
        return cleanedText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);

        // Initialize fields
        final Bundle extras = getIntent().getExtras();

        // Without extras there is nothing to edit, so the screen closes at once.
        if (extras == null) {
            Crashlytics.log(Log.ERROR, "EditContact", "Extras are null");
            finish();
            return;
        }

        if (extras.getString("state_mode_new") != null) {
            // valueOf throws IllegalArgumentException for a name that is not an ActivityMode
            // constant. If the extra is absent, the mode stays EMAIL_RECIPIENTS.
            activityMode = ActivityMode.valueOf(extras.getString("state_mode_new"));
        }

        // Defaults to true; only an explicit false hides the delete button in populateForm.
        boolean canDelete = extras.getBoolean("can_delete", true);

        // getString can return null here; the check below turns null into "" before any
        // comparison.
        contactId = extras.getString("contact_id");

        if (contactId == null || contactId.length() == 0) {
            Crashlytics.log(Log.WARN, "EditContact", "Missing contact_id extra param. Assuming new contact");
            contactId = "";

            contact =
                    CourseData.Contact
                            .newBuilder()
                            .build();

        } else {
            Logger2.info("EditContact",
                    "Received contact id " + contactId);

            // The passed contact supplies the other fields. Name, email and photo file name are
            // then overwritten from the locally stored copy.
            contact = getContactExtra(extras, "contact");

            final CourseData.Contact localContact = ContactManager.getInstance(this).getContact(contactId, true);

            contact = contact.toBuilder()
                    .setName(localContact.getName())
                    .setEmail(localContact.getEmail())
                    .setPhotoFileName(localContact.getPhotoFileName())
                    .build();
        }

        // After recreation, the saved working copy replaces everything built above. Changes
        // already applied to it, such as a new handicap or photo, are kept.
        if (savedInstanceState != null) {
            // Restore
            contact = getContactExtra(savedInstanceState, "contact");
        }

        // Computed after contactId has been set to "" when it was missing, so neither test sees
        // null.
        isEditingSender = contactId.equals("self");

        isAddingNewContact = (contactId.length() == 0);

        Logger2.debug("EditContact", "onCreate() mActivityMode=" + activityMode);
        Logger2.debug("EditContact", "onCreate() mIsEditingSender=" + isEditingSender);
        Logger2.debug("EditContact", "onCreate() mIsAddingNewContact=" + isAddingNewContact);

        // Self contact: in EMAIL_RECIPIENTS mode the share box is shown and the handicap row
        // hidden; in ROUND_PLAYERS mode neither view is changed. Delete is hidden because
        // populateForm gets false.
        if (isEditingSender) {
            shareWith = extras.getBoolean("share_with", false);

            Logger2.debug("EditContact", "editSelf() ");
            if (activityMode.equals(ActivityMode.EMAIL_RECIPIENTS)) {
                CheckBox shareWith = (CheckBox) findViewById(R.id.checkBoxShareWith);
                shareWith.setVisibility(View.VISIBLE);
                shareWith.setChecked(this.shareWith);
                Logger2.debug("EditContact", "editSelf() hide handicap");
                findViewById(R.id.handicapIndexHolder).setVisibility(View.GONE);

            }

            populateForm(contact, false);

        } else if (activityMode.equals(ActivityMode.ROUND_PLAYERS)) {
            Logger2.debug("EditContact", "editRoundPlayer");

            CheckBox shareWith = (CheckBox) findViewById(R.id.checkBoxShareWith);
            shareWith.setVisibility(View.GONE);
            // The hidden box still mirrors the contact's active flag, because onSaveButtonClick
            // reads isChecked() when saving with an email.
            shareWith.setChecked(contact.active_);

            populateForm(contact, canDelete);

        } else {
            shareWith = extras.getBoolean("share_with", false);
            Logger2.debug("EditContact", "onCreate() mShareWith=" + shareWith);

            Logger2.debug("EditContact", "editContactToShare()");

            CheckBox shareWith = (CheckBox) findViewById(R.id.checkBoxShareWith);
            shareWith.setVisibility(View.VISIBLE);
            shareWith.setChecked(this.shareWith);

            // A new recipient starts with sharing ticked, whatever share_with said.
            if (isAddingNewContact) {
                shareWith.setChecked(true);
            }

            findViewById(R.id.handicapIndexHolder).setVisibility(View.GONE);

            populateForm(this.contact, canDelete);
        }

        updateAvatar();
    }


    final void updateAvatar() {
        final AvatarLoader photoManager = AvatarLoader.getInstance(this);
        final ImageView contactAvatar = (ImageView) findViewById(R.id.imageViewAvatar);
        contactAvatar.setImageDrawable(photoManager.getAvatar(contact, false));
    }

    /**
     * Asks the system crop activity for a square 640x640 JPEG written to photoUri; the result
     * comes back with request code 19. If no activity handles the crop action, a toast is shown
     * and the photo stays unchanged.
     */
    private void startCrop(Uri imageUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(imageUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 640);
            cropIntent.putExtra("outputY", 640);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("output", photoUri);
            cropIntent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());

            // 19: crop request
            startActivityForResult(cropIntent, 19);
        } catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "Sorry, your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Fills the name, email and handicap views from the contact.
     */
    private void populateForm(CourseData.Contact contact, Boolean canDelete) {
        final Button butSavePlayer = (Button)findViewById(R.id.buttonSave);
        final View buttonDel = findViewById(R.id.ImageButtonDel);
        // A new contact shows Save and hides delete. An existing contact hides Save and is saved
        // through the back button.
        if (isAddingNewContact) {
            butSavePlayer.setVisibility(View.VISIBLE);
            buttonDel.setVisibility(View.GONE);
        } else {
            butSavePlayer.setVisibility(View.GONE);
        }

        final EditText editTextName = (EditText) findViewById(R.id.editTextName);
        final EditText editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        final Button editHandicap = (Button) findViewById(R.id.editHandicapIndex);

        if (contact != null) {
            editTextEmail.setText(contact.getEmail());
            editTextName.setText(contact.getName());

            if (contact.hasHandicapIndex()) {
                editHandicap.setText(Utils.formatHandicapIndex(contact.handicapIndex_, true));
                editHandicap.setTypeface(null, Typeface.NORMAL);
            } else {
                editHandicap.setText("Please select");
                editHandicap.setTypeface(null, Typeface.BOLD);
            }

        } else {
            Logger2.debug("EditContact", "Could not read contact " + contactId + ", will show emtpy name/email");
        }

        // A null canDelete, passed after handicap editing, leaves the delete button as it was;
        // only false hides it.
        if (canDelete != null && canDelete == false) {
            buttonDel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same "contact" key that onCreate reads back through getContactExtra.
        outState.putByteArray("contact", contact.toByteArray());

        outState.putParcelable("file_uri", photoUri);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        photoUri = (Uri) savedInstanceState.getParcelable("file_uri");
    }

    /**
     * Save contact and finish.
     */
    final void saveContactAndFinish2(String name, String email, boolean shareWith) {
        Logger2.debug("EditContact", "saveContactAndFinish() name=" + name + " email=" + email);

        // Builds on the working contact, so a handicap or photo set earlier is kept alongside the
        // new name, email, id and active flag.
        contact = buildContact(name, email, shareWith);

        Logger2.debug("EditContact", "saveContactAndFinish() isActive=" + contact.active_);

        // The launching intent is reused as the result, so its original extras such as contact_id
        // and state_mode_new go back together with the new ones.
        Intent result = getIntent();

        if (isAddingNewContact) {
            result.putExtra("is_adding_new", true);
        }

        if (activityMode.equals(ActivityMode.EMAIL_RECIPIENTS)) {
            // share_with is added only in EMAIL_RECIPIENTS mode. In ROUND_PLAYERS mode the choice
            // travels only as the active flag inside the contact.
            result.putExtra("share_with", shareWith);
        }

        result.putExtra("contact", contact.toByteArray());

        setResult(RESULT_OK, result);

        finish();
    }

    private static boolean isActivityAvailable(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

        // True when at least one activity resolves the action under default matching.
        // onChangePhotoClick uses it to decide which photo sources to offer.
        return list.size() > 0;
    }

    private static boolean isValidEmail(CharSequence text) {
        if (text == null) {
            return false;
        }

        // Uses Android's EMAIL_ADDRESS pattern against the whole text; null counts as invalid.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    private CourseData.Contact buildContact(
            String name,
            String email,
            boolean sharingWith) {
        // setActive carries the share choice into the proto.
        return contact.toBuilder()
                .setEmail(email)
                .setName(name)
                .setContactId(contactId)
                .setActive(sharingWith)
                .build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancel, is only logged and leaves the contact unchanged.
        if (resultCode == RESULT_OK) {
            Logger2.debug("EditContact", "onActivityResult result code is ok ");

            switch (requestCode) {
                // EditHandicapActivity returns the whole contact under extra_contact, and it
                // replaces the working copy. onHandicapIndexClick sent the typed name and a valid
                // email, so refilling the form keeps them.
                case 2: // handicap editing
                    // Imported from different activity
                    final Bundle extras = data.getExtras();
                    contact = getContactExtra(extras, "extra_contact");
                    populateForm(contact, null);
                    break;

                case 17: // camera capture
                    Logger2.debug("EditContact", "onActivityResult CAMERA_CAPTURE_IMAGE_REQUEST_CODE ");
                    // The camera wrote to photoUri, and the crop reads from it and writes back to
                    // the same uri.
                    startCrop(photoUri);
                    break;

                case 18: // gallery pick
                    Logger2.debug("EditContact", "onActivityResult GALLERY_IMAGE_REQUEST_CODE ");
                    if (data != null) {
                        Uri imageUri = data.getData();
                        startCrop(imageUri);
                    }
                    break;

                case 19: // crop
                    Logger2.debug("EditContact", "onActivityResult CROP_IMAGE_REQUEST_CODE ");

                    // Save the CROPPED PHOTO
                    if (photoUri != null) {
                        // Only the last path segment is stored as the photo file name; the file
                        // itself goes to AvatarLoader.savePhoto.
                        contact = contact.toBuilder().setPhotoFileName(photoUri.getLastPathSegment()).build();
                        Logger2.debug("EditContact", "onActivityResult to server1 path=" + photoUri.getPath());
                        final AvatarLoader contactPhotoManager =
                                AvatarLoader.getInstance(this);
                        Logger2.debug("ContactPhotoManager", "saveContactPhoto");
                        contactPhotoManager.savePhoto(photoUri);
                        Logger2.debug("EditContact", "onActivityResult to server2 ");
                    }
                    // Refreshed even when photoUri is null, so the avatar matches the working
                    // contact.
                    updateAvatar();
                    break;
            }
        } else {
            Logger2.debug("EditContact", "onActivityResult result code is NOT ok ");
        }
    }

    @Override
    public void onBackPressed() {
        // Save contacts if necessary
        Logger2.debug("EditContact", "onBackPressed mIsAddingNewContact=" + isAddingNewContact);
        final EditText editTextName = (EditText) findViewById(R.id.editTextName);
        final EditText editTextEmail = (EditText) findViewById(R.id.editTextEmail);

        // A new contact with any typed name or email asks whether to save or discard. A new blank
        // form just closes. An existing contact is saved without asking, through the same checks
        // as the Save button, and stays open if a check fails.
        if (isAddingNewContact && ((editTextEmail.getText().length() != 0) || (editTextName.getText().length() != 0))) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Save new contact?")
                    .setCancelable(true)
                    .setPositiveButton("Save", new SaveOnBackListener(this))
                    .setNegativeButton("Discard",
                            new DiscardOnBackListener(this));
            AlertDialog alert;
            builder.setTitle("Edit email");
            alert = builder.create();
            alert.show();
        } else if (isAddingNewContact) {
            super.onBackPressed();
        } else {
            // Save user's modifications without asking
            onSaveButtonClick(null);
        }
    }

    @Override
    public void onButtonBackClick(View view) {
        onBackPressed();
    }

    public void onChangePhotoClick(View view) {
        boolean isCameraAvailable =
                isActivityAvailable(getApplicationContext(),
                        MediaStore.ACTION_IMAGE_CAPTURE);
        boolean isGalleryAvailable =
                isActivityAvailable(getApplicationContext(),
                        Intent.ACTION_PICK);

        // The dialog opens if at least one option applies. Options are added in the order camera,
        // gallery, remove, each only when it is available.
        if (isCameraAvailable || isGalleryAvailable || contact.hasPhotoFileName()) {
            List<PhotoAction> actions =
                    new ArrayList<PhotoAction>();

            if (isCameraAvailable) {
                actions.add(new PhotoAction("Add photo from camera", new CameraPhotoAction(this)));
            }

            if (isGalleryAvailable) {
                actions.add(new PhotoAction("Add photo from gallery", new GalleryPhotoAction(
                        this)));
            }

            if (contact.hasPhotoFileName()) {
                actions.add(new PhotoAction("Remove photo", new RemovePhotoAction(this)));
            }

            ArrayAdapter<PhotoAction> adapter = new ArrayAdapter<PhotoAction>(this,
                    android.R.layout.simple_list_item_1, actions);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String title = "Golfer photo";

            builder.setTitle(title)
                    .setAdapter(adapter,
                            new PhotoActionClickListener(this, actions))
                    .setNegativeButton("Cancel", new PhotoCancelListener(this)).show();
        } else {
            Toast.makeText(this, "Can't change photo", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Save contact
     *
     * @param view
     */
    public void onSaveButtonClick(View view) {
        Logger2.debug("EditContact", "onSaveButtonClick() mIsEditingSender=" + isEditingSender);

        final CheckBox checkBoxShare = (CheckBox) findViewById(R.id.checkBoxShareWith);

        String email = (String) readText(R.id.editTextEmail);
        final String name = (String) readText(R.id.editTextName);

        // Checks run in order: no name and no email (allowed for self); a missing email while
        // sharing is wanted, or for self in EMAIL_RECIPIENTS mode, which asks for confirmation;
        // then the email format. Example: name "Ann", empty email, ROUND_PLAYERS mode fails the
        // first two checks and is saved with sharing off.
        if (!isEditingSender && email.length() == 0 && name.length() == 0) {
            Toast
                    .makeText(this, "Please enter name", Toast.LENGTH_SHORT)
                    .show();
        } else if (activityMode == ActivityMode.EMAIL_RECIPIENTS &&
                (email.length() == 0
                        && (checkBoxShare.isChecked() || isEditingSender))) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setMessage(isEditingSender ? "Missing email address." +
                            "  You will not be able to share rounds via email."
                            : "Missing email address. You will not be able to share round with this contact.")
                    .setPositiveButton("OK",
                            new MissingEmailOkListener(this, name))
                    .setNegativeButton("Edit Email", new EditEmailListener(this));
            AlertDialog alert;
            builder.setTitle("Edit email");
            alert = builder.create();
            alert.show();
        } else if (!((email.length() != 0) && !isValidEmail(email))) {
            if (email.isEmpty()) {
                saveContactAndFinish2(name, email, false);
            } else {
                final boolean share = checkBoxShare.isChecked();
                saveContactAndFinish2(name, email, share);
            }
        } else {
            Toast
                    .makeText(this, "Invalid email", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void onDeleteButtonClick(View view) {
        // Delete is offered only for stored contacts other than self; otherwise the tap is only
        // logged.
        if (!isAddingNewContact && !isEditingSender) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to delete this contact?")
                    .setCancelable(true)
                    .setPositiveButton("Delete",
                            new DeleteConfirmListener(this))
                    .setNegativeButton("Cancel", new DeleteCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Logger2.debug("EditContact", "onDeleteButtonClick() nothing to delete...");
        }
    }

    public void onHandicapIndexClick(View view) {

        final String inputEmail = readText(R.id.editTextEmail);
        // An invalid typed email is replaced by the stored one, so the handicap screen gets no
        // malformed address. The typed name is passed as it is.
        final String email = isValidEmail(inputEmail) ? inputEmail : contact.getEmail();

        final String inputName = readText(R.id.editTextName);

        final CourseData.Contact updatedContact =
                buildContact(inputName, email, contact.active_);

        final Intent intent = new Intent(this, EditHandicapActivity.class);
        intent.putExtra("extra_contact", updatedContact.toByteArray());
        // 2: handicap editing request
        startActivityForResult(intent, 2);

    }
}
